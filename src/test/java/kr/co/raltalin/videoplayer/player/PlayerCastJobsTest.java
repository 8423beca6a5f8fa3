package kr.co.raltalin.videoplayer.player;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import app.player2.PlayerLayout;
import cast.CastManager;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.chromecast.ExpandedControlsActivity;
import kr.co.raltalin.videoplayer.player.chromecast.CustomMiniControllerFragment;
import kr.co.raltalin.videoplayer.player.data.JsonParser;
import kr.co.raltalin.videoplayer.player.data.VodInfo;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.get;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.playerScreen;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.startMain;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitFor;

/**
 * Casting from the player screen: the cast framework tells the player's session listener that a
 * session started or ended; the cast device is a plain stand-in (a remote client that keeps what it
 * was asked to load and reports a play position).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerCastJobsTest.DeviceName.class)
public class PlayerCastJobsTest {

    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    /** A connected cast session to the stand-in device (made without its constructor, which loads the cast module). */
    static class Tv extends CastSession {
        Remote remote;

        Tv() {
            super(null, null, null, null, null, null);
        }

        @Override
        public Remote getRemoteMediaClient() {
            if (remote == null) remote = allocate(Remote.class);
            return remote;
        }

        @Override
        public CastDevice getCastDevice() {
            return allocate(CastDevice.class);
        }

        @Override
        public boolean isConnected() {
            return true;
        }
    }

    @Implements(CastDevice.class)
    public static class DeviceName {
        @Implementation
        protected String getFriendlyName() {
            return "Living Room TV";
        }
    }

    /** The device's media client: keeps the load request, plays on from where it was asked. */
    static class Remote extends RemoteMediaClient {
        MediaLoadRequestData loaded;
        long position;

        Remote() {
            super(null);
        }

        @Override
        public PendingResult<MediaChannelResult> load(MediaLoadRequestData request) {
            loaded = request;
            return null;
        }

        @Override
        public long getApproximateStreamPosition() {
            return position;
        }
    }

    /** An object made without its constructor (as HostCast makes the framework's), tied to its shadow if it has one. */
    @SuppressWarnings("unchecked")
    static <T> T allocate(Class<T> type) {
        try {
            Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            T object = (T) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
            for (Method init : type.getDeclaredMethods()) {
                if (init.getName().equals("$$robo$init")) {
                    init.setAccessible(true);
                    init.invoke(object);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** The player screen a link opens from the main screen (process start as AppStart does it). */
    private static PlayerLayout openPlayer(String link) throws Exception {
        return playerScreen(startMain(link)).getPlayerViewModel().getPlayer();
    }

    @Test
    public void castingFromThePlayerHandsTheServersStreamToTheDeviceAndBack() throws Exception {
        PlayerLayout layout = openPlayer("sbsplayer://vod?mediaid=V001&type=vod");
        VodInfo vod = JsonParser.parseVodInfo(get("https://apis.broadcaster.example/play-api/2.0/vodall/V001?platform=mobileapp&type=all"));
        SessionManagerListener<CastSession> listener = CastManager.getInstance().getSessionManagerListener();
        assertNotNull(listener);
        // the main screen's mini controller, which the cast framework shows while a session plays
        MainActivity main = (MainActivity) layout.getContext();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.castMiniController) instanceof CustomMiniControllerFragment);
        Tv session = allocate(Tv.class);

        // the user picks the cast device: the framework starts a session
        listener.onSessionStarted(session, "session-1");
        MediaInfo media = session.getRemoteMediaClient().loaded.getMediaInfo();
        assertEquals(vod.vodVideoInfoList.get(0).mediaUrl, media.getContentUrl());
        assertEquals(vod.title, media.getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertEquals("V001", media.getContentId());
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, media.getStreamType());
        assertTrue(CastManager.getInstance().isConnected());
        assertTrue(layout.isPaused());
        assertEquals(View.VISIBLE, layout.playerController.playerView.getChromeCastViewVisibility());
        assertTrue(layout.playerController.playerView.deviceNameText.getText().toString().contains("Living Room TV"));

        // the device played on to 4 s (of the stand-in's 6 s stream); the user stops casting
        session.getRemoteMediaClient().position = 4000;
        listener.onSessionEnding(session);
        listener.onSessionEnded(session, 0);
        ShadowLooper.idleMainLooper();
        assertFalse(CastManager.getInstance().isConnected());
        assertEquals(View.GONE, layout.playerController.playerView.getChromeCastViewVisibility());
        assertFalse(layout.isPaused());
        assertEquals(4000, layout.playerController.playerView.getCurrentPosition(), 500);
    }

    @Test
    public void theCastNotificationOpensTheExpandedControlsWithTheirCastButton() throws Exception {
        // the cast framework opens the screen the app's cast options name as the notification's target
        Application app = RuntimeEnvironment.getApplication();
        String target = CastContext.getSharedInstance(app).getCastOptions().getCastMediaOptions()
                .getNotificationOptions().getTargetActivityClassName();
        Activity controls = Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class)).setup().get();

        assertTrue(controls instanceof ExpandedControlsActivity);
        assertNotNull(shadowOf(controls).getOptionsMenu().findItem(R.id.media_route_menu_item));
    }
}
