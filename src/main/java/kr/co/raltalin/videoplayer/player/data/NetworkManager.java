/*
 * Builds HTTP requests for the video player's content lookups, searches, ad and schedule data,
 * podcast calls and playback logs, and runs them on worker threads. Each public request method
 * fills a NetworkParam with a mode constant, HTTP method, URL, optional body, content type and
 * listener. It passes a non-empty msi (or similar argument) to setJWTToken, then hands the param
 * to submitThread or executeThread, which add the user agent and language and queue a
 * NetworkThread on one ten-thread pool. Results arrive later through the listener's
 * onNetworkCallback with the param's mode, which lets one listener tell responses apart. The
 * medialog and view-log senders skip the pool, start their own threads and call AbstractNetwork's
 * sendMediaLog or getData directly.
 */
package kr.co.raltalin.videoplayer.player.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.URLUtil;

import app.intent.PlayerHelpers;

import logging.Logger2;

import app.player.event.PlayerApi;

import app.player2.AppConfig;

import app.prefs.AppInfo;

import app.util.TextDeviceUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Uses urlencode, getNetworkStatus, sendMediaLog and getData from AbstractNetwork; the request
 * methods only describe a request, and AbstractNetwork and NetworkThread perform it.
 */
public class NetworkManager extends AbstractNetwork {
	/**
	 * Created on the first getInstance call and returned by every later one.
	 */
	private static NetworkManager m_instance;

	/**
	 * Set once by the constructor; every pool-dispatched request from this instance shares it, so
	 * at most ten run at once and the rest wait in the pool's queue.
	 */
	ExecutorService executor = null;

	public final static int RESULT_SUCCESS = 0;
	public final static int RESULT_LIKE_COUNT_SUCCESS = 200;
	public final static int RESULT_DUPLICATION = -403;

	/**
	 * Reported to the listener, on the caller's thread, only when preparing or queuing a request
	 * throws inside submitThread or executeThread.
	 */
	public final static int NETWORK_CONNECTION_FAILED	= -6;

	/**
	 * Mode values are echoed back in onNetworkCallback, so each must stay distinct; they are
	 * neither contiguous nor sorted, and some methods share one (similar lists use 15, recommend
	 * lists 16, both plan variants use 53 for ad content).
	 */
	public static final int PARAM_MODE_HTTP						= 0;
	public static final int PARAM_MODE_HTTP_GET_SMR_CLIP_INFO	= 14;
	public static final int PARAM_MODE_HTTP_GET_SMR_SIMILAR_LIST	= 15;
	public static final int PARAM_MODE_HTTP_GET_VOD_LIST			= 17;
	public static final int PARAM_MODE_HTTP_GET_SMR_RECOMMEND_LIST	= 16;
	public static final int PARAM_MODE_HTTP_GET_SEARCH_VOD_LIST_FIRST	= 18;
	public static final int PARAM_MODE_HTTP_GET_SEARCH_VOD_LIST			= 19;
	public static final int PARAM_MODE_HTTP_GET_SEARCH_CLIP_LIST_FIRST	= 20;
	public static final int PARAM_MODE_HTTP_GET_SEARCH_CLIP_LIST		= 21;
	public static final int PARAM_MODE_HTTP_GET_VR_INFO					= 22;
	public static final int PARAM_MODE_HTTP_GET_VOD_INFO				= 25;
	public static final int PARAM_MODE_HTTP_GET_PODCAST_LOGIN			= 31;
	public static final int PARAM_MODE_HTTP_GET_PAY_POINT				= 32;
	public static final int PARAM_MODE_HTTP_GET_AD_IMAGE_BANNER			= 33;
	public static final int PARAM_MODE_HTTP_GET_PROGRAM_INFO			= 40;
	public static final int PARAM_MODE_HTTP_GET_CONTENTS_INFO_LIST		= 41;
	public static final int PARAM_MODE_HTTP_GET_RANKINGBALL_GAME_STATUS					= 42;
	public static final int PARAM_MODE_HTTP_GET_RANKINGBALL_JOIN_LIST					= 43;
	public static final int PARAM_MODE_HTTP_GET_RANKINGBALL_CONVERT_PAREMETER_START		= 44;
	public static final int PARAM_MODE_HTTP_GET_RANKINGBALL_CONVERT_PAREMETER_SETTING	= 45;
	public static final int PARAM_MODE_HTTP_GET_RANKINGBALL_AGREEMENT_PERSONAL_INFORMATION	= 46;
	public static final int PARAM_MODE_HTTP_GET_ACTOR_LIST								= 47;
	public static final int PARAM_MODE_HTTP_GET_PROGRAM_PACKAGE_INFO	= 48;
	public static final int PARAM_MODE_HTTP_GET_LIKE_COUNT				= 49;
	public static final int PARAM_MODE_HTTP_GET_SBS_PREROLL_VAST_INFO	= 50;
	public static final int PARAM_MODE_HTTP_GET_SBS_PREROLLPLUS_VAST_INFO	= 51;
	public static final int PARAM_MODE_HTTP_GET_REPEAT_FLAG_PLAN		= 52;
	public static final int PARAM_MODE_HTTP_GET_ONAIR_PLAN_AD			= 53;
	public static final int PARAM_MODE_HTTP_GET_REPEAT_AD_FLAG_PLAN_AD_MIDROLL		= 56;
	public static final int PARAM_MODE_HTTP_GET_REPEAT_AD_FLAG_PLAN					= 55;
	public static final int PARAM_MODE_HTTP_SEND_SBS_LOG				= 54;
	public static final int PARAM_MODE_HTTP_GET_CHECK_API_OVERLAP		= 71;
	public static final int PARAM_MODE_HTTP_GET_CHECK_OVERLAP_LOGIN		= 70;
	public static final int PARAM_MODE_HTTP_GET_VIDEO_PREVIEW_INFO		= 58;
	public static final int PARAM_MODE_HTTP_GET_POD_CAST_INFO			= 26;
	public static final int PARAM_MODE_HTTP_GET_POD_CAST_ALL_EPISODE_LIST	= 27;
	public static final int PARAM_MODE_HTTP_GET_POD_CAST_SIMILAR_LIST	= 28;
	public static final int PARAM_MODE_HTTP_GET_SEARCH_PODCAST_LIST_FIRST	= 29;
	public static final int PARAM_MODE_HTTP_GET_SEARCH_PODCAST_LIST		= 30;
	public static final int PARAM_MODE_HTTP_GET_ONAIR_INFO				= 24;
	public static final int PARAM_MODE_HTTP_GET_ONAIR_PLAN_FIRST		= 72;

	public static final int PARAM_MODE_HTTP_GET_CLIP_INFO						= 4;
	public static final int PARAM_MODE_HTTP_GET_AD_SMR_INFO						= 6;
	public static final int PARAM_MODE_HTTP_GET_ID3_AD_SMR_INFO					= 7;
	public static final int PARAM_MODE_HTTP_GET_ID3_AD_SMR_INFO_30_MIDROLL		= 8;
	public static final int PARAM_MODE_HTTP_GET_AD_DCP_INFO						= 13;
	public static final int PARAM_MODE_HTTP_GET_ONAIR_PLAN						= 12;

	public static final int PARAM_MODE_HTTP_GET_VIRTUAL_CHANNEL_AD		= 59;

	/**
	 * Used as param.contentType; PARAM_CONTENT_TYPE_TEXT for queries and plain bodies,
	 * PARAM_CONTENT_TYPE_JSON where the body or response is JSON.
	 */
	public static final int PARAM_CONTENT_TYPE_TEXT						= 0;
	public static final int PARAM_CONTENT_TYPE_JSON						= 2;

	/**
	 * The first call builds the instance, which also starts its thread pool; a NetworkManager made
	 * with the public constructor gets a separate pool.
	 */
	public static NetworkManager getInstance() {
		if (m_instance == null)
			m_instance = new NetworkManager();
		return m_instance;
	}

	/**
	 * A fixed pool keeps ten threads alive for the life of the instance, whether or not requests
	 * are pending.
	 */
	public NetworkManager() {
		executor = Executors.newFixedThreadPool(10);
	}

	/**
	 * Uses ExecutorService.submit, so an exception thrown while NetworkThread runs is held in the
	 * returned Future, which is dropped here, rather than reaching the worker thread.
	 */
	private void submitThread(Context context, NetworkParam param) {
		try {
			// A null param skips the user-agent step but is still wrapped and queued.
			if (param != null)
				param.setUserAgent(AppInfo.getUserAgent(context), TextDeviceUtils.getSupportedLanguage(context));
			NetworkThread thread = new NetworkThread();
			thread.setParam(param);
			executor.submit(thread);
		} catch (Exception e) {
			// The failure callback carries the param's own mode, extraParam and obj, so the
			// listener can match it to the request it made.
			if (param != null && param.listener != null)
				param.listener.onNetworkCallback(NETWORK_CONNECTION_FAILED, param.mode, null, param.extraParam, param.obj);
		}
	}

	/**
	 * Same as submitThread except it uses Executor.execute, so an exception escaping
	 * NetworkThread's run goes to the worker thread's uncaught-exception handling instead of a
	 * Future.
	 */
	private void executeThread(Context context, NetworkParam param) {
		try {
			if (param != null)
				param.setUserAgent(AppInfo.getUserAgent(context), TextDeviceUtils.getSupportedLanguage(context));
			NetworkThread thread = new NetworkThread();
			thread.setParam(param);
			executor.execute(thread);
		} catch (Exception e) {
			if (param.listener != null)
				param.listener.onNetworkCallback(NETWORK_CONNECTION_FAILED, param.mode, null, param.extraParam, param.obj);
		}
	}

	/**
	 * Only http and https URLs are forwarded; anything else returns without a request or callback.
	 */
	public void sendTrackingData(Context context, String trackingUrl, String useragent) {
		Logger2.info(">> sendTrackingData()_trackingUrl: %s", trackingUrl);
		if (!URLUtil.isHttpsUrl(trackingUrl) && !URLUtil.isHttpUrl(trackingUrl))
			return;
		PlayerApi.INSTANCE.requestNetworkUrl(700, trackingUrl);
	}

	/**
	 * Returns the built URL at once while the request runs in the background. contentid and tid
	 * are inserted unencoded and s is appended verbatim as extra query text; for example contentid
	 * C1, tid T and s a=1 give a URL ending in C1?tid=T&a=1.
	 */
	public String getNewsInfo(Context context, String contentid, String msi, String s, String tid, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> getNewsinfo()");
		param.mode = PARAM_MODE_HTTP_GET_SMR_CLIP_INFO;
		param.method = "GET";
		param.url = "https://apis.raltalin.co.kr/play-api/1.0/sbs_newsmedia/" + contentid  + "?" + "tid=" + tid + "&"+ s;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		// TextUtils.isEmpty is true for both null and "", so a request is sent without setJWTToken
		// in either case; the same check guards every token below.
		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		submitThread(context, param);
		return param.url;
	}

	/**
	 * Takes a full URL from the caller and shares mode 15 with getSmrSimilarVideoList, so a
	 * listener that handles both sees the same mode for either.
	 */
	public void getNewsSimilarVideoList(Context context, String msi, String url, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> getNewsSimilarVideoList()");
		param.mode = PARAM_MODE_HTTP_GET_SMR_SIMILAR_LIST;
		param.method = "GET";
		param.url = url;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}

	/**
	 * Shares mode 16 with getSmrRecommendVideoList.
	 */
	public void getNewsRecommendVideoList(Context context, String msi, String url, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> getNewsRecommendVideoList()");
		param.mode = PARAM_MODE_HTTP_GET_SMR_RECOMMEND_LIST;
		param.method = "GET";

		param.url = url;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}

	public void getSmrSimilarVideoList(Context context, String msi, String url, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> getSmrSimilarVideoList()");
		param.mode = PARAM_MODE_HTTP_GET_SMR_SIMILAR_LIST;
		param.method = "GET";
		param.url = url;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}

	public void getSmrRecommendVideoList(Context context, String msi, String url, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> getSmrSimilarVideoList()");
		param.mode = PARAM_MODE_HTTP_GET_SMR_RECOMMEND_LIST;
		param.method = "GET";
		param.url = url;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}


	/**
	 * The URL depends on whether a token is present; the same URL string is used unchanged when
	 * msi is null or empty.
	 */
	public void getVodVideoList(Context context, String msi, String url, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> getVodVideoList()");
		param.mode = PARAM_MODE_HTTP_GET_VOD_LIST;
		param.method = "GET";
		param.url = url;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(msi)) {
			// String.replace removes every "static." occurrence, so static.host/list becomes
			// host/list; a null url throws here on the caller's thread because this step is
			// outside any try.
			param.url = url.replace("static.", "");
			param.setJWTToken(msi);
		} else {
			param.url = url;
		}

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}

	/**
	 * The protocol=download parameter is fixed and s is appended after it unencoded.
	 */
	public void getVrInfo(Context context, String contentid, String msi, String s, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> getVrinfo()");
		param.mode = PARAM_MODE_HTTP_GET_VR_INFO;
		param.method = "GET";
		param.url = "https://apis.raltalin.co.kr/play-api/1.0/sbs_vr/" + contentid + "?protocol=download&" + s;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		submitThread(context, param);
	}

	//현재 접속 페이지에서 서비스에 처음 진입하는 것인지 아닌 것인지 여부
	public void getSearchVodList(Context context, String msi, String query, NetworkDataListener listener, int page, boolean first) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> getSearchVodList()");
		if (first)	param.mode = PARAM_MODE_HTTP_GET_SEARCH_VOD_LIST_FIRST;
		else		param.mode = PARAM_MODE_HTTP_GET_SEARCH_VOD_LIST;
		param.method = "GET";
		boolean searchVodFree = AppConfig.AppSettings.SEARCH_VOD_FREE.enabled;
		// The query is URL-encoded and results are sorted by date; the other parameters are
		// numbers built here.
		param.url = "https://search.raltalin.co.kr/app/json_vod.jsp?sort=DATE&query=" + urlencode(query)
				+ "&offset=" + Integer.toString((page - 1) * 50) + "&limit=" + Integer.toString(50);
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;
		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		executeThread(context, param);
	}

	//현재 접속 페이지에서 서비스에 처음 진입하는 것인지 아닌 것인지 여부
	public void getSearchClipList(Context context, String msi, String query, NetworkDataListener listener, int page, boolean first) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> getSearchClipList()");
		if (first)	param.mode = PARAM_MODE_HTTP_GET_SEARCH_CLIP_LIST_FIRST;
		else		param.mode = PARAM_MODE_HTTP_GET_SEARCH_CLIP_LIST;
		param.method = "GET";

		param.url = "https://search.raltalin.co.kr/app/json_clip.jsp?query=" + urlencode(query)
				+ "&offset=" + Integer.toString((page - 1) * 50) + "&limit=" + Integer.toString(50);
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}

	// POD 캐스트 즐겨찾기 관련
	public  void sendPodCastDuration(Context context, String msi, String mediaid, String timeleft) {
		try {
			NetworkParam param = new NetworkParam();
			param.method = "POST";
			param.url = "https://apis.raltalin.co.kr/play-api/1.0/mypodcast/time";
			param.message = "{\"mediaid\":\"" + mediaid + "\", \"timeleft\":\"" + timeleft + "\"}";
			param.contentType = PARAM_CONTENT_TYPE_JSON;

			if(!TextUtils.isEmpty(msi))
				param.setJWTToken(msi);

			Logger2.debug("param.url=" + param.url);
			Logger2.debug("param.message=" + param.message);
			submitThread(context, param);
		} catch (Exception e) {
			Logger2.error(e);
		}
	}

	// POD 캐스트 즐겨찾기 관련
	public void sendPodCastLogin(Context context, String msi, String mediaid, String timeleft, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> sendPodCastLogin()");
		param.mode = PARAM_MODE_HTTP_GET_PODCAST_LOGIN;
		param.method = "GET";
		param.url = "https://apis.raltalin.co.kr/play-api/1.0/mypodcast/login/time?" + "mediaid=" + mediaid + "&timeleft=" + timeleft;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}

	// HS256 JWT 생성 (URL-safe Base64, 패딩 없음)
	private String generateJwtToken(String secretKey, String message) {
		String header = "{\"typ\":\"JWT\",\"alg\":\"HS256\"}";

		// The header and message bytes come from String.getBytes() with the platform default
		// charset, while the key and the signed text use UTF-8 explicitly.
		String msg1 = Base64.encodeToString(header.getBytes(), Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);
		msg1 += "." + Base64.encodeToString(message.getBytes(), Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);

		try {
			Mac sha256HMAC = Mac.getInstance("HmacSHA256");
			SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA256");
			sha256HMAC.init(secretKeySpec);

			// The signature covers the exact "header.payload" text built above, so changing the
			// Base64 flags or the join order changes what a verifier must recompute.
			msg1 += "." + Base64.encodeToString(sha256HMAC.doFinal(msg1.getBytes("UTF-8")), Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);
			return msg1;
		} catch (NoSuchAlgorithmException ex) {
			Logger2.error(ex);
		} catch (InvalidKeyException ex) {
			Logger2.error(ex);
		} catch (UnsupportedEncodingException ex) {
			Logger2.error(ex);
		}
		return "";
	}

	@Deprecated
	public void requestRankingballTerms(Context context, String msi, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> requestRankingballTerms()");
		param.mode = PARAM_MODE_HTTP_GET_RANKINGBALL_AGREEMENT_PERSONAL_INFORMATION;
		param.method = "GET";
		param.url = "https://apis.raltalin.co.kr/rankingball-api/1.0/terms";
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_JSON;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}

	@Deprecated
	public void requestRankingballGameStatus(Context context, String msi, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> requestRankingballGameStatus()");
		param.mode = PARAM_MODE_HTTP_GET_RANKINGBALL_GAME_STATUS;
		param.method = "GET";
		param.url = "https://static.apis.raltalin.co.kr/rankingball-api/1.0/game/status";
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_JSON;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}

	@Deprecated
	public void requestRankingballJoinList(Context context, String msi, int ids, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> requestRankingballJoinList()");
		param.mode = PARAM_MODE_HTTP_GET_RANKINGBALL_JOIN_LIST;
		param.method = "GET";
		// Here msi goes unencoded into the query string as q instead of to setJWTToken, and ids is
		// sent as the value with a fixed type of 3.
		param.url = "https://bingo.rankingball.co.kr/api/user/join/list?q=" + msi + "&type=3&value=" + ids;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_JSON;
		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}

	@Deprecated
	public void requestRankingballConvertParameter(Context context, String q, int mode, NetworkDataListener listener) {
		Logger2.info(">> requestRankingballConvertParameter()");

		// 1,800,000 ms is 30 minutes; the time is formatted as yyyyMMddHHmm in the default time
		// zone, so a clock at 14:10 yields a k ending in 1440.
		long k = System.currentTimeMillis() + 1800000;
		Date date = new Date(k);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
		String nn = sdf.format(date);

		NetworkParam param = new NetworkParam();
		param.mode = mode;
		param.method = "GET";
		param.url = "https://apis.raltalin.co.kr/rankingball-api/1.0/convert_parameter?" + "q=" + q + "&k=" + nn;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(q))
			param.setJWTToken(q);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}

	/**
	 * Uses the caller's full URL and attaches no token.
	 */
	public void requestPayPoint(Context context, String url, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> requestPayPoint()");
		param.mode = PARAM_MODE_HTTP_GET_PAY_POINT;
		param.method = "GET";
		param.url = url;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;
		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}

	public void requestFlagInfo(Context context, String msi, String url, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> requestFlagInfo()");
		param.mode = PARAM_MODE_HTTP_GET_REPEAT_FLAG_PLAN;
		param.method = "GET";
		param.url = url;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}


	/**
	 * isPrevAd chooses between mode 50 and mode 51; no token is attached and the request goes
	 * through submitThread.
	 */
	public void getSbsAdVastInfo(Context context, String url, boolean isPrevAd, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> getSbsAdVastInfo()");
		if (isPrevAd)	param.mode = PARAM_MODE_HTTP_GET_SBS_PREROLL_VAST_INFO;
		else			param.mode = PARAM_MODE_HTTP_GET_SBS_PREROLLPLUS_VAST_INFO;
		param.method = "GET";
		param.url = url;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;
		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		submitThread(context, param);
	}

	/**
	 * isMDAPI chooses between two likecount paths; id and ami are inserted unencoded.
	 */
	public void requestLikeCount(Context context, String id, String msi, String ami, boolean isMDAPI, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> requestPayPoint()");
		param.mode = PARAM_MODE_HTTP_GET_LIKE_COUNT;
		param.method = "GET";
		if(isMDAPI)
			param.url = "https://apis.raltalin.co.kr/play-api/1.0/media/likecount/" + id + "?" + "adid=" + ami;
		else
			param.url = "https://apis.raltalin.co.kr/play-api/1.0/sbs_vodall/likecount/" + id + "?" + "adid=" + ami;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}

	/**
	 * Copies every extraParam entry into param.arrExtraParams, so extraParam must be non-null, and
	 * smrInfo travels in param.obj, which is handed back to the listener in a failure callback.
	 */
	public void requestADFlagInfoAD30(Context context, String msi, String url, HashMap<String, String> extraParam, SmrInfo smrInfo, NetworkDataListener listener) {
		NetworkParam param = new NetworkParam();
		param.mode = PARAM_MODE_HTTP_GET_REPEAT_AD_FLAG_PLAN_AD_MIDROLL;
		param.method = "GET";
		param.url = url;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;
		param.arrExtraParams.putAll(extraParam);
		param.obj = smrInfo;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}

	/**
	 * isADVod chooses mode 53 or 12; s is accepted for symmetry with requestPlanInfoFirst.
	 */
	public void requestPlanInfo(Context context, String msi, String url, String s, NetworkDataListener listener, boolean isADVod) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> requestPlanInfo()");
		if (isADVod)	param.mode = PARAM_MODE_HTTP_GET_ONAIR_PLAN_AD;
		else			param.mode = PARAM_MODE_HTTP_GET_ONAIR_PLAN;
		param.method = "GET";
		param.url = url;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}

	/**
	 * Differs from requestPlanInfo only in the non-ad mode (72 instead of 12); with isADVod both
	 * send 53, so a listener cannot tell a first ad plan load from a later one.
	 */
	public void requestPlanInfoFirst(Context context, String msi, String url, String s, NetworkDataListener listener, boolean isADVod) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> requestPlanInfoFirst()");
		if (isADVod)	param.mode = PARAM_MODE_HTTP_GET_ONAIR_PLAN_AD;
		else			param.mode = PARAM_MODE_HTTP_GET_ONAIR_PLAN_FIRST;
		param.method = "GET";
		param.url = url;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}

	/**
	 * baseUrl must already end where the channel id belongs, since the URL is baseUrl + channelId
	 * + a fixed query; a base ending in /ad/ with channel 7 gives
	 * /ad/7?calltype=template&service=onair. smrInfo must be non-null because toString is called
	 * on it.
	 */
	public void requestVirtualChannelID(Context context, String msi, String baseUrl, String channelId, String s, NetworkDataListener listener, SmrInfo smrInfo) {
		NetworkParam param = new NetworkParam();
		param.mode = PARAM_MODE_HTTP_GET_VIRTUAL_CHANNEL_AD;
		param.method = "GET";
		param.url = baseUrl.concat(channelId + "?calltype=template&service=onair");
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;
		param.obj = smrInfo;
		smrInfo.toString();

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}

	// 이미지 배너 정보를 가져온다.
	public void getAdImageBannerinfo(Context context, String url, String unusedParam, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> getAdBannerinfo()");
		param.mode = PARAM_MODE_HTTP_GET_AD_IMAGE_BANNER;
		param.method = "GET";
		param.url = url;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(unusedParam))
			param.setJWTToken(unusedParam);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		submitThread(context, param);
	}

	/**
	 * The catch here covers only exceptions that escape executeThread's own handler. It reports
	 * getNetworkStatus's code instead of NETWORK_CONNECTION_FAILED, with an empty extraParam and
	 * null obj.
	 */
	public void getOverlapCheck(Context context,  NetworkDataListener listener) {
		Logger2.debug(">> getOverlapCheck");
		try {
			NetworkParam param = new NetworkParam();
			param.mode = PARAM_MODE_HTTP_GET_CHECK_API_OVERLAP;
			param.method = "GET";
			param.message = null;
			param.contentType = PARAM_CONTENT_TYPE_JSON;
			param.url = "https://static.cloud.raltalin.co.kr/userconnect/concurrent_block.json";
			param.listener = listener;

			executeThread(context, param);
		} catch (Exception e) {
			Logger2.error(e);
			int errorCode = getNetworkStatus(context);
			if (listener != null)
				listener.onNetworkCallback(errorCode, PARAM_MODE_HTTP_GET_CHECK_API_OVERLAP, null, "", null);
		}
	}

	/**
	 * The body is form-style text with unencoded values, and SEQ carries repeat_time; the content
	 * type is left at NetworkParam's default.
	 */
	public void getOverlapLogin(Context context, String id, String UUID, int repeat_time, NetworkDataListener listener) {
		Logger2.debug(">> getOverlapLogin");
		try {
			NetworkParam param = new NetworkParam();
			param.mode = PARAM_MODE_HTTP_GET_CHECK_OVERLAP_LOGIN;
			param.method = "POST";
			param.url = "https://apis.raltalin.co.kr/play-api/1.0/userconnect/app/player";
			param.listener = listener;
			param.message = "USER_ID=" + id + "&UUID=" + UUID + "&PLATFORM=app&SEQ=" + repeat_time;

			submitThread(context, param);
		} catch (Exception e) {
			Logger2.error(e);
			int errorCode = getNetworkStatus(context);
			if (listener != null)
				listener.onNetworkCallback(errorCode, PARAM_MODE_HTTP_GET_CHECK_OVERLAP_LOGIN, null, "", null);
		}
	}


	/**
	 * cmdata is inserted without quotes because toJsonString supplies a JSON value. smrInfo must
	 * be non-null, and a failure callback here passes "" as obj, not null.
	 */
	public void sendADLog(Context context, String adJwt, String adid, SmrInfo smrInfo, NetworkDataListener listener) {
		try {
			NetworkParam param = new NetworkParam();
			param.mode = PARAM_MODE_HTTP_SEND_SBS_LOG;
			param.method = "POST";
			param.url = "http://log.cloud.raltalin.co.kr/sbsapp-live.log";
			param.listener = listener;

			param.message = "{\"adid\":\"" + adid + "\", \"platform\":\"ANDROID\", \"cmdata\":" + smrInfo.toJsonString(false, "0") + ", \"adJwt\":\"" + adJwt + "\"}";
			param.contentType = PARAM_CONTENT_TYPE_JSON;

			submitThread(context, param);
		} catch (Exception e) {
			Logger2.error(e);
			int errorCode = getNetworkStatus(context);
			if (listener != null)
				listener.onNetworkCallback(errorCode, PARAM_MODE_HTTP_SEND_SBS_LOG, null, "", "");
		}
	}


	/**
	 * Signs jsonText with generateJwtToken and posts it as a medialog form field. version "2.0" in
	 * any letter case chooses the v20 endpoint and anything else the v15 one; a null version
	 * throws and is only logged.
	 */
	private void sendMedialogInternal(String jsonText, Context context, SmrInfo smrInfo, String userAgent) {
		try {
			String secretKey = "YOUR_MEDIALOG_SECRET_KEY";
			String mediaLogCryptKey = "medialog";
			String medialogApiUrl = "";
			String jwtToken = generateJwtToken(secretKey, jsonText);
			// Both the caller's userAgent and a user agent built from app info plus the supported
			// language are handed to sendMediaLog.
			String fullUserAgent = AppInfo.getUserAgent(context) + " (Lang;" + TextDeviceUtils.getSupportedLanguage(context) + ")";

			if (smrInfo.version.equalsIgnoreCase("2.0")) {
				medialogApiUrl = "https://medialog.smartmediarep.com/api/v20/tracking/tracking.sb";
				sendMediaLog(medialogApiUrl, mediaLogCryptKey + "=" + jwtToken, userAgent, fullUserAgent);
			} else {
				medialogApiUrl = "https://medialog.smartmediarep.com/api/v15/tracking/tracking.sb";
				sendMediaLog(medialogApiUrl, mediaLogCryptKey + "=" + jwtToken, userAgent, fullUserAgent);
			}
		} catch (Exception e) {
			Logger2.error(e);
		}
	}

	/**
	 * Static and independent of the pool; each call starts a new thread, and the result of getData
	 * is not read.
	 */
	public static void sendSeeLog(Context context, String url, int timePosition, int duration, String userAgent) {
		new Thread(() -> {
			try {
				String fullUserAgent = AppInfo.getUserAgent(context) + " (Lang;" + TextDeviceUtils.getSupportedLanguage(context) + ")";
				// Parameters are appended with "&", so url must already carry a query string: url
				// x?a=1 with 30 and 600 becomes x?a=1&pmNowTime=30&pmAllTime=600.
				getData(url + "&pmNowTime=" + timePosition + "&pmAllTime=" + duration, null, userAgent, fullUserAgent);
			} catch (Exception e) {
				Logger2.error(e);
			}
		}).start();
	}

	/**
	 * The JSON payload is built on the caller's thread before the new thread starts.
	 * smrInfo.version is read later on that thread, so changing it after this call can switch the
	 * endpoint.
	 */
	public void sendMedialog(Context context, SmrInfo smrInfo, String cbdj, String userAgent) {
		Logger2.info(">> sendMedialog()");
		String site = smrInfo.site;
		String jsonText = smrInfo.toJsonString(true, cbdj);
		new Thread(() -> sendMedialogInternal(jsonText, context, smrInfo, userAgent)).start();
	}
	/**
	 * When isMDAPI is true and vodInfo is non-null, this changes the caller's smrInfo in place
	 * before sending. site is replaced by vodInfo's cmdataSite unless it is "SBS_LIVE", and clipid
	 * is emptied.
	 */
	public void sendMedialog(Context context, SmrInfo smrInfo, String cbdj, String adid, boolean isMDAPI, VodInfo vodInfo) {
		if (isMDAPI && vodInfo != null) {
			vodInfo.toString();

			if (!smrInfo.site.equals("SBS_LIVE"))
			{
				smrInfo.site = vodInfo.smrLog20Info.cmdataSite;
			}

			if (!smrInfo.clipid.equals(""))
			{
				smrInfo.clipid = "";
			}
		}

		// Delegates to the four-argument overload with adid in its last position.
		sendMedialog(context, smrInfo, cbdj, adid);
	}

	/**
	 * The POST body is a signed JWT of smrInfo's JSON, not the JSON itself, and the token argument
	 * msi is attached separately.
	 */
	public void getDcpAdInfo(Context context, String msi, SmrInfo smrInfo, NetworkDataListener listener) {
		Logger2.info(">> getDcpAdInfo()");

		String ids = smrInfo.toJsonString(false, "");
		String jwtToken = generateJwtToken("YOUR_MEDIALOG_SECRET_KEY", ids);

		NetworkParam param = new NetworkParam();
		param.mode = PARAM_MODE_HTTP_GET_AD_DCP_INFO;
		param.method = "POST";
		// Keeps a URL that already ends in enc=jwt; otherwise appends ?enc=jwt, so a URL ending in
		// /dcp becomes /dcp?enc=jwt.
		if (smrInfo.url.endsWith("enc=jwt")) {
			param.url = smrInfo.url;
		} else {
			param.url = smrInfo.url + "?" + "enc=jwt";
		}
		param.listener = listener;
		param.message = jwtToken;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		submitThread(context, param);
	}

	/**
	 * Uses the caller's full URL with mode 27, dispatched through executeThread.
	 */
	public void getPodCastAllEpisodeVideoList(Context context, String msi, String url, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> getPodCastAllEpisodeVideoList()");
		param.mode = PARAM_MODE_HTTP_GET_POD_CAST_ALL_EPISODE_LIST;
		param.method = "GET";
		param.url = url;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}

	/**
	 * id goes unencoded into the path, and the request goes through submitThread.
	 */
	public void getPodCastInfo(Context context, String id, String msi, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> getPodCastinfo()");
		param.mode = PARAM_MODE_HTTP_GET_POD_CAST_INFO;
		param.method = "GET";
		param.url = "https://apis.raltalin.co.kr/play-api/1.0/podcast/" + id;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		submitThread(context, param);
	}

	public void getPodCastSimilarVideoList(Context context, String msi, String url, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> getPodCastSimilarVideoList()");
		param.mode = PARAM_MODE_HTTP_GET_POD_CAST_SIMILAR_LIST;
		param.method = "GET";
		param.url = url;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}

	//팟캐스트 검색.
	public void getSearchPodCastList(Context context, String msi, String query, NetworkDataListener listener, int page, boolean first) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> getSearchClipList()");
		if (first)	param.mode = PARAM_MODE_HTTP_GET_SEARCH_PODCAST_LIST_FIRST;
		else		param.mode = PARAM_MODE_HTTP_GET_SEARCH_PODCAST_LIST;
		param.method = "GET";

		param.url = "https://static.apis.raltalin.co.kr/play-api/1.0/search/program/podcast" +
				"?sort=new" +
				"&searchkeyword=" + AbstractNetwork.urlencode(query) +
				"&offset=" + Integer.toString((page - 1) * 50) +
				"&limit=" + Integer.toString(50);
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}

	/**
	 * param.method is not set here, so the request uses whatever NetworkParam defaults to; no
	 * token is attached.
	 */
	public void getVideoPreviewInfo(Context context, String url, NetworkDataListener listener) {
		Logger2.debug(">> getVideoPreviewInfo");
		NetworkParam param = new NetworkParam();
		param.mode = PARAM_MODE_HTTP_GET_VIDEO_PREVIEW_INFO;
		param.url = url;
		param.listener = listener;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;
		param.message = null;

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		submitThread(context, param);
	}

	/**
	 * Uses the caller's URL with no token, through submitThread; getProgramInfo below follows the
	 * same pattern with mode 40.
	 */
	public void getContentInfoList(Context context, String url, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> getContentInfoList()");
		param.mode = PARAM_MODE_HTTP_GET_CONTENTS_INFO_LIST;
		param.method = "GET";
		param.url = url;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;
		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);
		submitThread(context, param);
	}

	public void getProgramInfo(Context context, String url, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> getProgramInfo()");
		param.mode = PARAM_MODE_HTTP_GET_PROGRAM_INFO;
		param.method = "GET";
		param.url = url;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;
		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);
		submitThread(context, param);
	}

	// 유료 프로그램 플레이 권한 정보 습득
	public void getProgramPackageInfo(Context context, String apiver, String programId, String msi, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> getProgramPackageInfo()");
		param.mode = PARAM_MODE_HTTP_GET_PROGRAM_PACKAGE_INFO;
		param.method = "GET";
		param.url = "https://apis.raltalin.co.kr/program-api/billing/1.0/packages" +
				PlayerHelpers.concat("/", apiver, "/", programId, "?platform=mobile");
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_TEXT;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		submitThread(context, param);
	}

	/**
	 * Marked as JSON content, unlike the other list requests, and dispatched through
	 * executeThread.
	 */
	public void getActorList(Context context, String msi, String url, NetworkDataListener listener) {
		NetworkParam param = PlayerHelpers.createNetworkParam(">> getActorList()");
		param.mode = PARAM_MODE_HTTP_GET_ACTOR_LIST;
		param.method = "GET";
		param.url = url;
		param.listener = listener;
		param.message = null;
		param.contentType = PARAM_CONTENT_TYPE_JSON;

		if(!TextUtils.isEmpty(msi))
			param.setJWTToken(msi);

		Logger2.debug("param.url=" + param.url);
		Logger2.debug("param.message=" + param.message);

		executeThread(context, param);
	}
}
