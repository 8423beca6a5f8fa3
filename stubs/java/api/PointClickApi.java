package api;

import com.google.gson.Gson;

import call.BaseCall;
import kr.co.cyvevia.sdk.offerwall.core.models.JsonResult;
import retrofit2.Response;

/**
 * Stand-in for the offerwall ad service (PointClick), which can't be reached here: a service with
 * no ads. Lists and the join history are empty, no ad can be joined or counted, nothing is ever
 * rewarded, and a question is taken without being sent anywhere. Answers are the service's JSON,
 * read by Gson as the SDK reads them.
 */
public class PointClickApi {

    public static final int RESULT_SUCCESS = 200;
    public static final int RESULT_NO_AD = 404;

    private static final Gson GSON = new Gson();

    private static BaseCall<Response<JsonResult>> answer(String json) {
        return () -> Response.success(GSON.fromJson(json, JsonResult.class));
    }

    private static BaseCall<Response<JsonResult>> emptyList() {
        return answer("{\"result_code\":" + RESULT_SUCCESS + ",\"result_message\":\"OK\",\"ad_count\":0,\"ad_list\":[]}");
    }

    private static BaseCall<Response<JsonResult>> noSuchAd() {
        return answer("{\"result_code\":" + RESULT_NO_AD + ",\"result_message\":\"참여할 수 있는 광고가 없습니다.\"}");
    }

    public BaseCall<Response<JsonResult>> getAdListAll(String page, String action, String designVer, String mediaIdx, String osType, String adType, String appVerName, String params) {
        return emptyList();
    }

    public BaseCall<Response<JsonResult>> getAdList(String page, String action, String designVer, String mediaIdx, String osType, String adType, String mediaIdxSub, String appVerName, String params) {
        return emptyList();
    }

    public BaseCall<Response<JsonResult>> getMediaInfo(String page, String action, String designVer, String mediaIdx) {
        return answer("{\"result_code\":" + RESULT_SUCCESS + ",\"result_message\":\"OK\",\"media\":{\"total_reward_point\":\"0\",\"reward_unit\":\"P\"}}");
    }

    public BaseCall<Response<JsonResult>> getJoinHistoryList(String page, String action, String designVer, String mediaIdx, String mediaIdxSub, String params) {
        return emptyList();
    }

    public BaseCall<Response<JsonResult>> getAvailableQnAList(String page, String action, String designVer, String mediaIdx, String mediaIdxSub, String params) {
        return emptyList();
    }

    public BaseCall<Response<JsonResult>> checkIfRewarded(String page, String action, String designVer, String adIdx, String midx, String subkey, String deviceId) {
        return answer("{\"result_code\":" + RESULT_SUCCESS + ",\"result_message\":\"OK\",\"reward_status\":\"NONE\"}");
    }

    public BaseCall<Response<JsonResult>> checkAdJoin(String page, String action, String designVer, String adIdx, String option, String osType, String mediaIdx, String midx, String subKey) {
        return noSuchAd();
    }

    public BaseCall<Response<JsonResult>> confirmAdJoin(String page, String action, String designVer, String adIdx, String mediaIdx, String midx, String subKey, String deviceId) {
        return noSuchAd();
    }

    public BaseCall<Response<JsonResult>> countViewHits(String page, String action, String designVer, String adIdx, String mediaIdx, String midx, String subkey, String params) {
        return noSuchAd();
    }

    public BaseCall<Response<JsonResult>> registerQnA(String page, String action, String designVer, String categoryKind, String email, String telNo, String title, String content, String phoneKind, String mediaIdx, String midx) {
        return answer("{\"result_code\":" + RESULT_SUCCESS + ",\"result_message\":\"문의가 접수되었습니다.\"}");
    }
}
