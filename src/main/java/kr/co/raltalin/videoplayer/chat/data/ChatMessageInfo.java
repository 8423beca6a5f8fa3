/*
 * Holds one chat message with its sender, text, unique id and send time, and provides a
 * field-by-field clone.
 */
package kr.co.raltalin.videoplayer.chat.data;

public class ChatMessageInfo implements Cloneable {
    public String userid = "";      //유저 아이디
    public String nickname = "";    //닉네임
    public String message = "";     //채팅 문자
    public String message_id = "";  //채팅 메세지 고유번호
    public String created_at = "";  //처음 보낸시간

    @Override
    public ChatMessageInfo clone() {
        // If super.clone() throws, the exception is ignored and null is returned, so callers
        // should be ready for a null result.
        ChatMessageInfo chatMessageInfo = null;
        try {
            chatMessageInfo = (ChatMessageInfo) super.clone();
        } catch (Exception e) {
        }
        return chatMessageInfo;
    }
}
