/*
 * Keeps subscribed ids on the device in the private preferences file "config" under
 * luvstar_subscriptions, loading them lazily on the first change. Each change loads, edits and
 * saves inside the lock, then tells a copy of the listeners outside it: onSubscribed or
 * onUnsubscribed, followed by onChanged. getSubscription reads only memory, so before the first
 * change made with a context it sees no stored ids.
 */
package th;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import kr.co.raltalin.videoplayer.luvstar.SubscriptionListener;

/**
 * Subscriptions to persons and channels of the luvstar screens, kept on the device; each change
 * is told to the listeners.
 */
public final class SubscriptionManager {

    private static final SubscriptionManager INSTANCE = new SubscriptionManager();
    private static final String PREF_KEY = "luvstar_subscriptions";

    public final Set<String> subscriptions = new HashSet<>();
    public final ArrayList<SubscriptionListener> listeners = new ArrayList<>();
    /**
     * Set after the first load so stored ids are read once per process; it stays false while
     * changes come with a null context.
     */
    private boolean loaded;

    public static SubscriptionManager getInstance() {
        return INSTANCE;
    }

    /** The id when it is subscribed, otherwise null. */
    public synchronized String getSubscription(String id) {
        return id != null && subscriptions.contains(id) ? id : null;
    }

    public synchronized void addListener(SubscriptionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(SubscriptionListener listener) {
        listeners.remove(listener);
    }

    public void subscribe(Context context, String id, Runnable done) {
        // done runs after the listeners on the calling thread, even when id is null and nothing
        // changed.
        change(context, id, true);
        if (done != null) {
            done.run();
        }
    }

    public void unsubscribe(Context context, String id, Runnable done) {
        change(context, id, false);
        if (done != null) {
            done.run();
        }
    }

    /** Subscription asked for by a web page's bridge. */
    public void requestSubscription(Context context, String channelId, String channelName, String cprid) {
        // Subscribes channelId the same way subscribe does, with no done callback.
        change(context, channelId, true);
    }

    private void change(Context context, String id, boolean subscribe) {
        if (id == null) {
            return;
        }
        ArrayList<SubscriptionListener> targets;
        synchronized (this) {
            load(context);
            if (subscribe) {
                subscriptions.add(id);
            } else {
                subscriptions.remove(id);
            }
            save(context);
            targets = new ArrayList<>(listeners);
        }
        for (SubscriptionListener listener : targets) {
            if (subscribe) {
                listener.onSubscribed(id);
            } else {
                listener.onUnsubscribed(id);
            }
            listener.onChanged();
        }
    }

    private void load(Context context) {
        // With a null context the change still applies in memory, but nothing is loaded or saved.
        if (loaded || context == null) {
            return;
        }
        // Copying into the field keeps edits off the set that getStringSet returns, which
        // SharedPreferences does not allow to be modified.
        subscriptions.addAll(prefs(context).getStringSet(PREF_KEY, new HashSet<String>()));
        loaded = true;
    }

    private void save(Context context) {
        if (context != null) {
            // A copy is passed so later edits to the field don't alter the set handed to the
            // editor.
            prefs(context).edit().putStringSet(PREF_KEY, new HashSet<>(subscriptions)).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }
}
