package app.player.ui;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.u0_2;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

import app.player.callback.AdxOverlay;
import app.playercontroller.PlayerControllerView;
import kr.co.raltalin.videoplayer.player.view.ADXPlayerView;

/**
 * Player listener for one ADXPlayerView. Only onRenderedFirstFrame has its own logic. Every other
 * callback passes this and its arguments to its own static method on u0_2.
 */
public final class PlayerEventListener implements Player.Listener {
    public final ADXPlayerView playerView;

    public PlayerEventListener(ADXPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        u0_2.a(this, audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
        u0_2.b(this, i);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        u0_2.c(this, commands);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        u0_2.d(this, cueGroup);
    }

    /**
     * The raw List overload is kept next to the CueGroup one. Each is forwarded to a different
     * method.
     */
    @Override
    public final void onCues(List list) {
        u0_2.e(this, list);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        u0_2.f(this, deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
        u0_2.g(this, i, z);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        u0_2.h(this, player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
        u0_2.i(this, z);
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        u0_2.j(this, z);
    }

    /**
     * onLoadingChanged and onIsLoadingChanged are separate overrides with separate targets, so
     * both must stay.
     */
    @Override
    public final void onLoadingChanged(boolean z) {
        u0_2.k(this, z);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long j) {
        u0_2.l(this, j);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        u0_2.m(this, mediaItem, i);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        u0_2.n(this, mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        u0_2.o(this, metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        u0_2.p(this, z, i);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        u0_2.q(this, playbackParameters);
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        u0_2.r(this, i);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
        u0_2.s(this, i);
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        u0_2.t(this, playbackException);
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        u0_2.u(this, playbackException);
    }

    /**
     * Kept alongside onPlayWhenReadyChanged and onPlaybackStateChanged. Each goes to its own
     * method.
     */
    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
        u0_2.v(this, z, i);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        u0_2.w(this, mediaMetadata);
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
        u0_2.x(this, i);
    }

    /**
     * This overload and the int-only one are forwarded separately.
     */
    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        u0_2.y(this, positionInfo, positionInfo2, i);
    }

    @Override
    public final void onRenderedFirstFrame() {
        // Sends 3009, then 3008, then the size notice with 3009, in that order. The overlay must
        // be a PlayerControllerView or the casts throw. With no overlay, nothing is sent.
        ADXPlayerView view = this.playerView;
        AdxOverlay overlay = view.overlay;
        if (overlay != null) {
            ((PlayerControllerView) overlay).sendConnectionCommand(3009);
            ((PlayerControllerView) view.overlay).sendConnectionCommand(3008);
            ((PlayerControllerView) view.overlay).notifyPlayerSize(3009, 0);
        }
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        u0_2.A(this, i);
    }

    @Override
    public final void onSeekBackIncrementChanged(long j) {
        u0_2.B(this, j);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long j) {
        u0_2.C(this, j);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
        u0_2.D(this, z);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
        u0_2.E(this, z);
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
        u0_2.F(this, i, i2);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        u0_2.G(this, timeline, i);
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        u0_2.H(this, trackSelectionParameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        u0_2.I(this, tracks);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        u0_2.J(this, videoSize);
    }

    @Override
    public final void onVolumeChanged(float f) {
        u0_2.K(this, f);
    }
}
