package kr.co.raltalin.videoplayer.network.retrofit;

import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMissionList;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarPhotoList;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarAchievementProgramListModel;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarListModel;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarMissionCountModel;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarRequestChannelModel;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarRequestResultModel;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarRequestStarModel;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarUserMissionAchievement;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Most calls come in two forms: one without headers and one sending user-agent and jwt-token
 * explicitly. Paths have no leading slash, so they are appended to the base URL's path. Retrofit
 * leaves out a header whose value is null, and any String query parameter that is null. Null
 * header values therefore give the same Retrofit request as the form without headers.
 */
public interface LuvStarService {

    /**
     * This overload takes a caller-built URL and adds no query parameters. Sort, filters, offset
     * and limit must already be in the URL.
     */
    @GET()
    Call<LuvStarMissionList> getAchievementListForPerson(
            @Url String url
    );

    /**
     * 업적 사진 목록 가져오기
     *
     * @param personid 구성원ID
     * @param offset 리스트 오프셋
     * @param limit 가져올 수
     */
    @GET("photos")
    Call<LuvStarPhotoList> getAchievementPhotoList(
            @Query("personid") String personid,
            @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 업적 사진 목록 가져오기
     *
     * @param personid 구성원ID
     * @param offset 리스트 오프셋
     * @param limit 가져올 수
     */
    @GET("photos")
    Call<LuvStarPhotoList> getAchievementPhotoList(
            @Header("user-agent") String userAgent,
            @Header("jwt-token") String jwtToken,
            @Query("personid") String personid,
            @Query("offset") int offset, @Query("limit") int limit);

    /**
     *  업적 미션 달성 리스트 보관함 방송프로 그룹 정보 조회하기
     */
    @GET("missions/achievement/program")
    Call<LuvStarAchievementProgramListModel> getProgramListArchive();

    /**
     *  업적 미션 달성 리스트 보관함 방송프로 그룹 정보 조회하기
     *
     * @param offset 리스트 오프셋
     * @param limit 가져올 수
     */
    @GET("missions/achievement/program")
    Call<LuvStarAchievementProgramListModel> getProgramListArchive(
            @Query("offset") int offset, @Query("limit") int limit);

    /**
     *  업적 미션 달성 리스트 보관함 방송프로 그룹 정보 조회하기
     */
    @GET("missions/achievement/program")
    Call<LuvStarAchievementProgramListModel> getProgramListArchive(
            @Header("user-agent") String userAgent,
            @Header("jwt-token") String jwtToken);


    /**
     * 업적 미션 달성 리스트 보관함 검색 리스트 가져오기
     * @param sort 정렬
     * @param querymode 검색 파라메터
     * @param offset 리스트 오프셋
     * @param limit 가져올 수
     */
    @GET("missions/achievement")
    Call<LuvStarMissionList> getAchievementList(
            @Query("sort") String sort, @Query("querymode") String querymode,
            @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Same query as the form above plus the two headers. Query parameters appear in parameter
     * order; offset and limit are ints and always present. For example, sort "new", querymode
     * null, offset 20 and limit 10 give missions/achievement?sort=new&offset=20&limit=10.
     */
    @GET("missions/achievement")
    Call<LuvStarMissionList> getAchievementList(
            @Header("user-agent") String userAgent,
            @Header("jwt-token") String jwtToken,
            @Query("sort") String sort, @Query("querymode") String querymode,
            @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 업적 미션 달성 리스트 보관함 사람별 보기
     * @param sort 정렬
     * @param querymode 검색 파라메터
     * @param programid 프로ID
     * @param offset 리스트 오프셋
     * @param limit 가져올 수
     */
    @GET("missions/achievement/person")
    Call<LuvStarMissionList> getAchievementListForPerson(
            @Query("sort") String sort, @Query("querymode") String querymode, @Query("programid") String programid,
            @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Same person query as the form above plus the two headers. programid, like sort and
     * querymode, is sent only when non-null, while offset and limit always appear.
     */
    @GET("missions/achievement/person")
    Call<LuvStarMissionList> getAchievementListForPerson(
            @Header("user-agent") String userAgent,
            @Header("jwt-token") String jwtToken,
            @Query("sort") String sort, @Query("querymode") String querymode, @Query("programid") String programid,
            @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 스타 목록 가져오기
     *
     * @param querymode 검색 필드
     * @param query 검색 파라메터
     * @param offset 리스트 오프셋
     * @param limit 가져올 수
     */
    @GET("stars")
    Call<LuvStarListModel> getStarsListOnService(
            @Query("querymode") String querymode, @Query("query") String query,
            @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 스타 목록 가져오기
     *
     * @param querymode 검색 필드
     * @param query 검색 파라메터
     * @param offset 리스트 오프셋
     * @param limit 가져올 수
     */
    @GET("stars")
    Call<LuvStarListModel> getStarsListOnService(
            @Header("user-agent") String userAgent,
            @Header("jwt-token") String jwtToken,
            @Query("querymode") String querymode, @Query("query") String query,
            @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 갯수 가져오기
     * 특정날짜/스타 미션 달성 갯수 가져오기
     *
     * @param date 날짜
     */
    @GET("stars/count")
    Call<LuvStarMissionCountModel> getStarMissionCount(
            @Query("personid") String personid,
            @Query("datetime") String date);

    /**
     * 갯수 가져오기
     * 특정날짜/스타 미션 달성 갯수 가져오기
     *
     * @param date 날짜
     */
    @GET("stars/count")
    Call<LuvStarMissionCountModel> getStarMissionCount(
            @Header("user-agent") String userAgent,
            @Header("jwt-token") String jwtToken,
            @Query("personid") String personid,
            @Query("datetime") String date);

    /**
     * 갯수 가져오기
     * 특정날짜/스타 미션 달성 갯수 가져오기
     *
     * @param date 날짜
     */
    @GET("stars/count")
    Call<Integer> getStarMissionCountInteger(
            @Query("personid") String personid,
            @Query("datetime") String date);

    /**
     * 포스트 > 정보
     * 스타 등록 요청
     * @param model 스타 정보 모델
     */
    @POST("stars/request")
    Call<LuvStarRequestResultModel> postStarRequest(@Body LuvStarRequestStarModel model);

    /**
     * 포스트 > 정보
     * 스타 등록 요청
     *
     * @param model 스타 정보 모델
     */
    @POST("stars/request")
    Call<LuvStarRequestResultModel> postStarRequest(@Header("user-agent") String userAgent,
                                                    @Header("jwt-token") String jwtToken,
                                                    @Body LuvStarRequestStarModel model);

    /**
     *  업적미션 유저 정보
     */
    @GET("user")
    Call<LuvStarUserMissionAchievement> getUserMissionAchieve();

    /**
     *  업적미션 유저 정보
     */
    @GET("user")
    Call<LuvStarUserMissionAchievement> getUserMissionAchieve(
            @Header("user-agent") String userAgent,
            @Header("jwt-token") String jwtToken);

    /**
     * 포스트 > 정보
     * 채널 등록 요청
     */
    @POST("stars/channel/request")
    Call<LuvStarRequestResultModel> postChannelRequest(@Body LuvStarRequestChannelModel model);

    /**
     * 포스트 > 정보
     * 채널 등록 요청
     */
    @POST("stars/channel/request")
    Call<LuvStarRequestResultModel> postChannelRequest(@Header("user-agent") String userAgent,
                                                       @Header("jwt-token") String jwtToken,
                                                       @Body LuvStarRequestChannelModel model);
}
