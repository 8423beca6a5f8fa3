/*
 * Moves playback one item forward or back in a list and resets the layout for the new item. The
 * index is stepped first, then the item at the new index supplies contentId and is marked current.
 * The launch intent is rebuilt and mirrored into the shared PlaybackState only when keepAlive is
 * set. Ad state and resume state are cleared, buffering is shown, and message 2004 is reposted
 * after 50 ms.
 */
package app.player2;

import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.player.data.PlayerListItem;
import app.player.callback.PlayerView2;
import playback.PlaybackState;

public final class ItemAdvanceRunnable implements Runnable {

    public final PlayerLayout layout;
    public final boolean next;
    public final ArrayList items;

    public ItemAdvanceRunnable(PlayerLayout layout, boolean isNext, ArrayList items) {
        this.layout = layout;
        next = isNext;
        this.items = items;
    }

    @Override
    public final void run() {
        PlayerLayout me = layout;
        me.isAdPlaying2 = Boolean.FALSE;
        if (next) {
            // There is no bounds check: the caller must keep currentIndex plus or minus one inside
            // items, or items.get below throws IndexOutOfBoundsException.
            me.currentIndex++;
        }
        else {
            me.currentIndex--;
        }

        PlayerView2 playbackController = me.playbackController;
        playbackController.showNext();

        // Both reads use the updated index. For example, with currentIndex 2 and next true, the
        // item at 3 supplies contentId and is flagged isCurrent.
        me.contentId = ((PlayerListItem) items.get(me.currentIndex)).mediaId;
        ((PlayerListItem) items.get(me.currentIndex)).isCurrent = true;
        me.launchIntent = me.buildViewIntent(me.launchIntent);
        if (me.keepAlive) {
            Intent intent = me.launchIntent;
            PlaybackState.target = PlaybackState.PlaybackTarget.fromUri(intent == null ? null : intent.getData());
            PlaybackState.intent = me.launchIntent;
        }
        else {
            PlaybackState.target = null;
            PlaybackState.intent = null;
        }

        me.playerController.resetView();
        me.setCurrentPosition(0);
        // The bottom bar is flagged visible only when currentRsc is non-empty and no preview is
        // shown.
        me.isBottomBarVisible = TextUtils.isEmpty(me.currentRsc) || me.isPreviewShown() ? false : true;
        me.adVastInfo2 = null;
        me.adVastInfo = null;
        me.adPlayed = Boolean.FALSE;
        me.adPlaying = Boolean.FALSE;
        me.isAdPlaying2 = Boolean.FALSE;
        me.contentCode = null;
        me.aotId = me.currentRsc;
        if (me.adPlaying2) {
            me.adPlaying2 = false;
        }

        items.size();
        playbackController.showBuffering();
        me.playerController.updateControls(false, false);
        // Resets the shared resume fields along with the local position set to 0 above.
        PlaybackState.resumed = false;
        PlaybackState.resumePosition = -1;
        // Any queued 2004 is removed before a new one is posted, so repeated advances leave one
        // pending 2004 rather than several.
        me.removeDelayedMessage(2004);
        me.sendDelayedMessage(2004, 50);
        playbackController.setFullScreenMode(false);
    }
}
