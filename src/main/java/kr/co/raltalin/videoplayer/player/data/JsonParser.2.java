package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger2;

// Static helpers that turn JSON text from the player's server responses into data objects.
public class JsonParser {
	private static final String info = "info";
	private static final String list = "list";

    // 배우 정보
    public static ArrayList<PlayerActorItem> parseActorListInfo(String message){
        // The list is created before the null check so every exit returns a non-null list. It is
        // empty when message is null, unparsable, or has no "list" key.
        ArrayList<PlayerActorItem> list = new ArrayList<PlayerActorItem>();

        if(message == null){
            return list;
        }

        try{
            JSONObject root = new JSONObject(message);

            if(root.has("list")){
                Logger2.log("parseActorListInfo");

                JSONArray jsonList = root.getJSONArray("list");
                Logger2.log("jsonList.length=" + jsonList.length());

                for(int i=0; i<jsonList.length(); i++){
                    // A key missing from an entry leaves that field at PlayerActorItem's default.
                    PlayerActorItem item = new PlayerActorItem();

                    JSONObject actorInfo = jsonList.getJSONObject(i);
                    if(actorInfo.has("_id")) {
                        item.id = actorInfo.getString("_id");
                    }

                    if(actorInfo.has("actorid")) {
                        item.actorId = actorInfo.getString("actorid");
                    }

                    if(actorInfo.has("actorname")) {
                        item.actorName = actorInfo.getString("actorname");
                    }

                    if(actorInfo.has("imgurl")) {
                        item.imageUrl = actorInfo.getString("imgurl");
                    }

                    if(actorInfo.has("imgurl2")) {
                        item.imageUrl2 = actorInfo.getString("imgurl2");
                    }

                    if(actorInfo.has("regdate")) {
                        item.regDate = actorInfo.getString("regdate");
                    }

                    if(actorInfo.has("moddate")) {
                        item.modDate = actorInfo.getString("moddate");
                    }

                    if(actorInfo.has("moddate")) {
                        item.modDate = actorInfo.getString("moddate");
                    }

                    if(actorInfo.has("isuse")) {
                        item.isUse = actorInfo.getString("isuse");
                    }

                    if(actorInfo.has("isuse")) {
                        item.isUse = actorInfo.getString("isuse");
                    }

                    if(actorInfo.has("actor_url")) {
                        item.actorUrl = actorInfo.getString("actor_url");
                    }

                    // Items are appended as soon as they are parsed. If a later entry throws, the
                    // caller still receives the earlier ones.
                    list.add(item);
                }
            }

            return list;
        }

        catch (Exception e){
            Logger2.logError(e);
            Logger2.log("parseActorListInfo_e=" + e);
            return list;
        }
    }

    // 스마트미디어렙(SMR) 광고 컨트롤 정보
    public static AdControllInfo parseAdController(JSONObject jsobj) {

        // The object and its three lists are built before parsing starts, so every return path,
        // including the catch, hands back non-null lists. A missing sequence key leaves its list
        // empty.
        AdControllInfo adControllerInfo = new AdControllInfo();
        adControllerInfo.prerollAdSequenceInfoList = new ArrayList<AdSequenceInfo>();
        adControllerInfo.midrollAdSequenceInfoList = new ArrayList<AdSequenceInfo>();
        adControllerInfo.postrollAdSequenceInfoList = new ArrayList<AdSequenceInfo>();

        // jsobj is only dereferenced inside the try, so a null argument lands in the catch like
        // any other failure. The caller still gets an AdControllInfo whose three sequence lists
        // are empty and non-null.
        try {
            // preroll 광고의 플레이 시나리오
            if (jsobj.has("preroll_ad_sequence")) {
                JSONArray preroll_ad_sequences = jsobj.getJSONArray("preroll_ad_sequence");

                for(int i = 0; i < preroll_ad_sequences.length(); i++) {
                    AdSequenceInfo adSequenceInfo = new AdSequenceInfo();
                    // Each element of the outer array must itself be an array. A plain value
                    // throws and ends parsing, but groups already added stay in their list.
                    JSONArray sequences = preroll_ad_sequences.getJSONArray(i);

                    for(int j=0; j< sequences.length(); j++) {
                        // toString turns every entry into text, so numbers and strings both end up
                        // as strings, in their original order. For example, [[1,"2"],[3]] gives
                        // two AdSequenceInfo objects holding ["1","2"] and ["3"].
                        String sequence = sequences.get(j).toString();
                        adSequenceInfo.sequence.add(sequence);
                    }

                    adControllerInfo.prerollAdSequenceInfoList.add(adSequenceInfo);
                }
            }

            if (jsobj.has("midroll_ad_sequence")) {
                JSONArray midroll_ad_sequences = jsobj.getJSONArray("midroll_ad_sequence");

                for(int i = 0; i < midroll_ad_sequences.length(); i++) {
                    AdSequenceInfo adSequenceInfo = new AdSequenceInfo();
                    JSONArray sequences = midroll_ad_sequences.getJSONArray(i);

                    for(int j=0; j< sequences.length(); j++) {
                        String sequence = sequences.get(j).toString();
                        adSequenceInfo.sequence.add(sequence);
                    }

                    adControllerInfo.midrollAdSequenceInfoList.add(adSequenceInfo);
                }
            }

            if (jsobj.has("postroll_ad_sequence")) {
                JSONArray postroll_ad_sequences = jsobj.getJSONArray("postroll_ad_sequence");

                for(int i = 0; i < postroll_ad_sequences.length(); i++) {
                    AdSequenceInfo adSequenceInfo = new AdSequenceInfo();
                    JSONArray sequences = postroll_ad_sequences.getJSONArray(i);
                    for(int j=0; j< sequences.length(); j++) {
                        String sequence = sequences.get(j).toString();
                        adSequenceInfo.sequence.add(sequence);
                    }

                    adControllerInfo.postrollAdSequenceInfoList.add(adSequenceInfo);
                }
            }

            // 중간광고 반복 시간
            if (jsobj.has("midroll_ad_repeat_time")) {
                // midroll_ad_repeat_time and connection_time_out are read with getInt, so a
                // non-numeric value throws, and every field after it keeps its default.
                adControllerInfo.midrollAdRepeatTime = jsobj.getInt("midroll_ad_repeat_time");
            }

            // 커넥션 타임 아웃
            if (jsobj.has("connection_time_out")) {
                adControllerInfo.connectionTimeOut = jsobj.getInt("connection_time_out");
            }

            // 애드 버젼
            if (jsobj.has("smr_ad_version")) {
                adControllerInfo.adVersion = jsobj.getString("smr_ad_version");
            }

            // 애드 로그 버젼
            if (jsobj.has("smr_media_log_version")) {
                adControllerInfo.adMediaLogVersion = jsobj.getString("smr_media_log_version");
            }

            if (jsobj.has("midroll_groupCount")) {
                // These three midroll values are kept as strings, while the queue bounds below are
                // read as ints.
                adControllerInfo.midroll_groupCount = jsobj.getString("midroll_groupCount");
            }

            if (jsobj.has("midroll_delaySec")) {
                adControllerInfo.midroll_delaySec = jsobj.getString("midroll_delaySec");
            }

            if (jsobj.has("midroll_visible_ad_left_time")) {
                adControllerInfo.midroll_visible_ad_left_time = jsobj.getString("midroll_visible_ad_left_time");
            }

            if (jsobj.has("midroll_queue_max")) {
                adControllerInfo.midroll_queue_max = jsobj.getInt("midroll_queue_max");
            }

            if (jsobj.has("midroll_queue_min")) {
                adControllerInfo.midroll_queue_min = jsobj.getInt("midroll_queue_min");
            }

            return adControllerInfo;
        }

        catch (Exception e){

            // The object returned here keeps whatever fields were set before the throw. Later
            // fields keep their defaults.
            Logger2.logError(e);
            Logger2.log("parseAdControllInfo_e=" + e);
            return adControllerInfo;
        }
    }

    // 스마트미디어렙 광고 이미지 배너 정보
    public static AdImageBannerInfo parseAdImageBannerInfo(String message) {

        // The returned object is never null. Null or unparsable input gives one with no fields
        // set.
        AdImageBannerInfo adImageBannerInfo = new AdImageBannerInfo();

        if(message == null){
            return adImageBannerInfo;
        }

        // The full raw message is written to the log before parsing.
        Logger2.log("parseAdImageBannerInfo_message=" + message);

        try{
            JSONObject root = new JSONObject(message);

            if(root.has("image_url")) {
                adImageBannerInfo.imageUrl = root.getString("image_url").trim();
            }

            if(root.has("width")) {
                // Width and height stay as the strings from the response; no numeric conversion
                // happens here.
                adImageBannerInfo.imageWidth = root.getString("width");
            }

            if(root.has("height")) {
                adImageBannerInfo.imageHeight = root.getString("height");
            }

            if(root.has("click_url")) {
                adImageBannerInfo.clickUrl = root.getString("click_url").trim();
            }

            return adImageBannerInfo;
        }

        catch (Exception e){
            Logger2.logError(e);
            Logger2.log("parsePointInfo_e=" + e);
            return adImageBannerInfo;
        }
    }

    // 스마트 미디어 렙 광고 리스트 정보
    public static ArrayList<AdInfo> parseAdList(String message) {

        ArrayList<AdInfo> list = new ArrayList<AdInfo>();

        if(message == null){
            return list;
        }

        try {
            JSONObject root = new JSONObject(message);

            if(root.has("response")) {
                root.getString("response");
            }

            // Without "ads" the result is an empty list, the same as for null or unparsable input.
            if(root.has("ads")) {
                JSONArray adList = root.getJSONArray("ads");
                if(adList == null) {
                    return list;
                }

                for(int i = 0; i < adList.length(); i++) {
                    AdInfo adInfo = new AdInfo();
                    JSONObject objectInfo = adList.getJSONObject(i);

                    if(objectInfo.has("content_url")) {
                        // trim strips whitespace around the URLs from the response before they are
                        // stored; the other string fields are kept as sent.
                        adInfo.url = objectInfo.getString("content_url").trim();
                    }

                    if(objectInfo.has("duration")) {
                        // duration and house are read with getInt, so a non-numeric value ends
                        // parsing at this ad.
                        adInfo.duration = objectInfo.getInt("duration");
                    }

                    // 하우스 광고 여부
                    if(objectInfo.has("house")) {
                        adInfo.house = objectInfo.getInt("house");
                    }

                    // 트래킹 URL 정보
                    if(objectInfo.has("tracking_url")) {
                        // tracking_url, skip and remind_banner must be JSON objects when present.
                        // Any other type throws and drops this ad and all ads after it, while
                        // earlier ads stay in the list.
                        JSONObject trackUrl = objectInfo.getJSONObject("tracking_url");

                        if(trackUrl.has("impression")) {
                            adInfo.trackingUrlImpression = trackUrl.getString("impression").trim();
                        }
                        if(trackUrl.has("start")) {
                            adInfo.trackingUrlStart = trackUrl.getString("start").trim();
                        }
                        if(trackUrl.has("firstQuartile")) {
                            adInfo.trackingUrlFirstQuartile = trackUrl.getString("firstQuartile").trim();
                        }
                        if(trackUrl.has("mid_point")) {
                            adInfo.trackingUrlMidPoint = trackUrl.getString("mid_point").trim();
                        }
                        if(trackUrl.has("thirdQuartile")) {
                            adInfo.trackingUrlThirdQuartile = trackUrl.getString("thirdQuartile").trim();
                        }
                        if(trackUrl.has("complete")) {
                            adInfo.trackingUrlComplete = trackUrl.getString("complete").trim();
                        }
                        if(trackUrl.has("skip")) {
                            adInfo.trackingUrlSkip = trackUrl.getString("skip").trim();
                        }
                        if(trackUrl.has("click")) {
                            adInfo.trackingUrlClick = trackUrl.getString("click").trim();
                        }
                        if(trackUrl.has("complete")) {
                            adInfo.trackingUrlComplete = trackUrl.getString("complete").trim();
                        }
                        if(trackUrl.has("fifteenSeconds")) {
                            adInfo.trackingUrl15Seconds = trackUrl.getString("fifteenSeconds").trim();
                        }
                        if(trackUrl.has("thirtySeconds")) {
                            adInfo.trackingUrl30Seconds = trackUrl.getString("thirtySeconds").trim();
                        }
                    }

                    // 스킵 가능 형식
                    if(objectInfo.has("skip")) {

                        JSONObject skip = objectInfo.getJSONObject("skip");

                        if(skip.has("offset")) {
                            // The skip offset is stored in skipable as the raw string from the
                            // response.
                            adInfo.skipable = skip.getString("offset");
                        }
                    }

                    // 리마인드 베너 정보
                    if(objectInfo.has("remind_banner")) {

                        JSONObject remindBanner = objectInfo.getJSONObject("remind_banner");

                        if(remindBanner.has("use")) {
                            adInfo.remindBannerUse = remindBanner.getString("use");
                        }

                        if(remindBanner.has("banner_url")) {
                            adInfo.remindBannerUrl = remindBanner.getString("banner_url").trim();
                        }

                        if(remindBanner.has("imp")) {
                            adInfo.remindBannerImp = remindBanner.getString("imp");
                        }

                        if(remindBanner.has("click")) {
                            adInfo.remindBannerClick = remindBanner.getString("click");
                        }

                        if(remindBanner.has("duration")) {
                            adInfo.remindBannerDuration = remindBanner.getString("duration");
                        }

                        if(remindBanner.has("display_sec")) {
                            adInfo.remindBannerDisplaySec = remindBanner.getString("display_sec");
                        }
                    }

                    list.add(adInfo);
                }
            }

            return list;
        }

        catch (Exception e){
            Logger2.logError(e);
            return list;
        }
    }

    // 스마트미디어렙 에러
    public static SMRAdError parseAddError(String message) {

        // Never returns null. A null or unparsable message gives an SMRAdError with response,
        // error and message unset.
        SMRAdError adError = new SMRAdError();

        if(message == null){
            return adError;
        }

        Logger2.log("parsePointInfo_message=" + message);

        try{
            JSONObject root = new JSONObject(message);

            if(root.has("response")) {
                // All three error fields are read as strings.
                adError.response = root.getString("response");
            }

            if(root.has("error")) {
                adError.error = root.getString("error");
            }

            if(root.has("message")) {
                adError.message = root.getString("message");
            }

            return adError;
        }

        catch (Exception e){
            Logger2.logError(e);
            Logger2.log("parseAddError_e=" + e);
            return adError;
        }
    }

    // 동영상 광고 플레이어 정보
    public static ADXAdInfo parseAdxAdInfo(JSONObject jsobj) {

        ADXAdInfo adxAdInfo = new ADXAdInfo();

        // A null jsobj is caught here too and yields an ADXAdInfo with no links set. Each roll
        // object is read only for its "link" key.
        try {
            if (jsobj.has("preroll")) {
                JSONObject adxInfo = jsobj.getJSONObject("preroll");
                if (adxInfo.has("link")) {
                    adxAdInfo.prerollLink = adxInfo.getString("link");
                }
            }

            if (jsobj.has("midroll")) {
                JSONObject adxInfo = jsobj.getJSONObject("midroll");
                if (adxInfo.has("link")) {
                    adxAdInfo.midrollLink = adxInfo.getString("link");
                }
            }

            if (jsobj.has("postroll")) {
                JSONObject adxInfo = jsobj.getJSONObject("postroll");
                if (adxInfo.has("link")) {
                    adxAdInfo.postrollLink = adxInfo.getString("link");
                }
            }

            if (jsobj.has("cmparam")) {
                adxAdInfo.cmParam = jsobj.getString("cmparam");
            }
            return adxAdInfo;
        }

        catch (Exception e){
            Logger2.logError(e);
            Logger2.log("parseAdxAdInfo_e=" + e);
            return adxAdInfo;
        }
    }

    public static ArrayList<ContentInfo> parseContentInfoList(String message){

        // Created before the null check so every exit returns a non-null list.
        ArrayList<ContentInfo> parseContentInfoList = new ArrayList<ContentInfo>();

        if(message == null){
            return parseContentInfoList;
        }

        Logger2.log("parseContentInfoList_message=" + message);

        try{
            // The message must be a top-level JSON array. A JSON object here throws, and the
            // method returns an empty list.
            JSONArray jsonArr = new JSONArray(message);
            for(int i = 0; i < jsonArr.length(); i++) {
                ContentInfo mContentInfo = new ContentInfo();
                // Each element must be a JSON object. A non-object element throws, and the list
                // keeps only the entries added before it.
                if (jsonArr.getJSONObject(i).has("_id")) {
                    mContentInfo.id = jsonArr.getJSONObject(i).getString("_id");
                }

                if (jsonArr.getJSONObject(i).has("contentid")) {
                    mContentInfo.contentid = jsonArr.getJSONObject(i).getString("contentid");
                }

                if (jsonArr.getJSONObject(i).has("contenttitle")) {
                    mContentInfo.contenttitle = jsonArr.getJSONObject(i).getString("contenttitle");
                }

                if (jsonArr.getJSONObject(i).has("cornerid")) {
                    mContentInfo.cornerid = jsonArr.getJSONObject(i).getString("cornerid");
                }

                if (jsonArr.getJSONObject(i).has("programid")) {
                    mContentInfo.programid = jsonArr.getJSONObject(i).getString("programid");
                }

                if (jsonArr.getJSONObject(i).has("contentnumber")) {
                    mContentInfo.contentnumber = jsonArr.getJSONObject(i).getString("contentnumber");
                }

                if (jsonArr.getJSONObject(i).has("mediaid")) {
                    mContentInfo.mediaid = jsonArr.getJSONObject(i).getString("mediaid");
                }

                parseContentInfoList.add(mContentInfo);
            }

            return parseContentInfoList;
        }

        catch (Exception e){
            Logger2.logError(e);
            Logger2.log("mContentInfoList_e="+e);
            return parseContentInfoList;
        }
    }

    public static LikeInfo parseLikeInfo(String message){
        // Never returns null. A null or unparsable message gives a LikeInfo with code and message
        // unset.
        LikeInfo info = new LikeInfo();

        if(message == null){
            return info;
        }

        Logger2.log("parseLikeInfo_message=" + message);

        try{
            JSONObject root = new JSONObject(message);

            if(root.has("code")) {
                // code is read as a string, so callers compare it as text.
                info.code = root.getString("code");
            }

            if(root.has("message")) {
                info.message = root.getString("message");
            }

            return info;
        }

        catch (Exception e){
            Logger2.logError(e);
            Logger2.log("parseLikeInfo_e=" + e);
            return info;
        }
    }

}
