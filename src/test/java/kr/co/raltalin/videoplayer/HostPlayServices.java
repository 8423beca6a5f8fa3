package kr.co.raltalin.videoplayer;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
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
 * token that Play services gives this install, its topic subscriptions, and the device's
 * advertising id ({@link AdvertisingId}). Registered for every test and the start command in
 * robolectric.properties.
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

    /** The device's advertising id, ad tracking not limited; as on a phone, not asked for on the main thread. */
    @Implements(AdvertisingIdClient.class)
    public static class AdvertisingId {
        public static final String ID = UUID.randomUUID().toString();

        @Implementation
        protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
            if (Looper.myLooper() == Looper.getMainLooper()) throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
            return new AdvertisingIdClient.Info(ID, false);
        }
    }
}
