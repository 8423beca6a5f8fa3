/*
 * Pairs each HTTP conditional request header with the response header whose value it sends back:
 * If-Modified-Since with Last-Modified, and If-None-Match with ETag.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

public enum Revalidation {

    SYNTAX_HTTP_DATE("If-Modified-Since", "Last-Modified"),
    SYNTAX_ENTITY_ETAG("If-None-Match", "ETag");

    private String requestKey;
    private String responseKey;

    Revalidation(String requestKey, String responseKey) {
        this.requestKey = requestKey;
        this.responseKey = responseKey;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public String getResponseKey() {
        return responseKey;
    }
}
