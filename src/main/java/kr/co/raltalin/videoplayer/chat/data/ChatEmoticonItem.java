/*
 * Describes one emoticon set: its path, version, normal and selected thumbnails, whether it is
 * current, and its icons.
 */
package kr.co.raltalin.videoplayer.chat.data;

import java.util.ArrayList;

public class ChatEmoticonItem implements Cloneable {
    public boolean isCurrent = false;
    public String path = "";
    public String version = "";
    public String thumnailNormal = "";
    public String thumnailSelect = "";
    public ArrayList<ChatIconItem> chatIconList;
}
