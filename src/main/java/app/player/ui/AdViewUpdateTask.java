package app.player.ui;

import android.text.TextUtils;
import android.view.View;

import app.player.callback.PlayerControl;
import app.playercontroller.PlayerControllerView;
import kr.co.raltalin.videoplayer.R;

/**
 * Lays out ad-related views for live or VOD mode. When visible is true the normal controls are
 * hidden. When it is false they come back only for a non-empty adUrl or adLink.
 */
public final class AdViewUpdateTask implements Runnable {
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
            View view = controller.liveBadge;
            View view2 = controller.progressLayout;
            View view3 = controller.adPlayerSubtitle;
            if (visible) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
            } else {
                if (!TextUtils.isEmpty(adUrl) && view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            // This runs after the branch above, so in play mode 4 the progress and subtitle stay
            // gone whatever visible is.
            if (playerControllerView != null && playerControllerView.getPlayMode() == 4) {
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }

                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                }
            }
            // Live mode stops here, and the VOD views below are left unchanged.
            return;
        }

        View view4 = controller.timeMachineBar;
        View view5 = controller.bottomSideLayout;
        View view6 = controller.headerLayout;
        View view7 = controller.timeMachineBottomLayout;
        View view8 = controller.bottomBarLayout;
        // PiP hides every VOD control whatever visible is. PiP ad info is on only when visible is
        // false and adUrl is non-empty.
        if (controller.isPipMode()) {
            if (view4 != null) {
                view4.setVisibility(View.INVISIBLE);
            }

            if (view7 != null) {
                view7.setVisibility(View.GONE);
            }

            if (view5 != null) {
                view5.setVisibility(View.GONE);
            }

            if (view8 != null) {
                view8.setVisibility(View.GONE);
            }

            if (view6 != null) {
                view6.setVisibility(View.GONE);
            }

            PlayerControl playerControl = controller.playbackControl;
            if (playerControl != null) {
                playerControl.setErrorState(R.id.player_v_pip_ad_info,
                        (visible || TextUtils.isEmpty(adUrl)) ? false : true, null);
            }
        } else if (visible) {
            if (view4 != null) {
                // The time-machine bar uses INVISIBLE, not GONE, so it keeps its layout space.
                view4.setVisibility(View.INVISIBLE);
            }

            if (view7 != null) {
                view7.setVisibility(View.GONE);
            }

            if (view5 != null) {
                view5.setVisibility(View.GONE);
            }

            if (view8 != null) {
                view8.setVisibility(View.GONE);
            }

            if (view6 != null) {
                view6.setVisibility(View.GONE);
            }
        } else {
            // The bar returns only for a non-empty adUrl, and the bottom side and header only for
            // a non-empty adLink. The bottom bar and the time-machine bottom layout are not
            // restored here.
            if (!TextUtils.isEmpty(adUrl) && view4 != null) {
                view4.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(adLink)) {
                if (view5 != null) {
                    view5.setVisibility(View.VISIBLE);
                }

                if (view6 != null) {
                    view6.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
