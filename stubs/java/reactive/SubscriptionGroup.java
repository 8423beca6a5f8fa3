package reactive;

import collections.ObjectSet;

/**
 * Stand-in for the offerwall SDK's subscription group (not in the tree): the requests in flight.
 * PointClickOfferwallMainActivity.onDestroy takes resources under the group's lock and disposes
 * them; a later add starts a new set.
 */
public class SubscriptionGroup {

    public volatile boolean disposed;
    public ObjectSet<Subscription> resources;

    /** Keeps the subscription, or disposes it at once when the group is disposed. */
    public void add(Subscription subscription) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    if (resources == null) {
                        resources = new ObjectSet<>();
                    }
                    resources.add(subscription);
                    return;
                }
            }
        }
        subscription.dispose();
    }

    public void remove(Subscription subscription) {
        synchronized (this) {
            if (resources != null) {
                resources.remove(subscription);
            }
        }
    }

    /** Disposes every subscription of the set; a null set holds none. */
    public static void disposeAll(ObjectSet<Subscription> set) {
        if (set == null) {
            return;
        }
        for (Subscription subscription : set) {
            subscription.dispose();
        }
    }
}
