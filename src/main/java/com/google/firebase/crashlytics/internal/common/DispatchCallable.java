/*
 * Callable that sends call() to one of three static methods chosen by the type code given at
 * construction, passing the stored target cast to that method's class: 0 goes to
 * CrashlyticsCore.d, 1 to DefaultHeartBeatController.b, and any other value to a_2.b.
 */
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class DispatchCallable implements Callable {
    public final int type;
    public final Object target;

    public DispatchCallable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        Object target = this.target;
        int type = this.type;
        if (type != 0) {
            if (type != 1) {
                return com.kakao.adfit.f.a_2.b((com.kakao.adfit.f.a_2) target);
            }
            return DefaultHeartBeatController.b((DefaultHeartBeatController) target);
        }
        return CrashlyticsCore.d((CrashlyticsCore) target);
    }
}
