/*
 * Holds the parsed data of one ad as public mutable fields: its media url, duration, skip setting,
 * error and tracking URLs, progress tracking points and reminder banner settings, plus flags that
 * record which tracking events have been sent. Most tracking kinds come as a pair of a single
 * string and an ArrayList of strings, and every one starts empty, so readers see no null unless
 * some code assigns it. Nothing in this class sets the flags or sends anything, so whoever sends
 * an event must set the matching has...Sent flag on this same instance.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

public class AdInfo {
    public String url = "";
    public int duration = 0;
    public int house = 0;
    /**
     * Skip setting is kept as a string, not a boolean, so callers compare text rather than test a
     * flag.
     */
    public String skipable = "";

    /**
     * Each pair below, a single URL string and a list, are independent fields: filling or clearing
     * one does not touch the other, and toString prints both.
     */
    public String error = "";
    public ArrayList<String> errorList = new ArrayList<>();

    public String trackingUrlImpression = "";
    public ArrayList<String> trackingUrlImpressionList = new ArrayList<>();

    public String trackingUrlStart = "";
    public ArrayList<String> trackingUrlStartList = new ArrayList<>();

    public String trackingUrlFirstQuartile = "";
    public ArrayList<String> trackingUrlFirstQuartileList = new ArrayList<>();

    public String trackingUrlMidPoint = "";
    public ArrayList<String> trackingUrlMidPointList = new ArrayList<>();

    public String trackingUrlThirdQuartile = "";
    public ArrayList<String> trackingUrlThirdQuartileList = new ArrayList<>();

    public String trackingUrlComplete = "";
    public ArrayList<String> trackingUrlCompleteList = new ArrayList<>();

    public String trackingUrlSkip = "";
    public ArrayList<String> trackingUrlSkipList = new ArrayList<>();

    public String trackingUrlClick = "";
    public ArrayList<String> trackingUrlClickThroughList = new ArrayList<>();

    public String trackingUrlClickInSbsAd = "";
    public ArrayList<String> trackingUrlClickEventList = new ArrayList<>();

    public String trackingUrl15Seconds = "";
    public ArrayList<String> trackingUrl15SecondsList = new ArrayList<>();

    public String trackingUrl30Seconds = "";
    public ArrayList<String> trackingUrl30SecondsList = new ArrayList<>();


    public String impression = "";
    public ArrayList<String> impressionList = new ArrayList<>();

    // 광고 progress 추적 정보
    public String trackingUrlProgress = "";
    /**
     * The top-level offset goes with trackingUrlProgress, while each AdProgressInfo in the list
     * carries its own offset and sent flag, so several progress points can be marked sent one at a
     * time.
     */
    public int progressOffset = 0;
    public ArrayList<AdProgressInfo> trackingEventProgressList = new ArrayList<>();

    // 리마인드 배너
    public String remindBanner      = "";
    /**
     * All banner settings are strings, including the duration and display seconds, so any numeric
     * use needs parsing and a plan for empty text.
     */
    public String remindBannerUse   = "";
    public String remindBannerUrl   = "";
    public String remindBannerImp   = "";
    public String remindBannerClick = "";
    public String remindBannerDuration = "";
    public String remindBannerDisplaySec = "";


    // AdInfo 값들 전송 여부 관리
    public boolean hasImpressionSent = false;
    public boolean hasStartSent = false;
    public boolean hasFirstQuartileSent = false;
    public boolean hasMidPointSent = false;
    public boolean hasThirdQuartileSent = false;
    public boolean hasEndSent = false;

    public boolean has15SecondSent = false;
    public boolean has30SecondSent = false;

    // 광고 progress pixel 전송 여부 관리
    public boolean hasProgressSent = false;

    /**
     * Tracked apart from the event flags: showSendTrackingLog leaves it out, while toString
     * includes it.
     */
    public boolean hasErrorSent = false;

    public boolean isEmpty = false;

    public String adType = "SMR";

    /**
     * One progress tracking point with its URL, offset and its own sent flag; its toString prints
     * under a label different from the class name.
     */
    public static class AdProgressInfo {
        public String trackingEventProgressUrl = "";
        public int progressOffset = 0;

        public boolean hasProgressSent = false;

        @Override
        public String toString() {
            return "SBSAdVastProgressInfo{" +
                    "trackingEventProgressUrl='" + trackingEventProgressUrl + '\'' +
                    ", progressOffset=" + progressOffset +
                    ", hasProgressSent=" + hasProgressSent +
                    '}';
        }
    }

    /**
     * Builds a short debug string of the send flags only, in the order impression, start, the
     * three quartile points, end, 15 and 30 seconds, then progress.
     */
    public String showSendTrackingLog() {
        return "AdInfo{" +
                "hasImpressionSent=" + hasImpressionSent +
                ", hasStartSent=" + hasStartSent +
                ", hasFirstQuartileSent=" + hasFirstQuartileSent +
                ", hasMidPointSent=" + hasMidPointSent +
                ", hasThirdQuartileSent=" + hasThirdQuartileSent +
                ", hasEndSent=" + hasEndSent +
                ", has15SecondSent=" + has15SecondSent +
                ", has30SecondSent=" + has30SecondSent +
                ", hasProgressSent=" + hasProgressSent +
                '}';
    }

    @Override
    public String toString() {
        // Dumps every field except house; lists print through ArrayList.toString, which for
        // trackingEventProgressList calls AdProgressInfo.toString on each entry, so the text grows
        // with the number of URLs.
        return "AdInfo{" +
                "url='" + url + '\'' +
                ", duration=" + duration +
                ", skipable='" + skipable + '\'' +

                ", error='" + error + '\'' +
                ", errorList=" + errorList +

                ", trackingUrlImpression='" + trackingUrlImpression + '\'' +
                ", trackingUrlImpressionList=" + trackingUrlImpressionList +

                ", trackingUrlStart='" + trackingUrlStart + '\'' +
                ", trackingUrlStartList=" + trackingUrlStartList +

                ", trackingUrlFirstQuartile='" + trackingUrlFirstQuartile + '\'' +
                ", trackingUrlFirstQuartileList=" + trackingUrlFirstQuartileList +

                ", trackingUrlMidPoint='" + trackingUrlMidPoint + '\'' +
                ", trackingUrlMidPointList=" + trackingUrlMidPointList +

                ", trackingUrlThirdQuartile='" + trackingUrlThirdQuartile + '\'' +
                ", trackingUrlThirdQuartileList=" + trackingUrlThirdQuartileList +

                ", trackingUrlComplete='" + trackingUrlComplete + '\'' +
                ", trackingUrlCompleteList=" + trackingUrlCompleteList +

                ", trackingUrlSkip='" + trackingUrlSkip + '\'' +
                ", trackingUrlSkipList=" + trackingUrlSkipList +

                ", trackingUrlClick='" + trackingUrlClick + '\'' +
                ", trackingUrlClickThroughList=" + trackingUrlClickThroughList +

                ", trackingUrlClickInSbsAd='" + trackingUrlClickInSbsAd + '\'' +
                ", trackingUrlClickEventList=" + trackingUrlClickEventList +

                ", trackingUrl15Seconds='" + trackingUrl15Seconds + '\'' +
                ", trackingUrl15SecondsList=" + trackingUrl15SecondsList +

                ", trackingUrl30Seconds='" + trackingUrl30Seconds + '\'' +
                ", trackingUrl30SecondsList=" + trackingUrl30SecondsList +

                ", impression='" + impression + '\'' +
                ", impressionList=" + impressionList +

                ", trackingUrlProgress='" + trackingUrlProgress + '\'' +
                ", progressOffset=" + progressOffset +
                ", trackingEventProgressList=" + trackingEventProgressList +

                ", remindBanner='" + remindBanner + '\'' +
                ", remindBannerUse='" + remindBannerUse + '\'' +
                ", remindBannerUrl='" + remindBannerUrl + '\'' +
                ", remindBannerImp='" + remindBannerImp + '\'' +
                ", remindBannerClick='" + remindBannerClick + '\'' +
                ", remindBannerDuration='" + remindBannerDuration + '\'' +
                ", remindBannerDisplaySec='" + remindBannerDisplaySec + '\'' +

                ", hasImpressionSent=" + hasImpressionSent +
                ", hasStartSent=" + hasStartSent +
                ", hasFirstQuartileSent=" + hasFirstQuartileSent +
                ", hasMidPointSent=" + hasMidPointSent +
                ", hasThirdQuartileSent=" + hasThirdQuartileSent +
                ", hasEndSent=" + hasEndSent +
                ", has15SecondSent=" + has15SecondSent +
                ", has30SecondSent=" + has30SecondSent +
                ", hasProgressSent=" + hasProgressSent +
                ", hasErrorSent=" + hasErrorSent +
                ", isEmpty=" + isEmpty +
                ", adType='" + adType + '\'' +
                '}';
    }
}
