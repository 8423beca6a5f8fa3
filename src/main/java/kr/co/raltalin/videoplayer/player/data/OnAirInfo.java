/*
 * Holds the fields of one on-air entry as public mutable fields that callers read and write
 * directly, with no accessors or validation. Nearly every text field starts as an empty string, so
 * reading one before it is filled gives "" rather than null, while the ad-info objects and the
 * video list start as null. toString flattens every field into one line for logging. clone hands
 * back a shallow copy, so the copy and the original share the same ad-info objects and video list.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

public class OnAirInfo implements Cloneable{
    public String title = "";
    public String subTitle = "";
    public String channelName = "";
    public String channelId = "";
    public String programId = "";
    public String smrId = "";
    public String section = "";
    public String targetAge = "";
    public String homeUrl = "";
    public String type = "";
    public String onAirYN = "";
    /**
     * Unlike the neighbouring flags, which start empty, this one starts as "N", so an entry that
     * never receives a value reads as an explicit N rather than as unset.
     */
    public String onAirPreviewYN = "N";
    public String onAirText = "";
    public String overseasYN = "";
    public String overseasText = "";
    public String playonYN = "";
    public String playonTextKo = "";
    public String playonTextEn = "";
    public String trafficCoverageYN = "";
    public String trafficCoverageText = "";
    public String timeShiftYN = "";
    /**
     * Also starts as "N" rather than "", like onAirPreviewYN, so an emptiness check on this field
     * is false even when nothing was ever assigned.
     */
    public String captionYN = "N";
    public String startTime = "";
    public String endTime = "";
    public String thumbImg = "";
    public String background = "";
    public String channelPayment = "";
    public String mobileAppPaymentUrl = "";
    public String mobileWebPaymentUrl = "";
    public String pcWebPaymentUrl = "";
    public String pointBillingApiUrl = "";
    public String adVersion = "";
    public String productCode = "";
    public String productName = "";
    public String flagRepeatTime = "";
    public String flagUrl = "";
    public String fullVodType = "";
    public String relate = "";
    public String recommend = "";
    public String startLog = "";
    public String endLog = "";
    public String protocol = "";
    public String channel = "";
    public String stream = "";
    public String captionUrl = "";
    public String imageUrl = "";
    public String imageWidth = "";
    public String imageHeight = "";
    public String actionType = "";
    public String actionUrl = "";
    public String layoutType = "";
    public String loginInfoRequiredLogin = "";
    public String loginInfoIsLogin = "";
    public String loginInfoIsSMember = "";
    public String loginInfoJoinInfoPlatform = "";
    public String loginInfoJoinInfoPlatformName = "";
    public String loginInfoJoinInfoInfoYN = "";

    /**
     * These ad holders stay null until assigned. toString prints them as the text null, and clone
     * copies only the references, so a copy shares each holder with its original.
     */
    public AdControllInfo adControllInfo = null;
    public SmrAdInfo smrAd31Info = null;
    public SmrAdInfo smrAd30Info = null;
    public SmrAdInfo smrAd25Info = null;
    public SmrAdInfo smrLog15Info = null;
    public SmrAdInfo smrLog20Info = null;
    public XcAdInfo xcAdInfo = null;
    public SbsAdInfo sbsAdInfo = null;
    public ADXAdInfo adxAdInfo = null;

    /**
     * This is null, not an empty list, until assigned, so readers must check for null before
     * iterating. After clone, both objects point at the same list, so adding an entry through one
     * shows up in the other.
     */
    public ArrayList<OnAirVideoInfo> alOnAirVideoInfoList = null;

    public String contentProgramId = "";
    public String contentProgramTitle = "";
    public String copyrightYn = "";
    public String id3ProgramId = "";
    public String planFlagProgramId = "";

    @Override
    public String toString() {
        // hashCode is not overridden, so the "#" prefix is Object's identity hash: an original and
        // its clone print different prefixes even when every field matches. Nested holders and the
        // list are rendered through their own toString, and null members appear as null.
        return "#" + hashCode() + ": {" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", channelName='" + channelName + '\'' +
                ", channelId='" + channelId + '\'' +
                ", programId='" + programId + '\'' +
                ", smrId='" + smrId + '\'' +
                ", section='" + section + '\'' +
                ", targetAge='" + targetAge + '\'' +
                ", homeUrl='" + homeUrl + '\'' +
                ", type='" + type + '\'' +
                ", onAirYN='" + onAirYN + '\'' +
                ", onAirPreviewYN='" + onAirPreviewYN + '\'' +
                ", onAirText='" + onAirText + '\'' +
                ", overseasYN='" + overseasYN + '\'' +
                ", overseasText='" + overseasText + '\'' +
                ", playonYN='" + playonYN + '\'' +
                ", playonTextKo='" + playonTextKo + '\'' +
                ", playonTextEn='" + playonTextEn + '\'' +
                ", trafficCoverageYN='" + trafficCoverageYN + '\'' +
                ", trafficCoverageText='" + trafficCoverageText + '\'' +
                ", timeShiftYN='" + timeShiftYN + '\'' +
                ", captionYN='" + captionYN + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", thumbImg='" + thumbImg + '\'' +
                ", background='" + background + '\'' +
                ", channelPayment='" + channelPayment + '\'' +
                ", mobileAppPaymentUrl='" + mobileAppPaymentUrl + '\'' +
                ", mobileWebPaymentUrl='" + mobileWebPaymentUrl + '\'' +
                ", pcWebPaymentUrl='" + pcWebPaymentUrl + '\'' +
                ", pointBillingApiUrl='" + pointBillingApiUrl + '\'' +
                ", adVersion='" + adVersion + '\'' +
                ", productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", flagRepeatTime='" + flagRepeatTime + '\'' +
                ", flagUrl='" + flagUrl + '\'' +
                ", fullVodType='" + fullVodType + '\'' +
                ", relate='" + relate + '\'' +
                ", recommend='" + recommend + '\'' +
                ", startLog='" + startLog + '\'' +
                ", endLog='" + endLog + '\'' +
                ", protocol='" + protocol + '\'' +
                ", channel='" + channel + '\'' +
                ", stream='" + stream + '\'' +
                ", captionUrl='" + captionUrl + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageWidth='" + imageWidth + '\'' +
                ", imageHeight='" + imageHeight + '\'' +
                ", actionType='" + actionType + '\'' +
                ", actionUrl='" + actionUrl + '\'' +
                ", layoutType='" + layoutType + '\'' +
                ", loginInfoRequiredLogin='" + loginInfoRequiredLogin + '\'' +
                ", loginInfoIsLogin='" + loginInfoIsLogin + '\'' +
                ", loginInfoIsSMember='" + loginInfoIsSMember + '\'' +
                ", loginInfoJoinInfoPlatform='" + loginInfoJoinInfoPlatform + '\'' +
                ", loginInfoJoinInfoPlatformName='" + loginInfoJoinInfoPlatformName + '\'' +
                ", loginInfoJoinInfoInfoYN='" + loginInfoJoinInfoInfoYN + '\'' +
                ", adControllInfo=" + adControllInfo +
                ", smrAd31Info=" + smrAd31Info +
                ", smrAd30Info=" + smrAd30Info +
                ", smrAd25Info=" + smrAd25Info +
                ", smrLog15Info=" + smrLog15Info +
                ", smrLog20Info=" + smrLog20Info +
                ", xcAdInfo=" + xcAdInfo +
                ", sbsAdInfo=" + sbsAdInfo +
                ", adxAdInfo=" + adxAdInfo +
                ", alOnAirVideoInfoList=" + alOnAirVideoInfoList +
                ", contentProgramId='" + contentProgramId + '\'' +
                ", contentProgramTitle='" + contentProgramTitle + '\'' +
                ", copyrightYn='" + copyrightYn + '\'' +
                ", id3ProgramId='" + id3ProgramId + '\'' +
                ", planFlagProgramId='" + planFlagProgramId + '\'' +
                '}';
    }

    @Override
    public OnAirInfo clone() {
        // This stays null if super.clone throws, because the catch block discards the exception
        // and the method then returns this null.
        OnAirInfo clone = null;

        try{
            // Object.clone copies each field by value. Strings are therefore shared, which is
            // harmless since they are immutable, but the ad holders and alOnAirVideoInfoList are
            // shared references rather than copies.
            clone = (OnAirInfo) super.clone();
        } catch(Exception e){
        }

        return clone;
    }
}
