/*
 * Describes one media entry: ids, title, play time, dates, synopsis, keywords, rights fields and
 * four nested objects (MediaProgram, MediaContent, MediaThumb, MediaResource). It moves between
 * components through Parcel, with the nested objects written by writeParcelable and read back with
 * their own class loaders. Entries can be sorted by program title through compareTo.
 * MediaListWrapper extends this class and makes its own copies of the nested objects, which
 * clone() here does not do.
 */
package kr.co.raltalin.videoplayer.network.datatype.my.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import logging.Logger;

import java.util.ArrayList;

public class MediaList implements Parcelable, Cloneable, Comparable<MediaList> {

    // 실제 mediaid 같은 애들이 존재하는 곳
                                            // 참고 타입(javascript타입)
    public String                   mediaid;            // string
    public String                   channelid;          // string
    public MediaProgram             program;            // object
    public String                   title;              // string
    public long                     playtime;           // number
    public MediaContent             content;            // object
    public String                   broaddate;          // string
    public String                   synopsis;           // string 줄거리
    public MediaThumb               thumb;              // object
    public ArrayList<String>        searchkeyword;      // array 검색어
    public String                   regdatetime;        // string
    public MediaResource            resource;           // object
    public boolean                  free;               // boolean
    public String                   timeleft;           // string
    public String                   right;              // string
    public String                   mediaresource;      // string
    public int                      targetage;          // number

    /* Constructor */
    public MediaList() {}

    /**
     * Reads the seventeen fields in the same order writeToParcel writes them; the boolean free
     * comes back from a single byte, where any non-zero value means true.
     */
    public MediaList(Parcel in) {
        mediaid = in.readString();
        channelid = in.readString();
        program = in.readParcelable(MediaProgram.class.getClassLoader());
        title = in.readString();
        playtime = in.readLong();
        content = in.readParcelable(MediaContent.class.getClassLoader());
        broaddate = in.readString();
        synopsis = in.readString();
        thumb = in.readParcelable(MediaThumb.class.getClassLoader());
        searchkeyword = in.createStringArrayList();
        regdatetime = in.readString();
        resource = in.readParcelable(MediaResource.class.getClassLoader());
        free = in.readByte() != 0;
        timeleft = in.readString();
        right = in.readString();
        mediaresource = in.readString();
        targetage = in.readInt();
    }

    /**
     * Shallow copy: program, content, thumb, resource and the searchkeyword list are the same
     * objects in the copy and the original; if cloning fails, the exception is logged and null is
     * returned.
     */
    @Override
    public MediaList clone() {
        try {
            return (MediaList) super.clone();
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Orders entries by program.programtitle using String.compareTo, which is case-sensitive. An
     * entry whose program is null or whose title is null or empty sorts before one with a title,
     * two such entries compare equal, and a null argument counts as having no title. Example:
     * titles "A" against "B" give a negative result, an untitled entry against "A" gives -1, and
     * "A" against an untitled entry gives 1.
     */
    @Override
    public int compareTo(MediaList another) {
        if (program == null || TextUtils.isEmpty(program.programtitle)) {
            if (another == null ||
                    another.program == null || TextUtils.isEmpty(another.program.programtitle)) {
                // X, X
                return 0;
            } else {
                // Only this side lacks a title, so it sorts first.
                return -1;
            }
        } else {
            // O, X
            if (another == null ||
                    another.program == null || TextUtils.isEmpty(another.program.programtitle)) {
                return 1;
            }

            // Both titles are known to be non-empty at this point, so neither side can be null
            // here.
            return program.programtitle.compareTo(another.program.programtitle);
        }
    }

    @Override
    public String toString() {
        return "{" +
                "mediaid='" + mediaid + '\'' +
                ", channelid='" + channelid + '\'' +
                ", program=" + program +
                ", title='" + title + '\'' +
                ", playtime=" + playtime +
                ", content=" + content +
                ", broaddate='" + broaddate + '\'' +
                ", synopsis='" + synopsis + '\'' +
                ", thumb=" + thumb +
                ", searchkeyword=" + searchkeyword +
                ", regdatetime='" + regdatetime + '\'' +
                ", resource=" + resource +
                ", free=" + free +
                ", timeleft='" + timeleft + '\'' +
                ", right='" + right + '\'' +
                ", mediaresource='" + mediaresource + '\'' +
                ", targetage=" + targetage +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must stay in step with the Parcel constructor; free is written as byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaid);
        dest.writeString(channelid);
        dest.writeParcelable(program, flags);
        dest.writeString(title);
        dest.writeLong(playtime);
        dest.writeParcelable(content, flags);
        dest.writeString(broaddate);
        dest.writeString(synopsis);
        dest.writeParcelable(thumb, flags);
        dest.writeStringList(searchkeyword);
        dest.writeString(regdatetime);
        dest.writeParcelable(resource, flags);
        dest.writeByte((byte) (free ? 1 : 0));
        dest.writeString(timeleft);
        dest.writeString(right);
        dest.writeString(mediaresource);
        dest.writeInt(targetage);
    }

    public static final Creator<MediaList> CREATOR = new Creator<MediaList>() {
        @Override
        public MediaList createFromParcel(Parcel in) {
            return new MediaList(in);
        }

        @Override
        public MediaList[] newArray(int size) {
            return new MediaList[size];
        }
    };
}
