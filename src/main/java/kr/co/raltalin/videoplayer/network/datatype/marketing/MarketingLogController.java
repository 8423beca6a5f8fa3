/*
 * Sends one marketing log to a log server. request takes the release URL from an API constant,
 * turns an AVTypeMarketingLog into JSON through MarketingLogUtil, and queues it as a POST through
 * the shared RequestManager. The URLType and API enums only supply strings. One instance is kept
 * in a static field and handed out by getInstance.
 */
package kr.co.raltalin.videoplayer.network.datatype.marketing;

import android.content.Context;

import com.android.volley.Request;

import logging.Logger;

import request.RequestManager;

import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

import rg.TMoneyCallback;

import config.PlatformConfig;

import util.LocaleUtil;

public class MarketingLogController {

	public enum URLType {
		
		URL_TYPE_MAIN("main"),
		URL_TYPE_SUB_LIST("sublist"),
		URL_TYPE_PLAY("play")
		;
		
		private String detail;
		
		private URLType(String detail) {
			this.detail = detail;
		}
		
		public String getDetail() {return detail;}
		
	}
	
	/**
	 * Each constant pairs a log type code with a development URL and a release URL; getURL returns
	 * only the release one.
	 */
	public enum API{
		SR("SR", 
				
				"http://log.cloud.vodservice.example/appdev.playlog",
				"https://log.cloud.vodservice.example/app.playlog"),
		VW("VW", 
				
				"http://log.cloud.vodservice.example/appdev.viewlog",
				"https://log.cloud.vodservice.example/app.viewlog"),
		EX("EX", 
				"http://log.cloud.vodservice.example/appdev.executionlog",
				"https://log.cloud.vodservice.example/app.executionlog"),
				;
		
		private String logType;
		private String dev;
		private String rel;
		
	    private API(String logType, String dev, String rel) {
	    	this.logType = logType;
	        this.dev = dev;
	        this.rel = rel;
	    }
	    
	    public String getLogType() {return logType;}
	    public String getDev() {return dev;}
	    public String getRel() {return rel;}
	    
	    public String getURL() {
	    	return (getRel());
	    }
	}
	
	////////////////////////////////////////////////
	
	private static MarketingLogController sInstance = new MarketingLogController();
	
	/**
	 * 싱글톤 인스턴스를 리턴합니다.
	 * @return 싱글톤 인스턴스
	 */
	public static synchronized MarketingLogController getInstance() {
		// release() clears this field, so this null check lets the next call create a fresh
		// instance.
		if(sInstance == null) {
			sInstance = new MarketingLogController();
		}
		
		return sInstance;
	}
	
	/**
	 * Resource 를 해제합니다.
	 */
	public void release() {
		if(sInstance != null) {
			sInstance = null;
		}
	}
	
	////////////////////////////////////////////////
	// 실제로 마케팅 로그를 요청합니다.
	
	/**
	 * 마케팅 로그를 요청합니다.
	 * 
	 * @param context
	 * @param api - SR, VW, EX
	 * @param url_type - main, sublist, play
	 * @param data 
	 * @param callback
	 * @return 요청을 보냈으면 true, 아니면 false
	 */
	public boolean request(Context context, API api, URLType url_type, AVTypeMarketingLog data, TMoneyCallback callback) {
		try {
			if(data == null) {Logger.log("-- 데이터가 없음!"); return false;}
			// In dev mode plink is replaced on the caller's own data object, so the caller still
			// sees the change after this call returns.
			if(PlatformConfig.getInstance().isDevMode()) {
				data.plink = "WFZ";
			}
			
			RequestManager mgr = RequestManager.getInstance();
			mgr.init(context);
			
			String url = api.getURL();
			if(!LocaleUtil.isValidUrl(url)) {Logger.log("-- 적절한 마케팅 로그 URL이 아님!"); return false;}
			
			mgr.setBaseUrl(url);
			
			RBARequest request = mgr.createRequest(Request.Method.POST, url, callback);
			
			String json = MarketingLogUtil.makeJSONString(data);
			
			// The server gets one form field named json that holds the whole DTO; makeJSONString
			// returns an empty string on failure, and that empty value is still sent.
			request.putBodyParameter("json", json);
			request.setShouldCache(false);
			request.setTag(url);
			mgr.addRequest(request);
			
			// True means the request was queued, not that it was delivered; the outcome goes to
			// callback.
			return true;
		} catch(Exception e) {
			Logger.logException(e);
		}
		
		return false;
	}

	
}
