/*
 * Carries mission, location, timing, photo and frame data between the luvstar screens as one
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, and CREATOR calls that constructor when Android rebuilds the object from a parcel.
 */
package df;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.luvstar.data.LuvStarCompletion;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarFrameList;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMission;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMissionInformation;

/**
 * What the mission screens hand on to the camera, filter and frame screens
 * ("extra_camera_intent_parameters"). selectedIndex -1 means the chosen mission is not yet at
 * the front of missions.
 */
public class CameraParams implements Parcelable {

    /**
     * remainTime and serverTimeGap are 0 and the object fields null after the no-argument
     * constructor.
     */
    public long remainTime;
    public long serverTimeGap;
    public Location location;
    public LuvStarMissionInformation missionInformation;
    public LuvStarCompletion completion;
    public LuvStarMission mission;
    public ArrayList<LuvStarMission> missions;
    public int selectedIndex;
    public String imagePath;
    public Bitmap photo;
    public LuvStarFrameList frameList;
    public String frameResult;
    public Bundle extra;

    public CameraParams() {
    }

    /**
     * Order must match writeToParcel field for field; a new field needs its read and write at the
     * same position in both, or every later field is read from the wrong bytes.
     */
    public CameraParams(Parcel in) {
        remainTime = in.readLong();
        serverTimeGap = in.readLong();
        location = in.readParcelable(Location.class.getClassLoader());
        missionInformation = in.readParcelable(LuvStarMissionInformation.class.getClassLoader());
        completion = in.readParcelable(LuvStarCompletion.class.getClassLoader());
        mission = in.readParcelable(LuvStarMission.class.getClassLoader());
        // Matches writeTypedList; a null list written there comes back null here.
        missions = in.createTypedArrayList(LuvStarMission.CREATOR);
        selectedIndex = in.readInt();
        imagePath = in.readString();
        // Bitmap is Parcelable, so the photo's pixels travel inside the parcel itself.
        photo = in.readParcelable(Bitmap.class.getClassLoader());
        frameList = in.readParcelable(LuvStarFrameList.class.getClassLoader());
        frameResult = in.readString();
        // Uses this class's loader for the bundle's contents; a null extra written by writeBundle
        // reads back as null.
        extra = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(remainTime);
        dest.writeLong(serverTimeGap);
        dest.writeParcelable(location, flags);
        dest.writeParcelable(missionInformation, flags);
        dest.writeParcelable(completion, flags);
        dest.writeParcelable(mission, flags);
        dest.writeTypedList(missions);
        dest.writeInt(selectedIndex);
        dest.writeString(imagePath);
        dest.writeParcelable(photo, flags);
        dest.writeParcelable(frameList, flags);
        dest.writeString(frameResult);
        dest.writeBundle(extra);
    }

    @Override
    public int describeContents() {
        // 0: none of the contents are file descriptors.
        return 0;
    }

    /**
     * Android finds this field by its name; newArray returns an array of nulls of the given size.
     */
    public static final Creator<CameraParams> CREATOR = new Creator<CameraParams>() {
        @Override
        public CameraParams createFromParcel(Parcel in) {
            return new CameraParams(in);
        }

        @Override
        public CameraParams[] newArray(int size) {
            return new CameraParams[size];
        }
    };
}
