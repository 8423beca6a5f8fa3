package com.google.android.gms.nearby.messages;

/**
 * Stand-in for a Nearby message (not served here, see com.google.android.gms.nearby.Nearby): a
 * payload and its type.
 */
public class Message {

    private final byte[] content;
    private final String type;

    public Message(byte[] content, String type) {
        this.content = content;
        this.type = type;
    }

    public byte[] getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
