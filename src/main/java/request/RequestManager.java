package request;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kr.co.raltalin.library.common.utility.CryptorUtil;
import kr.co.raltalin.videoplayer.network.datatype.CommonIntroType;
import kr.co.raltalin.videoplayer.network.datatype.MediaMyVodType;
import kr.co.raltalin.videoplayer.network.datatype.MediaProgramType;
import kr.co.raltalin.videoplayer.network.datatype.TicketMyEntryType;
import kr.co.raltalin.videoplayer.network.datatype.TicketMyTicketsType;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;
import logging.Logger;
import rg.TMoneyCallback;
import util.LocaleUtil;

/**
 * The Volley request queue of the older screens. request() sends a GET, parses the answer of a
 * known URL (RequestTags) into its type and keeps it under the URL without its query (getCached);
 * the callback gets the parsed object, or the body text for other URLs.
 */
public class RequestManager {

    private static RequestManager instance;

    /** Types the answers of these URLs (without query) are parsed into. */
    private static final Map<String, Class<?>> TYPES = new HashMap<>();

    static {
        TYPES.put(RequestTags.INTRO, CommonIntroType.class);
        TYPES.put(RequestTags.MEDIA_PROGRAM, MediaProgramType.class);
        TYPES.put(RequestTags.MY_VODS, MediaMyVodType.class);
        TYPES.put(RequestTags.MY_TICKETS, TicketMyTicketsType.class);
        TYPES.put(RequestTags.MY_TICKET_ENTRY, TicketMyEntryType.class);
    }

    /** Fields a type doesn't name are skipped; an empty text where an object goes reads as none. */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);

    /** True once init(Context) gave the queue its disk cache. */
    public boolean initialized;
    private RequestQueue queue;
    /** Base that relative URLs given to createRequest are resolved against. */
    private String baseUrl;
    private final Map<String, Object> cache = new ConcurrentHashMap<>();

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /** Starts the queue with a disk cache in the app's cache folder; later calls do nothing. */
    public static synchronized void init(Context context) {
        RequestManager manager = getInstance();
        if (manager.initialized || context == null) {
            return;
        }
        if (manager.queue != null) {
            manager.queue.stop();
        }
        File dir = new File(context.getApplicationContext().getCacheDir(), "volley");
        manager.queue = new RequestQueue(new DiskBasedCache(dir), new BasicNetwork(new HurlStack()));
        manager.queue.start();
        manager.initialized = true;
    }

    /** Without init(Context) the queue runs with no cache. */
    private synchronized RequestQueue queue() {
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }

    public void addRequest(Request<?> request) {
        queue().add(request);
    }

    public void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** A request whose answer (body text) or error goes to the callback; add it with addRequest. */
    public RBARequest createRequest(int method, String url, final TMoneyCallback callback) {
        final String target = baseUrl != null && url != null && !url.contains("://")
                ? Uri.parse(baseUrl).buildUpon().encodedPath(url).build().toString()
                : url;
        return new RBARequest(null, method, target, null, new RBARequest.Listener() {
            @Override
            public void onErrorResponse(RBARequest request, VolleyError error) {
                if (callback != null) {
                    callback.onRequestError(target, error);
                }
            }

            @Override
            public void onResponse(RBARequest request, int statusCode, byte[] data) {
                if (callback != null) {
                    callback.onResponse(decode(data), target);
                }
            }
        });
    }

    /**
     * GET url under tag. The answer of a RequestTags URL is parsed and kept for getCached; the
     * callback gets it with the URL without query (a parse failure is an error).
     */
    public void request(String url, String tag, boolean shouldCache, final TMoneyCallback callback) {
        final String key = keyOf(url);
        RBARequest request = new RBARequest(null, Request.Method.GET, url, null, new RBARequest.Listener() {
            @Override
            public void onErrorResponse(RBARequest request, VolleyError error) {
                Logger.debugFormat("-- request failed: [%s] %s", key, error);
                if (callback != null) {
                    callback.onRequestError(key, error);
                }
            }

            @Override
            public void onResponse(RBARequest request, int statusCode, byte[] data) {
                Object response = decode(data);
                Class<?> type = TYPES.get(key);
                if (type != null) {
                    try {
                        response = MAPPER.readValue((String) response, type);
                        cache.put(key, response);
                    } catch (Exception e) {
                        Logger.logException(e);
                        if (callback != null) {
                            callback.onRequestError(key, new VolleyError(e));
                        }
                        return;
                    }
                }
                if (callback != null) {
                    callback.onResponse(response, key);
                }
            }
        });
        request.setShouldCache(shouldCache);
        request.setRevalidation(false);
        if (tag != null) {
            request.setTag(tag);
        }
        addRequest(request);
    }

    /** The tickets of a member (isUser "yes": user is the member key) or a non-member key. */
    public void requestMyTickets(Context context, String user, String isUser, TMoneyCallback callback) {
        String id = "yes".equals(isUser) ? CryptorUtil.encrypt(context, user) : user;
        String url = Uri.parse(RequestTags.MY_TICKETS).buildUpon()
                .appendQueryParameter("user", id)
                .appendQueryParameter("member", isUser)
                .appendQueryParameter("lang", LocaleUtil.getLanguage(context))
                .build().toString();
        request(url, "TAG_TICKET_GET_MY_TICKET", false, callback);
    }

    public void cancel(String tag) {
        if (tag != null && queue != null) {
            queue.cancelAll(tag);
        }
    }

    public void cancelAll() {
        if (queue != null) {
            queue.cancelAll(request -> true);
        }
    }

    /** The parsed answer kept for a RequestTags URL (its query is ignored), or null. */
    public Object getCached(String url) {
        return url == null ? null : cache.get(keyOf(url));
    }

    /** Cancels everything and stops the queue; the next request starts a new one. */
    public synchronized void stop() {
        if (queue != null) {
            cancelAll();
            queue.stop();
            queue = null;
        }
        initialized = false;
    }

    private static String keyOf(String url) {
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    /** Body text of a response: bytes are read as UTF-8, text stays as it is. */
    public static String getResponseString(Object response) {
        if (response instanceof byte[]) {
            return decode((byte[]) response);
        }
        return response == null ? null : response.toString();
    }

    public static String decode(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public static Gson getGson(Class<?> type) {
        return new Gson();
    }

    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }

    public static String getLocale(Context context) {
        return LocaleUtil.getLanguage(context);
    }
}
