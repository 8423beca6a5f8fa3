/*
 * Holds schedule flags, texts, ad holders and program identity as public fields. Unlike its
 * siblings it is not Cloneable, and toString is its only behaviour.
 */
package kr.co.raltalin.videoplayer.player.data;

public class PlanInfo {
    public String onAirTitle = "";
    /**
     * onAirYN and overseasYN are Boolean wrappers preset to false, so they read false until set,
     * yet they can still be assigned null.
     */
    public Boolean onAirYN = false;
    public String onAirText = "";
    public Boolean overseasYN = false;
    public String overseasText = "";
    public int flagRepeatTime = 600000;
    public SmrAdInfo cmdata = null;
    public SmrAdInfo log_20 = null;

    /**
     * These four fields and programSection have no initializer and start null. toString then
     * prints them as null inside quotes, e.g. programId='null'.
     */
    public String programId;
    public String programTitle;
    public String channelId;
    public String thumbImg;

    public boolean copyrightYn = false;
    public String programSection;

    @Override
    public String toString() {
        return "PlanInfo{" +
                "onAirTitle='" + onAirTitle + '\'' +
                ", onAirYN=" + onAirYN +
                ", onAirText='" + onAirText + '\'' +
                ", overseasYN=" + overseasYN +
                ", overseasText='" + overseasText + '\'' +
                ", flagRepeatTime=" + flagRepeatTime +
                ", cmdata=" + cmdata +
                ", log_20=" + log_20 +
                ", programId='" + programId + '\'' +
                ", programTitle='" + programTitle + '\'' +
                ", channelId='" + channelId + '\'' +
                ", thumbImg='" + thumbImg + '\'' +
                ", copyrightYn=" + copyrightYn +
                ", programSection='" + programSection + '\'' +
                '}';
    }
}
