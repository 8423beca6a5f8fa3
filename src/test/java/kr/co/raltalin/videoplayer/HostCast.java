package kr.co.raltalin.videoplayer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import androidx.mediarouter.media.MediaRouteSelector;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's Cast module: the cast framework loads it from Google Play services, which Robolectric
 * does not have. Here it is a cast context whose session manager finds no cast device: there is
 * never a current session, listeners are kept but never called. Its options come from the app's
 * options provider, as the framework's own do. Registered in robolectric.properties.
 */
@Implements(CastContext.class)
public class HostCast {
    private static CastContext context;
    private static SessionManager sessions;

    /** The framework's objects, made without their constructors (which load the module), with their shadows. */
    @SuppressWarnings("unchecked")
    static <T> T allocate(Class<T> type) {
        try {
            Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            T object = (T) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
            Method init = type.getDeclaredMethod("$$robo$init"); // Robolectric's hook that the constructors call: ties the shadow
            init.setAccessible(true);
            init.invoke(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static CastOptions options;

    @Implementation
    protected static synchronized CastContext getSharedInstance(Context app) {
        if (context == null) {
            context = allocate(CastContext.class);
            // as the framework does: the options come from the provider the manifest names
            try {
                ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                String provider = info.metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
                options = ((OptionsProvider) Class.forName(provider).getDeclaredConstructor().newInstance()).getCastOptions(app.getApplicationContext());
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return context;
    }

    @Implementation
    protected CastOptions getCastOptions() {
        return options;
    }

    @Implementation
    protected MediaRouteSelector getMergedSelector() {
        return new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(options.getReceiverApplicationId())).build();
    }

    @Implementation
    protected synchronized SessionManager getSessionManager() {
        if (sessions == null) sessions = allocate(SessionManager.class);
        return sessions;
    }

    /** The session manager of a host with no cast device. */
    @Implements(SessionManager.class)
    public static class Sessions {
        @Implementation
        protected CastSession getCurrentCastSession() {
            return null;
        }

        @Implementation
        protected Session getCurrentSession() {
            return null;
        }

        @Implementation
        protected void endCurrentSession(boolean stopCasting) {
        }

        @Implementation
        protected <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        }

        @Implementation
        protected <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        }
    }
}
