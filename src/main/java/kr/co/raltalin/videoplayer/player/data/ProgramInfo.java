/*
 * Holds a program's catalogue details as public fields. clone returns a shallow copy that shares
 * the keyword and weekday lists with the original, or null if super.clone throws.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

public class ProgramInfo implements Cloneable{
	public String id = "";
	public String programId	= "";
	public String channelId = "";
	public String title = "";
	public String category = "";
	/**
	 * free, isUse and isAppHome are Boolean wrappers with no initializer. They start null, and
	 * unboxing one before it is set throws NullPointerException.
	 */
	public Boolean free;
	public String section = "";
	public String sectionName = "";
	public String channel = "";
	public String corporator = "";
	public String cpId = "";
	public String programThumbImg = "";
	public String programBannerImg = "";
	public String programPosterImg = "";
	public Boolean isUse;
	public String viewCount = "";
	public ArrayList<String> searchKeyword = null;
	public String targetAge = "";
	public String programCode = "";
	public Boolean isAppHome;
	public String startDate = "";
	public String startTime = "";
	public String endTime = "";
	public String regdateTime = "";
	public String reviewUrl = "";
	public String homeUrl = "";
	public String linkUrl1 = "";
	public String linkUrl2 = "";
	public String linkUrl3 = "";
	public String linkTitle1 = "";
	public String linkTitle2 = "";
	public String linkTitle3 = "";
	public String bbsUrl = "";
	public String synopsis = "";
	public String tabList = "";

	/**
	 * week and weekKor start null, and clone shares them rather than copying them.
	 */
	public ArrayList<String> week = null;
	public ArrayList<String> weekKor = null;

	@Override
	public ProgramInfo clone() {
		ProgramInfo clone = null;
		
		try{
			clone = (ProgramInfo) super.clone();
		} catch(Exception e){
		}

		return clone;
	}
}
