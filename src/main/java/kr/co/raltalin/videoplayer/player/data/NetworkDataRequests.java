/*
 * Static request entry points, each taking a listener, a request code, a request type, a URI and a
 * caller tag. Two variants add a request body, and one of those also adds a header map.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.HashMap;

public final class NetworkDataRequests {
    public static void requestData(final NetworkDataListener delegate, final int what, final int requestType, final String uri, final String caller) {}

    public static void requestDataWithBody(final NetworkDataListener delegate, final int what, final int requestType, final String uri
            , final String caller, final Object requestBody) {
    }

    public static void requestDataWithParamsAndBody(final NetworkDataListener delegate, final int what, final int requestType, final String uri
            , final String caller, final HashMap headers, final Object requestBody) {
    }
}
