package app.player.callback;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

import logging.Logger;

/**
 * One listener for a player's events, its analytics events and its media source's load events,
 * plus the player views' own session and timed-metadata hooks.
 */
public interface AnalyticsCallback extends Player.Listener, AnalyticsListener, MediaSourceEventListener {

    void onMetadataReceived(Metadata metadata, long positionMs, long startMs, long endMs, long durationMs, long bufferedMs);

    void onSessionStart();

    void onSessionEnd();

    /** The shared handling of a failed load: it is logged. */
    final class CallbackDefaults {
        private CallbackDefaults() {
        }

        public static void handleLoadError(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException exception) {
            Logger.e("load error: " + (loadEventInfo == null ? "" : loadEventInfo.uri) + " " + exception);
        }

        public static void onLoadError(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException exception) {
            handleLoadError(eventTime, loadEventInfo, mediaLoadData, exception);
        }
    }
}
