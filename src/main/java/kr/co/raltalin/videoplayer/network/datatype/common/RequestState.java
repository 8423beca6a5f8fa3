/*
 * Lists request outcomes, each with a numeric code and a message. OK is 1, the unknown failure is
 * 0, and specific failures run from -1 to -3.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

public enum RequestState {

    UNKNOWN_FAILED(0, "Unknown failed."),
    OK(1, "Ok"),
    INVALID_URL(-1, "Invalid URL."),
    NO_URI_INFO(-2, "No URI Information."),
    ALREADY_SET(-3, "Already set data.");

    private int code;
    private String message;

    RequestState(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
