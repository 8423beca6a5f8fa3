/*
 * Retrofit calls for push message history: a list fetched from a caller-given URL or by
 * advertising ID, and a POST that reports push status.
 */
package kr.co.raltalin.videoplayer.network.retrofit;

import kr.co.raltalin.videoplayer.push.data.PushListModel;
import kr.co.raltalin.videoplayer.push.data.PushPostHistoryModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface PushHistoryService {

    @GET()
    Call<PushListModel> getPushHistoryListMockup(
            @Url String url
    );

    /**
     * 사용자에 따른 푸시 메세지 리스트 얻어옴
     * @param adid 광고아이디
     */
    @GET("/play-api/1.0/push/{ad-id}")
    Call<PushListModel> getPushHistoryList(
            @Path("ad-id") String adid
    );

    /**
     * The leading slash makes Retrofit resolve this path from the host root, which drops any path
     * part of the base URL.
     */
    @POST("/play-api/1.0/push/status")
    Call<String> postPushHistory(
            @Body PushPostHistoryModel model
    );

}
