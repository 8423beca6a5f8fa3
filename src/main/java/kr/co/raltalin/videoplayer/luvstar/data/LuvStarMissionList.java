/*
 * Wraps a mission list response: the total count, server time, wait time, the open mission's
 * LuvStarMissionInformation, a LuvStarCompletion and the list of LuvStarMission entries. Jackson
 * fills it from the JSON keys in each @JsonProperty and skips unknown keys, and Android passes it
 * between components through the Parcelable methods. writeToParcel and readFromParcel keep one
 * order: count, server_time, mission_wait_time, the two nested objects, then the typed mission
 * list. clone copies field values only, so the nested objects and the list are shared.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import logging.Logger;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * Class : LuvStarMissionList
 * Comments : 루브스타 미션 리스트 데이터 클래스
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LuvStarMissionList implements Cloneable, Parcelable {

    /**
     * Starts at -1, so an instance made with the no-arg constructor and not filled from JSON
     * containing this key, or from a parcel, reports -1 rather than 0.
     */
    @JsonRequired @JsonProperty("count")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public int count = -1;                                      /** 전체 개수 */

    @JsonRequired @JsonProperty("server_time")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String server_time;                                  /** 서버 현재 시간 */

    /**
     * A primitive int, so a JSON body without this key leaves it at 0.
     */
    @JsonRequired @JsonProperty("mission_wait_time")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public int mission_wait_time;                               /** 미션 대기 시간 */

    @JsonRequired @JsonProperty("mission_information")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public LuvStarMissionInformation mission_information;       /** 공개 미션 정보 */

    @JsonRequired @JsonProperty("completion")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public LuvStarCompletion completion;                        /** 수행 미션 current 미션 참여 포인트 */

    /**
     * Each element is written and read through LuvStarMission's own parcel methods, and a null
     * list stays null across a parcel.
     */
    @JsonRequired @JsonProperty("missions")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public ArrayList<LuvStarMission> missions;                  /** 참여가능 미션 정보 */


    /**
     * LuvStarMissionList
     * @constructor
     */
    public LuvStarMissionList() {
    }


    /**
     * LuvStarMissionList
     * @param source 부모객체로 부터 넘겨받은 값
     * @constructor
     */
    public LuvStarMissionList(Parcel source) {
        // Expects a parcel written by writeToParcel, positioned at this object's start.
        readFromParcel(source);
    }


    @Override
    public LuvStarMissionList clone() {
        LuvStarMissionList clone = null;
        try {
            clone = (LuvStarMissionList) super.clone();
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
        count = source.readInt();
        server_time = source.readString();
        mission_wait_time = source.readInt();
        mission_information = source.readParcelable(LuvStarMissionInformation.class.getClassLoader());
        // The loader passed in is LuvStarMissionInformation's; readParcelable uses it to resolve
        // the class name that writeParcelable stored for completion.
        completion = source.readParcelable(LuvStarMissionInformation.class.getClassLoader());
        // Read last because writeTypedList is the last write; an empty list comes back as a new
        // empty ArrayList, and null comes back as null.
        missions = source.createTypedArrayList(LuvStarMission.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeString(server_time);
        dest.writeInt(mission_wait_time);
        dest.writeParcelable(mission_information, flags);
        dest.writeParcelable(completion, flags);
        // writeTypedList stores the size and then each element without a class name, which is why
        // the reader needs LuvStarMission.CREATOR.
        dest.writeTypedList(missions);
    }

    public static final Creator<LuvStarMissionList> CREATOR = new Creator<LuvStarMissionList>() {
        @Override
        public LuvStarMissionList createFromParcel(Parcel source) {
            return new LuvStarMissionList(source);
        }

        @Override
        public LuvStarMissionList[] newArray(int size) {
            return new LuvStarMissionList[size];
        }
    };

    @Override
    public String toString() {
        // Example: a fresh instance prints {count=-1, server_time='null', mission_wait_time=0,
        // mission_information=null, missions=null}; completion is not included in this string.
        return "{" +
                "count=" + count +
                ", server_time='" + server_time + '\'' +
                ", mission_wait_time=" + mission_wait_time +
                ", mission_information=" + mission_information +
                ", missions=" + missions +
                '}';
    }

}
