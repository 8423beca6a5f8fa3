package com.google.android.gms.nearby.messages;

/**
 * Stand-in for Nearby Messages' listener (not served here, see com.google.android.gms.nearby.Nearby).
 */
public abstract class MessageListener {

    public void onFound(Message message) {
    }

    public void onLost(Message message) {
    }
}
