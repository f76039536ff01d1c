/*
 * Runs the app's main screen and its billing bookkeeping. The screen has three tabs of fragments,
 * a collapsing app bar with an auto-scrolling promo pager, and banner and interstitial ads that
 * are hidden once AppPreferences reports a purchase. onCreate reads the product ids from resources
 * and builds the views. The first onResume calls queryBillingProducts, and BillingManager then
 * reports back through onProductDetailsResponse, onQueryPurchasesResponse and
 * onQueryPurchasesFailed. Those callbacks cache price details, and save or clear the stored
 * purchase JSON and the purchased flag, which the ad code reads. A card tap goes through
 * showCardClickAd, then the interstitial callbacks, then triggerCurrentPageAction.
 */
package com.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.rd.PageIndicatorView;
import com.ui.view.MyCardViewNew;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityUtil;
import unnamed.AdConfigManager;
import unnamed.InterstitialAdManager;
import unnamed.AdManager;
import unnamed.AutoScrollTask;
import unnamed.AdvertisePagerAdapter;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.BillingClient;
import unnamed.BillingQueryParams;
import unnamed.BillingClientImpl;
import unnamed.BillingFlowCallback;
import unnamed.BillingManager;
import unnamed.BillingResult;
import unnamed.BillingResults;
import unnamed.BusinessCardPermissionErrorListener;
import unnamed.BusinessCardPermissionListener;
import unnamed.CategoriesFragment;
import unnamed.CoreProductDetails;
import unnamed.ErrorUtils;
import unnamed.FeaturedFragment;
import unnamed.GlideImageLoader;
import unnamed.InAppMessageListener;
import unnamed.InAppMessageRunnable;
import com.rd.animation.type.AnimationType;
import unnamed.ItemData;
import unnamed.MyDesignsFragment;
import unnamed.ProductDetails;
import unnamed.ProductDetailsInfo;
import unnamed.FeedbackListener;
import unnamed.RatingDialog;
import unnamed.ResourceUtil;
import unnamed.TextUtil;

/**
 * Serves as the click listener for the more-apps and settings buttons, the interstitial callback
 * target and the billing listener. queryBillingProducts registers it through BillingManager.init,
 * and onDestroy unregisters it.
 */
public class NEWBusinessCardMainActivity extends BaseActivity
		implements View.OnClickListener, InterstitialAdManager.InterstitialCallback, BillingManager.BillingListener {

	public static final int DEFAULT_INDEX = 0;

	/**
	 * Built once by getSkuDetailsType. Gson needs this type token to parse the stored
	 * inactive-price JSON, which is a map from product id to ProductDetailsInfo.
	 */
	public Type skuDetailsType;
	/**
	 * Scratch map shared by every inactive-price lookup. getSkuDetailsMap clears it on each call,
	 * so its contents stay valid only until the next lookup.
	 */
	public HashMap<String, ProductDetailsInfo> skuDetailsMap;
	/**
	 * Created on first use by getGson and reused for all purchase and price JSON in this activity.
	 */
	public Gson gson;

	public TabLayout tabLayout;
	public ViewPager mainPager;
	public ViewPager adPager;
	public PageIndicatorView adIndicator;
	public ImageView moreAppButton;
	public ImageView settingsButton;
	public RelativeLayout buttonsLayout;
	public MyCardViewNew adContainer;
	public Toolbar toolbar;
	/**
	 * Holds the toolbar background cast to TransitionDrawable. If the background is another
	 * drawable type, the cast throws inside onCreate's outer try and the rest of the view setup is
	 * skipped.
	 */
	public TransitionDrawable toolbarTransition;
	public MainPagerAdapter pagerAdapter;
	public TextView appTitleText;
	public AppBarLayout appBarLayout;
	/**
	 * Created by the first showProgressDialog call and kept for reuse; hideProgressDialog only
	 * dismisses it.
	 */
	public ProgressDialog progressDialog;

	// for ads
	public FrameLayout bannerContainer;

	/**
	 * The AutoScrollTask for the promo pager. It is posted with a 5000 ms delay, removed on pause
	 * and on app bar collapse, and posted again on resume or expand.
	 */
	public Runnable adRunnable;
	/**
	 * The last collapse state seen by the offset listener. It lets the listener act only when the
	 * state flips, not on every scroll pixel.
	 */
	public boolean appBarCollapsed = false;
	public int placeholderCount = 0;
	public final Handler handler = new Handler();
	/**
	 * setupAdPager sets this to 1 after its first post, so later calls do not post the auto-scroll
	 * timer again.
	 */
	public int adTimerStarted = 0;

	/**
	 * True for 2000 ms after a back press that armed exit. A second press in that window finishes
	 * the process.
	 */
	public boolean exitPending = false;
	/**
	 * Set at the start of queryBillingProducts so that onResume starts the billing query only once
	 * per activity instance.
	 */
	public boolean billingStarted = false;

	public String appName = "CardMaker";
	/**
	 * Text passed to showSnackbar when product details or a billing retry fail.
	 */
	public String errorMessage = "";

	// billing fields
	public String purchaseType = "";
	/**
	 * These three values are read from string resources in onCreate. queryPurchaseType is compared
	 * against them to pick in-app products only, subscriptions only, or both.
	 */
	public String inAppType = "";
	public String subsType = "";
	public String bothType = "";
	public String queryPurchaseType = "";

	/**
	 * Extra subscription ids for each period, loaded from array resources. They are queried along
	 * with the single active id of the same period, and they are matched when stored or queried
	 * purchases are classified.
	 */
	public ArrayList<String> inactiveWeeklyIds = new ArrayList<>();
	public ArrayList<String> inactiveMonthlyIds = new ArrayList<>();
	public ArrayList<String> inactiveSixMonthIds = new ArrayList<>();
	public ArrayList<String> inactiveTwelveMonthIds = new ArrayList<>();
	/**
	 * The single active product id per kind, read from string resources. An empty id is left out
	 * of the billing query.
	 */
	public String activeAdFreeId = "";
	public String activeWeeklyId = "";
	public String activeMonthlyId = "";
	public String activeSixMonthId = "";
	public String activeTwelveMonthId = "";

	/**
	 * Guards the one-time follow-up work after the first purchases response, such as the in-app
	 * message request.
	 */
	public boolean purchasesChecked = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.resumebuilder.cvmaker.R.layout.activity_main_new);

		// Purchase types
		inAppType = getString(com.resumebuilder.cvmaker.R.string.INAPP);
		subsType = getString(com.resumebuilder.cvmaker.R.string.SUBS);
		bothType = getString(com.resumebuilder.cvmaker.R.string.BOTH);

		// The return value is discarded; product selection depends only on queryPurchaseType
		// below.
		getString(com.resumebuilder.cvmaker.R.string.APPLICATION_PURCHASE_TYPE);

		// Query for inventory purchase type
		queryPurchaseType = getString(com.resumebuilder.cvmaker.R.string.QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE);

		// Active purchase ids
		activeAdFreeId = getString(com.resumebuilder.cvmaker.R.string.ACTIVE_PURCHASE_ID_AD_FREE);
		activeWeeklyId = getString(com.resumebuilder.cvmaker.R.string.ACTIVE_WEEKLY_PURCHASE_ID);
		activeMonthlyId = getString(com.resumebuilder.cvmaker.R.string.ACTIVE_MONTHLY_PURCHASE_ID);
		activeSixMonthId = getString(com.resumebuilder.cvmaker.R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
		activeTwelveMonthId = getString(com.resumebuilder.cvmaker.R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

		// Inactive purchase ids
		inactiveWeeklyIds.clear();
		// Each list is cleared and then refilled. A missing array resource is printed and leaves
		// the list empty, and the has* checks then skip that period in queryBillingProducts.
		try {
			inactiveWeeklyIds.addAll(Arrays.asList(getResources().getStringArray(com.resumebuilder.cvmaker.R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS)));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		inactiveMonthlyIds.clear();
		try {
			inactiveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(com.resumebuilder.cvmaker.R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS)));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		inactiveSixMonthIds.clear();
		try {
			inactiveSixMonthIds.addAll(Arrays.asList(getResources().getStringArray(com.resumebuilder.cvmaker.R.array.SUBS_SIX_MONTHS_INACTIVE_IDS_LIST)));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		inactiveTwelveMonthIds.clear();
		try {
			inactiveTwelveMonthIds.addAll(Arrays.asList(getResources().getStringArray(com.resumebuilder.cvmaker.R.array.SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST)));
		} catch (Throwable e) {
			e.printStackTrace();
		}

		// Any failure from here to the end of the view setup is printed and stops the remaining
		// setup. The notification permission step after this block still runs.
		try {
			AdManager.getInstance().initConsent(this, new AdManager.ConsentCallback() {});

			// views initialization
			final CollapsingToolbarLayout collapsingToolbarLayout = findViewById(com.resumebuilder.cvmaker.R.id.collapsingToolbarLayout);
			appBarLayout = findViewById(com.resumebuilder.cvmaker.R.id.appBarLayout);
			mainPager = findViewById(com.resumebuilder.cvmaker.R.id.viewpager);
			tabLayout = findViewById(com.resumebuilder.cvmaker.R.id.tabs);
			// Attached before any adapter exists. TabLayout fills its tabs when setupViewPager
			// later calls setAdapter on this pager.
			tabLayout.setupWithViewPager(mainPager);
			adPager = findViewById(com.resumebuilder.cvmaker.R.id.pagerAdvertise);
			adIndicator = findViewById(com.resumebuilder.cvmaker.R.id.advertiseIndicator);
			moreAppButton = findViewById(com.resumebuilder.cvmaker.R.id.btnMoreApp);
			settingsButton = findViewById(com.resumebuilder.cvmaker.R.id.btnSetting);
			buttonsLayout = findViewById(com.resumebuilder.cvmaker.R.id.layBtns);
			adContainer = findViewById(com.resumebuilder.cvmaker.R.id.layAdvertisePager);
			// The first argument equals 1024 divided by 500.
			adContainer.setRatio(2.048F, 1024.0F, 500.0F);
			appTitleText = findViewById(com.resumebuilder.cvmaker.R.id.txtAppTitle);
			bannerContainer = findViewById(com.resumebuilder.cvmaker.R.id.bannerAdView);

			toolbar = findViewById(com.resumebuilder.cvmaker.R.id.toolbar);
			toolbarTransition = (TransitionDrawable) toolbar.getBackground();

			// The bar counts as fully collapsed only when the absolute offset equals the total
			// scroll range. For example, with a range of 400 an offset of -400 is collapsed and
			// -399 is not. The appBarCollapsed flag makes each branch run once per transition.
			appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
				@Override
				public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
					if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
						// fully collapsed
						if (!appBarCollapsed) {
							try {
								buttonsLayout.setVisibility(View.VISIBLE);

								// Purchased users get a static gradient background. Everyone else
								// gets the 500 ms background transition, which is reversed on
								// expand.
								if (AppPreferences.getInstance().isPurchased()) {
									toolbar.setBackground(ResourceUtil.getDrawable(NEWBusinessCardMainActivity.this,
											com.resumebuilder.cvmaker.R.drawable.app_gradient_square));
								} else {
									if (toolbarTransition != null) {
										toolbarTransition.startTransition(500);
									}
								}

								appTitleText.setVisibility(View.VISIBLE);
								// The promo auto-scroll stops while the bar is collapsed. The
								// expand branch posts it again after 5000 ms.
								if (handler != null && adRunnable != null) {
									handler.removeCallbacks(adRunnable);
								}
							} catch (Throwable e) {
								e.printStackTrace();
							}
							appBarCollapsed = true;
						}
					} else {
						// Expanding reverses the toolbar transition and hides the title.
						// buttonsLayout keeps the visibility it was given on collapse.
						if (appBarCollapsed) {
							if (toolbarTransition != null) {
								toolbarTransition.reverseTransition(500);
							}
							appTitleText.setVisibility(View.GONE);
							if (handler != null && adRunnable != null) {
								handler.removeCallbacks(adRunnable);
								handler.postDelayed(adRunnable, 5000L);
							}
							appBarCollapsed = false;
						}
					}
				}
			});

			// Non-purchased users get a top adaptive banner. An interstitial is also requested for
			// the CARD_CLICK trigger so that showCardClickAd has one ready.
			if (!AppPreferences.getInstance().isPurchased()) {
				if (bannerContainer != null && ActivityUtil.isActivityValid(this)) {
					AdManager.getInstance().loadAdaptiveBanner(bannerContainer, this, false, AdManager.AdPosition.TOP, null);
				}

				if (AdManager.getInstance() != null) {
					AdManager.getInstance().requestNewInterstitialAd(InterstitialAdManager.AdTrigger.CARD_CLICK);
				}
			}

			// setup fragments and their adapter
			setupViewPager(mainPager);

			// All three tab callbacks are empty; tab changes reach the pager through
			// setupWithViewPager.
			tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
				@Override
				public void onTabSelected(TabLayout.Tab p1) {
				}

				@Override
				public void onTabUnselected(TabLayout.Tab p1) {
				}

				@Override
				public void onTabReselected(TabLayout.Tab p1) {
				}
			});
			// Each page switch hides the soft keyboard when a view holds focus, so text typed on
			// one tab does not keep the keyboard open on the next.
			mainPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int tabPos, float v, int p3) {
				}

				@Override
				public void onPageSelected(int tabPos) {
					// hide the keyboard when the pages are swiped
					Activity activity = NEWBusinessCardMainActivity.this;
					View currentFocus = activity.getCurrentFocus();
					if (currentFocus != null) {
						((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
								.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
					}
				}

				@Override
				public void onPageScrollStateChanged(int p1) {
				}
			});

			// Lets pager children draw outside the pager's bounds.
			adPager.setClipChildren(false);
			// for ads
			if (!AppPreferences.getInstance().isPurchased()) {
				// The promo pager is built only for non-purchased users. For purchased users the
				// container keeps its layout state until hideAds runs.
				setupAdPager();
			}

			moreAppButton.setOnClickListener(this);
			settingsButton.setOnClickListener(this);

			try {
				// Pulses the more-apps button for 700 ms per cycle, repeating without end; an
				// animation failure is only printed.
				YoYo.with(Techniques.Pulse)
						.duration(700L)
						.repeat(YoYo.INFINITE)
						.playOn(moreAppButton);
			} catch (Throwable e) {
				e.printStackTrace();
			}

			// Replaces the default value; logPriceDetailsError and onQueryPurchasesFailed put it
			// into crash reports.
			appName = getString(com.resumebuilder.cvmaker.R.string.app_name);

			// Keyboard listener: hide the banner while the keyboard is shown
			View view = getCurrentFocus();
			// The listener is attached only if some view already has focus at this point. With no
			// focused view, the banner is not toggled for the keyboard.
			if (view != null && view.getViewTreeObserver() != null) {
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						view.getWindowVisibleDisplayFrame(r);
						int screenHeight = view.getRootView().getHeight();

						// r.bottom is the position above soft keypad or device button.
						// if keypad is shown, the r.bottom is smaller than that before.
						int keypadHeight = screenHeight - r.bottom;

						// The keyboard counts as open when the hidden strip is over 15% of the
						// root height. For example, a root height of 2000 and r.bottom of 1400
						// give 600, which is over 300, so the banner hides. An r.bottom of 1950
						// gives 50, so the banner shows again for non-purchased users.
						if (keypadHeight > screenHeight * 0.15) {
							// keyboard is opened
							if (bannerContainer != null) {
								bannerContainer.setVisibility(View.GONE);
							}
						} else if (!AppPreferences.getInstance().isPurchased()) {
							// keyboard is closed
							if (bannerContainer != null) {
								bannerContainer.setVisibility(View.VISIBLE);
							}
						}
					}
				});
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		// The notification permission is requested at most once, and only on Android 13 or later.
		// The flag is committed before the request, so a dismissed or failed prompt is never
		// repeated.
		if (!AppPreferences.getInstance().preferences.getBoolean("is_notification_permission_asked", false)
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			AppPreferences preferences = AppPreferences.getInstance();
			preferences.editor.putBoolean("is_notification_permission_asked", true);
			preferences.editor.commit();
			// Dexter checks the permission on the calling thread. Results go to
			// BusinessCardPermissionListener and errors to BusinessCardPermissionErrorListener.
			if (ActivityUtil.isActivityValid(this)) {
				ArrayList<String> permissionList = new ArrayList<>();
				permissionList.add("android.permission.POST_NOTIFICATIONS");
				Dexter.withContext(this).withPermissions(permissionList)
						.withListener(new BusinessCardPermissionListener(this, this))
						.withErrorListener(new BusinessCardPermissionErrorListener(this)).onSameThread().check();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters this listener before closing the billing connection, so no callbacks reach a
		// destroyed activity.
		BillingManager.getInstance().removeListener();
		BillingManager.getInstance().endConnection();
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Only the first resume starts billing. Later resumes reuse the connection made by
			// queryBillingProducts.
			if (!billingStarted) {
				queryBillingProducts();
			}
			if (AppPreferences.getInstance().isPurchased()) {
				hideAds();
			}
			// Restarts the 5000 ms auto-scroll countdown only while the app bar is expanded and a
			// task exists.
			if (!appBarCollapsed) {
				if (handler != null && adRunnable != null) {
					handler.removeCallbacks(adRunnable);
					handler.postDelayed(adRunnable, 5000L);
				}
			}
			// When the current tab's fragment is MyDesignsFragment, its onResume is called
			// directly so it runs again on every return to this screen.
			if (pagerAdapter != null) {
				Fragment primaryFragment = pagerAdapter.primaryFragment;
				if (primaryFragment != null && primaryFragment instanceof MyDesignsFragment) {
					primaryFragment.onResume();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public final void setupAdPager() {
		// Works on a copy of the configured promo list. An empty list hides the whole promo
		// container instead of showing an empty pager.
		ArrayList ads = new ArrayList<>(AdConfigManager.getInstance().getAdvertiseList());

		if (ads.size() > 0) {
			AdvertisePagerAdapter adPagerAdapter = new AdvertisePagerAdapter(this, ads,
					new GlideImageLoader(this));
			adPager.setAdapter(adPagerAdapter);
			adPager.getChildCount();
			try {
				if (!AppPreferences.getInstance().isPurchased()) {
					// Don't add delay if already added
					if (handler == null || adRunnable == null) {
						adRunnable = new AutoScrollTask(this);
						if (adTimerStarted == 0) {
							handler.postDelayed(adRunnable, 5000L);
							adTimerStarted = 1;
						}
					}
				} else {
					hideAds();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}

			// Set view Pager to Indicator
			if (adIndicator != null && adPager != null) {
				// The indicator follows the pager pages and uses the SCALE animation.
				adIndicator.setViewPager(adPager);
				adIndicator.setAnimationType(AnimationType.SCALE);
			}
		} else {
			if (adContainer != null) {
				adContainer.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void showProgressDialog() {
		String progressDialogText = getString(com.resumebuilder.cvmaker.R.string.loading_ad);
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(progressDialogText);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.show();
		} else if (progressDialog.isShowing()) {
			progressDialog.setMessage(progressDialogText);
		} else if (!progressDialog.isShowing()) {
			progressDialog.setMessage(progressDialogText);
			progressDialog.show();
		}
	}

	@Override
	public void hideProgressDialog() {
		// Dismisses but keeps the instance, so the next showProgressDialog reuses it.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		try {
			// Hides ads again if a purchase was recorded while this screen was in front, then
			// stops the promo auto-scroll until onResume.
			if (AppPreferences.getInstance().isPurchased()) {
				hideAds();
			}

			if (handler != null && adRunnable != null) {
				handler.removeCallbacks(adRunnable);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides both ad surfaces. The more-apps button becomes INVISIBLE rather than GONE, so the
	 * toolbar layout keeps its space.
	 */
	public final void hideAds() {
		// Banner
		if (bannerContainer != null) {
			bannerContainer.setVisibility(View.GONE);
		}

		// Advertise pager
		if (adContainer != null && moreAppButton != null) {
			adContainer.setVisibility(View.GONE);
			moreAppButton.setVisibility(View.INVISIBLE);
		}
	}

	public final Gson getGson() {
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}

	/**
	 * Always returns the skuDetailsMap field, emptied. Callers call getSkuDetailsMap().putAll(...)
	 * and then read the field directly, which relies on this returning that same object.
	 */
	public final HashMap<String, ProductDetailsInfo> getSkuDetailsMap() {
		if (skuDetailsMap == null) {
			skuDetailsMap = new HashMap<>();
		} else {
			skuDetailsMap.clear();
		}
		return skuDetailsMap;
	}

	/**
	 * Built once and reused because the generic map type cannot be passed to Gson as a plain
	 * class.
	 */
	public final Type getSkuDetailsType() {
		if (skuDetailsType == null) {
			skuDetailsType = new TypeToken<HashMap<String, ProductDetailsInfo>>() {}.getType();
		}
		return skuDetailsType;
	}

	@Override
	public void onBackPressed() {
		// A second back press within 2000 ms of the first calls super.onBackPressed and then
		// System.exit(0), which ends the whole process.
		if (exitPending) {
			super.onBackPressed();
			System.exit(0);
		} else {
			boolean rateShown = false;
			try {
				// On the first press, the rating dialog shows when RatingDialog.shouldShow allows
				// it. Showing it consumes the press, and exit is not armed.
				if (ActivityUtil.isActivityValid(this)) {
					RatingDialog.RatingConfig rateConfig = new RatingDialog
							.RatingConfig(NEWBusinessCardMainActivity.this);
					rateConfig.icon = ResourceUtil.getDrawable(NEWBusinessCardMainActivity.this, com.resumebuilder.cvmaker.R.drawable.ob_rate_us_app_logo_with_shadow);
					rateConfig.appName = getString(com.resumebuilder.cvmaker.R.string.app_name);
					rateConfig.alwaysShow = false;
					rateConfig.dontAskAgain = false;
					rateConfig.analyticsEnabled = Boolean.FALSE;
					rateConfig.source = "";
					// Builds the store listing address from this app's package name.
					rateConfig.marketUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
					rateConfig.callback = new FeedbackListener(NEWBusinessCardMainActivity.this);

					RatingDialog ratingDialog = rateConfig.build();
					if (ratingDialog.shouldShow()) {
						ratingDialog.showFor(RatingDialog.RatingType.LOTTIE);
						rateShown = true;
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}

			if (rateShown) {
				return;
			}

			// Arms exit for 2000 ms; the posted runnable then clears the flag.
			exitPending = true;
			Toast.makeText(this, "press back again to exit app !", Toast.LENGTH_SHORT).show();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					exitPending = false;
				}
			}, 2000L);
		}
	}

	@Override
	public void onClick(View view) {
		// The more-apps button opens the ad config's app list. The settings button starts
		// BaseFragmentActivity with the EXTRA_FRAGMENT_SIGNUP extra set to 1. Other ids do
		// nothing.
		int itemId = view.getId();
		if (itemId != com.resumebuilder.cvmaker.R.id.btnMoreApp) {
			if (itemId == com.resumebuilder.cvmaker.R.id.btnSetting) {
				Intent startIntent = new Intent(this, BaseFragmentActivity.class);
				startIntent.putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
				startActivity(startIntent);
			}
		} else {
			AdConfigManager.getInstance().openMoreApps(this);
		}
	}

	/**
	 * Nothing is done when an interstitial fails to load.
	 */
	@Override
	public void onAdFailedToLoad(LoadAdError adError) {
	}

	@Override
	public void onAdFlowFinished() {
		triggerCurrentPageAction();
	}

	@Override
	public void onAdClosed() {
		triggerCurrentPageAction();
	}

	/**
	 * The insertion order sets the page indices: 0 is FeaturedFragment, 1 is CategoriesFragment
	 * and 2 is MyDesignsFragment. triggerCurrentPageAction casts by those indices.
	 */
	public final void setupViewPager(ViewPager viewPager) {
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

		pagerAdapter.fragments.add(new FeaturedFragment());
		pagerAdapter.titles.add("FEATURED");
		pagerAdapter.fragments.add(new CategoriesFragment());
		pagerAdapter.titles.add("CATEGORIES");
		pagerAdapter.fragments.add(new MyDesignsFragment());
		pagerAdapter.titles.add("MY DESIGNS");

		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * A pager adapter over fragment instances created up front. It also remembers the fragment the
	 * pager last made primary, for onResume and triggerCurrentPageAction.
	 */
	public class MainPagerAdapter extends FragmentPagerAdapter {
		public Fragment primaryFragment;
		public final ArrayList<Fragment> fragments = new ArrayList<>();
		public final ArrayList<String> titles = new ArrayList<>();

		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			// The pager calls this on each page settle. Recording the object gives callers the
			// currently shown fragment without looking it up by tag.
			if (primaryFragment != object) {
				primaryFragment = (Fragment) object;
			}
			super.setPrimaryItem(container, position, object);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the instance built in setupViewPager, so position must be below getCount.
			return fragments.get(position);
		}
	}

	/**
	 * Sets billingStarted first, registers this activity with BillingManager, then builds the
	 * in-app and subscription lists from the non-empty ids. queryPurchaseType picks the lists. The
	 * in-app type adds only the ad-free id. The subs type adds the four active period ids and
	 * every inactive id. The both type does both. For example, the subs type with a weekly and a
	 * monthly id plus two inactive monthly ids gives 4 subscription params and no in-app params.
	 * The lists are handed over before startConnection(false).
	 */
	public final void queryBillingProducts() {
		billingStarted = true;

		BillingManager.getInstance().init(this, this);

		ArrayList<BillingQueryParams.ProductParams> inapps = new ArrayList<>();
		ArrayList<BillingQueryParams.ProductParams> subscribes = new ArrayList<>();
		BillingQueryParams.ProductParams.ProductParamsBuilder productBuilder;

		// A queryPurchaseType that matches none of the three types leaves both lists empty.
		if (queryPurchaseType.equals(inAppType)) {
			if (activeAdFreeId != null && !activeAdFreeId.isEmpty()) {
				productBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
				productBuilder.productId = activeAdFreeId;
				productBuilder.productType = "inapp";
				inapps.add(productBuilder.build());
			}
		} else if (queryPurchaseType.equals(subsType)) {
			if (activeWeeklyId != null && !activeWeeklyId.isEmpty()) {
				productBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
				productBuilder.productId = activeWeeklyId;
				productBuilder.productType = "subs";
				subscribes.add(productBuilder.build());
			}

			if (activeMonthlyId != null && !activeMonthlyId.isEmpty()) {
				productBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
				productBuilder.productId = activeMonthlyId;
				productBuilder.productType = "subs";
				subscribes.add(productBuilder.build());
			}

			if (activeSixMonthId != null && !activeSixMonthId.isEmpty()) {
				productBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
				productBuilder.productId = activeSixMonthId;
				productBuilder.productType = "subs";
				subscribes.add(productBuilder.build());
			}

			if (activeTwelveMonthId != null && !activeTwelveMonthId.isEmpty()) {
				productBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
				productBuilder.productId = activeTwelveMonthId;
				productBuilder.productType = "subs";
				subscribes.add(productBuilder.build());
			}

			// Inactive ids are added only when their list is non-empty, and empty entries inside
			// the list are skipped.
			if (hasInactiveWeekly()) {
				for (String inactiveWeeklyId : inactiveWeeklyIds) {
					if (inactiveWeeklyId != null && !inactiveWeeklyId.isEmpty()) {
						productBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
						productBuilder.productId = inactiveWeeklyId;
						productBuilder.productType = "subs";
						subscribes.add(productBuilder.build());
					}
				}
			}

			if (hasInactiveMonthly()) {
				for (String inactiveMonthlyId : inactiveMonthlyIds) {
					if (inactiveMonthlyId != null && !inactiveMonthlyId.isEmpty()) {
						productBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
						productBuilder.productId = inactiveMonthlyId;
						productBuilder.productType = "subs";
						subscribes.add(productBuilder.build());
					}
				}
			}

			if (hasInactiveSixMonth()) {
				for (String inactiveSixMonthId : inactiveSixMonthIds) {
					if (inactiveSixMonthId != null && !inactiveSixMonthId.isEmpty()) {
						productBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
						productBuilder.productId = inactiveSixMonthId;
						productBuilder.productType = "subs";
						subscribes.add(productBuilder.build());
					}
				}
			}

			if (hasInactiveTwelveMonth()) {
				for (String inactiveTwelveMonthId : inactiveTwelveMonthIds) {
					if (inactiveTwelveMonthId != null && !inactiveTwelveMonthId.isEmpty()) {
						productBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
						productBuilder.productId = inactiveTwelveMonthId;
						productBuilder.productType = "subs";
						subscribes.add(productBuilder.build());
					}
				}
			}
		} else if (queryPurchaseType.equals(bothType)) {
			if (activeAdFreeId != null && !activeAdFreeId.isEmpty()) {
				productBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
				productBuilder.productId = activeAdFreeId;
				productBuilder.productType = "inapp";
				inapps.add(productBuilder.build());
			}

			if (activeWeeklyId != null && !activeWeeklyId.isEmpty()) {
				productBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
				productBuilder.productId = activeWeeklyId;
				productBuilder.productType = "subs";
				subscribes.add(productBuilder.build());
			}

			if (activeMonthlyId != null && !activeMonthlyId.isEmpty()) {
				productBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
				productBuilder.productId = activeMonthlyId;
				productBuilder.productType = "subs";
				subscribes.add(productBuilder.build());
			}

			if (activeSixMonthId != null && !activeSixMonthId.isEmpty()) {
				productBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
				productBuilder.productId = activeSixMonthId;
				productBuilder.productType = "subs";
				subscribes.add(productBuilder.build());
			}

			if (activeTwelveMonthId != null && !activeTwelveMonthId.isEmpty()) {
				productBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
				productBuilder.productId = activeTwelveMonthId;
				productBuilder.productType = "subs";
				subscribes.add(productBuilder.build());
			}

			if (hasInactiveWeekly()) {
				for (String inactiveWeeklyId : inactiveWeeklyIds) {
					if (inactiveWeeklyId != null && !inactiveWeeklyId.isEmpty()) {
						productBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
						productBuilder.productId = inactiveWeeklyId;
						productBuilder.productType = "subs";
						subscribes.add(productBuilder.build());
					}
				}
			}

			if (hasInactiveMonthly()) {
				for (String inactiveMonthlyId : inactiveMonthlyIds) {
					if (inactiveMonthlyId != null && !inactiveMonthlyId.isEmpty()) {
						productBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
						productBuilder.productId = inactiveMonthlyId;
						productBuilder.productType = "subs";
						subscribes.add(productBuilder.build());
					}
				}
			}

			if (hasInactiveSixMonth()) {
				for (String inactiveSixMonthId : inactiveSixMonthIds) {
					if (inactiveSixMonthId != null && !inactiveSixMonthId.isEmpty()) {
						productBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
						productBuilder.productId = inactiveSixMonthId;
						productBuilder.productType = "subs";
						subscribes.add(productBuilder.build());
					}
				}
			}

			if (hasInactiveTwelveMonth()) {
				for (String inactiveTwelveMonthId : inactiveTwelveMonthIds) {
					if (inactiveTwelveMonthId != null && !inactiveTwelveMonthId.isEmpty()) {
						productBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
						productBuilder.productId = inactiveTwelveMonthId;
						productBuilder.productType = "subs";
						subscribes.add(productBuilder.build());
					}
				}
			}
		}

		// The params must be set before the connection starts, so they are in place for the
		// queries that follow.
		BillingManager.getInstance().setProductParams(inapps, subscribes);
		BillingManager.getInstance().startConnection(false);
	}

	/**
	 * True when the monthly inactive list exists and holds at least one id; the other has* methods
	 * follow the same rule for their lists.
	 */
	public final boolean hasInactiveMonthly() {
		ArrayList<String> list = inactiveMonthlyIds;
		return list != null && list.size() > 0;
	}

	/**
	 * A linear search using equals. It is false for an empty list or a productId with no match,
	 * including a null productId. The six-month, twelve-month and weekly versions below work the
	 * same way on their own lists.
	 */
	public final boolean isInactiveMonthlyId(String productId) {
		ArrayList<String> list = inactiveMonthlyIds;
		boolean found = false;
		if (list != null && list.size() != 0) {
			for (String id : inactiveMonthlyIds) {
				if (id.equals(productId)) {
					found = true;
					break;
				}
			}
		}
		return found;
	}

	public final boolean isInactiveSixMonthId(String productId) {
		ArrayList<String> list = inactiveSixMonthIds;
		boolean found = false;
		if (list != null && list.size() != 0) {
			for (String id : inactiveSixMonthIds) {
				if (id.equals(productId)) {
					found = true;
					break;
				}
			}
		}
		return found;
	}

	public final boolean hasInactiveSixMonth() {
		ArrayList<String> list = inactiveSixMonthIds;
		return list != null && list.size() > 0;
	}

	public final boolean isInactiveTwelveMonthId(String productId) {
		ArrayList<String> list = inactiveTwelveMonthIds;
		boolean found = false;
		if (list != null && list.size() != 0) {
			for (String id : inactiveTwelveMonthIds) {
				if (id.equals(productId)) {
					found = true;
					break;
				}
			}
		}
		return found;
	}

	public final boolean hasInactiveTwelveMonth() {
		ArrayList<String> list = inactiveTwelveMonthIds;
		return list != null && list.size() > 0;
	}

	public final boolean isInactiveWeeklyId(String productId) {
		ArrayList<String> list = inactiveWeeklyIds;
		boolean found = false;
		if (list != null && list.size() != 0) {
			for (String id : inactiveWeeklyIds) {
				if (id.equals(productId)) {
					found = true;
					break;
				}
			}
		}
		return found;
	}

	public final boolean hasInactiveWeekly() {
		ArrayList<String> list = inactiveWeeklyIds;
		return list != null && list.size() > 0;
	}

	@Override
	public void onBillingClientSetupFinished() {
	}

	@Override
	public void onProductDetailsFailed(BillingResult result, String message) {
		// A snackbar is shown only when the result's a field equals 2 and the activity is still
		// valid; other failures are silent.
		if (result != null && result.a == 2 && ActivityUtil.isActivityValid(this)) {
			showSnackbar(errorMessage);
		}
	}

	@Override
	public void onPurchaseFlowLaunchingFailed(String purchaseOrderId) {
	}

	@Override
	public void onBillingClientRetryFailed(BillingManager.BillingStatus status) {
		if (ActivityUtil.isActivityValid(this)) {
			showSnackbar(errorMessage);
		}
		status.ordinal();
	}

	@Override
	public void onPriceChangeConfirmationResult() {
		if (ActivityUtil.isActivityValid(this)) {
			ActivityUtil.openUrl(this, "https://play.google.com/store/account/subscriptions");
		}
	}

	@Override
	public void onQueryPurchasesFailed(int status, String message, int errorCode) {
		String purchaseSku = "";
		String section = "";
		String method = "";
		String description = "";
		int blErrorCode = status;
		String appName = this.appName;

		switch (errorCode) {
			case 0: {
				section = "establishConnection ";
				method = "onPurchasesUpdated()";
				description = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
				break;
			}

			case 1: {
				section = "queryPurchasesAsync ";
				method = "onQueryPurchasesResponse()";
				description = "Error occurred while QueryPurchase failed.";
				break;
			}
		}

		String exceptionMessage = ActivityUtil.getErrorReport("InAppBilling", section, method, description, blErrorCode, appName, message);
		if (FirebaseCrashlytics.getInstance() != null) {
			FirebaseCrashlytics.getInstance().recordException(new Exception(exceptionMessage));
		}

		switch (blErrorCode) {
			case -2:
			case -1:
			case 2:
			case 4:
			case 8:
			case 12: {
				showSnackbar(message);
				break;
			}

			// Reached only when the purchased flag is set. The stored purchase JSON is parsed and
			// its first non-empty id is taken from a(). That id and the value of c() are checked
			// with isSubscriptionActive, and the stored purchase is cleared when the computed
			// period has passed. A missing id, a zero c() value, unparsable JSON or no stored JSON
			// also clears it.
			case 3: {
				// billing unavailable: check the stored purchase by its purchase time
				if (AppPreferences.getInstance().isPurchased()) {
					if (AppPreferences.getInstance().getPurchasedDetail() != null
							&& !AppPreferences.getInstance().getPurchasedDetail().isEmpty()) {
						Purchase oldPurchase = null;
						try {
							oldPurchase = getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), Purchase.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						} catch (Throwable e) {
							e.printStackTrace();
						}

						// getting purchase sku
						if (oldPurchase != null) {
							oldPurchase.a();
							// The first non-empty string from a() becomes purchaseSku; null and
							// empty entries are skipped.
							if (oldPurchase.a().size() > 0) {
								for (String skuId : oldPurchase.a()) {
									if (skuId != null && skuId.length() > 0) {
										purchaseSku = skuId;
										break;
									}
								}
							}
						}

						long oldPurchaseTime = oldPurchase != null && oldPurchase.c() != 0L ? oldPurchase.c() : 0L;

						// check if subscription is valid
						if (!purchaseSku.isEmpty() && oldPurchaseTime != 0L) {
							// The weekly check has no return, so control goes on to the later id
							// checks and ends at the final return.
							if (activeWeeklyId.equals(purchaseSku) && !isSubscriptionActive(oldPurchase.c(), activeWeeklyId)) {
								clearPurchaseDetails();
							}

							if (activeMonthlyId.equals(purchaseSku)) {
								if (!isSubscriptionActive(oldPurchase.c(), activeMonthlyId)) {
									clearPurchaseDetails();
								}
								return;
							}
							if (activeSixMonthId.equals(purchaseSku)) {
								if (!isSubscriptionActive(oldPurchase.c(), activeSixMonthId)) {
									clearPurchaseDetails();
								}
								return;
							}
							if (activeTwelveMonthId.equals(purchaseSku)) {
								if (!isSubscriptionActive(oldPurchase.c(), activeTwelveMonthId)) {
									clearPurchaseDetails();
								}
								return;
							}
							// An inactive id is checked with the same period length as its list,
							// through isSubscriptionActive, and the stored purchase is cleared
							// once it has expired.
							if (isInactiveWeeklyId(purchaseSku)) {
								for (String sku : inactiveWeeklyIds) {
									if (sku.equals(purchaseSku)) {
										if (!isSubscriptionActive(oldPurchase.c(), sku)) {
											clearPurchaseDetails();
										}
										return;
									}
								}
								return;
							}
							if (isInactiveMonthlyId(purchaseSku)) {
								for (String sku : inactiveMonthlyIds) {
									if (sku.equals(purchaseSku)) {
										if (!isSubscriptionActive(oldPurchase.c(), sku)) {
											clearPurchaseDetails();
										}
										return;
									}
								}
								return;
							}
							if (isInactiveSixMonthId(purchaseSku)) {
								for (String sku : inactiveSixMonthIds) {
									if (sku.equals(purchaseSku)) {
										if (!isSubscriptionActive(oldPurchase.c(), sku)) {
											clearPurchaseDetails();
										}
										return;
									}
								}
								return;
							}
							if (isInactiveTwelveMonthId(purchaseSku)) {
								for (String sku : inactiveTwelveMonthIds) {
									if (sku.equals(purchaseSku)) {
										if (!isSubscriptionActive(oldPurchase.c(), sku)) {
											clearPurchaseDetails();
										}
										return;
									}
								}
							}
							return;
						}
						// remove Purchase details
						clearPurchaseDetails();
						return;
					}
					// Reached when the purchased flag is set but no purchase JSON is stored.
					clearPurchaseDetails();
				}
				break;
			}

			case 7: {
				// Both branches set the purchased flag to true.
				if (purchaseType.equals(inAppType)) {
					AppPreferences.getInstance().setPurchased(true);
				} else {
					AppPreferences.getInstance().setPurchased(true);
				}
				break;
			}

			default: {
				break;
			}
		}
	}

	@Override
	public void onProductDetailsResponse(List<ProductDetails> list) {
		list.size();

		HashMap<String, ProductDetailsInfo> weekPriceDetailsMap = new HashMap<>();
		HashMap<String, ProductDetailsInfo> monthPriceDetailsMap = new HashMap<>();
		HashMap<String, ProductDetailsInfo> sixMonthPriceDetailsMap = new HashMap<>();
		HashMap<String, ProductDetailsInfo> twelveMonthPriceDetailsMap = new HashMap<>();

		// last product whose stored cheaper price details were kept
		ProductDetails lastProductDetails = null;

		Purchase oldPurchase;
		try {
			// A parse failure or a missing stored purchase leaves oldPurchase null, so every
			// product is treated as not purchased below.
			oldPurchase = getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), Purchase.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			oldPurchase = null;
		} catch (Throwable e) {
			e.printStackTrace();
			oldPurchase = null;
		}

		// getting purchase sku
		String purchaseSku = "";
		if (oldPurchase != null) {
			oldPurchase.a();
			// purchaseSku is filled only when the purchase has ids and e() is false; otherwise it
			// stays empty and no stored details are compared.
			if (oldPurchase.a().size() > 0 && !oldPurchase.e()) {
				for (String skuId : oldPurchase.a()) {
					if (skuId != null && skuId.length() > 0) {
						purchaseSku = skuId;
						break;
					}
				}
			}
		}

		if (list.size() > 0) {
			for (ProductDetails elem : list) {
				if (elem != null) {
					final String sku = elem.c;
					long productAvailablePrice = 0L;

					// The ad-free product's details are always overwritten, with no price
					// comparison.
					if (activeAdFreeId.equals(sku)) {
						ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
						skuDetails2.setAllValuesForInApp(elem);

						// Save life time price details
						AppPreferences preferences = AppPreferences.getInstance();
						String json = getGson().toJson(skuDetails2, ProductDetailsInfo.class);
						preferences.editor.putString("active_life_time_price_details", json);
						preferences.editor.commit();
					} else {
						if (activeWeeklyId.equals(sku)) {
							String logStr = " >>> onSkuDetailsResponse <<< : Week productDetails -> " + elem;

							// The price compared below is field b of the object from
							// ErrorUtils.getPriceInfo. It stays 0 when that returns null, and then
							// any stored value of 0 or more is replaced.
							ProductDetails.b disPrice = ErrorUtils.getPriceInfo(elem);
							if (disPrice != null) productAvailablePrice = disPrice.b;

							try {
								// save new details if this product is not the purchased one
								if (purchaseSku.isEmpty() || !activeWeeklyId.equals(purchaseSku)) {
									ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
									skuDetails2.setAllValuesForSubs(elem);
									getGson().toJson(skuDetails2);
									AppPreferences.getInstance().setActiveWeeklyPriceDetails(getGson().toJson(skuDetails2, ProductDetailsInfo.class));
									continue;
								}
								// For the purchased product, the stored details win only if their
								// price is strictly lower. For example, a stored 2990000 against a
								// new 3490000 keeps the stored entry and falls through to set
								// lastProductDetails. A new 2490000, or an equal price, overwrites
								// it.
								CoreProductDetails we = ErrorUtils.getCoreProductDetails(getGson().fromJson(AppPreferences.getInstance().getActiveWeeklyPriceDetails(), ProductDetailsInfo.class));
								// save new details if none are stored or the new price is not higher
								if (we == null || we.getPriceAmountMicros() >= productAvailablePrice) {
									ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
									skuDetails2.setAllValuesForSubs(elem);

									String toJson = " >>> onProductDetailsResponse <<< : coreProductDetails -> " + skuDetails2;
									AppPreferences.getInstance().setActiveWeeklyPriceDetails(getGson().toJson(skuDetails2, ProductDetailsInfo.class));
									continue;
								}
							} catch (Throwable e) {
								logPriceDetailsError(sku, e);
								continue;
							}
						} else if (activeMonthlyId.equals(sku)) {
							String logStr = " >>> onSkuDetailsResponse <<< : MONTH productDetails -> " + elem;

							ProductDetails.b disPrice = ErrorUtils.getPriceInfo(elem);
							if (disPrice != null) productAvailablePrice = disPrice.b;

							try {
								if (purchaseSku.isEmpty() || !activeMonthlyId.equals(purchaseSku)) {
									ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
									skuDetails2.setAllValuesForSubs(elem);
									getGson().toJson(skuDetails2);
									AppPreferences.getInstance().setActiveMonthlyPriceDetails(getGson().toJson(skuDetails2, ProductDetailsInfo.class));
									continue;
								}
								CoreProductDetails we = ErrorUtils.getCoreProductDetails(getGson().fromJson(AppPreferences.getInstance().getActiveMonthlyPriceDetails(), ProductDetailsInfo.class));
								if (we == null || we.getPriceAmountMicros() >= productAvailablePrice) {
									ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
									skuDetails2.setAllValuesForSubs(elem);

									String toJson = " >>> onProductDetailsResponse <<< : coreProductDetails -> " + skuDetails2;
									AppPreferences.getInstance().setActiveMonthlyPriceDetails(getGson().toJson(skuDetails2, ProductDetailsInfo.class));
									continue;
								}
							} catch (Throwable e) {
								logPriceDetailsError(sku, e);
								continue;
							}
						} else if (activeSixMonthId.equals(sku)) {
							ProductDetails.b disPrice = ErrorUtils.getPriceInfo(elem);
							if (disPrice != null) productAvailablePrice = disPrice.b;

							try {
								if (purchaseSku.isEmpty() || !activeSixMonthId.equals(purchaseSku)) {
									ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
									skuDetails2.setAllValuesForSubs(elem);
									AppPreferences.getInstance().setActiveSixMonthPriceDetails(getGson().toJson(skuDetails2, ProductDetailsInfo.class));
									continue;
								}
								CoreProductDetails we = ErrorUtils.getCoreProductDetails(getGson().fromJson(AppPreferences.getInstance().getActiveSixMonthPriceDetails(), ProductDetailsInfo.class));
								if (we == null || we.getPriceAmountMicros() >= productAvailablePrice) {
									ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
									skuDetails2.setAllValuesForSubs(elem);
									AppPreferences.getInstance().setActiveSixMonthPriceDetails(getGson().toJson(skuDetails2, ProductDetailsInfo.class));
									continue;
								}
							} catch (Throwable e) {
								logPriceDetailsError(sku, e);
								continue;
							}
						} else if (activeTwelveMonthId.equals(sku)) {
							ProductDetails.b disPrice = ErrorUtils.getPriceInfo(elem);
							if (disPrice != null) productAvailablePrice = disPrice.b;

							try {
								if (purchaseSku.isEmpty() || !activeTwelveMonthId.equals(purchaseSku)) {
									ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
									skuDetails2.setAllValuesForSubs(elem);
									AppPreferences.getInstance().setActiveTwelveMonthPriceDetails(getGson().toJson(skuDetails2, ProductDetailsInfo.class));
									continue;
								}
								CoreProductDetails we = ErrorUtils.getCoreProductDetails(getGson().fromJson(AppPreferences.getInstance().getActiveTwelveMonthPriceDetails(), ProductDetailsInfo.class));
								if (we == null || we.getPriceAmountMicros() >= productAvailablePrice) {
									ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
									skuDetails2.setAllValuesForSubs(elem);
									AppPreferences.getInstance().setActiveTwelveMonthPriceDetails(getGson().toJson(skuDetails2, ProductDetailsInfo.class));
									continue;
								}
							} catch (Throwable e) {
								logPriceDetailsError(sku, e);
								continue;
							}
						} else {
							// Inactive ids go into a per-period map keyed by id, which replaces
							// the stored JSON after the loop. Only ids returned in this response
							// end up in the saved map.
							if (isInactiveWeeklyId(sku)) {
								ProductDetails.b disPrice = ErrorUtils.getPriceInfo(elem);
								if (disPrice != null) productAvailablePrice = disPrice.b;

								for (String inactiveWeeklyId : inactiveWeeklyIds) {
									if (!inactiveWeeklyId.equals(sku)) {
										continue;
									}
									try {
										if (purchaseSku.isEmpty() || !inactiveWeeklyId.equals(purchaseSku)) {
											ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
											skuDetails2.setAllValuesForSubs(elem);
											weekPriceDetailsMap.put(inactiveWeeklyId, skuDetails2);
											break;
										}
										// With no stored weekly map, the new details are taken
										// without comparison.
										if (AppPreferences.getInstance().getInactiveWeeklyPriceDetails() == null
												|| AppPreferences.getInstance().getInactiveWeeklyPriceDetails().isEmpty()) {
											ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
											skuDetails2.setAllValuesForSubs(elem);
											weekPriceDetailsMap.put(inactiveWeeklyId, skuDetails2);
											break;
										}
										// Loads the stored map into the shared scratch map. A
										// parse failure, or a null result passed to putAll, throws
										// and is caught below, which leaves this id out of the
										// map.
										getSkuDetailsMap().putAll(getGson().fromJson(AppPreferences.getInstance().getInactiveWeeklyPriceDetails(), getSkuDetailsType()));
										if (skuDetailsMap == null || skuDetailsMap.size() <= 0 || !skuDetailsMap.containsKey(inactiveWeeklyId)) {
											ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
											skuDetails2.setAllValuesForSubs(elem);
											weekPriceDetailsMap.put(inactiveWeeklyId, skuDetails2);
											break;
										}
										// Same price rule as the active ids: the stored entry is
										// kept only when it is strictly cheaper, and keeping it
										// marks the product for the price change dialog.
										ProductDetailsInfo fromJson = skuDetailsMap.get(inactiveWeeklyId);
										CoreProductDetails we = ErrorUtils.getCoreProductDetails(fromJson);
										if (we == null || we.getPriceAmountMicros() >= productAvailablePrice) {
											ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
											skuDetails2.setAllValuesForSubs(elem);
											weekPriceDetailsMap.put(inactiveWeeklyId, skuDetails2);
											break;
										}
										// cheaper detail already there, keep it
										weekPriceDetailsMap.put(inactiveWeeklyId, fromJson);
										lastProductDetails = elem;
									} catch (Throwable e) {
										logPriceDetailsError(sku, e);
									}
									break;
								}
								weekPriceDetailsMap.size();
								inactiveWeeklyIds.size();
								continue;
							}
							// Same steps as the weekly branch, for the monthly inactive ids.
							if (isInactiveMonthlyId(sku)) {
								ProductDetails.b disPrice = ErrorUtils.getPriceInfo(elem);
								if (disPrice != null) productAvailablePrice = disPrice.b;

								for (String inactiveMonthlyId : inactiveMonthlyIds) {
									if (!inactiveMonthlyId.equals(sku)) {
										continue;
									}
									try {
										if (purchaseSku.isEmpty() || !inactiveMonthlyId.equals(purchaseSku)) {
											ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
											skuDetails2.setAllValuesForSubs(elem);
											monthPriceDetailsMap.put(inactiveMonthlyId, skuDetails2);
											break;
										}
										getSkuDetailsMap().putAll(getGson().fromJson(AppPreferences.getInstance().getInactiveMonthlyPriceDetails(), getSkuDetailsType()));
										if (skuDetailsMap == null || skuDetailsMap.size() <= 0 || !skuDetailsMap.containsKey(inactiveMonthlyId)) {
											ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
											skuDetails2.setAllValuesForSubs(elem);
											monthPriceDetailsMap.put(inactiveMonthlyId, skuDetails2);
											break;
										}
										ProductDetailsInfo fromJson = skuDetailsMap.get(inactiveMonthlyId);
										CoreProductDetails we = ErrorUtils.getCoreProductDetails(fromJson);
										if (we == null || we.getPriceAmountMicros() >= productAvailablePrice) {
											ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
											skuDetails2.setAllValuesForSubs(elem);
											monthPriceDetailsMap.put(inactiveMonthlyId, skuDetails2);
											break;
										}
										// cheaper detail already there, keep it
										monthPriceDetailsMap.put(inactiveMonthlyId, fromJson);
										lastProductDetails = elem;
									} catch (Throwable e) {
										logPriceDetailsError(sku, e);
									}
									break;
								}
								monthPriceDetailsMap.size();
								inactiveMonthlyIds.size();
								continue;
							}
							// Same steps as the weekly branch, for the six-month inactive ids.
							if (isInactiveSixMonthId(sku)) {
								ProductDetails.b disPrice = ErrorUtils.getPriceInfo(elem);
								if (disPrice != null) productAvailablePrice = disPrice.b;

								for (String inactiveSixMonthId : inactiveSixMonthIds) {
									if (!inactiveSixMonthId.equals(sku)) {
										continue;
									}
									try {
										if (purchaseSku.isEmpty() || !inactiveSixMonthId.equals(purchaseSku)) {
											ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
											skuDetails2.setAllValuesForSubs(elem);
											sixMonthPriceDetailsMap.put(inactiveSixMonthId, skuDetails2);
											break;
										}
										if (AppPreferences.getInstance().getInactiveSixMonthPriceDetails() == null
												|| AppPreferences.getInstance().getInactiveSixMonthPriceDetails().isEmpty()) {
											ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
											skuDetails2.setAllValuesForSubs(elem);
											sixMonthPriceDetailsMap.put(inactiveSixMonthId, skuDetails2);
											break;
										}
										getSkuDetailsMap().putAll(getGson().fromJson(AppPreferences.getInstance().getInactiveSixMonthPriceDetails(), getSkuDetailsType()));
										if (skuDetailsMap == null || skuDetailsMap.size() <= 0 || !skuDetailsMap.containsKey(inactiveSixMonthId)) {
											ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
											skuDetails2.setAllValuesForSubs(elem);
											sixMonthPriceDetailsMap.put(inactiveSixMonthId, skuDetails2);
											break;
										}
										ProductDetailsInfo fromJson = skuDetailsMap.get(inactiveSixMonthId);
										CoreProductDetails we = ErrorUtils.getCoreProductDetails(fromJson);
										if (we == null || we.getPriceAmountMicros() >= productAvailablePrice) {
											ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
											skuDetails2.setAllValuesForSubs(elem);
											sixMonthPriceDetailsMap.put(inactiveSixMonthId, skuDetails2);
											break;
										}
										// cheaper detail already there, keep it
										sixMonthPriceDetailsMap.put(inactiveSixMonthId, fromJson);
										lastProductDetails = elem;
									} catch (Throwable e) {
										logPriceDetailsError(sku, e);
									}
									break;
								}
								sixMonthPriceDetailsMap.size();
								inactiveSixMonthIds.size();
								continue;
							}
							// Same steps as the weekly branch, for the twelve-month inactive ids.
							if (isInactiveTwelveMonthId(sku)) {
								ProductDetails.b disPrice = ErrorUtils.getPriceInfo(elem);
								if (disPrice != null) productAvailablePrice = disPrice.b;

								for (String inactiveTwelveMonthId : inactiveTwelveMonthIds) {
									if (!inactiveTwelveMonthId.equals(sku)) {
										continue;
									}
									try {
										if (purchaseSku.isEmpty() || !inactiveTwelveMonthId.equals(purchaseSku)) {
											ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
											skuDetails2.setAllValuesForSubs(elem);
											twelveMonthPriceDetailsMap.put(inactiveTwelveMonthId, skuDetails2);
											break;
										}
										if (AppPreferences.getInstance().getInactiveTwelveMonthPriceDetails() == null
												|| AppPreferences.getInstance().getInactiveTwelveMonthPriceDetails().isEmpty()) {
											ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
											skuDetails2.setAllValuesForSubs(elem);
											twelveMonthPriceDetailsMap.put(inactiveTwelveMonthId, skuDetails2);
											break;
										}
										getSkuDetailsMap().putAll(getGson().fromJson(AppPreferences.getInstance().getInactiveTwelveMonthPriceDetails(), getSkuDetailsType()));
										if (skuDetailsMap == null || skuDetailsMap.size() <= 0 || !skuDetailsMap.containsKey(inactiveTwelveMonthId)) {
											ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
											skuDetails2.setAllValuesForSubs(elem);
											twelveMonthPriceDetailsMap.put(inactiveTwelveMonthId, skuDetails2);
											break;
										}
										ProductDetailsInfo fromJson = skuDetailsMap.get(inactiveTwelveMonthId);
										CoreProductDetails we = ErrorUtils.getCoreProductDetails(fromJson);
										if (we == null || we.getPriceAmountMicros() >= productAvailablePrice) {
											ProductDetailsInfo skuDetails2 = new ProductDetailsInfo();
											skuDetails2.setAllValuesForSubs(elem);
											twelveMonthPriceDetailsMap.put(inactiveTwelveMonthId, skuDetails2);
											break;
										}
										// cheaper detail already there, keep it
										twelveMonthPriceDetailsMap.put(inactiveTwelveMonthId, fromJson);
										lastProductDetails = elem;
									} catch (Throwable e) {
										logPriceDetailsError(sku, e);
									}
									break;
								}
								twelveMonthPriceDetailsMap.size();
								inactiveTwelveMonthIds.size();
							}
							// Ids that match no configured list are ignored.
							continue;
						}
						// stored details of the purchased product are cheaper, keep them
						lastProductDetails = elem;
					}
				}
			}

			// Update price details of inactive weekly ids
			if (hasInactiveWeekly() && weekPriceDetailsMap.size() > 0) {
				weekPriceDetailsMap.toString();
				String weeklyPriceDetails = getGson().toJson(weekPriceDetailsMap);
				AppPreferences preferences = AppPreferences.getInstance();
				preferences.editor.putString("inactive_weekly_price_details", weeklyPriceDetails);
				preferences.editor.commit();
			}

			// Update price details of inactive monthly ids
			if (hasInactiveMonthly() && monthPriceDetailsMap.size() > 0) {
				monthPriceDetailsMap.toString();
				String monthlyPriceDetails = getGson().toJson(monthPriceDetailsMap);
				AppPreferences preferences = AppPreferences.getInstance();
				preferences.editor.putString("inactive_monthly_price_details", monthlyPriceDetails);
				preferences.editor.commit();
			}

			// Update price details of inactive six month ids
			if (hasInactiveSixMonth() && sixMonthPriceDetailsMap.size() > 0) {
				sixMonthPriceDetailsMap.toString();
				String sixMonthlyPriceDetails = getGson().toJson(sixMonthPriceDetailsMap);
				AppPreferences preferences = AppPreferences.getInstance();
				preferences.editor.putString("inactive_six_months_price_details", sixMonthlyPriceDetails);
				preferences.editor.commit();
			}

			// Update price details of inactive twelve month ids
			if (hasInactiveTwelveMonth() && twelveMonthPriceDetailsMap.size() > 0) {
				twelveMonthPriceDetailsMap.toString();
				String twelveMonthlyPriceDetails = getGson().toJson(twelveMonthPriceDetailsMap);
				AppPreferences preferences = AppPreferences.getInstance();
				preferences.editor.putString("inactive_twelve_months_price_details", twelveMonthlyPriceDetails);
				preferences.editor.commit();
			}

			// The dialog must be shown on the UI thread, because this callback may arrive on
			// another thread.
			if (lastProductDetails != null) {
				if (ActivityUtil.isActivityValid(this)) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							BillingManager.getInstance().showPriceChangeDialog();
						}
					});
				}
			} else {
				BillingManager.getInstance().setProductsLoaded(false);
			}
		}
	}

	@Override
	public void onQueryPurchasesResponse(final List<Purchase> purchases) {
		if (ActivityUtil.isActivityValid(this)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					List<Purchase> list = purchases;
					if (list != null && list.size() > 0) {
						list.size();

						Purchase pendingPurchase = null;
						boolean hasPendingPurchase = false;
						boolean hasPurchased = false;

						for (int i = 0; i < list.size(); i++) {
							Purchase purchase = list.get(i);
							if (purchase != null) {
								// Any purchase with b() equal to 1 sets hasPurchased, even when
								// none of its ids match a configured product. In that case nothing
								// is saved, but nothing is cleared either.
								if (purchase.b() == 1) {
									purchase.a();
									if (purchase.a().size() > 0) {
										List<String> purchaseIds = purchase.a();
										purchaseIds.toString();

										for (String purchaseId : purchaseIds) {
											if (purchaseId != null && !purchaseId.isEmpty()) {
												if (activeAdFreeId.equals(purchaseId)) {
													// Only the ad-free id passes true; all subscription
													// ids pass false. savePurchase sets the purchased
													// flag either way.
													savePurchase(purchase, true);
												} else if (activeWeeklyId.equals(purchaseId)) {
													savePurchase(purchase, false);
												} else if (activeMonthlyId.equals(purchaseId)) {
													savePurchase(purchase, false);
												} else if (activeSixMonthId.equals(purchaseId)) {
													savePurchase(purchase, false);
												} else if (activeTwelveMonthId.equals(purchaseId)) {
													savePurchase(purchase, false);
												} else if (isInactiveWeeklyId(purchaseId)) {
													for (String inactiveWeeklyId : inactiveWeeklyIds) {
														if (inactiveWeeklyId.equals(purchaseId)) {
															savePurchase(purchase, false);
															break;
														}
													}
												} else if (isInactiveMonthlyId(purchaseId)) {
													for (String inactiveMonthlyId : inactiveMonthlyIds) {
														if (inactiveMonthlyId.equals(purchaseId)) {
															savePurchase(purchase, false);
															break;
														}
													}
												} else if (isInactiveSixMonthId(purchaseId)) {
													for (String inactiveSixMonthId : inactiveSixMonthIds) {
														if (inactiveSixMonthId.equals(purchaseId)) {
															savePurchase(purchase, false);
															break;
														}
													}
												} else if (isInactiveTwelveMonthId(purchaseId)) {
													for (String inactiveTwelveMonthId : inactiveTwelveMonthIds) {
														if (inactiveTwelveMonthId.equals(purchaseId)) {
															savePurchase(purchase, false);
															break;
														}
													}
												}
											}
										}
									}
									hasPurchased = true;
								} else if (purchase.b() == 2) {
									pendingPurchase = purchase;
									hasPendingPurchase = true;
								} else {
									purchase.b();
								}
							}
						}

						// Only the last matching purchase in list order reaches the dialog.
						if (hasPendingPurchase && pendingPurchase != null) {
							BillingManager.getInstance().showManageSubscriptionDialog(pendingPurchase);
						}

						if (!hasPurchased) {
							// no purchased item found, remove stored purchase details
							clearPurchaseDetails();
						}
					} else {
						clearPurchaseDetails();
					}

					// Set this only one time after query for subscribes and in apps
					if (!purchasesChecked) {
						purchasesChecked = true;

						BillingManager billingManager = BillingManager.getInstance();
						billingManager.purchasesQueried = true;
						if (!billingManager.isReady()) {
							billingManager.retryConnection(true, BillingManager.BillingStatus.NONE);
						} else if (BillingManager.isContextAlive(billingManager.activity)) {
							// show in-app messages
							HashSet<Integer> categoryIds = new HashSet<>();
							// The request carries a single category id, 2.
							categoryIds.add(2);
							ArrayList<Integer> categoryIdList = new ArrayList<>(Collections.unmodifiableList(new ArrayList<>(categoryIds)));
							BillingClient billingClient = billingManager.billingClient;
							Activity billingActivity = billingManager.activity;
							InAppMessageListener inAppMessageListener = new InAppMessageListener(billingManager);

							BillingClientImpl impl = (BillingClientImpl) billingClient;
							// A client for which b() is false, or o is false, logs the reason
							// under the BillingClient tag and sends no request.
							if (!impl.b()) {
								zzb.zzj("BillingClient", "Service disconnected.");
								BillingResult result = BillingResults.SERVICE_DISCONNECTED;
							} else if (!impl.o) {
								zzb.zzj("BillingClient", "Current client doesn't support showing in-app messages.");
								BillingResult result = BillingResults.FEATURE_NOT_SUPPORTED;
							} else {
								// The payload carries the content view's window token, its
								// on-screen bounds, the string in impl.b and the category list. It
								// is handed to impl.j inside an InAppMessageRunnable, together
								// with 5000 and impl.c.
								View rootView = billingActivity.findViewById(android.R.id.content);
								IBinder windowToken = rootView.getWindowToken();
								Rect globalVisibleRect = new Rect();
								rootView.getGlobalVisibleRect(globalVisibleRect);
								Bundle payLoad = new Bundle();
								payLoad.putBinder("KEY_WINDOW_TOKEN", windowToken);
								payLoad.putInt("KEY_DIMEN_LEFT", globalVisibleRect.left);
								payLoad.putInt("KEY_DIMEN_TOP", globalVisibleRect.top);
								payLoad.putInt("KEY_DIMEN_RIGHT", globalVisibleRect.right);
								payLoad.putInt("KEY_DIMEN_BOTTOM", globalVisibleRect.bottom);
								payLoad.putString("playBillingLibraryVersion", impl.b);
								payLoad.putIntegerArrayList("KEY_CATEGORY_IDS", categoryIdList);
								BillingFlowCallback callback = new BillingFlowCallback(impl.c, inAppMessageListener);
								impl.j(
										new InAppMessageRunnable(impl, payLoad, billingActivity, callback),
										5000L,
										null,
										impl.c);
								BillingResult result = BillingResults.OK;
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Estimates expiry without the store: the period of the matching id is added to the given
	 * time, and the result is active when that expiry is not before now. For example, a weekly
	 * purchase made 6 days ago is active and one made 8 days ago is not. Calendar.add clamps the
	 * day, so a monthly purchase made on the 31st expires on the last day of a shorter next month.
	 * A null or zero time, an empty id, or an id found in no list returns FALSE, never null.
	 */
	public final Boolean isSubscriptionActive(Long purchaseTime, String productId) {
		if (purchaseTime != null && purchaseTime.longValue() != 0L && productId != null && !productId.equals("")) {
			Date purchaseDate = new Date(purchaseTime.longValue());
			Date now = new Date();
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(purchaseDate);

			if (productId.equals(activeWeeklyId)) {
				calendar.add(Calendar.WEEK_OF_YEAR, 1);
				Date expiryDate = calendar.getTime();
				// The formatted string is discarded; only the Date comparison decides the result.
				format.format(expiryDate);
				return !expiryDate.before(now);
			}
			if (productId.equals(activeMonthlyId)) {
				calendar.add(Calendar.MONTH, 1);
				Date expiryDate = calendar.getTime();
				format.format(expiryDate);
				return !expiryDate.before(now);
			}
			if (productId.equals(activeSixMonthId)) {
				calendar.add(Calendar.MONTH, 6);
				Date expiryDate = calendar.getTime();
				format.format(expiryDate);
				return !expiryDate.before(now);
			}
			if (productId.equals(activeTwelveMonthId)) {
				calendar.add(Calendar.YEAR, 1);
				Date expiryDate = calendar.getTime();
				format.format(expiryDate);
				return !expiryDate.before(now);
			}

			boolean active = false;
			// Inactive ids use the same period as their list's active id.
			if (isInactiveWeeklyId(productId)) {
				for (String id : inactiveWeeklyIds) {
					if (!productId.equals(id)) {
						continue;
					}
					calendar.add(Calendar.WEEK_OF_YEAR, 1);
					Date expiryDate = calendar.getTime();
					format.format(expiryDate);
					active = !expiryDate.before(now);
					break;
				}
				return active;
			}
			if (isInactiveMonthlyId(productId)) {
				for (String id : inactiveMonthlyIds) {
					if (!productId.equals(id)) {
						continue;
					}
					calendar.add(Calendar.MONTH, 1);
					Date expiryDate = calendar.getTime();
					format.format(expiryDate);
					active = !expiryDate.before(now);
					break;
				}
				return active;
			}
			if (isInactiveSixMonthId(productId)) {
				for (String id : inactiveSixMonthIds) {
					if (!productId.equals(id)) {
						continue;
					}
					calendar.add(Calendar.MONTH, 6);
					Date expiryDate = calendar.getTime();
					format.format(expiryDate);
					active = !expiryDate.before(now);
					break;
				}
				return active;
			}
			if (isInactiveTwelveMonthId(productId)) {
				for (String id : inactiveTwelveMonthIds) {
					if (!productId.equals(id)) {
						continue;
					}
					calendar.add(Calendar.YEAR, 1);
					Date expiryDate = calendar.getTime();
					format.format(expiryDate);
					active = !expiryDate.before(now);
					break;
				}
				return active;
			}
			return Boolean.FALSE;
		}
		return Boolean.FALSE;
	}

	public void showCardClickAd() {
		// Purchased users skip the ad and get the page action at once. Otherwise the interstitial
		// is shown, and the action runs later from onAdClosed or onAdFlowFinished. Nothing happens
		// when the activity is no longer valid.
		if (AppPreferences.getInstance().isPurchased()) {
			triggerCurrentPageAction();
			return;
		}
		if (ActivityUtil.isActivityValid(this)) {
			AdManager.getInstance().showInterstitialAd(this, this, InterstitialAdManager.AdTrigger.CARD_CLICK, true);
		}
	}

	/**
	 * Empties the stored purchase JSON and commits synchronously before clearing the flag, so
	 * later reads of both agree.
	 */
	public final void clearPurchaseDetails() {
		AppPreferences preferences = AppPreferences.getInstance();
		preferences.editor.putString("purchased_detail", "");
		preferences.editor.commit();
		AppPreferences.getInstance().setPurchased(false);
	}

	/**
	 * Stores the whole Purchase as Gson JSON. onQueryPurchasesFailed and onProductDetailsResponse
	 * parse that JSON back into a Purchase, so the field layout must survive a round trip. Both
	 * branches set the purchased flag.
	 */
	public final void savePurchase(Purchase purchase, boolean isInAppType) {
		String purchaseJson = purchase.a;
		if (purchaseJson != null) {
			purchaseJson.isEmpty();
		}

		AppPreferences.getInstance().setPurchasedDetail(getGson().toJson(purchase));

		if (isInAppType) {
			AppPreferences.getInstance().setPurchased(true);
		} else {
			AppPreferences.getInstance().setPurchased(true);
		}
	}

	/**
	 * Anchored to the settings button. It is skipped when that button is missing, the activity is
	 * no longer valid, or the text is null or empty. A failure while showing it is only printed.
	 */
	public final void showSnackbar(String message) {
		try {
			if (settingsButton != null && ActivityUtil.isActivityValid(this) && message != null && !message.isEmpty()) {
				Snackbar.make(settingsButton, message, Snackbar.LENGTH_SHORT).show();
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Sends a Crashlytics report with the exception message and the stored price JSON for the
	 * product's period. For inactive ids, it looks up just that id's entry in the stored map. An
	 * id in no list is reported with only the bare "Price Details of" label. The report always
	 * uses error code -1.
	 */
	public final void logPriceDetailsError(String productId, Throwable throwable) {
		String crashReport = TextUtil.builder("Query Inventory getting a crash while parsing Json from session.\n --Crash Report: ")
				.append(throwable.getMessage()).toString();
		String appName = this.appName;
		String priceDetails = "Price Details of";

		if (activeWeeklyId.equals(productId)) {
			priceDetails = "Price Details of".concat(" WEEK : ").concat(AppPreferences.getInstance().getActiveWeeklyPriceDetails());
		} else if (activeMonthlyId.equals(productId)) {
			priceDetails = "Price Details of".concat(" MONTH : ").concat(AppPreferences.getInstance().getActiveMonthlyPriceDetails());
		} else if (activeSixMonthId.equals(productId)) {
			priceDetails = "Price Details of".concat(" SIX_MONTH : ").concat(AppPreferences.getInstance().getActiveSixMonthPriceDetails());
		} else if (activeTwelveMonthId.equals(productId)) {
			priceDetails = "Price Details of".concat(" TWELVE_MONTH : ").concat(AppPreferences.getInstance().getActiveTwelveMonthPriceDetails());
		} else if (isInactiveWeeklyId(productId)) {
			for (String id : inactiveWeeklyIds) {
				if (id.equals(productId)) {
					// Reuses the shared scratch map, which clears any entries left by an earlier
					// lookup.
					getSkuDetailsMap().putAll(getGson().fromJson(AppPreferences.getInstance().getInactiveWeeklyPriceDetails(), getSkuDetailsType()));
					if (skuDetailsMap != null && skuDetailsMap.size() > 0 && skuDetailsMap.containsKey(id)) {
						ProductDetailsInfo details = skuDetailsMap.get(id);
						priceDetails = "Price Details of".concat(" INACTIVE_MONTH_1 : ").concat(getGson().toJson(details));
					}
					break;
				}
			}
		} else if (isInactiveMonthlyId(productId)) {
			for (String id : inactiveMonthlyIds) {
				if (id.equals(productId)) {
					getSkuDetailsMap().putAll(getGson().fromJson(AppPreferences.getInstance().getInactiveMonthlyPriceDetails(), getSkuDetailsType()));
					if (skuDetailsMap != null && skuDetailsMap.size() > 0 && skuDetailsMap.containsKey(id)) {
						ProductDetailsInfo details = skuDetailsMap.get(id);
						priceDetails = "Price Details of".concat(" INACTIVE_MONTH_1 : ").concat(getGson().toJson(details));
					}
					break;
				}
			}
		} else if (isInactiveSixMonthId(productId)) {
			for (String id : inactiveSixMonthIds) {
				if (id.equals(productId)) {
					getSkuDetailsMap().putAll(getGson().fromJson(AppPreferences.getInstance().getInactiveSixMonthPriceDetails(), getSkuDetailsType()));
					if (skuDetailsMap != null && skuDetailsMap.size() > 0 && skuDetailsMap.containsKey(id)) {
						ProductDetailsInfo details = skuDetailsMap.get(id);
						priceDetails = "Price Details of".concat(" INACTIVE_MONTH_6 : ").concat(getGson().toJson(details));
					}
					break;
				}
			}
		} else if (isInactiveTwelveMonthId(productId)) {
			for (String id : inactiveTwelveMonthIds) {
				if (id.equals(productId)) {
					getSkuDetailsMap().putAll(getGson().fromJson(AppPreferences.getInstance().getInactiveTwelveMonthPriceDetails(), getSkuDetailsType()));
					if (skuDetailsMap != null && skuDetailsMap.size() > 0 && skuDetailsMap.containsKey(id)) {
						ProductDetailsInfo details = skuDetailsMap.get(id);
						priceDetails = "Price Details of".concat(" INACTIVE_MONTH_12 : ").concat(getGson().toJson(details));
					}
					break;
				}
			}
		}

		String exceptionMessage = ActivityUtil.getErrorReport("InAppBilling", "Query Inventory", "onSkuDetailsResponse()", crashReport, -1, appName, priceDetails);
		if (FirebaseCrashlytics.getInstance() != null) {
			FirebaseCrashlytics.getInstance().recordException(new Exception(exceptionMessage));
		}
	}

	// Runs the pending action of the current page
	public final void triggerCurrentPageAction() {
		mainPager.getCurrentItem();
		if (pagerAdapter != null && mainPager != null) {
			// Index 0 opens the Featured tab's selected item and index 2 opens the selected
			// design. Index 1 does nothing. The casts rely on primaryFragment matching the page
			// order set in setupViewPager.
			int currentItem = mainPager.getCurrentItem();
			if (currentItem != 0) {
				if (currentItem == 2) {
					MyDesignsFragment designsFragment = (MyDesignsFragment) pagerAdapter.primaryFragment;
					if (designsFragment != null) {
						designsFragment.openSelectedDesign();
					}
				}
			} else {
				FeaturedFragment primaryFragment = (FeaturedFragment) pagerAdapter.primaryFragment;
				if (primaryFragment != null) {
					ItemData itemModel = primaryFragment.selectedItem;
					if (itemModel != null) {
						// An item whose offline flag is 1 is opened from its own JSON with the
						// arguments 1 and 0. Any other item is opened by its JSON id, with 0 and
						// an empty string. Both pass the sample image.
						if (itemModel.getIsOffline().intValue() == 1) {
							primaryFragment.openTemplate(1, 0, new Gson().toJson(primaryFragment.selectedItem, ItemData.class), primaryFragment.selectedItem.getSampleImg());
						} else {
							primaryFragment.openTemplate(0, primaryFragment.selectedItem.getJsonId(), "", primaryFragment.selectedItem.getSampleImg());
						}
					}
				}
			}
		}
	}
}
