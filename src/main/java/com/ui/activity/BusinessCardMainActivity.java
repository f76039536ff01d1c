package com.ui.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rd.PageIndicatorView;
import com.resumebuilder.cvmaker.R;
import com.ui.view.MyCardViewNew;

import java.util.ArrayList;

import unnamed.InterstitialAdManager;
import unnamed.AdManager;
import unnamed.AdvertisePagerAdapter;
import unnamed.AdConfigManager;
import unnamed.ApiConstants;
import com.rd.animation.type.AnimationType;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.CardFragment;
import unnamed.CategoryEntry;
import unnamed.GlideImageLoader;
import unnamed.AdvertiseScrollTask;
import unnamed.ImageListRequest;
import unnamed.ItemData;
import unnamed.ResourceUtil;
import unnamed.SyncStatusDao;

public class BusinessCardMainActivity extends BaseActivity implements View.OnClickListener, InterstitialAdManager.InterstitialCallback {

    public static final int defaultTab = 0;

    public FrameLayout bannerAdLayout;

    public ViewPager viewPager,advertisePager;
    public PageIndicatorView advertiseIndicator;
    public ArrayList<CategoryEntry> categories = new ArrayList<>();

    public Toolbar toolbar;
    public boolean toolbarCollapsed = false;
    public TransitionDrawable toolbarTransition;
    public ImageView moreAppButton,backButton;
    public RelativeLayout buttonsLayout;
    public MyCardViewNew advertiseCardView;

    public SyncStatusDao catalogHelper;


    public ProgressDialog progressDialog;
    public Runnable hideAdRunnable;

    public CardPagerAdapter cardPagerAdapter;
    public int catalogId = -1;
    public TabLayout tabLayout;

    public int advertisePosition = 0;
    public final Handler handler = new Handler();
    public int adviertiseState = 0;
    public int fromFragment ;

    //region Methods


    public final void setupAdvertise() {

        // Copies the manager's list so later changes to it do not reach the pager adapter built
        // below.
        ArrayList advertiseList = new ArrayList<>( AdConfigManager.getInstance().getAdvertiseList());

        if(advertiseList.size()>0) {

            AdvertisePagerAdapter pagerAdapter = new AdvertisePagerAdapter(this, advertiseList, new GlideImageLoader(this));
            advertisePager.setAdapter(pagerAdapter);

            try {
                //Hide Advertise
                if(!AppPreferences.getInstance().isPurchased()) {
                    // The hide timer is created and posted at most once: adviertiseState moves 0
                    // to 1 here, and after that the runnable is only re-posted by the toolbar
                    // listener and onResume. The handler field is final and never null, so only a
                    // missing runnable lets this branch run.
                    if (handler == null || hideAdRunnable == null) {
                        hideAdRunnable = new AdvertiseScrollTask(this);
                        if (adviertiseState == 0) {
                            // After 5000 ms the runnable is run, unless a collapse or onPause
                            // removes it first.
                            handler.postDelayed(hideAdRunnable, 5000);
                            adviertiseState = 1;
                        }
                    }
                }else {
                    hideAds();
                }
            }catch (Throwable th){
                // Any failure here is only logged, so the indicator setup below still runs.
                th.printStackTrace();
            }

            //Setting the view pager indicator
            if (advertiseIndicator != null && advertisePager != null) {
                advertiseIndicator.setViewPager(advertisePager);
                advertiseIndicator.setAnimationType(AnimationType.SCALE);
            }
        }else{
            // With an empty list the whole card is hidden rather than left blank.
            if(advertiseCardView!=null)
                advertiseCardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressDialog() {
        String message = getString(R.string.loading_ad);
        if(progressDialog==null){
            progressDialog = new ProgressDialog(BusinessCardMainActivity.this);
            progressDialog.setMessage(message);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        else if(progressDialog.isShowing())
            progressDialog.setMessage(message);
        else if(!progressDialog.isShowing()) {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }
    @Override
    public void hideProgressDialog(){
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onAdFlowFinished() {
        openBusinessCard();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    @Override
    public void onAdClosed() {
      // Closing an ad goes on to open the card, as a finished ad flow does.
      openBusinessCard();
    }

    /**
     * The card and the more-apps button are hidden only when both views exist. The button goes
     * INVISIBLE, not GONE, so the toolbar layout keeps its shape.
     */
    public final void hideAds(){
        if(bannerAdLayout!=null)
            bannerAdLayout.setVisibility(View.GONE);
        if(advertiseCardView !=null && moreAppButton!=null) {
            advertiseCardView.setVisibility(View.GONE);
            moreAppButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fragments come from the outer fragments list, and titles and count come from categories. The
     * two lists must stay the same length and order.
     */
    public class CardPagerAdapter extends FragmentPagerAdapter {

        public Fragment primaryFragment;
        /**
         * Holds only the fragments that currently exist, keyed by position. Entries are added in
         * instantiateItem and removed in destroyItem.
         */
        public SparseArray<Fragment> fragmentCache = new SparseArray<>();

        public CardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Throws if fragments has fewer entries than categories, because getCount reads the
            // size of categories.
            return fragments.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            fragmentCache.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return categories.get(position).getName();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment item = (Fragment) super.instantiateItem(container, position);
            fragmentCache.put(position, item);
            return item;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Tracks the page on screen. openBusinessCard opens whatever fragment this holds.
            if (primaryFragment != object)
                primaryFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }
    }

    public ArrayList<Fragment> fragments = new ArrayList<>();

    public final void setupPager(ViewPager viewPager) {

        try {
            cardPagerAdapter = new CardPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(cardPagerAdapter);

            // The adapter is set before the list is filled, and notifyDataSetChanged at the end
            // makes the pager pick up the new fragments.
            fragments.clear();
            int start = 0;
            // When the featured flag is on, index 0 of categories is the "Featured" entry added in
            // onCreate. Its fragment takes slot 0, and the loop starts at 1 so the indexes of the
            // two lists stay aligned.
            if(Boolean.parseBoolean(getString(R.string.is_featured_category_required))) {
                Fragment featuredFragment = CardFragment.newInstance("",0,0,1,fromFragment);
                fragments.add(start,featuredFragment);
                start += 1;
            }

            for(int i = start ;i<categories.size();i++){
                if(categories.get(i).getIs_offline() == 1){
                    ImageListRequest catalogList = new ImageListRequest();
                    Gson gson = new Gson();
                    // A null or malformed offline json leaves the image list unset, so the
                    // fragment falls back to the catalog's stored templates and fragments stays
                    // as long as categories.
                    ImageListRequest imageListRequest = null;
                    try {
                        imageListRequest = gson.fromJson(categories.get(i).getOffline_json(),ImageListRequest.class);
                    }catch (JsonSyntaxException e){
                        e.printStackTrace();
                    }
                    if(imageListRequest != null)
                        catalogList.setImageList(imageListRequest.getImageList());
                    String requestJson = gson.toJson(catalogList);
                    Fragment fragment = CardFragment.newInstance(requestJson,ApiConstants.TYPE_CATALOG,categories.get(i).getCatalogId(),0,fromFragment);
                    fragments.add(fragment);
                }else{
                    // Online categories get an empty JSON object and a catalog id, and load their
                    // own content.
                    Fragment fragment = CardFragment.newInstance("{}",ApiConstants.TYPE_CATALOG,categories.get(i).getCatalogId(),0,fromFragment);
                    fragments.add(fragment);
                }
            }

            cardPagerAdapter.notifyDataSetChanged();
        }catch (Throwable th){
            th.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_main);

            catalogHelper = new SyncStatusDao(this);
            catalogId = getIntent().getIntExtra("catalog_id", -1);
            fromFragment = getIntent().getIntExtra("from_fragment", 0);

            //region References
            CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
            AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);

            viewPager = findViewById(R.id.viewpager);
            tabLayout = findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);

            advertisePager = findViewById(R.id.pagerAdvertise);
            advertiseIndicator = findViewById(R.id.advertiseIndicator);
            moreAppButton = findViewById(R.id.btnMoreApp);
            backButton = findViewById(R.id.btnBack);
            buttonsLayout = findViewById(R.id.layBtns);
            advertiseCardView = findViewById(R.id.layAdvertisePager);
            // Fixes the card to a 1024x500 aspect ratio, which is 1024 / 500 = 2.048.
            advertiseCardView.setRatio(2.048f, 1024, 500);

            FloatingActionButton btnSpecialCvs = findViewById(R.id.btnMyCollection);

            bannerAdLayout = findViewById(R.id.bannerAdView);

            toolbar = findViewById(R.id.toolbar);
            // The cast assumes the toolbar background is a TransitionDrawable in the layout.
            // Otherwise it throws and the rest of onCreate is skipped by the outer catch.
            toolbarTransition = (TransitionDrawable) toolbar.getBackground();


            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int vertialOffset) {
                    // The bar counts as collapsed only when the offset equals the full scroll
                    // range. toolbarCollapsed makes the collapse and expand work run once per
                    // change, not on every offset event.
                    if (Math.abs(vertialOffset) == appBarLayout.getTotalScrollRange()) {
                        // Collapsed
                        if (toolbarCollapsed)
                            return;
                        try {
                            buttonsLayout.setVisibility(View.VISIBLE);
                            if(AppPreferences.getInstance().isPurchased()){
                                Drawable background = ResourceUtil.getDrawable(BusinessCardMainActivity.this, R.drawable.app_gradient_square);
                                // Premium users get a fixed gradient background instead of the
                                // animated transition.
                                toolbar.setBackground(background);
                            }else {
                                if (toolbarTransition != null) {
                                    toolbarTransition.startTransition(500);
                                }
                            }
                            // While the bar is collapsed the ad card is off screen, so the pending
                            // hide is cancelled.
                            if (handler != null && hideAdRunnable != null)
                                handler.removeCallbacks(hideAdRunnable);
                        }catch (Throwable th){
                            th.printStackTrace();
                        }
                        toolbarCollapsed = true;
                    } else if (toolbarCollapsed) { // Expanded situation cancel the transition
                        // Not Collapsed
                        try {
                            if (toolbarTransition != null)
                                toolbarTransition.reverseTransition(500);

                            if (handler != null && hideAdRunnable != null) {
                                handler.removeCallbacks(hideAdRunnable);
                                // Expanding restarts the full 5000 ms countdown rather than
                                // resuming the old one.
                                handler.postDelayed(hideAdRunnable, 5000);
                            }
                        }catch (Throwable th){
                            th.printStackTrace();
                        }
                        toolbarCollapsed = false;
                    }
                }
            });
            if(!AppPreferences.getInstance().isPurchased()) {
                if(bannerAdLayout!=null)
                    AdManager.getInstance().loadAdaptiveBanner(bannerAdLayout,BusinessCardMainActivity.this, false, AdManager.AdPosition.TOP,null);
                if(AdManager.getInstance()!=null)
                    AdManager.getInstance().requestNewInterstitialAd(InterstitialAdManager.AdTrigger.CARD_CLICK);
            }

            //Setup The Pager.
            categories.clear();

            // Must run before setupPager, which assumes the featured entry sits at index 0.
            if(Boolean.parseBoolean(getString(R.string.is_featured_category_required)))
                categories.add(new CategoryEntry(Integer.valueOf(-1),"Featured",Integer.valueOf(0),""));
            ArrayList<CategoryEntry> dbCategories = new ArrayList<>();
            if(catalogHelper!=null) {
                dbCategories.clear();
                dbCategories.addAll(catalogHelper.getCategories());
            }
            categories.addAll(dbCategories);

            setupPager(viewPager);

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            advertisePager.setClipChildren(false);
            if(!AppPreferences.getInstance().isPurchased())
                setupAdvertise();
            moreAppButton.setOnClickListener(this);
            backButton.setOnClickListener(this);

            //Animate Button
            try {
                YoYo.with(Techniques.Pulse)
                        .duration(700)
                        .repeat(YoYo.INFINITE)
                        .playOn(moreAppButton);
            }catch (Throwable th){
                th.printStackTrace();
            }


            // Moves to the tab whose catalog id matches the intent extra. With the default of -1,
            // the featured entry (id -1) is selected when it is present.
            for(int i=0;i<categories.size();i++){
                if(categories.get(i).getCatalogId()==catalogId) {
                    tabLayout.setScrollPosition(i, 0f, true);
                    viewPager.setCurrentItem(i);
                    break;
                }
            }

        }catch (Throwable th){
            th.printStackTrace();
        }
    }
    //endregion

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnMoreApp:
                AdConfigManager.getInstance().openMoreApps(BusinessCardMainActivity.this);
                break;
        }
    }
    /**
     * Opens only the page currently on screen. Nothing is opened until the pager has reported a
     * primary item, or when that fragment has no itemData.
     */
    public final void openBusinessCard() {

        if(cardPagerAdapter==null)
            return;

        Fragment fragment = cardPagerAdapter.primaryFragment;
        if(fragment!=null){
            CardFragment cardFragment = (CardFragment)fragment;
            if(cardFragment.itemData==null)
                return;

            // Offline items are passed as their full JSON, and online items by their json id alone.
            if(cardFragment.itemData.getIsOffline()==1){
                String jsonObject = new Gson().toJson(cardFragment.itemData, ItemData.class);
                cardFragment.openCard(1,0, jsonObject,cardFragment.itemData.getSampleImg());
            }else{
                cardFragment.openCard(0,cardFragment.itemData.getJsonId(), "",cardFragment.itemData.getSampleImg());
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Premium status may have changed while another screen was on top, so ads are hidden
            // again on pause and on resume.
            if(AppPreferences.getInstance().isPurchased())
                hideAds();
            if (handler != null && hideAdRunnable != null)
                handler.removeCallbacks(hideAdRunnable);
        }catch (Throwable th){
            th.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if(AppPreferences.getInstance().isPurchased())
                hideAds();
            // The hide timer is restarted only while the bar is expanded, since that is the only
            // time the card is visible.
            if (!toolbarCollapsed) {
                if (handler != null && hideAdRunnable != null) {
                    handler.removeCallbacks(hideAdRunnable);
                    handler.postDelayed(hideAdRunnable, 5000);
                }
            }
        }catch (Throwable th){
            th.printStackTrace();
        }
    }

}
