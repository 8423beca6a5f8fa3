/*
 * Describes one frame entry with an id, a title and a nested LuvStarFrameImage, carried through
 * Android parcels. writeToParcel puts the two strings and then the image, and the Parcel
 * constructor reads them back in that order through readFromParcel. The image is written together
 * with its class name, so that readParcelable can find LuvStarFrameImage.CREATOR. LuvStarFrameList
 * stores these as the elements of its frames list.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * Class : LuvStarFrame
 * Comments : 루브스타 프레임 데이터 클래스
 */
public class LuvStarFrame implements Cloneable, Parcelable {

    @JsonRequired
    public String id;

    @JsonRequired
    public String title;

    @JsonRequired
    public LuvStarFrameImage images;


    /**
     * LuvStarFrame
     * @constructor
     */
    public LuvStarFrame(){ }

    /**
     * LuvStarFrame
     * @param source 부모객체로 부터 넘겨받은 값
     * @constructor
     */
    public LuvStarFrame(Parcel source){
        readFromParcel(source);
    }


    @Override
    public LuvStarFrame clone() {
        // Shallow copy: the clone gets the same images object, so changing the image's fields
        // through one frame shows through the other.
        LuvStarFrame clone = null;
        try {
            clone = (LuvStarFrame) super.clone();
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
        id  = source.readString();
        title = source.readString();
        // Uses LuvStarFrameImage's class loader to resolve the class name written by
        // writeParcelable; a null images value written earlier comes back as null.
        images = source.readParcelable(LuvStarFrameImage.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeParcelable(images, flags);
    }

    public static final Creator<LuvStarFrame> CREATOR = new Creator<LuvStarFrame>() {
        @Override
        public LuvStarFrame createFromParcel(Parcel source) {
            return new LuvStarFrame(source);
        }

        @Override
        public LuvStarFrame[] newArray(int size) {
            return new LuvStarFrame[size];
        }
    };

    @Override
    public String toString() {
        // Example: id "a1", title "t" and images null give {id='a1', title='t', images='null'}; a
        // set image puts its own toString inside the quotes.
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("id='").append(id).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", images='").append(images).append('\'');
        sb.append("}");
        return sb.toString();
    }
}
