/*
 * Holds the details of the open mission: a type, title, event id, expiry time as a string, a
 * freezone flag and a LuvStarCoordinate. Jackson fills it from the JSON keys in each
 * @JsonProperty, and Android carries it through parcels. readFromParcel and writeToParcel follow
 * one order: two strings, the coordinate, two more strings, then the flag as a byte.
 * LuvStarMissionList holds one of these as mission_information.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import logging.Logger;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * Class : LuvStarMissionInformation
 * Comments : 루브스타 미션 정보 데이터 클래스
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LuvStarMissionInformation implements Cloneable, Parcelable {

    @JsonRequired @JsonProperty("type")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String type;                    /** 미션 유형 */

    @JsonRequired @JsonProperty("title")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String title;                   /** 미션 타이틀 */

    @JsonRequired @JsonProperty("coordinates")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public LuvStarCoordinate coordinates;  /** 미션 좌표 */

    @JsonRequired @JsonProperty("event_id")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String event_id;                /** 미션 이벤트 아이디 */

    /**
     * Kept as the raw JSON string; this class does no parsing or time zone handling.
     */
    @JsonRequired @JsonProperty("expired_time")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String expired_time;            /** 미션 만료 시간 */

    /**
     * A primitive, so JSON without this key leaves it false; in a parcel it is the last value, a
     * single byte.
     */
    @JsonRequired @JsonProperty("freezone")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public boolean freezone;


    /**
     * LuvStarMissionInformation
     * @constructor
     */
    public LuvStarMissionInformation() {
    }


    /**
     * LuvStarMissionInformation
     * @param source 부모객체로 부터 넘겨받은 값
     * @constructor
     */
    public LuvStarMissionInformation(Parcel source) {
        // Delegates to readFromParcel; CREATOR calls this for readParcelable in
        // LuvStarMissionList.
        readFromParcel(source);
    }


    @Override
    public LuvStarMissionInformation clone() {
        // Shallow copy: the coordinates object is shared, the strings are immutable, and freezone
        // is copied by value.
        LuvStarMissionInformation clone = null;
        try {
            clone = (LuvStarMissionInformation) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.log(e);
        }
        return clone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readFromParcel
     * @param source 부모객체로 부터 넘겨받은 값
     */
    private void readFromParcel(Parcel source) {
        type = source.readString();
        title = source.readString();
        // The coordinate is read third, between title and event_id, to match the write side; a
        // null coordinate written earlier is read back as null.
        coordinates = source.readParcelable(LuvStarCoordinate.class.getClassLoader());
        event_id = source.readString();
        expired_time = source.readString();
        freezone = source.readByte() != 0; //freezone(boolean) == 0(false) or 1(true)
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(title);
        dest.writeParcelable(coordinates, flags);
        dest.writeString(event_id);
        dest.writeString(expired_time);
        // true becomes byte 1 and false becomes 0, and the read side turns any non-zero byte back
        // into true.
        dest.writeByte((byte) (freezone ? 1 : 0));
    }

    public static final Creator<LuvStarMissionInformation> CREATOR = new Creator<LuvStarMissionInformation>() {
        @Override
        public LuvStarMissionInformation createFromParcel(Parcel source) {
            return new LuvStarMissionInformation(source);
        }

        @Override
        public LuvStarMissionInformation[] newArray(int size) {
            return new LuvStarMissionInformation[size];
        }
    };

    @Override
    public String toString() {
        // Example: type "a", title "b", no coordinates, event_id "c", expired_time "d" and
        // freezone false give {type='a', title='b', coordinates=null, event_id='c',
        // expired_time='d', freezone=false}.
        return "{" +
                "type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", coordinates=" + coordinates +
                ", event_id='" + event_id + '\'' +
                ", expired_time='" + expired_time + '\'' +
                ", freezone=" + freezone +
                '}';
    }
}
