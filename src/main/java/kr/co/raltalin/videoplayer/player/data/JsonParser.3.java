package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger2;

import app.api.UserProfile;

/**
 * Static helpers that turn a raw server response string into an OnAirInfo or a PlanInfo. Both
 * return an object even when the input is null or cannot be parsed.
 */
public class JsonParser {

    /**
     * Reads everything from inside the top-level "onair" object. Sections that are absent leave
     * their fields as the constructor or the defaults below set them.
     */
    public static OnAirInfo parseOnAirInfo(String str) {
        OnAirInfo information = new OnAirInfo();

        information.alOnAirVideoInfoList = new ArrayList<OnAirVideoInfo>();
        information.smrAd25Info = new SmrAdInfo();
        information.xcAdInfo = new XcAdInfo();
        information.adxAdInfo = new ADXAdInfo();
        information.smrLog15Info = new SmrAdInfo();
        information.smrLog20Info = new SmrAdInfo();
        information.adControllInfo = new AdControllInfo();
        // The list and the ad and log holders are created before the null check, so even a null
        // string gives callers non-null holders to read. smrAd31Info, smrAd30Info and sbsAdInfo
        // are not preset here and are assigned only when their keys are present.
        if(str == null) return information;

        Logger2.e("parseOnAirInfo_message=" + str);

        // One try covers every section, so the first malformed value or type mismatch ends parsing
        // there. Fields filled before it are kept, and the partly filled object is still returned.
        try {
            JSONObject jobj = new JSONObject(str);
            if(!jobj.has("onair")) return information;

            Logger2.e("parseOnAirInfo_onair");
            // Every key after this point is read from inside "onair". A response without that key
            // returns only the defaults above.
            jobj = jobj.getJSONObject("onair");

            if (jobj.has("info")) {
                JSONObject _jobj = jobj.getJSONObject("info");
                if(_jobj.has("title")) {
                    information.title = _jobj.getString("title");
                }
                if(_jobj.has("subtitle")) {
                    information.subTitle = _jobj.getString("subtitle");
                }
                if(_jobj.has("channelname")) {
                    information.channelName = _jobj.getString("channelname");
                }
                if(_jobj.has("channelid")) {
                    information.channelId = _jobj.getString("channelid");
                }
                if(_jobj.has("programid")) {
                    information.programId = _jobj.getString("programid");
                }
                if(_jobj.has("smr_programid")) {
                    information.smrId = _jobj.getString("smr_programid");
                }
                if(_jobj.has("section")) {
                    information.section = _jobj.getString("section");
                }
                if(_jobj.has("target_age")) {
                    information.targetAge = _jobj.getString("target_age");
                }
                if(_jobj.has("homeurl")) {
                    // URL values are trimmed of leading and trailing whitespace. Plain text fields
                    // keep theirs.
                    information.homeUrl = _jobj.getString("homeurl").trim();
                }
                if(_jobj.has("type")) {
                    information.type = _jobj.getString("type");
                }
                if(_jobj.has("onair_preview_yn")) {
                    information.onAirPreviewYN = _jobj.getString("onair_preview_yn");
                }
                if(_jobj.has("onair_yn")) {
                    information.onAirYN = _jobj.getString("onair_yn");
                }
                if(_jobj.has("onair_text")) {
                    information.onAirText = _jobj.getString("onair_text");
                }
                if(_jobj.has("overseas_yn")) {
                    information.overseasYN = _jobj.getString("overseas_yn");
                }
                if(_jobj.has("overseas_text")) {
                    information.overseasText = _jobj.getString("overseas_text");
                }
                if(_jobj.has("traffic_coverage_yn")) {
                    information.trafficCoverageYN = _jobj.getString("traffic_coverage_yn");
                }
                if(_jobj.has("traffic_coverage_text")) {
                    information.trafficCoverageText = _jobj.getString("traffic_coverage_text");
                }
                if(_jobj.has("playon_text")) {
                    // Both "ko" and "en" are read with getString, so if either is missing the
                    // exception skips every later field and section, including urls, source and
                    // all ads.
                    JSONObject _playonobj = _jobj.getJSONObject("playon_text");
                    information.playonTextKo = _playonobj.getString("ko");
                    information.playonTextEn = _playonobj.getString("en");
                }
                if(_jobj.has("playon_yn")) {
                    information.playonYN = _jobj.getString("playon_yn");
                }
                if(_jobj.has("timeshift_yn")) {
                    information.timeShiftYN = _jobj.getString("timeshift_yn");
                }
                if(_jobj.has("caption_yn")) {
                    information.captionYN = _jobj.getString("caption_yn");
                }
                if(_jobj.has("starttime")) {
                    information.startTime = _jobj.getString("starttime");
                }
                if(_jobj.has("endtime")) {
                    information.endTime = _jobj.getString("endtime");
                }
                if(_jobj.has("thumbimg")) {
                    information.thumbImg = _jobj.getString("thumbimg");
                }
                if(_jobj.has("background")) {
                    information.background = _jobj.getString("background");
                }
                if(_jobj.has("channel_payment")) {
                    information.channelPayment = _jobj.getString("channel_payment");
                }
                if(_jobj.has("mobile_app_payment_url")) {
                    information.mobileAppPaymentUrl = _jobj.getString("mobile_app_payment_url").trim();
                }
                if(_jobj.has("mobile_web_payment_url")) {
                    information.mobileWebPaymentUrl = _jobj.getString("mobile_web_payment_url").trim();
                }
                if(_jobj.has("pc_web_payment_url")) {
                    information.pcWebPaymentUrl = _jobj.getString("pc_web_payment_url").trim();
                }
                if(_jobj.has("point_billing_api_url")) {
                    information.pointBillingApiUrl = _jobj.getString("point_billing_api_url").trim();
                }
                if (_jobj.has("ad_version")) { //광고 버전 정보
                    information.adVersion = _jobj.getString("ad_version");
                }
                if(_jobj.has("productcode")) {
                    information.productCode = _jobj.getString("productcode");
                }
                if(_jobj.has("productname")) {
                    information.productName = _jobj.getString("productname");
                }
                if (_jobj.has("flag_repeat_time")){
                    information.flagRepeatTime = _jobj.getString("flag_repeat_time");
                }
                if(_jobj.has("flag_url")) {
                    information.flagUrl = _jobj.getString("flag_url").trim();
                }
                if(_jobj.has("fullvodtype")) {
                    information.fullVodType = _jobj.getString("fullvodtype").trim();
                }
                if(_jobj.has("program")) {
                    JSONObject _jsonobj = _jobj.getJSONObject("program");
                    if(_jsonobj.has("programid")) {
                        information.contentProgramId = _jsonobj.getString("programid");
                    }
                    if(_jsonobj.has("programtitle")) {
                        information.contentProgramTitle = _jsonobj.getString("programtitle");
                    }
                }
                if(_jobj.has("copyright_yn")) {
                    information.copyrightYn = _jobj.getString("copyright_yn");
                }
            }

            if (jobj.has("urls")) {
                JSONObject _jobj = jobj.getJSONObject("urls");
                if(_jobj.has("relate")) {
                    information.relate = _jobj.getString("relate").trim();
                }
                if(_jobj.has("recommend")) {
                    information.recommend = _jobj.getString("recommend").trim();
                }
                if(_jobj.has("startlog")) {
                    information.startLog = _jobj.getString("startlog").trim();
                }
                if(_jobj.has("endlog")) {
                    information.endLog = _jobj.getString("endlog").trim();
                }
            }

            if (jobj.has("source")) {
                JSONObject _jobj = jobj.getJSONObject("source");

                if(_jobj.has("protocol")) {
                    information.protocol = _jobj.getString("protocol");
                }
                if(_jobj.has("channel")) {
                    information.channel = _jobj.getString("channel");
                }
                if(_jobj.has("stream")) {
                    information.stream = _jobj.getString("stream");
                }
                if(_jobj.has("captionurl")) {
                    information.captionUrl = _jobj.getString("captionurl").trim();
                }

                if (_jobj.has("mediasourcelist")) {
                    JSONArray jsonArray = _jobj.getJSONArray("mediasourcelist");
                    // Entries are appended in array order, so list positions match mediasourcelist
                    // positions. An element that is not an object throws and leaves only the
                    // entries added before it.
                    for(int i = 0; i < jsonArray.length(); i++) {
                        OnAirVideoInfo information2 = new OnAirVideoInfo();

                        JSONObject _jsonobj = jsonArray.getJSONObject(i);
                        // Only "Y" or "y" gives true. Any other string, such as "yes", gives
                        // false, and a missing key leaves isDefault as OnAirVideoInfo sets it.
                        if(_jsonobj.has("default")) {
                            String _data = _jsonobj.getString("default");
                            if("Y".equals(_data) || "y".equals(_data)) {
                                information2.isDefault = true;
                            } else {
                                information2.isDefault = false;
                            }
                        }
                        if(_jsonobj.has("mediarscuse")) {
                            information2.rscUse = _jsonobj.getString("mediarscuse");
                        }
                        if(_jsonobj.has("medianame")) {
                            information2.mediaName = _jsonobj.getString("medianame");
                        }
                        if(_jsonobj.has("mediaurl")) {
                            information2.mediaUrl = _jsonobj.getString("mediaurl").trim();
                        }
                        if(_jsonobj.has("required_login")) {
                            information2.requiredLogin = _jsonobj.getString("required_login");
                        }
                        if(_jsonobj.has("required_payment")) {
                            information2.requiredPayment = _jsonobj.getString("required_payment");
                        }
                        if(_jsonobj.has("quality")) {
                            information2.quality = _jsonobj.getString("quality");
                        }

                        information.alOnAirVideoInfoList.add(information2);
                    }
                }
            }

            if (jobj.has("image_banner")) {
                JSONObject _jobj = jobj.getJSONObject("image_banner");
                if(_jobj.has("image_url")) {
                    information.imageUrl = _jobj.getString("image_url").trim();
                }
                if(_jobj.has("image_height")) {
                    information.imageHeight = _jobj.getString("image_height");
                }
                if(_jobj.has("image_width")) {
                    information.imageWidth = _jobj.getString("image_width");
                }
                if(_jobj.has("action_type")) {
                    information.actionType = _jobj.getString("action_type");
                }
                if(_jobj.has("action_url")) {
                    information.actionUrl = _jobj.getString("action_url").trim();
                }
                if(_jobj.has("layout_type")) {
                    information.layoutType = _jobj.getString("layout_type");
                }
            }

            if (jobj.has("login_info")) {
                JSONObject _jobj = jobj.getJSONObject("login_info");
                if(_jobj.has("required_login")) {
                    information.loginInfoRequiredLogin = _jobj.getString("required_login");
                }
                if(_jobj.has("is_login")) {
                    information.loginInfoIsLogin = _jobj.getString("is_login");
                }
                if(_jobj.has("is_s_member")) {
                    information.loginInfoIsSMember = _jobj.getString("is_s_member");
                }

                if (_jobj.has("join_info")) {
                    // _jobj is reassigned to join_info here, which is why the login_info fields
                    // above must be read first.
                    _jobj = _jobj.getJSONObject("join_info");

                    if(_jobj.has("platform")) {
                        information.loginInfoJoinInfoPlatform = _jobj.getString("platform");
                    }
                    if(_jobj.has("platform_name")) {
                        information.loginInfoJoinInfoPlatformName = _jobj.getString("platform_name");
                    }
                    if(_jobj.has("info_yn")) {
                        information.loginInfoJoinInfoInfoYN = _jobj.getString("info_yn");
                    }
                }
            }

            if (jobj.has("ad")) {
                // Replaces the preset AdControllInfo only when "ad" is present.
                information.adControllInfo = parseAdController(jobj.getJSONObject("ad"));
            }

            if (jobj.has("ad_31")) {
                information.smrAd31Info = parseSmrAdInfo(jobj.getJSONObject("ad_31"), true);
            }

            if (jobj.has("ad_30")) {
                information.smrAd30Info = parseSmrAdInfo(jobj.getJSONObject("ad_30"), true);
            }

            // ad_25 takes precedence over ad_16. Either one fills smrAd25Info, with the flag
            // passed as true only for ad_25.
            if (jobj.has("ad_25")) {
                information.smrAd25Info = parseSmrAdInfo(jobj.getJSONObject("ad_25"), true);
            } else if (jobj.has("ad_16")) {
                information.smrAd25Info = parseSmrAdInfo(jobj.getJSONObject("ad_16"), false);
            }


            /* 크로스채널 광고 */
            if (jobj.has("ad_xc"))information.xcAdInfo = parseXcAdInfo(jobj.getJSONObject("ad_xc"));

            if (jobj.has("ad_adx")) {
                information.adxAdInfo = parseAdxAdInfo(jobj.getJSONObject("ad_adx"));
            }
            if (jobj.has("ad_sbs")) {
                information.sbsAdInfo = parseSbsAdInfo(jobj.getJSONObject("ad_sbs"));
            }


            // log_15 keeps its own holder even when log_20 is also present.
            if (jobj.has("log_15")) {
                information.smrLog15Info = parseSmrLogInfo(jobj.getJSONObject("log_15"), false);
            }

            // Without log_20, log_15 is parsed a second time. smrLog15Info and smrLog20Info then
            // get separate objects built from the same data, both with the flag false.
            if (jobj.has("log_20")) {
                information.smrLog20Info = parseSmrLogInfo(jobj.getJSONObject("log_20"), true);
            } else if (jobj.has("log_15")) { // log_20 이 없으면 log_15 로 대체
                information.smrLog20Info = parseSmrLogInfo(jobj.getJSONObject("log_15"), false);
            }

        } catch (Exception e) {
            Logger2.c(e);
            Logger2.e("parseSmrClipInfo_e=" + e);
        }

        return information;
    }


    /**
     * Unlike parseOnAirInfo, keys are read at the top level with no "onair" wrapper. cmdata and
     * log_20 are preset so they are non-null even for null or unparseable input.
     */
    public static PlanInfo parsePlanInfo(String str) {
        PlanInfo information = new PlanInfo();

        information.cmdata = new SmrAdInfo();
        information.log_20 = new SmrAdInfo();

        if(str == null) return information;

        try {
            JSONObject jobj = new JSONObject(str);

            if (jobj.has("title")) {
                information.onAirTitle = jobj.getString("title");
            }

            // Only "Y" or "y" maps to true and any other value to false. A missing key leaves
            // onAirYN as PlanInfo sets it.
            if (jobj.has("onair_yn")) {
                String _data = jobj.getString("onair_yn");
                if ("Y".equals(_data) || "y".equals(_data)) {
                    information.onAirYN = true;
                } else {
                    information.onAirYN = false;
                }
            }

            if (jobj.has("onair_text")) {
                information.onAirText = jobj.getString("onair_text");
            }

            // Same Y/y rule as onair_yn.
            if (jobj.has("overseas_yn")) {
                String _data = jobj.getString("overseas_yn");
                if ("Y".equals(_data) || "y".equals(_data)) {
                    information.overseasYN = true;
                } else {
                    information.overseasYN = false;
                }
            }
            if(jobj.has("overseas_text")) {
                information.overseasText = jobj.getString("overseas_text");
            }

            if (jobj.has("flag_repeat_time")) {
                // The value arrives as a string and is stored as the result of
                // UserProfile.parseNumber. OnAirInfo keeps the same key as a raw string.
                information.flagRepeatTime = UserProfile.parseNumber(jobj.getString("flag_repeat_time"));
            }

            // Fields are written into the preset SmrAdInfo rather than a new one, so keys absent
            // from cmdata leave its fields as constructed.
            if (jobj.has("cmdata")) {
                JSONObject _jobj = jobj.getJSONObject("cmdata");
                if (_jobj.has("version")) {
                    information.cmdata.cmdataVersion = _jobj.getString("version");

                }

                if (_jobj.has("media")) {
                    information.cmdata.cmdataMedia = _jobj.getString("media");

                }

                if (_jobj.has("site")) {
                    information.cmdata.cmdataSite = _jobj.getString("site");

                }

                if (_jobj.has("ip")) {
                    information.cmdata.cmdataIp = _jobj.getString("ip");
                }

                if (_jobj.has("gender")) {
                    information.cmdata.cmdataGender = _jobj.getString("gender");
                }

                if (_jobj.has("age")) {
                    information.cmdata.cmdataAge = _jobj.getString("age");
                }

                if (_jobj.has("cpid")) {
                    information.cmdata.cmdataCpId = _jobj.getString("cpid");

                }
                if (_jobj.has("channelid")) {
                    information.cmdata.cmdataChannelId = _jobj.getString("channelid");
                }
                if (_jobj.has("category")) {
                    information.cmdata.cmdataCategory = _jobj.getString("category");

                }
                if (_jobj.has("section")) {
                    information.cmdata.cmdataSection = _jobj.getString("section");
                }
                if (_jobj.has("programid")) {
                    information.cmdata.cmdataProgramId = _jobj.getString("programid");

                }
                if (_jobj.has("clipid")) {
                    information.cmdata.cmdataClipId = _jobj.getString("clipid");
                }
                if (_jobj.has("contentnumber")) {
                    information.cmdata.cmdataContentNumber = _jobj.getString("contentnumber");
                }
                if (_jobj.has("targetnation")) {
                    information.cmdata.cmdataTargetNation = _jobj.getString("targetnation");
                }
                if (_jobj.has("isonair")) {
                    information.cmdata.cmdataIsOnAir = _jobj.getString("isonair");
                }
                if (_jobj.has("ispay")) {
                    information.cmdata.cmdataIsPay = _jobj.getString("ispay");
                }
                if (_jobj.has("vodtype")) {
                    information.cmdata.cmdataVodType = _jobj.getString("vodtype");
                }
                if (_jobj.has("broaddate")) {
                    information.cmdata.cmdataBroadDate = _jobj.getString("broaddate");

                }
                if (_jobj.has("playtime")) {
                    information.cmdata.cmdataPlayTime = _jobj.getString("playtime");
                }
                if (_jobj.has("starttime")) {
                    information.cmdata.cmdataStartTime = _jobj.getString("starttime");
                }
                if (_jobj.has("endtime")) {
                    information.cmdata.cmdataEndTime = _jobj.getString("endtime");
                }

                if (_jobj.has("referrer")) {
                    information.cmdata.cmdataReferer = _jobj.getString("referrer");
                }
                if (_jobj.has("adlink")) {
                    // adlink is the only cmdata value that is trimmed.
                    information.cmdata.cmdataAdLink = _jobj.getString("adlink").trim();
                }
                if (_jobj.has("platform")) {
                    information.cmdata.cmdataPlatform = _jobj.getString("platform");
                }

            }


            //LIVE 20  혹은 15 셋팅
            if (jobj.has("log_20")) {
                // log_20 takes precedence. log_15 is used only as a fallback and is passed with
                // the flag false.
                information.log_20 = parseSmrLogInfo(jobj.getJSONObject("log_20"), true);
            } else if (jobj.has("log_15")) { // log_20 이 없으면 log_15 로 대체
                information.log_20 = parseSmrLogInfo(jobj.getJSONObject("log_15"), false);
            }


            if (jobj.has("program")) {
                JSONObject _jobj = jobj.getJSONObject("program");
                if (_jobj.has("programid")) {
                    information.programId = _jobj.getString("programid");
                }
                if (_jobj.has("programtitle")) {
                    information.programTitle = _jobj.getString("programtitle");
                }
                if (_jobj.has("channelid")) {
                    information.channelId = _jobj.getString("channelid");
                }
                if (_jobj.has("thumbimg")) {
                    information.thumbImg = _jobj.getString("thumbimg");
                }
                if (_jobj.has("section")) {
                    information.programSection = _jobj.getString("section");
                }

            }

            // Same Y/y rule as onair_yn. getString either returns a string or throws, so _cryn is
            // never null here.
            if (jobj.has("copyright_yn")) {
                String _cryn = jobj.getString("copyright_yn");
                if (_cryn.equals("Y") || _cryn.equals("y")) {
                    information.copyrightYn = true;
                } else {
                    information.copyrightYn = false;
                }
            }


        } catch (Exception e) {
            Logger2.c(e);
            Logger2.e("parseSmrClipInfo_e=" + e);
        }

        return information;
    }


}
