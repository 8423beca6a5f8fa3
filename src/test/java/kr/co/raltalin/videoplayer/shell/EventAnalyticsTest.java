package kr.co.raltalin.videoplayer.shell;

import android.app.Application;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.concurrent.atomic.AtomicReference;

import analytics.tracking.EventLogSender;
import analytics.tracking.EventTracker;
import kotlin.Unit;
import kr.co.raltalin.eventanalytics.model.EventModel;
import kr.co.raltalin.eventanalytics.model.EventName;
import kr.co.raltalin.eventanalytics.model.Service;
import kr.co.raltalin.eventanalytics.model.ServiceEngagementCondition;
import kr.co.raltalin.videoplayer.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The event-analytics logger: an event built by the tracker reaches the log server, and a refused
 * post is reported as not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the tracker needs only a context, not the app's start-up
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, as the stand-in server's own side uses
public class EventAnalyticsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static Boolean post(String url, EventModel event) {
        AtomicReference<Boolean> sent = new AtomicReference<>();
        EventLogSender.postSync(url, ok -> {
            sent.set(ok);
            return Unit.INSTANCE;
        }, event);
        return sent.get();
    }

    @Test
    public void clickEventIsPostedToTheLogServer() {
        Application app = RuntimeEnvironment.getApplication();
        EventTracker.INSTANCE.configure(app, Service.SBS, new ServiceEngagementCondition());
        EventModel event = EventTracker.INSTANCE.createEvent(EventName.CLICK);
        assertNotNull("a configured tracker builds events", event);
        assertEquals(EventName.CLICK.getValue(), event.getEv());

        assertEquals(Boolean.TRUE, post("https://log.analytics.example/event.log", event));
        assertEquals("a refused post is not sent", Boolean.FALSE,
                post("https://log.analytics.example/no-such-log", event));
    }
}
