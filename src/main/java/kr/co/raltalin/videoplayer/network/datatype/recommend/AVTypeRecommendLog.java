/*
 * Carries one playback log record made of string, int and Boolean fields, which
 * RecommendLogController turns into a JSON request body. The default constructor gives every field
 * a non-null starting value. The Parcel constructor skips that step and takes every value from the
 * Parcel. writeToParcel and readFromParcel cover the fields in one fixed order, so a new field
 * must go into both at the same position, and into toString if it should appear in that output.
 */
package kr.co.raltalin.videoplayer.network.datatype.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public class AVTypeRecommendLog implements Parcelable, Cloneable {

    public String     version;
    public String     requesttime;
    public String     platform;
    public String     playertype;
    public String     uuid;
    public String     un;
    public String     tid;
    public String     useragent;
    public String     productcode;
    public int        age;
    public String     gender;
    public String     ip;
    public String     os;
    public String     servicecategory;
    public String     cpid;
    public String     channelid;
    public String     programid;
    public String     vodtype;
    public String     clipid;
    public String     fullvodtype;
    public String     mode;
    public String     quality;
    public String     adid;
    public String     devicetype;
    public String     devicemodel;
    public String     telco;
    public String     appmode;
    /**
     * freezone, sn_log and adimpression are boxed Booleans, so they can hold null, although the
     * default constructor sets each of them to false.
     */
    public Boolean    freezone;
    public String     domain;
    public String     referrer;
    public Boolean    sn_log;
    public String     sn_articleid;
    public String     tm_boarding;
    public String freezoneid;
    public Boolean adimpression;
    public int           adimpressioncount;
    public String     freezonemode;
    public String     logtype;
    public String     adtype;
    public int           duration;

    /**
     * Sets every string to "" so that a fresh object never exposes a null string. age starts at -1
     * and logtype at "DT"; these are the only defaults that are not empty, false or zero.
     */
    public AVTypeRecommendLog() {
        version = "";
        requesttime = "";
        platform = "";
        playertype = "";
        uuid = "";
        un = "";
        tid = "";
        useragent = "";
        productcode = "";
        age = -1;
        gender = "";
        ip = "";
        os = "";
        servicecategory = "";
        cpid = "";
        channelid = "";
        programid = "";
        vodtype = "";
        clipid = "";
        fullvodtype = "";
        mode = "";
        quality = "";
        adid = "";
        devicetype = "";
        devicemodel = "";
        telco = "";
        appmode = "";
        freezone = false;
        domain = "";
        referrer = "";
        sn_log = false;
        sn_articleid = "";
        tm_boarding = "";
        freezoneid = "";
        adimpression = false;
        adimpressioncount = 0;
        freezonemode = "";
        logtype = "DT";
        adtype = "";
        duration = 0;
    }

    /**
     * The default constructor does not run here, so every field gets only what the Parcel holds. A
     * string that was written as null reads back as null.
     */
    public AVTypeRecommendLog(Parcel pc) {
        this.readFromParcel(pc);
    }

    @Override
    public AVTypeRecommendLog clone() {
        // rtn stays null if super.clone throws, so the caller gets null instead of a copy.
        // Otherwise the result is a shallow copy that shares the same immutable String and Boolean
        // instances.
        AVTypeRecommendLog rtn = null;
        try {
            rtn = (AVTypeRecommendLog) super.clone();
        } catch (Exception e) {
        }
        return rtn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // String values are quoted and print as empty when null. age, adimpressioncount, duration
        // and the Booleans are unquoted, so a null Boolean prints as null. For example, a fresh
        // object prints "age":-1, "logtype":"DT" and ends with "duration":0}.
        return "{\"version\":\"" + (version != null ? version : "") +
                "\", \"requesttime\":\"" + (requesttime != null	? requesttime : "") +
                "\", \"platform\":\"" + (platform != null ? platform : "") +
                "\", \"playertype\":\"" + (playertype != null ? playertype : "") +
                "\", \"uuid\":\"" + (uuid != null ? uuid : "") +
                "\", \"un\":\"" + (un != null ? un : "") +
                "\", \"tid\":\"" + (tid != null ? tid : "") +
                "\", \"useragent\":\"" + (useragent != null ? useragent : "") +
                "\", \"productcode\":\"" + (productcode != null	? productcode : "") +
                "\", \"age\":" + age +
                ", \"gender\":\"" + (gender != null ? gender : "") +
                "\", \"ip\":\"" + (ip != null ? ip : "") +
                "\", \"os\":\"" + (os != null ? os : "") +
                "\", \"servicecategory\":\"" + (servicecategory != null ? servicecategory : "") +
                "\", \"cpid\":\"" + (cpid != null ? cpid : "") +
                "\", \"channelid\":\"" + (channelid != null ? channelid : "") +
                "\", \"programid\":\"" + (programid != null ? programid : "") +
                "\", \"vodtype\":\"" + (vodtype != null ? vodtype : "") +
                "\", \"clipid\":\"" + (clipid != null ? clipid : "") +
                "\", \"fullvodtype\":\"" + (fullvodtype != null ? fullvodtype : "") +
                "\", \"mode\":\"" + (mode != null ? mode : "") +
                "\", \"quality\":\"" + (quality != null ? quality : "") +
                "\", \"adid\":\"" + (adid != null ? adid : "") +
                "\", \"devicetype\":\"" + (devicetype != null ? devicetype : "") +
                "\", \"devicemodel\":\"" + (devicemodel != null ? devicemodel : "") +
                "\", \"telco\":\"" + (telco != null ? telco : "") +
                "\", \"appmode\":\"" + (appmode != null ? appmode : "") +
                "\", \"freezone\":" + freezone +
                ", \"domain\":\"" + (domain != null ? domain : "") +
                "\", \"referrer\":\"" + (referrer != null ? referrer : "") +
                "\", \"sn_log\":" + sn_log +
                ", \"sn_articleid\":\"" + (sn_articleid != null ? sn_articleid : "") +
                "\", \"tm_boarding\":\"" + (tm_boarding != null ? tm_boarding : "") +
                "\", \"freezoneid\":\"" + (freezoneid != null ? freezoneid : "") +
                "\", \"adimpression\":" + adimpression +
                ", \"adimpressioncount\":" + adimpressioncount +
                ", \"freezonemode\":\"" + (freezonemode != null ? freezonemode : "") +
                "\", \"logtype\":\"" + (logtype != null ? logtype : "") +
                "\", \"adtype\":\"" + (adtype != null ? adtype : "") +
                "\", \"duration\":" + duration + "}";
    }

    @Override
    public void writeToParcel(Parcel pc, int flags) {
        // The writes follow a fixed order that readFromParcel must mirror. Strings use
        // writeString, age, adimpressioncount and duration use writeInt, and each Boolean is
        // written as one byte.
        pc.writeString(version);
        pc.writeString(requesttime);
        pc.writeString(platform);
        pc.writeString(playertype);
        pc.writeString(uuid);
        pc.writeString(un);
        pc.writeString(tid);
        pc.writeString(useragent);
        pc.writeString(productcode);
        pc.writeInt(age);
        pc.writeString(gender);
        pc.writeString(ip);
        pc.writeString(os);
        pc.writeString(servicecategory);
        pc.writeString(cpid);
        pc.writeString(channelid);
        pc.writeString(programid);
        pc.writeString(vodtype);
        pc.writeString(clipid);
        pc.writeString(fullvodtype);
        pc.writeString(mode);
        pc.writeString(quality);
        pc.writeString(adid);
        pc.writeString(devicetype);
        pc.writeString(devicemodel);
        pc.writeString(telco);
        pc.writeString(appmode);
        // This ternary unboxes freezone, so freezone must be non-null here or the call throws
        // NullPointerException. The same holds for sn_log and adimpression further down.
        pc.writeByte((byte) (freezone ? 1 : 0));
        pc.writeString(domain);
        pc.writeString(referrer);
        pc.writeByte((byte) (sn_log ? 1 : 0));
        pc.writeString(sn_articleid);
        pc.writeString(tm_boarding);
        pc.writeString(freezoneid);
        pc.writeByte((byte) (adimpression ? 1 : 0));
        pc.writeInt(adimpressioncount);
        pc.writeString(freezonemode);
        pc.writeString(logtype);
        pc.writeString(adtype);
        pc.writeInt(duration);
    }

    /**
     * Each read matches the write at the same position. For example, age is the tenth value and is
     * read with readInt right after productcode. Swapping any two reads would put one field's
     * value into another.
     */
    private void readFromParcel(Parcel pc) {
        version = pc.readString();
        requesttime = pc.readString();
        platform = pc.readString();
        playertype = pc.readString();
        uuid = pc.readString();
        un = pc.readString();
        tid = pc.readString();
        useragent = pc.readString();
        productcode = pc.readString();
        age = pc.readInt();
        gender = pc.readString();
        ip = pc.readString();
        os = pc.readString();
        servicecategory = pc.readString();
        cpid = pc.readString();
        channelid = pc.readString();
        programid = pc.readString();
        vodtype = pc.readString();
        clipid = pc.readString();
        fullvodtype = pc.readString();
        mode = pc.readString();
        quality = pc.readString();
        adid = pc.readString();
        devicetype = pc.readString();
        devicemodel = pc.readString();
        telco = pc.readString();
        appmode = pc.readString();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        freezone = (pc.readByte() != 0);
        domain = pc.readString();
        referrer = pc.readString();
        sn_log = (pc.readByte() != 0);
        sn_articleid = pc.readString();
        tm_boarding = pc.readString();
        freezoneid = pc.readString();
        adimpression = (pc.readByte() != 0);
        adimpressioncount = pc.readInt();
        freezonemode = pc.readString();
        logtype = pc.readString();
        adtype = pc.readString();
        duration = pc.readInt();
    }

    /**
     * Android uses CREATOR to rebuild the object from a Parcel; newArray is used when a typed
     * array is read.
     */
    @SuppressWarnings({"RedundantSuppression", "unused"})
    public static final Parcelable.Creator<AVTypeRecommendLog> CREATOR =
            new Parcelable.Creator<>() {

                @Override
                public AVTypeRecommendLog createFromParcel(Parcel pc) {
                    return new AVTypeRecommendLog(pc);
                }

                @Override
                public AVTypeRecommendLog[] newArray(int size) {
                    return new AVTypeRecommendLog[size];
                }
            };
}
