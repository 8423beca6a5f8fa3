/*
 * Holds ad scheduling settings: separate sequence lists for preroll, midroll and postroll, plus
 * midroll timing and queue limits. toString prints every field for logging.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

public class AdControllInfo {
    /**
     * The three lists are null until assigned, so readers must check for null, and toString prints
     * null for them.
     */
    public ArrayList<AdSequenceInfo> prerollAdSequenceInfoList = null;
    public ArrayList<AdSequenceInfo> midrollAdSequenceInfoList = null;
    public ArrayList<AdSequenceInfo> postrollAdSequenceInfoList = null;

    /**
     * Defaults to 15 * 60, which evaluates to 900; connectionTimeOut defaults to 3.
     */
    public int midrollAdRepeatTime = 15 * 60;
    public int connectionTimeOut = 3;
    public String adVersion = "";
    public String adMediaLogVersion = "";

    /**
     * Midroll group count, delay and visible time are kept as strings defaulting to empty, while
     * the queue bounds are ints defaulting to 0.
     */
    public String midroll_groupCount = "";
    public String midroll_delaySec = "";
    public String midroll_visible_ad_left_time = "";
    public int midroll_queue_max = 0;
    public int midroll_queue_min = 0;

    @Override
    public String toString() {
        return "AdControllInfo{" +
                "midrollAdRepeatTime=" + midrollAdRepeatTime +
                ", connectionTimeOut=" + connectionTimeOut +
                ", adVersion='" + adVersion + '\'' +
                ", adMediaLogVersion='" + adMediaLogVersion + '\'' +
                ", prerollAdSequenceInfoList=" + prerollAdSequenceInfoList +
                ", midrollAdSequenceInfoList=" + midrollAdSequenceInfoList +
                ", postrollAdSequenceInfoList=" + postrollAdSequenceInfoList +
                ", midroll_groupCount='" + midroll_groupCount + '\'' +
                ", midroll_delaySec='" + midroll_delaySec + '\'' +
                ", midroll_visible_ad_left_time='" + midroll_visible_ad_left_time + '\'' +
                ", midroll_queue_max=" + midroll_queue_max +
                ", midroll_queue_min=" + midroll_queue_min +
                '}';
    }
}
