/*
 * Carries a mission's result through an Intent as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so a field added, removed or moved in one
 * must be changed the same way in the other, or every later value is read from the wrong place.
 * CREATOR lets the platform rebuild the object on the receiving side.
 */
package df;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.luvstar.data.LuvStarCompletion;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMission;

/**
 * What a finished mission hands to the result screen ("extra_mission_view_parameters"): the
 * mission, the uploaded photo (imageUrl), the page to share (successUrl) and where it was taken.
 */
public class MissionViewParameters implements Parcelable {

    public String type;
    public LuvStarMission mission;
    public LuvStarCompletion completion;
    public Location location;
    public String imageUrl;
    public String successUrl;
    public boolean skipAchievement;
    public Bundle extra;

    public MissionViewParameters() {
    }

    /**
     * Reads in the same order as writeToParcel: type, mission, completion, location, imageUrl,
     * successUrl, skipAchievement, extra.
     */
    public MissionViewParameters(Parcel in) {
        type = in.readString();
        mission = in.readParcelable(LuvStarMission.class.getClassLoader());
        completion = in.readParcelable(LuvStarCompletion.class.getClassLoader());
        location = in.readParcelable(Location.class.getClassLoader());
        imageUrl = in.readString();
        successUrl = in.readString();
        // The flag travels as an int, 1 for true and 0 for false; any non-zero value reads back as
        // true.
        skipAchievement = in.readInt() != 0;
        extra = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeParcelable(mission, flags);
        dest.writeParcelable(completion, flags);
        dest.writeParcelable(location, flags);
        dest.writeString(imageUrl);
        dest.writeString(successUrl);
        // Written as an int to match the readInt in the Parcel constructor.
        dest.writeInt(skipAchievement ? 1 : 0);
        dest.writeBundle(extra);
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the parcelled contents.
        return 0;
    }

    /**
     * Parcel looks up this static CREATOR field to rebuild instances; newArray only allocates an
     * empty array of the asked size.
     */
    public static final Creator<MissionViewParameters> CREATOR = new Creator<MissionViewParameters>() {
        @Override
        public MissionViewParameters createFromParcel(Parcel in) {
            return new MissionViewParameters(in);
        }

        @Override
        public MissionViewParameters[] newArray(int size) {
            return new MissionViewParameters[size];
        }
    };
}
