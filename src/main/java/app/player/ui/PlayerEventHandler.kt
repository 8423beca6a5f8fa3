/*
 * Receives player and analytics callbacks and passes a small subset of them on to the
 * ExoPlayerView given at construction; most overrides are empty. Forwarded callbacks hand their
 * arguments to the view unchanged, except onPlayerStateChanged, which also works out two extra
 * events. Those extra events come from the playWhenReady and playbackState pair. The view's
 * firstPlay flag is state shared between the two classes: the handler reads it and clears it, so
 * the one-time ready event fires again only if something sets firstPlay back to true. Where an
 * event has both an EventTime overload and a plain overload, only the plain one ever forwards.
 */
package app.player.ui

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

import java.io.IOException

import app.player.callback.AnalyticsCallback
import kr.co.raltalin.videoplayer.player.view.ExoPlayerView

/**
 * 입력된 callback method에서 필요한 데이터를 추출하기 위한 클래스
 */
class PlayerEventHandler(val playerView: ExoPlayerView) : AnalyticsCallback {

    /**
     * Passes all six values through to the view's onStreamEvent without checking them, so a null
     * metadata or any timing values reach the view as they came in.
     */
    override fun onMetadataSample(metadata: Metadata?, presentationTimeUs: Long, durationUs: Long, offset: Long, startTimeUs: Long, endTimeUs: Long) {
        playerView.onStreamEvent(metadata, presentationTimeUs, durationUs, offset, startTimeUs, endTimeUs)
    }

    /**
     * Called from onPlayerStateChanged every time playback is set to play and the state is
     * STATE_ENDED, so it runs once for each end reached, not once per session; it forwards to the
     * view's onPlayerReadyEvent.
     */
    override fun onPlaybackEnded() {
        playerView.onPlayerReadyEvent()
    }

    /**
     * Called from onPlayerStateChanged at most once while the view's firstPlay flag stays true; it
     * forwards to the view's onFirstFrameEvent, and the view still sees firstPlay as true during
     * that call because the flag is cleared only afterwards.
     */
    override fun onReadyToPlay() {
        playerView.onFirstFrameEvent()
    }

    // 기본 규격 구현부 ----------------------------------------------------------------------

    override fun onAudioAttributesChanged(eventTime: AnalyticsListener.EventTime, audioAttributes: AudioAttributes) {
        // do nothing -> RESERVED
    }

    /**
     * Audio attribute changes are dropped in both overloads, so the view never learns of them.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        // do nothing -> RESERVED
    }

    override fun onAudioCodecError(eventTime: AnalyticsListener.EventTime, audioCodecError: Exception) {
        // do nothing -> RESERVED
    }

    override fun onAudioDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializationDurationMs: Long) {
        // do nothing -> RESERVED
    }

    override fun onAudioDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {
        // do nothing -> RESERVED
    }

    override fun onAudioDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) {
        // do nothing -> RESERVED
    }

    override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        // do nothing -> RESERVED
    }

    override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        // do nothing -> RESERVED
    }

    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
        // do nothing -> RESERVED
    }

    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        // do nothing -> RESERVED
    }

    override fun onAudioPositionAdvancing(eventTime: AnalyticsListener.EventTime, playoutStartSystemTimeMs: Long) {
        // do nothing -> RESERVED
    }

    /**
     * Neither audio session overload forwards, so the view does not get session IDs from this
     * handler.
     */
    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        // do nothing -> RESERVED
    }

    override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, audioSessionId: Int) {
        // do nothing -> RESERVED
    }

    override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, audioSinkError: Exception) {
        // do nothing -> RESERVED
    }

    override fun onAudioUnderrun(eventTime: AnalyticsListener.EventTime, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
        // do nothing -> RESERVED
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        // do nothing -> RESERVED
    }

    override fun onAvailableCommandsChanged(eventTime: AnalyticsListener.EventTime, availableCommands: Player.Commands) {
        // do nothing -> RESERVED
    }

    override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {
        // do nothing -> RESERVED
    }

    override fun onCues(eventTime: AnalyticsListener.EventTime, cues: MutableList<Cue>) {
        // do nothing -> RESERVED
    }

    override fun onCues(eventTime: AnalyticsListener.EventTime, cueGroup: CueGroup) {
        // do nothing -> RESERVED
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        // do nothing -> RESERVED
    }

    override fun onDeviceInfoChanged(eventTime: AnalyticsListener.EventTime, deviceInfo: DeviceInfo) {
        // do nothing -> RESERVED
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        // do nothing -> RESERVED
    }

    override fun onDeviceVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Int, muted: Boolean) {
        // do nothing -> RESERVED
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaLoadData) {
        // do nothing -> RESERVED
    }

    override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        // do nothing -> RESERVED
    }

    /**
     * Both onEvents overloads are empty, so events grouped into a single batch are handled only
     * through the separate per-event callbacks below.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        // do nothing -> RESERVED
    }

    override fun onEvents(player: Player, events: AnalyticsListener.Events) {
        // do nothing -> RESERVED
    }

    override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        // do nothing -> RESERVED
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // do nothing -> RESERVED
    }

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        // do nothing -> RESERVED
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // do nothing -> RESERVED
    }

    override fun onLoadCanceled(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        // do nothing -> RESERVED
    }

    override fun onLoadCanceled(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        // do nothing -> RESERVED
    }

    override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        // do nothing -> RESERVED
    }

    override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        // do nothing -> RESERVED
    }

    /**
     * Forwards all six arguments unchanged, including wasCanceled, so the view decides for itself
     * how to treat a canceled load as opposed to a failed one; the EventTime load callbacks nearby
     * send nothing.
     */
    override fun onLoadError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
        playerView.onLoadError(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled)
    }

    override fun onLoadStarted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        // do nothing -> RESERVED
    }

    override fun onLoadStarted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        // do nothing -> RESERVED
    }

    /**
     * Only this plain overload sends loading changes to the view; the EventTime overload and both
     * onIsLoadingChanged overloads are empty, so the view gets loading changes through this one
     * path alone.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        playerView.onLoadingChanged(isLoading)
    }

    override fun onLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        // do nothing -> RESERVED
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        // do nothing -> RESERVED
    }

    override fun onMaxSeekToPreviousPositionChanged(eventTime: AnalyticsListener.EventTime, maxSeekToPreviousPositionMs: Long) {
        // do nothing -> RESERVED
    }

    override fun onMediaItemTransition(item: MediaItem?, reason: Int) {
        // do nothing -> RESERVED
    }

    override fun onMediaItemTransition(eventTime: AnalyticsListener.EventTime, item: MediaItem?, reason: Int) {
        // do nothing -> RESERVED
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        // do nothing -> RESERVED
    }

    override fun onMediaMetadataChanged(eventTime: AnalyticsListener.EventTime, mediaMetadata: MediaMetadata) {
        // do nothing -> RESERVED
    }

    /**
     * Metadata reaches the view only through this overload; the EventTime overload below drops it.
     */
    override fun onMetadata(metadata: Metadata) {
        playerView.onMetadata(metadata)
    }

    override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
        // do nothing -> RESERVED
    }

    /**
     * Play-when-ready changes are not forwarded by themselves; the view sees playWhenReady only as
     * the first argument of onPlayerStateChanged.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // do nothing -> RESERVED
    }

    override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) {
        // do nothing -> RESERVED
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // do nothing -> RESERVED
    }

    override fun onPlaybackParametersChanged(eventTime: AnalyticsListener.EventTime, playbackParameters: PlaybackParameters) {
        // do nothing -> RESERVED
    }

    /**
     * Both onPlaybackStateChanged overloads are empty, so playback state reaches the view only
     * through the combined onPlayerStateChanged callback further down.
     */
    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        // do nothing -> RESERVED
    }

    override fun onPlaybackStateChanged(state: Int) {
        // do nothing -> RESERVED
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        // do nothing -> RESERVED
    }

    override fun onPlaybackSuppressionReasonChanged(eventTime: AnalyticsListener.EventTime, playbackSuppressionReason: Int) {
        // do nothing -> RESERVED
    }

    /**
     * Only this plain overload forwards errors to the view; the EventTime overload and both
     * onPlayerErrorChanged overloads do nothing, so a cleared error (null) is never reported.
     */
    override fun onPlayerError(error: PlaybackException) {
        playerView.onPlayerError(error)
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        // do nothing -> RESERVED

    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // do nothing -> RESERVED
    }

    override fun onPlayerErrorChanged(eventTime: AnalyticsListener.EventTime, e: PlaybackException?) {
        // do nothing -> RESERVED
    }

    /**
     * The view gets the raw state first, and only after that any derived event, so when the view
     * handles onFirstFrameEvent or onPlayerReadyEvent it has already seen the state that caused
     * it.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        playerView.onPlayerStateChanged(playWhenReady, playbackState)

        // 첫 재생 준비 완료는 한 번만 알리고, 재생 종료 시에는 매번 알림
        if (playWhenReady && playbackState == Player.STATE_READY) {
            // Example: with firstPlay true, (true, STATE_READY) forwards the state, calls
            // onReadyToPlay and sets firstPlay to false; a second (true, STATE_READY), as after a
            // seek or rebuffer, only forwards the state; (false, STATE_READY) never gets into this
            // branch.
            if (playerView.firstPlay) {
                // onReadyToPlay runs before the flag is cleared, so if the view sets firstPlay
                // back to true while handling it, the next line overwrites that with false.
                onReadyToPlay()
                playerView.firstPlay = false
            }
        } else if (playWhenReady && playbackState == Player.STATE_ENDED) {
            // Reached only when playWhenReady is true, so an end reported while paused, such as
            // (false, STATE_ENDED), forwards the state but does not call onPlaybackEnded.
            onPlaybackEnded()
        }
    }

    /**
     * The EventTime overload of the combined state callback is empty, so the one-time ready logic
     * runs only through the plain overload above.
     */
    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
        // do nothing -> RESERVED
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        // do nothing -> RESERVED
    }

    override fun onPlaylistMetadataChanged(eventTime: AnalyticsListener.EventTime, playlistMetadata: MediaMetadata) {
        // do nothing -> RESERVED
    }

    /**
     * None of the four discontinuity overloads forwards, so the view gets no seek or transition
     * notices from here.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        // do nothing -> RESERVED
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        // do nothing -> RESERVED
    }

    override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, reason: Int) {
        // do nothing -> RESERVED
    }

    override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        // do nothing -> RESERVED
    }

    /**
     * Forwards the renderer's first-frame signal straight to the view, with no check of firstPlay;
     * it is a separate path from onReadyToPlay, which reaches the view's onFirstFrameEvent
     * instead.
     */
    override fun onRenderedFirstFrame() {
        playerView.onRenderedFirstFrame()
    }

    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
        // do nothing -> RESERVED
    }

    override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {
        // do nothing -> RESERVED
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        // do nothing -> RESERVED
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        // do nothing -> RESERVED
    }

    override fun onSeekBackIncrementChanged(eventTime: AnalyticsListener.EventTime, seekBackIncrementMs: Long) {
        // do nothing -> RESERVED
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        // do nothing -> RESERVED
    }

    override fun onSeekForwardIncrementChanged(eventTime: AnalyticsListener.EventTime, seekForwardIncrementMs: Long) {
        // do nothing -> RESERVED
    }

    override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {
        // do nothing -> RESERVED
    }

    override fun onShuffleModeChanged(eventTime: AnalyticsListener.EventTime, shuffleModeEnabled: Boolean) {
        // do nothing -> RESERVED
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        // do nothing -> RESERVED
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        // do nothing -> RESERVED
    }

    override fun onSkipSilenceEnabledChanged(eventTime: AnalyticsListener.EventTime, skipSilenceEnabled: Boolean) {
        // do nothing -> RESERVED
    }

    /**
     * Surface size changes are forwarded as width and height alone; the EventTime overload below
     * is empty.
     */
    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        playerView.onSurfaceSizeChanged(width, height)
    }

    override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {
        // do nothing -> RESERVED
    }

    /**
     * Timeline changes are dropped in both overloads, so nothing here tells the view about
     * duration or window changes.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // do nothing -> RESERVED
    }

    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
        // do nothing -> RESERVED
    }

    override fun onTrackSelectionParametersChanged(eventTime: AnalyticsListener.EventTime, trackSelectionParameters: TrackSelectionParameters) {
        // do nothing -> RESERVED
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        // do nothing -> RESERVED
    }

    /**
     * Both track overloads are empty, so track availability and selection are not passed on from
     * this handler.
     */
    override fun onTracksChanged(tracks: Tracks) {
        // do nothing -> RESERVED
    }

    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
        // do nothing -> RESERVED
    }

    override fun onUpstreamDiscarded(trackType: Int, mediaPeriodId: MediaSource.MediaPeriodId, mediaLoadData: MediaLoadData) {
        // do nothing -> RESERVED
    }

    override fun onUpstreamDiscarded(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        // do nothing -> RESERVED
    }

    override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        // do nothing -> RESERVED
    }

    /**
     * Frame-level timing is not used; the body is empty, so no per-frame work is done here.
     */
    override fun onVideoFrameAboutToBeRendered(presentationTimeUs: Long, releaseTimeNs: Long, format: Format, mediaFormat: MediaFormat?) {
        // do nothing -> RESERVED
    }

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        // do nothing -> RESERVED
    }

    /**
     * Only the VideoSize overload forwards; the older overload with width, height, rotation and
     * ratio and the EventTime overload both send nothing to the view.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        playerView.onVideoSizeChanged(videoSize)
    }

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
        // do nothing -> RESERVED
    }

    override fun onVolumeChanged(volume: Float) {
        // do nothing -> RESERVED
    }

    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {
        // do nothing -> RESERVED
    }

    /**
     * Cues that arrive as a plain list are dropped; subtitles reach the view only through the
     * CueGroup overload below.
     */
    override fun onCues(cues: List<Cue>) {
        // do nothing -> RESERVED
    }

    override fun onCues(cueGroup: CueGroup) {
        // Hands the whole group to the view's textOutput rather than to a method on the view
        // itself, so the display of cues depends on that object.
        playerView.textOutput.onCues(cueGroup)
    }
}
