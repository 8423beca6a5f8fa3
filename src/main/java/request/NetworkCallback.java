package request;

import java.util.HashMap;

import kr.co.raltalin.videoplayer.player.data.SmrInfo;

/**
 * Answers of the requests sent through NetworkApi: the error code (0 = success), the request's
 * task id, the body text and the request's object.
 */
public interface NetworkCallback {

    void onNetworkCallback(int errorcode, int requestTaskId, String contents, Object o);

    void onSmrInfoCallback(int errorcode, String reason, HashMap exposeUrlMap, SmrInfo smrInfo);
}
