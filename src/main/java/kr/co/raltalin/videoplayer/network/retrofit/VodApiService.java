/*
 * Retrofit calls for the user's VOD list, curated VOD lists and reporting playback position. The
 * URL-based calls take a full URL from the caller. The position POST uses a path relative to the
 * base URL and comes with and without the user-agent and jwt-token headers.
 */
package kr.co.raltalin.videoplayer.network.retrofit;

import kr.co.raltalin.videoplayer.network.datatype.AllVodItemListModel;
import kr.co.raltalin.videoplayer.network.datatype.MainListInfo;
import kr.co.raltalin.videoplayer.player.data.VodCurrentDurationModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface VodApiService {

    @GET()
    Call<MainListInfo> getMyVodList(
            @Url String url
    );

    @GET()
    Call<MainListInfo> getMyVodList(
            @Header("user-agent") String userAgent,
            @Header("jwt-token") String jwtToken,
            @Url String url
    );

    /**
     * cur_no and cur_from are appended as query parameters to the given URL, and null values are
     * left out.
     */
    @GET()
    Call<AllVodItemListModel> getAllVodCurationList(
            @Url String url,
            @Query("cur_no") String cur_no,
            @Query("cur_from") String cur_from
    );

    /**
     * With no leading slash, this path is appended to the base URL's path rather than replacing
     * it.
     */
    @POST("play-api/1.0/sbs_myvod/time")
    Call<String> postCurrentDuration(
            @Header("user-agent") String userAgent,
            @Header("jwt-token") String jwtToken,
            @Body VodCurrentDurationModel model
    );

    @POST("play-api/1.0/sbs_myvod/time")
    Call<String> postCurrentDuration(
            @Body VodCurrentDurationModel model
    );

}
