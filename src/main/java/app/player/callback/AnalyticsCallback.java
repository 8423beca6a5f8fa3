package app.player.callback;

import android.media.MediaFormat;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;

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
public interface AnalyticsCallback extends Player.Listener, AnalyticsListener, MediaSourceEventListener, VideoFrameMetadataListener {

    default void onMetadataReceived(Metadata metadata, long positionMs, long startMs, long endMs, long durationMs, long bufferedMs) {
    }

    default void onSessionStart() {
    }

    default void onSessionEnd() {
    }

    /** A timed-metadata sample (ID3/EMSG) of the stream, as the player's metadata output gives it. */
    default void onMetadataSample(Metadata metadata, long presentationTimeUs, long durationUs, long offset, long startTimeUs, long endTimeUs) {
    }

    /** The same sample, passed on by the player view to its own listener. */
    default void onStreamEvent(Metadata metadata, long position, long base, long presentation, long duration, long timescale) {
    }

    /** Playback reached its end with playWhenReady set. */
    default void onPlaybackEnded() {
    }

    /** The first time the player is ready after a new source. */
    default void onReadyToPlay() {
    }

    /** Timed metadata with the stream's clock (ID3 in a live stream), for the player presenter. */
    default void onTimelineMetadata(Metadata metadata, long eventTime, long mediaTimeMs, long year, long sdkLevel, long month) {
    }

    /** The player view's "playback ended" (PlayerEventHandler.onPlaybackEnded): the listener's onSessionStart. */
    default void onPlayerReadyEvent() {
        onSessionStart();
    }

    /** The player view's first ready after a new source: the listener's onSessionEnd. */
    default void onFirstFrameEvent() {
        onSessionEnd();
    }

    @Override
    default void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat) {
    }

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
