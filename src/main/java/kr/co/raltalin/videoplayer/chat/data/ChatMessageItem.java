/*
 * Outgoing chat message whose text and two emoticon fields are written out by hand as a JSON
 * object, either plain or escaped for embedding inside another JSON string.
 */
package kr.co.raltalin.videoplayer.chat.data;

public class ChatMessageItem implements Cloneable {
    public String msg = ""; //메세지
    public String emoticon_pc = ""; //PC전용 아이콘
    public String emoticon_app = ""; //App전용 아이콘

    /**
     * Null fields become empty strings. With msg set to a"b and empty emoticons, the result is
     * {"msg":"a\"b", "emoticon_pc":"", "emoticon_app":""}.
     */
    public String toJsonString() {
        return "{" + "\"msg\":" + "\"" + escape(null == msg ? "" : msg) + "\", "
                + "\"emoticon_pc\":" + "\"" + escape(null == emoticon_pc ? "" : emoticon_pc) + "\", "
                + "\"emoticon_app\":" + "\"" + escape(null == emoticon_app ? "" : emoticon_app) + "\"}";
    }
    /**
     * Produces the same object as text that can sit inside another JSON string. Key quotes are
     * written as \" and values are escaped twice, so a"b becomes a\\\"b.
     */
    public String toJsonStringInReport() {
        return "{" + "\\\"msg\\\":" + "\\\"" + escape(escape(null == msg ? "" : msg)) + "\\\", "
                + "\\\"emoticon_pc\\\":" + "\\\"" + escape(escape(null == emoticon_pc ? "" : emoticon_pc)) + "\\\", "
                + "\\\"emoticon_app\\\":" + "\\\"" + escape(escape(null == emoticon_app ? "" : emoticon_app)) + "\\\"}";
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public ChatMessageItem clone() {
        // Returns null if super.clone() throws.
        ChatMessageItem chatMessageItem = null;
        try {
            chatMessageItem = (ChatMessageItem)super.clone();
        } catch (Exception e) {
        }
        return chatMessageItem;
    }
}
