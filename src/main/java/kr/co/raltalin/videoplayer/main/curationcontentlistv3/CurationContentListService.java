/*
 * Retrofit interface that fetches the main curation list from a full URL given per call.
 */
package kr.co.raltalin.videoplayer.main.curationcontentlistv3;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CurationContentListService {
    @GET
    Call<CurationContentListV3ListModel> getMainList(@Url String url);
}
