/*
 * Holds one resource entry made only of strings, including times and URLs, and carries it through
 * a Parcel. writeToParcel writes every field in declaration order, and readFromParcel reads them
 * back in the same order. A new field therefore has to be added at the same position in both.
 * Times such as begin_time and expired_time stay as raw strings; nothing here parses or compares
 * them.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * 러브스타 리소스 정보
 */
public class LuvStarResource implements Cloneable, Parcelable {

    @JsonRequired
    public String id;
    @JsonRequired
    public String type;
    @JsonRequired
    public String title;
    @JsonRequired
    public String description;
    @JsonRequired
    public String program_id;
    @JsonRequired
    public String begin_time;
    @JsonRequired
    public String expired_time;
    @JsonRequired
    public String icon_url;
    @JsonRequired
    public String background_url;
    @JsonRequired
    public String link_url;
    @JsonRequired
    public String image_url;

    public LuvStarResource() { }

    /**
     * Used by CREATOR to rebuild an instance from a parcel written by writeToParcel.
     */
    public LuvStarResource(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public LuvStarResource clone() {
        try {
            // All fields are immutable Strings, so the shallow copy shares nothing that can change
            // under it.
            return (LuvStarResource)super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.error(e);
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return new StringBuffer("{")
                .append("id='").append(id).append('\'')
                .append(", type='").append(type).append('\'')
                .append(", title='").append(title).append('\'')
                .append(", description='").append(description).append('\'')
                .append(", program_id='").append(program_id).append('\'')
                .append(", begin_time='").append(begin_time).append('\'')
                .append(", expired_time='").append(expired_time).append('\'')
                .append(", icon_url='").append(icon_url).append('\'')
                .append(", background_url='").append(background_url).append('\'')
                .append(", link_url='").append(link_url).append('\'')
                .append(", image_url='").append(image_url).append('\'')
                .append('}')
                .toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every value is a string, so a mistake in order raises no error. For example, if
        // readFromParcel swapped the begin_time and expired_time reads, a resource would come back
        // with its start and end times exchanged.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(program_id);
        dest.writeString(begin_time);
        dest.writeString(expired_time);
        dest.writeString(icon_url);
        dest.writeString(background_url);
        dest.writeString(link_url);
        dest.writeString(image_url);
    }

    /**
     * Mirrors writeToParcel field for field, from id through image_url.
     */
    private void readFromParcel(Parcel src) {
        id = src.readString();
        type = src.readString();
        title = src.readString();
        description = src.readString();
        program_id = src.readString();
        begin_time = src.readString();
        expired_time = src.readString();
        icon_url = src.readString();
        background_url = src.readString();
        link_url = src.readString();
        image_url = src.readString();
    }

    public static final Creator<LuvStarResource> CREATOR = new Creator<LuvStarResource>() {
        @Override
        public LuvStarResource createFromParcel(Parcel in) {
            return new LuvStarResource(in);
        }

        @Override
        public LuvStarResource[] newArray(int size) {
            return new LuvStarResource[size];
        }
    };
}
