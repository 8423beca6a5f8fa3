/*
 * Flushes the shared cookie store whenever a value arrives, ignoring that value, then runs an
 * optional follow-up action.
 */
package app.auth;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import kotlin.jvm.functions.Function0;

public final class CookieFlushCallback implements ValueCallback<String> {

    public final Function0 callback;


    public CookieFlushCallback(Function0 action) {
        this.callback = action;
    }

    @Override
    public final void onReceiveValue(String result) {
        String value = result;
        CookieManager cookieManager = CookieManager.getInstance();
        // Flushing before the action runs means cookies are already persisted when the follow-up
        // starts.
        cookieManager.flush();

        Function0 pending = this.callback;
        // A null action is accepted, and only the flush happens.
        if (pending != null) {
            pending.invoke();
        }

    }
}
