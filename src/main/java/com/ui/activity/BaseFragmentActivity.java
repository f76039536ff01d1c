package com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.resumebuilder.cvmaker.R;
import com.ui.fragment.PrivacyPolicyFragment;

import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.CustomSectionEditFragment;
import unnamed.EditCareerHighlightFragment;
import unnamed.EditLanguageFragment;
import unnamed.EditPersonalInfoFragment;
import unnamed.EditProfileFragment;
import unnamed.PdfPreviewFragment;
import unnamed.PdfViewerFragment;
import unnamed.PortfolioEditFragment;
import unnamed.SettingsFragment;
import unnamed.SubscriptionFragment;
import unnamed.WorkExpEditFragment;

/**
 * Hosts one BaseFragment under a toolbar. The int extra "EXTRA_FRAGMENT_SIGNUP" picks the screen and the Bundle
 * extra "bundle" becomes its arguments. A number with no screen closes the activity.
 */
public class BaseFragmentActivity extends BaseActivity {

    public Toolbar toolbar;
    public TextView toolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_base);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.tv_Toolbar_Title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The up arrow takes the same path as the back key, so the fragment's onBackClick handles
        // both.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (savedInstanceState != null) {
            // The fragment manager has restored the fragment shown before.
            return;
        }
        // A missing extra reads as 0, which has no case, so the activity finishes.
        BaseFragment fragment = createFragment(getIntent().getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        if (fragment == null) {
            finish();
            return;
        }
        // Without a "bundle" extra the arguments stay null, and the fragment must cope with that.
        fragment.setArguments(getIntent().getBundleExtra("bundle"));
        // No back stack entry is added; leaving the screen is left to onBackClick.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, fragment.getClass().getName())
                .commit();
    }

    /**
     * The screen for a number sent in EXTRA_FRAGMENT_SIGNUP, or null when there is none.
     */
    private BaseFragment createFragment(int number) {
        // Unlisted numbers (2 to 4, 8, 9, 11, 15 and anything above 19) return null.
        switch (number) {
            // One case per screen in the build.
            case 1:
                return new SettingsFragment();
            case 5:
                return new SubscriptionFragment();
            case 6:
                return new PrivacyPolicyFragment();
            // The section editors: the section's own id where it is free, else the id + 10.
            case 7:
                return new EditLanguageFragment();
            case 10:
                return new EditProfileFragment();
            case 12:
                return new EditPersonalInfoFragment();
            case 13:
                return new WorkExpEditFragment();
            case 14:
                return new PortfolioEditFragment();
            case 16:
                return new EditCareerHighlightFragment();
            case 17:
                return new CustomSectionEditFragment();
            case 18:
                return new PdfViewerFragment();
            case 19:
                return new PdfPreviewFragment();
            default:
                return null;
        }
    }

    /**
     * Hands results of what the activity itself started (the profile editor's image picker) to the
     * fragment shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment in R.id.container is told; any other fragment gets nothing from this
        // call.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hands the back press (and the toolbar's up arrow) to the fragment shown.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // super is reached only when the container holds no BaseFragment. Otherwise the activity
        // closes only if onBackClick finishes it.
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onBackClick();
        } else {
            super.onBackPressed();
        }
    }
}
