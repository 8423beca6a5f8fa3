/*
 * Holds a chat user's id, nickname, profile image, block flag and access token.
 */
package kr.co.raltalin.videoplayer.chat.data;

public class ChatUserInfo {
    public String userid;
    public String nickname;
    public String profileimage;
    public boolean isblock;
    public String sendbird_acc_token;
}
