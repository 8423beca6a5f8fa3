package com.google.android.gms.nearby;

import android.content.Intent;

import com.google.android.gms.nearby.messages.MessageListener;
import com.google.android.gms.nearby.messages.Messages;

/**
 * Stand-in for Google Play services Nearby, which no registry serves here. There is no Nearby
 * device: no message is ever found, so an intent hands no message to the listener.
 */
public final class Nearby {

    public static final Messages Messages = new Messages() {
        @Override
        public void handleIntent(Intent intent, MessageListener listener) {
        }
    };

    private Nearby() {
    }
}
