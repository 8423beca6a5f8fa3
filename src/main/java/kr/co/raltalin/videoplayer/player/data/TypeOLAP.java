/*
 * Request record built by the page constants, factory, constructors and clone, and passed between
 * Android components through Parcel. The default constructor fills fixed values, and newData or
 * the four-argument constructor then sets page, clip ids and timestamp. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order, because a Parcel is read
 * back by position. CREATOR is the entry point Android uses to rebuild instances from a Parcel.
 */
package kr.co.raltalin.videoplayer.player.data;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger2;

public class TypeOLAP implements Parcelable, Cloneable {
    public static final String TYPE_TARGET_CLIP = "TYPE_TARGET_CLIP";
    public static final String TYPE_CLIPS       = "TYPE_CLIPS";

    /**
     * These are the two page values noted on the page field below.
     */
    public static final String PAGE_HOME        = "CP_HOME";
    public static final String PAGE_END         = "CLIP_END";

    public String version;
    public String requesttime;
    public String media;
    public String site;             //사이트코드
    public String page;             //CP_HOME, CLIP_END

    public String layout;

    public String cpid;             //C1
    public String channelid;
    public String section;
    public String brand;
    public String programid;
    public String clipid;
    public String targetclipid;
    public String recomedia;        //SMR
    public String device;           //MO

    public long timestamp;

    /**
     * layout starts as L1 and timestamp as 0. The Parcel constructor does not call this one, so
     * these defaults apply only to objects built in code.
     */
    public TypeOLAP() {
        // 기본 설정
        version = "1.0";
        requesttime = "";
        media = "SMR_MEMBERS";
        site = "SMRINSBS";
        page = "";
        layout = "L1";
        /**
         * #3. 서로 다른 공급원
         */
        cpid = "C1";
        channelid = "";
        section = "";
        brand = "";
        programid = "";
        clipid = "";
        targetclipid = "";
        recomedia = "SMR";
        device = "MO";
        timestamp = 0;
    }

    /**
     * Passes all four arguments straight to the four-argument constructor.
     */
    public static TypeOLAP newData(String page, String clipid, String targetclipid, long timestamp) {
        return new TypeOLAP(page, clipid, targetclipid, timestamp);
    }

    /**
     * The argument must be non-null, since clone is called on it directly. The result is null if
     * cloning fails.
     */
    public static TypeOLAP cloneData(TypeOLAP typeSmr) {
        return typeSmr.clone();
    }

    /**
     * clipid and targetclipid are normalized from null to "", but page is stored as given and may
     * stay null.
     */
    public TypeOLAP(final String page, final String clipid, final String targetclipid, final long timestamp) {
        this();
        this.page = page;
        this.clipid = clipid == null ? "" : clipid;
        this.targetclipid = targetclipid == null ? "" : targetclipid;
        this.timestamp = timestamp;
    }

    /**
     * Every field is a String or a long, so this shallow copy is fully independent of the
     * original. A failure is logged and returns null.
     */
    @Override
    public TypeOLAP clone() {
        try {
            return (TypeOLAP) super.clone();
        } catch (Exception e) {
            Logger2.logException(e);
            return null;
        }
    }

    /**
     * Returning 0 tells Android the Parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "{version='" + version + '\'' + ", requesttime='" + requesttime + '\'' + ", media='" + media + '\'' + ", site='" + site + '\'' + ", page='" + page + '\'' + ", layout='" + layout + '\'' + ", cpid='" + cpid + '\'' + ", channelid='" + channelid + '\'' + ", section='"
                + section + '\'' + ", brand='" + brand + '\'' + ", programid='" + programid + '\'' + ", clipid='" + clipid + '\'' + ", targetclipid='" + targetclipid + '\'' + ", recomedia='" + recomedia + '\'' + ", device='" + device + '\'' + ", timestamp=" + timestamp + '}';
    }

    /**
     * The order of these writes, fifteen strings and then the long, must match the reads in
     * TypeOLAP(Parcel) one for one. Otherwise the values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(requesttime);
        dest.writeString(media);
        dest.writeString(site);
        dest.writeString(page);
        dest.writeString(layout);
        dest.writeString(cpid);
        dest.writeString(channelid);
        dest.writeString(section);
        dest.writeString(brand);
        dest.writeString(programid);
        dest.writeString(clipid);
        dest.writeString(targetclipid);
        dest.writeString(recomedia);
        dest.writeString(device);
        dest.writeLong(timestamp);
    }

    /**
     * Every field is read from the Parcel, including null strings, and none of the defaults from
     * the no-argument constructor are applied.
     */
    public TypeOLAP(Parcel in) {
        this.version = in.readString();
        this.requesttime = in.readString();
        this.media = in.readString();
        this.site = in.readString();
        this.page = in.readString();
        this.layout = in.readString();
        this.cpid = in.readString();
        this.channelid = in.readString();
        this.section = in.readString();
        this.brand = in.readString();
        this.programid = in.readString();
        this.clipid = in.readString();
        this.targetclipid = in.readString();
        this.recomedia = in.readString();
        this.device = in.readString();
        this.timestamp = in.readLong();
    }

    /**
     * Android looks up this static field by name when it unparcels the class. newArray only
     * allocates an array whose slots are all null.
     */
    public static final Parcelable.Creator<TypeOLAP> CREATOR = new Parcelable.Creator<TypeOLAP>() {
        @Override
        public TypeOLAP createFromParcel(Parcel p) {
            return new TypeOLAP(p);
        }

        @Override
        public TypeOLAP[] newArray(int size) {
            return new TypeOLAP[size];
        }
    };
}
