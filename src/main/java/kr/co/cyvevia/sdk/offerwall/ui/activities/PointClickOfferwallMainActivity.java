/*
 * Hosts the offerwall screen. onCreate reads the placement, picker, title and tab-visibility
 * extras, binds the views, registers this instance in ApiHolder, and asks the activity-scoped
 * PointClickViewModel for media info, which is observed through ResultObserver for the activity's
 * lifetime. setupAdMode chooses between two layouts: a tabbed ViewPager of ad-list pages, built by
 * setupTabs, or a single full-screen interstitial pager. The static requestAdJoin reaches the live
 * instance through ApiHolder.mainActivity, so onCreate must have run first. onDestroy detaches and
 * disposes the repository's shared subscriptions and releases the ButterKnife bindings.
 */
package kr.co.cyvevia.sdk.offerwall.ui.activities;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import adapters.AdListPagerAdapter;
import adapters.InterstitialAdPagerAdapter;

import api.ApiHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import collections.ObjectSet;

import com.google.android.gms.internal.ads.a2;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import kr.co.cyvevia.sdk.offerwall.core.consts.OFFERWALL_DISPLAY_KIND;
import kr.co.cyvevia.sdk.offerwall.core.consts.PARAM_AD_KIND;
import kr.co.cyvevia.sdk.offerwall.core.consts.REQUEST_KIND;
import kr.co.cyvevia.sdk.offerwall.core.models.PointClickViewModel;
import kr.co.raltalin.videoplayer.R;

import listeners.RewardPointAnimationListener;
import listeners.InterstitialAdListObserver;
import listeners.JoinResultObserver;
import listeners.MenuItemClickListener;
import listeners.MessageRunnable;
import listeners.MoreClickListener;
import listeners.PrivacyCheckRunnable;
import listeners.TabSelectedListener;

import reactive.Subscription;
import reactive.SubscriptionGroup;

import repo.PointClickAdInfoRepo;
import repo.ResultObserver;

public class PointClickOfferwallMainActivity extends AppCompatActivity {

	// Java Members
	public static boolean isDebuggable = true;
	/**
	 * These three are read from the launching intent in onCreate and are null when the extra is
	 * absent.
	 */
	public String placementUid;
	public String pickerUid;
	public String mainTitle;
	/**
	 * Defaults to true when the intent carries no such extra. setupTabs uses it to choose between
	 * three visible tabs and a hidden two-tab strip.
	 */
	public boolean adTypeTabVisible;
	/**
	 * This class assigns it only in setupAdMode's default branch, which forces CARD_MODE before
	 * the tabs are built. setupTabs hands it to the list adapter.
	 */
	public OFFERWALL_DISPLAY_KIND displayKind;

	// UI Members
	public Unbinder unbinder;
	@BindView(R.id.tv_action_bar_main_title)
	@SuppressLint("NonConstantResourceId")
	public TextView tvActionBarMainTitle;
	@BindView(R.id.tb_action_bar_main_title)
	@SuppressLint("NonConstantResourceId")
	public Toolbar toolbarActionMainTitle;
	@BindView(R.id.tv_total_available_reward_point_value)
	@SuppressLint("NonConstantResourceId")
	public TextView tvTotalAvailableRewardPointValue;
	@BindView(R.id.tv_total_available_reward_point_unit)
	@SuppressLint("NonConstantResourceId")
	public TextView tvTotalAvailableRewardPointUnit;
	@BindView(R.id.btn_move_to_more)
	@SuppressLint("NonConstantResourceId")
	public ImageButton btnMoveToMore;
	@BindView(R.id.vp_ad_list)
	@SuppressLint("NonConstantResourceId")
	public ViewPager vpAdList;
	@BindView(R.id.tl_ad_type)
	@SuppressLint("NonConstantResourceId")
	public TabLayout tlAdType;
	@BindView(R.id.rl_fullscreen_area)
	@SuppressLint("NonConstantResourceId")
	public RelativeLayout rlFullscreenArea;
	@BindView(R.id.rl_tab_area)
	@SuppressLint("NonConstantResourceId")
	public RelativeLayout rlTabArea;
	@BindView(R.id.vp_ad_list_interstitial)
	@SuppressLint("NonConstantResourceId")
	public ViewPager vpAdListInterstitial;
	@BindView(R.id.tv_error_message)
	@SuppressLint("NonConstantResourceId")
	public TextView tvErrorMessage;

	// Miscellaneous Members
	public final DecimalFormat numberFormat = new DecimalFormat("#,###");
	/**
	 * Created by setupTabs and by setupAdMode's interstitial branch, and null until the matching
	 * mode is set up.
	 */
	public AdListPagerAdapter adListAdapter;
	public InterstitialAdPagerAdapter interstitialAdapter;
	/**
	 * Gates redirectToSplashIfNewDay. It is false by default and is never set in this class.
	 */
	public boolean shouldShowSplash;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before ButterKnife.bind, which looks up the annotated views in
		// it.
		setContentView(R.layout.activity_pointclick_offerwall_main);
		// The holder is created once and reused by later instances, so it exists before the code
		// below reads ApiHolder's static members.
		if (ApiHolder.instance == null) {
			ApiHolder.instance = new ApiHolder(this);
		}
		// Publishes this instance so that the static requestAdJoin and setupAdMode's list request
		// can reach it. The most recently created activity replaces any earlier one.
		ApiHolder.mainActivity = this;

		// Overwrites the static default of true with the app's manifest debuggable flag.
		isDebuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

		unbinder = ButterKnife.bind(this);

		// Runs with showImmediately false. If the agreement flag is unset, it posts the privacy
		// prompt to the UI thread.
		checkPrivacyPolicyAgreed(false);

		placementUid = getIntent().getStringExtra("placement_uid");
		pickerUid = getIntent().getStringExtra("picker_uid");
		mainTitle = getIntent().getStringExtra("main_title");
		adTypeTabVisible = getIntent().getBooleanExtra("is_ad_type_tab_visible", true);

		a2.q(getClass().getName() + ":placement_uid=" + placementUid + ", picker_uid=" + pickerUid + ", main_title=" + mainTitle + ", is_ad_type_tab_visible=" + adTypeTabVisible);

		tvActionBarMainTitle.setText(mainTitle);

		// The toolbar becomes the action bar, so getSupportActionBar returns it. Its own title is
		// hidden in favour of the custom title view, and a back arrow is shown.
		setSupportActionBar(toolbarActionMainTitle);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(R.drawable.ic_action_back);
		}

		btnMoveToMore.setOnClickListener(new MoreClickListener(this, 0));

		// The ViewModel is scoped to this activity, so requestAdJoin and setupAdMode get the same
		// instance. The result is observed with this activity as lifecycle owner.
		new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PointClickViewModel.class).getMediaInfo(REQUEST_KIND.BASIC_GET_MEDIA_INFO, ApiHolder.getMediaKey(), placementUid).observe(this, new ResultObserver(this, 2));

	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// Only the first item of the inflated menu gets a click listener, and getItem throws if
		// the menu is empty.
		menu.getItem(0).setOnMenuItemClickListener(new MenuItemClickListener(this));
		return true;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		a2.q("PointClick Offerwall service finished.");

		// The repository singleton's subscription group is shared. Its resource set is taken under
		// the group's lock so that only one caller receives it, and it is then disposed.
		SubscriptionGroup PointClickAdListManager = PointClickAdInfoRepo.getInstance().subscriptions;
		if (PointClickAdListManager != null && !PointClickAdListManager.disposed) {
			ObjectSet<Subscription> extensibleObserver = null;
			boolean cleared = false;
			synchronized (PointClickAdListManager) {
				// Checked again inside the lock because disposed may have changed since the
				// unsynchronized check above.
				if (!PointClickAdListManager.disposed) {
					extensibleObserver = PointClickAdListManager.resources;
					PointClickAdListManager.resources = null;
					cleared = true;
				}
			}

			// Dispose outside the lock
			if (cleared) {
				SubscriptionGroup.disposeAll(extensibleObserver);
			}

			a2.q("All of Observer objects subscribed were disposed successfully.");
		}

		// After unbind, every annotated view field is null.
		if (unbinder != null) {
			unbinder.unbind();

			a2.q("ButterKnife unbinded successfully.");
		}
	}

	@Override
	public final void onBackPressed() {
		// Finishes directly instead of running the default back handling.
		super.finish();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the up arrow enabled in onCreate, and it closes the screen just
		// like back.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Reaches the activity through ApiHolder.mainActivity, so onCreate must have set it; a null
	 * holder throws here. The join result goes to JoinResultObserver along with the caller's
	 * context, the ad media account and the activity.
	 */
	public static void requestAdJoin(Context context, REQUEST_KIND kind, String uuid, String adMediaAccount) {
		final PointClickOfferwallMainActivity mainActivity = ApiHolder.mainActivity;
		PointClickViewModel viewModel = new ViewModelProvider(mainActivity, new ViewModelProvider.NewInstanceFactory()).get(PointClickViewModel.class);
		viewModel
				.confirmAdJoin(kind, ApiHolder.getMediaKey(), mainActivity.placementUid, adMediaAccount, ApiHolder.getUserKey(), uuid, ApiHolder.getDeviceKey())
				.observe(mainActivity, new JoinResultObserver(context, adMediaAccount, mainActivity));
	}

	/**
	 * BANNER_MODE and CARD_MODE build the tabs with displayKind unchanged. Any other kind except
	 * INTERSTITIAL_MODE is first coerced to CARD_MODE. Interstitial mode hides the tab area, shows
	 * the full-screen pager and requests a single list.
	 */
	public final void setupAdMode(OFFERWALL_DISPLAY_KIND kind) {
		switch (kind) {
			case BANNER_MODE:
			case CARD_MODE:
				setupTabs();
				break;
			case INTERSTITIAL_MODE:
				rlTabArea.setVisibility(View.GONE);
				rlFullscreenArea.setVisibility(View.VISIBLE);

				interstitialAdapter = new InterstitialAdPagerAdapter(this, vpAdListInterstitial);
				// The kind is fixed to ALL, so the switch below always selects
				// BASIC_GET_LIST_AOS_ALL. The other cases keep the mapping from ad kind to request
				// kind.
				PARAM_AD_KIND paramKind = PARAM_AD_KIND.ALL;
				// Emptied before the request so the adapter starts with no earlier items.
				interstitialAdapter.items.clear();

				REQUEST_KIND requestKind = null;
				switch (paramKind) {
					case ALL: requestKind = REQUEST_KIND.BASIC_GET_LIST_AOS_ALL; break;
					case PARTICIPATE: requestKind = REQUEST_KIND.BASIC_GET_LIST_AOS_PARTICIPATE; break;
					case SHOPPING: requestKind = REQUEST_KIND.BASIC_GET_LIST_AOS_SHOPPING; break;
					case CPI: requestKind = REQUEST_KIND.BASIC_GET_LIST_AOS_CPI; break;
					case CPE: requestKind = REQUEST_KIND.BASIC_GET_LIST_AOS_CPE; break;
					case CPA: requestKind = REQUEST_KIND.BASIC_GET_LIST_AOS_CPA; break;
				}
				// The list is requested with the placement and picker stored on
				// ApiHolder.mainActivity, which onCreate set to this instance.
				// InterstitialAdListObserver receives the result.
				new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PointClickViewModel.class)
						.getAdList(requestKind, ApiHolder.getMediaKey(), ApiHolder.mainActivity.placementUid, ApiHolder.getUserKey(), ApiHolder.mainActivity.pickerUid, ApiHolder.getDeviceKey())
						.observe(this, new InterstitialAdListObserver(this, paramKind));

				vpAdListInterstitial.setAdapter(interstitialAdapter);
				break;
			default:
				displayKind = OFFERWALL_DISPLAY_KIND.CARD_MODE;
				setupTabs();
				break;
		}
	}

	/**
	 * The tab count decides how many list pages the adapter creates. With adTypeTabVisible set,
	 * ALL, PARTICIPATE and SHOPPING give 3 pages. Otherwise two ALL tabs are added and the strip
	 * is hidden, giving 2.
	 */
	public final void setupTabs() {
		rlFullscreenArea.setVisibility(View.GONE);
		rlTabArea.setVisibility(View.VISIBLE);

		tlAdType.addTab(tlAdType.newTab().setText(PARAM_AD_KIND.ALL.getKindName()));
		if (adTypeTabVisible) {
			tlAdType.addTab(tlAdType.newTab().setText(PARAM_AD_KIND.PARTICIPATE.getKindName()));
			tlAdType.addTab(tlAdType.newTab().setText(PARAM_AD_KIND.SHOPPING.getKindName()));

			tlAdType.setTabGravity(TabLayout.GRAVITY_FILL);
		} else {
			tlAdType.addTab(tlAdType.newTab().setText(PARAM_AD_KIND.ALL.getKindName()));
			tlAdType.setVisibility(View.GONE);
		}

		adListAdapter = new AdListPagerAdapter(getSupportFragmentManager(), tlAdType.getTabCount(), displayKind);
		vpAdList.setAdapter(adListAdapter);
		// Swiping the pager moves the tab indicator, while tab selections go to
		// TabSelectedListener.
		vpAdList.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlAdType));
		tlAdType.addOnTabSelectedListener(new TabSelectedListener(this));
	}

	/**
	 * Opens the splash over this activity when the stored day of month differs from today's. For
	 * example, a stored "14" on the 15th gives 1 and redirects, and a stored "31" on the 1st gives
	 * -30, which also redirects. The default "0" differs from every day from 1 to 31. A stored
	 * value that is not an integer makes parseInt throw.
	 */
	public final void redirectToSplashIfNewDay() {
		if (!shouldShowSplash) return;

		long now = System.currentTimeMillis();
		Date date = new Date(now);

		// Uses the default locale and time zone.
		SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

		String prefTodayDate = ApiHolder.PrefManager.getString(ApiHolder.context.getResources().getString(R.string.str_property_today_date), "0");
		int differenceDays = Integer.parseInt(dayFormat.format(date)) - Integer.parseInt(prefTodayDate);

		if (differenceDays != 0) {
			Intent intent = new Intent(this, PointClickSplashActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
		}
	}

	/**
	 * Animates from 0 to targetValue over one second, passing each frame's value to
	 * RewardPointAnimationListener along with availablePoint. For example, a targetValue of 1200
	 * yields values rising from 0.0 to 1200.0.
	 */
	public final void animateRewardPoint(String availablePoint, long targetValue) {
		final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, targetValue);
		animator.addUpdateListener(new RewardPointAnimationListener(this, availablePoint));
		animator.setDuration(1000);
		animator.start();
	}

	/**
	 * Can be called from any thread: runOnUiThread posts the runnable to the UI thread, or runs it
	 * at once when already on that thread.
	 */
	public final void showMessageOnUiThread(Context context, String message) {
		runOnUiThread(new MessageRunnable(this, context, message, 0));
	}

	/**
	 * Returns true after posting the privacy prompt when the agreement flag is unset or false.
	 * Returns false, doing nothing, once the user has agreed.
	 */
	public final boolean checkPrivacyPolicyAgreed(boolean showImmediately) {
		if (!ApiHolder.PrefManager.getBoolean(ApiHolder.context.getResources().getString(R.string.str_privacy_policy_agree), false)) {
			runOnUiThread(new PrivacyCheckRunnable(0, this, showImmediately));
			return true;
		}
		return false;
	}

}
