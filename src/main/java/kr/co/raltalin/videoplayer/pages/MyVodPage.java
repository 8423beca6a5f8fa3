/*
 * Lists the member's videos in a two-column grid, or a login prompt when no member is logged in.
 * onCreate binds views, sets up the toolbar and back button, and calls checkLoginAndLoad. For a
 * member, that method requests the video list with the member id. Once the base class handles the
 * response, handleData posts 5404, which hides the prompt, builds a VodAdapter from the cached
 * response and attaches it with SpacingDecoration. 5405 shows a retry dialog and 5402 closes the
 * page.
 */
package kr.co.raltalin.videoplayer.pages;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.datatype.MediaMyVodType;
import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.media.MyVod;

import logging.Logger;
import login.LoginManager;
import request.RequestManager;
import request.RequestTags;


import base.BaseActivity;
import ui.VodCancelClickListener;
import ui.VodLoadCallback;
import ui.VodRetryClickListener;

import vod.VodAdapter;

import util.LocaleUtil;

public class MyVodPage extends BaseActivity implements View.OnClickListener {
	public static final int DEFAULT_PAGE = 0;

	public Toolbar toolbar;
	
	public RelativeLayout invalidLoginLayout, loginButton;
	public TextView invalidLoginText;
	
	public RecyclerView vodList;
	public VodAdapter vodAdapter;
	
	public ContentLoadingProgressBar loadingBar;
	public VodLoadCallback vodCallback = null;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		Uri uriData = intent.getData();
		if (uriData != null) {
			String query = uriData.getQuery();
			if (query != null) {
				// The from parameter is only logged; it does not change what the page shows.
				if (query.contains("from") ) {
					String nParam = uriData.getQueryParameter("from");
					Logger.debug("++ from: [%s]", nParam);
				}
			}
		}
		
		setContentView(R.layout.page_my_vod);
		
		toolbar = (Toolbar)findViewById(R.id.MY_VOD_TB_BAR);
		vodList = (RecyclerView)findViewById(R.id.MY_VOD_RV_CONTENT);
		
		invalidLoginLayout = (RelativeLayout)findViewById(R.id.MY_VOD_RL_INVALID_LOGIN);
		loginButton = (RelativeLayout)findViewById(R.id.MY_VOD_RL_LOGIN_BUTTON);
		invalidLoginText = (TextView)findViewById(R.id.MY_VOD_TV_INVALID_LOGIN);
		
		loadingBar = (ContentLoadingProgressBar)findViewById(R.id.MY_VOD_PB_LOADING);
		
		final Resources r = getResources();
		final int outer = r.getDimensionPixelSize(R.dimen.dimen_13);
		// The same pixel inset is applied at the toolbar's start and end.
		toolbar.setContentInsetsRelative(outer, outer);
		setSupportActionBar(toolbar);
		
		findViewById(R.id.MY_VOD_IV_BAR_BACK).setOnClickListener(this);
		
		checkLoginAndLoad();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		try {
			// The login check reruns whatever the login screen returned, so a cancel leaves the
			// prompt showing.
			if(requestCode == 50001) {
				checkLoginAndLoad();
			} else if( requestCode == 50003) {
				// Result 11000 closes the page only when no member is logged in; the return ends
				// handling in both cases.
				if(resultCode == 11000) {
					if(LoginManager.getInstance().isLoggedIn() == false) {
						Logger.info("-- 로그인이 안되어 닫음!");
						sendMessage(5402);
					}
					return;
				}
			}
		} catch(Exception e) {
			Logger.error(e);
		}
	}

	@Override
	public final boolean handleData(String tag, BaseType response) {
		boolean handled = super.handleData(tag, response);
		if (handled == true) {
			// 5404 builds the grid from the response the base class has just cached.
			sendMessage(5404);
			
			return true;
		}

		return false;
	}

	@Override
	public final Intent createLoginIntent(Bundle bundle) {
		Intent intent = super.createLoginIntent(bundle);
		Uri uriData = getIntent().getData();
		// When this page was opened from a URI with a query, the login intent carries a fixed
		// account-login URI as its data.
		if (uriData != null && uriData.getQuery() != null) {
			intent.setData(Uri.parse("siapp://account/login"));
		}
		return intent;
	}

	@Override
	public final void handleMessage(Message msg) {
		int what = msg.what;
		if (what == 5404) {
			Logger.debug("-- UI 구성!");
			
			try {
				setLoading(false);
				
				if(invalidLoginLayout.getVisibility() == View.VISIBLE) {
					invalidLoginLayout.setVisibility( View.GONE );
				}
				
				// loadVods creates a new adapter each time, so it must run before setAdapter
				// below.
				loadVods();
				
				GridLayoutManager manager = new GridLayoutManager(this, 2);
				vodList.setLayoutManager(manager);
				vodList.setAdapter(vodAdapter);
				
				// The list is reused across reloads, so the decoration is added only once;
				// otherwise the offsets would add up with each load.
				if (vodList.getItemDecorationCount() == 0) {
					SpacingDecoration decoration = new SpacingDecoration();
					vodList.addItemDecoration(decoration);
				}
				
				vodList.setVisibility(View.VISIBLE);
			} catch(Exception e) {
				Logger.error(e);
			}
			
		} else if (what == 5400) {
			Logger.debug("-- API 인트로 요청!!");
			
			RequestManager.getInstance().request(
					RequestTags.INTRO,
					"TAG_REQUEST_GET_INTRO", false, this);
		} else if (what == 5401) {
			Logger.debug("-- API 나머지 데이터 요청!!");
			
			// 네트워크 취소한다!
			cancelRequest("TAG_MEDIA_GET_PROGRAM");
			cancelRequest("TAG_TICKET_GET_MY_TICKET");
			
		} else if (what == 5402) {
			Logger.debug("-- 종료!!");
			
			finish();
		} else if (what == 5405) {
			Logger.debug("-- 에러팝업!!");
			
			setLoading(false);
			showErrorDialog(new VodRetryClickListener(this), new VodCancelClickListener(this));
		}
	}

	// [ **************************** Interface OnClickListener ******************************* ]
	@Override
	public void onClick(View v) {
		int vId = v.getId();
		try {
			if(vId == R.id.MY_VOD_IV_BAR_BACK) {
				Logger.info("-- 닫기!");
				
				sendMessage(5402);
			} else if (vId == R.id.MY_VOD_RL_LOGIN_BUTTON ) {
				Logger.info("-- 로그인!");
				
				showLogin();
			}
		} catch(Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Sets grid gaps: horizontalSpacing between the two columns and between rows, verticalSpacing
	 * above the first row and below the last. Left items (even positions) get a right offset and
	 * right items get a left one. With 5 items, positions 0 and 1 get verticalSpacing on top, 2
	 * and 3 get horizontalSpacing on top and bottom, and 4 gets verticalSpacing below.
	 */
	public final class SpacingDecoration extends RecyclerView.ItemDecoration {
		public final int horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.dimen_17);
		public final int verticalSpacing = getResources().getDimensionPixelSize(R.dimen.dimen_50);

		@Override
		public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			int itemPosition = parent.getChildLayoutPosition(view);
			int itemCount = vodAdapter.getItemCount();

			final boolean isLeft = (itemPosition % 2 == 0);

			if(isLeft){
				outRect.right = horizontalSpacing; // item left margin.
			} else {
				outRect.left = horizontalSpacing; // item right margin.
			}

			if(itemPosition < 2){
				outRect.top = verticalSpacing; // item top margin.
			}else{
				// With an even count the last row is the final two positions: for 6 items,
				// positions 4 and 5 (greater than 3).
				if(itemCount % 2 == 0 && itemPosition > itemCount - 3){
					outRect.top = horizontalSpacing;
					outRect.bottom = verticalSpacing; // item bottom margin.
					return;
				}
				// With an odd count only the final position is in the last row: for 5 items,
				// position 4 (greater than 3).
				if(itemCount % 2 == 1 && itemPosition > itemCount - 2){
					outRect.top = horizontalSpacing;
					outRect.bottom = verticalSpacing; // item bottom margin.
					return;
				}
				outRect.top = horizontalSpacing;
			}
			outRect.bottom = horizontalSpacing;
		}
	}

	/**
	 * 로딩바를 표시한다.
	 *
	 * @param loading 표시할 것인지 여부
	 */
	public final void setLoading(final boolean loading) {
		if (loadingBar == null) {
			return;
		}

		// ContentLoadingProgressBar delays show and keeps the bar up for a minimum time on hide,
		// so a quick load may never display it.
		if (loading) {
			loadingBar.show();
		} else {
			loadingBar.hide();
		}
	}

	/**
	 * 로그인 체크 후, 데이터 로드
	 */
	public final void checkLoginAndLoad() {
		// 회원이 아닌 경우는 비로그인 처리.
		if( LoginManager.getInstance().isLoggedIn() == false) {
			setLoading(false);
			if(vodList.getVisibility() == View.VISIBLE) {
				vodList.setVisibility(View.GONE);
			}
			if(invalidLoginLayout.getVisibility() != View.VISIBLE){
				invalidLoginLayout.setVisibility(View.VISIBLE);
			}
			
			final String normal= getString(R.string.title_invalid_login,
					getString(R.string.title_invalid_login_middle_vod));
			final String login = getString(R.string.title_login);
			final String bold = getString(R.string.title_invalid_login_bold_vod);
			// The login word and the bold phrase are found inside the formatted sentence, and bold
			// spans are applied only when the language is Korean.
			final int lStart = normal.indexOf(login);
			final int bStart = normal.indexOf(bold);
			
			SpannableStringBuilder spannable = new SpannableStringBuilder(normal);
			final String lang = LocaleUtil.getLanguage(this);
			if("ko".equalsIgnoreCase(lang)) {
				spannable.setSpan(new StyleSpan(Typeface.BOLD), lStart, lStart+login.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannable.setSpan(new StyleSpan(Typeface.BOLD), bStart, bStart+bold.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			invalidLoginText.setText(spannable);
			
			loginButton.setOnClickListener(this);
			return;
		}
		
		setLoading(true);
		String userKey = null;
		userKey = LoginManager.getInstance().getUserId();
		
    	if(vodCallback == null ) {
    		vodCallback = new VodLoadCallback(this);
    	}
    	RequestManager manager = RequestManager.getInstance();
    	StringBuilder url = new StringBuilder("http://api.broadcaster.example/mobile_ticket/v1/media/program/get_my_vods.jsp?id=");
    	// An empty user id is not sent; the callback gets an error instead, taking the same error
    	// path as a failed request.
    	if (!TextUtils.isEmpty(userKey)) {
    		manager.request(url.append(userKey).toString(), "TAG_MEDIA_GET_MY_VOD", true, vodCallback);
    	} else if (vodCallback != null) {
    		vodCallback.onError("http://api.broadcaster.example/mobile_ticket/v1/media/program/get_my_vods.jsp",
    				new VolleyError("Invalid parameters"));
    	}
	}

	/**
	 * 전달받은 데이터를 분석 및 가공하며 어댑터를 갱신합니다.
	 */
	public final void loadVods() {
		// Reads the response cached under the endpoint without the id query, and expects it to be
		// non-null.
		MediaMyVodType data = (MediaMyVodType) getCachedResponse( "http://api.broadcaster.example/mobile_ticket/v1/media/program/get_my_vods.jsp" );

		// 결과 데이터(MyVod Type)을 HashMap Type으로 변환한다.
		HashMap<Integer, MyVod> tMap = null;
		final ArrayList<MyVod> items = data.vods;
		if (items != null && items.size() > 0) {
			tMap = new HashMap<>();
			for (int idx = 0; idx < items.size(); idx++) {
				MyVod item = items.get(idx);
				tMap.put(idx, item);
			}
		}

		this.vodAdapter = new VodAdapter(this);

		// Cleared before filling so no entries from an earlier load remain.
		vodAdapter.itemMap.clear();
		if (tMap != null && tMap.size() > 0) {
			vodAdapter.itemMap.putAll(tMap);
		}
	}
}
