package kr.co.raltalin.videoplayer;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of Google Play services, which Robolectric does not have: the FCM registration
 * token that Play services gives this install, and its topic subscriptions. Registered for every
 * test and the start command in robolectric.properties.
 */
@Implements(FirebaseMessaging.class)
public class HostPlayServices {
    static final String TOKEN = "host-" + UUID.randomUUID();
    public static final Set<String> topics = new LinkedHashSet<>();

    @Implementation
    protected Task<String> getToken() {
        return Tasks.forResult(TOKEN);
    }

    @Implementation
    protected Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }
}
