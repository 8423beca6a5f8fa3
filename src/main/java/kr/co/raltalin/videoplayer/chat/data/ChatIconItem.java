/*
 * Holds the large image URL and the GIF URL of one chat icon, both empty by default.
 */
package kr.co.raltalin.videoplayer.chat.data;

public class ChatIconItem implements Cloneable {
    public String largeUrl = "";
    public String gifUrl   = "";
}
