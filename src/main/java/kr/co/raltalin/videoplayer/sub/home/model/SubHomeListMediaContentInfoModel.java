/*
 * Turns one media item into a row model for the sub-home list. The constructor copies the item's
 * fields from a clone and fixes the row's view type. Callers then fill in where the row sits: its
 * position in the content data, the total count, and the header section and sub-tab indices. It
 * also carries episode details, including an episode list that setEpisode builds up item by item.
 * The three interfaces let list code read the view type and indices without knowing the concrete
 * class.
 */
package kr.co.raltalin.videoplayer.sub.home.model;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.main.BaseMainItemInfo;
import kr.co.raltalin.videoplayer.network.datatype.main.MainItemInfo;

import oh.ISubHomeListViewTypeModel;

public class SubHomeListMediaContentInfoModel extends MainItemInfo implements ISubHomeListViewTypeModel, ISubHomeListHeaderInfoModel, ISubHomeListContentInfoModel {
    // ViewType
    public int viewType        ;
    
    // 서브홈 Header/Content index
    public int realPosition = -1; // 편성된 index (서브홈 content 데이터에서의 index)
    /**
     * Like realPosition, -1 marks "not yet set"; setTotalCount is the only method here that
     * changes it.
     */
    public int totalCount   = -1; // 편성된 content 총 개수

    /**
     * Unlike the program model, these two start at 0, so an unassigned index reads the same as the
     * first section or sub-tab.
     */
    public int currentSectionIndex; // 서브홈 Header section index
    public int currentSubTabIndex ; // 서브홈 header content index


    /**
     * Not written by any method in this class; it is only reachable as a public field.
     */
    public int errorCode; //오류코드


    // Extended Members
    public String episodeTitle    = ""; // 회차부가 정보
    /**
     * Starts at 0 and is only changed by setEpisodeNumber.
     */
    public int episodeNumber      ;     // 회차 number


    /**
     * Stored as given by setEpisodeMoreCount; nothing here derives it from episodeList.
     */
    public int episodeMoreCount; //총다음데이터 갯수
    /**
     * Null until the first setEpisode call, so readers must handle a missing list as well as an
     * empty one.
     */
    public ArrayList<MainItemInfo> episodeList;

    /**
     * A plain stored value, kept apart from episodeList and never computed from its current size.
     */
    public int lastEpisodeListSize;

    // 생성자
    public SubHomeListMediaContentInfoModel(MainItemInfo data, int viewType) {
        // Set before the null check, so a model built from null data still reports its view type.
        this.viewType = viewType;
        // With null data every copied field stays at its default, while realPosition and
        // totalCount stay at -1.
        if (data == null) {
            return;
        }
        // Fields are taken from a clone typed as BaseMainItemInfo, not from the argument.
        BaseMainItemInfo mMediaInfo = data.clone();
        _id                    = mMediaInfo._id                  ;
        mediaid                = mMediaInfo.mediaid              ;
        mdadiv                 = mMediaInfo.mdadiv               ;
        channelid              = mMediaInfo.channelid            ;
        program                = mMediaInfo.program              ;
        title                  = mMediaInfo.title                ;
        playtime               = mMediaInfo.playtime             ;
        content                = mMediaInfo.content              ;
        broaddate              = mMediaInfo.broaddate            ;
        synopsis               = mMediaInfo.synopsis             ;
        thumb                  = mMediaInfo.thumb                ;
        clipcategory           = mMediaInfo.clipcategory         ;
        searchkeyword          = mMediaInfo.searchkeyword        ;
        regdatetime            = mMediaInfo.regdatetime          ;
        resource               = mMediaInfo.resource             ;
        free                   = mMediaInfo.free                 ;
        freetype               = mMediaInfo.freetype             ;
        actors                 = mMediaInfo.actors               ;
        isadvertise            = mMediaInfo.isadvertise          ;
        kettlemoddate          = mMediaInfo.kettlemoddate        ;
        viewcount              = mMediaInfo.viewcount            ;
        cliptype               = mMediaInfo.cliptype             ;
        section                = mMediaInfo.section              ;
        issmr                  = mMediaInfo.issmr                ;
        viewcountPodcast       = mMediaInfo.viewcountPodcast     ;
        ismaster               = mMediaInfo.ismaster             ;
        gettype                = mMediaInfo.gettype              ;
        subcategory            = mMediaInfo.subcategory          ;
        hashtag                = mMediaInfo.hashtag              ;
        replycount             = mMediaInfo.replycount           ;
        recommendcount         = mMediaInfo.recommendcount       ;
        ad                     = mMediaInfo.ad                   ;
        category               = mMediaInfo.category             ;
        isfullvod              = mMediaInfo.isfullvod            ;
        isuse                  = mMediaInfo.isuse                ;
        mediatype              = mMediaInfo.mediatype            ;
        targetage              = mMediaInfo.targetage            ;
        link                   = mMediaInfo.link                 ;
        modifydatetime         = mMediaInfo.modifydatetime       ;
        endtime                = mMediaInfo.endtime              ;
        starttime              = mMediaInfo.starttime            ;
        reservedate            = mMediaInfo.reservedate            ;
        language               = mMediaInfo.language             ;
        temtypeid              = mMediaInfo.temtypeid            ;
        likecount              = mMediaInfo.likecount            ;
        targetnation           = mMediaInfo.targetnation         ;
        order                  = mMediaInfo.order                ;
        isvod                  = mMediaInfo.isvod                ;
        endurl                 = mMediaInfo.endurl               ;
        subcategory_name       = mMediaInfo.subcategory_name     ;
    }

    // Overrided Methods
    @Override
    public int getViewType() {
        // Returns the view type fixed by the constructor; no setter changes it afterwards.
        return viewType;
    }

    @Override
    public void setSectionIndex(int currentSectionIndex) {
        // Together with setSubTabIndex, this records which header section and sub-tab the row
        // belongs to, read back through getSectionIndex and getSubTabIndex.
        this.currentSectionIndex = currentSectionIndex;
    }

    @Override
    public void setSubTabIndex(int currentSubTabIndex) {
        this.currentSubTabIndex = currentSubTabIndex;
    }

    // 서브홈 Header Section Index
    @Override
    public int getSectionIndex() {
        return currentSectionIndex;
    }

    // 서브홈 Header content Index
    @Override
    public int getSubTabIndex() {
        return currentSubTabIndex;
    }

    @Override
    public void setRealPosition(int realIndex) {
        // The index of this item in the sub-home content data, as opposed to its place in the
        // shown list.
        this.realPosition = realIndex;
    }

    @Override
    public int getRealPosition() {
        return realPosition;
    }


    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setEpisodeTitle(String rcnoSubName) {
        // Replaces the initial empty string, and may store null if null is passed.
        this.episodeTitle = rcnoSubName;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public void setEpisodeNumber(int episode) {
        this.episodeNumber = episode;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeMoreCount(int next_count){
        this.episodeMoreCount = next_count;
    }

    public int getEpisodeMoreCount(){
        return episodeMoreCount;
    }

    public void setEpisode(MainItemInfo data){
        // Lazily creates the list on the first call.
        if(episodeList == null){
            episodeList = new ArrayList<>();
        }
        // Appends without checking for duplicates or null, so repeated calls with one item store
        // it more than once.
        episodeList.add(data);
    }

    public void setLastEpisodeListSize(int listsize){
        this.lastEpisodeListSize = listsize;
    }

    public int getLastEpisodeListSize(){
        return lastEpisodeListSize;
    }

    @Override
    public String toString() {
        // Prints the index, count and episode fields as key-value pairs; episodeList appears
        // through ArrayList.toString, or as null before any setEpisode call. For example, a fresh
        // model with view type 3 starts {"viewType":3, "realPosition":-1, "totalCount":-1,
        // "currentSectionIndex":0, …}.
        return "{"
                   + "\"viewType\":"             + viewType             + ", "
                   + "\"realPosition\":"         + realPosition         + ", "
                   + "\"totalCount\":"           + totalCount           + ", "
                   + "\"currentSectionIndex\":"  + currentSectionIndex  + ", "
                   + "\"currentSubTabIndex\":"   + currentSubTabIndex   + ", "
                   + "\"episodeNumber\":"        + episodeNumber        + ", "
                   + "\"episodeMoreCount\":"     + episodeMoreCount     + ", "
                   + "\"lastEpisodeListSize\":"  + lastEpisodeListSize  + ", "
                   + "\"episodeList\":"            + episodeList
                   + '}';
    }
}
