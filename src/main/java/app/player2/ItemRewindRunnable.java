/*
 * Steps playback to the previous or next list item. It first drops the loaded vod, podcast and
 * pending vod info, so none of the old item's details remain. Then it hides a visible non-live
 * overlay, takes the new contentId, rebuilds the launch intent and mirrors it into PlaybackState
 * only under keepAlive. Finally it clears ad state and the controller view and reposts message
 * 2004 after 50 ms.
 */
package app.player2;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.player.data.PlayerListItem;
import app.player.callback.PlayerView2;
import app.player.ui.PlayerController;
import playback.PlaybackState;

public final class ItemRewindRunnable implements Runnable {

    public final PlayerLayout layout;
    public final boolean previous;
    public final ArrayList items;

    public ItemRewindRunnable(PlayerLayout layout, boolean isPrevious, ArrayList items) {
        this.layout = layout;
        previous = isPrevious;
        this.items = items;
    }

    @Override
    public final void run() {
        PlayerLayout me = layout;
        me.isAdPlaying2 = Boolean.FALSE;
        me.vodInfo = null;
        me.podCastInfo = null;
        me.pendingVodInfo = null;

        if (previous) {
            // Here a true flag means decrement, the reverse of the flag in ItemAdvanceRunnable.
            // The caller must keep the new index inside items, or items.get throws.
            me.currentIndex--;
        }
        else {
            me.currentIndex++;
        }

        PlayerController controller = me.playerController;
        // hide the overlay only when it is shown outside live mode
        if (!(controller.isLiveMode || controller.controlOverlay.getVisibility() != View.VISIBLE)) {
            controller.setOverlayVisible(false);
        }

        PlayerView2 playbackController = me.playbackController;
        playbackController.showNext();

        // Unlike ItemAdvanceRunnable, this does not flag the item isCurrent and leaves
        // isBottomBarVisible and the PlaybackState resume fields as they were.
        me.contentId = ((PlayerListItem) items.get(me.currentIndex)).mediaId;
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
        me.adVastInfo2 = null;
        me.adVastInfo = null;
        me.adPlayed = Boolean.FALSE;
        me.adPlaying = Boolean.FALSE;
        me.isAdPlaying2 = Boolean.FALSE;
        me.contentCode = null;
        me.aotId = me.currentRsc;
        // adPlaying2 ends false either way; the guard only skips a write when it is already false.
        if (me.adPlaying2) {
            me.adPlaying2 = false;
        }

        items.size();
        playbackController.showBuffering();
        // controller was read before the index changed and is the same playerController, so the
        // view is cleared before the controls are redrawn without buffering.
        controller.clearView();
        controller.updateControls(false, false);
        me.removeDelayedMessage(2004);
        me.sendDelayedMessage(2004, 50);
        playbackController.setFullScreenMode(false);
    }
}
