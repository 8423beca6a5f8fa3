/*
 * Holds one recommendation/playback log record that can be passed between Android components as a
 * Parcelable and rendered as a JSON-like string. writeToParcel and readFromParcel must handle the
 * same fields in the same order, because the parcel carries no field names. clone produces a
 * field-by-field copy that callers can modify separately from the original.
 */
package kr.co.raltalin.videoplayer.player.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are public and defaulted to empty strings, false, 0 or -1 so toString and parcelling work
 * before any field is set.
 */
public class AVTypeRecommendLog implements Parcelable, Cloneable {

    //region Constructor
    public AVTypeRecommendLog() {
    }

    /**
     * Called from CREATOR to rebuild a record from a parcel written by writeToParcel.
     */
    public AVTypeRecommendLog(Parcel in) {
        readFromParcel(in);
    }
    //endregion

    public String version = "";                 // 타입 버전
    public String requesttime = "";
    public String platform = "";
    public String playertype = "";
    public String uuid = "";
    public String un = "";
    public String tid = "";
    public String useragent = "";               // 사용자 브라우저 정보
    public String productcode = "";
    /**
     * Defaults to -1 and is printed as-is by toString when it is not set.
     */
    public int age = -1;                        // 나이
    public String gender = "";                  // 성별
    public String ip = "";                      // 사용자 아이피
    public String os = "";                      // 사용자 OS
    public String servicecategory = "";
    public String cpid = "";                    // CP ID
    public String channelid = "";               // 방송 채널 ID
    public String programid = "";               // 방송 프로그램 ID
    public String vodtype = "";
    public String clipid = "";                  // 클립 ID
    public String fullvodtype = "";
    public String mode = "";
    public String quality = "";                 // 동영상 화질
    public String adid = "";                    // 광고 식별자
    public String devicetype = "";              // 단말 종류
    public String devicemodel = "";             // 단말 모델명
    public String telco = "";                   // 통신사
    public String appmode = "";
    /**
     * freezone, sn_log and adimpression are boxed Booleans. If one is set to null, writeToParcel
     * throws NullPointerException when unboxing it, while toString prints null.
     */
    public Boolean freezone = false;
    public String domain = "";
    public String referrer = "";
    public Boolean sn_log = false;
    public String sn_articleid = "";
    public String tm_boarding = "";
    public String freezoneid = "";
    public Boolean adimpression = false;
    /**
     * Starts at 0 and is parcelled with writeInt, next to the adimpression byte.
     */
    public int adimpressioncount = 0;
    public String freezonemode = "";
    /**
     * Defaults to "DT", so records report that log type unless a caller changes it.
     */
    public String logtype = "DT";
    public String adtype = "";                  // 광고 타입
    /**
     * Written with writeInt as the last field of the parcel, after adtype.
     */
    public int duration = 0;                    // 동영상 전체 재생 시간

    @Override
    public int describeContents() {
        return 0;
    }

    //region CREATOR Creator<AVTypeRecommendLog>
    public static final Parcelable.Creator<AVTypeRecommendLog> CREATOR = new Parcelable.Creator<AVTypeRecommendLog>() {
        @Override
        public AVTypeRecommendLog createFromParcel(Parcel in) {
            return new AVTypeRecommendLog(in);
        }

        @Override
        public AVTypeRecommendLog[] newArray(int size) {
            return new AVTypeRecommendLog[size];
        }
    };
    //endregion

    @Override
    public String toString() {
        // Strings appear inside quotes with null shown as empty, while age, adimpressioncount,
        // duration and the three Booleans appear without quotes. String contents are inserted
        // without escaping, and the final brace is appended as a char.
        return "{\"version\":\"" + (version == null ? "" : version) + "\"" +
                ", \"requesttime\":\"" + (requesttime == null ? "" : requesttime) + "\"" +
                ", \"platform\":\"" + (platform == null ? "" : platform) + "\"" +
                ", \"playertype\":\"" + (playertype == null ? "" : playertype) + "\"" +
                ", \"uuid\":\"" + (uuid == null ? "" : uuid) + "\"" +
                ", \"un\":\"" + (un == null ? "" : un) + "\"" +
                ", \"tid\":\"" + (tid == null ? "" : tid) + "\"" +
                ", \"useragent\":\"" + (useragent == null ? "" : useragent) + "\"" +
                ", \"productcode\":\"" + (productcode == null ? "" : productcode) + "\"" +
                ", \"age\":" + age +
                ", \"gender\":\"" + (gender == null ? "" : gender) + "\"" +
                ", \"ip\":\"" + (ip == null ? "" : ip) + "\"" +
                ", \"os\":\"" + (os == null ? "" : os) + "\"" +
                ", \"servicecategory\":\"" + (servicecategory == null ? "" : servicecategory) + "\"" +
                ", \"cpid\":\"" + (cpid == null ? "" : cpid) + "\"" +
                ", \"channelid\":\"" + (channelid == null ? "" : channelid) + "\"" +
                ", \"programid\":\"" + (programid == null ? "" : programid) + "\"" +
                ", \"vodtype\":\"" + (vodtype == null ? "" : vodtype) + "\"" +
                ", \"clipid\":\"" + (clipid == null ? "" : clipid) + "\"" +
                ", \"fullvodtype\":\"" + (fullvodtype == null ? "" : fullvodtype) + "\"" +
                ", \"mode\":\"" + (mode == null ? "" : mode) + "\"" +
                ", \"quality\":\"" + (quality == null ? "" : quality) + "\"" +
                ", \"adid\":\"" + (adid == null ? "" : adid) + "\"" +
                ", \"devicetype\":\"" + (devicetype == null ? "" : devicetype) + "\"" +
                ", \"devicemodel\":\"" + (devicemodel == null ? "" : devicemodel) + "\"" +
                ", \"telco\":\"" + (telco == null ? "" : telco) + "\"" +
                ", \"appmode\":\"" + (appmode == null ? "" : appmode) + "\"" +
                ", \"freezone\":" + freezone +
                ", \"domain\":\"" + (domain == null ? "" : domain) + "\"" +
                ", \"referrer\":\"" + (referrer == null ? "" : referrer) + "\"" +
                ", \"sn_log\":" + sn_log +
                ", \"sn_articleid\":\"" + (sn_articleid == null ? "" : sn_articleid) + "\"" +
                ", \"tm_boarding\":\"" + (tm_boarding == null ? "" : tm_boarding) + "\"" +
                ", \"freezoneid\":\"" + (freezoneid == null ? "" : freezoneid) + "\"" +
                ", \"adimpression\":" + adimpression +
                ", \"adimpressioncount\":" + adimpressioncount +
                ", \"freezonemode\":\"" + (freezonemode == null ? "" : freezonemode) + "\"" +
                ", \"logtype\":\"" + (logtype == null ? "" : logtype) + "\"" +
                ", \"adtype\":\"" + (adtype == null ? "" : adtype) + "\"" +
                ", \"duration\":" + duration + '}';
    }

    /**
     * This sequence mirrors writeToParcel field for field: ints at age, adimpressioncount and
     * duration, and bytes for the three Booleans. Any mismatch makes every later read return the
     * wrong data.
     */
    private void readFromParcel(Parcel in) {
        version = in.readString();
        requesttime = in.readString();
        platform = in.readString();
        playertype = in.readString();
        uuid = in.readString();
        un = in.readString();
        tid = in.readString();
        useragent = in.readString();
        productcode = in.readString();
        age = in.readInt();
        gender = in.readString();
        ip = in.readString();
        os = in.readString();
        servicecategory = in.readString();
        cpid = in.readString();
        channelid = in.readString();
        programid = in.readString();
        vodtype = in.readString();
        clipid = in.readString();
        fullvodtype = in.readString();
        mode = in.readString();
        quality = in.readString();
        adid = in.readString();
        devicetype = in.readString();
        devicemodel = in.readString();
        telco = in.readString();
        appmode = in.readString();
        // Any non-zero byte becomes true, and autoboxing stores it in the Boolean field.
        freezone = in.readByte() != 0;
        domain = in.readString();
        referrer = in.readString();
        sn_log = in.readByte() != 0;
        sn_articleid = in.readString();
        tm_boarding = in.readString();
        freezoneid = in.readString();
        adimpression = in.readByte() != 0;
        // The int for adimpressioncount comes right after the adimpression byte, matching the
        // write order.
        adimpressioncount = in.readInt();
        freezonemode = in.readString();
        logtype = in.readString();
        adtype = in.readString();
        duration = in.readInt();
    }

    //region writeToParcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout, so adding a field means appending it here and
        // at the same spot in readFromParcel.
        dest.writeString(version);
        dest.writeString(requesttime);
        dest.writeString(platform);
        dest.writeString(playertype);
        dest.writeString(uuid);
        dest.writeString(un);
        dest.writeString(tid);
        dest.writeString(useragent);
        dest.writeString(productcode);
        dest.writeInt(age);
        dest.writeString(gender);
        dest.writeString(ip);
        dest.writeString(os);
        dest.writeString(servicecategory);
        dest.writeString(cpid);
        dest.writeString(channelid);
        dest.writeString(programid);
        dest.writeString(vodtype);
        dest.writeString(clipid);
        dest.writeString(fullvodtype);
        dest.writeString(mode);
        dest.writeString(quality);
        dest.writeString(adid);
        dest.writeString(devicetype);
        dest.writeString(devicemodel);
        dest.writeString(telco);
        dest.writeString(appmode);
        // Each Boolean is unboxed and stored as 1 or 0 in one byte.
        dest.writeByte((byte) (freezone ? 1 : 0));
        dest.writeString(domain);
        dest.writeString(referrer);
        dest.writeByte((byte) (sn_log ? 1 : 0));
        dest.writeString(sn_articleid);
        dest.writeString(tm_boarding);
        dest.writeString(freezoneid);
        dest.writeByte((byte) (adimpression ? 1 : 0));
        dest.writeInt(adimpressioncount);
        dest.writeString(freezonemode);
        dest.writeString(logtype);
        dest.writeString(adtype);
        dest.writeInt(duration);
    }
    //endregion

    @Override
    public AVTypeRecommendLog clone() {
        // super.clone copies the field values, and since the fields are Strings, ints and
        // Booleans, reassigning a field on the copy leaves the original unchanged. If cloning
        // throws, the exception is swallowed and null is returned.
        AVTypeRecommendLog log = null;
        try {
            log = (AVTypeRecommendLog) super.clone();
        } catch (Exception e) {
            // Clone Error
        }
        return log;
    }
}
