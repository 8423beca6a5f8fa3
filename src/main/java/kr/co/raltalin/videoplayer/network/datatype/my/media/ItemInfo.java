/*
 * Carries one selected item between Android components: a name, a URL, an index, a PageInfo and a
 * TypeMyMedia payload. Instances come either from chaining the nested Builder's setters and
 * calling build(), or from the Parcel constructor through CREATOR, which reads the fields back in
 * the same order writeToParcel writes them. PageInfo is copied on the way in, while the payload is
 * set only through setData and kept by reference.
 */
package kr.co.raltalin.videoplayer.network.datatype.my.media;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

public class ItemInfo implements Parcelable, Cloneable {

    // 생성
    // Builder => setter 투척 하면 build()가 itemInfo 리턴
    //

    private String name;
    private String URL;

    private int index;          // 현재 index

    /**
     * Held as a copy: both the Builder and setPageInfo store a clone, so later edits to the
     * caller's PageInfo object don't show up here.
     */
    private PageInfo pageInfo;  // 페이지 URI/type

    private TypeMyMedia data;   // 데이터


    // builder
    public static class Builder {
        /**
         * Buffers the setter values until build(); there is no data field here, so the payload has
         * to be attached with setData on the built item.
         */
        private class Params {
            PageInfo pageInfo;
            String name;
            String URL;
            int index;
        } private Params params = new Params();

        public Builder() {}

        /**
         * Each call returns a new ItemInfo, so one Builder can be reused; fields never set come
         * out as null, and index as 0.
         */
        public ItemInfo build() {
            ItemInfo build = new ItemInfo();

            // 빌드
            PageInfo pageInfo = params.pageInfo;
            String name = params.name;
            String URL = params.URL;
            int index = params.index;
            // 셋
            if (pageInfo != null) {
                // The null guard is needed because ItemInfo.setPageInfo calls clone() on its
                // argument; the value is cloned again there, so the built item gets its own
                // PageInfo object, separate from the builder's copy.
                build.setPageInfo(pageInfo);
            }
            build.setName(name);
            build.setURL(URL);
            build.setIndex(index);

            return build;
        }

        /**
         * The argument must not be null, since clone() is called on it straight away.
         */
        public Builder setPageInfo(PageInfo pageInfo) {
            params.pageInfo = pageInfo.clone();
            return this;
        }

        public Builder setName(String name) {
            params.name = name;
            return this;
        }

        public Builder setURL(String URL) {
            params.URL = URL;
            return this;
        }

        public Builder setIndex(int index) {
            params.index = index;
            return this;
        }
    }

    /* Constructor */
    public ItemInfo() {}

    /**
     * Reads name, URL, index, pageInfo, data in exactly the order writeToParcel writes them;
     * changing one side without the other misaligns every later field.
     */
    public ItemInfo(Parcel in) {
        name = in.readString();
        URL = in.readString();
        index = in.readInt();
        pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
        data = in.readParcelable(TypeMyMedia.class.getClassLoader());
    }


    /**
     * Shallow copy through Object.clone: the copy shares the same PageInfo and TypeMyMedia objects
     * with this one. If cloning fails, the exception goes to Logger.error and null is returned.
     */
    @Override
    public ItemInfo clone() {
        try {
            return (ItemInfo) super.clone();
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * The hex prefix is the Object identity hash, since hashCode is not overridden, so two items
     * with equal fields still print differently.
     */
    @Override
    public String toString() {
        return "#" + Integer.toHexString(hashCode()) + ": {" +
                "name='" + name + '\'' +
                ", URL='" + URL + '\'' +
                ", index=" + index +
                ", pageInfo=" + pageInfo +
                ", data=" + data +
                '}';
    }

    // Getter, Setter
    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo.clone();
    }

    /**
     * Stores the reference as given, unlike setPageInfo, so later changes to the passed
     * TypeMyMedia are visible through getData.
     */
    public void setData(TypeMyMedia data) {
        this.data = data;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public int getIndex() {
        return index;
    }

    // getter
    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public TypeMyMedia getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getURL() {
        return URL;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(URL);
        dest.writeInt(index);
        dest.writeParcelable(pageInfo, flags);
        dest.writeParcelable(data, flags);
    }

    public static final Creator<ItemInfo> CREATOR = new Creator<ItemInfo>() {
        @Override
        public ItemInfo createFromParcel(Parcel in) {
            return new ItemInfo(in);
        }

        @Override
        public ItemInfo[] newArray(int size) {
            return new ItemInfo[size];
        }
    };
}
