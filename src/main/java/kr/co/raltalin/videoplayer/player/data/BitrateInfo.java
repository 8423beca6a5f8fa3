/*
 * Plain holder for one bitrate entry of a channel: channel identifiers, RTMP and HLS source
 * strings, stream name and resolution, with isDefault starting false.
 */
package kr.co.raltalin.videoplayer.player.data;

public class BitrateInfo {
    public boolean     isDefault;

    public String channelId;
    public String channelPath;
    public String channelValue;

    public String sourceRtmp;
    public String sourceHls;

    public String streamName;
    public String resolution;

    public BitrateInfo() {
        isDefault = false;
    }
}
