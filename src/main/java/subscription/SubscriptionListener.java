package subscription;

/**
 * Told of the sub homes' subscription changes (the id is the program or person subscribed).
 */
public interface SubscriptionListener {

    void onLogin();

    void onLogout();

    void onError(String id);

    void onSubscribe(String id);

    void onUnsubscribe(String id);

    void onUpdate(String id);
}
