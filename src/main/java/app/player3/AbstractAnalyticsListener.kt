/*
 * Gives analytics consumers a base class where every listener callback declared here does no work
 * of its own, so a subclass writes only the few hooks left open. Four overrides stay open:
 * onMetadataReceived, onSessionStart, onSessionEnd and the single-argument onLoadingChanged. Every
 * other override is final, so a subclass that tries to override one fails to compile. Most final
 * overrides are empty bodies returning Unit. Some instead pass the call to the inherited interface
 * default through super, and onLoadError alone routes to
 * AnalyticsCallback.CallbackDefaults.handleLoadError. The class holds no fields, so the order in
 * which the player calls these methods changes nothing here.
 */
package app.player3

import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import android.media.MediaFormat

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize

import app.player.callback.AnalyticsCallback

import java.io.IOException

/**
 * Abstract [AnalyticsCallback] that ignores player and analytics events; most callbacks are final.
 */
abstract class AbstractAnalyticsListener : AnalyticsCallback {

    /**
     * Open hook with an empty default. metadata is nullable, so an override must handle null. The
     * five millisecond values arrive unread here, so a subclass alone decides how to use them.
     */
    override fun onMetadataReceived(metadata: Metadata?, positionMs: Long, startMs: Long, endMs: Long, durationMs: Long, bufferedMs: Long) = Unit
    /**
     * Session start and end are open no-ops. Nothing in this class calls them, so when they fire
     * depends entirely on the caller.
     */
    override fun onSessionStart() = Unit
    override fun onSessionEnd() = Unit

    /**
     * Sealed no-op: metadata arriving through this overload, and through the EventTime overload
     * further down, is dropped. A subclass therefore sees metadata only through
     * onMetadataReceived, and only if something calls it.
     */
    final override fun onMetadata(metadata: Metadata) = Unit

    /**
     * Here and below, most events come as an EventTime overload and an overload without it. Both
     * are sealed together, so neither delivery path reaches a subclass.
     */
    final override fun onMaxSeekToPreviousPositionChanged(eventTime: EventTime, maxSeekToPreviousPositionMs: Long) = Unit

    final override fun onAudioAttributesChanged(eventTime: EventTime, audioAttributes: AudioAttributes) = Unit

    final override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) = Unit

    /**
     * Audio codec and sink errors are ignored: the body drops the exception rather than calling
     * super, unlike onVideoCodecError further down.
     */
    final override fun onAudioCodecError(eventTime: EventTime, audioCodecError: Exception) = Unit

    final override fun onAudioDecoderInitialized(eventTime: EventTime, decoderName: String, initializedTimestampMs: Long) = Unit

    /**
     * The four-argument overload also discards initializationDurationMs, the same as the
     * three-argument one above.
     */
    final override fun onAudioDecoderInitialized(eventTime: EventTime, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) = Unit

    final override fun onAudioDecoderReleased(eventTime: EventTime, decoderName: String) = Unit

    final override fun onAudioDisabled(eventTime: EventTime, decoderCounters: DecoderCounters) = Unit

    final override fun onAudioEnabled(eventTime: EventTime, decoderCounters: DecoderCounters) = Unit

    final override fun onAudioInputFormatChanged(eventTime: EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) = Unit

    final override fun onAudioInputFormatChanged(eventTime: EventTime, format: Format) = Unit

    final override fun onAudioPositionAdvancing(eventTime: EventTime, playoutStartSystemTimeMs: Long) = Unit

    final override fun onAudioSessionIdChanged(eventTime: EventTime, audioSessionId: Int) = Unit

    final override fun onAudioSessionIdChanged(audioSessionId: Int) = Unit

    final override fun onAudioSinkError(eventTime: EventTime, audioSinkError: Exception) = Unit

    /**
     * Underrun figures (buffer size in bytes and milliseconds, time since the last feed) are
     * dropped without being read.
     */
    final override fun onAudioUnderrun(eventTime: EventTime, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) = Unit

    final override fun onAvailableCommandsChanged(availableCommands: Player.Commands) = Unit

    final override fun onAvailableCommandsChanged(eventTime: EventTime, availableCommands: Player.Commands) = Unit

    final override fun onBandwidthEstimate(eventTime: EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) = Unit

    final override fun onCues(cueGroup: CueGroup) = Unit

    final override fun onCues(eventTime: EventTime, cueGroup: CueGroup) = Unit

    /**
     * The MutableList<Cue> overloads sit beside the CueGroup ones. All four are sealed, so
     * subtitle cues never reach a subclass by any of these routes.
     */
    final override fun onCues(cues: MutableList<Cue>) = Unit

    final override fun onCues(eventTime: EventTime, cues: MutableList<Cue>) = Unit

    final override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) = Unit

    final override fun onDeviceInfoChanged(eventTime: EventTime, deviceInfo: DeviceInfo) = Unit

    final override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) = Unit

    final override fun onDeviceVolumeChanged(eventTime: EventTime, volume: Int, muted: Boolean) = Unit

    final override fun onDownstreamFormatChanged(eventTime: EventTime, mediaLoadData: MediaLoadData) = Unit

    final override fun onDownstreamFormatChanged(trackType: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaLoadData) = Unit

    /**
     * From here the DRM callbacks call the interface default through super instead of returning
     * Unit. Their effect therefore comes from the default inherited through AnalyticsCallback, and
     * changing that default changes every subclass at once.
     */
    final override fun onDrmKeysLoaded(eventTime: EventTime) =
        super.onDrmKeysLoaded(eventTime)

    final override fun onDrmKeysRemoved(eventTime: EventTime) =
        super.onDrmKeysRemoved(eventTime)

    final override fun onDrmKeysRestored(eventTime: EventTime) =
        super.onDrmKeysRestored(eventTime)

    final override fun onDrmSessionAcquired(eventTime: EventTime) =
        super.onDrmSessionAcquired(eventTime)

    /**
     * Each onDrmSessionAcquired overload forwards to its own super overload, so the state argument
     * passes through unchanged.
     */
    final override fun onDrmSessionAcquired(eventTime: EventTime, state: Int) =
        super.onDrmSessionAcquired(eventTime, state)

    final override fun onDrmSessionManagerError(eventTime: EventTime, error: Exception) =
        super.onDrmSessionManagerError(eventTime, error)

    final override fun onDrmSessionReleased(eventTime: EventTime) =
        super.onDrmSessionReleased(eventTime)

    /**
     * Dropped-frame counts and elapsed time are forwarded to super with the same arguments, not
     * swallowed.
     */
    final override fun onDroppedVideoFrames(eventTime: EventTime, droppedFrames: Int, elapsedMs: Long) =
        super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs)

    /**
     * Both onEvents overloads are sealed no-ops, so batched event sets are never inspected here.
     */
    final override fun onEvents(player: Player, events: Player.Events) = Unit

    final override fun onEvents(player: Player, events: AnalyticsListener.Events) = Unit

    final override fun onIsLoadingChanged(isLoading: Boolean) = Unit

    final override fun onIsLoadingChanged(eventTime: EventTime, isLoading: Boolean) = Unit

    final override fun onIsPlayingChanged(isPlaying: Boolean) = Unit

    final override fun onIsPlayingChanged(eventTime: EventTime, isPlaying: Boolean) = Unit

    final override fun onLoadCanceled(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) = Unit

    final override fun onLoadCanceled(trackType: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) = Unit

    final override fun onLoadCompleted(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) = Unit

    final override fun onLoadCompleted(trackType: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) = Unit

    /**
     * The one callback with its own routing: it hands the event time, load info, load data and
     * exception to handleLoadError and returns its result. wasCanceled is not passed on, so
     * handleLoadError cannot use this argument to tell a cancelled load from a failed one.
     */
    final override fun onLoadError(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, exception: IOException, wasCanceled: Boolean) =
        AnalyticsCallback.CallbackDefaults.handleLoadError(eventTime, loadEventInfo, mediaLoadData, exception)

    final override fun onLoadStarted(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) = Unit

    final override fun onLoadStarted(trackType: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) = Unit

    final override fun onLoadingChanged(eventTime: EventTime, isLoading: Boolean) = Unit

    /**
     * Unlike the EventTime overload above and both onIsLoadingChanged overloads, this overload
     * stays open. That makes it the only loading-state hook a subclass can take.
     */
    override fun onLoadingChanged(isLoading: Boolean) = Unit

    final override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) = Unit

    final override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = Unit

    final override fun onMediaItemTransition(eventTime: EventTime, mediaItem: MediaItem?, reason: Int) = Unit

    final override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) = Unit

    final override fun onMediaMetadataChanged(eventTime: EventTime, mediaMetadata: MediaMetadata) = Unit

    final override fun onMetadata(eventTime: EventTime, metadata: Metadata) = Unit

    final override fun onPlayWhenReadyChanged(eventTime: EventTime, playWhenReady: Boolean, reason: Int) = Unit

    final override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = Unit

    final override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) = Unit

    final override fun onPlaybackParametersChanged(eventTime: EventTime, playbackParameters: PlaybackParameters) = Unit

    final override fun onPlaybackStateChanged(state: Int) = Unit

    final override fun onPlaybackStateChanged(eventTime: EventTime, state: Int) = Unit

    final override fun onPlaybackSuppressionReasonChanged(reason: Int) = Unit

    final override fun onPlaybackSuppressionReasonChanged(eventTime: EventTime, reason: Int) = Unit

    /**
     * Player errors are ignored at all three entry points shown: onPlayerError and both
     * onPlayerErrorChanged overloads, whose error may be null.
     */
    final override fun onPlayerError(eventTime: EventTime, error: PlaybackException) = Unit

    final override fun onPlayerErrorChanged(error: PlaybackException?) = Unit

    final override fun onPlayerErrorChanged(eventTime: EventTime, error: PlaybackException?) = Unit

    /**
     * Release is forwarded to the interface default through super rather than returning Unit.
     */
    final override fun onPlayerReleased(eventTime: EventTime) =
        super.onPlayerReleased(eventTime)

    final override fun onPlayerStateChanged(eventTime: EventTime, playWhenReady: Boolean, state: Int) = Unit

    final override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) = Unit

    final override fun onPlaylistMetadataChanged(eventTime: EventTime, playlistMetadata: MediaMetadata) = Unit

    /**
     * All four onPositionDiscontinuity overloads are sealed no-ops. They vary by having EventTime
     * or not, and by having old and new PositionInfo or not.
     */
    final override fun onPositionDiscontinuity(reason: Int) = Unit

    final override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) = Unit

    final override fun onPositionDiscontinuity(eventTime: EventTime, reason: Int) = Unit

    final override fun onPositionDiscontinuity(eventTime: EventTime, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) = Unit

    final override fun onRenderedFirstFrame() = Unit

    /**
     * output is typed Any and is not read, so it needs no cast here.
     */
    final override fun onRenderedFirstFrame(eventTime: EventTime, output: Any, renderTimeMs: Long) = Unit

    final override fun onRepeatModeChanged(repeatMode: Int) = Unit

    final override fun onRepeatModeChanged(eventTime: EventTime, repeatMode: Int) = Unit

    final override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) = Unit

    final override fun onSeekBackIncrementChanged(eventTime: EventTime, seekBackIncrementMs: Long) = Unit

    final override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) = Unit

    final override fun onSeekForwardIncrementChanged(eventTime: EventTime, seekForwardIncrementMs: Long) = Unit

    final override fun onSeekStarted(eventTime: EventTime) = Unit

    final override fun onShuffleModeChanged(eventTime: EventTime, shuffleModeEnabled: Boolean) = Unit

    final override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) = Unit

    final override fun onSkipSilenceEnabledChanged(eventTime: EventTime, skipSilenceEnabled: Boolean) = Unit

    final override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) = Unit

    final override fun onSurfaceSizeChanged(width: Int, height: Int) = Unit

    final override fun onSurfaceSizeChanged(eventTime: EventTime, width: Int, height: Int) = Unit

    final override fun onTimelineChanged(timeline: Timeline, reason: Int) = Unit

    /**
     * The EventTime overload carries no Timeline, only the reason; both variants are ignored
     * either way.
     */
    final override fun onTimelineChanged(eventTime: EventTime, reason: Int) = Unit

    final override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) = Unit

    final override fun onTrackSelectionParametersChanged(eventTime: EventTime, trackSelectionParameters: TrackSelectionParameters) = Unit

    final override fun onTracksChanged(tracks: Tracks) = Unit

    final override fun onTracksChanged(eventTime: EventTime, tracks: Tracks) = Unit

    final override fun onUpstreamDiscarded(eventTime: EventTime, mediaLoadData: MediaLoadData) = Unit

    final override fun onUpstreamDiscarded(trackType: Int, mediaPeriodId: MediaSource.MediaPeriodId, mediaLoadData: MediaLoadData) = Unit

    /**
     * Video codec errors, decoder setup and release, disabling, processing offset and input format
     * changes all forward to super. onVideoEnabled, below, returns Unit without calling super.
     */
    final override fun onVideoCodecError(eventTime: EventTime, videoCodecError: Exception) =
        super.onVideoCodecError(eventTime, videoCodecError)

    final override fun onVideoDecoderInitialized(eventTime: EventTime, decoderName: String, initializedTimestampMs: Long) =
        super.onVideoDecoderInitialized(eventTime, decoderName, initializedTimestampMs)

    /**
     * The four-argument overload forwards initializationDurationMs as well, matching super
     * overload for overload.
     */
    final override fun onVideoDecoderInitialized(eventTime: EventTime, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) =
        super.onVideoDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs)

    final override fun onVideoDecoderReleased(eventTime: EventTime, decoderName: String) =
        super.onVideoDecoderReleased(eventTime, decoderName)

    final override fun onVideoDisabled(eventTime: EventTime, decoderCounters: DecoderCounters) =
        super.onVideoDisabled(eventTime, decoderCounters)

    final override fun onVideoEnabled(eventTime: EventTime, decoderCounters: DecoderCounters) = Unit

    /**
     * Sealed no-op for per-frame notifications. The nullable mediaFormat is never touched because
     * the body is empty.
     */
    final override fun onVideoFrameAboutToBeRendered(presentationTimeUs: Long, releaseTimeNs: Long, format: Format, mediaFormat: MediaFormat?) =
        Unit

    final override fun onVideoFrameProcessingOffset(eventTime: EventTime, totalProcessingOffsetUs: Long, frameCount: Int) =
        super.onVideoFrameProcessingOffset(eventTime, totalProcessingOffsetUs, frameCount)

    final override fun onVideoInputFormatChanged(eventTime: EventTime, format: Format) =
        super.onVideoInputFormatChanged(eventTime, format)

    /**
     * decoderReuseEvaluation may be null and is passed to super as received.
     */
    final override fun onVideoInputFormatChanged(eventTime: EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) =
        super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation)

    /**
     * Both the older width, height and rotation overload and the VideoSize overloads are sealed
     * no-ops.
     */
    final override fun onVideoSizeChanged(eventTime: EventTime, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) = Unit

    final override fun onVideoSizeChanged(eventTime: EventTime, videoSize: VideoSize) = Unit

    final override fun onVideoSizeChanged(videoSize: VideoSize) = Unit

    final override fun onVolumeChanged(volume: Float) = Unit

    /**
     * The volume overloads close the class as sealed no-ops like the rest.
     */
    final override fun onVolumeChanged(eventTime: EventTime, volume: Float) = Unit
}
