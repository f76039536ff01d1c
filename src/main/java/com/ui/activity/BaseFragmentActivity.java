package com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.resumebuilder.cvmaker.R;

import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.PdfViewerFragment;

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
        BaseFragment fragment = createFragment(getIntent().getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        if (fragment == null) {
            finish();
            return;
        }
        fragment.setArguments(getIntent().getBundleExtra("bundle"));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, fragment.getClass().getName())
                .commit();
    }

    /**
     * The screen for a number sent in EXTRA_FRAGMENT_SIGNUP, or null when there is none.
     */
    private BaseFragment createFragment(int number) {
        switch (number) {
            // One case per screen in the build, e.g. case 1: return new SettingsFragment();
            case 18:
                return new PdfViewerFragment();
            default:
                return null;
        }
    }

    /**
     * Hands the back press (and the toolbar's up arrow) to the fragment shown.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onBackClick();
        } else {
            super.onBackPressed();
        }
    }
}
