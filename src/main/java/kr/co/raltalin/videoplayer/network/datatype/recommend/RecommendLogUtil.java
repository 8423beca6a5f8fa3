/*
 * Assembles one recommendation log record with a fluent builder and hands it to a caller-supplied
 * listener. initialize fills the login, time, network, device and fixed platform fields, and the
 * setters then adjust the per-playback fields of the same AVTypeRecommendLog. build reads the
 * stored UUID and TID, writes them into that record and passes it to OnCreateDataListener. The
 * category table is a static map filled during initialize, and makeJSONString serializes a
 * finished record with Gson.
 */
package kr.co.raltalin.videoplayer.network.datatype.recommend;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import login.LoginManager;

import com.google.gson.Gson;

import logging.Logger;

import ge.AppVersion;
import app.prefs.DeviceInfo2;
import util.PreferenceUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kr.co.raltalin.videoplayer.R;

import config.PlatformConfig;

import app.util.DeviceIdUtils;
import util.LocaleUtil;

public class RecommendLogUtil {

    public interface OnReceiveIDsListener {
        boolean onReceive(String uuid, String tid);
    }
    public interface OnReceiveADIDListener {
        Builder onReceive();
    }
    public interface OnCreateDataListener {
        boolean onCreate(AVTypeRecommendLog dataRecommend);
    }

    /**
     * Static, so every Builder reads and writes the same table; it stays empty until some
     * Builder's initialize calls setCategoryMap.
     */
    private static HashMap<String, String> categoryMap = new HashMap<>();

    public static class Builder {
        private Context context;
        /**
         * One record per Builder: every setter mutates this instance and build hands this same
         * object to the listener.
         */
        private AVTypeRecommendLog data = new AVTypeRecommendLog();

        public Builder() {
        }

        /**
         * Must run before setQuality, which reads the context stored here. The login block has its
         * own try, so a failure there still lets the timestamp, agent, network and device fields
         * below be filled; those later steps are not guarded.
         */
        public Builder initialize(Context context) {
            this.context = context;

            try {
                data.version = "1.1.0";
            } catch (Exception e) {
                Logger.error(e);
            }

            try {
                LoginManager sbsmInstance = LoginManager.getInstance();
                // Logged-out users get age -1, gender "U" and an empty name, so these fields are
                // filled in both branches.
                if (sbsmInstance.isLoggedIn()) {
                    data.age = sbsmInstance.getAge();
                    data.gender = LocaleUtil.nonNull( sbsmInstance.getGender() );
                    data.un = LocaleUtil.nonNull( LoginManager.getInstance().getUserName() );
                } else {
                    data.age = -1;
                    data.gender = "U";
                    data.un = "";
                }

                // Puts the same fixed pairs on every initialize; HashMap.put overwrites equal
                // keys, so repeated calls leave the same ten entries.
                setCategoryMap();

            } catch (Exception e) {
                Logger.error(e);
            }

            Calendar cal = Calendar.getInstance();
            NumberFormat twoDigitFormat = new DecimalFormat("00");
            // Builds a yyyyMMddHHmmss string from local time; MONTH is zero-based, so one is added
            // (a MONTH of 2 becomes "03"), and DecimalFormat("00") pads single digits such as 7
            // minutes to "07".
            data.requesttime = String.format("%s%s%s%s%s%s",
                    cal.get(Calendar.YEAR),
                    twoDigitFormat.format(cal.get(Calendar.MONTH) + 1),
                    twoDigitFormat.format(cal.get(Calendar.DATE)),
                    twoDigitFormat.format(cal.get(Calendar.HOUR_OF_DAY)),
                    twoDigitFormat.format(cal.get(Calendar.MINUTE)),
                    twoDigitFormat.format(cal.get(Calendar.SECOND)));
            data.useragent = String.format("%s/%s", context.getString(R.string.app_user_agent), AppVersion.getVersionName(context));
            data.ip = LocaleUtil.nonNull( DeviceIdUtils.getLocalIpAddress() );
            data.telco = LocaleUtil.nonNull( LocaleUtil.getCarrier( context, true ) );

            data.devicemodel = Build.MODEL;
            data.devicetype = (DeviceInfo2.isTablet(context)) ? "TB" : "SP";

            data.platform = "MOBILEAPP";
            data.playertype = "ANDROID";
            data.os = "ANDROID";

            data.domain = "";
            data.referrer = "";

            data.sn_log = false;
            data.sn_articleid = "";

            return this;
        }

        /**
         * Fixed lookup from the names passed to setCategory to service category codes; S07 and S08
         * both map to "CA10".
         */
        private void setCategoryMap() {
            getCategoryMap().put("S01", "CA01");
            getCategoryMap().put("S02", "CA02");
            getCategoryMap().put("S03", "CA03");
            getCategoryMap().put("S04", "CA04");
            getCategoryMap().put("S05", "CA05");
            getCategoryMap().put("S06", "CA06");
            getCategoryMap().put("S07", "CA10");
            getCategoryMap().put("S08", "CA10");
            getCategoryMap().put("S09", "CA07");
            getCategoryMap().put("S10", "CA08");
        }

        public Builder setLogType(String logType) {
            data.logtype = logType;
            return this;
        }

        public Builder setADID(String adid) {
            data.adid = LocaleUtil.nonNull( adid );
            return this;
        }
        public Builder setAdType(String adType) {
            data.adtype = adType;
            return this;
        }

        public Builder setAdImpression(boolean isImpression) {
            data.adimpression = isImpression;
            return this;
        }

        public Builder setAdImpressionCount(int count) {
            data.adimpressioncount = (count < 0 ? 0 : count);
            return this;
        }
        public Builder setFreezone(boolean isFreezone) {
            data.freezone = (isFreezone) ? true : false;
            return this;
        }

        /**
         * The mode is copied only when the config reports freezone; otherwise the field is set to
         * an empty string rather than left unset.
         */
        public Builder setFreezoneServiceMode(PlatformConfig platformConfig) {
            if (platformConfig.isFreezone()) {
                data.freezonemode = platformConfig.getFreezoneMode();
            } else {
                data.freezonemode = "";
            }
            return this;
        }

        public Builder setTMoneyAuthId(String authId) {
            data.freezoneid = LocaleUtil.nonNull( authId );
            return this;
        }

        public Builder setTMBoarding(PlatformConfig platformConfig) {
            if (platformConfig.isFreezone()) {
                // A boardingMode equal to "riding", ignoring case, becomes "R", and every other
                // value becomes "G"; outside freezone the field is empty.
                data.tm_boarding = (platformConfig.boardingMode.equalsIgnoreCase("riding")) ? "R" : "G";
            } else {
                data.tm_boarding = "";
            }
            return this;
        }

        /**
         * isExtra overrides the name and yields "CA09". Otherwise an unknown name, or a lookup
         * made before any initialize has filled the map, falls back to "CA00": "S07" gives "CA10",
         * "S99" gives "CA00".
         */
        public Builder setCategory(String categoryName, Boolean isExtra) {
            if (isExtra) {
                data.servicecategory = "CA09";
            } else {
                data.servicecategory = (String) getCategoryMap().get(categoryName);

                if( data.servicecategory == null || TextUtils.isEmpty( data.servicecategory ))
                    data.servicecategory = "CA00";
            }
            return this;
        }

        public Builder setCooperatorID(String cpId) {
            data.cpid = LocaleUtil.nonNull( cpId );
            return this;
        }

        public Builder setChannelID(String channelId) {
            data.channelid = LocaleUtil.nonNull( channelId );
            return this;
        }

        public Builder setProgramID(String programId) {
            data.programid = LocaleUtil.nonNull( programId );
            return this;
        }
        public Builder setFullVodType(String fullVodType) {
            data.fullvodtype =  LocaleUtil.nonNull( fullVodType );
            return this;
        }
        public Builder setClipID(String clipId) {
            data.clipid = LocaleUtil.nonNull( clipId );
            return this;
        }

        public Builder setProductCode(String productCode) {
            data.productcode = LocaleUtil.nonNull( productCode );
            return this;
        }

        /**
         * Compares the label, ignoring case, with three localized bitrate strings, giving "SD",
         * "HD" or "FHD". Any other label, including null, gives "UHD".
         */
        public Builder setQuality(String qualityName) {
            String normal = context.getString(R.string.txt_normal_bitrate);
            String high = context.getString(R.string.txt_high_bitrate);
            String superHigh = context.getString(R.string.txt_super_bitrate);
            if (normal.equalsIgnoreCase(qualityName)) {
                data.quality = "SD";
            } else if (high.equalsIgnoreCase(qualityName)) {
                data.quality = "HD";
            } else if (superHigh.equalsIgnoreCase(qualityName)) {
                data.quality = "FHD";
            } else {
                data.quality = "UHD";
            }
            return this;
        }

        public Builder setDuration(int duration) {
            data.duration = (duration < 0 ? 0 : duration);
            return this;
        }

        // 생방:O / 클립:C / VOD:F / 팟캐스트: P
        public Builder setVodType(String vodType) {
            // Matches on the lowercased input: any value containing "clip" gives "C", and only
            // exact "vod", "onair" or "podcast" give "F", "O" or "P". Any other value leaves
            // vodtype as it was.
            if (vodType.toLowerCase().contains("clip")) {
                data.vodtype = "C";
            } else if (vodType.toLowerCase().equals("vod")) {
                data.vodtype = "F";
            } else if (vodType.toLowerCase().equals("onair")) {
                data.vodtype = "O";
            } else if (vodType.toLowerCase().equals("podcast")) {
                data.vodtype = "P";
            }
            return this;
        }

        public Builder setMode(Boolean isPSP) {
            data.mode = isPSP ? "PSP" : "FSP";
            return this;
        }
        public Builder setAppMode(Boolean isNorthPole) {
            data.appmode = isNorthPole ? "N" : "H";
            return this;
        }

        /**
         * Stores the IDs before calling the listener, so the record it receives already carries
         * them; with no listener nothing is delivered and false is returned.
         */
        private boolean saveAndCreate(OnCreateDataListener listener, String uuid, String tid) {
            data.uuid = LocaleUtil.nonNull( uuid );
            data.tid = LocaleUtil.nonNull( tid );

            if (listener != null)
                return listener.onCreate(data);
            else
                return false;
        }

        /**
         * Delivery happens synchronously inside getUUIDWithTID, so the listener has run by the
         * time build returns; its boolean result is discarded here.
         */
        public void build(Context c, final OnCreateDataListener listener) {
            // 저장된 UUID 와 TID 를 읽어 데이터에 넣은 뒤 전달함

            getUUIDWithTID(c, new OnReceiveIDsListener() {
                @Override
                public boolean onReceive(String uuid, String tid) {
                    return saveAndCreate(listener, uuid, tid);
                }
            });

        }
    }

    public static HashMap getCategoryMap() {
        return categoryMap;
    }

    /**
     * 저장된 UUID 와 TID 를 읽어 리스너에 전달
     */
    public static void getUUIDWithTID(Context context, OnReceiveIDsListener listener) {

        // The getString calls take no context, so this call comes first to select the "config"
        // preferences they read; missing keys yield empty strings.
        PreferenceUtil.getPreferences( context, "config" );
        String uuid = PreferenceUtil.getString("recommend_uuid", "");
        String tid = PreferenceUtil.getString("tid", "");

        if( listener != null )
            listener.onReceive( uuid, tid );
    }

    /**
     * IP 주소 가져오기
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // Walks every address of every interface in enumeration order and returns the first
            // non-loopback one of the requested family; an IPv4 address is one whose text has no
            // colon.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        int digitPos = sAddr.indexOf(':');
                        boolean isIPv4 = (digitPos < 0);

                        if (useIPv4) {
                            if (isIPv4) return sAddr;
                        } else {
                            if (!isIPv4) {
                                // IPv6 results drop the zone suffix after '%' and are uppercased,
                                // so "fe80::1%wlan0" becomes "FE80::1". If nothing matches, or
                                // enumeration throws, the method returns "".
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                return TextUtils.isEmpty(sAddr) ? "" : (delim<0) ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return "";
    }

    /**
     * 로그 데이터를 JSON 문자열로 만들어 가져옴
     */
    public static String makeJSONString(AVTypeRecommendLog typeRecommendLog) {
        try {
            Gson gson = new Gson();
            return gson.toJson(typeRecommendLog);
        } catch (Exception e) {
            Logger.error(e);
        }

        return "";
    }
}
