/*
 * Defines a Volley request whose response body is kept as raw bytes, plus a Builder that collects
 * settings in a Param holder before creating the request. Builder.build copies the Param values
 * onto a new request and merges extra headers and body parameters into the request's own maps.
 * Builder.request then hands the result to a RequestManager queue. The constructor seeds the
 * headers with a User-Agent and, when logged in, a jwt-token, and getHeaders may add an
 * If-Modified-Since date each time it is read. parseNetworkResponse saves the raw response so
 * deliverResponse can pass its status code to the Listener, and SimpleDateFormatter produces the
 * GMT date text.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import ge.AppVersion;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import login.LoginManager;

import request.RequestManager;

import util.LocaleUtil;

public class RBARequest extends Request<byte[]> {

    /**
     * Default timeout of 30 000 ms. Param uses it too, so a Builder that never calls setTimeoutMs
     * still gets a 30-second retry policy when build calls setTimeoutMs.
     */
    private final static int TIMEOUT_MILLIS_DEFAULT = 30 * 1000; // ms

    /**
     * Receives both success and error callbacks. It stays null when the four-argument constructor
     * is used, and then deliverError and deliverResponse do nothing.
     */
    private Listener listener = null;
    /**
     * Created in the constructor, then extended by putRequestHeaderParameter, Builder.build and
     * getHeaders. getHeaders and peekHeaders return this same map, so callers can change what gets
     * sent.
     */
    private HashMap<String, String> headers = null;
    /**
     * Stored and exposed through needToCheckModifiedFromNetwork(). Builder.build turns it off
     * whenever no-cache control is requested.
     */
    private boolean needToCheckModifiedFromNetwork;
    /**
     * Set by parseNetworkResponse before Volley calls deliverResponse, which reads its statusCode.
     * setNetworkResponse can replace it.
     */
    private NetworkResponse networkResponse;
    /**
     * Volley reads this through getParams when it encodes a POST or PUT body. It starts empty and
     * is only ever added to.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * When true, which is the default, every getHeaders call writes an If-Modified-Since header.
     */
    private boolean revalidation = true;
    /**
     * Read here only by toString. setTimeoutMs also passes the value into the retry policy.
     */
    private int timeoutMs = TIMEOUT_MILLIS_DEFAULT;

    /**
     * Base constructor that builds the User-Agent and login headers. The error listener goes to
     * Volley's Request, but deliverError is overridden without calling super, so errors reach only
     * the Listener.
     */
    public RBARequest(Context context, int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);

        this.headers = new HashMap<>();

        String ua;
        // With a context, the User-Agent ends in the app's version name and language. For example,
        // version 2.3.1 and language en append "2.3.1 (Lang;en)" to the fixed prefix.
        if (context != null) {
            String userAgentVersion = AppVersion.getVersionName(context.getApplicationContext());
            // An empty or missing version name falls back to 1.0.0, so the version slot is never
            // blank.
            if(TextUtils.isEmpty(userAgentVersion)) userAgentVersion = "1.0.0";
            String lang = LocaleUtil.getLanguage(context);
            ua = String.join("",
                    "Mozilla/5.0 (Linux; Android 6.0.1; SM-G930L Build/MMB29K; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/54.0.2840.85 Mobile Safari/537.36 SBSApp/",
                    userAgentVersion, " (Lang;", lang, ")"
            );
        } else {
            // Without a context no version or language can be looked up, so a fixed string with
            // version 1.0.0 and language ko is used.
            ua = "Mozilla/5.0 (Linux; Android 6.0.1; SM-G930L Build/MMB29K; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/54.0.2840.85 Mobile Safari/537.36 SBSApp/1.0.0 (Lang;ko)";
        }
        this.headers.put("User-Agent", ua);

        // The login state is read once, at construction. A request built before login, or kept
        // after logout, carries the token state of that moment.
        LoginManager loginManager = LoginManager.getInstance();
        if(loginManager.isLoggedIn()) {
            this.headers.put("jwt-token", loginManager.jwtToken);
        }
    }

    /**
     * Constructor used by Builder.build; the given Listener receives both outcomes.
     */
    public RBARequest(Context context, int method, String url, Response.ErrorListener listener, Listener responseListener) {
        this(context, method, url, listener);
        this.listener = responseListener;
    }

    /**
     * Returns the request's own headers map rather than a copy, and Builder.build writes through
     * it.
     */
    public static HashMap peekHeaders(RBARequest request) {
        return request.headers;
    }

    /**
     * Returns the request's own params map rather than a copy, and Builder.build writes through
     * it.
     */
    public static HashMap peekParams(RBARequest request) {
        return request.params;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{\"method\":")
                .append(getMethod())
                .append(", \"url\"=\"")
                .append(getUrl())
                .append("\", \"tag\"=\"")
                .append(getTag())
                .append("\", \"shouldCache\":")
                .append(shouldCache())
                .append(", \"timeoutMs\":")
                .append(timeoutMs)
                .append(", \"headers\":")
                .append(headers)
                .append(", \"listener\":")
                .append(listener)
                .append(", \"needToCheckModifiedFromNetwork\":")
                .append(needToCheckModifiedFromNetwork)
                .append(", \"networkResponse\":")
                .append(networkResponse)
                .append(", \"params\":")
                .append(params)
                .append(", \"revalidation\":")
                .append(revalidation)
                .append(", ");

        builder.append(super.toString())
                .append('}');

        return builder.toString();
    }

    @Override
    public void deliverError(VolleyError error) {
        // With no Listener the error is dropped, because the Volley error listener is bypassed.
        if (listener != null) {
            listener.onErrorResponse(this, error);
        }
    }

    @Override
    public void deliverResponse(byte[] data) {
        // The status code comes from the response saved by parseNetworkResponse or
        // setNetworkResponse, so one of them must have run before delivery.
        if (listener != null) {
            listener.onResponse(this, networkResponse.statusCode, data);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // Each call overwrites If-Modified-Since with the current time, formatted with the RFC
        // 1123 pattern in GMT. The value is stored in the shared headers map, so it stays there
        // after the call and is refreshed on the next read.
        if (getRevalidation()) {
            // If-Modified-Since (서버가 보내준 개체가 보내준 시간보다 특정시간 이내로 변경됐다면, 최신 데이터를 받음..)
            putRequestHeaderParameter(
                    Revalidation.SYNTAX_HTTP_DATE.getRequestKey(),
                    SimpleDateFormatter.formatDate(new Date(System.currentTimeMillis()))
            );
        }

        return headers;
    }

    public NetworkResponse getNetworkResponse() {
        return networkResponse;
    }

    /**
     * Returned by reference, so edits made after this call still affect the encoded body.
     */
    @Override
    public Map<String, String> getParams() {
        return params;
    }

    public boolean getRevalidation() {
        return revalidation;
    }

    public boolean needToCheckModifiedFromNetwork() {
        return needToCheckModifiedFromNetwork;
    }

    /**
     * Wraps the body bytes unchanged, along with cache metadata parsed from the response headers.
     * It then keeps the whole response so deliverResponse can read the status code.
     */
    @Override
    public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        Response<byte[]> result = Response.success(
                response.data,
                HttpHeaderParser.parseCacheHeaders(response)
        );

        networkResponse = response;

        return result;
    }

    /**
     * Returns the live params map so further puts can be chained on it.
     */
    public HashMap<String, String> putBodyParameter(String key, String value) {
        params.put(key, value);
        return params;
    }

    /**
     * Returns the live headers map. While revalidation is on, the next getHeaders call replaces
     * any If-Modified-Since value set here.
     */
    public HashMap<String, String> putRequestHeaderParameter(String key, String value) {
        headers.put(key, value);
        return headers;
    }

    public void setNeedToCheckModifiedFromNetwork(boolean checked) {
        needToCheckModifiedFromNetwork = checked;
    }

    /**
     * Overwrites what parseNetworkResponse stored; deliverResponse reads whichever response was
     * set last.
     */
    public void setNetworkResponse(NetworkResponse response) {
        networkResponse = response;
    }

    public void setRevalidation(boolean revalidation) {
        this.revalidation = revalidation;
    }

    /**
     * Retries keep Volley's default count and backoff multiplier, and only the initial timeout
     * changes. For example, 10000 gives a first attempt of 10 seconds.
     */
    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        // Volley reads the timeout from the retry policy
        setRetryPolicy(new DefaultRetryPolicy(timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Each Builder holds one Param. Building twice therefore reuses the same header and param maps
     * handed to setHeaders and setParams.
     */
    public static class Builder {

        private Param param;

        public Builder() {
            param = Param.emptyParam();
        }

        /**
         * Builds the request, initialises the shared RequestManager with the application context
         * if it is not yet initialised, and then enqueues. Unlike build, this path needs a
         * non-null context whenever initialisation happens.
         */
        public RBARequest request(Context context) {
            RBARequest request = build(context);
            // Lazily initialize the shared request manager before enqueueing
            if (!RequestManager.getInstance().initialized) {
                RequestManager.getInstance().init(context.getApplicationContext());
            }
            RequestManager.getInstance().addRequest(request);

            return request;
        }

        /**
         * Copies the Param values onto a new request. setTimeoutMs always runs, so every built
         * request gets its own retry policy.
         */
        public RBARequest build(Context context) {
            boolean shouldCache = param.getShouldCache();
            boolean needToCheckModifiedFromNetwork = param.needToCheckModifiedFromNetwork();
            int method = param.getMethod();
            String url = param.getURL();
            boolean revalidation = param.getRevalidation();
            Listener listener = param.getListener();
            String tag = param.getTag();

            // The Volley error listener is null; errors travel to the Param Listener through the
            // overridden deliverError.
            RBARequest request = new RBARequest(context, method, url, null, listener);
            request.setRevalidation(revalidation);
            request.setShouldCache(shouldCache);
            request.setNeedToCheckModifiedFromNetwork(needToCheckModifiedFromNetwork);
            request.setTimeoutMs(param.getTimeoutMs());

            HashMap<String, String> headers = param.getHeaders();

            // No-cache control wins over the earlier setters. It adds Cache-Control: no-cache and
            // switches off caching, revalidation and the modified check. For example,
            // setShouldCache(true) together with setNoCacheControl(true) still yields shouldCache
            // false.
            if (Param.isNoCacheControl(param)) {
                // Create a map when none was supplied so the no-cache header has somewhere to go.
                if (headers == null) {
                    headers = new HashMap<>();
                }

                // When headers came from setHeaders, this put changes the caller's own map as
                // well.
                headers.put("Cache-Control", "no-cache");

                request.setShouldCache(false);
                request.setRevalidation(false);
                request.setNeedToCheckModifiedFromNetwork(false);
            }

            // Copies each non-empty key into the request's map. A key identical to User-Agent or
            // jwt-token overwrites the value set by the constructor, and keys differing only in
            // case sit beside it.
            if (headers != null && headers.size() > 0) {
                Set<String> keySet = headers.keySet();
                String value;

                for (String key : keySet) {
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }

                    // In no-cache mode, Cache-Control keys in any other casing, such as
                    // "cache-control", are skipped. Only the exact "Cache-Control" entry, now
                    // no-cache, is copied.
                    if (Param.isNoCacheControl(param) && key.toLowerCase().equals("cache-control") && !key.equals("Cache-Control")) {
                        continue;
                    }

                    value = headers.get(key);
                    if (peekHeaders(request) != null) {
                        peekHeaders(request).put(key, value);
                    }
                }
            }

            // Body parameters are copied the same way, skipping null or empty keys and keeping the
            // values as given.
            HashMap<String, String> params = param.getParams();
            if (params != null && params.size() > 0) {
                Set<String> keySet = params.keySet();
                String value;

                for (String key : keySet) {
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }

                    value = params.get(key);
                    if (peekParams(request) != null) {
                        peekParams(request).put(key, value);
                    }
                }
            }

            // Only a non-empty tag is set; Volley queues can cancel all requests sharing a tag.
            if (!TextUtils.isEmpty(tag)) {
                request.setTag(tag);
            }

            return request;
        }

        /**
         * Enqueues on the given manager and skips the initialisation check that request(Context)
         * performs.
         */
        public RBARequest request(Context context, RequestManager requestManager) {
            RBARequest request = build(context);
            requestManager.addRequest(request);

            return request;
        }

        /**
         * Stores the map itself, not a copy. It is read only when build runs, so edits made before
         * build still count.
         */
        public Builder setHeaders(HashMap<String, String> headers) {
            Param.assignHeaders(param, headers);
            return this;
        }

        public Builder setListener(Listener listener) {
            param.setListener(listener);
            return this;
        }

        public Builder setMethod(int method) {
            param.setMethod(method);
            return this;
        }

        public Builder setNeedToCheckModifiedFromNetwork(boolean checked) {
            param.setNeedToCheckModifiedFromNetwork(checked);
            return this;
        }

        /**
         * When on, this overrides setShouldCache, setRevalidation and
         * setNeedToCheckModifiedFromNetwork at build time.
         */
        public Builder setNoCacheControl(boolean isNeeded) {
            Param.assignNoCacheControl(param, isNeeded);
            return this;
        }

        public Builder setParams(HashMap<String, String> params) {
            Param.assignParams(param, params);
            return this;
        }

        public Builder setRevalidation(boolean revalidation) {
            param.setRevalidation(revalidation);
            return this;
        }

        public Builder setShouldCache(boolean cache) {
            param.setShouldCache(cache);
            return this;
        }

        public Builder setTag(String tag) {
            param.setTag(tag);
            return this;
        }

        /**
         * Becomes the initial timeout, in milliseconds, of the request's DefaultRetryPolicy.
         */
        public Builder setTimeoutMs(int timeoutMs) {
            Param.assignTimeoutMs(param, timeoutMs);
            return this;
        }

        public Builder setURL(String url) {
            param.setURL(url);
            return this;
        }

        /**
         * Mutable holder for the builder's settings. Defaults are GET, caching on, revalidation
         * on, modified check on, no-cache off and a 30-second timeout. The static assign helpers
         * and the instance setters write the same fields.
         */
        public static final class Param {

            private boolean shouldCache = true;
            private boolean needToCheckModifiedFromNetwork = true;
            private int method = Method.GET;
            private String URL;

            private boolean revalidation = true;

            private boolean noCacheControl;

            private int timeoutMs = TIMEOUT_MILLIS_DEFAULT;

            private Listener listener;
            private String tag;
            private HashMap<String, String> headers;
            private HashMap<String, String> params;

            public static boolean isNoCacheControl(Param param) {
                return param.noCacheControl;
            }

            public static void assignHeaders(Param param, HashMap headers) {
                param.headers = headers;
            }

            public static void assignNoCacheControl(Param param, boolean isNoCacheControl) {
                param.noCacheControl = isNoCacheControl;
            }

            public static void assignParams(Param param, HashMap params) {
                param.params = params;
            }

            public static void assignTimeoutMs(Param param, int timeoutMs) {
                param.timeoutMs = timeoutMs;
            }

            public static Param emptyParam() {
                return new Param();
            }

            public HashMap<String, String> getHeaders() {
                return headers;
            }

            public Listener getListener() {
                return listener;
            }

            public int getMethod() {
                return method;
            }

            public boolean getRevalidation() {
                return revalidation;
            }

            public boolean getShouldCache() {
                return shouldCache;
            }

            public String getTag() {
                return tag;
            }

            public int getTimeoutMs() {
                return timeoutMs;
            }

            public String getURL() {
                return URL;
            }

            public HashMap<String, String> getParams() {
                return params;
            }

            public boolean needToCheckModifiedFromNetwork() {
                return needToCheckModifiedFromNetwork;
            }

            public void setHeaders(HashMap<String, String> headers) {
                this.headers = headers;
            }

            public void setListener(Listener listener) {
                this.listener = listener;
            }

            public void setMethod(int method) {
                this.method = method;
            }

            public void setNeedToCheckModifiedFromNetwork(boolean checked) {
                needToCheckModifiedFromNetwork = checked;
            }

            public void setNoCacheControl(boolean isNeeded) {
                noCacheControl = isNeeded;
            }

            public void setParams(HashMap<String, String> params) {
                this.params = params;
            }

            public void setRevalidation(boolean revalidation) {
                this.revalidation = revalidation;
            }

            public void setShouldCache(boolean cache) {
                shouldCache = cache;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setTimeoutMs(int timeoutMs) {
                this.timeoutMs = timeoutMs;
            }

            public void setURL(String url) {
                URL = url;
            }
        }
    }

    /**
     * One callback interface covers both outcomes. onResponse gets the HTTP status code and the
     * undecoded body bytes, leaving parsing to the implementation.
     */
    public interface Listener {

        void onErrorResponse(RBARequest request, VolleyError error);

        void onResponse(RBARequest request, int statusCode, byte[] data);
    }

    /**
     * Formats dates for HTTP headers. formatDate(Date) always uses the RFC 1123 pattern; the other
     * patterns are reachable only through the two-argument form.
     */
    public static class SimpleDateFormatter {
        public static final String PATTERN_ASCTIME = "EEE MMM d HH:mm:ss yyyy";
        public static final String PATTERN_RFC1036 = "EEEE, dd-MMM-yy HH:mm:ss zzz";
        public static final String PATTERN_RFC1123 = "EEE, dd MMM yyyy HH:mm:ss zzz";

        private SimpleDateFormatter() {
        }

        public static String formatDate(Date date) {
            return formatDate(date, PATTERN_RFC1123);
        }

        /**
         * A null date or pattern fails straight away with IllegalArgumentException instead of
         * failing inside SimpleDateFormat.
         */
        public static String formatDate(Date date, String pattern) {
            if (date == null) {
                throw new IllegalArgumentException("date is null");
            }

            if (pattern == null) {
                throw new IllegalArgumentException("pattern is null");
            }

            return DateFormatHolder.formatFor(pattern).format(date);
        }

        /**
         * SimpleDateFormat is not thread-safe, so each thread keeps its own cache of formats keyed
         * by pattern. The SoftReference lets the garbage collector drop a cache under memory
         * pressure.
         */
        public static final class DateFormatHolder {

            private static final ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> THREADLOCAL_FORMATS = new ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>>() {
                @Override
                public SoftReference<Map<String, SimpleDateFormat>> initialValue() {
                    return new SoftReference<>(new HashMap());
                }
            };

            public static SimpleDateFormat formatFor(String pattern) {
                SoftReference<Map<String, SimpleDateFormat>> ref = THREADLOCAL_FORMATS.get();
                Map<String, SimpleDateFormat> formats = ref.get();

                // The soft reference may have been cleared. In that case a fresh map is created
                // and stored for this thread.
                if (formats == null) {
                    formats = new HashMap<>();
                    THREADLOCAL_FORMATS.set(new SoftReference<>(formats));
                }

                SimpleDateFormat format = formats.get(pattern);
                if (format == null) {
                    // Locale.US keeps day and month names in English whatever the device locale,
                    // and HTTP dates are expressed in GMT.
                    format = new SimpleDateFormat(pattern, Locale.US);
                    format.setTimeZone(TimeZone.getTimeZone("GMT"));
                    formats.put(pattern, format);
                }

                return format;
            }
        }
    }
}
