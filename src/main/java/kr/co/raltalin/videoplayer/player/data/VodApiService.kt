/*
 * Declares the Retrofit calls that report a media item's duration values and fetch a curation
 * list. Both postCurrentDuration overloads send a VodCurrentDurationModel body to the same path
 * and return the response as a String. The second overload also sets the user-agent and jwt-token
 * headers.
 */
package kr.co.raltalin.videoplayer.player.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface VodApiService {
    @POST("play-api/1.0/sbs_myvod/time")
    fun postCurrentDuration(@Body vodCurrentDurationModel: VodCurrentDurationModel
    ): Call<String>

    @POST("play-api/1.0/sbs_myvod/time")
    fun postCurrentDuration(
        @Header("user-agent") userAgent: String,
        @Header("jwt-token") JWTToken: String,
        @Body vodCurrentDurationModel: VodCurrentDurationModel
    ): Call<String>

    /**
     * The caller supplies the full request URL, and cur_no and cur_from are added as query
     * parameters.
     */
    @GET
    fun getAllVodCurationList(@Url url: String,
                              @Query("cur_no") curNo: String,
                              @Query("cur_from") curFrom: String): Call<AllVodItemListModel>
}
