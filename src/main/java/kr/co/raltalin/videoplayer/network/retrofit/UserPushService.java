/*
 * Retrofit POST that sends a PushTokenModel body to the push token path, resolved from the base
 * URL's host root, and returns a String.
 */
package kr.co.raltalin.videoplayer.network.retrofit;

import kr.co.raltalin.videoplayer.network.datatype.PushTokenModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserPushService {

    /**
     * 푸시 토큰 서버 전송
     */
    @POST("/1.0/push/token")
    Call<String> postToken(
            @Body PushTokenModel model
    );

}
