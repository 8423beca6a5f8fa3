/*
 * Represents one mission with an id, a service flag and nested person, program, image and
 * achievement objects; Jackson fills it from JSON, and Android passes it through parcels.
 * readFromParcel and writeToParcel share one fixed order: id, then service as a byte, then the
 * four nested objects. Each nested object is written with its class name, so readParcelable can
 * find its CREATOR through that class's loader. LuvStarMissionList carries a list of these and
 * unparcels them through CREATOR.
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
 * Class : LuvStarMission
 * Comments : 루브스타 미션 데이터 클래스
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LuvStarMission implements Cloneable, Parcelable {

    /**
     * Mapped from the JSON key "_id", not "id", so here the field name and the key differ.
     */
    @JsonRequired @JsonProperty("_id")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String id;                       /** 미션 아이디 */

    /**
     * A primitive boolean, so JSON that lacks this key leaves it false.
     */
    @JsonRequired @JsonProperty("service")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public boolean service;                 /** 참여 미션 노출 여부 */

    /**
     * The nested types must implement Parcelable, as writeParcelable requires. Any of them may be
     * null, and a null is written and read back as null.
     */
    @JsonRequired @JsonProperty("person")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public LuvStarPerson person;            /** 배우 정보 */

    @JsonRequired @JsonProperty("program")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public LuvStarProgram program;          /** 프로그램 정보 */

    @JsonRequired @JsonProperty("images")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public LuvStarImage images;             /** 이미지 파일 */

    @JsonRequired @JsonProperty("achievement")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public LuvStarAchievement achievement;  /** 달성률 */


    /**
     * LuvStarMission
     * @constructor
     */
    public LuvStarMission() {
    }


    /**
     * LuvStarMission
     * @param source 부모객체로 부터 넘겨받은 값
     * @constructor
     */
    public LuvStarMission(Parcel source) {
        // Expects a parcel positioned at the start of data written by writeToParcel.
        readFromParcel(source);
    }


    @Override
    public LuvStarMission clone() {
        // Shallow copy: person, program, images and achievement are shared between the clone and
        // the original.
        LuvStarMission clone = null;
        try {
            clone = (LuvStarMission) super.clone();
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
        id = source.readString();
        // Any non-zero byte counts as true, while writeToParcel writes only 0 or 1.
        service = source.readByte() != 0; //service(boolean) == 0(false) or 1(true)
        person = source.readParcelable(LuvStarPerson.class.getClassLoader());
        program = source.readParcelable(LuvStarProgram.class.getClassLoader());
        images = source.readParcelable(LuvStarImage.class.getClassLoader());
        // Each nested read consumes exactly what the matching writeParcelable wrote, so a nested
        // class whose read and write disagree shifts every field read after it.
        achievement = source.readParcelable(LuvStarAchievement.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeByte((byte) (service ? 1 : 0));
        dest.writeParcelable(person, flags);
        dest.writeParcelable(program, flags);
        dest.writeParcelable(images, flags);
        dest.writeParcelable(achievement, flags);
    }

    public static final Creator<LuvStarMission> CREATOR = new Creator<LuvStarMission>() {
        @Override
        public LuvStarMission createFromParcel(Parcel source) {
            return new LuvStarMission(source);
        }

        @Override
        public LuvStarMission[] newArray(int size) {
            return new LuvStarMission[size];
        }
    };

    @Override
    public String toString() {
        // Nested objects print through their own toString, or as null when absent, so images
        // appears as its {thumbnail_url=...} block inside this string.
        return "{" +
                "id='" + id + '\'' +
                ", service=" + service +
                ", person=" + person +
                ", program=" + program +
                ", images=" + images +
                ", achievement=" + achievement +
                '}';
    }
}
