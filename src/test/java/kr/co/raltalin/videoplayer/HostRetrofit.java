package kr.co.raltalin.videoplayer;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Retrofit as it runs on a phone: it finds the Android platform there (a Dalvik VM) and hands each
 * answer of an enqueued call to the main thread; on the host's JVM it would call back on OkHttp's
 * own thread, where the billing screen can't touch its views. Registered by the tests that need it.
 */
@Implements(className = "retrofit2.Platform")
public class HostRetrofit {
    @Implementation
    protected Executor defaultCallbackExecutor() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
