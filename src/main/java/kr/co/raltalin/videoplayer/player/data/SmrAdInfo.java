/*
 * Holds advertising settings as public mutable fields grouped by prefix: preroll, prerollplus and
 * midroll slots, content and random targeting ranges, and a block of cmdata values. Most String
 * fields start as an empty string, but the AdType fields, the two targeting sites, groupCount,
 * delaySec and visible_ad_left_time start as null, and the int fields start at 0, so readers must
 * handle both empty and null values. clone gives a field-by-field shallow copy, and toString
 * renders the fields as one line of text.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

/**
 * Implementing Cloneable is what lets the inherited Object.clone used below copy the fields
 * instead of throwing CloneNotSupportedException.
 */
public class SmrAdInfo implements Cloneable {

    public String prerollLink = "";
    public String prerollCustomKeyword = "";
    /**
     * Left null, unlike the link and keyword fields beside it, so any string comparison on it
     * needs a null check first.
     */
    public String prerollAdType;
    public String prerollSite = "";

    /**
     * The list is created here, so a new instance never has a null prerollSites; clone copies only
     * the reference, so a clone and its source share one list and an add on either shows in both.
     */
    public ArrayList<String> prerollSites = new ArrayList<>();

    public int prerollAdShowCount;

    public String prerollplusLink = "";
    public String prerollplusCustomKeyword = "";
    public String prerollplusAdType;
    public int prerollplusAdShowCount;

    public String midrollLink = "";
    public String midrollCustomKeyword = "";
    public String midrollAdType;
    public String midrollSite = "";
    // 빈 광고 시간 / 기본값이 10초입니다.
    public String midrollEmptyAdDuration = "10";
    public int midrollAdShowCount;

    public String customKeyword = "";

    /**
     * Both targeting groups have the same shape, a site plus max, min and add sizes as ints; the
     * sizes default to 0, so an unset range reads as 0 to 0.
     */
    public String contentTargetingSite;
    public int contentTargetingMaxSize;
    public int contentTargetingMinSize;
    public int contentTargetingAddSize;

    public String randomTargetingSite;
    public int randomTargetingMaxSize;
    public int randomTargetingMinSize;
    public int randomTargetingAddSize;

    /**
     * These are Strings rather than ints and default to null, so any numeric use needs a null
     * check and then parsing.
     */
    public String groupCount;
    public String delaySec;

    public String visible_ad_left_time;

    /**
     * Every cmdata field starts as an empty string except cmdataAdType, which has its own default
     * below, so toString prints them as '' rather than 'null' until they are set.
     */
    public String cmdataVersion = "";
    public String cmdataMedia = "";
    public String cmdataSite = "";
    public String cmdataIp = "";
    public String cmdataGender = "";
    public String cmdataAge = "";
    public String cmdataCpId = "";
    public String cmdataChannelId = "";
    public String cmdataCategory = "";
    public String cmdataSection = "";
    public String cmdataProgramId = "";
    public String cmdataClipId = "";
    public String cmdataContentNumber = "";
    public String cmdataTargetNation = "";
    public String cmdataIsOnAir = "";
    public String cmdataIsPay = "";
    public String cmdataVodType = "";
    public String cmdataFirstPlay = "";
    public String cmdataBroadDate = "";
    public String cmdataPlayTime = "";
    public String cmdataStartTime = "";
    public String cmdataEndTime = "";
    public String cmdataReferer = "";
    public String cmdataAdLink = "";
    public String cmdataPlatform = "";

    // 기본 광고 타입은 PRE입니다.
    public String cmdataAdType = "PRE";

    /**
     * The three midroll links are separate numbered fields rather than a list, so a fourth slot
     * means a new field plus a new toString entry.
     */
    public String cmdataMidrollLink1 = "";
    public String cmdataMidrollLink2 = "";
    public String cmdataMidrollLink3 = "";

    /**
     * Object.clone copies each field value into a new object, so primitives and String references
     * end up in the copy while prerollSites stays shared with the source. Because the class
     * implements Cloneable, super.clone does not throw here, and the method returns the copy
     * rather than the null the catch branch would leave.
     */
    @Override
    public SmrAdInfo clone() {
        SmrAdInfo cloneAdInfo = null;
        try {
            cloneAdInfo = (SmrAdInfo) super.clone();
        } catch (Exception e) {}
        return cloneAdInfo;
    }

    /**
     * Built by plain concatenation, so a null String shows as 'null' inside the quotes;
     * prerollSites and visible_ad_left_time are not part of the output.
     */
    @Override
    public String toString() {
        return "SmrAdInfo{" +
                "prerollLink='" + prerollLink + '\'' +
                ", prerollCustomKeyword='" + prerollCustomKeyword + '\'' +
                ", prerollAdType='" + prerollAdType + '\'' +
                ", prerollSite='" + prerollSite + '\'' +
                ", prerollAdShowCount=" + prerollAdShowCount +
                ", prerollplusLink='" + prerollplusLink + '\'' +
                ", prerollplusCustomKeyword='" + prerollplusCustomKeyword + '\'' +
                ", prerollplusAdType='" + prerollplusAdType + '\'' +
                ", prerollplusAdShowCount=" + prerollplusAdShowCount +
                ", midrollLink='" + midrollLink + '\'' +
                ", midrollCustomKeyword='" + midrollCustomKeyword + '\'' +
                ", midrollAdType='" + midrollAdType + '\'' +
                ", midrollSite='" + midrollSite + '\'' +
                ", midrollEmptyAdDuration='" + midrollEmptyAdDuration + '\'' +
                ", midrollAdShowCount=" + midrollAdShowCount +
                ", customKeyword='" + customKeyword + '\'' +
                ", contentTargetingSite='" + contentTargetingSite + '\'' +
                ", contentTargetingMaxSize=" + contentTargetingMaxSize +
                ", contentTargetingMinSize=" + contentTargetingMinSize +
                ", contentTargetingAddSize=" + contentTargetingAddSize +
                ", randomTargetingSite='" + randomTargetingSite + '\'' +
                ", randomTargetingMaxSize=" + randomTargetingMaxSize +
                ", randomTargetingMinSize=" + randomTargetingMinSize +
                ", randomTargetingAddSize=" + randomTargetingAddSize +
                ", groupCount='" + groupCount + '\'' +
                ", delaySec='" + delaySec + '\'' +
                ", cmdataVersion='" + cmdataVersion + '\'' +
                ", cmdataMedia='" + cmdataMedia + '\'' +
                ", cmdataSite='" + cmdataSite + '\'' +
                ", cmdataIp='" + cmdataIp + '\'' +
                ", cmdataGender='" + cmdataGender + '\'' +
                ", cmdataAge='" + cmdataAge + '\'' +
                ", cmdataCpId='" + cmdataCpId + '\'' +
                ", cmdataChannelId='" + cmdataChannelId + '\'' +
                ", cmdataCategory='" + cmdataCategory + '\'' +
                ", cmdataSection='" + cmdataSection + '\'' +
                ", cmdataProgramId='" + cmdataProgramId + '\'' +
                ", cmdataClipId='" + cmdataClipId + '\'' +
                ", cmdataContentNumber='" + cmdataContentNumber + '\'' +
                ", cmdataTargetNation='" + cmdataTargetNation + '\'' +
                ", cmdataIsOnAir='" + cmdataIsOnAir + '\'' +
                ", cmdataIsPay='" + cmdataIsPay + '\'' +
                ", cmdataVodType='" + cmdataVodType + '\'' +
                ", cmdataFirstPlay='" + cmdataFirstPlay + '\'' +
                ", cmdataBroadDate='" + cmdataBroadDate + '\'' +
                ", cmdataPlayTime='" + cmdataPlayTime + '\'' +
                ", cmdataStartTime='" + cmdataStartTime + '\'' +
                ", cmdataEndTime='" + cmdataEndTime + '\'' +
                ", cmdataReferer='" + cmdataReferer + '\'' +
                ", cmdataAdLink='" + cmdataAdLink + '\'' +
                ", cmdataPlatform='" + cmdataPlatform + '\'' +
                ", cmdataAdType='" + cmdataAdType + '\'' +
                ", cmdataMidrollLink1='" + cmdataMidrollLink1 + '\'' +
                ", cmdataMidrollLink2='" + cmdataMidrollLink2 + '\'' +
                ", cmdataMidrollLink3='" + cmdataMidrollLink3 + '\'' +
                '}';
    }
}
