/*
 * Retrofit GET endpoints, resolved against the client's base URL, for hot and searched star lists,
 * for mission counts by person, group and date, and for per-event mission counts. The star list
 * calls page with offset and limit, and each of them has an overload that also sends user-agent
 * and jwt-token headers.
 */
package kr.co.raltalin.videoplayer.network.retrofit;

import kr.co.raltalin.videoplayer.network.luvstar.LuvStarEventMissionCountModel;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarListModel;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarMissionCountModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LuvStarCloudFrontService {

    @GET("stars/hot")
    Call<LuvStarListModel> getHotStarsList(
            @Query("offset") int offset, @Query("limit") int limit);

    @GET("stars/hot")
    Call<LuvStarListModel> getHotStarsList(
            @Header("user-agent") String userAgent,
            @Header("jwt-token") String jwtToken,
            @Query("offset") int offset, @Query("limit") int limit);

    @GET("stars")
    Call<LuvStarListModel> getStarsListOnService(
            @Query("querymode") String querymode, @Query("query") String query,
            @Query("offset") int offset, @Query("limit") int limit);

    @GET("stars")
    Call<LuvStarListModel> getStarsListOnService(
            @Header("user-agent") String userAgent,
            @Header("jwt-token") String jwtToken,
            @Query("querymode") String querymode, @Query("query") String query,
            @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Each of personid, groupid and datetime becomes a query parameter, and Retrofit leaves out
     * any of them passed as null.
     */
    @GET("stars/count")
    Call<LuvStarMissionCountModel> getStarMissionCount(
            @Query("personid") String personid, @Query("groupid") String groupid,
            @Query("datetime") String datetime);

    /**
     * Retrofit places eventid, URL-encoded, into the {eventid} path segment.
     */
    @GET("events/count/{eventid}")
    Call<LuvStarEventMissionCountModel> getEventMissionCount(
            @Path("eventid") String eventid);

}
