/*
 * Holds the main-menu response: banner, link lists, tab descriptors, buttons and program links,
 * each bound to a JSON key by Jackson. The same object travels between components as a Parcelable,
 * and the Parcel constructor reads the eleven fields in exactly the order writeToParcel writes
 * them. Neither side calls the BaseType parcel methods, so only these eleven fields cross the
 * Parcel. toString writes each field under its JSON key for logging.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;
import kr.co.raltalin.videoplayer.network.datatype.common.Link;
import kr.co.raltalin.videoplayer.network.datatype.main.AVMainMenuServiceLink;
import kr.co.raltalin.videoplayer.network.datatype.main.AVMainMenuTabID;
import kr.co.raltalin.videoplayer.network.datatype.main.MainContentInfo;
import kr.co.raltalin.videoplayer.network.datatype.main.MainTabInfo;
import kr.co.raltalin.videoplayer.network.datatype.main.MenuButtons;
import kr.co.raltalin.videoplayer.network.datatype.main.MenuMainServiceLinkListInfo;
import kr.co.raltalin.videoplayer.network.datatype.main.MenuMainServiceLinkUrlInfo;
import kr.co.raltalin.videoplayer.network.datatype.main.MenuProgramLinkUrlInfo;

/**
 * Keys in the response that match no field are skipped instead of making Jackson fail the whole
 * mapping.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AVTypeMainMenu extends BaseType {

    /**
     * NON_NULL on every field here means a null field is left out when the object is serialized
     * back to JSON, instead of being written as null.
     */
    @JsonProperty("banner")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public MainContentInfo banner;

    @JsonProperty("broadcasting_link")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public ArrayList<Link> broadcasting_link;

    @JsonProperty("category_link")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public ArrayList<Link> category_link;

    @JsonProperty("home_tab")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public AVMainMenuTabID home_tab;

    @JsonProperty("service_link")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public AVMainMenuServiceLink service_link;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("service_tabs")
    public ArrayList<MainTabInfo> service_tabs;

    @JsonProperty("common_buttons")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public MenuButtons common_buttons;

    @JsonProperty("main_service_link")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public MenuMainServiceLinkUrlInfo main_service_link;

    @JsonProperty("main_service_link_list")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public MenuMainServiceLinkListInfo main_service_link_list;

    @JsonProperty("program_link")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public MenuProgramLinkUrlInfo program_link;

    @JsonProperty("program_link_list")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public AVTypeSubProgramList program_link_list;

    /**
     * Jackson creates instances through this no-argument constructor and then assigns the
     * annotated fields, so any field whose key is absent stays null.
     */
    public AVTypeMainMenu() {
    }

    /**
     * The read order must match writeToParcel slot for slot: banner, two link lists, home_tab,
     * service_link, service_tabs, then the five link and button objects. Reordering or adding a
     * field on one side only makes every later read take the wrong bytes.
     */
    public AVTypeMainMenu(Parcel source) {
        // Each single object is read with its own class's loader so the Parcel can find the
        // concrete Parcelable class; a null written by writeParcelable comes back as null.
        banner = source.readParcelable(MainContentInfo.class.getClassLoader());
        // Typed lists go through createTypedArrayList to match writeTypedList; a null list written
        // at 176 reads back as null.
        broadcasting_link = source.createTypedArrayList(Link.CREATOR);
        category_link = source.createTypedArrayList(Link.CREATOR);
        home_tab = source.readParcelable(AVMainMenuTabID.class.getClassLoader());
        service_link = source.readParcelable(AVMainMenuServiceLink.class.getClassLoader());
        service_tabs = source.createTypedArrayList(MainTabInfo.CREATOR);
        common_buttons = source.readParcelable(MenuButtons.class.getClassLoader());
        main_service_link = source.readParcelable(MenuMainServiceLinkUrlInfo.class.getClassLoader());
        main_service_link_list = source.readParcelable(MenuMainServiceLinkListInfo.class.getClassLoader());
        program_link = source.readParcelable(MenuProgramLinkUrlInfo.class.getClassLoader());
        program_link_list = source.readParcelable(AVTypeSubProgramList.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Single objects use writeParcelable, which records the class name before the data; lists
        // use writeTypedList, which writes only the elements, so the matching read call at each
        // slot must use the same form.
        dest.writeParcelable(this.banner, flags);
        dest.writeTypedList(this.broadcasting_link);
        dest.writeTypedList(this.category_link);
        dest.writeParcelable(this.home_tab, flags);
        dest.writeParcelable(this.service_link, flags);
        dest.writeTypedList(this.service_tabs);
        dest.writeParcelable(this.common_buttons, flags);
        dest.writeParcelable(this.main_service_link, flags);
        dest.writeParcelable(this.main_service_link_list, flags);
        dest.writeParcelable(this.program_link, flags);
        dest.writeParcelable(this.program_link_list, flags);
    }

    public static final Parcelable.Creator<AVTypeMainMenu> CREATOR = new Parcelable.Creator<AVTypeMainMenu>() {
        @Override
        public AVTypeMainMenu createFromParcel(Parcel source) {
            return new AVTypeMainMenu(source);
        }

        @Override
        public AVTypeMainMenu[] newArray(int size) {
            return new AVTypeMainMenu[size];
        }
    };

    /**
     * A null field renders as nothing after its key, so a menu with no banner starts {"banner":,
     * "broadcasting_link":...; present fields use their own toString.
     */
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("{\"banner\":").append(banner == null ? "" : banner);
        s.append(", \"broadcasting_link\":").append(broadcasting_link == null ? "" : broadcasting_link);
        s.append(", \"category_link\":").append(category_link == null ? "" : category_link);
        s.append(", \"home_tab\":").append(home_tab == null ? "" : home_tab);
        s.append(", \"service_link\":").append(service_link == null ? "" : service_link);
        s.append(", \"service_tabs\":").append(service_tabs == null ? "" : service_tabs);
        s.append(", \"common_buttons\":").append(common_buttons == null ? "" : common_buttons);
        s.append(", \"main_service_link\":").append(main_service_link == null ? "" : main_service_link);
        s.append(", \"main_service_link_list\":").append(main_service_link_list == null ? "" : main_service_link_list);
        s.append(", \"program_link\":").append(program_link == null ? "" : program_link);
        s.append(", \"program_link_list\":").append(program_link_list == null ? "" : program_link_list);
        s.append('}');
        return s.toString();
    }
}
