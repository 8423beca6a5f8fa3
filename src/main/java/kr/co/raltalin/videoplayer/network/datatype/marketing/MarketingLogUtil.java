/*
 * Gathers identifiers and device details for a marketing log and builds the AVTypeMarketingLog
 * that MarketingLogController sends. A Builder starts from the DTO's defaults and takes setters
 * plus initialize for app, login and device fields. build then asks getUUIDWithTID for a uuid and
 * tid, finishes the data in createData and passes it to the caller's OnCreateDataListener. Once a
 * uuid is cached in preferences, later lookups answer on the calling thread. The IP helpers and
 * makeJSONString stand alone.
 */
package kr.co.raltalin.videoplayer.network.datatype.marketing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import b7.Sha256Hasher;

import bf.AuthEvent;
import bf.UrlUtil;


import login.LoginManager;

import com.google.gson.Gson;

import logging.Logger;

import ge.AppVersion;
import app.prefs.DeviceInfo2;
import app.prefs.PrefsHelper;
import app.util.DeviceIdUtils;
import router.AuthResultRouter;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import util.LocaleUtil;

public class MarketingLogUtil {

	public static interface OnReceiveIDsListener {
		public boolean onReceive(String uuid, String tid);
	}

	public static interface OnCreateDataListener {
		public boolean onCreate(AVTypeMarketingLog data);
	}

	/**
	 * Builds a string of length lowercase letters, each picked at random from a to z; a zero or
	 * negative length gives an empty string.
	 */
	private static String getRandomString(int length) {
		StringBuffer buffer = new StringBuffer();
		Random random = new Random();

		String chars[] = "a,b,c,d,e,f,g,h,i,j,k,l,m,n,o,p,q,r,s,t,u,v,w,x,y,z".split(",");

		for(int i = 0; i < length; i++) {
			buffer.append(chars[random.nextInt(chars.length)]);
		}

		return buffer.toString();
	}

	/**
	 * Calls listener with a uuid and a tid, where tid is the uuid followed by a 14-digit local
	 * timestamp taken at call time and 6 random letters. With a cached uuid the listener runs at
	 * once on the caller's thread. Otherwise a new thread fetches the advertising ID, falls back
	 * to a hash if there is none, stores the result and calls listener from that thread. The
	 * listener's return value is ignored.
	 */
	public static void getUUIDWithTID(Context context, final OnReceiveIDsListener listener) {
		final PrefsHelper prefs = PrefsHelper.getInstance(context);
		final String cached_uuid = prefs.getString("uuid", "");

		// 유저의 광고 아이디를 조사합니다. 조사가 끝난 후 tid 를 생성하여 반환합니다.
		final Calendar calendar = Calendar.getInstance();
		final String f_randomString = getRandomString(6);
		NumberFormat format = new DecimalFormat("00");
		// Calendar.MONTH is zero-based, hence the +1; DecimalFormat pads to two digits, so month
		// index 2 becomes 03 and 7 seconds becomes 07.
		final String f_yyyyMMddHHmmss = calendar.get(Calendar.YEAR) + format.format(calendar.get(Calendar.MONTH) + 1) + format.format(calendar.get(Calendar.DATE)) + format.format(calendar.get(Calendar.HOUR_OF_DAY)) + format.format(calendar.get(Calendar.MINUTE)) + format.format(calendar.get(Calendar.SECOND));

		if(cached_uuid != null && !"".equals(cached_uuid)) {
			// Both paths join uuid, timestamp and random string; this one takes the cached uuid.
			String tid = cached_uuid + f_yyyyMMddHHmmss + f_randomString;
			if(listener != null) {
				listener.onReceive(cached_uuid, tid);
			}

			return;
		}

		new Thread(new Runnable() {

			@Override
			public void run() {
				AdvertisingIdClient.Info info = null;

				// Any of these failures leaves info null, which leads to the hashed fallback
				// below.
				try {
					info = AdvertisingIdClient.getAdvertisingIdInfo(context);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (GooglePlayServicesNotAvailableException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (GooglePlayServicesRepairableException e) {
					e.printStackTrace();
				}
				
				String temp = info != null ? info.getId() : null;
				
				if(temp == null || "".equals(temp)) { // adid 가 없을 때
					String yyyyMMddHHmmss = f_yyyyMMddHHmmss;
					
					NumberFormat format = new DecimalFormat("00");
					Calendar calendar = Calendar.getInstance();
					// The fallback hashes a fresh timestamp, so each run of the fallback yields a
					// different uuid; the tid still uses the timestamp taken at call time.
					yyyyMMddHHmmss = calendar.get(Calendar.YEAR) + format.format(calendar.get(Calendar.MONTH) + 1) + format.format(calendar.get(Calendar.DATE)) + format.format(calendar.get(Calendar.HOUR_OF_DAY)) + format.format(calendar.get(Calendar.MINUTE)) + format.format(calendar.get(Calendar.SECOND));
					
					String applicationName = "";
					if(TextUtils.isEmpty(applicationName)) {
						applicationName = "SMR_MEMBERS";
					}
					
					// The hash input is a fixed application name, then the timestamp, then the
					// local IP address, fed to SHA-256.
					temp = Sha256Hasher.hash(applicationName + yyyyMMddHHmmss + DeviceIdUtils.getLocalIpAddress());
				}

				Logger.log("# getUUID() returns" + temp);

				String tid = temp + f_yyyyMMddHHmmss + f_randomString;

				// uuid 를 저장합니다.
				prefs.putString("uuid", temp);

				if(listener != null) {
					listener.onReceive(temp, tid);
				}
			}

		}).start();

	}

	/**
	 * Get IP address from first non-loopback address
	 * @param useIPv4  true=return ipv4, false=return ipv6
	 * @return  address or empty string
	 */
	public static String getIPAddress(boolean useIPv4){
		// Walks every interface and address in enumeration order and skips loopback; an address
		// without ':' counts as IPv4. For IPv6 the zone suffix after '%' is cut and the text is
		// uppercased, so fe80::1%wlan0 becomes FE80::1. No match, or any exception, gives an empty
		// string.
		try{
			String ret = "";

			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for(NetworkInterface intf : interfaces) {
				List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
				for (InetAddress addr : addrs) {
					if(!addr.isLoopbackAddress()) {
						String sAddr = addr.getHostAddress();
						boolean isIPv4 = sAddr.indexOf(':') < 0;

						if(useIPv4) {
							if(isIPv4) return sAddr;
						} else {
							if(isIPv4) continue;

							int delim = sAddr.indexOf('%'); // drop IPv6 zone suffix
							ret = delim < 0 ? sAddr : sAddr.substring(0, delim);
							if(!TextUtils.isEmpty(ret)) ret = ret.toUpperCase();

							return ret;
						}
					}
				}
			}

			return ret; //return fail
		} catch (Exception e) {
			Logger.logException(e);
		}

		return "";
	}

	public static String getWifiIPAddress(Context context) {
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// The DHCP int holds the first octet in its lowest byte, so the shifts read it from
			// low to high: 0x0100A8C0 gives 192.168.0.1. Any exception is logged and yields an
			// empty string.
			int ipAddress = wifiManager.getDhcpInfo().ipAddress;

			return String.format("%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
		} catch (Exception e) {
			Logger.logException(e);
		}

		return "";
	}

	public static String getWifiIPAddress2(Context context) {
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			// Same byte order and formatting as getWifiIPAddress, but read from the current
			// connection info instead of the DHCP info.
			int ip = wifiInfo.getIpAddress();

			return String.format("%d.%d.%d.%d", (ip & 0xff), (ip >> 8 & 0xff), (ip >> 16 & 0xff), (ip >> 24 & 0xff));
		} catch (Exception e) {
			Logger.logException(e);
		}

		return "";
	}

	/**
	 * GSON 을 통해 AVTypeMarketingLog 와 같은 DTO 에서 JSON String 을 만듭니다.
	 * 
	 * @param object DATA TRANSFER OBJECT
	 * @return JSON 문자열, 실패시 빈 문자열
	 */
	public static String makeJSONString(AVTypeMarketingLog object) {
		
		try {
			// JSON 문자열로 변환합니다.
			Gson gson = new Gson();
			// Gson writes the DTO's non-static fields under their own names, so renaming a field
			// changes the key sent to the log server.
			return gson.toJson(object);
		} catch(Exception e) {
			Logger.logException(e);
		}
		
		return "";
	}
	
	/**
	 * 마케팅 로그를 발생시키기 위한 데이터를 생성시키는 빌더 클래스 입니다.
	 */
	public static class Builder {
		
		private Context context;
		/**
		 * There is one DTO per Builder, and the setters and createData change it in place, so
		 * building twice hands the same object to both listeners.
		 */
		private AVTypeMarketingLog data;
		
		public Builder() {
			data = new AVTypeMarketingLog();
		}

		public Builder setChannelID(String channelID) {
			data.channelid = LocaleUtil.nonNull(channelID);
			return this;
		}
		
		public Builder setContentFree(boolean free) {
			data.contentfree = free;
			return this;
		}
		
		public Builder setContentID(String contentID) {
			data.contentid = LocaleUtil.nonNull(contentID);
			return this;
		}
		
		public Builder setContentName(String contentName) {
			data.contentname = LocaleUtil.nonNull(contentName);
			return this;
		}
		
		/**
		 * 컨텐츠 형식입니다.
		 * 
		 * @param contentType clip
		 * @return
		 */
		public Builder setContentType(String contentType) {
			
			// contentType must be non-null. "clip" matches anywhere in the lowercased text, so
			// shortclip gives CL, while vod, onair, podcast and news-article must match whole,
			// ignoring case; anything else leaves ctype as it was.
			if(contentType.toLowerCase().contains("clip")) {
				data.ctype = "CL"; // 컨텐츠의 종류를 나타냄
			} else if(contentType.toLowerCase().equals("vod")) {
				data.ctype = "VD"; // 컨텐츠의 종류를 나타냄
			} else if(contentType.toLowerCase().equals("onair")) {
				data.ctype = "OA"; // 컨텐츠의 종류를 나타냄
			} else if(contentType.toLowerCase().equals("podcast")) {
				data.ctype = "PC"; // 컨텐츠의 종류를 나타냄
			} else if("news-article".equalsIgnoreCase(contentType)) {
				data.ctype = "NA"; // 컨텐츠의 종류를 나타냄
			}
			
			return this;
		}

		public Builder setCooperatorID(String cooperatorID) {
			data.cpid = LocaleUtil.nonNull(cooperatorID);
			return this;
		}

		public Builder setDuration(int duration) {
			data.duration = duration;
			return this;
		}
		
		public Builder setExecutionLogValues(Context context, Intent intent) {
			// Sets ltype and lparam from how the intent arrived, overwriting whatever setLogType
			// or setLogParameter stored; intent must be non-null.
			String ltype = "";
			String lparam = "";

			AuthEvent event = AuthResultRouter.route(context, intent);

			Bundle extras = intent.getExtras();
			Bundle inner_bundle = null;
			if(extras != null) {
				inner_bundle = extras.getBundle("inner_bundle");
			}
			boolean isExternalPopup = (inner_bundle != null) && inner_bundle.getBoolean("external_popup");
			String startLivingPlayerPage = (inner_bundle == null) ? null : inner_bundle.getString("start_activity_from_player_page");

			// With no routed event, ltype becomes LH with an empty lparam, unless the inner bundle
			// holds a start_activity_from_player_page string, which leaves both empty.
			if(event == null || event.equals(AuthResultRouter.NONE)) {
				if(startLivingPlayerPage != null) {
					ltype = ""; lparam = "";
				} else {
					ltype = "LH"; lparam = "";
				}
			} else {
				// PN is only a default that the branches below may replace. An external popup
				// gives PN/FZ and a push result gives PN/MA. An siapp URI gives AL with the whole
				// URI as lparam. An sbsplayer URI with host clip, vod or onair gives WP with CL,
				// VD or OA. Anything else empties both.
				ltype = "PN";

				if(isExternalPopup) {
					ltype = "PN"; lparam = "FZ";
				} else if(event.equals(UrlUtil.AuthAction.PUSH_RESULT)) {
					ltype = "PN"; lparam = "MA";
				} else {
					Uri uri = intent.getData();
					String scheme = null;
					if(uri != null) scheme = uri.getScheme();
					if(scheme == null) {
						ltype = ""; lparam = "";
					} else if(scheme.equals("siapp")) {
						ltype = "AL"; lparam = uri.toString();
					} else if(scheme.equals("sbsplayer")) {
						String host = uri.getHost();

						if(TextUtils.isEmpty(host)) {
							ltype = ""; lparam = "";
						} else {
							if(host.equals("clip")) {
								ltype = "WP"; lparam = "CL";
							} else if(host.equals("vod")) {
								ltype = "WP"; lparam = "VD";
							} else if(host.equals("onair")) {
								ltype = "WP"; lparam = "OA";
							} else {
								ltype = ""; lparam = "";
							}
						}
					} else {
						ltype = ""; lparam = "";
					}
				}
			}

			data.ltype = ltype;	data.lparam = lparam;

			return this;
		}

		/**
		 * 로그 유형 별 파라미터를 설정합니다.
		 * @param lparam
		 * @return
		 */
		public Builder setLogParameter(String lparam) {
			// Stored as given, so lparam can become null here; toString prints null fields as
			// empty.
			data.lparam = lparam;
			return this;
		}
		
		public Builder setLogType(String logType) {
			data.ltype = LocaleUtil.nonNull(logType); // 로그 유형
			return this;
		}

		public Builder setPLink(String plink) {
			data.plink = LocaleUtil.nonNull(plink);
			return this;
		}

		public Builder setPTab(String ptab) {
			data.ptab = LocaleUtil.nonNull(ptab);
			return this;
		}
		
		/**
		 * 프로그램 아이디 설정
		 * @param programID
		 * @return
		 */
		public Builder setProgramID(String programID) {
			data.programid = LocaleUtil.nonNull(programID);
			return this;
		}
		
		/**
		 * 프로그램 명 설정
		 * @param programName
		 * @return
		 */
		public Builder setProgramName(String programName) {
			data.programname = LocaleUtil.nonNull(programName);
			return this;
		}
		
		public Builder setSection(String section) {
			data.section = LocaleUtil.nonNull(section); // 섹션 ID
			return this;
		}

		public Builder setTMoneyAuth(boolean auth) {
			data.tauth = auth;
			return this;
		}

		public Builder setTMoneyAuthId(String authId) {
			data.tauthid = LocaleUtil.nonNull(authId);
			return this;
		}

		/**
		 * Static entry point that lets the anonymous listener in build reach the private
		 * createData.
		 */
		public static boolean runBuild(Builder builder, OnCreateDataListener listener, String uuid, String tid) {
			return builder.createData(listener, uuid, tid);
		}

		/**
		 * 마케팅 로그를 생성합니다.
		 * 
		 * @param listener
		 * @return 리스너의 반환값, 리스너가 없으면 false
		 */
		private boolean createData(OnCreateDataListener listener, String uuid, String tid) {
			// Runs on whichever thread delivered the IDs, so the listener may be called off the
			// main thread.
			data.uuid = LocaleUtil.nonNull(uuid); // 단말기 UUID
			data.tid = LocaleUtil.nonNull(tid); // 유저 TID

			// Turns a null ptab into an empty string; an empty one stays empty.
			if(TextUtils.isEmpty(data.ptab)) {
				data.ptab = "";
			}

			// Any negative duration collapses to -1, so -30 becomes -1; zero and positive values
			// pass through.
			if(data.duration < 0 && data.duration != -1) {
				data.duration = -1;
			}

			if(listener != null) {
				return listener.onCreate(data);
			}

			return false;
		}
		
		/**
		 * uuid, tid 를 받은 후 데이터를 생성하여 callback 에 전달합니다.
		 * 
		 * @param context
		 * @param onCreateDataListener
		 */
		public void build(final Context context, final OnCreateDataListener onCreateDataListener) {
			// uuid, tid
			getUUIDWithTID(context, new MarketingLogUtil.OnReceiveIDsListener() {

				@Override
				public boolean onReceive(final String uuid, final String tid) {
					// The boolean returned here goes back to getUUIDWithTID, which discards it.
					return runBuild(Builder.this, onCreateDataListener, uuid, tid);
				}

			});

		}
		
		/**
		 * 응용 프로그램 정보로 데이터를 초기화 합니다.
		 * 
		 * @param context
		 * @return
		 */
		public Builder initialize(Context context) {
			context.getPackageName();
			
			try {
				// version is always set to 1.0 here; the app's own version name goes to appversion
				// below.
				data.version = "1.0";
			} catch(Exception e) {
				Logger.logException(e);
			}
			
			try {
				LoginManager manager = LoginManager.getInstance();
				// When logged out, the profile fields are reset to the DTO defaults, so calling
				// initialize after a logout clears earlier values; id stays empty either way. If
				// LoginManager throws, the fields keep what they held.
				if(manager.isLoggedIn()) {
					data.login = true;
					data.id = "";
					data.age = manager.getAge(); //연령대
					data.gender = LocaleUtil.nonNull(manager.getGender()); //성별
					data.un = LocaleUtil.nonNull(LoginManager.getInstance().getUserName()); //유저의 닉네임
				} else {
					data.login = false;
					data.id = "";
					data.age = -1;
					data.gender = "";
					data.un = "";
				}
			} catch(Exception e) {
				Logger.logException(e);
			}

			data.ip = LocaleUtil.nonNull(DeviceIdUtils.getLocalIpAddress());
			data.telco = LocaleUtil.nonNull(LocaleUtil.getCarrier(context, false)); // 통신사
			data.model = android.os.Build.MODEL; // 디바이스 모델
			// device is TB for tablets and SP otherwise.
			data.device = DeviceInfo2.isTablet(context) ? "TB" : "SP"; // 단말
			data.appversion = LocaleUtil.nonNull(AppVersion.getVersionName(context)); // 버전
			
			return this;
		}
		
	}
	
}
