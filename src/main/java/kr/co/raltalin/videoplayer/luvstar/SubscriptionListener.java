/*
 * Callbacks fired on subscription changes; most name the affected id, and two carry no id: the
 * start of a load and a general change.
 */
package kr.co.raltalin.videoplayer.luvstar;

/**
 * Changes of the luvstar subscriptions.
 */
public interface SubscriptionListener {
    void onLoading();

    void onSubscribed(String id);

    void onUnsubscribed(String id);

    void onFailed(String id);

    void onReset(String id);

    void onChanged();
}
