/*
 * Keeps one process-wide set of subscribed ids in memory, in insertion order, with a list of
 * listeners. subscribe and unsubscribe change the set under the lock, then call each listener on a
 * copy of the list outside the lock. Nothing is stored, so the set starts empty each time the
 * process starts.
 */
package subscription;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The programs and persons the user subscribed to from the sub homes, for the running app; each
 * change is told to the listeners.
 */
public final class SubscriptionManager {

    private static final SubscriptionManager INSTANCE = new SubscriptionManager();

    private final Set<String> subscriptions = new LinkedHashSet<>();
    private final ArrayList<SubscriptionListener> listeners = new ArrayList<>();

    public static SubscriptionManager getInstance() {
        return INSTANCE;
    }

    /** The id when it is subscribed, otherwise null. */
    public synchronized String findSubscription(String id) {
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

    public void subscribe(String id) {
        if (id == null) {
            return;
        }
        synchronized (this) {
            // Adding an id that is already present changes nothing, but the listeners are still
            // told below.
            subscriptions.add(id);
        }
        // Calling a copy lets a listener add or remove listeners from its callback without a
        // ConcurrentModificationException, and the lock is not held while it runs.
        for (SubscriptionListener listener : copyListeners()) {
            listener.onSubscribe(id);
        }
    }

    public void unsubscribe(String id) {
        if (id == null) {
            return;
        }
        synchronized (this) {
            subscriptions.remove(id);
        }
        for (SubscriptionListener listener : copyListeners()) {
            listener.onUnsubscribe(id);
        }
    }

    private synchronized ArrayList<SubscriptionListener> copyListeners() {
        return new ArrayList<>(listeners);
    }
}
