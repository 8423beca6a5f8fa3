package app.auth;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import app.function.NullaryFunction;
import kr.co.raltalin.videoplayer.MainActivity;

public final class CookieFlushCallback implements ValueCallback {

    public final NullaryFunction callback;


    public CookieFlushCallback(MainActivity.WebViewCleanupAction action) {
        this.callback = action;
    }

    @Override
    public final void onReceiveValue(Object result) {
        String value = (String) result;
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies are written to storage before the cleanup action runs, so that action sees them
        // persisted.
        cookieManager.flush();

        NullaryFunction pending = this.callback;
        // A null action is allowed; then only the flush happens.
        if (pending != null) {
            pending.invoke();
        }

    }
}
