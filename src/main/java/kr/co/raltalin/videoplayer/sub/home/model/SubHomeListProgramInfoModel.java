/*
 * Turns one program-or-actor description into a row model for the sub-home list. The constructor
 * copies the fields from a clone and records the view type. The list code then assigns the row's
 * content position and its header section and sub-tab indices through the interface setters. All
 * four position and index values start at -1, so an unassigned value can be told apart from index
 * 0.
 */
package kr.co.raltalin.videoplayer.sub.home.model;

import kr.co.raltalin.videoplayer.network.datatype.main.ProgramOrActorInfo;

import oh.ISubHomeListViewTypeModel;

public class SubHomeListProgramInfoModel extends ProgramOrActorInfo implements ISubHomeListViewTypeModel, ISubHomeListHeaderInfoModel, ISubHomeListContentInfoModel {
    /**
     * Fixed by the constructor and returned by getViewType; it is also writable as a public field.
     */
    public int viewType        ;

    public int realPosition = -1; // 편성된 index (서브홈 content 데이터에서의 index)
    /**
     * Unlike the media model, this class has no setter for it, so it stays -1 unless the public
     * field is written directly.
     */
    public int totalCount   = -1; // 편성된 content 총 개수

    // 서브홈 Header/Content index
    public int currentSectionIndex = -1; // 서브홈 Header section index
    /**
     * Both start at -1, so 0 always means an index that was really assigned.
     */
    public int currentSubTabIndex  = -1; // 서브홈 header content index

    // 오류코드
    public int errorCode;


    // Constructor
    public SubHomeListProgramInfoModel(ProgramOrActorInfo data, int viewType) {
        // Recorded before the null check, so even an empty model keeps its view type.
        this.viewType = viewType;
        if (data == null) {
            // Null data leaves every inherited field at its default, with all four indices still
            // -1.
            return;
        }
        // Each listed field is copied from this clone rather than from the argument.
        ProgramOrActorInfo mProgramOrActorInfo = data.clone();
        _id                     = mProgramOrActorInfo._id                  ;
        actor                   = mProgramOrActorInfo.actor                ;
        category                = mProgramOrActorInfo.category             ;
        channelid               = mProgramOrActorInfo.channelid            ;
        cliplist                = mProgramOrActorInfo.cliplist             ;
        corporator              = mProgramOrActorInfo.corporator           ;
        enddate                 = mProgramOrActorInfo.enddate              ;
        endtime                 = mProgramOrActorInfo.endtime              ;
        homepageurl             = mProgramOrActorInfo.homepageurl          ;
        image                   = mProgramOrActorInfo.image                ;
        isuse                   = mProgramOrActorInfo.isuse                ;
        link                    = mProgramOrActorInfo.link                 ;
        masterclipid            = mProgramOrActorInfo.masterclipid         ;
        mobilebannerimgurl      = mProgramOrActorInfo.mobilebannerimgurl   ;
        programbannerimg        = mProgramOrActorInfo.programbannerimg     ;
        programcode             = mProgramOrActorInfo.programcode          ;
        programid               = mProgramOrActorInfo.programid            ;
        programimg              = mProgramOrActorInfo.programimg           ;
        programposterimg        = mProgramOrActorInfo.programposterimg     ;
        programthumimg          = mProgramOrActorInfo.programthumimg       ;
        regdate                 = mProgramOrActorInfo.regdate              ;
        regdatetime             = mProgramOrActorInfo.regdatetime          ;
        searchkeyword           = mProgramOrActorInfo.searchkeyword        ;
        section                 = mProgramOrActorInfo.section              ;
        startdate               = mProgramOrActorInfo.startdate            ;
        starttime               = mProgramOrActorInfo.starttime            ;
        synopsis                = mProgramOrActorInfo.synopsis             ;
        targetage               = mProgramOrActorInfo.targetage            ;
        title                   = mProgramOrActorInfo.title                ;
        viewcount               = mProgramOrActorInfo.viewcount            ;
        vodlist                 = mProgramOrActorInfo.vodlist              ;
        week                    = mProgramOrActorInfo.week                 ;
        cliptype                = mProgramOrActorInfo.cliptype             ;
        tablist                 = mProgramOrActorInfo.tablist              ;
        cpid                    = mProgramOrActorInfo.cpid                 ;
        thumb                   = mProgramOrActorInfo.thumb                ;
        actorid                 = mProgramOrActorInfo.actorid              ;
        actorname               = mProgramOrActorInfo.actorname            ;
        imgurl                  = mProgramOrActorInfo.imgurl               ;
        imgurl2                 = mProgramOrActorInfo.imgurl2              ;
        moddate                 = mProgramOrActorInfo.moddate              ;
        actor_url               = mProgramOrActorInfo.actor_url            ;
    }

    @Override
    public int getViewType() {
        // Lets list code choose a row layout without knowing the concrete model class.
        return viewType;
    }
    @Override
    public void setRealPosition(int realIndex) {
        // Stores the position in the sub-home content data; it stays -1 until called.
        this.realPosition = realIndex;
    }
    @Override
    public int getRealPosition() {
        return realPosition;
    }


    @Override
    public void setSectionIndex(int currentSectionIndex) {
        // Both setters only store their argument; no range check is made, so negative or
        // out-of-range indices are kept as given.
        this.currentSectionIndex = currentSectionIndex;
    }
    @Override
    public void setSubTabIndex(int currentSubTabIndex) {
        this.currentSubTabIndex = currentSubTabIndex;
    }

    @Override
    public int getSectionIndex() {
        // Returns -1 until setSectionIndex has been called.
        return currentSectionIndex;
    }
    @Override
    public int getSubTabIndex() {
        return currentSubTabIndex;
    }


    @Override
    public String toString() {
        // The parent's toString output is inserted unchanged after the index fields, so the final
        // shape of the text depends on ProgramOrActorInfo.toString.
        return "{"
                   + "\"viewType\":"                 + viewType             + ", "
                   + "\"realPosition\":"             + realPosition         + ", "
                   + "\"totalCount\":"               + totalCount           + ", "
                   + "\"currentSectionIndex\":"      + currentSectionIndex  + ", "
                   + "\"currentSubTabIndex\":"       + currentSubTabIndex   + ", "
                   + super.toString()
                   + '}';
    }
}
