/*
 * Holds playback environment settings: a service switch, plan and log URLs, messages, a background
 * image, channel type and name, the channel's bitrate list and autoplay.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

public class EnvInfo {
    public boolean     serviceUse = true;
    public String      planUrl;
    public String      logUrl;
    public String      serviceMessage;
    public String      controlbarMessage;
    public String      backgroundImage;
    public String      channelType;
    public String      channelName;
    /**
     * Starts null rather than empty, so readers must check for null before iterating.
     */
    public ArrayList<BitrateInfo> bitrateList = null;       // channel 내의 bitrate 정보
    public boolean     autoPlay = true;     // 자동재생
}
