/*
 * Holds an image banner's URL, width, height and click URL as strings.
 */
package kr.co.raltalin.videoplayer.player.data;

public class AdImageBannerInfo {
    public String imageUrl;
    public String imageWidth;
    public String imageHeight;
    public String clickUrl;
}
