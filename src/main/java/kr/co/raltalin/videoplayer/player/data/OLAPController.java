/*
 * Sends a log request for a clip as a GET to a fixed endpoint through OkHttp, with the caller's
 * Callback receiving the outcome. request checks that exactly one of clipid and targetclipid is
 * set and that the timestamp is positive. It then stamps the request time, builds the query with
 * makeURL and queues the call asynchronously. getInstance serves a shared instance, and after
 * release the next getInstance creates a new one.
 */
package kr.co.raltalin.videoplayer.player.data;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.player2.AppConfig;
import app.resource.HttpClientKt;
import app.util.TextDeviceUtils;

import logging.Logger2;

public class OLAPController
{
	public static final String URL_API_PREFIX = "http://olaplog.smartmediarep.com/api/v1/olap/olap.sb";
	/**
	 * Sixteen placeholders filled positionally by makeURL, so adding a parameter means changing
	 * both together.
	 */
	public static final String URL_API_FORMAT = URL_API_PREFIX + "?version=%s&requesttime=%s&media=%s&site=%s&page=%s&layout=%s&cpid=%s&channelid=%s&section=%s&brand=%s&programid=%s&clipid=%s&targetclipid=%s&recomedia=%s&device=%s&timestamp=%s";
	// =====================================================================================
	// ATTRIBUTES
	// =====================================================================================
	private static OLAPController sInstance = new OLAPController();

	// =====================================================================================
	// PUBLIC
	// =====================================================================================
	synchronized public static OLAPController getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new OLAPController();
		}

		return sInstance;
	}

	/**
	 * Local time as a 14-digit yyyyMMddHHmmss string, or "" if formatting throws.
	 */
	private String makeRequestTime()
	{
		try
		{
			java.util.Date dt = new java.util.Date(System.currentTimeMillis());
			java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyyMMddHHmmss");
			String currentTime = sdf.format(dt);
			return currentTime;
		}
		catch(Exception e)
		{
			Logger2.error(e);
		}
		
		return "";
	}

	/**
	 * Every value, including the timestamp, goes through encodeValue, so nulls become empty
	 * parameters and reserved characters such as '&' cannot break the query. Returns "" for null
	 * data or on any formatting failure.
	 */
	public static String makeURL(TypeOLAP data)
	{
		if (data == null) return "";
		
		try
		{
			if (TextUtils.isEmpty(data.clipid))
			{
				data.clipid = "";
			}
			else if (TextUtils.isEmpty(data.targetclipid))
			{
				data.targetclipid = "";
			}
			
			
			return String.format(URL_API_FORMAT, 
					encodeValue(data.version), 
					encodeValue(data.requesttime),
					encodeValue(data.media), 
					encodeValue(data.site),
					encodeValue(data.page),
					encodeValue(data.layout), 
					encodeValue(data.cpid),
					encodeValue(data.channelid),
					encodeValue(data.section), 
					encodeValue(data.brand), 
					encodeValue(data.programid), 
					encodeValue(data.clipid),
					encodeValue(data.targetclipid),
					encodeValue(data.recomedia),
					encodeValue(data.device), 
					encodeValue(String.valueOf(data.timestamp)));
		}
		catch (Exception e)
		{
			Logger2.error(e);
		}
		
		return "";
	}

	/**
	 * UTF-8 form encoding, with null treated as "".
	 */
	private static String encodeValue(String value) throws IOException
	{
		return URLEncoder.encode(TextDeviceUtils.nonNullString(value), "UTF-8");
	}

	public void release()
	{
		if (sInstance != null)
		{
			sInstance = null;
		}
	}

	/**
	 * Synchronized on the instance. A true result only means the call was queued; the actual
	 * outcome arrives later through callback.
	 */
	synchronized public boolean request(Context context, TypeOLAP data, Callback callback)
	{
		try
		{
			if (data == null)
			{
				Logger2.debug("-- 데이터가 없음!");
				return false;
			}

			// Exactly one of the two IDs must be present, so both empty and both set are rejected.
			if (TextUtils.isEmpty(data.clipid) && TextUtils.isEmpty(data.targetclipid))
			{
				Logger2.debug("-- 클립 ID와 선택 클립 ID 둘 다 없음!");
				return false;
			}

			if (!TextUtils.isEmpty(data.clipid) && !TextUtils.isEmpty(data.targetclipid))
			{
				Logger2.debug("-- 클립 ID와 선택 클립 ID 둘 다 있음!");
				return false;
			}

			if (data.timestamp <= 0)
			{
				Logger2.debug("-- 타임스탬프가 없음!");
				return false;
			}

			data.requesttime = this.makeRequestTime();
			String url = makeURL(data);
			if (AppConfig.AppSettings.APP.debug)
			{
				Logger2.info("++ URL: [%s]", url);
			}

			// A new client is built for every request.
			OkHttpClient client = new OkHttpClient.Builder()
					.build();
			Request request = new Request.Builder().url(url).build();
			Call call = client.newCall(request);
			HttpClientKt.enqueueSafely(
					call,
					new Callback()
					{
						@Override
						public void onFailure(Call call, IOException e)
						{
							if (callback != null) callback.onFailure(call, e);
						}
						
						@Override
						public void onResponse(Call call, Response response)
						{
							// The response is closed as soon as the caller's onResponse returns,
							// so its body must be read inside that call. Anything the callback
							// throws is logged rather than propagated.
							try (response)
							{
								if (callback != null) callback.onResponse(call, response);
							}
							catch (Throwable th)
							{
								Logger2.warn(th);
							}
						}
					}
			);
			return true;
		}
		catch (Exception e)
		{
			Logger2.error(e);
		}
		
		return false;
	}
}
