package mission;

import kr.co.raltalin.videoplayer.luvstar.sub.LuvStarHotSubActivity;

import player.Player;

/**
 * Preview of the hot-star screen; nothing is held, so release has nothing to free.
 */
public final class HotStarPreview implements Player {

    public LuvStarHotSubActivity activity;

    @Override
    public void release() {
        activity = null;
    }
}
