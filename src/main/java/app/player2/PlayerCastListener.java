/*
 * Mirrors playback onto a cast device and back. onSessionStarted loads the same HLS URL, with its
 * title and thumbnail, on the receiver and then pauses the phone. onSessionEnding saves the
 * receiver's position into player.currentPosition. After onSessionEnded clears the shared session,
 * restorePlayback seeks to that saved position when it is above 0 and resumes. The other session
 * callbacks do nothing.
 */
package app.player2;

import android.net.Uri;
import android.view.View;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.common.images.WebImage;

import app.util.MainThread;
import cast.CastManager;

/**
 * The player's cast session listener (CastManager.sessionManagerListener, which the player screen
 * registers while resumed): a started session gets what plays here and the phone's player pauses
 * under the cast cover; an ended one hands playback back to the phone where the cast device was.
 */
public final class PlayerCastListener implements SessionManagerListener<CastSession> {
    public final PlayerLayout player;

    public PlayerCastListener(PlayerLayout player) {
        this.player = player;
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        // The session is published through the CastManager singleton and set back to null in
        // onSessionEnded.
        CastManager.getInstance().setCurrentSession(session);
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(MediaMetadata.KEY_TITLE, player.getEventAnalyticsProgramTitle());
        metadata.addImage(new WebImage(Uri.parse(player.getEventAnalyticsContentThumbnail())));
        // A live stream is identified by its channel id and starts at 0; a VOD or clip is
        // identified by its media id and starts at the phone's current position.
        MediaInfo media = new MediaInfo.Builder(player.isLive() ? player.channelId : player.getMediaId())
                .setContentUrl(player.currentUrl).setContentType("application/x-mpegURL").setMetadata(metadata)
                .setStreamType(player.isLive() ? MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED).build();
        session.getRemoteMediaClient().load(new MediaLoadRequestData.Builder().setMediaInfo(media).setAutoplay(true)
                .setCurrentTime(player.isLive() ? 0 : player.playerController.playerView.getCurrentPosition()).build());
        // The phone stops once the load request is sent, so only the receiver keeps playing.
        player.pause();
        player.playerController.playerView.updateChromecast(View.VISIBLE, session.getCastDevice().getFriendlyName(),
                player.getEventAnalyticsContentThumbnail());
    }

    @Override
    public void onSessionEnding(CastSession session) {
        // The position is saved before the session ends so restorePlayback can seek there. For
        // example, 95000 ms resumes at 1:35, while 0 skips the seek.
        player.currentPosition = session.getRemoteMediaClient().getApproximateStreamPosition();
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        CastManager.getInstance().setCurrentSession(null);
        MainThread.runOnMainThread(new PlayerCommandRunnable(player, 1));
        player.restorePlayback();
    }

    @Override
    public void onSessionStarting(CastSession session) {
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
    }
}
