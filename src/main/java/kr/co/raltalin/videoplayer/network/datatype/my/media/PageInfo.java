package kr.co.raltalin.videoplayer.network.datatype.my.media;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

import kr.co.raltalin.videoplayer.network.datatype.common.URIInfo;

import media.MediaType;

/**
 * Describes a page: a URIInfo, a media type code and two log keys.
 */
public class PageInfo implements Parcelable, Cloneable {

    private URIInfo URIInfo;    // 페이지 정보, URL과 type
    /**
     * Stored as int so it parcels with writeInt. getType() turns it back into MediaType.
     */
    private int type;           // MediaType 넣을때는 Builder.setType(), 빼올때는 getType()

    private String logEV;       // 로그 이벤트
    private String logSV;       // 로그 스크린 뷰

    /* Builder : 여기서 값들 셋팅하고 build() 투척하면 리턴값으로 PageInfo 나옴 */
    public static class Builder {

        private class Params {
            URIInfo URIInfo;
            String logEV;
            String logSV;
            int type;
        } Params params = new Params();

        public Builder() {}

        /**
         * Only the URI info and type are carried over. logEV and logSV must be set on the built
         * PageInfo with their setters.
         */
        public PageInfo build() {
            PageInfo build = new PageInfo();

            // 빌드
            URIInfo URIInfo = params.URIInfo;
            int type = params.type;
            // 셋
            if (URIInfo != null) {
                build.setURIInfo(URIInfo);
            }
            build.setTypeInteger(type);

            return build;
        }

        /**
         *
         * @param type  MediaType.VOD or MediaType.PODCAST
         * @return      현재 Builder 인스턴스 리턴
         */
        public Builder setType(MediaType type) {
            // Stores the enum ordinal. getType() recognises only 1 and 2, so any other ordinal
            // reads back as UNKNOWN.
            params.type = type.ordinal();
            return this;
        }

        /**
         *
         * @param URIInfo   URI 정보 셋팅
         * @return          현재 Builder 인스턴스 리턴
         */
        public Builder setURIInfo(URIInfo URIInfo) {
            params.URIInfo = URIInfo.clone();
            return this;
        }
    }

    /* Constructor */
    public PageInfo() {}

    /**
     * Read order must mirror writeToParcel. URIInfo comes first and is read with its own class
     * loader.
     */
    public PageInfo(Parcel in) {
        URIInfo = in.readParcelable(URIInfo.class.getClassLoader());
        type = in.readInt();
        logEV = in.readString();
        logSV = in.readString();
    }

    /**
     * Shallow: the clone shares the same URIInfo object with the original.
     */
    @Override
    public PageInfo clone() {
        try {
            return (PageInfo) super.clone();
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    @Override
    public String toString() {
        // The hex hash code prefix tells instances apart in logs when their fields print the same.
        return "#" + Integer.toHexString(hashCode()) + ": {" +
                "URIInfo=" + URIInfo +
                ", type=" + type +
                ", logEV='" + logEV + '\'' +
                ", logSV='" + logSV + '\'' +
                '}';
    }

    // Getter, Setter

    /**
     *
     * @param URIInfo   PageInfo에 저장할 URI 정보
     */
    public void setURIInfo(URIInfo URIInfo) {
        // Keeps a copy of the caller's URIInfo. A null argument throws NullPointerException.
        this.URIInfo = URIInfo.clone();
    }

    /**
     *
     * @param type  PageInfo type 설정
     *              1 = MediaType.VOD, 2 = MediaType.PODCAST
     */
    public void setTypeInteger(int type) {
        this.type = type;
    }

    public void setLogEV(String logEV) {
        this.logEV = logEV;
    }

    public void setLogSV(String logSV) {
        this.logSV = logSV;
    }

    /* 넣은놈 다시 빼온다 */
    /**
     *  getter
     * @return URIInfo
     */
    public URIInfo getURIInfo() {
        return URIInfo;
    }

    /**
     * getter
     * @return  int를 MediaType으로 변환 유형대로
     *          1 = MediaType.VOD, 2 = MediaType.PODCAST, 그외 MediaType.UNKNOWN
     */
    public MediaType getType() {
        MediaType mediaType = MediaType.UNKNOWN;
        // 0 and any other unmapped code fall through to UNKNOWN. This includes a PageInfo whose
        // type was never set.
        switch (type) {
            case 1:
                mediaType = MediaType.VOD;
                break;
            case 2:
                mediaType = MediaType.PODCAST;
                break;
        }

        return mediaType;
    }

    /**
     * getter
     * @return  저장된 type 반환
     *          (1 = MediaType.VOD, 2 = MediaType.PODCAST)
     */
    public int getTypeInteger() {
        return type;
    }

    public String getLogEV() {
        return logEV;
    }

    public String getLogSV() {
        return logSV;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(URIInfo, flags);
        dest.writeInt(type);
        dest.writeString(logEV);
        dest.writeString(logSV);
    }

    public static final Creator<PageInfo> CREATOR = new Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel in) {
            return new PageInfo(in);
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };
}
