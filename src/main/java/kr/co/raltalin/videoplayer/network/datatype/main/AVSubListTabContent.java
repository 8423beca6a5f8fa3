/*
 * Describes the content under a sub-list tab: its type, the URL of its data, a name, a tab
 * position and a list of child contents of this same class, so the structure can nest to any
 * depth. Parcel writing walks that tree. writeTypedList calls writeToParcel on each child, and the
 * constructor rebuilds the children through this class's own CREATOR. toString also recurses into
 * every child.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
* 동영상 서브 리스트 서브용 탭 컨텐트
*/
public class AVSubListTabContent implements Parcelable, Cloneable {
        @JsonRequired public String type;
        @JsonRequired public String sublist_data_url;
        /**
         * The children must form a tree, not a cycle, because toString and writeToParcel both
         * recurse into every element of this list.
         */
        @JsonRequired public ArrayList<AVSubListTabContent> sub_tabs;
        @JsonRequired public String name;
        @JsonRequired public String tabposition;

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("{");
            sb.append("type='").append(type).append('\'');
            sb.append(", sublist_data_url='").append(sublist_data_url).append('\'');
            sb.append(", sub_tabs=").append(sub_tabs);
            sb.append(", name='").append(name).append('\'');
            sb.append(", tabposition='").append(tabposition).append('\'');
            sb.append('}');
            return sb.toString();
        }

        public AVSubListTabContent() {
            super();
        }

        public AVSubListTabContent(Parcel in) {
                type = in.readString();
                sublist_data_url = in.readString();
                // CREATOR here is this class's own static field, so children are rebuilt
                // recursively. A null list written by writeTypedList reads back as null.
                sub_tabs = in.createTypedArrayList(CREATOR);
                name = in.readString();
                tabposition = in.readString();
        }

        @Override
        public AVSubListTabContent clone() {
                try {
                        // The copy is shallow, so both objects share one sub_tabs list, and adding
                        // or removing a child through one of them is seen by the other.
                        return (AVSubListTabContent) super.clone();
                } catch (CloneNotSupportedException e) {
                        return null;
                }
        }

        @Override
        public int describeContents() {
                return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(type);
                dest.writeString(sublist_data_url);
                // The child list sits between sublist_data_url and name, and the constructor reads
                // it from that same slot.
                dest.writeTypedList(sub_tabs);
                dest.writeString(name);
                dest.writeString(tabposition);
        }

        public static final Creator<AVSubListTabContent> CREATOR = new Creator<AVSubListTabContent>() {
                @Override
                public AVSubListTabContent createFromParcel(Parcel in) {
                        return new AVSubListTabContent(in);
                }

                @Override
                public AVSubListTabContent[] newArray(int size) {
                        return new AVSubListTabContent[size];
                }
        };
}
