/*
 * Holds the sixteen query fields of one OLAP statistics hit and moves them between Android
 * components as a Parcelable. The no-argument constructor sets fixed defaults, and the
 * four-argument one adds the page, clip IDs and timestamp on top of them. writeToParcel and the
 * Parcel constructor must handle the fields in the same order. clone gives a field-by-field copy
 * so a hit can be reused.
 */
package kr.co.raltalin.videoplayer.network.datatype.smr;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

public class TypeOLAP implements Parcelable, Cloneable {
    public final static String PAGE_HOME = "CP_HOME";
    public final static String PAGE_END = "CLIP_END";
    public final static String TYPE_CLIPS = "TYPE_CLIPS";
    public final static String TYPE_TARGET_CLIP = "TYPE_TARGET_CLIP";
    public String version;
    public String requesttime;
    public String media;
    public String site;
    public String page;
    public String layout;
    public String cpid;
    public String channelid;
    public String section;
    public String brand;
    public String programid;
    public String clipid;
    public String targetclipid;
    public String recomedia;
    public String device;
    public long timestamp;

    /**
     * Delegates to clone, so it needs a non-null src and returns null if cloning fails.
     */
    public static TypeOLAP cloneData(TypeOLAP src) {
        return src.clone();
    }

    public static TypeOLAP newData(String pageType, String clipId, String targetClipId, long timestamp) {
        return new TypeOLAP(pageType, clipId, targetClipId, timestamp);
    }

    public static final Creator<TypeOLAP> CREATOR = new Creator<TypeOLAP>() {
        @Override
        public TypeOLAP createFromParcel(Parcel src) {
            return new TypeOLAP(src);
        }

        @Override
        public TypeOLAP[] newArray(int size) {
            return new TypeOLAP[size];
        }
    };

    /**
     * Sets fixed identifiers for version, media, site, layout, cpid, recomedia and device, and
     * empty strings for the rest. timestamp starts at 0, which OLAPController.request rejects
     * until a positive value is set.
     */
    public TypeOLAP() {
        version = "1.0";
        requesttime = "";
        media = "SMR_MEMBERS";
        site = "SMRINSBS";
        page = "";
        layout = "L1";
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
     * Reads in exactly the order writeToParcel writes, fifteen strings then one long; a field
     * added on one side must go in at the same position on the other.
     */
    public TypeOLAP(Parcel src) {
        version = src.readString();
        requesttime = src.readString();
        media = src.readString();
        site = src.readString();
        page = src.readString();
        layout = src.readString();
        cpid = src.readString();
        channelid = src.readString();
        section = src.readString();
        brand = src.readString();
        programid = src.readString();
        clipid = src.readString();
        targetclipid = src.readString();
        recomedia = src.readString();
        device = src.readString();
        timestamp = src.readLong();
    }

    /**
     * Null clip IDs become "" so that OLAPController's emptiness checks see one consistent value;
     * pageType is stored as given.
     */
    public TypeOLAP(String pageType, String clipId, String targetClipId, long timestamp) {
        this();

        page = pageType;
        clipid = clipId == null ? "" : clipId;
        targetclipid = targetClipId == null ? "" : targetClipId;
        this.timestamp = timestamp;
    }

    @Override
    public TypeOLAP clone() {
        TypeOLAP dest = null;

        try {
            // Object.clone copies field references; the fields are Strings and a long, so the copy
            // shares no mutable state. A failure is logged and null is returned.
            dest = (TypeOLAP) super.clone();
        } catch (Exception e) {
            Logger.error(e);
        }

        return dest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "{" + "version='" + version + '\'' + ", requesttime='" + requesttime + '\'' + ", media='" + media + '\'' + ", site='" + site + '\'' + ", page='" + page + '\'' + ", layout='" + layout + '\'' + ", cpid='" + cpid + '\'' + ", channelid='" + channelid + '\'' + ", section='" + section + '\'' + ", brand='" + brand + '\'' + ", programid='" + programid + '\'' + ", clipid='" + clipid + '\'' + ", targetclipid='" + targetclipid + '\'' + ", recomedia='" + recomedia + '\'' + ", device='" + device + '\'' + ", timestamp=" + timestamp + '}';
    }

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
}
