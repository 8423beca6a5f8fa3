/*
 * Retrofit service interfaces in which every call is a GET to a complete URL passed as the
 * argument.
 */
package kr.co.raltalin.videoplayer.main.programrelatedlist;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public final class ProgramRelatedListRepository {
    public ProgramRelatedListRepository() { /* nop */ }

    public interface ProgramRelatedListService {
        @GET
        Call<ArrayList<ProgramRelatedModel>> getProgramRelatedList(
                @Url String url
        );
    }

    /**
     * Its response body maps to a single model instead of a list.
     */
    public interface ProgramLiveScheduleListService {
        @GET
        Call<ProgramLiveScheduledListModel> getProgramLiveScheduleList(
                @Url String baseUrl
        );
    }
}
