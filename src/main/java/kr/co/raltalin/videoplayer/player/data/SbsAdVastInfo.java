/*
 * Mutable holder for one parsed video ad. It keeps the system, title, skip offset, duration, media
 * URL and click URLs, and for each tracking event a single URL string beside a list of URLs.
 * Progress events are kept as SBSAdVastProgressInfo entries, each pairing a URL with an offset.
 * The has*Sent flags and isEmpty start false, and no method in this class changes them. toString
 * dumps every field, while showSendTrackingLog prints only the event flags.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

public class SbsAdVastInfo {
    public String adSystem = "";
    public String adTitle = "";
    public String impression = "";
    /**
     * Starts as an empty list, so callers can add to it right away.
     */
    public ArrayList<String> impressionList = new ArrayList<>();
    public String error = "";
    /**
     * Unlike the other lists, this one starts null, so it must be assigned before anything is
     * added; until then toString prints "null" for it.
     */
    public ArrayList<String> errorList;
    /**
     * Both default to 0 until set.
     */
    public int skipOffset = 0;
    public int duration = 0;

    public String trackingEventImpressionUrl = "";
    public ArrayList<String> trackingEventImpressionList = new ArrayList<>();

    public String trackingEventStartUrl = "";
    public ArrayList<String> trackingEventStartList = new ArrayList<>();

    public String trackingEventFirstQuartileUrl = "";
    public ArrayList<String> trackingEventFirstQuartileList = new ArrayList<>();

    public String trackingEventMidPointUrl = "";
    public ArrayList<String> trackingEventMidPointList = new ArrayList<>();

    public String trackingEventThirdQuartileUrl = "";
    public ArrayList<String> trackingEventThirdQuartileList = new ArrayList<>();

    public String trackingEventCompleteUrl = "";
    public ArrayList<String> trackingEventCompleteList = new ArrayList<>();

    public String trackingEventSkipUrl = "";
    public ArrayList<String> trackingEventSkipList = new ArrayList<>();

    /**
     * One progress URL and offset are kept here, apart from the per-entry pairs in
     * trackingEventProgressList.
     */
    public String trackingEventProgressUrl = "";
    public int progressOffset = 0;
    public ArrayList<SBSAdVastProgressInfo> trackingEventProgressList = new ArrayList<>();

    /**
     * A single progress tracking entry; its toString is what appears inside the list when the
     * outer toString prints it.
     */
    public static class SBSAdVastProgressInfo {
        public String trackingEventProgressUrl = "";
        public int progressOffset = 0;

        @Override public String toString() {
            return "SBSAdVastProgressInfo{" +
                    "trackingEventProgressUrl='" + trackingEventProgressUrl + '\'' +
                    ", progressOffset=" + progressOffset +
                    '}';
        }
    }


    public String clickThrough = "";
    public ArrayList<String> trackingEventClickThroughList = new ArrayList<>();

    public String clickTracking = "";
    public ArrayList<String> trackingEventClickEventList = new ArrayList<>();

    public String mediaUrl = "";


    /**
     * One flag per tracking event, all false for a new instance; callers set them.
     */
    public boolean hasImpressionSent = false;
    public boolean hasStartSent = false;
    public boolean hasFirstQuartileSent = false;
    public boolean hasMidPointSent = false;
    public boolean hasThirdQuartileSent = false;
    public boolean hasEndSent = false;

    /**
     * Flags separate from the event flags above, included in both toString and
     * showSendTrackingLog.
     */
    public boolean has15SecondSent = false;
    public boolean has30SecondSent = false;

    public boolean hasErrorSent = false;

    /**
     * Defaults to false; nothing in this class sets it.
     */
    public boolean isEmpty = false;

    /**
     * Covers the six event flags and the two second flags, but leaves out hasErrorSent and
     * isEmpty.
     */
    public String showSendTrackingLog(){
        return "SbsAdVastInfo{" +
                "hasImpressionSent=" + hasImpressionSent +
                ", hasStartSent=" + hasStartSent +
                ", hasFirstQuartileSent=" + hasFirstQuartileSent +
                ", hasMidPointSent=" + hasMidPointSent +
                ", hasThirdQuartileSent=" + hasThirdQuartileSent +
                ", hasEndSent=" + hasEndSent +
                ", has15SecondSent=" + has15SecondSent +
                ", has30SecondSent=" + has30SecondSent +
                '}';
    }

    @Override public String toString() {
        return "SbsAdVastInfo{" +
                "adSystem='" + adSystem + '\'' +
                ", adTitle='" + adTitle + '\'' +
                ", impression='" + impression + '\'' +
                ", impressionList=" + impressionList +
                ", error='" + error + '\'' +
                ", errorList=" + errorList +
                ", skipOffset=" + skipOffset +
                ", duration=" + duration +
                ", trackingEventImpressionUrl='" + trackingEventImpressionUrl + '\'' +
                ", trackingEventImpressionList=" + trackingEventImpressionList +
                ", trackingEventStartUrl='" + trackingEventStartUrl + '\'' +
                ", trackingEventStartList=" + trackingEventStartList +
                ", trackingEventFirstQuartileUrl='" + trackingEventFirstQuartileUrl + '\'' +
                ", trackingEventFirstQuartileList=" + trackingEventFirstQuartileList +
                ", trackingEventMidPointUrl='" + trackingEventMidPointUrl + '\'' +
                ", trackingEventMidPointList=" + trackingEventMidPointList +
                ", trackingEventThirdQuartileUrl='" + trackingEventThirdQuartileUrl + '\'' +
                ", trackingEventThirdQuartileList=" + trackingEventThirdQuartileList +
                ", trackingEventCompleteUrl='" + trackingEventCompleteUrl + '\'' +
                ", trackingEventCompleteList=" + trackingEventCompleteList +
                ", trackingEventSkipUrl='" + trackingEventSkipUrl + '\'' +
                ", trackingEventSkipList=" + trackingEventSkipList +
                ", trackingEventProgressUrl='" + trackingEventProgressUrl + '\'' +
                ", progressOffset=" + progressOffset +
                ", trackingEventProgressList=" + trackingEventProgressList +
                ", clickThrough='" + clickThrough + '\'' +
                ", trackingEventClickThroughList=" + trackingEventClickThroughList +
                ", clickTracking='" + clickTracking + '\'' +
                ", trackingEventClickEventList=" + trackingEventClickEventList +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", hasImpressionSent=" + hasImpressionSent +
                ", hasStartSent=" + hasStartSent +
                ", hasFirstQuartileSent=" + hasFirstQuartileSent +
                ", hasMidPointSent=" + hasMidPointSent +
                ", hasThirdQuartileSent=" + hasThirdQuartileSent +
                ", hasEndSent=" + hasEndSent +
                ", has15SecondSent=" + has15SecondSent +
                ", has30SecondSent=" + has30SecondSent +
                ", hasErrorSent=" + hasErrorSent +
                ", isEmpty=" + isEmpty +
                '}';
    }
}//SbsAdVastInfo
