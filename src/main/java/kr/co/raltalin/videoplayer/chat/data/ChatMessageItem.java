package kr.co.raltalin.videoplayer.chat.data;

public class ChatMessageItem implements Cloneable {
    public String msg = ""; //메세지
    public String emoticon_pc = ""; //PC전용 아이콘
    public String emoticon_app = ""; //App전용 아이콘

    /**
     * Builds the JSON by hand; null fields become empty strings. For example, msg "hi" gives
     * {"msg":"hi", "emoticon_pc":"", "emoticon_app":""}.
     */
    public String toJsonString() {
        return "{" + "\"msg\":" + "\"" + (null == msg ? "" : msg) + "\", "
                + "\"emoticon_pc\":" + "\"" + (null == emoticon_pc ? "" : emoticon_pc) + "\", "
                + "\"emoticon_app\":" + "\"" + (null == emoticon_app ? "" : emoticon_app) + "\"}";
    }
    /**
     * Same object with every quote written as \" so it can sit inside another JSON string value.
     */
    public String toJsonStringInReport() {
        return "{" + "\\\"msg\\\":" + "\\\"" + (null == msg ? "" : msg) + "\\\", "
                + "\\\"emoticon_pc\\\":" + "\\\"" + (null == emoticon_pc ? "" : emoticon_pc) + "\\\", "
                + "\\\"emoticon_app\\\":" + "\\\"" + (null == emoticon_app ? "" : emoticon_app) + "\\\"}";
    }

    @Override
    public ChatMessageItem clone() {
        ChatMessageItem chatMessageItem = null;
        try {
            chatMessageItem = (ChatMessageItem)super.clone();
        } catch (Exception e) {
        }
        return chatMessageItem;
    }
}
