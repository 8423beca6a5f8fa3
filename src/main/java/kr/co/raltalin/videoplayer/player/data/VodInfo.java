/*
 * Holds the metadata for one video as public mutable fields that other code fills and reads
 * directly: playback sources, per-quality entries, billing and login flags, link and log URLs,
 * player option flags, opening ad data and ad settings objects. Most String fields start as "", so
 * reads and string comparisons need no null check. The list fields, the ad settings objects and a
 * few Strings start as null instead. toString writes every field in a fixed order for logging, and
 * clone gives a shallow copy in which lists and ad objects are shared with the original.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

/**
 * Cloneable is implemented so that Object.clone in clone() copies the fields instead of throwing
 * CloneNotSupportedException.
 */
public class VodInfo implements Cloneable {
    public String mediaId = "";

    public String channelId = "";           //채널아이디

    public String title = "";               //영상제목
    public String defaultImage = "";        //Thumbnail이미지
    public String fullVodType = "";
    /**
     * Kept as text; playduration holds a separate int, and nothing in this class converts between
     * the two.
     */
    public String duration = "";            //Play time(Seconds)
    public String description = "";         //영상설명
    public String homeUrl = "";                //영상사이트
    /**
     * An int counter, whereas likeCount and viewCount below are Strings, so any arithmetic on
     * those needs parsing first.
     */
    public int hitsCnt = 0;                 //조회수
    public String corporator = "";

    //isUse가 1이 아니면 영상이 보이지 않도록 처리해주어야 함
    public String isUse = "";               //1이고 mediasource_default 가 1인 데이터

    public String free = "";                //TRUE일경우 유료영상 체크
    public String playTime = "";            //TVPoint 유료영상에서 사용할 유료회차 정보(ex 1,2,3,4)

    public String contentId = "";
    public String contentCornerid = "";    //콘텐츠 코너 ID (코너가 존재하지 않을 수도 있음)
    public String contentTitle = "";        //콘텐츠 코너 이름 (코너가 존재하지 않을 수도 있음)
    /**
     * Defaults to 0, so an unset value cannot be told apart from a real episode 0 by this field
     * alone.
     */
    public int contentNumber = 0;      //콘텐츠 회차

    public String contentDivision = "";    //콘텐츠 구분

    public String synopsis = "";         //시놉시스
    public String likeCount = "";
    public String viewCount = "";
    /**
     * A date-time kept as plain text, with no format enforced by this class.
     */
    public String regdateTime = "";

    //CONTENT_PROGRAM 데이터
    public String contentProgramId = "";
    public String contentProgramTitle = "";
    public String contentProgramCorporator = "";
    public String contentProgramSection = "";
    /**
     * Unlike its neighbours this field has no initializer, so it starts as null and toString
     * prints 'null' for it.
     */
    public String contentProgramFullProgramId;

    /**
     * The YN-named fields here are plain Strings, not booleans, so checks compare text and an
     * unset field is the empty string.
     */
    public String serviceYN = "";
    public String serviceText = "";

    public String requiredLoginYN = "";
    public String previewYN = "";
    public String overseasYN = "";
    public String overseasText = "";
    public String playonYN = "";
    /**
     * Declares two fields in one statement; both start empty.
     */
    public String playonTextKo = "", playonTextEn = "";
    public String pointBillingApiUrl = "";
    /**
     * A primitive boolean, so it can't be unset and reads false until assigned.
     */
    public boolean isuseAod = false;
    public String productCode = "";
    public String productName = "";


    public String returnLink = "";
    /**
     * Five fixed URL slots and five matching title slots rather than a list; supporting more than
     * five would need new fields and new toString lines.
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
    /**
     * clipList and vodList are Strings, not lists, and have no initializer, so both start null.
     */
    public String clipList;
    public String vodList;

    public String relate = "";              //Related Video Api Url
    public String recommend = "";           //Recommended Video Api Url
    public String programHome = "";         //Program Home Url

    public String currentApi = "";          //Current Api Max Url
    public String contents = "";            //Current Url 정보를 호출하기 위한 URL

    public String actorUrl = "";            //출연진 정보보기

    //API 로그정보 URL
    public String startLog = "";            //시작로그
    public String endLog = "";              //종료로그

    public String snsShare = "";            //SNS Url

    //MobilePlayerCaptionInfo
    public String subtitleToastMessageKo = "";
    public String subtitleToastMessageEn = "";
    public int subtitleToastDuration = 0;

    //Default, Rscus1, Rscus2, Rscus3 데이터에 각각 존재함
    public String protocol = "";            //m3u8, dash, flv 등등
    /**
     * These flat fields hold one source's values; vodVideoInfoList below carries the per-quality
     * entries as separate VodVideoInfo objects.
     */
    public String mediasourceDefault = "";
    public String mediasourceRscuse = "";
    public String mediasourceMedianame = "";
    public String mediasourceMediaUrl = "";
    /**
     * Each VodVideoInfo also has its own quality field, and this class does nothing to keep this
     * one in step with those entries.
     */
    public String mediasourceQuality = "";

    //0.Origin, 1.Small, 2.Medium, 3.Large
    public String thumbnailOrigin = "";
    public String thumbnailSmall = "";
    public String thumbnailMedium = "";
    public String thumbnailLarge = "";

    //자막
    public String subtitle = "";
    //음성자막(화면해설영상)
    public String audioDescriptionUrl = "";

    /**
     * Starts null, not empty, so callers must check for null before iterating; clone() shares this
     * same list object with the copy.
     */
    public ArrayList<VodVideoInfo> vodVideoInfoList; //Qualitiy Info Array
    /**
     * Also null until assigned, and shared between original and copy by clone().
     */
    public ArrayList<ActorInfo> actorList;    //실제 Property값은 없으나 사용되는 값

    //PlayerOptionInfo
    //Y(Always Show),N(Always Hide), Empty(Player MenuItem`showHideDefault`)
    public String controlbarShow = "";
    public String controlbarButtonScrap = "";
    public String controlbarButtonFullScreen = "";
    public String controlbarButtonPopup = "";
    public String controlbarButtonLink = "";
    public String controlbarButtonExtended = "";

    //Watermark Option
    //Y(Always Show),N(Always Hide)
    public String watermarkUsable = "";
    public String watermarkPosition = "";   //top, bottom, left, right
    public String watermarkImageUrl = "";
    public String watermarkLinkUrl = "";

    //Endlist Option
    //Y(Always Show),N(Always Hide)
    public String endListShow = "";
    public String endListListUrl = "";

    //Alert Message Option
    //Y(Always Show),N(Always Hide)
    public String alertMessageShow = "";
    public String alertMessageText = "";
    public String alertUseClose = "";

    //OpeningAdInfo
    public String imageUrl = "";
    /**
     * Image dimensions are kept as Strings, so layout code has to parse them and must handle an
     * empty value before parsing.
     */
    public String imageWidth = "";
    public String imageHeight = "";
    public String actionType = "";
    public String actionUrl = "";
    public String layoutType = "";

    //LoginInfo
    //Y(Always show),N(Always hide)
    public String loginInfoRequiredLogin = "";
    /**
     * Because these are Strings, 'Y', 'N' and '' are three distinct states as far as this class is
     * concerned.
     */
    public String loginInfoIsLogin = "";
    public String loginInfoIsSMember = "";
    //JoinInfo
    public String loginInfoJoinInfoPlatform = "";
    public String loginInfoJoinInfoPlatformName = "";
    public String loginInfoJoinInfoInfoYN = "";
    public String loginInfoJoinInfoAuthYN = "";

    //소재믹서 광고컨트롤 정보
    public AdControllInfo adControllInfo;
    /**
     * Like adControllInfo above, this and the following ad settings objects start null; clone()
     * copies only the references, so the copy and the original share each object.
     */
    public AdControllInfo adChromeCastControllInfo;
    public SmrAdInfo smrAd31Info;
    public SmrAdInfo smrAd25Info;
    public SmrAdInfo smrLog15Info;
    public SmrAdInfo smrLog20Info;
    public ADXAdInfo adxAdInfo;

    public XcAdInfo xcAdInfo;
    public SbsAdInfo sbsAdInfo;

    /**
     * An int play length kept apart from the String duration field; both are printed by toString,
     * and this class never derives one from the other.
     */
    public int playduration = 0;

    public String previewSpriteJpg = "";
    public String previewSpriteJson = "";
    public String previewSpriteVtt  = "";

    /**
     * Lists every field as name=value, quoting String values in single quotes and leaving ints,
     * booleans, lists and ad objects unquoted. The order does not follow declaration order; for
     * example, the subtitle toast fields come after the thumbnails. A new field appears here only
     * if a line is added by hand. A null String prints as 'null' inside quotes, so for a fresh
     * instance contentProgramFullProgramId shows as 'null' while mediaId shows as ''.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VodInfo{");
        sb.append("mediaId='").append(mediaId).append('\'');
        sb.append(", channelId='").append(channelId).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", defaultImage='").append(defaultImage).append('\'');
        sb.append(", fullVodType='").append(fullVodType).append('\'');
        sb.append(", duration='").append(duration).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", homeUrl='").append(homeUrl).append('\'');
        sb.append(", hitsCnt=").append(hitsCnt);
        sb.append(", corporator='").append(corporator).append('\'');
        sb.append(", isUse='").append(isUse).append('\'');
        sb.append(", free='").append(free).append('\'');
        sb.append(", playTime='").append(playTime).append('\'');
        sb.append(", contentId='").append(contentId).append('\'');
        sb.append(", contentCornerid='").append(contentCornerid).append('\'');
        sb.append(", contentTitle='").append(contentTitle).append('\'');
        sb.append(", contentNumber=").append(contentNumber);
        sb.append(", contentDivision='").append(contentDivision).append('\'');
        sb.append(", synopsis='").append(synopsis).append('\'');
        sb.append(", likeCount='").append(likeCount).append('\'');
        sb.append(", viewCount='").append(viewCount).append('\'');
        sb.append(", regdateTime='").append(regdateTime).append('\'');
        sb.append(", contentProgramId='").append(contentProgramId).append('\'');
        sb.append(", contentProgramTitle='").append(contentProgramTitle).append('\'');
        sb.append(", contentProgramCorporator='").append(contentProgramCorporator).append('\'');
        sb.append(", contentProgramSection='").append(contentProgramSection).append('\'');
        sb.append(", contentProgramFullProgramId='").append(contentProgramFullProgramId).append('\'');
        sb.append(", serviceYN='").append(serviceYN).append('\'');
        sb.append(", serviceText='").append(serviceText).append('\'');
        sb.append(", requiredLoginYN='").append(requiredLoginYN).append('\'');
        sb.append(", previewYN='").append(previewYN).append('\'');
        sb.append(", overseasYN='").append(overseasYN).append('\'');
        sb.append(", overseasText='").append(overseasText).append('\'');
        sb.append(", playonYN='").append(playonYN).append('\'');
        sb.append(", playonTextKo='").append(playonTextKo).append('\'');
        sb.append(", playonTextEn='").append(playonTextEn).append('\'');
        sb.append(", pointBillingApiUrl='").append(pointBillingApiUrl).append('\'');
        sb.append(", isuseAod=").append(isuseAod);
        sb.append(", productCode='").append(productCode).append('\'');
        sb.append(", productName='").append(productName).append('\'');
        sb.append(", returnLink='").append(returnLink).append('\'');
        sb.append(", linkUrl1='").append(linkUrl1).append('\'');
        sb.append(", linkUrl2='").append(linkUrl2).append('\'');
        sb.append(", linkUrl3='").append(linkUrl3).append('\'');
        sb.append(", linkUrl4='").append(linkUrl4).append('\'');
        sb.append(", linkUrl5='").append(linkUrl5).append('\'');
        sb.append(", linkTitle1='").append(linkTitle1).append('\'');
        sb.append(", linkTitle2='").append(linkTitle2).append('\'');
        sb.append(", linkTitle3='").append(linkTitle3).append('\'');
        sb.append(", linkTitle4='").append(linkTitle4).append('\'');
        sb.append(", linkTitle5='").append(linkTitle5).append('\'');
        sb.append(", clipList='").append(clipList).append('\'');
        sb.append(", vodList='").append(vodList).append('\'');
        sb.append(", relate='").append(relate).append('\'');
        sb.append(", recommend='").append(recommend).append('\'');
        sb.append(", programHome='").append(programHome).append('\'');
        sb.append(", currentApi='").append(currentApi).append('\'');
        sb.append(", contents='").append(contents).append('\'');
        sb.append(", actorUrl='").append(actorUrl).append('\'');
        sb.append(", startLog='").append(startLog).append('\'');
        sb.append(", endLog='").append(endLog).append('\'');
        sb.append(", snsShare='").append(snsShare).append('\'');
        sb.append(", protocol='").append(protocol).append('\'');
        sb.append(", mediasourceDefault='").append(mediasourceDefault).append('\'');
        sb.append(", mediasourceRscuse='").append(mediasourceRscuse).append('\'');
        sb.append(", mediasourceMedianame='").append(mediasourceMedianame).append('\'');
        sb.append(", mediasourceMediaUrl='").append(mediasourceMediaUrl).append('\'');
        sb.append(", mediasourceQuality='").append(mediasourceQuality).append('\'');
        sb.append(", thumbnailOrigin='").append(thumbnailOrigin).append('\'');
        sb.append(", thumbnailSmall='").append(thumbnailSmall).append('\'');
        sb.append(", thumbnailMedium='").append(thumbnailMedium).append('\'');
        sb.append(", thumbnailLarge='").append(thumbnailLarge).append('\'');
        sb.append(", subtitleToastMessageKo='").append(subtitleToastMessageKo).append('\'');
        sb.append(", subtitleToastMessageEn='").append(subtitleToastMessageEn).append('\'');
        sb.append(", subtitleToastDuration=").append(subtitleToastDuration);
        sb.append(", subtitle='").append(subtitle).append('\'');
        sb.append(", audioDescriptionUrl='").append(audioDescriptionUrl).append('\'');
        sb.append(", controlbarShow='").append(controlbarShow).append('\'');
        sb.append(", controlbarButtonScrap='").append(controlbarButtonScrap).append('\'');
        sb.append(", controlbarButtonFullScreen='").append(controlbarButtonFullScreen).append('\'');
        sb.append(", controlbarButtonPopup='").append(controlbarButtonPopup).append('\'');
        sb.append(", controlbarButtonLink='").append(controlbarButtonLink).append('\'');
        sb.append(", controlbarButtonExtended='").append(controlbarButtonExtended).append('\'');
        sb.append(", watermarkUsable='").append(watermarkUsable).append('\'');
        sb.append(", watermarkPosition='").append(watermarkPosition).append('\'');
        sb.append(", watermarkImageUrl='").append(watermarkImageUrl).append('\'');
        sb.append(", watermarkLinkUrl='").append(watermarkLinkUrl).append('\'');
        sb.append(", endListShow='").append(endListShow).append('\'');
        sb.append(", endListListUrl='").append(endListListUrl).append('\'');
        sb.append(", alertMessageShow='").append(alertMessageShow).append('\'');
        sb.append(", alertMessageText='").append(alertMessageText).append('\'');
        sb.append(", alertUseClose='").append(alertUseClose).append('\'');
        sb.append(", imageUrl='").append(imageUrl).append('\'');
        sb.append(", imageWidth='").append(imageWidth).append('\'');
        sb.append(", imageHeight='").append(imageHeight).append('\'');
        sb.append(", actionType='").append(actionType).append('\'');
        sb.append(", actionUrl='").append(actionUrl).append('\'');
        sb.append(", layoutType='").append(layoutType).append('\'');
        sb.append(", loginInfoRequiredLogin='").append(loginInfoRequiredLogin).append('\'');
        sb.append(", loginInfoIsLogin='").append(loginInfoIsLogin).append('\'');
        sb.append(", loginInfoIsSMember='").append(loginInfoIsSMember).append('\'');
        sb.append(", loginInfoJoinInfoPlatform='").append(loginInfoJoinInfoPlatform).append('\'');
        sb.append(", loginInfoJoinInfoPlatformName='").append(loginInfoJoinInfoPlatformName).append('\'');
        sb.append(", loginInfoJoinInfoInfoYN='").append(loginInfoJoinInfoInfoYN).append('\'');
        sb.append(", loginInfoJoinInfoAuthYN='").append(loginInfoJoinInfoAuthYN).append('\'');
        // Each nested object is appended through its own toString, or as the word null when unset,
        // so the length of the output depends on those classes.
        sb.append(", adControllInfo=").append(adControllInfo);
        sb.append(", adChromeCastControllInfo=").append(adChromeCastControllInfo);
        sb.append(", smrAd31Info=").append(smrAd31Info);
        sb.append(", smrAd25Info=").append(smrAd25Info);
        sb.append(", smrLog15Info=").append(smrLog15Info);
        sb.append(", smrLog20Info=").append(smrLog20Info);
        sb.append(", adxAdInfo=").append(adxAdInfo);
        sb.append(", xcAdInfo=").append(xcAdInfo);
        sb.append(", sbsAdInfo=").append(sbsAdInfo);
        // An ArrayList prints as [a, b] using each VodVideoInfo.toString, so a list with several
        // qualities makes this part long; an unset list prints null.
        sb.append(", vodVideoInfoList=").append(vodVideoInfoList);
        sb.append(", actorList=").append(actorList);
        sb.append(", playduration=").append(playduration);
        sb.append(", previewSpriteJpg='").append(previewSpriteJpg).append('\'');
        sb.append(", previewSpriteJson='").append(previewSpriteJson).append('\'');
        sb.append(", previewSpriteVtt='").append(previewSpriteVtt).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Returns a shallow copy from Object.clone. Primitives and String references are copied, which
     * is enough since Strings are immutable. vodVideoInfoList, actorList and every ad settings
     * object are the same instances as in the original, though, so changing one of them through
     * the copy changes it for both. VodVideoInfo.clone is not called on list items here.
     */
    @Override
    public VodInfo clone() {
        // Starts null and would stay null only if super.clone() threw; because the class
        // implements Cloneable, that path is not taken.
        VodInfo c = null;
        try {
            c = (VodInfo) super.clone();
        } catch(Exception e) {}
        return c;
    }
}
