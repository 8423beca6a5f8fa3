package kr.co.raltalin.videoplayer.player.data;

/**
 * Ad link holder. Fields default to empty strings, and the size values are kept as strings, not
 * numbers.
 */
public class SbsAdInfo {
    //동영상 프리롤 광고 링크
    public String prerollLink = "";
    public String prerollPlusLink = "";

    //동영상 중간 광고 링크
    public String midrollLink = "";

    //동영상 프리, 중간 광고 전달 parameter
    public String cmParam = "";


    //maxSize, minSize, addSize
    public String maxSize = "";
    public String minSize = "";
    public String addSize = "";
}//SbsAdInfo
