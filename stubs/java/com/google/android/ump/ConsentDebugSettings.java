/* Stand-in for the User Messaging Platform consent SDK, which no registry serves here: no consent is needed, so ads may be requested and no form is shown. */
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {

    private ConsentDebugSettings() {
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder addTestDeviceHashedId(String id) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
