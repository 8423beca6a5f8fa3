/*
 * Carries one marketing log record between Android components as a Parcelable and renders it as a
 * JSON-like string through toString. writeToParcel and readFromParcel handle the same fields in
 * the same order, which is the only thing keeping a parcel readable. clone gives a field-by-field
 * copy, so one record can be adjusted and sent again without changing the original.
 */
package kr.co.raltalin.videoplayer.player.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * All fields are public and set directly by callers; there are no setters or checks.
 */
public class AVTypeMarketingLog implements Parcelable, Cloneable {

    /**
     * Like duration, age defaults to -1, and toString prints that -1 as-is when no value is set.
     */
    public int age = -1;
    public String channelid = "";
    public String contentid = "";
    public String cpid = "";
    public String ctype = "";
    public String device = "";
    public int duration = -1;
    public String gender = "";
    public String id = "";
    public String ip = "";
    public boolean login = false;
    public String ltype = "";
    public String model = "";
    /**
     * Defaults to "A", so it is sent with that value unless a caller replaces it.
     */
    public String os = "A";
    public String plink = "";
    public String programid = "";
    public String ptab = "";
    public String section = "";
    public String telco = "";
    public String tid = "";
    public String uuid = "";
    public String version = "";
    public String programname = "";
    public String contentname = "";
    public boolean contentfree = false;
    public boolean tauth = false;
    public String tauthid = "";
    public String appversion = "1.0.0";
    public String un = "";
    public String lparam = "";

    public AVTypeMarketingLog() {
    }

    /**
     * Used only by CREATOR to rebuild an instance from a parcel written by writeToParcel.
     */
    public AVTypeMarketingLog(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads must follow writeToParcel exactly: int, then strings, with booleans taken from single
     * bytes. Moving or inserting one field shifts every later read and corrupts the record.
     */
    private void readFromParcel(Parcel in) {
        age = in.readInt();
        channelid = in.readString();
        contentid = in.readString();
        cpid = in.readString();
        ctype = in.readString();
        device = in.readString();
        duration = in.readInt();
        gender = in.readString();
        id = in.readString();
        ip = in.readString();
        // Booleans travel as one byte, and any non-zero byte reads back as true.
        login = in.readByte() != 0;
        ltype = in.readString();
        model = in.readString();
        os = in.readString();
        plink = in.readString();
        programid = in.readString();
        ptab = in.readString();
        section = in.readString();
        telco = in.readString();
        tid = in.readString();
        uuid = in.readString();
        version = in.readString();
        programname = in.readString();
        contentname = in.readString();
        contentfree = in.readByte() != 0;
        tauth = in.readByte() != 0;
        tauthid = in.readString();
        appversion = in.readString();
        un = in.readString();
        lparam = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to create instances and arrays when unparcelling; it just forwards to the
     * Parcel constructor.
     */
    public static final Creator<AVTypeMarketingLog> CREATOR = new Creator<AVTypeMarketingLog>() {
        @Override
        public AVTypeMarketingLog createFromParcel(Parcel in) {
            return new AVTypeMarketingLog(in);
        }

        @Override
        public AVTypeMarketingLog[] newArray(int size) {
            return new AVTypeMarketingLog[size];
        }
    };

    @Override
    public String toString() {
        // Numbers and booleans are written without quotes and strings inside quotes, with null
        // strings shown as empty. String contents are inserted without escaping.
        return "{\"age\":" + age +
                ", \"channelid\":\"" + (channelid == null ? "" : channelid) + "\"" +
                ", \"contentid\":\"" + (contentid == null ? "" : contentid) + "\"" +
                ", \"cpid\":\"" + (cpid == null ? "" : cpid) + "\"" +
                ", \"ctype\":\"" + (ctype == null ? "" : ctype) + "\"" +
                ", \"device\":\"" + (device == null ? "" : device) + "\"" +
                ", \"duration\":" + duration +
                ", \"gender\":\"" + (gender == null ? "" : gender) + "\"" +
                ", \"id\":\"" + (id == null ? "" : id) + "\"" +
                ", \"ip\":\"" + (ip == null ? "" : ip) + "\"" +
                ", \"login\":" + login +
                ", \"ltype\":\"" + (ltype == null ? "" : ltype) + "\"" +
                ", \"model\":\"" + (model == null ? "" : model) + "\"" +
                ", \"os\":\"" + (os == null ? "" : os) + "\"" +
                ", \"plink\":\"" + (plink == null ? "" : plink) + "\"" +
                ", \"programid\":\"" + (programid == null ? "" : programid) + "\"" +
                ", \"ptab\":\"" + (ptab == null ? "" : ptab) + "\"" +
                ", \"section\":\"" + (section == null ? "" : section) + "\"" +
                ", \"telco\":\"" + (telco == null ? "" : telco) + "\"" +
                ", \"tid\":\"" + (tid == null ? "" : tid) + "\"" +
                ", \"uuid\":\"" + (uuid == null ? "" : uuid) + "\"" +
                ", \"version\":\"" + (version == null ? "" : version) + "\"" +
                ", \"programname\":\"" + (programname == null ? "" : programname) + "\"" +
                ", \"contentname\":\"" + (contentname == null ? "" : contentname) + "\"" +
                ", \"contentfree\":" + contentfree +
                ", \"tauth\":" + tauth +
                ", \"tauthid\":\"" + (tauthid == null ? "" : tauthid) + "\"" +
                ", \"appversion\":\"" + (appversion == null ? "" : appversion) + "\"" +
                ", \"un\":\"" + (un == null ? "" : un) + "\"" +
                ", \"lparam\":\"" + (lparam == null ? "" : lparam) + "\"}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write has a matching read in readFromParcel at the same position, so any change
        // must be made in both methods.
        dest.writeInt(age);
        dest.writeString(channelid);
        dest.writeString(contentid);
        dest.writeString(cpid);
        dest.writeString(ctype);
        dest.writeString(device);
        dest.writeInt(duration);
        dest.writeString(gender);
        dest.writeString(id);
        dest.writeString(ip);
        // login, contentfree and tauth are each written as 1 or 0 to match the byte reads in
        // readFromParcel.
        dest.writeByte((byte) (login ? 1 : 0));
        dest.writeString(ltype);
        dest.writeString(model);
        dest.writeString(os);
        dest.writeString(plink);
        dest.writeString(programid);
        dest.writeString(ptab);
        dest.writeString(section);
        dest.writeString(telco);
        dest.writeString(tid);
        dest.writeString(uuid);
        dest.writeString(version);
        dest.writeString(programname);
        dest.writeString(contentname);
        dest.writeByte((byte) (contentfree ? 1 : 0));
        dest.writeByte((byte) (tauth ? 1 : 0));
        dest.writeString(tauthid);
        dest.writeString(appversion);
        dest.writeString(un);
        dest.writeString(lparam);
    }

    @Override
    public AVTypeMarketingLog clone() {
        // super.clone copies every field value. Because the fields are primitives or Strings,
        // reassigning a field on the copy leaves the original unchanged. If the clone call throws,
        // the exception is swallowed and null is returned, so callers receive null.
        AVTypeMarketingLog log = null;
        try {
            log = (AVTypeMarketingLog) super.clone();
        } catch (Exception e) {
            // Clone Error
        }
        return log;
    }
}
