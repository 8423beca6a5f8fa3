package kr.co.raltalin.videoplayer.player.data;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger2;

public class JsonParser {

    /**
     * Builds a PodCastInfo from the podcast JSON. It never returns null and never throws: on null
     * input, input that is not JSON, or any error part way through, it returns what was filled so
     * far. Callers must tolerate a partly filled result.
     */
    public static PodCastInfo parsePodCastInfo(String msg){
        // The lists and ad objects are created before the null check so they are never null, even
        // when msg is null, malformed or has no "podcast" object. sbsAdInfo is not created here;
        // it is assigned only when "ad_sbs" is present.
        PodCastInfo result = new PodCastInfo();
        result.searchKeyword = new ArrayList<String>();
        result.actorList = new ArrayList<ActorInfo>();
        result.podCastThumbInfoList = new ArrayList<PodCastThumbInfo>();
        result.smrAd25Info = new SmrAdInfo();
        result.xcAdInfo = new XcAdInfo();
        result.smrLog15Info = new SmrAdInfo();
        result.smrLog20Info = new SmrAdInfo();
        result.adControllInfo = new AdControllInfo();
        if(null == msg) return result;
        // The whole message is written to the log before parsing, so log output grows with
        // response size.
        Logger2.log("parsePodCastInfo_message="+msg);
        try {
            JSONObject obj = new JSONObject(msg);

            // Without a "podcast" object the result keeps only the defaults set above, and no
            // error is logged.
            if(obj.has("podcast")) {
                Logger2.log("parsePodCastInfo");
                JSONObject podcast = obj.getJSONObject("podcast");

                // A missing "info" skips every content field but still parses the ad and log
                // blocks below.
                if (podcast.has("info")) {
                    JSONObject info = podcast.getJSONObject("info");

                    if (info.has("mediaid")) {
                        result.mediaId = info.getString("mediaid");
                    }

                    if (info.has("mdadiv")) {
                        result.mdadiv = info.getString("mdadiv");
                    }

                    if (info.has("channelid")) {
                        result.channelId = info.getString("channelid");
                    }

                    if (info.has("program")) {
                        JSONObject program = info.getJSONObject("program");
                        if (program.has("programid")) {
                            result.programId = program.getString("programid");
                        }
                        if (program.has("category")) {
                            result.programCategory = program.getString("category");
                        }
                        if (program.has("cpid")) {
                            result.programCpId = program.getString("cpid");
                        }
                        if (program.has("isuse")) {
                            result.programIsuse = program.getString("isuse");
                        }
                        if (program.has("programtitle")) {
                            result.programTitle = program.getString("programtitle");
                        }
                        if (program.has("corporator")) {
                            result.programCorporator = program.getString("corporator");
                        }
                        if (program.has("section")) {
                            result.programSection = program.getString("section");
                        }
                    }

                    if (info.has("title")) {
                        result.title = info.getString("title");
                    }

                    if (info.has("playtime")) {
                        result.playTime = info.getString("playtime");
                    }

                    if (info.has("fullvodtype")) {
                        result.fullVodType = info.getString("fullvodtype");
                    }

                    if (info.has("content")) {
                        JSONObject content = info.getJSONObject("content");
                        if (content.has("contentid")) {
                            result.contentId = content.getString("contentid");
                        }
                        if (content.has("cornerid")) {
                            result.contentCornerid = content.getString("cornerid");
                        }
                        if (content.has("contenttitle")) {
                            result.contentTitle = content.getString("contenttitle");
                        }
                        if (content.has("contentnumber")) {
                            // An empty "contentnumber" maps to 0 rather than failing getInt. Any
                            // other value must be a number or a numeric string. A value such as
                            // "12a" throws, which ends parsing and leaves every later field unset.
                            if (TextUtils.isEmpty(content.getString("contentnumber"))) {
                                result.contentNumber = 0;
                            } else {
                                result.contentNumber = content.getInt("contentnumber");
                            }
                        }
                    }

                    if (info.has("broaddate")) {
                        result.broadDate = info.getString("broaddate");
                    }

                    if (info.has("synopsis")) {
                        result.synopsis = info.getString("synopsis");
                    }
                    if (info.has("thumb")) {
                        JSONObject thumb = info.getJSONObject("thumb");
                        if (thumb.has("medium")) {
                            // URL-like values are trimmed so stray whitespace from the server does
                            // not reach URL or image loading.
                            result.thumbnailMedium = thumb.getString("medium").trim();
                        }
                        if (thumb.has("large")) {
                            result.thumbnailLarge = thumb.getString("large").trim();
                        }
                    }

                    if (info.has("clipcategory")) {
                        result.clipCategory = info.getString("clipcategory");
                    }

                    if (info.has("searchkeyword")) {
                        JSONArray searchKeyword = info.getJSONArray("searchkeyword");
                        for (int i = 0; i < searchKeyword.length(); i++) {
                            // Elements are converted with toString(), so non-string entries are
                            // kept as their JSON text; for example, 5 becomes "5". Order follows
                            // the array.
                            result.searchKeyword.add(searchKeyword.get(i).toString());
                        }
                    }

                    if (info.has("regdatetime")) {
                        result.regdateTime = info.getString("regdatetime");
                    }

                    if (info.has("resource")) {
                        JSONObject resource = info.getJSONObject("resource");
                        if (resource.has("mediaurlB")) {
                            result.resourceMediaUrlB = resource.getString("mediaurlB").trim();
                        }
                        if (resource.has("isuseB")) {
                            result.resourceIsUseB = resource.getString("isuseB");
                        }
                        if (resource.has("stmamtB")) {
                            result.resourceStmamtB = resource.getString("stmamtB");
                        }
                        if (resource.has("dwnamtB")) {
                            result.resourcedwnamtB = resource.getString("dwnamtB");
                        }
                        if (resource.has("mediaurlC")) {
                            result.resourceMediaUrlC = resource.getString("mediaurlC").trim();
                        }
                        if (resource.has("isuseC")) {
                            result.resourceIsUseC = resource.getString("isuseC");
                        }
                        if (resource.has("stmamtC")) {
                            result.resourceStmamtC = resource.getString("stmamtC");
                        }
                        if (resource.has("dwnamtC")) {
                            result.resourcedwnamtC = resource.getString("dwnamtC");
                        }

                        if (resource.has("mediaurlD")) {
                            result.resourceMediaUrlD = resource.getString("mediaurlD").trim();
                        }
                        if (resource.has("isuseD")) {
                            result.resourceIsUseD = resource.getString("isuseD");
                        }
                        if (resource.has("stmamtD")) {
                            result.resourceStmamtD = resource.getString("stmamtD");
                        }
                        if (resource.has("dwnamtD")) {
                            result.resourcedwnamtD = resource.getString("dwnamtD");
                        }
                        if (resource.has("isuseAod")) {
                            // getBoolean accepts a JSON boolean or the strings "true"/"false" in
                            // any case. Anything else throws and stops parsing.
                            result.isuseAod = resource.getBoolean("isuseAod");
                        }
                        if (resource.has("mp3url")) {
                            result.resourceMp3Url = resource.getString("mp3url").trim();
                        }
                    }

                    if (info.has("free")) {
                        result.free = info.getString("free");
                    }

                    if (info.has("likecount")) {
                        result.likeCount = info.getString("likecount");
                    }

                    if (info.has("filename")) {
                        result.fileName = info.getString("filename");
                    }

                    if (info.has("service_text")) {
                        result.serviceText = info.getString("service_text");
                    }
                    if (info.has("service_yn")) {
                        result.serviceYN = info.getString("service_yn");
                    }
                    if (info.has("overseas_text")) {
                        result.overseasText = info.getString("overseas_text");
                    }
                    if (info.has("overseas_yn")) {
                        result.overseasYN = info.getString("overseas_yn");
                    }
                    if (info.has("playon_text")) {
                        // Unlike the other blocks, "ko" and "en" are read without has() checks. If
                        // either key is absent, getString throws and parsing stops here. That
                        // leaves the remaining info fields, the thumb and actor lists, and all ad
                        // and log info at their defaults.
                        JSONObject playon = info.getJSONObject("playon_text");
                        result.playonTextKo = playon.getString("ko");
                        result.playonTextEn = playon.getString("en");
                    }
                    if (info.has("playon_yn")) {
                        result.playonYN = info.getString("playon_yn");
                    }

                    if (info.has("point_billing_api_url")) {
                        result.pointBillingApiUrl = info.getString("point_billing_api_url").trim();
                    }

                    if (info.has("link")) {
                        JSONObject link = info.getJSONObject("link");
                        if (link.has("returnlink")) {
                            result.returnLink = link.getString("returnlink").trim();
                        }
                        if (link.has("linkurl1")) {
                            result.linkUrl1 = link.getString("linkurl1").trim();
                        }
                        if (link.has("linkurl2")) {
                            result.linkUrl2 = link.getString("linkurl2").trim();
                        }
                        if (link.has("linkurl3")) {
                            result.linkUrl3 = link.getString("linkurl3").trim();
                        }
                        if (link.has("linkurl4")) {
                            result.linkUrl4 = link.getString("linkurl4").trim();
                        }
                        if (link.has("linkurl5")) {
                            result.linkUrl5 = link.getString("linkurl5").trim();
                        }
                        if (link.has("linktitle1")) {
                            result.linkTitle1 = link.getString("linktitle1");
                        }
                        if (link.has("linktitle2")) {
                            result.linkTitle2 = link.getString("linktitle2");
                        }
                        if (link.has("linktitle3")) {
                            result.linkTitle3 = link.getString("linktitle3");
                        }
                        if (link.has("linktitle4")) {
                            result.linkTitle4 = link.getString("linktitle4");
                        }
                        if (link.has("linktitle5")) {
                            result.linkTitle5 = link.getString("linktitle5");
                        }
                    }

                    if (info.has("image")) {
                        JSONObject image = info.getJSONObject("image");

                        if (image.has("programimg")) {
                            result.programImage = image.getString("programimg");
                        }

                        if (image.has("programthumbimg")) {
                            result.programThumbnailImage = image.getString("programthumbimg").trim();
                        }
                        if (image.has("programbannerimg")) {
                            result.programBannerImage = image.getString("programbannerimg").trim();
                        }

                        if (image.has("programposterimg")) {
                            result.programPosterImage = image.getString("programposterimg").trim();
                        }

                        if (image.has("mobilebannerimgurl")) {
                            result.mobileBannerImage = image.getString("mobilebannerimgurl").trim();
                        }

                        if (image.has("pcbannerimgurl")) {
                            result.pcBannerImage = image.getString("pcbannerimgurl").trim();
                        }
                    }

                    if (info.has("login_info")) {
                        JSONObject login_info = info.getJSONObject("login_info");
                        if (login_info.has("required_login")) {
                            result.loginInfoRequiredLogin = login_info.getString("required_login");
                        }
                        if (login_info.has("is_login")) {
                            result.loginInfoIsLogin = login_info.getString("is_login");
                        }
                        if (login_info.has("join_info")) {
                            JSONObject join_info = login_info.getJSONObject("join_info");
                            if (join_info.has("platform")) {
                                result.loginInfoJoinInfoPlatform = join_info.getString("platform");
                            }
                            if (join_info.has("platform_name")) {
                                result.loginInfoJoinInfoPlatformName = join_info.getString("platform_name");
                            }
                            if (join_info.has("info_yn")) {
                                result.loginInfoJoinInfoInfoYN = join_info.getString("info_yn");
                            }
                        }
                    }

                    if (info.has("scenesourcelist")) {
                        JSONArray thumblist = info.getJSONArray("scenesourcelist");
                        for (int i = 0; i < thumblist.length(); i++) {
                            PodCastThumbInfo thumbInfo = new PodCastThumbInfo();
                            // Every element must be a JSON object, or getJSONObject throws. An
                            // element without "thumbnail" or "time" is still added, so the list
                            // length always equals the array length.
                            JSONObject o = thumblist.getJSONObject(i);
                            if (o.has("thumbnail")) {
                                thumbInfo.thumbnail = o.getString("thumbnail").trim();
                            }
                            if (o.has("time")) {
                                thumbInfo.time = o.getString("time");
                            }
                            // Entries are appended to the preallocated list, so list order matches
                            // the order of scenes in the JSON.
                            result.podCastThumbInfoList.add(thumbInfo);
                        }
                    }

                    if (info.has("actors")) {
                        JSONArray actorlist = info.getJSONArray("actors");
                        for (int i = 0; i < actorlist.length(); i++) {
                            ActorInfo actorInfo = new ActorInfo();
                            // The same rules as scenesourcelist apply. Non-object elements throw,
                            // and an actor missing both keys is still added with empty fields.
                            JSONObject o = actorlist.getJSONObject(i);
                            if (o.has("actorid")) {
                                actorInfo.actorId = o.getString("actorid");
                            }
                            if (o.has("actorname")) {
                                actorInfo.actorName = o.getString("actorname");
                            }
                            result.actorList.add(actorInfo);
                        }
                    }

                    if (info.has("urls")) {
                        JSONObject urls = info.getJSONObject("urls");

                        if (urls.has("relate")) {
                            result.relate = urls.getString("relate").trim();
                        }
                        if (urls.has("recommend")) {
                            result.recommend = urls.getString("recommend").trim();
                        }
                        if (urls.has("if_norecommend")) {
                            result.ifNoRecommend = urls.getString("if_norecommend").trim();
                        }
                        if (urls.has("programhome")) {
                            result.programHome = urls.getString("programhome").trim();
                        }
                        if (urls.has("contents")) {
                            result.contents = urls.getString("contents").trim();
                        }
                        if (urls.has("actor")) {
                            result.actorUrl = urls.getString("actor").trim();
                        }
                        if (urls.has("startlog")) {
                            result.startLog = urls.getString("startlog");
                        }
                        if (urls.has("endlog")) {
                            result.endLog = urls.getString("endlog").trim();
                        }
                        if (urls.has("snsshare")) {
                            result.snsShare = urls.getString("snsshare").trim();
                        }
                    }

                    if (info.has("image_banner")) {
                        JSONObject imageBanner = info.getJSONObject("image_banner");
                        if (imageBanner.has("image_url")) {
                            result.imageUrl = imageBanner.getString("image_url").trim();
                        }
                        if (imageBanner.has("image_height")) {
                            result.imageHeight = imageBanner.getString("image_height");
                        }
                        if (imageBanner.has("image_width")) {
                            result.imageWidth = imageBanner.getString("image_width");
                        }
                        if (imageBanner.has("action_type")) {
                            result.actionType = imageBanner.getString("action_type");
                        }
                        if (imageBanner.has("action_url")) {
                            result.actionUrl = imageBanner.getString("action_url").trim();
                        }
                        if (imageBanner.has("layout_type")) {
                            result.layoutType = imageBanner.getString("layout_type");
                        }
                    }

                    if (info.has("timeleft")) {
                        result.timeLeft = info.getString("timeleft");
                    }

                    if (info.has("productcode")) {
                        result.productCode = info.getString("productcode");
                    }

                }

                if(podcast.has("ad")){
                    // The empty AdControllInfo created above stays in place unless "ad" is
                    // present.
                    result.adControllInfo = parseAdController(podcast.getJSONObject("ad"));
                }

                // "ad_25" takes precedence when both keys are present. Both sources land in
                // smrAd25Info, and the boolean passed to parseSmrAdInfo records which one was
                // used: true for "ad_25", false for "ad_16".
                if(podcast.has("ad_25")){
                    result.smrAd25Info = parseSmrAdInfo(podcast.getJSONObject("ad_25"), true);
                }else if(podcast.has("ad_16")){
                    result.smrAd25Info = parseSmrAdInfo(podcast.getJSONObject("ad_16"), false);
                }

                // xcAdInfo is only replaced when "ad_xc" exists; otherwise the preallocated empty
                // XcAdInfo remains.
                if(podcast.has("ad_xc")){
                    result.xcAdInfo = parseXcAdInfo(podcast.getJSONObject("ad_xc"));
                }

                if(podcast.has("ad_sbs")){
                    result.sbsAdInfo = parseSbsAdInfo(podcast.getJSONObject("ad_sbs"));
                }

                // smrLog15Info keeps its empty default when "log_15" is absent. The same key may
                // be parsed a second time below as the log_20 fallback, which produces a separate
                // object.
                if(podcast.has("log_15")){
                    result.smrLog15Info = parseSmrLogInfo(podcast.getJSONObject("log_15"), false);
                }

                // Fall back to the 15-second log info when no 20-second one is present
                if(podcast.has("log_20")){
                    // The flag is true only when the info came from "log_20". A log_15 fallback is
                    // parsed with false, so the two cases stay distinguishable through
                    // smrLog20Info.
                    result.smrLog20Info = parseSmrLogInfo(podcast.getJSONObject("log_20"), true);
                }else if(podcast.has("log_15")){
                    result.smrLog20Info = parseSmrLogInfo(podcast.getJSONObject("log_15"), false);
                }
            }
            return result;
        } catch (Exception e) {
            Logger2.logException(e);
            Logger2.log("parsePodCastInfo_e="+e);
            return result;
        }
    }

    /**
     * Builds a PointInfo from a flat JSON object of string fields. A null msg returns an empty
     * PointInfo without logging. On any error, fields read before the failure are kept and the
     * rest stay at their defaults.
     */
    public static PointInfo parsePointInfo(String msg){
        PointInfo result = new PointInfo();
        if(null == msg) return result;
        Logger2.log("parsePointInfo_message="+msg);
        try {
            JSONObject obj = new JSONObject(msg);

            // Each key is optional and read with getString, so numeric values arrive as their
            // string form; for example, 1000 becomes "1000".
            if(obj.has("cash")) {
                result.cash = obj.getString("cash");
            }

            if(obj.has("bcash")) {
                result.bcash = obj.getString("bcash");
            }

            if(obj.has("icash")) {
                result.icash = obj.getString("icash");
            }

            if(obj.has("cashno")) {
                result.cashno = obj.getString("cashno");
            }

            if(obj.has("pgcode")) {
                result.pgcode = obj.getString("pgcode");
            }

            if(obj.has("cashamt")) {
                result.cashamt = obj.getString("cashamt");
            }

            if(obj.has("errmsg")) {
                result.errmsg = obj.getString("errmsg");
            }

            return result;
        } catch (Exception e) {
            Logger2.logException(e);
            Logger2.log("parsePointInfo_e="+e);
            return result;
        }
    }

    /**
     * Builds a ProgramInfo from a flat program JSON object. It never returns null, and the three
     * lists are always non-null, even for null or malformed input. Like the other parsers, it
     * returns the partial result on any error.
     */
    public static ProgramInfo parseProgramInfo(String msg){
        ProgramInfo result = new ProgramInfo();
        // Preallocated before the null check so callers can iterate the lists without null tests.
        result.week = new ArrayList<String>();
        result.weekKor = new ArrayList<String>();
        result.searchKeyword = new ArrayList<String>();
        if(null == msg) return result;
        Logger2.log("parseProgramInfo_message="+msg);
        try {
            JSONObject obj = new JSONObject(msg);

            if(obj.has("id")) {
                result.id = obj.getString("id");
            }

            if(obj.has("programid")) {
                result.programId = obj.getString("programid");
            }

            if(obj.has("channelid")) {
                result.channelId = obj.getString("channelid");
            }

            if(obj.has("title")){
                result.title = obj.getString("title");
            }

            if(obj.has("category")) {
                result.category = obj.getString("category");
            }

            if(obj.has("section")) {
                result.section = obj.getString("section");
            }

            if(obj.has("section_name")) {
                result.sectionName = obj.getString("section_name");
            }

            if(obj.has("channel")) {
                result.channel = obj.getString("channel");
            }

            if(obj.has("corporator")) {
                result.corporator = obj.getString("corporator");
            }

            if(obj.has("cpid")) {
                result.cpId = obj.getString("cpid");
            }

            if(obj.has("image")) {
                JSONObject image = obj.getJSONObject("image");
                if(image.has("programthumbimg")) {
                    result.programThumbImg = image.getString("programthumbimg").trim();
                }

                if(image.has("programbannerimg")) {
                    result.programBannerImg = image.getString("programbannerimg").trim();
                }

                if(image.has("programposterimg")) {
                    result.programPosterImg = image.getString("programposterimg").trim();
                }
            }

            if(obj.has("viewcount")) {
                result.viewCount = obj.getString("viewcount");
            }

            if(obj.has("targetage")) {
                result.targetAge = obj.getString("targetage");
            }

            if(obj.has("week")) {
                JSONArray week = obj.getJSONArray("week");
                // Day entries are stored as strings in array order. Non-string elements keep their
                // JSON text.
                for(int i = 0; i<week.length(); i++) {
                    result.week.add(week.get(i).toString());
                }
            }

            if(obj.has("week_kor")) {
                JSONArray week_kor = obj.getJSONArray("week_kor");
                for(int i = 0; i<week_kor.length(); i++) {
                    result.weekKor.add(week_kor.get(i).toString());
                }
            }

            if(obj.has("programcode")) {
                result.programCode = obj.getString("programcode");
            }

            if(obj.has("searchkeyword")) {
                JSONArray searchKeyword = obj.getJSONArray("searchkeyword");
                for(int i = 0; i<searchKeyword.length(); i++) {
                    result.searchKeyword.add(searchKeyword.get(i).toString());
                }
            }

            if(obj.has("startdate")) {
                result.startDate = obj.getString("startdate");
            }

            if(obj.has("starttime")) {
                result.startTime = obj.getString("starttime");
            }

            if(obj.has("endtime")) {
                result.endTime = obj.getString("endtime");
            }

            if(obj.has("regdatetime")) {
                result.regdateTime = obj.getString("regdatetime");
            }

            if(obj.has("isuse")) {
                // "isuse", "is_app_home" and "free" are read as booleans here. In
                // parsePodCastInfo, "free" is kept as a string. A value that is neither a JSON
                // boolean nor "true"/"false" throws and skips every later field.
                result.isUse = obj.getBoolean("isuse");
            }

            if(obj.has("link")) {
                // Only three link URL/title pairs are read here, plus "reviewurl", "homeurl" and
                // "bbsurl". Other keys in the object are ignored.
                JSONObject link = obj.getJSONObject("link");
                if(link.has("reviewurl")) {
                    result.reviewUrl = link.getString("reviewurl").trim();
                }

                if(link.has("homeurl")) {
                    result.homeUrl = link.getString("homeurl").trim();
                }

                if(link.has("linkurl1")) {
                    result.linkUrl1 = link.getString("linkurl1").trim();
                }

                if(link.has("linkurl2")) {
                    result.linkUrl2 = link.getString("linkurl2").trim();
                }

                if(link.has("linkurl3")) {
                    result.linkUrl3 = link.getString("linkurl3").trim();
                }

                if(link.has("linktitle1")) {
                    result.linkTitle1 = link.getString("linktitle1");
                }

                if(link.has("linktitle2")) {
                    result.linkTitle2 = link.getString("linktitle2");
                }

                if(link.has("linktitle3")) {
                    result.linkTitle3 = link.getString("linktitle3");
                }

                if(link.has("bbsurl")) {
                    result.bbsUrl = link.getString("bbsurl").trim();
                }
            }

            if(obj.has("synopsis")) {
                result.synopsis = obj.getString("synopsis");
            }

            if(obj.has("tablist")) {
                result.tabList = obj.getString("tablist");
            }

            if(obj.has("is_app_home")) {
                result.isAppHome = obj.getBoolean("is_app_home");
            }

            if(obj.has("free")) {
                result.free = obj.getBoolean("free");
            }

            return result;
        } catch (Exception e) {
            Logger2.logException(e);
            Logger2.log("programInfo_e="+e);
            return result;
        }
    }

}
