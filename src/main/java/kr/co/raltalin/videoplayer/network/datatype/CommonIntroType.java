/*
 * Holds the app's startup data: app info, notice, exception URLs, promotions, ad info, search
 * settings and an event promotion, all mapped from JSON by Jackson. It can be handed between
 * components as a Parcelable, with BaseType state first and then the eight fields in a fixed
 * order, and copied with clone. toString writes most fields under their JSON keys for logging.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.ad.data.IntroAdsParcel;
import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;
import kr.co.raltalin.videoplayer.network.datatype.common.Device;
import kr.co.raltalin.videoplayer.network.datatype.common.Notice;
import kr.co.raltalin.videoplayer.network.datatype.common.Promotions;
import kr.co.raltalin.videoplayer.network.datatype.common.Search;

/**
 * Unknown keys in the intro response are skipped rather than failing the mapping, so new server
 * fields do not break older clients.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommonIntroType extends BaseType implements Cloneable {

    /**
     * NON_NULL drops a null field when this object is written back to JSON.
     */
    @JsonProperty("app_info")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public Device app_info;

    @JsonProperty("notice")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public Notice notice;

    @JsonProperty("exception_urls")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public ArrayList<String> exception_urls;

    /**
     * Marked deprecated but still read and written in the Parcel, so removing it means changing
     * both the Parcel constructor and writeToParcel together.
     */
    @Deprecated
    @JsonProperty("main_promotion")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public Promotions main_promotion;

    @JsonProperty("player_promotion")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public Promotions player_promotion;

    @JsonProperty("ads_info")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public IntroAdsParcel ads_info;

    @JsonProperty("search")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public Search search;

    @JsonProperty("event")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public Promotions event;

    public CommonIntroType() {
    }

    /**
     * Reads base state and then eight fields in the order writeToParcel writes them. A field added
     * to one side must go in the same slot on the other, or every later read shifts.
     */
    public CommonIntroType(Parcel source) {
        super(source);
        app_info = source.readParcelable(Device.class.getClassLoader());
        notice = source.readParcelable(Notice.class.getClassLoader());
        // Pairs with writeStringList at the same slot in writeToParcel; a null list written there
        // reads back as null.
        exception_urls = source.createStringArrayList();
        main_promotion = source.readParcelable(Promotions.class.getClassLoader());
        player_promotion = source.readParcelable(Promotions.class.getClassLoader());
        ads_info = source.readParcelable(IntroAdsParcel.class.getClassLoader());
        search = source.readParcelable(Search.class.getClassLoader());
        // event uses the Promotions loader like main_promotion and player_promotion, since all
        // three share that type.
        event = source.readParcelable(Promotions.class.getClassLoader());
    }

    /**
     * Returns the superclass clone cast to this type; if cloning throws CloneNotSupportedException
     * the caller receives null instead of an exception, so callers must handle a null copy.
     */
    public CommonIntroType clone() {
        try {
            return (CommonIntroType)super.clone();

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
        // Base state goes first because the Parcel constructor calls super(source) before reading
        // any field here.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.app_info, flags);
        dest.writeParcelable(this.notice, flags);
        dest.writeStringList(this.exception_urls);
        dest.writeParcelable(this.main_promotion, flags);
        dest.writeParcelable(this.player_promotion, flags);
        dest.writeParcelable(this.ads_info, flags);
        dest.writeParcelable(this.search, flags);
        dest.writeParcelable(this.event, flags);
    }

    public static final Parcelable.Creator<CommonIntroType> CREATOR = new Parcelable.Creator<CommonIntroType>() {
        @Override
        public CommonIntroType createFromParcel(Parcel source) {
            return new CommonIntroType(source);
        }

        @Override
        public CommonIntroType[] newArray(int size) {
            return new CommonIntroType[size];
        }
    };

    @Override
    public String toString() {
        // Each field is appended with its own toString, so a null field prints as null, e.g.
        // {"app_info":null, ...}.
        StringBuilder s = new StringBuilder();
        s.append("{\"app_info\":").append(app_info);
        s.append(", \"notice\":").append(notice);
        s.append(", \"exception_urls\":").append(exception_urls);
        s.append(", \"main_promotion\":").append(main_promotion);
        s.append(", \"player_promotion\":").append(player_promotion);
        s.append(", \"ads_info\":").append(ads_info);
        s.append(", \"search\":").append(search);
        s.append('}');
        return s.toString();
    }
}
