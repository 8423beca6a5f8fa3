/*
 * Builds a new Bundle holding a single string under a single key.
 */
package cb;

import android.os.Bundle;

/**
 * Bundles made in one call.
 */
public final class BundleHelper {

    private BundleHelper() {
    }

    public static Bundle of(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
