/*
 * Describes one row of the player's content list as public fields, including nested recommendation
 * lists whose elements are themselves list rows or similar-program items. There is no clone.
 * toString is the only behaviour, rendering every field and each nested list on one line for
 * logging.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;
import java.util.List;

import kr.co.raltalin.videoplayer.model.player.SimilarProgramItem;

public class PlayerListItem {
    public String id = "";
    public String mediaId = "";
    public String channelId = "";
    public String programId = "";
    public String programTitle = "";
    public String corporator = "";
    public String title = "";
    /**
     * playTime is a string preset to "0", not "", so Integer.parseInt on an untouched row yields 0
     * instead of throwing NumberFormatException on an empty string.
     */
    public String playTime = "0";
    public String contentNumber = "";
    public String cornerId = "";
    public String contentId = "";
    public String contentTitle = "";
    public String broadData = "";
    public String synopsis = "";
    public String origin = "";
    public String small = "";
    public String medium = "";
    public String large = "";
    public String viewCount = "";
    public String viewCountPodCast	= "";
    public ArrayList<String> searchKeyword = null;
    public String regdateTime = "";
    public String mediaUrl = "";
    public String section = "";
    public String programSection = "";
    public boolean isCurrent = false;
    public boolean free = false;
    /**
     * This starts at -1, so an age that was never assigned can be told apart from an assigned 0.
     */
    public int targetAge = -1 ;
    public String playduration = "";
    public String contentDivision = "";
    public String subtitleYn = "";
    public String audioDescriptionYn = "";
    public String mediaType = "";
    public String adUnitCode = "";
    public String sectionName = "";

    /**
     * viewType has no initializer and so starts at 0, which cannot be told apart from an explicit
     * 0.
     */
    public int viewType;

    /**
     * A row can hold further rows here. toString renders each nested row in full, so deep nesting
     * makes the output long. A row that ends up inside its own list makes toString recurse without
     * end.
     */
    public List<PlayerListItem> recommendationTrend = null;
    public List<SimilarProgramItem> recommendationSimilar = null;

    /**
     * headerClick has no initializer, so it starts null and toString prints it as 'null'.
     */
    public String headerClick;

    /**
     * This starts at -1, outside the zero-based range of list indexes, so an unassigned value
     * cannot be mistaken for the first position.
     */
    public int selectedItemPosition = -1;

    @Override
    public String toString() {
        // The "@" prefix uses Object's identity hash, so two rows with identical fields still
        // print distinct prefixes. sectionName is printed next to programSection rather than in
        // declaration order.
        return "@" + hashCode() + '{' +
                "id='" + id + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", programId='" + programId + '\'' +
                ", programTitle='" + programTitle + '\'' +
                ", corporator='" + corporator + '\'' +
                ", title='" + title + '\'' +
                ", playTime='" + playTime + '\'' +
                ", contentNumber='" + contentNumber + '\'' +
                ", cornerId='" + cornerId + '\'' +
                ", contentId='" + contentId + '\'' +
                ", contentTitle='" + contentTitle + '\'' +
                ", broadData='" + broadData + '\'' +
                ", synopsis='" + synopsis + '\'' +
                ", origin='" + origin + '\'' +
                ", small='" + small + '\'' +
                ", medium='" + medium + '\'' +
                ", large='" + large + '\'' +
                ", viewCount='" + viewCount + '\'' +
                ", viewCountPodCast='" + viewCountPodCast + '\'' +
                ", searchKeyword=" + searchKeyword +
                ", regdateTime='" + regdateTime + '\'' +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", section='" + section + '\'' +
                ", programSection='" + programSection + '\'' +
                ", sectionName='" + sectionName + '\'' +
                ", isCurrent=" + isCurrent +
                ", free=" + free +
                ", targetAge=" + targetAge +
                ", playduration='" + playduration + '\'' +
                ", contentDivision='" + contentDivision + '\'' +
                ", subtitleYn='" + subtitleYn + '\'' +
                ", audioDescriptionYn='" + audioDescriptionYn + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", viewType=" + viewType +
                ", adUnitCode='" + adUnitCode + '\'' +
                ", recommendationTrend=" + recommendationTrend +
                ", recommendationSimilar=" + recommendationSimilar +
                ", headerClick='" + headerClick + '\'' +
                ", selectedItemPosition=" + selectedItemPosition +
                '}';
    }
}
