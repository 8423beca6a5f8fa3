package kr.co.raltalin.videoplayer.player.data;

/**
 * Every value is text defaulting to "", so the sizes must be parsed by the caller.
 */
public class XcAdInfo {
    public String prerollLink = "";     //위험도 비호출(y) 일 때
    public String midrollLink = "";     //위험도 호출(n) 일 때
    public String cmParam   = "";       //기본값
    public String maxSize   = "";       //기본값
    public String minSize   = "";       //기본값
    public String addSize   = "";       //기본값
}
