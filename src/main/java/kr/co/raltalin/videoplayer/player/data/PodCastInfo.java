/*
 * Holds everything about one on-demand clip as public mutable fields: program and content
 * metadata, three lettered resource variants, audio, pricing and region texts, link slots, images,
 * ad holders and login flags. Only clone adds behaviour. It returns a shallow copy that shares the
 * thumbnail, keyword, actor and ad objects with the original, or null if super.clone throws.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

public class PodCastInfo implements Cloneable {
	public String mediaId = "";
	public String mdadiv = "";
	public String channelId = "";
	public String programId = "";
	public String programCategory = "";
	public String programCpId = "";
	public String programIsuse = "";
	public String programTitle = "";
	public String programCorporator = "";
	public String programSection = "";
	public String title = "";
	public String playTime = "";
	public String fullVodType = "";
	public String contentId = "";
	public String contentCornerid = "";
	public String contentTitle = "";
	/**
	 * contentNumber is an int starting at 0, so 0 stands both for unset and for an explicit zero.
	 */
	public int contentNumber = 0;
	public String broadDate = "";
	public String synopsis = "";
	public String thumbnailMedium = "";
	public String thumbnailLarge = "";
	public String clipCategory = "";
	public String regdateTime = "";

	/**
	 * The B, C and D groups each repeat the same four fields. A change to one variant's shape must
	 * be mirrored in the other two to keep them parallel.
	 */
	public String resourceMediaUrlB = "";
	public String resourceIsUseB = "";
	public String resourceStmamtB = "";
	public String resourcedwnamtB = "";

	public String resourceMediaUrlC = "";
	public String resourceIsUseC = "";
	public String resourceStmamtC = "";
	public String resourcedwnamtC = "";

	public String resourceMediaUrlD = "";
	public String resourceIsUseD = "";
	public String resourceStmamtD = "";
	public String resourcedwnamtD = "";

	public boolean isuseAod = false;
	public String resourceMp3Url = "";
	/**
	 * productCode has no initializer and starts null, unlike the surrounding strings that start as
	 * "".
	 */
	public String productCode;
	public String free = "";
	public String likeCount = "";
	public String serviceYN = "";
	public String serviceText = "";
	public String overseasYN = "";
	public String overseasText = "";
	public String playonYN = "";
	public String playonTextKo = "";
	public String playonTextEn = "";
	public String pointBillingApiUrl = "";

	public String fileName = "";
	public String returnLink = "";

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
	 * timeLeft starts as "0" rather than "", so parsing an untouched value gives 0 instead of
	 * throwing.
	 */
	public String timeLeft = "0";
	public String programImage = "";
	public String programThumbnailImage = "";
	public String programBannerImage = "";
	public String programPosterImage = "";
	public String mobileBannerImage = "";
	public String pcBannerImage = "";

	/**
	 * This is null until assigned, and clone shares this list with the copy rather than
	 * duplicating it.
	 */
	public ArrayList<PodCastThumbInfo> podCastThumbInfoList = null;

	public String relate = "";
	public String recommend = "";
	public String ifNoRecommend = "";

	public String programHome = "";
	public String contents = "";
	public String actorUrl = "";
	public String startLog = "";
	public String endLog = "";
	public String snsShare = "";

	/**
	 * Both lists start null, not empty, so readers must check for null before iterating.
	 */
	public ArrayList<String> searchKeyword = null;
	public ArrayList<ActorInfo> actorList = null;

	public AdControllInfo adControllInfo = null;
	public SmrAdInfo smrAd25Info = null;
	public SmrAdInfo smrLog15Info = null;
	public SmrAdInfo smrLog20Info = null;
	public XcAdInfo xcAdInfo = null;
	public SbsAdInfo sbsAdInfo = null;
	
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

	@Override
	public PodCastInfo clone() {
		// This is left null, and returned as such, if super.clone throws, since the catch block
		// discards the exception.
		PodCastInfo clone = null;
		
		try{
			clone = (PodCastInfo) super.clone();
		} catch(Exception e){
		}

		return clone;
	}
}
