/*
 * Holds one main-screen response, with ad type, banner and list layouts, content, log data,
 * subscription info, tabs and expiry, and moves it across a Parcel. writeToParcel and
 * readFromParcel handle the fields in the same fixed order, and AVMainInfoWrapper appends its own
 * fields after these, so that order has to stay stable. clone is shallow, so nested objects and
 * the tabs list are shared with the copy.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;
import kr.co.raltalin.videoplayer.network.datatype.common.GALogInfo;
import kr.co.raltalin.videoplayer.network.datatype.subscription.MainListTabInfo;
import kr.co.raltalin.videoplayer.network.datatype.subscription.MainMySubscriptionInfo;

public class AVMainInfo implements Parcelable, Cloneable {

    @JsonRequired
    public String adtype; // 광고 타입
    @JsonRequired
    public MainLayoutInfo banner_layout; // Banner 영역
    @JsonRequired
    public MainContentInfo content; // 콘텐츠 정보
    @JsonRequired
    public String layout_type; // 리스트 레이아웃 타입
    @JsonRequired
    public GALogInfo log; // GA 로그
    @JsonRequired
    public MainLayoutInfo mainlist_layout; // 메인 리스트 데이터 정보
    @JsonRequired
    public String supported_platform;

    @JsonRequired
    public MainMySubscriptionInfo program;
    @JsonRequired
    public MainMySubscriptionInfo actor;

    @JsonRequired
    public String feed_programs_list_url;

	@JsonRequired
    public ArrayList <MainListTabInfo> tabs;
    @JsonRequired
    public String expired_date;


    @Override
    public String toString() {
        return new StringBuilder()
                .append("{\"adtype\":\"").append(adtype)
                .append("\", \"banner_layout\":").append(banner_layout)
                .append(", \"content\":").append(content)
                .append(", \"layout_type\":\"").append(layout_type)
                .append("\", \"log\":").append(log)
                .append(", \"mainlist_layout\":").append(mainlist_layout)
                .append(", \"supported_platform\":\"").append(supported_platform)
                .append("\", \"program\":").append(program)
                .append(", \"actor\":").append(actor)
                .append(", \"feed_programs_list_url\":\"").append(feed_programs_list_url)
                .append("\", \"tabs\":").append(tabs)
                .append(", \"expired_date\":\"").append(expired_date).append("\"}").toString();
    }

    public AVMainInfo() {
    }

    /**
     * readFromParcel is private, so a subclass's method of the same name does not override it;
     * this constructor reads only the base fields and leaves the rest of the Parcel to the
     * subclass.
     */
    public AVMainInfo(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        adtype = in.readString();
        banner_layout = in.readParcelable(MainLayoutInfo.class.getClassLoader());
        content =  in.readParcelable(MainContentInfo.class.getClassLoader());
        layout_type = in.readString();
        log = in.readParcelable(GALogInfo.class.getClassLoader());
        mainlist_layout = in.readParcelable(MainLayoutInfo.class.getClassLoader());
        supported_platform =  in.readString();
        program =  in.readParcelable(MainMySubscriptionInfo.class.getClassLoader());
        actor =   in.readParcelable(MainMySubscriptionInfo.class.getClassLoader());
        feed_programs_list_url =  in.readString();
        // createTypedArrayList pairs with writeTypedList: a null list is written as -1 and comes
        // back as null rather than an empty list.
        tabs =  in.createTypedArrayList(MainListTabInfo.CREATOR);
        expired_date =  in.readString();
    }

    public static final Creator<AVMainInfo> CREATOR = new Creator<AVMainInfo>() {
        @Override
        public AVMainInfo createFromParcel(Parcel in) {
            return new AVMainInfo(in);
        }

        @Override
        public AVMainInfo[] newArray(int size) {
            return new AVMainInfo[size];
        }
    };

    @Override
    public AVMainInfo clone() {
        // Object.clone copies field references only, so the clone and the original share
        // banner_layout, content, tabs and every other nested object; null is returned if the copy
        // fails.
        try {
            return (AVMainInfo) super.clone();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match readFromParcel field for field, and AVMainInfoWrapper writes
        // its extra fields immediately after the last one.
        parcel.writeString(adtype);
        parcel.writeParcelable(banner_layout, i);
        parcel.writeParcelable(content,i);
        parcel.writeString(layout_type);
        parcel.writeParcelable(log,i);
        parcel.writeParcelable(mainlist_layout,i);
        parcel.writeString(supported_platform);
        parcel.writeParcelable(program,i);
        parcel.writeParcelable(actor,i);
        parcel.writeString(feed_programs_list_url);
        parcel.writeTypedList(tabs);
        parcel.writeString(expired_date);
    }
}
