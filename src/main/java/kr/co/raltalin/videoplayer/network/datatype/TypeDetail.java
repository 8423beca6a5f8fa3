/*
 * Describes a detail screen built from a brand banner, a promotional banner, title texts, an icon
 * URL and a list of tabs. Each tab holds content that may in turn hold sub-tabs. The fields are
 * parcelled after the BaseType fields in declaration order, and the Parcel constructor reads them
 * back in exactly that order. Index-based getters walk the tree from tab to content to sub-tab
 * through getTab, getTabContent and getTabContentSubTabs, so a missing level at any step yields
 * null or zero instead of an exception. getTabGravity turns the tab_alignment text and the brand
 * image into an Android Gravity value.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

import format.ListFormatter;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;
import kr.co.raltalin.videoplayer.network.datatype.common.GALogInfo;
import kr.co.raltalin.videoplayer.network.datatype.main.AVMainListBanner;
import kr.co.raltalin.videoplayer.network.datatype.main.AVSubListTab;
import kr.co.raltalin.videoplayer.network.datatype.main.AVSubListTabContent;
import kr.co.raltalin.videoplayer.network.datatype.main.MainItemStylesInfo;

import util.LocaleUtil;

public class TypeDetail extends BaseType implements Cloneable {

    @JsonRequired
    public AVMainListBanner brand;

    @JsonRequired
    public AVMainListBanner banner;

    @JsonRequired
    public String title;

    @JsonRequired
    public String subtitle;

    @JsonRequired
    public String icon_url;

    @JsonRequired
    public String tab_alignment;

    public ArrayList<AVSubListTab> tabs;

    public TypeDetail() {
    }

    public TypeDetail(Parcel in) {
        super(in);
        this.brand = in.readParcelable(AVMainListBanner.class.getClassLoader());
        this.banner = in.readParcelable(AVMainListBanner.class.getClassLoader());
        this.title = in.readString();
        this.subtitle = in.readString();
        this.icon_url = in.readString();
        this.tab_alignment = in.readString();
        // A null tabs list comes back as null, which getTabsCount and getTab treat as having no
        // tabs.
        this.tabs = in.createTypedArrayList(AVSubListTab.CREATOR);
    }

    /**
     * Copies through the superclass clone; if that throws, the exception is swallowed and null is
     * returned, so callers must check the result.
     */
    @Override
    public TypeDetail clone() {
        try {
            return (TypeDetail) super.clone();
        } catch (Exception e) { }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.brand, flags);
        dest.writeParcelable(this.banner, flags);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.icon_url);
        dest.writeString(this.tab_alignment);
        dest.writeTypedList(this.tabs);
    }

    public static final Parcelable.Creator<TypeDetail> CREATOR = new Parcelable.Creator<TypeDetail>() {
        @Override
        public TypeDetail createFromParcel(Parcel source) {
            return new TypeDetail(source);
        }

        @Override
        public TypeDetail[] newArray(int size) {
            return new TypeDetail[size];
        }
    };

    @Override
    public String toString() {
        // Each scalar field is appended only when it is non-null. The closing brace is not
        // appended here; it is passed to ListFormatter.appendList together with tabs.
        StringBuilder builder = new StringBuilder("{");
        if (brand != null) {
            builder.append("brand=").append(brand);
        }
        if (banner != null) {
            builder.append(", banner=").append(banner);
        }
        if (title != null) {
            builder.append(", title='").append(title).append('\'');
        }
        if (subtitle != null) {
            builder.append(", subtitle='").append(subtitle).append('\'');
        }
        if (icon_url != null) {
            builder.append(", icon_url='").append(icon_url).append('\'');
        }
        if (tab_alignment != null) {
            builder.append(", tab_alignment='").append(tab_alignment).append('\'');
        }
        return ListFormatter.appendList(builder.append(", tabs="), tabs, '}');
    }

    // "center" alignment is applied only when the brand has no image
    public int getTabGravity() {
        // Defaults to LEFT for any alignment other than center, including null, and
        // equalsIgnoreCase also accepts "CENTER". For example, tab_alignment "Center" with a null
        // brand yields CENTER_HORIZONTAL, while the same value with a brand whose image_url has
        // text stays LEFT.
        int gravity = Gravity.LEFT;
        if ("center".equalsIgnoreCase(tab_alignment)) {

            AVMainListBanner brand = getBrand();

            if (brand == null || !LocaleUtil.hasText(brand.image_url)) {
                gravity = Gravity.CENTER_HORIZONTAL;
            }
        }

        return gravity;
    }

    public AVMainListBanner getBanner() {
        return banner;
    }

    public AVMainListBanner getBrand() {
        return brand;
    }

    public String geSubTitle() {
        return subtitle;
    }

    public String getIconURL() {
        return icon_url;
    }

    public String getTabAlignment() {
        return tab_alignment;
    }

    public ArrayList<AVSubListTab> getTabs() {
        return tabs;
    }
    public String getTitle() {
        return title;
    }

    /**
     * Returns 0 rather than failing when tabs is null.
     */
    public int getTabsCount() {
        ArrayList<AVSubListTab> tabs = getTabs();
        return tabs != null ? tabs.size() : 0;
    }

    /**
     * Returns zero when the tab index is out of range, the tab has no content, or the content has
     * no sub_tabs list.
     */
    public int getSubTabsCount(int tabIndex) {
        ArrayList<AVSubListTabContent> subTabs = getTabContentSubTabs(tabIndex);
        return subTabs != null ? subTabs.size() : 0;
    }

    public String getTabSupportedPlatform(int tabIndex) {
        AVSubListTab tab = getTab(tabIndex);
        return tab == null ? null : tab.supported_platform;
    }

    public String getTabID(int tabIndex) {
        AVSubListTab tab = getTab(tabIndex);
        return tab == null ? null : tab.id;
    }

    public String getTabName(int tabIndex) {
        AVSubListTab tab = getTab(tabIndex);
        return tab == null ? null : tab.name;
    }

    /**
     * The index must not be negative. An index equal to or beyond the list size, or a null list,
     * returns null; with three tabs, getTab(3) is null and getTab(2) is the last tab.
     */
    public AVSubListTab getTab(int index) {
        return tabs != null && tabs.size() > index ? tabs.get(index) : null;
    }

    public MainItemStylesInfo getTabItemStyle(int tabIndex) {
        AVSubListTab tab = getTab(tabIndex);
        return tab == null ? null : tab.item_style;
    }

    public GALogInfo getTabLog(int tabIndex) {
        AVSubListTab tab = getTab(tabIndex);
        return tab == null ? null : tab.log;
    }

    /**
     * Every per-tab getter goes through getTab, so an out-of-range tabIndex gives null for the
     * whole chain.
     */
    public AVSubListTabContent getTabContent(int tabIndex) {
        AVSubListTab tab = getTab(tabIndex);
        return tab == null ? null : tab.content;
    }

    public String getTabContentType(int tabIndex) {
        AVSubListTabContent content = getTabContent(tabIndex);
        return content == null ? null : content.type;
    }

    public ArrayList<AVSubListTabContent> getTabContentSubTabs(int tabIndex) {
        AVSubListTabContent content = getTabContent(tabIndex);
        return content == null ? null : content.sub_tabs;
    }

    /**
     * Each index is range-checked at its own level; for example, if tab 0 has two sub-tabs,
     * getTabContentSubTab(0, 2) returns null.
     */
    public AVSubListTabContent getTabContentSubTab(int tabIndex, int subTabIndex) {
        ArrayList<AVSubListTabContent> subTabs = getTabContentSubTabs(tabIndex);
        return subTabs != null && subTabs.size() > subTabIndex ? subTabs.get(subTabIndex) : null;
    }

    /**
     * Returns the sub-tab's sublist_data_url, or null when any level from tab to sub-tab is
     * missing.
     */
    public String getTabContentSubTabURL(int tabIndex, int subTabIndex) {
        AVSubListTabContent subTab = getTabContentSubTab(tabIndex, subTabIndex);
        return subTab == null ? null : subTab.sublist_data_url;
    }

    public String getTabContentSubTabName(int tabIndex, int subTabIndex) {
        AVSubListTabContent subTab = getTabContentSubTab(tabIndex, subTabIndex);
        return subTab == null ? null : subTab.name;
    }
}
