package kr.co.raltalin.videoplayer.sub.home.model;

public interface ISubHomeListContentInfoModel {
    // 서브홈 content 데이터에서의 index
    public void setRealPosition(int realIndex);

    /**
     * Index within the sub-home content data; -1 in the shown implementations until set.
     */
    public int getRealPosition();
}
