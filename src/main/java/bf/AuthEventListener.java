package bf;

import android.content.Intent;

/**
 * Result of AuthResultRouter: the action of the routed link and the intent to start for it.
 */
public interface AuthEventListener {
    void onAuthEvent(AuthEvent event, Intent intent);
}
