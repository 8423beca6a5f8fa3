package kr.co.raltalin.videoplayer.sub.home.model;

import oh.ISubHomeListIndexModel;

public interface ISubHomeListHeaderInfoModel extends ISubHomeListIndexModel {
    // 서브홈 Header Section index
    public void setSectionIndex(int headerSectionIndex);

    // 서브홈 Content index
    public void setSubTabIndex(int contentIndex);

    /**
     * These getters override ISubHomeListIndexModel's and pair with the setters above.
     */
    @Override
    public int getSectionIndex();
    @Override
    public int getSubTabIndex();
}
