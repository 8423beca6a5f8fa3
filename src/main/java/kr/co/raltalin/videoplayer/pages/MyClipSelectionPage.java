/*
 * Shows a logged-in user's saved programs as up to four category tabs in a ViewPager, with a
 * saved-count label in the toolbar. onCreate binds views, reads the locally stored programs for
 * the user's ci into currentIds/lastIds, and requests the program list. Handler message codes
 * drive later steps: 5306 builds the pager from the cached response, 5307/5308 show retry dialogs,
 * and 5305 then 5302 close the page. updateIndexText registers a ContentObserver that keeps the
 * count label current; onDestroy unregisters it.
 */
package kr.co.raltalin.videoplayer.pages;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.datatype.MediaProgramType;
import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.media.MediaProgram;

import adapter.MyClipPagerAdapter;

import analytics.AnalyticsTracker;

import request.RequestManager;
import request.RequestTags;

import logging.Logger;

import login.LoginManager;

import provider.ProgramsHelper;
import qe.ProgramsContract;

import base.BaseActivity;
import ui.ProgramRequestCallback;
import ui.PendingCallback;
import ui.RetryAction;
import ui.CloseAction;
import ui.UpdateRetryAction;
import ui.UpdateCloseAction;


import util.LocaleUtil;

public class MyClipSelectionPage extends BaseActivity
		implements View.OnClickListener, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

	public static final int DEFAULT_INDEX = 0;

	/**
	 * No tab or page callback does anything here; tabs are linked to pages by setupWithViewPager
	 * in adjustTabSpacing.
	 */
	@Override
	public final void onTabSelected(TabLayout.Tab tab) {

	}

	@Override
	public final void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public final void onTabReselected(TabLayout.Tab tab) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {

	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	/**
	 * View references are null until bindViews runs from onCreate; the message handlers and
	 * showInvalidLogin dereference them directly.
	 */
	public Toolbar toolbar;
	public TextView barIndexText;
	public TabLayout tabLayout;
	public ViewPager viewPager;
	public ContentLoadingProgressBar loadingProgressBar;
	public RelativeLayout invalidLoginLayout;
	public TextView invalidLoginText;
	public RelativeLayout loginButtonLayout;

	/**
	 * Replaced with a new adapter on every 5306 update message.
	 */
	public MyClipPagerAdapter pagerAdapter;

	/**
	 * Created on the first requestPrograms call and reused for every later program request.
	 */
	public ProgramRequestCallback programCallback;
	public PendingCallback pendingCallback;

	/**
	 * Registered at most once, by the first updateIndexText call made while logged in; onDestroy
	 * unregisters it and sets it back to null.
	 */
	public ProgramObserver programObserver;

	/**
	 * Comma-joined ids of the stored programs; onCreate and a successful login both set the two
	 * fields to the same value, and both are "" when logged out or nothing is stored.
	 */
	public String currentIds = "";
	public String lastIds = "";

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		// All setup sits in one try, so an exception is only logged and the activity stays open,
		// partly built.
		try {
			Uri intentUri = intent.getData();
			if (intentUri != null) {

				String query = intentUri.getQuery();

				// The raw query is substring-checked before the parameter is read, and the value
				// is only logged.
				if (null != query && query.contains("from")) {
					String from = intentUri.getQueryParameter("from");
					Logger.debugFormat("++ from: [%s]", from);
				}
			}

			setContentView(R.layout.page_my_clip_selection);

			bindViews();

			HashMap<Integer, MediaProgram> map = loadProgramMap();
			// loadProgramMap returns null when logged out; the null and empty cases both yield "".
			currentIds = (lastIds = ((map != null && 0 < map.size()) ? joinProgramIds(map) : ""));
			requestPrograms();

			// A screen view is sent only when logged in, both extras are present, from equals 1
			// and the name is non-empty; for example ga_screenview "A" gives the path prefix plus
			// "A".
			if (LoginManager.getInstance().isLoggedIn() && intent.hasExtra("ga_screenview") && intent.hasExtra("from")) {
				if (1 == intent.getIntExtra("from", 0)) {
					String value = intent.getStringExtra("ga_screenview");
					if (!TextUtils.isEmpty(value))
						AnalyticsTracker.sendScreenView(this, "대메뉴/마이/" + value);
				}
			}

		} catch (Exception e) {
			Logger.error(e);
		}
	}

	@Override
	public final void finish() {

		super.finish();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 50001 is handled. On RESULT_OK it repeats the onCreate data steps:
		// reload ids, request programs, and send the screen view under the same condition. Any
		// other result is only logged.
		switch (requestCode) {
			case 50001:
				try {
					if (Activity.RESULT_OK == resultCode) {

						Logger.d("-- 로그인 후 업데이트!");

						String programIds = "";

						HashMap<Integer, MediaProgram> mapPrograms = loadProgramMap();

						if (mapPrograms != null && 0 < mapPrograms.size()) {

							programIds = joinProgramIds(mapPrograms);
						}

						currentIds = (lastIds = programIds);

						requestPrograms();

						Intent intent = getIntent();

						if (LoginManager.getInstance().isLoggedIn() && intent.hasExtra("ga_screenview") && intent.hasExtra("from")) {
							if (1 == intent.getIntExtra("from", 0)) {
								String value = intent.getStringExtra("ga_screenview");
								if (!TextUtils.isEmpty(value))
									AnalyticsTracker.sendScreenView(this, "대메뉴/마이/" + value);
							}
						}

					} else {

						Logger.d("-- 로그인 안함!");
					}
				} catch (Exception e) {
					Logger.error(e);
				}
				break;
		}
	}

	@Override
	public final void onBackPressed() {

		// Back goes through message 5305, so it behaves the same as the toolbar back icon and the
		// index label.
		sendMessage(5305);
	}

	@Override
	public final void onRefresh() {

	}

	@Override
	public final void onPageReset() {

	}

	@Override
	public final void handleMessage(Message message) {

		// 5304 re-requests programs. 5300 requests intro data with this activity as callback. 5301
		// only cancels the two tagged requests.
		switch(message.what) {
			case 5304:
				Logger.d("-- UI 구성!");
				requestPrograms();
				break;

			case 5300:
				Logger.d("-- API 인트로 요청!!");
				RequestManager.getInstance().request(RequestTags.INTRO, "TAG_REQUEST_GET_INTRO", false, this);
				break;

			case 5301:
				Logger.d("-- API 나머지 데이터 요청!!");
				cancelRequest("TAG_MEDIA_GET_PROGRAM");
				cancelRequest("TAG_TICKET_GET_MY_TICKET");
				break;

			case 5302:

				Logger.d("-- 종료!!");
				finish();
				break;

			case 5305:

				Logger.d("-- 찜하기!");

				// RESULT_OK is set only for a logged-in user; both branches then post 5302, which
				// calls finish.
				if (LoginManager.getInstance().isLoggedIn()) {

					setResult(Activity.RESULT_OK);

					sendMessage(5302);

				} else {
					sendMessage(5302);
				}
				break;

			case 5306:

				Logger.d("-- 업데이트!");

				try {

					// Builds the UI from the cached program response. The adapter is attached only
					// when it has pages.
					setLoading(false);

					if (invalidLoginLayout.getVisibility() == View.VISIBLE) {

						invalidLoginLayout.setVisibility(View.GONE);
					}

					setupPagerAdapter();

					if (0 < pagerAdapter.getCount()) {

						// A limit of 4 keeps neighbouring pages loaded, which covers the four
						// category maps setupPagerAdapter can build.
						viewPager.setOffscreenPageLimit(4);
						viewPager.setAdapter(pagerAdapter);
						viewPager.setVisibility(View.VISIBLE);
					}

					// Runs after setAdapter, because setupWithViewPager inside it creates the tabs
					// from the adapter.
					adjustTabSpacing();

					updateIndexText();

				} catch (Exception e) {
					Logger.error(e);
				}
				break;

			case 5307:

				Logger.d("-- 초기 네트워크 에러!");

				// Only the initial-error path hides the loader; 5308 leaves it as it is.
				setLoading(false);

				showRetryDialog(new RetryAction(this), new CloseAction(this));
				break;

			case 5308:

				Logger.d("-- 업데이트 네트워크 에러!");

				showRetryDialog(new UpdateRetryAction(this), new UpdateCloseAction(this));

				break;
		}
	}

	public final void bindViews() {

		toolbar = findViewById(R.id.MY_CLIP_SELECTION_TB_BAR);

		barIndexText = findViewById(R.id.MY_CLIP_SELECTION_TV_BAR_INDEX);
		tabLayout = findViewById(R.id.MY_CLIP_SELECTION_TL_TAB);
		viewPager = findViewById(R.id.MY_CLIP_SELECTION_VP_CONTENT);
		loadingProgressBar = findViewById(R.id.MY_CLIP_SELECTION_PB_LOADING);
		invalidLoginLayout = findViewById(R.id.MY_CLIP_SELECTION_RL_INVALID_LOGIN);
		invalidLoginText = findViewById(R.id.MY_CLIP_SELECTION_TV_INVALID_LOGIN);
		loginButtonLayout = findViewById(R.id.MY_CLIP_SELECTION_RL_LOGIN_BUTTON);

		// The same dimension is used for both the start and end toolbar insets.
		int padding = getResources().getDimensionPixelSize(R.dimen.dimen_13);
		toolbar.setContentInsetsRelative(padding, padding);

		setSupportActionBar(toolbar);

		// The back icon and the index label both route to the close path in onClick.
		findViewById(R.id.MY_CLIP_SELECTION_IV_BAR_BACK).setOnClickListener(this);
		barIndexText.setOnClickListener(this);
	}

	public final void requestPrograms() {

		setLoading(true);

		if (programCallback == null) {
			programCallback = new ProgramRequestCallback(this);
		}

		// This tag is one of those cancelled by message 5301.
		RequestManager.getInstance().request(RequestTags.MEDIA_PROGRAM, "TAG_MEDIA_GET_PROGRAM", false, programCallback);
	}

	@Override
	public final boolean handleData(String tag, BaseType response) {

		// When the base class accepts the data, 5304 is posted, which calls requestPrograms again;
		// the returned flag is passed through unchanged.
		boolean next = super.handleData(tag, response);

		if (next == true) {

			sendMessage(5304);

			next = true;
		}

		return next;
	}

	public final void setupPagerAdapter() {

		Resources resources = getResources();

		HashMap<Integer, MediaProgram> mapDrama = null;
		HashMap<Integer, MediaProgram> mapEntertainment = null;
		HashMap<Integer, MediaProgram> mapSports = null;
		HashMap<Integer, MediaProgram> mapCulture = null;

		// Assumes a MEDIA_PROGRAM response is already cached; the cast and field reads fail if it
		// is absent.
		MediaProgramType result = (MediaProgramType)getCachedResponse(RequestTags.MEDIA_PROGRAM);

		ArrayList<MediaProgram> programFilterDramas = null;
		ArrayList<MediaProgram> programFilterEntertainments = null;
		ArrayList<MediaProgram> programFilterSports = null;
		ArrayList<MediaProgram> programFilterCultures = null;

		programFilterDramas = result.drama;
		programFilterEntertainments = result.entertainment;
		programFilterSports = result.sports;
		programFilterCultures = result.culture;

		Integer target = null;

		// Outer keys 0–3 are drama, entertainment, sports and culture. A category is added only
		// when its list is non-empty, so keys can be missing; for example, empty drama and two
		// sports items give {2: {0: a, 1: b}}.
		HashMap<Integer, HashMap<Integer, MediaProgram>> maps = new HashMap();

		mapDrama = new HashMap();
		target = 0;
		if (programFilterDramas != null && 0 < programFilterDramas.size()) {

			// Inner keys are list positions 0..n-1, which keeps the order the server returned.
			for (int n = 0; n < programFilterDramas.size(); n++) {

				MediaProgram program = programFilterDramas.get(n);
				mapDrama.put(n, program);
			}

			maps.put(target, mapDrama);
		}

		mapEntertainment = new HashMap();
		target = 1;
		if (programFilterEntertainments != null && 0 < programFilterEntertainments.size()) {

			for (int n = 0; n < programFilterEntertainments.size(); n++) {

				MediaProgram program = programFilterEntertainments.get(n);
				mapEntertainment.put(n, program);
			}

			maps.put(target, mapEntertainment);
		}

		mapSports = new HashMap();
		target = 2;
		if (programFilterSports != null && 0 < programFilterSports.size()) {

			for (int n = 0; n < programFilterSports.size(); n++) {

				MediaProgram program = programFilterSports.get(n);
				mapSports.put(n, program);
			}

			maps.put(target, mapSports);
		}

		mapCulture = new HashMap();
		target = 3;
		if (programFilterCultures != null && 0 < programFilterCultures.size()) {

			for (int n = 0; n < programFilterCultures.size(); n++) {

				MediaProgram program = programFilterCultures.get(n);
				mapCulture.put(n, program);
			}

			maps.put(target, mapCulture);
		}

		String cate1 = resources.getString(R.string.title_drama);
		String cate2 = resources.getString(R.string.title_entertainment);
		String cate3 = resources.getString(R.string.title_sports);
		String cate4 = resources.getString(R.string.title_liberal);

		// Titles are always set for all four keys, even when maps lacks some categories.
		HashMap<Integer, String> mapTitle = new HashMap<>();
		mapTitle.put(0, cate1);
		mapTitle.put(1, cate2);
		mapTitle.put(2, cate3);
		mapTitle.put(3, cate4);

		pagerAdapter = new MyClipPagerAdapter(getSupportFragmentManager()
				, this, maps, mapTitle);
	}

	@Override
	public void onClick(View v) {

		View view = v;

		int id = view.getId();

		try {

			// Closing always goes through 5305 so the result code is set consistently; click ids
			// not matched here are ignored.
			if (id == R.id.MY_CLIP_SELECTION_IV_BAR_BACK
					|| id == R.id.MY_CLIP_SELECTION_TV_BAR_INDEX) {

				Logger.d("-- 닫기!");
				sendMessage(5305);

			} else if (id == R.id.MY_CLIP_SELECTION_RL_LOGIN_BUTTON) {

				Logger.d("-- 로그인!");
				startLogin();
			}

		} catch (Exception e) {
			Logger.error(e);
		}
	}

	@Override
	public final void onDestroy() {

		try {

			// Unregistered before super.onDestroy so the observer no longer calls updateIndexText
			// on a destroyed activity.
			if (programObserver != null) {
				getContentResolver().unregisterContentObserver(programObserver);
			}

			programObserver = null;

		} catch (Exception e) {
			Logger.error(e);
		}

		super.onDestroy();
	}

	/**
	 * Centres the tab strip and links it to the pager. It then measures the width of all tab
	 * labels and splits the spare screen width into equal left and right margins per tab, capped
	 * at dimen_160.
	 */
	public final void adjustTabSpacing() {

		if (tabLayout.getVisibility() != View.VISIBLE) {

			tabLayout.setVisibility(View.VISIBLE);
		}

		// Child 0 of the TabLayout is the strip that holds one LinearLayout per tab, each
		// containing its label TextView.
		View view = tabLayout.getChildAt(0);

		if (view != null && view instanceof LinearLayout) {

			((LinearLayout)view).setGravity(Gravity.CENTER_HORIZONTAL);
		}

		tabLayout.setupWithViewPager(viewPager);

		if (view != null && view instanceof LinearLayout) {

			LinearLayout childLayout = (LinearLayout)view;

			int tabs = childLayout.getChildCount();

			int total = 0;

			for (int n = 0; n < tabs; n++) {

				View tab = childLayout.getChildAt(n);

				if (tab != null && tab instanceof LinearLayout) {

					LinearLayout tabLayout = (LinearLayout)tab;

					int views = tabLayout.getChildCount();

					for (int k = 0; k < views; k++) {

						View item = tabLayout.getChildAt(k);

						if (item != null && item instanceof TextView) {

							TextView textViewTab = (TextView)item;

							Paint paint = textViewTab.getPaint();

							CharSequence text = textViewTab.getText();

							if (text != null) {

								// The compound assignment narrows the float sum back to int on
								// every addition, so the total is truncated as it grows.
								total += paint.measureText(text, 0, text.length());
							}
						}
					}
				}
			}

			// With no measurable label text there is nothing to spread, so the default spacing is
			// kept.
			if (total <= 0) {

				return;
			}

			Logger.debugFormat("++ total: [%s]", total);

			// 탭 글자와 기본 여백을 뺀 남는 화면 너비를 탭 좌우 여백으로 나눈다.
			float diff = 0f;

			Resources resources = getResources();

			DisplayMetrics metrics = resources.getDisplayMetrics();
			diff = metrics.widthPixels - total;

			int tabPaddingLeftRight = resources.getDimensionPixelSize(R.dimen.dimen_10);

			// Example: width 1080, text 400, 4 tabs and 10px padding give diff = 1080 - 400 - 80 =
			// 600, and the margin is 600 / 8 = 75 before the cap.
			diff -= ((tabs * tabPaddingLeftRight * 2f));

			// With no spare width, the default tab margins are kept.
			if (diff <= 0) return;

			int marginHorizontal = (int)(diff / ((tabs * 2)));

			int maxMarginHorizontal = resources.getDimensionPixelSize(R.dimen.dimen_160);

			Logger.debugFormat("++ marginHorizontal: [%s]", marginHorizontal);
			Logger.debugFormat("++ maxMarginHorizontal: [%s]", maxMarginHorizontal);

			if (marginHorizontal > maxMarginHorizontal) {

				marginHorizontal = maxMarginHorizontal;
			}

			for (int n = 0; n < tabs; n++) {

				LinearLayout tabLayout = (LinearLayout)childLayout.getChildAt(n);

				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tabLayout.getLayoutParams();

				if (layoutParams == null) {
					layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
				}

				// Writes the same margin on both sides, into the tab's current layout params
				// object.
				layoutParams.setMargins(marginHorizontal, layoutParams.topMargin, marginHorizontal, layoutParams.bottomMargin);
			}
		}
	}

	/**
	 * Returns null when logged out; otherwise it returns the stored program map for the user's ci.
	 */
	public final HashMap<Integer, MediaProgram> loadProgramMap() {

		HashMap<Integer, MediaProgram> mapPrograms = null;

		LoginManager manager = LoginManager.getInstance();

		if (!manager.isLoggedIn())
			return mapPrograms;

		String ciValue = manager.getCi();
		mapPrograms = ProgramsHelper.getProgramMap(this, ciValue);

		return mapPrograms;
	}

	/**
	 * Looks keys up as 0..size-1, so the map must use contiguous position keys; for example {0: id
	 * 5, 1: id 9} gives "5,9". A null or empty map gives "".
	 */
	public static String joinProgramIds(HashMap<Integer, MediaProgram> map) {

		String retVal = "";

		if (map != null && 0 < map.size()) {

			StringBuilder builder = new StringBuilder();

			for (int n = 0; n < map.size(); n++) {

				MediaProgram program = map.get(n);

				builder.append(program.id);

				if (n < map.size() - 1) {
					builder.append(",");
				}
			}

			retVal = builder.toString();
		}

		return retVal;
	}

	/**
	 * Does nothing when logged out. Otherwise it shows the stored count through the format string
	 * and colours the text before the first '/' and the text from "/12" to the end; for example
	 * "3/12" colours "3" and "/12" separately.
	 */
	public final void updateIndexText() {

		LoginManager manager = LoginManager.getInstance();

		if (!manager.isLoggedIn())
			return;

		String ciValue = manager.getCi();

		String countFormat = getString(R.string.my_clip_selection_index_format,
				String.valueOf(ProgramsHelper.getProgramList(this, ciValue).size()));

		SpannableStringBuilder builder = new SpannableStringBuilder(countFormat);

		int nameStart = 0;
		// Both indexOf results must be found in the formatted text; a -1 start or end makes
		// setSpan throw.
		int nameEnd = countFormat.indexOf('/');

		int colorPrimary = getResources().getColor(R.color.my_clip_selection_item_round_selected);
		ForegroundColorSpan primary = new ForegroundColorSpan(colorPrimary);
		builder.setSpan(primary, nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		String countString = "/12";
		nameStart = countFormat.indexOf(countString);
		nameEnd = countFormat.length();

		int colorSecondary = getResources().getColor(R.color.app_primary_black_tone);
		ForegroundColorSpan secondary = new ForegroundColorSpan(colorSecondary);
		builder.setSpan(secondary, nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		barIndexText.setText(builder);
		barIndexText.setVisibility(View.VISIBLE);

		// With notifyForDescendants false, only changes reported exactly on CONTENT_URI trigger
		// onChange.
		if (programObserver == null) {

			programObserver = new ProgramObserver(new Handler());

			getContentResolver().registerContentObserver(ProgramsContract.CONTENT_URI, false, programObserver);
		}
	}

	public final void setLoading(boolean bLoading) {

		// Null-checked so it can be called before bindViews has run.
		if (loadingProgressBar == null) return;

		if (bLoading) {
			loadingProgressBar.show();

		} else {
			loadingProgressBar.hide();
		}
	}

	/**
	 * Replaces the tabs and pager with the login prompt. The index label is made INVISIBLE rather
	 * than GONE, so it keeps its space in the toolbar.
	 */
	public final void showInvalidLogin() {

		setLoading(false);

		if (tabLayout.getVisibility() == View.VISIBLE) {

			tabLayout.setVisibility(View.GONE);
		}

		if (viewPager.getVisibility() == View.VISIBLE) {

			viewPager.setVisibility(View.GONE);
		}

		if (barIndexText.getVisibility() == View.VISIBLE) {
			barIndexText.setVisibility(View.INVISIBLE);
		}

		if (invalidLoginLayout.getVisibility() != View.VISIBLE) {
			invalidLoginLayout.setVisibility(View.VISIBLE);

			// The listener is attached only when the layout changes to visible, not on every call.
			invalidLoginLayout.setOnClickListener(this);
		}

		Resources resources = getResources();

		String firstString = getString(R.string.title_invalid_login, getString(R.string.title_invalid_login_middle_my_clp));

		String secondString = resources.getString(R.string.title_login);
		String thirdString = resources.getString(R.string.title_invalid_login_bold_my_clp);

		int secondStart = firstString.indexOf(secondString);
		int thirdStart = firstString.indexOf(thirdString);

		SpannableStringBuilder builder = new SpannableStringBuilder(firstString);

		// Bolding is applied only for Korean, where both phrases must occur in the message; an
		// indexOf of -1 would make setSpan throw.
		if ("ko".equalsIgnoreCase(LocaleUtil.getLanguage(this))) {

			StyleSpan spanFirst = new StyleSpan(Typeface.BOLD);
			int secondEnd = secondStart + secondString.length();
			builder.setSpan(spanFirst, secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			StyleSpan spanSecond = new StyleSpan(Typeface.BOLD);
			int thirdEnd = thirdStart + thirdString.length();
			builder.setSpan(spanSecond, thirdStart, thirdEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		invalidLoginText.setText(builder);

		loginButtonLayout.setOnClickListener(this);
	}

	// 찜한 프로그램 목록이 바뀌면 상단 개수 표시를 갱신한다.
	public class ProgramObserver extends ContentObserver {

		/**
		 * Created with a Handler made in updateIndexText, so onChange is delivered on that
		 * handler's thread.
		 */
		public ProgramObserver(Handler handler) {
			super(handler);
		}

		@Override
		public final void onChange(boolean selfChange) {
			// selfChange is ignored; every notification recounts the stored programs and rebuilds
			// the label.
			updateIndexText();
		}
	}
}
