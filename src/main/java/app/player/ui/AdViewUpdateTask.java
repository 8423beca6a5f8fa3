/*
 * Updates player overlays around an ad view. When visible is true, controls are hidden; when
 * false, some are restored depending on whether adUrl and adLink are non-empty. Live mode handles
 * only the live badge, progress layout and ad subtitle. Other modes handle the time-machine bar
 * and the bottom and header layouts, and in PiP they also pass the ad info state to
 * playbackControl.
 */
package app.player.ui;

import android.text.TextUtils;
import android.view.View;

import app.player.callback.PlayerControl;
import app.playercontroller.PlayerControllerView;
import kr.co.raltalin.videoplayer.R;

public final class AdViewUpdateTask implements Runnable {
    /**
     * A null or empty adUrl counts as absent through TextUtils.isEmpty, so the views that depend
     * on it are not restored.
     */
    public final String adUrl;
    public final String adLink;
    public final PlayerController screen;
    public final boolean visible;

    public AdViewUpdateTask(PlayerController playerController, boolean visible, String adUrl, String adLink) {
        this.screen = playerController;
        this.visible = visible;
        this.adUrl = adUrl;
        this.adLink = adLink;
    }

    @Override
    public final void run() {
        PlayerController controller = screen;
        if (controller.isLiveMode) {
            PlayerControllerView playerControllerView = controller.playerView;
            View liveBadge = controller.liveBadge;
            View progressLayout = controller.progressLayout;
            View adPlayerSubtitle = controller.adPlayerSubtitle;
            if (visible) {
                if (liveBadge != null) {
                    liveBadge.setVisibility(View.GONE);
                }

                if (progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                }
            } else {
                // When hiding, the badge returns only for a non-empty adUrl, and the progress
                // layout is not brought back here.
                if (!TextUtils.isEmpty(adUrl) && liveBadge != null) {
                    liveBadge.setVisibility(View.VISIBLE);
                }
            }

            // Whatever visible is, play mode 4 forces the progress layout and ad subtitle to GONE
            // after the branch above.
            if (playerControllerView != null && playerControllerView.getPlayMode() == 4) {
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                }

                if (adPlayerSubtitle != null) {
                    adPlayerSubtitle.setVisibility(View.GONE);
                }
            }
            // Returning here keeps live mode from touching the non-live views below.
            return;
        }

        View timeMachineBar = controller.timeMachineBar;
        View bottomSideLayout = controller.bottomSideLayout;
        View headerLayout = controller.headerLayout;
        View timeMachineBottomLayout = controller.timeMachineBottomLayout;
        View bottomBarLayout = controller.bottomBarLayout;
        // In PiP all five views are hidden whatever visible is, because the PiP ad state is
        // reported through playbackControl instead.
        if (controller.isPipMode()) {
            if (timeMachineBar != null) {
                timeMachineBar.setVisibility(View.INVISIBLE);
            }

            if (timeMachineBottomLayout != null) {
                timeMachineBottomLayout.setVisibility(View.GONE);
            }

            if (bottomSideLayout != null) {
                bottomSideLayout.setVisibility(View.GONE);
            }

            if (bottomBarLayout != null) {
                bottomBarLayout.setVisibility(View.GONE);
            }

            if (headerLayout != null) {
                headerLayout.setVisibility(View.GONE);
            }

            PlayerControl playerControl = controller.playbackControl;
            if (playerControl != null) {
                // The PiP ad info state is true only when visible is false and adUrl is non-empty.
                // Visible true, or a null or empty adUrl, gives false.
                playerControl.setErrorState(R.id.player_v_pip_ad_info,
                        (visible || TextUtils.isEmpty(adUrl)) ? false : true, null);
            }
        } else if (visible) {
            if (timeMachineBar != null) {
                timeMachineBar.setVisibility(View.INVISIBLE);
            }

            if (timeMachineBottomLayout != null) {
                timeMachineBottomLayout.setVisibility(View.GONE);
            }

            if (bottomSideLayout != null) {
                bottomSideLayout.setVisibility(View.GONE);
            }

            if (bottomBarLayout != null) {
                bottomBarLayout.setVisibility(View.GONE);
            }

            if (headerLayout != null) {
                headerLayout.setVisibility(View.GONE);
            }
        } else {
            // On restore, the time-machine bar needs adUrl, and the bottom side and header layouts
            // need adLink. The bottom bar and time-machine bottom layouts are not restored in this
            // branch.
            if (!TextUtils.isEmpty(adUrl) && timeMachineBar != null) {
                timeMachineBar.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(adLink)) {
                if (bottomSideLayout != null) {
                    bottomSideLayout.setVisibility(View.VISIBLE);
                }

                if (headerLayout != null) {
                    headerLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
