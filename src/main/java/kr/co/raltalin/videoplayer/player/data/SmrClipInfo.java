/*
 * Holds the data for one media clip as public mutable fields: descriptive text, program and
 * content identifiers, link and thumbnail URLs, control bar, watermark, alert and login settings,
 * a list of SmrVideoInfo entries and several advertising objects, three of them SmrAdInfo. Nearly
 * every String starts as an empty string, a few start as null, and every object reference starts
 * as null until something assigns it. clone makes a shallow copy, so the list and nested objects
 * are shared between a clone and its source. toString embeds the toString output of those nested
 * objects.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

/**
 * Implementing Cloneable lets the clone override below call Object.clone without
 * CloneNotSupportedException.
 */
public class SmrClipInfo implements Cloneable {

    public String mediaId = "";
    public String title = "";
    public String defaultImage = "";
    public String fullVodType = "";
    public String duration = "";
    public String description = "";
    public String homeUrl  = "";
    /**
     * hitsCnt and contentNumber are ints defaulting to 0, while likeCount and viewCount are
     * Strings defaulting to empty, so each kind needs its own handling when read or compared.
     */
    public int hitsCnt = 0;
    public String corporator = "";
    /**
     * Starts as "0" rather than empty, so Integer.parseInt on a fresh instance gives 0 instead of
     * throwing NumberFormatException on an empty string.
     */
    public String playTime = "0";
    public String regdateTime = "";
    public String synopsis = "";
    public String likeCount = "";
    public String viewCount = "";
    public String contentId = "";
    public String contentCornerid = "";
    public String contentTitle = "";
    public int contentNumber = 0;
    public String contentProgramId = "";
    public String contentProgramTitle = "";
    /**
     * These two program fields default to null, not empty, so string methods on them need a null
     * check first.
     */
    public String contentProgramChannelId;
    public String contentProgramFullProgramId;

    public String overseasText = "";
    public String overseasYN = "";
    public String playonYN = "";
    public String playonTextKo = "";
    public String playonTextEn = "";
    public String serviceText = "";

    public String pointBillingApiUrl = "";
    public String productCode = "";
    public String serviceYN = "";
    /**
     * Defaults to null, unlike serviceYN and the other YN fields above, which start empty.
     */
    public String requiredLoginYN;

    /**
     * Starts as "N"; together with playTime it is one of only two fields here with a non-empty
     * text default.
     */
    public String isVod = "N";
    public String endUrl = "";
    public String subCategory = "";
    public String subCategoryName = "";
    public String returnLink = "";

    /**
     * The five link URLs and five link titles are parallel numbered fields rather than a list, so
     * a sixth link needs two new fields and two new toString entries.
     */
    public String linkUrl1 = "";
    public String linkUrl2 = "";
    public String linkUrl3 = "";
    public String linkUrl4 = "";
    public String linkUrl5 = "";
    public String linkTitle1 = "";
    public String linkTitle2 = "";
    public String linkTitle3 = "";
    public String linkTitle4 = "";
    public String linkTitle5 = "";
    public String relate = "";
    public String recommend = "";
    public String programHome = "";
    public String currentApi = "";
    public String contents = "";
    public String startLog = "";
    public String endLog = "";
    public String snsShare = "";

    public String protocol = "";
    public String mediasourceDefault = "";
    public String mediasourceUseMmsBlock = "";
    public String mediasourceMediaUrl = "";
    public String mediasourceQuality = "";

    public String thumbnailOrigin = "";
    public String thumbnailSmall = "";
    public String thumbnailMedium = "";
    public String thumbnailLarge = "";

    public String controlbarShow = "";
    public String controlbarButtonScrap = "";
    public String controlbarButtonFullScreen = "";
    public String controlbarButtonPopup = "";
    public String controlbarButtonLink = "";
    public String controlbarButtonExtended = "";
    public String watermarkUsable = "";
    public String watermarkPosition = "";
    public String watermarkImageUrl = "";
    public String watermarkLinkUrl = "";
    public String endListShow = "";
    public String endListListUrl = "";
    public String alertMessageShow = "";
    public String alertMessageText = "";
    public String alertUseClose = "";

    public String imageUrl = "";
    public String imageWidth = "";
    public String imageHeight = "";
    public String actionType = "";
    public String actionUrl = "";

    public String layoutType = "";

    public String loginInfoRequiredLogin = "";
    public String loginInfoIsLogin = "";
    public String loginInfoJoinInfoPlatform = "";
    public String loginInfoJoinInfoPlatformName = "";
    public String loginInfoJoinInfoInfoYN = "";

    /**
     * Starts null, unlike the list in SmrAdInfo, so it must be assigned before entries are added;
     * toString prints it in ArrayList form, each element's own toString inside brackets, or null
     * when unset.
     */
    public ArrayList<SmrVideoInfo> alSmrVideoInfoList;

    /**
     * Every object reference from here down defaults to null, and clone does not copy them deeply:
     * changing a field inside a clone's adControllInfo or smrAd25Info also changes what the source
     * sees.
     */
    public AdControllInfo adControllInfo;
    public AdControllInfo adChromeCastControllInfo;

    // sprite 이미지 정보
    public String previewSpriteJpg = "";
    public String previewSpriteJson = "";
    public String previewSpriteVtt = "";

    /**
     * Three separate SmrAdInfo slots; each can be copied on its own with SmrAdInfo.clone when a
     * clip copy must not share ad state.
     */
    public SmrAdInfo smrAd25Info;
    public SmrAdInfo smrLog15Info;
    public SmrAdInfo smrLog20Info;
    public ADXAdInfo adxAdInfo;

    public XcAdInfo xcAdInfo;

    public SbsAdInfo sbsAdInfo;

    /**
     * clipList and vodList default to null and are left out of toString.
     */
    public String clipList;
    public String vodList;

    /**
     * Object.clone copies each field value into a new instance. Primitives and Strings act
     * independently afterwards because Strings are immutable, but alSmrVideoInfoList and every
     * nested info object stay shared. Because the class implements Cloneable, the catch branch
     * does not run and the method returns the copy rather than null.
     */
    @Override
    public SmrClipInfo clone() {
        SmrClipInfo cloneClipInfo = null;
        try {
            cloneClipInfo = (SmrClipInfo) super.clone();
        } catch (Exception e) {

        }
        return cloneClipInfo;
    }

    /**
     * Built by concatenation, so null Strings and null nested objects print as null, and non-null
     * nested objects contribute their own toString. For smrAd25Info, smrLog15Info and smrLog20Info
     * that is the full SmrAdInfo listing, which makes the result long. The advertising objects are
     * printed before alSmrVideoInfoList and the sprite fields, not in the order they are declared.
     */
    @Override
    public String toString() {
        return "SmrClipInfo{" +
                "mediaId='" + mediaId + '\'' +
                ", title='" + title + '\'' +
                ", defaultImage='" + defaultImage + '\'' +
                ", fullVodType='" + fullVodType + '\'' +
                ", duration='" + duration + '\'' +
                ", description='" + description + '\'' +
                ", homeUrl='" + homeUrl + '\'' +
                ", hitsCnt=" + hitsCnt +
                ", corporator='" + corporator + '\'' +
                ", playTime='" + playTime + '\'' +
                ", regdateTime='" + regdateTime + '\'' +
                ", synopsis='" + synopsis + '\'' +
                ", likeCount='" + likeCount + '\'' +
                ", viewCount='" + viewCount + '\'' +
                ", contentId='" + contentId + '\'' +
                ", contentCornerid='" + contentCornerid + '\'' +
                ", contentTitle='" + contentTitle + '\'' +
                ", contentNumber=" + contentNumber +
                ", contentProgramId='" + contentProgramId + '\'' +
                ", contentProgramTitle='" + contentProgramTitle + '\'' +
                ", contentProgramChannelId='" + contentProgramChannelId + '\'' +
                ", contentProgramFullProgramId='" + contentProgramFullProgramId + '\'' +
                ", overseasText='" + overseasText + '\'' +
                ", overseasYN='" + overseasYN + '\'' +
                ", playonYN='" + playonYN + '\'' +
                ", playonTextKo='" + playonTextKo + '\'' +
                ", playonTextEn='" + playonTextEn + '\'' +
                ", serviceText='" + serviceText + '\'' +
                ", pointBillingApiUrl='" + pointBillingApiUrl + '\'' +
                ", productCode='" + productCode + '\'' +
                ", serviceYN='" + serviceYN + '\'' +
                ", requiredLoginYN='" + requiredLoginYN + '\'' +
                ", isVod='" + isVod + '\'' +
                ", endUrl='" + endUrl + '\'' +
                ", subCategory='" + subCategory + '\'' +
                ", subCategoryName='" + subCategoryName + '\'' +
                ", returnLink='" + returnLink + '\'' +
                ", linkUrl1='" + linkUrl1 + '\'' +
                ", linkUrl2='" + linkUrl2 + '\'' +
                ", linkUrl3='" + linkUrl3 + '\'' +
                ", linkUrl4='" + linkUrl4 + '\'' +
                ", linkUrl5='" + linkUrl5 + '\'' +
                ", linkTitle1='" + linkTitle1 + '\'' +
                ", linkTitle2='" + linkTitle2 + '\'' +
                ", linkTitle3='" + linkTitle3 + '\'' +
                ", linkTitle4='" + linkTitle4 + '\'' +
                ", linkTitle5='" + linkTitle5 + '\'' +
                ", relate='" + relate + '\'' +
                ", recommend='" + recommend + '\'' +
                ", programHome='" + programHome + '\'' +
                ", currentApi='" + currentApi + '\'' +
                ", contents='" + contents + '\'' +
                ", startLog='" + startLog + '\'' +
                ", endLog='" + endLog + '\'' +
                ", snsShare='" + snsShare + '\'' +
                ", protocol='" + protocol + '\'' +
                ", mediasourceDefault='" + mediasourceDefault + '\'' +
                ", mediasourceUseMmsBlock='" + mediasourceUseMmsBlock + '\'' +
                ", mediasourceMediaUrl='" + mediasourceMediaUrl + '\'' +
                ", mediasourceQuality='" + mediasourceQuality + '\'' +
                ", thumbnailOrigin='" + thumbnailOrigin + '\'' +
                ", thumbnailSmall='" + thumbnailSmall + '\'' +
                ", thumbnailMedium='" + thumbnailMedium + '\'' +
                ", thumbnailLarge='" + thumbnailLarge + '\'' +
                ", controlbarShow='" + controlbarShow + '\'' +
                ", controlbarButtonScrap='" + controlbarButtonScrap + '\'' +
                ", controlbarButtonFullScreen='" + controlbarButtonFullScreen + '\'' +
                ", controlbarButtonPopup='" + controlbarButtonPopup + '\'' +
                ", controlbarButtonLink='" + controlbarButtonLink + '\'' +
                ", controlbarButtonExtended='" + controlbarButtonExtended + '\'' +
                ", watermarkUsable='" + watermarkUsable + '\'' +
                ", watermarkPosition='" + watermarkPosition + '\'' +
                ", watermarkImageUrl='" + watermarkImageUrl + '\'' +
                ", watermarkLinkUrl='" + watermarkLinkUrl + '\'' +
                ", endListShow='" + endListShow + '\'' +
                ", endListListUrl='" + endListListUrl + '\'' +
                ", alertMessageShow='" + alertMessageShow + '\'' +
                ", alertMessageText='" + alertMessageText + '\'' +
                ", alertUseClose='" + alertUseClose + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageWidth='" + imageWidth + '\'' +
                ", imageHeight='" + imageHeight + '\'' +
                ", actionType='" + actionType + '\'' +
                ", actionUrl='" + actionUrl + '\'' +
                ", layoutType='" + layoutType + '\'' +
                ", loginInfoRequiredLogin='" + loginInfoRequiredLogin + '\'' +
                ", loginInfoIsLogin='" + loginInfoIsLogin + '\'' +
                ", loginInfoJoinInfoPlatform='" + loginInfoJoinInfoPlatform + '\'' +
                ", loginInfoJoinInfoPlatformName='" + loginInfoJoinInfoPlatformName + '\'' +
                ", loginInfoJoinInfoInfoYN='" + loginInfoJoinInfoInfoYN + '\'' +
                ", adControllInfo=" + adControllInfo +
                ", adChromeCastControllInfo=" + adChromeCastControllInfo +
                ", smrAd25Info=" + smrAd25Info +
                ", smrLog15Info=" + smrLog15Info +
                ", smrLog20Info=" + smrLog20Info +
                ", adxAdInfo=" + adxAdInfo +
                ", xcAdInfo=" + xcAdInfo +
                ", sbsAdInfo=" + sbsAdInfo +
                ", alSmrVideoInfoList=" + alSmrVideoInfoList +
                ", previewSpriteJpg='" + previewSpriteJpg + '\'' +
                ", previewSpriteJson='" + previewSpriteJson + '\'' +
                ", previewSpriteVtt='" + previewSpriteVtt + '\'' +
                '}';
    }
}
