/*
 * Holds a chat room's identifiers, program schedule, notice, user counts and loaded messages as
 * plain public fields.
 */
package kr.co.raltalin.videoplayer.chat.data;

import java.util.ArrayList;

public class ChatInfo {
    public String channelid;
    public String programid;
    public String chatid;
    public String title;
    public String startdatetime;
    public String enddatetime;
    public String programthumbimage;
    public String regdatetime;
    public String modifydatetime;
    public String adminname;
    public String notice_title;
    public String notice_link;

    public String notice_content;
    public Boolean isuse = false; //해당 채팅방 사용 여부
    /**
     * Unlike isuse, this starts as true, so a room counts as frozen until it is set otherwise.
     */
    public Boolean isfreeze = true;

    public int maxuser;
    public int chatuser;
    public int totaluser;
    public int totalmaxuser;
    public ArrayList<ChatMessageInfo> chatMessageInfoList;
    /**
     * This default applies whenever the value is not assigned.
     */
    public int interval = 600000;
}
