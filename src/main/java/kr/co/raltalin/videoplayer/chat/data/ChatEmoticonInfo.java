/*
 * Holds two emoticon set lists, one for the app and one for PC.
 */
package kr.co.raltalin.videoplayer.chat.data;

import java.util.ArrayList;

public class ChatEmoticonInfo  {
    public ArrayList<ChatEmoticonItem> chatAppEmoticonItemList;
    public ArrayList<ChatEmoticonItem> chatPcEmoticonItemList;
}
