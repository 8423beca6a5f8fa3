/*
 * Describes one media source, with file, URL, name and quality strings. Every field starts as "",
 * so toString prints no nulls unless a caller assigns one.
 */
package kr.co.raltalin.videoplayer.player.data;

public class SmrVideoInfo implements Cloneable {
    public String mediaFile;
    public String mediaUrl;
    public String mediaName;
    public String rscUse;
    public String isDefault;
    public String quality;

    public SmrVideoInfo() {
        mediaFile = "";
        mediaUrl = "";
        mediaName = "";
        rscUse = "";
        isDefault = "";
        quality = "";
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SmrVideoInfo{");
        sb.append("mediaFile='").append(mediaFile).append('\'');
        sb.append(", mediaUrl='").append(mediaUrl).append('\'');
        sb.append(", mediaName='").append(mediaName).append('\'');
        sb.append(", rscUse='").append(rscUse).append('\'');
        sb.append(", isDefault='").append(isDefault).append('\'');
        sb.append(", quality='").append(quality).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * The copy is shallow, which is enough here because every field is an immutable String. Unlike
     * SmrInfo, this returns null instead of a default object if cloning fails.
     */
    @Override public SmrVideoInfo clone() {
        try {
            return (SmrVideoInfo) super.clone();
        } catch (Exception e) {
            return null;
        }
    }
}
