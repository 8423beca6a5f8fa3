package kr.co.raltalin.videoplayer.player.data;

import android.text.TextUtils;

import app.intent.PlayerHelpers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger2;

/**
 * Turns the VOD info JSON into a VodInfo. Only keys that are present are copied, so a field whose
 * key is absent keeps whatever VodInfo gives it by default.
 */
public class JsonParser {

    /**
     * Never returns null. For null input, or when parsing stops on an exception, the caller gets
     * an object that is partly filled or holds only the defaults set below. Fields read before the
     * failure keep their values.
     */
    public static VodInfo parseVodInfo(String message) {
        // The lists and ad holders are created before any parsing, so callers can iterate or
        // dereference them even when the JSON is missing, empty or broken. smrAd31Info and
        // sbsAdInfo are not set here; they are only assigned when their sections exist.
        VodInfo vodInfo = new VodInfo();
        vodInfo.vodVideoInfoList = new ArrayList<>();
        vodInfo.actorList = new ArrayList<>();
        vodInfo.smrAd25Info = new SmrAdInfo();
        vodInfo.adxAdInfo = new ADXAdInfo();
        vodInfo.xcAdInfo = new XcAdInfo();
        vodInfo.smrLog15Info = new SmrAdInfo();
        vodInfo.smrLog20Info = new SmrAdInfo();
        vodInfo.adControllInfo = new AdControllInfo();
        vodInfo.adChromeCastControllInfo = new AdControllInfo();

        // Return before logging, since concat on a null message would throw outside the try block.
        if (message == null) return vodInfo;
        Logger2.log("parseVodInfo_message=".concat(message));

        // A single try covers every section. One getString or getInt that throws on a missing key
        // or wrong type skips every section after it, not just the field that failed.
        try {
            JSONObject jsonVodInfo = new JSONObject(message);
            // If there is no "vod" object, the result holds only the defaults above.
            if (jsonVodInfo.has("vod")) {
                JSONObject jsonVod = jsonVodInfo.getJSONObject("vod");
                if (jsonVod.has("info")) {
                    JSONObject jsonInfo = jsonVod.getJSONObject("info");
                    if (jsonInfo.has("mediaid")) {
                        vodInfo.mediaId = jsonInfo.getString("mediaid");
                    }
                    if (jsonInfo.has("channelid")) {
                        vodInfo.channelId = jsonInfo.getString("channelid");
                    }
                    if (jsonInfo.has("title")) {
                        vodInfo.title = jsonInfo.getString("title");
                    }
                    if (jsonInfo.has("defaultimage")) {
                        vodInfo.defaultImage = jsonInfo.getString("defaultimage");
                    }
                    if (jsonInfo.has("fullvodtype")) {
                        vodInfo.fullVodType = jsonInfo.getString("fullvodtype");
                    }
                    if (jsonInfo.has("duration")) {
                        vodInfo.duration = jsonInfo.getString("duration");
                    }
                    if (jsonInfo.has("description")) {
                        vodInfo.description = jsonInfo.getString("description");
                    }
                    if (jsonInfo.has("homeurl")) {
                        vodInfo.homeUrl = jsonInfo.getString("homeurl").trim();
                    }
                    if (jsonInfo.has("hitscnt")) {
                        // getInt takes a JSON number or a numeric string. Any other value throws,
                        // which ends the whole parse.
                        vodInfo.hitsCnt = jsonInfo.getInt("hitscnt");
                    }
                    if (jsonInfo.has("corporator")) {
                        vodInfo.corporator = jsonInfo.getString("corporator");
                    }
                    if (jsonInfo.has("playtime")) {
                        vodInfo.playTime = jsonInfo.getString("playtime");
                    }
                    if (jsonInfo.has("content")) {
                        JSONObject jsonContent = jsonInfo.getJSONObject("content");
                        if (jsonContent.has("id")) {
                            vodInfo.contentId = jsonContent.getString("id");
                        }
                        if (jsonContent.has("cornerid")) {
                            vodInfo.contentCornerid = jsonContent.getString("cornerid");
                        }
                        if (jsonContent.has("title")) {
                            vodInfo.contentTitle = jsonContent.getString("title");
                        }
                        if (jsonContent.has("number")) {
                            // An empty "number" maps to 0 because getInt on "" would throw and
                            // abort the rest of the parse. Any other non-numeric text still
                            // throws.
                            if (TextUtils.isEmpty(jsonContent.getString("number"))) {
                                vodInfo.contentNumber = 0;
                            } else {
                                vodInfo.contentNumber = jsonContent.getInt("number");
                            }
                        }
                        if (jsonContent.has("division")) {
                            vodInfo.contentDivision = jsonContent.getString("division");
                        }
                    }
                    if (jsonInfo.has("synopsis")) {
                        vodInfo.synopsis = jsonInfo.getString("synopsis");
                    }
                    if (jsonInfo.has("likecount")) {
                        vodInfo.likeCount = jsonInfo.getString("likecount");
                    }
                    if (jsonInfo.has("viewcount")) {
                        vodInfo.viewCount = jsonInfo.getString("viewcount");
                    }
                    if (jsonInfo.has("regdatetime")) {
                        vodInfo.regdateTime = jsonInfo.getString("regdatetime");
                    }
                    if (jsonInfo.has("program")) {
                        JSONObject jsonProgram = jsonInfo.getJSONObject("program");
                        if (jsonProgram.has("programid")) {
                            vodInfo.contentProgramId = jsonProgram.getString("programid");
                        }
                        if (jsonProgram.has("programtitle")) {
                            vodInfo.contentProgramTitle = jsonProgram.getString("programtitle");
                        }
                        if (jsonProgram.has("corporator")) {
                            vodInfo.contentProgramCorporator = jsonProgram.getString("corporator");
                        }
                        if (jsonProgram.has("section")) {
                            vodInfo.contentProgramSection = jsonProgram.getString("section");
                        }
                        if (jsonProgram.has("fullprogramid")) {
                            vodInfo.contentProgramFullProgramId = jsonProgram.getString("fullprogramid");
                        }
                    }
                    if (jsonInfo.has("actors")) {
                        JSONArray jsonActors = jsonInfo.getJSONArray("actors");
                        // Actors are appended in array order. An entry that is not an object
                        // throws and ends the parse, keeping the actors already added.
                        for (int i = 0; i < jsonActors.length(); i++) {
                            ActorInfo actorInfo = new ActorInfo();
                            JSONObject jsonActor = jsonActors.getJSONObject(i);
                            if (jsonActor.has("actorid")) {
                                actorInfo.actorId = jsonActor.getString("actorid");
                            }
                            if (jsonActor.has("actorname")) {
                                actorInfo.actorName = jsonActor.getString("actorname");
                            }
                            vodInfo.actorList.add(actorInfo);
                        }
                    }

                    if (jsonInfo.has("service_yn")) vodInfo.serviceYN =
                            jsonInfo.getString("service_yn");
                    if (jsonInfo.has("service_text")) vodInfo.serviceText =
                            jsonInfo.getString("service_text");
                    if (jsonInfo.has("required_login")) vodInfo.requiredLoginYN =
                            jsonInfo.getString("required_login");
                    if (jsonInfo.has("preview_yn")) vodInfo.previewYN =
                            jsonInfo.getString("preview_yn");
                    if (jsonInfo.has("overseas_yn")) vodInfo.overseasYN =
                            jsonInfo.getString("overseas_yn");
                    if (jsonInfo.has("overseas_text")) vodInfo.overseasText =
                            jsonInfo.getString("overseas_text");
                    // Once "playon_text" is present, both "ko" and "en" are required. A missing
                    // one throws and skips every later section.
                    if (jsonInfo.has("playon_text")) {
                        JSONObject jsonPlayOnText = jsonInfo.getJSONObject("playon_text");
                        vodInfo.playonTextKo = jsonPlayOnText.getString("ko");
                        vodInfo.playonTextEn = jsonPlayOnText.getString("en");
                    }
                    if (jsonInfo.has("playon_yn")) vodInfo.playonYN =
                            jsonInfo.getString("playon_yn");
                    if (jsonInfo.has("point_billing_api_url")) vodInfo.pointBillingApiUrl =
                            jsonInfo.getString("point_billing_api_url").trim();

                    if (jsonInfo.has("isuseAod")) vodInfo.isuseAod =
                            jsonInfo.getBoolean("isuseAod");
                    if (jsonInfo.has("productcode")) vodInfo.productCode =
                            jsonInfo.getString("productcode");
                    if (jsonInfo.has("productname")) vodInfo.productName =
                            jsonInfo.getString("productname");
                    // The JSON boolean is stored as the text "true" or "false", because the field
                    // holds a String.
                    if (jsonInfo.has("free")) vodInfo.free =
                            jsonInfo.getBoolean("free") ? "true" : "false";
                    // This field has its own try, so a bad value leaves playduration unchanged
                    // instead of aborting the parse.
                    if (jsonInfo.has("playduration")) {
                        try {
                            vodInfo.playduration = jsonInfo.getInt("playduration");
                        } catch (Exception ignore) {
                        }
                    }

                }
                // Links are read only when corporator equals "SBS", ignoring case. This relies on
                // the "info" block above having already set corporator, so that block must stay
                // before this one. When corporator is missing or different, the link fields are
                // left untouched.
                if (jsonVod.has("link") && !TextUtils.isEmpty(vodInfo.corporator)
                        && vodInfo.corporator.equalsIgnoreCase("SBS")) {
                    JSONObject jsonLink = jsonVod.getJSONObject("link");
                    if (jsonLink.has("returnlink")) {
                        vodInfo.returnLink = jsonLink.getString("returnlink").trim();
                    }
                    if (jsonLink.has("linkurl1")) vodInfo.linkUrl1 =
                            jsonLink.getString("linkurl1").trim();
                    if (jsonLink.has("linkurl2")) vodInfo.linkUrl2 =
                            jsonLink.getString("linkurl2").trim();
                    if (jsonLink.has("linkurl3")) vodInfo.linkUrl3 =
                            jsonLink.getString("linkurl3").trim();
                    if (jsonLink.has("linkurl4")) vodInfo.linkUrl4 =
                            jsonLink.getString("linkurl4").trim();
                    if (jsonLink.has("linkurl5")) vodInfo.linkUrl5 =
                            jsonLink.getString("linkurl5").trim();
                    if (jsonLink.has("linktitle1")) vodInfo.linkTitle1 =
                            jsonLink.getString("linktitle1");
                    if (jsonLink.has("linktitle2")) vodInfo.linkTitle2 =
                            jsonLink.getString("linktitle2");
                    if (jsonLink.has("linktitle3")) vodInfo.linkTitle3 =
                            jsonLink.getString("linktitle3");
                    if (jsonLink.has("linktitle4")) vodInfo.linkTitle4 =
                            jsonLink.getString("linktitle4");
                    if (jsonLink.has("linktitle5")) vodInfo.linkTitle5 =
                            jsonLink.getString("linktitle5");


                }
                // Every URL here except "clip" and "vod" is trimmed of surrounding whitespace.
                if (jsonVod.has("urls")) {
                    JSONObject jsonUrls = jsonVod.getJSONObject("urls");
                    if (jsonUrls.has("clip")) {
                        vodInfo.clipList = jsonUrls.getString("clip");
                    }
                    if (jsonUrls.has("vod")) {
                        vodInfo.vodList = jsonUrls.getString("vod");
                    }
                    if (jsonUrls.has("relate")) {
                        vodInfo.relate = jsonUrls.getString("relate").trim();
                    }
                    if (jsonUrls.has("recommend")) {
                        vodInfo.recommend = jsonUrls.getString("recommend").trim();
                    }
                    if (jsonUrls.has("programhome")) {
                        vodInfo.programHome = jsonUrls.getString("programhome").trim();
                    }
                    if (jsonUrls.has("currentapi")) {
                        vodInfo.currentApi = jsonUrls.getString("currentapi").trim();
                    }
                    if (jsonUrls.has("contents")) {
                        vodInfo.contents = jsonUrls.getString("contents").trim();
                    }
                    if (jsonUrls.has("actor")) {
                        vodInfo.actorUrl = jsonUrls.getString("actor").trim();
                    }
                    if (jsonUrls.has("startlog")) {
                        vodInfo.startLog = jsonUrls.getString("startlog").trim();
                    }
                    if (jsonUrls.has("endlog")) {
                        vodInfo.endLog = jsonUrls.getString("endlog").trim();
                    }
                    if (jsonUrls.has("snsshare")) vodInfo.snsShare =
                            jsonUrls.getString("snsshare").trim();
                }
                if (jsonVod.has("source")) {
                    JSONObject jsonSource = jsonVod.getJSONObject("source");
                    if (jsonSource.has("protocol")) {
                        vodInfo.protocol = jsonSource.getString("protocol");
                    }
                    if (jsonSource.has("mediasource")) {
                        JSONObject jsonMediaSource = jsonSource.getJSONObject("mediasource");
                        if (jsonMediaSource.has("default")) {
                            vodInfo.mediasourceDefault = jsonMediaSource.getString("default");
                        }
                        if (jsonMediaSource.has("mediarscuse")) {
                            vodInfo.mediasourceRscuse = jsonMediaSource.getString("mediarscuse");
                        }
                        if (jsonMediaSource.has("medianame")) {
                            vodInfo.mediasourceMedianame = jsonMediaSource.getString("medianame");
                        }
                        if (jsonMediaSource.has("mediaurl")) {
                            vodInfo.mediasourceMediaUrl = jsonMediaSource.getString("mediaurl").trim();
                        }
                        if (jsonMediaSource.has("quality")) {
                            vodInfo.mediasourceQuality = jsonMediaSource.getString("quality");
                        }
                    }
                    // One VodVideoInfo is added per array entry, in order, so list positions match
                    // the JSON. An entry that is not an object throws and stops the parse, keeping
                    // the entries already added.
                    if (jsonSource.has("mediasourcelist")) {

                        JSONArray jsonMediaSourceList = jsonSource.getJSONArray("mediasourcelist");
                        for (int m = 0; m < jsonMediaSourceList.length(); m++) {
                            VodVideoInfo vodVideoInfo = new VodVideoInfo();
                            JSONObject jsonMediaSource = jsonMediaSourceList.getJSONObject(m);
                            // isDefault is only assigned when "default" exists. Only "Y" or "y"
                            // gives TRUE; any other text such as "yes" or "N" gives FALSE.
                            if (jsonMediaSource.has("default")) {
                                String tmpDefault = jsonMediaSource.getString("default");
                                if ("Y".equals(tmpDefault) || "y".equals(tmpDefault)) {
                                    vodVideoInfo.isDefault = Boolean.TRUE;
                                } else {
                                    vodVideoInfo.isDefault = Boolean.FALSE;
                                }
                            }
                            if (jsonMediaSource.has("mediarscuse")) {
                                vodVideoInfo.rscUse = jsonMediaSource.getString("mediarscuse");
                            }
                            if (jsonMediaSource.has("medianame")) {
                                vodVideoInfo.mediaName = jsonMediaSource.getString("medianame");
                            }
                            if (jsonMediaSource.has("payment_text")) {
                                vodVideoInfo.paymentText = jsonMediaSource.getString("payment_text");
                            }
                            if (jsonMediaSource.has("required_login")) {
                                vodVideoInfo.requiredLogin = jsonMediaSource.getString("required_login");
                            }
                            if (jsonMediaSource.has("required_payment")) {
                                vodVideoInfo.requiredPayment = jsonMediaSource.getString("required_payment");
                            }
                            if (jsonMediaSource.has("mediaurl")) {
                                vodVideoInfo.mediaUrl = jsonMediaSource.getString("mediaurl").trim();
                            }
                            if (jsonMediaSource.has("billing_url")) {
                                vodVideoInfo.billingUrl = jsonMediaSource.getString("billing_url").trim();
                            }
                            if (jsonMediaSource.has("ad_skip_billing_url")) {
                                vodVideoInfo.adSkipBillingUrl = jsonMediaSource.getString("ad_skip_billing_url").trim();
                            }
                            if (jsonMediaSource.has("start_log_url")) {
                                vodVideoInfo.startLogUrl = jsonMediaSource.getString("start_log_url").trim();
                            }
                            if (jsonMediaSource.has("see_log")) {
                                // A "see_log" value that is not an object throws here and ends the
                                // parse.
                                JSONObject jsonMediaSourceLog = jsonMediaSource.getJSONObject("see_log");
                                if (jsonMediaSourceLog.has("cycle_sec")) {
                                    vodVideoInfo.seeLogCycleSec = jsonMediaSourceLog.getString("cycle_sec");
                                }
                                if (jsonMediaSourceLog.has("url")) {
                                    vodVideoInfo.seeLogUrl = jsonMediaSourceLog.getString("url").trim();
                                }

                            }
                            if (jsonMediaSource.has("quality")) {
                                vodVideoInfo.quality = jsonMediaSource.getString("quality");
                            }
                            vodInfo.vodVideoInfoList.add(vodVideoInfo);
                        }
                    }
                    if (jsonSource.has("thumbnail")) {
                        JSONObject jsonThumbnail = jsonSource.getJSONObject("thumbnail");
                        if (jsonThumbnail.has("origin")) {
                            vodInfo.thumbnailOrigin = jsonThumbnail.getString("origin").trim();
                        }
                        if (jsonThumbnail.has("small")) {
                            vodInfo.thumbnailSmall = jsonThumbnail.getString("small").trim();
                        }
                        if (jsonThumbnail.has("medium")) {
                            vodInfo.thumbnailMedium = jsonThumbnail.getString("medium").trim();
                        }
                        if (jsonThumbnail.has("large")) {
                            vodInfo.thumbnailLarge = jsonThumbnail.getString("large").trim();
                        }
                    }
                    if (jsonSource.has("subtitle")) {
                        vodInfo.subtitle = jsonSource.getString("subtitle").trim();
                    }
                    // Once "toast" is present, "duration" is required and must be numeric, and
                    // "message" must carry both "ko" and "en". A failure here skips login_info,
                    // config, image_banner and every ad and log section.
                    if (jsonSource.has("toast")) {
                        JSONObject jsonToast = jsonSource.getJSONObject("toast");
                        vodInfo.subtitleToastDuration = jsonToast.getInt("duration");
                        if (jsonToast.has("message")) {
                            JSONObject jsonMessage = jsonToast.getJSONObject("message");
                            vodInfo.subtitleToastMessageKo = jsonMessage.getString("ko");
                            vodInfo.subtitleToastMessageEn = jsonMessage.getString("en");
                        }
                    }
                    if (jsonSource.has("audio_description_url")) vodInfo.audioDescriptionUrl =
                            jsonSource.getString("audio_description_url").trim();

                    // preview 이미지 스프라이트 정보
                    if (jsonSource.has("preview")) {
                        // The preview block is kept fault tolerant on purpose. A "preview" that is
                        // not an object, or any sprite, vtt or json value that fails to read, is
                        // ignored and the parse continues.
                        JSONObject jsonPreview = null;
                        try {
                            jsonPreview = jsonSource.getJSONObject("preview");
                        } catch (Exception e) {
                        }
                        if (jsonPreview != null) {
                            if (jsonPreview.has("sprite"))
                                try {
                                    vodInfo.previewSpriteJpg = jsonPreview.getString("sprite");
                                } catch (Exception ignore) {
                                }
                            if (jsonPreview.has("vtt"))
                                try {
                                    vodInfo.previewSpriteVtt = jsonPreview.getString("vtt");
                                } catch (Exception ignore) {
                                }
                            if (jsonPreview.has("json"))
                                try {
                                    vodInfo.previewSpriteJson = jsonPreview.getString("json");
                                } catch (Exception ignore) {
                                }
                        }
                    }
                }
                // These login flags stay as strings and are not converted to booleans.
                if (jsonVod.has("login_info")) {
                    JSONObject jsonLogin = jsonVod.getJSONObject("login_info");
                    if (jsonLogin.has("required_login")) {
                        vodInfo.loginInfoRequiredLogin = jsonLogin.getString("required_login");
                    }
                    if (jsonLogin.has("is_login")) {
                        vodInfo.loginInfoIsLogin = jsonLogin.getString("is_login");
                    }
                    if (jsonLogin.has("is_s_member")) {
                        vodInfo.loginInfoIsSMember = jsonLogin.getString("is_s_member");
                    }
                    if (jsonLogin.has("join_info")) {
                        JSONObject jsonJoinInfo = jsonLogin.getJSONObject("join_info");
                        if (jsonJoinInfo.has("platform")) {
                            vodInfo.loginInfoJoinInfoPlatform = jsonJoinInfo.getString("platform");
                        }
                        if (jsonJoinInfo.has("platform_name")) {
                            vodInfo.loginInfoJoinInfoPlatformName = jsonJoinInfo.getString("platform_name");
                        }
                        if (jsonJoinInfo.has("info_yn")) {
                            vodInfo.loginInfoJoinInfoInfoYN = jsonJoinInfo.getString("info_yn");
                        }
                        if (jsonJoinInfo.has("auth_yn")) {
                            vodInfo.loginInfoJoinInfoAuthYN = jsonJoinInfo.getString("auth_yn");
                        }
                    }
                }
                // Each nested level is read only when its key exists, so a partial config fills
                // only the fields it contains.
                if (jsonVod.has("config")) {
                    JSONObject jsonConfig = jsonVod.getJSONObject("config");
                    if (jsonConfig.has("control")) {
                        JSONObject jsonControl = jsonConfig.getJSONObject("control");
                        if (jsonControl.has("show")) {
                            JSONObject jsonShow = jsonControl.getJSONObject("show");
                            if (jsonShow.has("show")) {
                                vodInfo.controlbarShow = jsonShow.getString("show");
                            }
                            if (jsonShow.has("button")) {
                                JSONObject jsonButton = jsonShow.getJSONObject("button");
                                if (jsonButton.has("scrap")) {
                                    vodInfo.controlbarButtonScrap = jsonButton.getString("scrap");
                                }
                                if (jsonButton.has("fullscreen")) {
                                    vodInfo.controlbarButtonFullScreen = jsonButton.getString("fullscreen");
                                }
                                if (jsonButton.has("popup")) {
                                    vodInfo.controlbarButtonPopup = jsonButton.getString("popup");
                                }
                                if (jsonButton.has("link")) {
                                    vodInfo.controlbarButtonLink = jsonButton.getString("link").trim();
                                }
                                if (jsonButton.has("extended")) {
                                    vodInfo.controlbarButtonExtended = jsonButton.getString("extended");
                                }
                            }
                        }
                        if (jsonControl.has("watermark")) {
                            JSONObject jsonWatermark = jsonControl.getJSONObject("watermark");
                            if (jsonWatermark.has("usable")) {
                                vodInfo.watermarkUsable = jsonWatermark.getString("usable");
                            }
                            if (jsonWatermark.has("position")) {
                                vodInfo.watermarkPosition = jsonWatermark.getString("position");
                            }
                            if (jsonWatermark.has("imageurl")) {
                                vodInfo.watermarkImageUrl = jsonWatermark.getString("imageurl").trim();
                            }
                            if (jsonWatermark.has("linkurl")) {
                                vodInfo.watermarkLinkUrl = jsonWatermark.getString("linkurl").trim();
                            }
                        }
                        if (jsonControl.has("end")) {
                            JSONObject jsonEnd = jsonControl.getJSONObject("end");
                            if (jsonEnd.has("list")) {
                                JSONObject jsonList = jsonEnd.getJSONObject("list");
                                if (jsonList.has("show")) {
                                    vodInfo.endListShow = jsonList.getString("show");
                                }
                                if (jsonList.has("listurl")) {
                                    vodInfo.endListListUrl = jsonList.getString("listurl").trim();
                                }
                            }
                        }
                        if (jsonControl.has("alert")) {
                            JSONObject jsonAlert = jsonControl.getJSONObject("alert");
                            if (jsonAlert.has("message")) {
                                JSONObject jsonMessage = jsonAlert.getJSONObject("message");
                                if (jsonMessage.has("show")) {
                                    vodInfo.alertMessageShow = jsonMessage.getString("show");
                                }
                                if (jsonMessage.has("text")) {
                                    vodInfo.alertMessageText = jsonMessage.getString("text");
                                }
                            }
                            if (jsonAlert.has("useclose")) {
                                vodInfo.alertUseClose = jsonAlert.getString("useclose");
                            }
                        }
                    }
                }
                if (jsonVod.has("image_banner")) {
                    JSONObject jsonImageBanner = jsonVod.getJSONObject("image_banner");
                    if (jsonImageBanner.has("image_url")) {
                        vodInfo.imageUrl = jsonImageBanner.getString("image_url").trim();
                    }
                    if (jsonImageBanner.has("image_height")) {
                        vodInfo.imageHeight = jsonImageBanner.getString("image_height");
                    }
                    if (jsonImageBanner.has("image_width")) {
                        vodInfo.imageWidth = jsonImageBanner.getString("image_width");
                    }
                    if (jsonImageBanner.has("action_type")) {
                        vodInfo.actionType = jsonImageBanner.getString("action_type");
                    }
                    if (jsonImageBanner.has("action_url")) {
                        vodInfo.actionUrl = jsonImageBanner.getString("action_url").trim();
                    }
                    if (jsonImageBanner.has("layout_type")) {
                        vodInfo.layoutType = jsonImageBanner.getString("layout_type");
                    }
                }
                // A present "ad" or "ad_chromecast" section replaces the empty AdControllInfo
                // created above.
                if (jsonVod.has("ad")) {
                    JSONObject jsonAd = jsonVod.getJSONObject("ad");
                    vodInfo.adControllInfo = parseAdController(jsonAd);
                }
                if (jsonVod.has("ad_chromecast")) {
                    JSONObject jsonAdChromeCast = jsonVod.getJSONObject("ad_chromecast");
                    vodInfo.adChromeCastControllInfo = parseAdController(jsonAdChromeCast);
                }
                // "ad_31" is stored apart from the ad_25 slot and is not part of the fallback
                // below.
                if (jsonVod.has("ad_31")) {
                    JSONObject jsonAd31Info = jsonVod.getJSONObject("ad_31");
                    vodInfo.smrAd31Info = parseSmrAdInfo(jsonAd31Info, true);
                }
                // "ad_25" takes precedence. "ad_16" is only read when "ad_25" is missing, and its
                // result also goes into smrAd25Info, parsed with the flag false. If both are
                // missing, the empty SmrAdInfo created above remains.
                if (jsonVod.has("ad_25")) {
                    JSONObject jsonAd25Info = jsonVod.getJSONObject("ad_25");
                    vodInfo.smrAd25Info = parseSmrAdInfo(jsonAd25Info, true);
                } else if (jsonVod.has("ad_16")) {
                    JSONObject jsonAd16Info = jsonVod.getJSONObject("ad_16");
                    vodInfo.smrAd25Info = parseSmrAdInfo(jsonAd16Info, false);
                }

                // ad_adx, ad_xc and ad_sbs are independent. Each one is only replaced when its
                // section exists.
                if (jsonVod.has("ad_adx")) {
                    JSONObject jsonAdxAdInfo = jsonVod.getJSONObject("ad_adx");
                    vodInfo.adxAdInfo = parseAdxAdInfo(jsonAdxAdInfo);
                }
                if (jsonVod.has("ad_xc")) {
                    JSONObject jsonXcAdInfo = jsonVod.getJSONObject("ad_xc");
                    vodInfo.xcAdInfo = parseXcAdInfo(jsonXcAdInfo);
                }
                if (jsonVod.has("ad_sbs")) {
                    JSONObject jsonSbsAdInfo = jsonVod.getJSONObject("ad_sbs");
                    vodInfo.sbsAdInfo = parseSbsAdInfo(jsonSbsAdInfo);
                }

                // "log_15" fills smrLog15Info with the flag false.
                if (jsonVod.has("log_15")) {
                    JSONObject jsonLog15Info = jsonVod.getJSONObject("log_15");
                    vodInfo.smrLog15Info = parseSmrLogInfo(jsonLog15Info, false);
                }
                // "log_20" takes precedence for smrLog20Info and is parsed with the flag true.
                // When it is missing, "log_15" is parsed a second time into smrLog20Info with the
                // flag false, so both fields are filled from the same JSON.
                if (jsonVod.has("log_20")) {
                    JSONObject jsonLog20Info = jsonVod.getJSONObject("log_20");
                    vodInfo.smrLog20Info = parseSmrLogInfo(jsonLog20Info, true);
                } else if (jsonVod.has("log_15")) {
                    JSONObject jsonLog15Info = jsonVod.getJSONObject("log_15");
                    vodInfo.smrLog20Info = parseSmrLogInfo(jsonLog15Info, false);
                }

            }
        } catch (Exception e) {
            // The exception is logged and not rethrown. Callers cannot tell a failed parse from a
            // response with few keys, and get the partly filled object below.
            Logger2.logException(e);
            Logger2.log(PlayerHelpers.concatWithException("parseVodInfo_e=", e));
        }

        return vodInfo;
    }

}
