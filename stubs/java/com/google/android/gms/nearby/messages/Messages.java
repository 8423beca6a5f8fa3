package com.google.android.gms.nearby.messages;

import android.content.Intent;

/**
 * Stand-in for Nearby Messages (not served here, see com.google.android.gms.nearby.Nearby): hands
 * the messages a subscription's intent carries to a listener.
 */
public interface Messages {

    void handleIntent(Intent intent, MessageListener listener);
}
