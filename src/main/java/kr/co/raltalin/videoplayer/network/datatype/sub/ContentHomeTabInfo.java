/*
 * Describes one tab: three strings read from JSON plus four nested objects for item style,
 * content, log and a list, all bound by Jackson with unknown keys ignored. For Parcel transport
 * the strings go first, and the four nested objects follow through writeParcelable, each with its
 * own class tag; readFromParcel mirrors that order. clone is shallow, so a copy shares the nested
 * objects with its source, and a change made inside content or pickList on one shows on the other.
 */
package kr.co.raltalin.videoplayer.network.datatype.sub;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.PickListSortedModel;
import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;
import kr.co.raltalin.videoplayer.network.datatype.common.GALogInfo;

@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentHomeTabInfo implements Cloneable, Parcelable {

    public static final Creator<ContentHomeTabInfo> CREATOR = new Creator<ContentHomeTabInfo>() {

        @Override
        public ContentHomeTabInfo createFromParcel(Parcel in) {

            return new ContentHomeTabInfo(in);
        }

        @Override
        public ContentHomeTabInfo[] newArray(int size) {

            return new ContentHomeTabInfo[size];
        }
    };
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("name") @JsonRequired String name = null;
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("id") @JsonRequired String id = null;
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("supported_platform") @JsonRequired String supported_platform = null;
    /**
     * The nested fields default to null and stay null when the JSON lacks their key.
     */
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("item_style") @JsonRequired ContentHomeItemStyleParcel item_style = null;
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("content") @JsonRequired SubHomeContentInfo content = null;
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("log") @JsonRequired GALogInfo log = null;
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("list") @JsonRequired PickListSortedModel pickList = null;

    public ContentHomeTabInfo() {
    }

    public ContentHomeTabInfo(Parcel in) {

        readFromParcel(in);
    }

    /**
     * Order must match writeToParcel: three strings, then item_style, content, log, pickList.
     */
    private void readFromParcel(Parcel in) {

        name = in.readString();
        id = in.readString();
        supported_platform = in.readString();
        // readParcelable needs a class loader to resolve the class name stored by writeParcelable;
        // passing each type's own loader finds it, and a null written on the other side comes back
        // as null.
        item_style = in.readParcelable(ContentHomeItemStyleParcel.class
                .getClassLoader());
        content = in.readParcelable(SubHomeContentInfo.class.getClassLoader());
        log = in.readParcelable(GALogInfo.class.getClassLoader());
        pickList = in.readParcelable(PickListSortedModel.class
                .getClassLoader());

    }

    @Override
    public ContentHomeTabInfo clone() {

        ContentHomeTabInfo obj = null;
        try {
            obj = (ContentHomeTabInfo) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(supported_platform);
        // flags pass through unchanged, so the nested writers see the same context as this object.
        dest.writeParcelable(item_style, flags);
        dest.writeParcelable(content, flags);
        dest.writeParcelable(log, flags);
        dest.writeParcelable(pickList, flags);
    }

    @Override
    public String toString() {

        // Nested objects print through their own toString, or as null when unset, except pickList,
        // which prints nothing after its colon when null.
        return "{\"name\":\"" + ((name == null) ? "" : name) + "\", " + "\"id\":\"" + ((id == null) ? "" : id) + "\", " +
                "\"supported_platform\":\"" + ((supported_platform == null) ? "" : supported_platform) + "\", " +
                "\"item_style\":" + item_style + ", " +
                "\"content\":" + content + ", " +
                "\"log\":" + log + ", " +
                "\"pickList\":" + ((pickList == null) ? "" : pickList) + "}";
    }
}
