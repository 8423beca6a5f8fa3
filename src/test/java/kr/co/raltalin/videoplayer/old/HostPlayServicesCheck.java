package kr.co.raltalin.videoplayer.old;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's Google Play services as the old intro checks them: present and current, as on a phone
 * that has them (Robolectric installs no Play services package, so the real check answers missing).
 */
@Implements(GoogleApiAvailability.class)
public class HostPlayServicesCheck {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
