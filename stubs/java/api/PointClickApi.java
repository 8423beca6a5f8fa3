package api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import call.BaseCall;
import kr.co.cyvevia.sdk.offerwall.core.models.JsonResult;
import retrofit2.Response;

/**
 * Stand-in for the offerwall ad service (PointClick), which can't be reached here. It lists the ads
 * of its own list (ADS) that match the request's OS and ad type: the participation list all but the
 * shopping (CPS) ones, an empty type all of them. The join history is empty, no ad can be joined or
 * counted, nothing is ever rewarded, and a question is taken without being sent anywhere. Answers
 * are the service's JSON, read by Gson as the SDK reads them.
 */
public class PointClickApi {

    public static final int RESULT_SUCCESS = 200;
    public static final int RESULT_NO_AD = 404;

    private static final Gson GSON = new Gson();

    /** The service's ads: an os_type of ANY is listed to every OS. */
    private static final String ADS = "["
            + "{\"ad_key\":\"ad-7\",\"ad_participation\":\"Install the game and open it once.\",\"ad_description\":\"A racing game with weekly events.\",\"ad_type\":\"CPI\",\"ad_type_sub\":\"INSTALL\",\"os_type\":\"AOS\",\"ad_name\":\"Star Game\",\"ad_sub_name\":\"Install and play\",\"reward_view\":\"100\",\"reward_unit\":\"P\",\"creative_icon\":\"https://static.cdn-host.example/img/ad-7.png\"},"
            + "{\"ad_key\":\"ad-8\",\"ad_participation\":\"Reach level 5 within 7 days of installing.\",\"ad_description\":\"A word puzzle game.\",\"ad_type\":\"CPE\",\"ad_type_sub\":\"EXECUTE\",\"os_type\":\"AOS\",\"ad_name\":\"Word Quest\",\"ad_sub_name\":\"Reach level 5\",\"reward_view\":\"300\",\"reward_unit\":\"P\",\"creative_icon\":\"https://static.cdn-host.example/img/ad-8.png\"},"
            + "{\"ad_key\":\"ad-9\",\"ad_participation\":\"Buy anything from the market app.\",\"ad_description\":\"Groceries delivered the next morning.\",\"ad_type\":\"CPS\",\"ad_type_sub\":\"PURCHASE\",\"os_type\":\"ANY\",\"ad_name\":\"Fresh Market\",\"ad_sub_name\":\"Buy anything\",\"reward_view\":\"500\",\"reward_unit\":\"P\",\"creative_icon\":\"https://static.cdn-host.example/img/ad-9.png\"},"
            + "{\"ad_key\":\"ad-10\",\"ad_participation\":\"Install the game and open it once.\",\"ad_description\":\"A racing game in the sky.\",\"ad_type\":\"CPI\",\"ad_type_sub\":\"INSTALL\",\"os_type\":\"IOS\",\"ad_name\":\"Sky Racer\",\"ad_sub_name\":\"Install and race\",\"reward_view\":\"200\",\"reward_unit\":\"P\",\"creative_icon\":\"https://static.cdn-host.example/img/ad-10.png\"}"
            + "]";

    private static BaseCall<Response<JsonResult>> answer(String json) {
        return () -> Response.success(GSON.fromJson(json, JsonResult.class));
    }

    private static BaseCall<Response<JsonResult>> emptyList() {
        return answer("{\"result_code\":" + RESULT_SUCCESS + ",\"result_message\":\"OK\",\"ad_count\":0,\"ad_list\":[]}");
    }

    /** ADS for that OS and ad type; an empty type is every type, less shopping (CPS) in the participation list. */
    private static BaseCall<Response<JsonResult>> adList(String osType, String adType, boolean participation) {
        JsonArray list = new JsonArray();
        for (JsonElement element : JsonParser.parseString(ADS).getAsJsonArray()) {
            JsonObject ad = element.getAsJsonObject();
            String os = ad.get("os_type").getAsString();
            String type = ad.get("ad_type").getAsString();
            boolean forOs = os.equals("ANY") || "ANY".equals(osType) || os.equals(osType);
            boolean ofType = adType == null || adType.isEmpty() ? !(participation && type.equals("CPS")) : type.equals(adType);
            if (forOs && ofType) {
                list.add(ad);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result_code", RESULT_SUCCESS);
        answer.addProperty("result_message", "OK");
        answer.addProperty("ad_count", list.size());
        answer.add("ad_list", list);
        return () -> Response.success(GSON.fromJson(answer, JsonResult.class));
    }

    private static BaseCall<Response<JsonResult>> noSuchAd() {
        return answer("{\"result_code\":" + RESULT_NO_AD + ",\"result_message\":\"참여할 수 있는 광고가 없습니다.\"}");
    }

    public BaseCall<Response<JsonResult>> getAdListAll(String page, String action, String designVer, String mediaIdx, String osType, String adType, String appVerName, String params) {
        return adList(osType, adType, false);
    }

    public BaseCall<Response<JsonResult>> getAdList(String page, String action, String designVer, String mediaIdx, String osType, String adType, String mediaIdxSub, String appVerName, String params) {
        return adList(osType, adType, true);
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
