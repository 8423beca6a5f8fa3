/*
 * Holds a code and message pair, both starting empty.
 */
package kr.co.raltalin.videoplayer.player.data;

public class LikeInfo {
    public String code = "";
    public String message = "";
}
