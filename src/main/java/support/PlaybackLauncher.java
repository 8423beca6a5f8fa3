package support;

import android.app.Activity;
import android.content.Intent;

import kr.co.raltalin.videoplayer.player.data.PlayerListItem;
import logging.Logger;
import navigation.IntentBuilder;

/**
 * Opens a list item in the player through its link (sbsplayer://vod?mediaid=..&type=..&plink=..),
 * then runs the request's callback.
 */
public final class PlaybackLauncher {

    private PlaybackLauncher() {
    }

    /** What to play: the list's content code ("sbs-vod"...), where it is played from, the item. */
    public static final class LaunchRequest {
        public String type;
        public String referrer;
        public PlayerListItem item;
        public Runnable callback;
    }

    public static void launch(Activity activity, LaunchRequest request) {
        if (request == null || request.item == null) {
            return;
        }
        IntentBuilder.Player player = new IntentBuilder.Player();
        player.contentType = IntentBuilder.ContentType.from(request.type);
        player.mediaId = request.item.mediaId;
        player.pLink = request.referrer;
        Intent intent = IntentBuilder.create(player);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.error(e);
            return;
        }
        if (request.callback != null) {
            request.callback.run();
        }
    }
}
