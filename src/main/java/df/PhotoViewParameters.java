/*
 * Carries one album photo to the result screen as a Parcelable. The field is named mission but
 * holds a LuvStarPhoto. The Parcel constructor and writeToParcel handle that one value, and
 * CREATOR rebuilds the object.
 */
package df;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.luvstar.data.LuvStarPhoto;

/**
 * A photo of the album opened in the result screen ("extra_photo_view_parameters").
 */
public class PhotoViewParameters implements Parcelable {

    public LuvStarPhoto mission;

    public PhotoViewParameters() {
    }

    public PhotoViewParameters(Parcel in) {
        // Reads back the single value writeToParcel writes; any new field needs matching read and
        // write calls in the same order.
        mission = in.readParcelable(LuvStarPhoto.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mission, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds this static CREATOR to rebuild the object on the receiving side.
     */
    public static final Creator<PhotoViewParameters> CREATOR = new Creator<PhotoViewParameters>() {
        @Override
        public PhotoViewParameters createFromParcel(Parcel in) {
            return new PhotoViewParameters(in);
        }

        @Override
        public PhotoViewParameters[] newArray(int size) {
            return new PhotoViewParameters[size];
        }
    };
}
