package rg;

import com.android.volley.VolleyError;

/**
 * Result of a request sent through request.RequestManager: the response (the parsed type for the
 * URLs RequestManager knows, otherwise the body text) or the error, with the request's URL.
 */
public interface TMoneyCallback {
    void onResponse(Object response, String url);

    void onRequestError(String url, VolleyError error);
}
