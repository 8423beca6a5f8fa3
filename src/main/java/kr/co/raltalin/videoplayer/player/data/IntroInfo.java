/*
 * Holds a version string and four freevod strings that start empty.
 */
package kr.co.raltalin.videoplayer.player.data;

public class IntroInfo {
    public String version;
    public String freevod_pre = "";
    public String freevod_mid1 = "";
    public String freevod_mid2 = "";
    public String freevod_mid3 = "";
}
