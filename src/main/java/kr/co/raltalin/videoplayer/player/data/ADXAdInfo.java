/*
 * Holds the preroll, midroll and postroll link strings plus a cmParam value. Every field starts
 * empty, and toString prints all four fields for logging.
 */
package kr.co.raltalin.videoplayer.player.data;

public class ADXAdInfo {
    public String prerollLink = "";
    public String midrollLink = "";
    public String postrollLink = "";
    public String cmParam = "";

    @Override
    public String toString() {
        return "ADXAdInfo{" +
                "prerollLink='" + prerollLink + '\'' +
                ", midrollLink='" + midrollLink + '\'' +
                ", postrollLink='" + postrollLink + '\'' +
                ", cmParam='" + cmParam + '\'' +
                '}';
    }
}
