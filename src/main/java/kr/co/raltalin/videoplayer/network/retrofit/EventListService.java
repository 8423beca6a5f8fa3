/*
 * Retrofit interface that GETs an EventListModel from a full URL given by the caller. The second
 * overload sends the same request with user-agent and jwt-token headers added.
 */
package kr.co.raltalin.videoplayer.network.retrofit;

import kr.co.raltalin.videoplayer.network.datatype.EventListModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface EventListService {

    @GET()
    Call<EventListModel> getCoverEventMainList(
            @Url String url
    );

    @GET()
    Call<EventListModel> getCoverEventMainList(
            @Header("user-agent") String userAgent,
            @Header("jwt-token") String jwtToken,
            @Url String url
    );

}
