/*
 * Gathers the fields of a marketing log record and turns it into JSON. Builder.initialize fills
 * the device, network and login fields, and the chained setters add content and log fields.
 * Builder.build then asks getUUIDWithTID for a stored or freshly fetched ID plus a time-based TID,
 * after which handleCreate normalizes the record and passes it to an OnCreateDataListener.
 * makeJSONString serializes the finished record with Gson. The IP helpers return a dotted or colon
 * address string, or "" when nothing is found or a lookup throws.
 */
package kr.co.raltalin.videoplayer.player.data;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import util.StringUtils;

import app.auth.AuthManager;
import app.api.UserProfile;
import app.player2.AppConfig;
import app.prefs.AppInfo;
import app.prefs.DeviceInfo2;
import app.prefs.PrefsHelper;
import app.util.DeviceIdUtils;
import app.util.TextDeviceUtils;

import logging.Logger2;

public class MarketingLogUtil
{
	// =====================================================================================
	// PUBLIC
	// =====================================================================================
	public static String getIPAddress(boolean useIPv4)
	{
		// Walks every interface and address in enumeration order and returns the first
		// non-loopback address of the requested family. An address counts as IPv4 when its text
		// has no colon; no match or any exception ends in "".
		try
		{
	        List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
	        for (NetworkInterface intf : interfaces)
	        {
	            List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
	            for (InetAddress addr : addrs)
	            {
	                if (!addr.isLoopbackAddress())
	                {
	                    String sAddr = addr.getHostAddress();
	                    
	                    boolean isIPv4 = (sAddr.indexOf(':') < 0);

	                    if (useIPv4)
	                    {
	                        if (isIPv4) 
	                            return sAddr;
	                    }
	                    else
	                    {
	                        if (!isIPv4)
	                        {
	                            // For IPv6 the zone suffix after '%' is cut and the rest
	                            // uppercased, so "fe80::1%wlan0" becomes "FE80::1".
	                            int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
	                            return (!TextUtils.isEmpty(sAddr))
	                            	? ((delim < 0) ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase()) : "";
	                        }
	                    }
	                }
	            }
	        }
		}
		catch (Exception ex)
		{
			Logger2.error(ex);
		}
	    return "";
	}
	
	/**
	 * Hands the listener an ID and a transaction ID, where TID = ID + 14-digit local time
	 * (four-digit year, then month, day, hour, minute and second padded to two digits) + six
	 * random lowercase letters.
	 */
	public static void getUUIDWithTID(final Context context, final OnReceiveIDsListener listener)
	{
		final PrefsHelper prefs = PrefsHelper.getInstance(context);
		String uuid = PrefsHelper.getString("uuid", "");
		Calendar c = Calendar.getInstance();
		final String random = getRandomString(6);
		// Calendar.MONTH is zero-based, hence the +1 below; the "00" pattern pads 7 to "07".
		final NumberFormat nf = new DecimalFormat("00");
		// The time and random suffix are fixed before any thread starts, so the TID reflects the
		// moment of the call even when the ID lookup is slow.
		final String time = c.get(Calendar.YEAR)
				+ nf.format((c.get(Calendar.MONTH) + 1))
				+ nf.format(c.get(Calendar.DAY_OF_MONTH))
				+ nf.format(c.get(Calendar.HOUR_OF_DAY))
				+ nf.format(c.get(Calendar.MINUTE))
				+ nf.format(c.get(Calendar.SECOND));
		
		// With no stored ID, the advertising ID is fetched on a new thread and saved under "uuid"
		// for later calls, and the listener runs on that thread. Otherwise the listener runs on
		// the caller's thread before this method returns.
		if (uuid == null || "".equals(uuid))
		{
			new Thread(() -> {
				String uuid1 = DeviceIdUtils.getAdvertisingId(context);
				String tid = uuid1 + time + random;
				prefs.putString("uuid", uuid1);

				if (AppConfig.AppSettings.APP.debug)
				{
					Logger2.info("++ UUID = " + uuid1);
					Logger2.info("++ TID = " + tid);
				}

				if (listener != null)
				{
					listener.onReceive(uuid1, tid);
				}
			}).start();
		}
		else
		{
			String tid = StringUtils.concat(uuid, time, random);
			if (AppConfig.AppSettings.APP.debug)
			{
				Logger2.info("++ UUID = " + uuid);
				Logger2.info("++ TID = " + tid);
			}

			if (listener != null)
			{
				listener.onReceive(uuid, tid);
			}
		}
	}
	
	public static String getWifiIPAddress(Context context)
	{
		String strIP = "";
		try
		{
			WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
			
			int myIPAddress = dhcpInfo.ipAddress;
	        
	        strIP = String.format("%d.%d.%d.%d", 
			(myIPAddress & 0xff),
			(myIPAddress >> 8 & 0xff),
			(myIPAddress >> 16 & 0xff),
			(myIPAddress >> 24 & 0xff));
	        
		}
		catch (Exception e)
		{
			Logger2.error(e);
		}
		
		return strIP;
	}
	
	/**
	 * Same byte order and formatting as getWifiIPAddress, but takes the address from the current
	 * connection info.
	 */
	public static String getWifiIPAddress2(Context context)
	{
		String strIP = "";
		try
		{
	        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
	        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
	        int ip = wifiInfo.getIpAddress();
	
	        strIP = String.format("%d.%d.%d.%d",
	                (ip & 0xff),
	                (ip >> 8 & 0xff),
	                (ip >> 16 & 0xff),
	                (ip >> 24 & 0xff));
		}
		catch (Exception e)
		{
			Logger2.error(e);
		}
		
		return strIP;
	}

	/**
	 * A Gson failure is logged and yields "" rather than propagating.
	 */
	public static String makeJSONString(AVTypeMarketingLog data)
	{
		try
		{
			Gson gson = new Gson();
			return gson.toJson(data);
		}
		catch (Exception e)
		{
			Logger2.error(e);
		}
		
		return "";
	}
	
	// =====================================================================================
	// PRIVATE
	// =====================================================================================
	private static String getRandomString(int digits)
	{
		// Each of the 26 letters from the split list is drawn uniformly per position, so digits =
		// 6 gives something like "qbxkaz".
		StringBuffer randomString = new StringBuffer();
		Random random = new Random();
		String characters = "a,b,c,d,e,f,g,h,i,j,k,l,m,n,o,p,q,r,s,t,u,v,w,x,y,z";
		String[] charArr = characters.split(",");
	
		for (int i = 0; i < digits; i++)
		{
			int index = random.nextInt(charArr.length);
			randomString.append(charArr[index]);
		}
	
		return randomString.toString();
	}
	
	// =====================================================================================
	// INNER CLASS(ES)
	// =====================================================================================
	public static class Builder
	{
		private Context context;
		/**
		 * The single record every setter mutates; the same instance is handed to the listener, so
		 * setter calls made afterwards change that record too.
		 */
		private AVTypeMarketingLog data = new AVTypeMarketingLog();

		/**
		 * Call after initialize and the setters: the record is finalized and handed over only when
		 * the ID callback fires, which is on a background thread if no ID was stored yet. The
		 * listener's boolean result becomes the callback's result.
		 */
		public void build(final Context ctx, final OnCreateDataListener listener)
		{
			final Builder _this = this;
			getUUIDWithTID(ctx, new OnReceiveIDsListener()
			{
				public boolean onReceive(String uuid, String tid)
				{
					return _this.handleCreate(listener, uuid, tid);
				}
			});
		}

		/**
		 * Copies the IDs in with null turned into "" and forces an empty ptab to "". Any negative
		 * duration folds into -1 (so -5 becomes -1), while zero and positive values pass through;
		 * returns false when no listener is given.
		 */
		public boolean handleCreate(OnCreateDataListener listener, String uuid, String tid)
		{
			data.uuid = TextDeviceUtils.nonNullString(uuid);
			data.tid = TextDeviceUtils.nonNullString(tid);

			if (TextUtils.isEmpty(data.ptab))
			{
				data.ptab = "";
			}

			if (data.duration < 0 && data.duration != -1)
			{
				data.duration = -1;
			}

			boolean ret = false;
			if (listener != null)
			{
				ret = listener.onCreate(data);
			}
			return ret;
		}

		/**
		 * Fills version, login state and profile, local IP, carrier, model, device class ("TB" for
		 * tablet, "SP" otherwise) and app version. A failure inside the login block is logged, and
		 * the later fields are still set.
		 */
		public Builder initialize(Context ctx)
		{
			String strPackage = ctx.getPackageName();

			try
			{
				data.version = "1.0";
			}
			catch (Exception e)
			{
				Logger2.error(e);
			}

			try
			{
				if (AuthManager.INSTANCE.isLoggedIn())
				{
					data.login = true;
					data.id = "";
					data.age = UserProfile.getAge();
					data.gender = UserProfile.getGender();
					data.un = UserProfile.getUserName();
				}
				else
				{
					// Logged-out users get age -1 and empty strings for ID, gender and name.
					data.login = false;
					data.id = "";
					data.age = -1;
					data.gender = "";
					data.un = "";
				}
			}
			catch (Exception e)
			{
				Logger2.error(e);
			}

			data.ip = TextDeviceUtils.nonNullString(DeviceIdUtils.getLocalIpAddress());
			data.telco = TextDeviceUtils.nonNullString(TextDeviceUtils.getCarrierName(ctx, false));
			data.model = android.os.Build.MODEL;
			data.device = (DeviceInfo2.isTablet(ctx) ? "TB" : "SP");

			data.appversion = TextDeviceUtils.nonNullString(AppInfo.getVersionName(ctx));

			return this;
		}

		public Builder setChannelID(String channel)
		{
			data.channelid = TextDeviceUtils.nonNullString(channel);
			return this;
		}

		public Builder setContentFree(boolean b)
		{
			data.contentfree = b;
			return this;
		}

		public Builder setContentID(String id)
		{
			data.contentid = TextDeviceUtils.nonNullString(id);
			return this;
		}

		public Builder setContentName(String name)
		{
			data.contentname = TextDeviceUtils.nonNullString(name);
			return this;
		}

		/**
		 * type must not be null. "clip" matches anywhere in the text, so "ShortClip" maps to "CL",
		 * while "vod", "onair" and "podcast" need an exact case-insensitive match. Any other value
		 * leaves ctype unchanged.
		 */
		public Builder setContentType(String type)
		{
			if (type.toLowerCase().contains("clip"))
			{
				data.ctype = "CL";
			}
			else if (type.toLowerCase().equals("vod"))
			{
				data.ctype = "VD";
			}
			else if (type.toLowerCase().equals("onair"))
			{
				data.ctype = "OA";
			}
			else if (type.toLowerCase().equals("podcast"))
			{
				data.ctype = "PC";
			}
			else if ("news-article".equalsIgnoreCase(type))
			{
				data.ctype = "NA";
			}
			return this;
		}

		public Builder setCooperatorID(String id)
		{
			data.cpid = TextDeviceUtils.nonNullString(id);
			return this;
		}

		public Builder setDuration(int duration)
		{
			data.duration = duration;
			return this;
		}

		/**
		 * Derives the launch source from the intent's data URI. Only the app's own scheme with
		 * host clip, vod or onair sets ltype "WP" and lparam CL, VD or OA; anything else,
		 * including no URI, overwrites both fields with "".
		 */
		public Builder setExecutionLogValues(Context context, Intent intent)
		{
			String ltype = "";
			String lparam = "";
			Uri uri = intent.getData();
			String scheme = (uri == null) ? null : uri.getScheme();
			if (scheme != null && scheme.equals("sbsplayer"))
			{
				String host = uri.getHost();
				if ((TextUtils.isEmpty(host) == false))
				{
					if (host.equals("clip"))
					{
						ltype = "WP";
						lparam = "CL";
					}
					else if (host.equals("vod"))
					{
						ltype = "WP";
						lparam = "VD";
					}
					else if (host.equals("onair"))
					{
						ltype = "WP";
						lparam = "OA";
					}
				}
			}

			if (AppConfig.AppSettings.APP.debug)
			{
				Logger2.debug("-- execution marketing log ltype: %s / lparam: %s", ltype, lparam);
			}

			data.ltype = ltype;
			data.lparam = lparam;

			return this;
		}

		/**
		 * Stores the value as given, null included, unlike the setters that turn null into "", and
		 * a later setExecutionLogValues call overwrites it.
		 */
		public Builder setLogParameter(String param)
		{
			data.lparam = param;
			return this;
		}

		public Builder setLogType(String type)
		{
			data.ltype = TextDeviceUtils.nonNullString(type);
			return this;
		}

		public Builder setPLink(String link)
		{
			data.plink = TextDeviceUtils.nonNullString(link);
			return this;
		}

		public Builder setPTab(String tab)
		{
			data.ptab = TextDeviceUtils.nonNullString(tab);
			return this;
		}

		public Builder setProgramID(String id)
		{
			data.programid = TextDeviceUtils.nonNullString(id);
			return this;
		}

		public Builder setProgramName(String name)
		{
			data.programname = TextDeviceUtils.nonNullString(name);
			return this;
		}

		public Builder setSection(String section)
		{
			data.section = TextDeviceUtils.nonNullString(section);
			return this;
		}

		public Builder setTMoneyAuth(boolean b)
		{
			data.tauth = b;
			return this;
		}

		public Builder setTMoneyAuthId(String id)
		{
			data.tauthid = TextDeviceUtils.nonNullString(id);
			return this;
		}
	}

	/**
	 * Receives the finished record from handleCreate.
	 */
	public interface OnCreateDataListener
	{
		boolean onCreate(AVTypeMarketingLog data);
	}

	/**
	 * Receives the ID and TID from getUUIDWithTID, possibly on a background thread.
	 */
	public interface OnReceiveIDsListener
	{
		boolean onReceive(String uuid, String tid);
	}
}
