package kr.co.raltalin.videoplayer.player.data;

import android.text.TextUtils;

import app.intent.PlayerHelpers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger2;

/**
 * Maps the clip JSON response into a SmrClipInfo. Every key is optional and checked with has()
 * before it is read, except where noted.
 */
public class JsonParser {

    /**
     * Returns the parsed clip. A null message returns the empty defaults without logging or
     * parsing.
     */
    public static SmrClipInfo parseSmrClipInfo(String message) {

        // The result is never null. The list and the ad, log and controller holders are created
        // before anything is checked, so a null message, malformed JSON or a missing "clip" key
        // all return these empty defaults. sbsAdInfo is the exception and is only assigned when
        // "ad_sbs" is present.
        SmrClipInfo smrClipInfo = new SmrClipInfo();
        smrClipInfo.alSmrVideoInfoList = new ArrayList<>();
        smrClipInfo.smrAd25Info = new SmrAdInfo();
        smrClipInfo.adxAdInfo = new ADXAdInfo();
        smrClipInfo.xcAdInfo = new XcAdInfo();
        smrClipInfo.smrLog15Info = new SmrAdInfo();
        smrClipInfo.smrLog20Info = new SmrAdInfo();
        smrClipInfo.adControllInfo = new AdControllInfo();
        smrClipInfo.adChromeCastControllInfo = new AdControllInfo();

        // A null message is the only input rejected before parsing. An empty string reaches the
        // JSONObject constructor, throws there and is handled by the catch below.
        if(message == null) {
            return smrClipInfo;
        }

        // The full server response is written to the log before parsing.
        Logger2.e("parseSmrClipInfo_message=" + message);

        try {

            // Everything below runs inside one try block, so the first key whose value has the
            // wrong type stops parsing. Fields already filled keep their values, later ones stay
            // at their defaults, and the caller still gets the partly filled object rather than an
            // exception.
            JSONObject jsonRoot = new JSONObject(message);
            if(jsonRoot.has("clip")) {
                Logger2.e("parseSmrClipInfo_clip");

                // getJSONObject throws if "clip" holds anything other than an object. That lands
                // in the outer catch, and the defaults are returned.
                JSONObject jsonClip = jsonRoot.getJSONObject("clip");

                if(jsonClip.has("info")) {
                    JSONObject jsonInfo = jsonClip.getJSONObject("info");

                    if(jsonInfo.has("mediaid")) {
                        smrClipInfo.mediaId = jsonInfo.getString("mediaid");
                    }

                    // optString is used in this log line so a missing "mediaid" logs an empty
                    // value instead of throwing.
                    Logger2.e("jsonInfo.getString(mdeia_id)=" + jsonInfo.optString("mediaid"));

                    if(jsonInfo.has("title")) {
                        smrClipInfo.title = jsonInfo.getString("title");
                    }

                    if(jsonInfo.has("defaultimage")) {
                        // URL-like values are trimmed so stray leading or trailing whitespace from
                        // the response does not end up in the address. Plain text values such as
                        // title and description are kept as received.
                        smrClipInfo.defaultImage = jsonInfo.getString("defaultimage").trim();
                    }

                    if(jsonInfo.has("fullvodtype")) {
                        smrClipInfo.fullVodType = jsonInfo.getString("fullvodtype").trim();
                    }

                    if(jsonInfo.has("duration")) {
                        smrClipInfo.duration = jsonInfo.getString("duration");
                    }

                    if(jsonInfo.has("description")) {
                        smrClipInfo.description = jsonInfo.getString("description");
                    }

                    if(jsonInfo.has("homeurl")) {
                        smrClipInfo.homeUrl = jsonInfo.getString("homeurl").trim();
                    }

                    if(jsonInfo.has("hitscnt")) {
                        // getInt accepts a JSON number or a numeric string such as "5". Anything
                        // else throws and ends the parse at this point.
                        smrClipInfo.hitsCnt = jsonInfo.getInt("hitscnt");
                    }

                    if(jsonInfo.has("corporator")) {
                        smrClipInfo.corporator = jsonInfo.getString("corporator");
                    }

                    if(jsonInfo.has("playtime")) {
                        smrClipInfo.playTime = jsonInfo.getString("playtime");
                    }

                    if(jsonInfo.has("content")) {
                        JSONObject jsonContent = jsonInfo.getJSONObject("content");

                        if(jsonContent.has("id")) {
                            smrClipInfo.contentId = jsonContent.getString("id");
                        }

                        if(jsonContent.has("cornerid")) {
                            smrClipInfo.contentCornerid = jsonContent.getString("cornerid");
                        }

                        if(jsonContent.has("title")) {
                            smrClipInfo.contentTitle = jsonContent.getString("title");
                        }

                        if(jsonContent.has("number")) {
                            // An empty "number" string is mapped to 0 because getInt would throw
                            // on it and abort the whole parse. A numeric string such as "12"
                            // becomes 12 through getInt's coercion. A non-numeric string like
                            // "ep3" still throws.
                            if(TextUtils.isEmpty(jsonContent.getString("number"))) {
                                smrClipInfo.contentNumber = 0;
                            }else {
                                smrClipInfo.contentNumber = jsonContent.getInt("number");
                            }
                        }
                    }

                    if(jsonInfo.has("synopsis")) {
                        smrClipInfo.synopsis = jsonInfo.getString("synopsis");
                    }

                    if(jsonInfo.has("likecount")) {
                        smrClipInfo.likeCount = jsonInfo.getString("likecount");
                    }

                    if(jsonInfo.has("viewcount")) {
                        smrClipInfo.viewCount = jsonInfo.getString("viewcount");
                    }

                    if(jsonInfo.has("regdatetime")) {
                        smrClipInfo.regdateTime = jsonInfo.getString("regdatetime");
                    }

                    if(jsonInfo.has("program")) {
                        JSONObject jsonProgram = jsonInfo.getJSONObject("program");

                        if(jsonProgram.has("programid")) {
                            smrClipInfo.contentProgramId = jsonProgram.getString("programid");
                        }

                        if(jsonProgram.has("programtitle")) {
                            smrClipInfo.contentProgramTitle = jsonProgram.getString("programtitle");
                        }

                        if(jsonProgram.has("channelid")) {
                            smrClipInfo.contentProgramChannelId = jsonProgram.getString("channelid");
                        }

                        if(jsonProgram.has("fullprogramid")) {
                            smrClipInfo.contentProgramFullProgramId = jsonProgram.getString("fullprogramid");
                        }
                    }

                    // 서비스 지역 체크

                    if(jsonInfo.has("service_text")) {
                        smrClipInfo.serviceText = jsonInfo.getString("service_text");
                    }

                    if(jsonInfo.has("service_yn")) {
                        smrClipInfo.serviceYN = jsonInfo.getString("service_yn");
                    }

                    if(jsonInfo.has("required_login")) {
                        smrClipInfo.requiredLoginYN = jsonInfo.getString("required_login");
                    }

                    if(jsonInfo.has("overseas_text")) {
                        smrClipInfo.overseasText = jsonInfo.getString("overseas_text");
                    }

                    if(jsonInfo.has("overseas_yn")) {
                        smrClipInfo.overseasYN = jsonInfo.getString("overseas_yn");
                    }

                    // 컨텐츠 지역 체크

                    if(jsonInfo.has("playon_text")) {
                        JSONObject jsonPlayonText = jsonInfo.getJSONObject("playon_text");
                        // "ko" and "en" are read without a has() check, so a playon_text object
                        // missing either key throws here. That aborts the rest of the parse,
                        // including urls, source, config and every ad and log block.
                        smrClipInfo.playonTextKo = jsonPlayonText.getString("ko");
                        smrClipInfo.playonTextEn = jsonPlayonText.getString("en");
                    }

                    if(jsonInfo.has("playon_yn")) {
                        smrClipInfo.playonYN = jsonInfo.getString("playon_yn");
                    }

                    if(jsonInfo.has("point_billing_api_url")) {
                        smrClipInfo.pointBillingApiUrl = jsonInfo.getString("point_billing_api_url").trim();
                    }

                    if(jsonInfo.has("productcode")) {
                        smrClipInfo.productCode = jsonInfo.getString("productcode");
                    }

                    if(jsonInfo.has("isvod")) {
                        smrClipInfo.isVod = jsonInfo.getString("isvod");
                    }

                    if(jsonInfo.has("endurl")) {
                        smrClipInfo.endUrl = jsonInfo.getString("endurl").trim();
                    }

                    // 컨텐츠 서비스에 따른 하위 분류
                    if(jsonInfo.has("subcategory")) {
                        smrClipInfo.subCategory = jsonInfo.getString("subcategory");
                    }

                    // 컨텐츠 서비스에 따른 하위 분류 명
                    if(jsonInfo.has("subcategory_name")) {
                        smrClipInfo.subCategoryName = jsonInfo.getString("subcategory_name");
                    }

                }

                // This depends on the "info" block being parsed first, because corporator is only
                // set there. If "info" is absent or fails early, corporator is null and every link
                // field is skipped. The isEmpty check must stay ahead of equalsIgnoreCase so a
                // null corporator never reaches it. "sbs" or "Sbs" also pass.
                if(jsonClip.has("link")
                        && !TextUtils.isEmpty(smrClipInfo.corporator)
                        && smrClipInfo.corporator.equalsIgnoreCase("SBS")) {

                    // 관련링크 노출 조건 코퍼레이터 SBS 인 경우

                    JSONObject jsonLink = jsonClip.getJSONObject("link");

                    if(jsonLink.has("returnlink")) {
                        smrClipInfo.returnLink = jsonLink.getString("returnlink").trim();
                    }

                    if(jsonLink.has("linkurl1")) {
                        smrClipInfo.linkUrl1 = jsonLink.getString("linkurl1").trim();
                    }

                    if(jsonLink.has("linkurl2")) {
                        smrClipInfo.linkUrl2 = jsonLink.getString("linkurl2").trim();
                    }

                    if(jsonLink.has("linkurl3")) {
                        smrClipInfo.linkUrl3 = jsonLink.getString("linkurl3").trim();
                    }

                    if(jsonLink.has("linkurl4")) {
                        smrClipInfo.linkUrl4 = jsonLink.getString("linkurl4").trim();
                    }

                    if(jsonLink.has("linkurl5")) {
                        smrClipInfo.linkUrl5 = jsonLink.getString("linkurl5").trim();
                    }

                    if(jsonLink.has("linktitle1")) {
                        smrClipInfo.linkTitle1 = jsonLink.getString("linktitle1");
                    }

                    if(jsonLink.has("linktitle2")) {
                        smrClipInfo.linkTitle2 = jsonLink.getString("linktitle2");
                    }

                    if(jsonLink.has("linktitle3")) {
                        smrClipInfo.linkTitle3 = jsonLink.getString("linktitle3");
                    }

                    if(jsonLink.has("linktitle4")) {
                        smrClipInfo.linkTitle4 = jsonLink.getString("linktitle4");
                    }

                    if(jsonLink.has("linktitle5")) {
                        smrClipInfo.linkTitle5 = jsonLink.getString("linktitle5");
                    }
                }

                if(jsonClip.has("urls")) {
                    JSONObject jsonUrls = jsonClip.getJSONObject("urls");

                    if(jsonUrls.has("clip")) {
                        smrClipInfo.clipList = jsonUrls.getString("clip");
                    }

                    if(jsonUrls.has("vod")) {
                        smrClipInfo.vodList = jsonUrls.getString("vod");
                    }

                    if(jsonUrls.has("relate")) {
                        smrClipInfo.relate = jsonUrls.getString("relate").trim();
                    }

                    if(jsonUrls.has("recommend")) {
                        smrClipInfo.recommend = jsonUrls.getString("recommend").trim();
                    }

                    if(jsonUrls.has("programhome")) {
                        smrClipInfo.programHome = jsonUrls.getString("programhome").trim();
                    }

                    if(jsonUrls.has("currentapi")) {
                        smrClipInfo.currentApi = jsonUrls.getString("currentapi").trim();
                    }

                    if(jsonUrls.has("contents")) {
                        smrClipInfo.contents = jsonUrls.getString("contents").trim();
                    }

                    if(jsonUrls.has("startlog")) {
                        smrClipInfo.startLog = jsonUrls.getString("startlog").trim();
                    }

                    if(jsonUrls.has("endlog")) {
                        smrClipInfo.endLog = jsonUrls.getString("endlog").trim();
                    }

                    if(jsonUrls.has("snsshare")) {
                        smrClipInfo.snsShare = jsonUrls.getString("snsshare").trim();
                    }
                }

                if(jsonClip.has("source")) {
                    JSONObject jsonSource = jsonClip.getJSONObject("source");

                    if(jsonSource.has("protocol")) {
                        smrClipInfo.protocol = jsonSource.getString("protocol");
                    }

                    if(jsonSource.has("mediasource")) {
                        JSONObject jsonMediaSource = jsonSource.getJSONObject("mediasource");

                        // These single mediasource fields are separate from mediasourcelist below.
                        // Both may be present, and neither overrides the other.
                        if (jsonMediaSource.has("default")) {
                            smrClipInfo.mediasourceDefault = jsonMediaSource.getString("default");
                        }

                        if (jsonMediaSource.has("usemmsblock")) {
                            smrClipInfo.mediasourceUseMmsBlock = jsonMediaSource.getString("usemmsblock");
                        }

                        if (jsonMediaSource.has("mediaurl")) {
                            smrClipInfo.mediasourceMediaUrl = jsonMediaSource.getString("mediaurl").trim();
                        }

                        if (jsonMediaSource.has("quality")) {
                            smrClipInfo.mediasourceQuality = jsonMediaSource.getString("quality");
                        }
                    }

                    if(jsonSource.has("mediasourcelist")) {
                        JSONArray jsonMediaSourceList = jsonSource.getJSONArray("mediasourcelist");
                        Logger2.e("jsonMediaSourceList.length=" + jsonMediaSourceList.length());

                        // Entries are appended in array order, and an entry missing some keys is
                        // still added with those fields left null. An element that is not an
                        // object throws, leaving the list holding only the entries before it.
                        for(int idx = 0; idx < jsonMediaSourceList.length(); idx ++) {

                            SmrVideoInfo smrVideoInfo = new SmrVideoInfo();

                            JSONObject jsonMediaSource = jsonMediaSourceList.getJSONObject(idx);

                            if (jsonMediaSource.has("default")) {
                                smrVideoInfo.isDefault = jsonMediaSource.getString("default");
                            }

                            if (jsonMediaSource.has("mediarscuse")) {
                                smrVideoInfo.rscUse = jsonMediaSource.getString("mediarscuse");
                            }

                            if (jsonMediaSource.has("medianame")) {
                                smrVideoInfo.mediaName = jsonMediaSource.getString("medianame");
                            }

                            if (jsonMediaSource.has("mediaurl")) {
                                smrVideoInfo.mediaUrl = jsonMediaSource.getString("mediaurl").trim();
                            }

                            if (jsonMediaSource.has("quality")) {
                                smrVideoInfo.quality = jsonMediaSource.getString("quality");
                            }

                            // The list was created at the top, so adding here never needs a null
                            // check.
                            smrClipInfo.alSmrVideoInfoList.add(smrVideoInfo);
                        }
                    }

                    if(jsonSource.has("thumbnail")) {
                        JSONObject jsonThumbnail = jsonSource.getJSONObject("thumbnail");

                        if(jsonThumbnail.has("origin")) {
                            smrClipInfo.thumbnailOrigin = jsonThumbnail.getString("origin").trim();
                        }

                        if(jsonThumbnail.has("small")) {
                            smrClipInfo.thumbnailSmall = jsonThumbnail.getString("small").trim();
                        }

                        if(jsonThumbnail.has("medium")) {
                            smrClipInfo.thumbnailMedium = jsonThumbnail.getString("medium").trim();
                        }

                        if(jsonThumbnail.has("large")) {
                            smrClipInfo.thumbnailLarge = jsonThumbnail.getString("large").trim();
                        }
                    }

                    if(jsonSource.has("preview")) {
                        JSONObject jsonPreview = null;

                        // The preview block alone is guarded step by step. A preview that is not
                        // an object, or a sprite, vtt or json value that cannot be read, is
                        // skipped without ending the outer parse. Later sections such as
                        // login_info and config still get read.
                        try {
                            jsonPreview = jsonSource.getJSONObject("preview");

                        }catch (Exception ex) {
                        }
                        if(jsonPreview != null) {

                            if(jsonPreview.has("sprite")) {
                                try {
                                    smrClipInfo.previewSpriteJpg = jsonPreview.getString("sprite");

                                }catch (Exception ex) {
                                }
                            }

                            if(jsonPreview.has("vtt")) {
                                try {
                                    smrClipInfo.previewSpriteVtt = jsonPreview.getString("vtt");

                                }catch (Exception ex) {
                                }
                            }

                            if(jsonPreview.has("json")) {
                                try {
                                    smrClipInfo.previewSpriteJson = jsonPreview.getString("json");

                                }catch (Exception ex) {
                                }
                            }
                        }
                    }
                }

                if(jsonClip.has("login_info")) {
                    JSONObject jsonLoginInfo = jsonClip.getJSONObject("login_info");
                    if(jsonLoginInfo.has("required_login")) {
                        smrClipInfo.loginInfoRequiredLogin = jsonLoginInfo.getString("required_login");
                    }

                    if(jsonLoginInfo.has("is_login")) {
                        smrClipInfo.loginInfoIsLogin = jsonLoginInfo.getString("is_login");
                    }

                    if(jsonLoginInfo.has("join_info")) {
                        JSONObject jsonJoinInfo = jsonLoginInfo.getJSONObject("join_info");

                        if(jsonJoinInfo.has("platform")) {
                            smrClipInfo.loginInfoJoinInfoPlatform = jsonJoinInfo.getString("platform");
                        }

                        if(jsonJoinInfo.has("platform_name")) {
                            smrClipInfo.loginInfoJoinInfoPlatformName = jsonJoinInfo.getString("platform_name");
                        }

                        if(jsonJoinInfo.has("info_yn")) {
                            smrClipInfo.loginInfoJoinInfoInfoYN = jsonJoinInfo.getString("info_yn");
                        }
                    }
                }

                if(jsonClip.has("config")) {
                    JSONObject jsonConfig = jsonClip.getJSONObject("config");

                    if(jsonConfig.has("control")) {
                        JSONObject jsonControl = jsonConfig.getJSONObject("control");

                        if(jsonControl.has("show")) {
                            JSONObject jsonShow = jsonControl.getJSONObject("show");

                            // The "show" object nests a key also named "show"; this reads the
                            // inner one.
                            if(jsonShow.has("show")) {
                                smrClipInfo.controlbarShow = jsonShow.getString("show");
                            }

                            if(jsonShow.has("button")) {
                                JSONObject jsonButton = jsonShow.getJSONObject("button");

                                if(jsonButton.has("scrap")) {
                                    smrClipInfo.controlbarButtonScrap = jsonButton.getString("scrap");
                                }

                                if(jsonButton.has("fullscreen")) {
                                    smrClipInfo.controlbarButtonFullScreen = jsonButton.getString("fullscreen");
                                }

                                if(jsonButton.has("popup")) {
                                    smrClipInfo.controlbarButtonPopup = jsonButton.getString("popup");
                                }

                                if(jsonButton.has("link")) {
                                    smrClipInfo.controlbarButtonLink = jsonButton.getString("link").trim();
                                }

                                if(jsonButton.has("extended")) {
                                    smrClipInfo.controlbarButtonExtended = jsonButton.getString("extended");
                                }
                            }
                        }

                        if(jsonControl.has("watermark")) {
                            JSONObject jsonWaterMark = jsonControl.getJSONObject("watermark");

                            if(jsonWaterMark.has("usable")) {
                                smrClipInfo.watermarkUsable = jsonWaterMark.getString("usable");
                            }

                            if(jsonWaterMark.has("position")) {
                                smrClipInfo.watermarkPosition = jsonWaterMark.getString("position");
                            }

                            if(jsonWaterMark.has("imageurl")) {
                                smrClipInfo.watermarkImageUrl = jsonWaterMark.getString("imageurl").trim();
                            }

                            if(jsonWaterMark.has("linkurl")) {
                                smrClipInfo.watermarkLinkUrl = jsonWaterMark.getString("linkurl").trim();
                            }
                        }

                        if(jsonControl.has("end")) {
                            JSONObject jsonEnd = jsonControl.getJSONObject("end");

                            if(jsonEnd.has("list")) {
                                JSONObject jsonList = jsonEnd.getJSONObject("list");

                                if(jsonList.has("show")) {
                                    smrClipInfo.endListShow = jsonList.getString("show");
                                }

                                if(jsonList.has("listurl")) {
                                    smrClipInfo.endListListUrl = jsonList.getString("listurl").trim();
                                }
                            }
                        }

                        if(jsonControl.has("alert")) {
                            JSONObject jsonAlert = jsonControl.getJSONObject("alert");

                            if(jsonAlert.has("message")) {
                                JSONObject jsonMessage = jsonAlert.getJSONObject("message");

                                if(jsonMessage.has("show")) {
                                    smrClipInfo.alertMessageShow = jsonMessage.getString("show");
                                }

                                if(jsonMessage.has("text")) {
                                    smrClipInfo.alertMessageText = jsonMessage.getString("text");
                                }
                            }

                            if(jsonAlert.has("useclose")) {
                                smrClipInfo.alertUseClose = jsonAlert.getString("useclose");
                            }
                        }
                    }
                }

                //미니배너 유형별 구분
                if(jsonClip.has("image_banner")) {
                    // Only the fields present are set. A banner object with none of these keys
                    // leaves all of them null.
                    JSONObject jsonImageBanner = jsonClip.getJSONObject("image_banner");

                    if(jsonImageBanner.has("image_url")) {
                        smrClipInfo.imageUrl = jsonImageBanner.getString("image_url").trim();
                    }

                    if(jsonImageBanner.has("image_height")) {
                        smrClipInfo.imageHeight = jsonImageBanner.getString("image_height");
                    }

                    if(jsonImageBanner.has("image_width")) {
                        smrClipInfo.imageWidth = jsonImageBanner.getString("image_width");
                    }

                    if(jsonImageBanner.has("action_type")) {
                        smrClipInfo.actionType = jsonImageBanner.getString("action_type");
                    }

                    if(jsonImageBanner.has("action_url")) {
                        smrClipInfo.actionUrl = jsonImageBanner.getString("action_url").trim();
                    }

                    if(jsonImageBanner.has("layout_type")) {
                        smrClipInfo.layoutType = jsonImageBanner.getString("layout_type");
                    }
                }

                if(jsonClip.has("ad")) {
                    // The parsed result replaces the empty default created at the top. Without an
                    // "ad" key, callers see that default rather than null.
                    smrClipInfo.adControllInfo = parseAdController(jsonClip.getJSONObject("ad"));
                }

                //크롬캐스트 광고 유무
                if(jsonClip.has("ad_chromecast")) {
                    // Same handling as "ad", kept in a separate holder so the two can differ.
                    smrClipInfo.adChromeCastControllInfo = parseAdController(jsonClip.getJSONObject("ad_chromecast"));
                }

                //광고
                if(jsonClip.has("ad_25")) {
                    // "ad_25" takes priority. "ad_16" is consulted only when "ad_25" is absent,
                    // and both land in smrAd25Info. The flag passed along is the only thing
                    // recording which of the two was used.
                    smrClipInfo.smrAd25Info = parseSmrAdInfo(jsonClip.getJSONObject("ad_25"), true);
                }else if(jsonClip.has("ad_16")) {
                    smrClipInfo.smrAd25Info = parseSmrAdInfo(jsonClip.getJSONObject("ad_16"), false);
                }

                if(jsonClip.has("ad_adx")) {
                    smrClipInfo.adxAdInfo = parseAdxAdInfo(jsonClip.getJSONObject("ad_adx"));
                }

                if(jsonClip.has("ad_xc")) {
                    smrClipInfo.xcAdInfo = parseXcAdInfo(jsonClip.getJSONObject("ad_xc"));
                }

                if(jsonClip.has("ad_sbs")) {
                    smrClipInfo.sbsAdInfo = parseSbsAdInfo(jsonClip.getJSONObject("ad_sbs"));
                }

                //로그
                if(jsonClip.has("log_15")) {
                    // log_15 is always parsed without the v20 fields, even when a log_20 block is
                    // also present.
                    smrClipInfo.smrLog15Info = parseSmrLogInfo(jsonClip.getJSONObject("log_15"), false);
                }

                //로그
                if(jsonClip.has("log_20")) {
                    // When "log_20" is missing, "log_15" is parsed a second time into a separate
                    // object with isV20 false. smrLog20Info is then never left at its empty
                    // default while any log block exists, but its ispay, vodtype and firstplay
                    // fields stay unset.
                    smrClipInfo.smrLog20Info = parseSmrLogInfo(jsonClip.getJSONObject("log_20"), true);
                }else if(jsonClip.has("log_15")) {
                    smrClipInfo.smrLog20Info = parseSmrLogInfo(jsonClip.getJSONObject("log_15"), false);
                }
            }


        } catch (Exception ex) {
            // Both the stack trace and a one-line summary are logged. The method then falls
            // through and returns whatever was filled before the failure.
            Logger2.logException(ex);
            Logger2.e(PlayerHelpers.concat("parseSmrClipInfo_e=", ex));
        }


        return smrClipInfo;
    }

    /**
     * Reads one log parameter block into a SmrAdInfo. isV20 gates the three extra fields that only
     * the log_20 form carries. Failures are caught here, so this call never aborts the caller's
     * parse. A null jsonLog fails on the first has() call and returns an empty object.
     */
    public static SmrAdInfo parseSmrLogInfo(JSONObject jsonLog, boolean isV20) {

        SmrAdInfo smrAdInfo = new SmrAdInfo();

        try {

            //로그파라메터정보
            if(jsonLog.has("version")) {
                smrAdInfo.cmdataVersion = jsonLog.getString("version");
            }

            if(jsonLog.has("media")) {
                smrAdInfo.cmdataMedia = jsonLog.getString("media");
            }

            if(jsonLog.has("site")) {
                smrAdInfo.cmdataSite = jsonLog.getString("site");
            }

            if(jsonLog.has("ip")) {
                smrAdInfo.cmdataIp = jsonLog.getString("ip");
            }

            if(jsonLog.has("gender")) {
                smrAdInfo.cmdataGender = jsonLog.getString("gender");
            }

            if(jsonLog.has("age")) {
                smrAdInfo.cmdataAge = jsonLog.getString("age");
            }

            if(jsonLog.has("cpid")) {
                smrAdInfo.cmdataCpId = jsonLog.getString("cpid");
            }

            if(jsonLog.has("channelid")) {
                smrAdInfo.cmdataChannelId = jsonLog.getString("channelid");
            }

            if(jsonLog.has("category")) {
                smrAdInfo.cmdataCategory = jsonLog.getString("category");
            }

            if(jsonLog.has("section")) {
                smrAdInfo.cmdataSection = jsonLog.getString("section");
            }

            if(jsonLog.has("programid")) {
                smrAdInfo.cmdataProgramId = jsonLog.getString("programid");
            }

            if(jsonLog.has("clipid")) {
                smrAdInfo.cmdataClipId = jsonLog.getString("clipid");
            }

            if(jsonLog.has("referrer")) {
                smrAdInfo.cmdataReferer = jsonLog.getString("referrer");
            }

            if(jsonLog.has("adlink")) {
                smrAdInfo.cmdataAdLink = jsonLog.getString("adlink").trim();
            }

            if(jsonLog.has("platform")) {
                smrAdInfo.cmdataPlatform = jsonLog.getString("platform");
            }

            // Only the log_20 form is read for these fields. The log_15 fallback leaves them null
            // even if the block happens to contain them.
            if(isV20) {
                if(jsonLog.has("ispay")) {
                    smrAdInfo.cmdataIsPay = jsonLog.getString("ispay");
                }

                if(jsonLog.has("vodtype")) {
                    smrAdInfo.cmdataVodType = jsonLog.getString("vodtype");
                }

                if(jsonLog.has("firstplay")) {
                    smrAdInfo.cmdataFirstPlay = jsonLog.getString("firstplay");
                }
            }

        }catch (Exception ex) {
            Logger2.logException(ex);
            Logger2.e(PlayerHelpers.concat("parseSmrLogInfo_e=", ex));
        }

        return smrAdInfo;
    }

}
