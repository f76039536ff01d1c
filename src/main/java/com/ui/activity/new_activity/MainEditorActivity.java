/*
 * Hosts a two-tab editor: a basic editing page and a preview page in a swipeable pager whose tabs
 * stay in step with a tab bar. An optional "bundle" intent extra supplies the edit id and is
 * passed as arguments to the editing page. Activity results are forwarded to the page at index 0,
 * so the editing page must stay first in the adapter. A banner ad is loaded only when nothing has
 * been purchased, and onResume hides the banner once a purchase is recorded.
 */
package com.ui.activity.new_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.resumebuilder.cvmaker.R;
import com.ui.view.CustomViewPager;

import unnamed.AppPreferences;
import unnamed.BasicEditorFragment;
import unnamed.ErrorHandler;
import unnamed.BaseActivity;
import unnamed.EditorPagerAdapter;
import unnamed.AdManager;
import unnamed.ActivityUtil;
import unnamed.PreviewFragment;
import unnamed.ProviderHelper;
import unnamed.TabSelectionListener;

public class MainEditorActivity extends BaseActivity {

    public FrameLayout bannerAdView;

    public Bundle bundle;
    public int editId;
    public CustomViewPager viewPager;
    public TabLayout tabLayout;
    public EditorPagerAdapter adapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Index 0 is the basic editor because onCreate adds it first; reordering the adapter lists
        // would break this cast.
        BasicEditorFragment fragment = (BasicEditorFragment) adapter.getFragment(0);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            // When the page is missing the result is dropped, the user sees a message and
            // ErrorHandler is called with this activity.
            Snackbar.make(tabLayout, "Failed!", Snackbar.LENGTH_LONG).show();
            ErrorHandler.handle(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ProviderHelper(this);
        getContentResolver();
        setContentView(R.layout.activity_new_main);

        bannerAdView = findViewById(R.id.bannerAdView);

        Intent intent = getIntent();
        bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            // editId stays 0 when no bundle arrives.
            editId = bundle.getInt("re_edit_id");
        }

        viewPager = findViewById(R.id.view_pager);
        adapter = new EditorPagerAdapter(getSupportFragmentManager());
        Fragment basicEditorFragment = new BasicEditorFragment();
        basicEditorFragment.setArguments(bundle);
        // fragments and titles are filled in matching order so each title lines up with its page.
        adapter.fragments.add(basicEditorFragment);
        adapter.titles.add(getString(R.string.basic_editor));
        adapter.fragments.add(new PreviewFragment());
        adapter.titles.add(getString(R.string.preview));
        viewPager.setAdapter(adapter);

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.allowSwipe = Boolean.TRUE;
        // Moves the tab indicator as the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        // Loading is skipped after a purchase, and also when the container is missing or
        // ActivityUtil does not report the activity valid.
        if (!AppPreferences.getInstance().isPurchased()) {
            if (bannerAdView != null && ActivityUtil.isActivityValid(this)) {
                AdManager.getInstance().loadAdaptiveBanner(bannerAdView, this, false, AdManager.AdPosition.BOTH, null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a purchase recorded after onCreate already loaded the banner.
        if (AppPreferences.getInstance().isPurchased()) {
            if (bannerAdView != null) {
                bannerAdView.setVisibility(View.GONE);
            }
        }
    }
}
