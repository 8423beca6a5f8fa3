/*
 * Sets the visibility of one overlay group chosen by action: 0 the recommend view, 1 the progress
 * layout, 2 the live badge and skip view or the top overlay, and any other value the pip
 * container. In PiP, action 2 reports its state to playbackControl through setErrorState, and
 * other values hide a visible pip container whatever visible is.
 */
package app.player.ui;

import android.view.View;

import app.player.callback.PlayerControl;
import app.playercontroller.PlayerControllerView;
import app.util.AccessibilityUtilsKt;
import kr.co.raltalin.videoplayer.R;

public final class VisibilityTask implements Runnable {
    public final int action;
    public final PlayerController screen;
    public final boolean visible;

    public VisibilityTask(PlayerController playerController, boolean visible, int action) {
        this.action = action;
        this.screen = playerController;
        this.visible = visible;
    }

    @Override
    public final void run() {
        PlayerController controller = screen;
        switch (action) {
            case 0: {
                // The recommend view is shown only when visible is false and playback is not
                // seekable, and either orientation is 2 or the app version code is below 187. For
                // example, visible false, not seekable and orientation 2 calls showRecommendView,
                // while visible true hides the view. playbackControl is used without a null check
                // here.
                if (!visible && !controller.playbackControl.isSeekable() && (AccessibilityUtilsKt.getOrientation(controller.context) == 2 || AccessibilityUtilsKt.getAppVersionCode(controller.context) < 187)) {
                    controller.showRecommendView();
                    break;
                }
                controller.recommendView.setVisibility(View.GONE);
                break;
            }
            case 1: {
                if (visible) {
                    controller.progressLayout.setVisibility(View.VISIBLE);
                    break;
                }
                controller.progressLayout.setVisibility(View.GONE);
                break;
            }
            case 2: {
                // While the overlay is hidden, action 2 changes nothing.
                if (!controller.isOverlayHidden()) {
                    View view;
                    if (controller.isLiveMode) {
                        view = controller.liveBadge;
                        if (view != null) {
                            if (visible) {
                                view.setVisibility(View.VISIBLE);
                            } else {
                                view.setVisibility(View.GONE);
                            }
                        }
                        view = controller.skipAdView;
                        if (view != null) {
                            if (visible) {
                                PlayerControllerView playerControllerView = controller.playerView;
                                // The skip view is shown only in play mode 4; in any other mode a
                                // true visible leaves it unchanged.
                                if (playerControllerView != null && playerControllerView.getPlayMode() == 4) {
                                    view.setVisibility(View.VISIBLE);
                                }
                            } else {
                                view.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        view = controller.topOverlayLayout;
                        // In PiP the top overlay is hidden, and the PiP ad info state follows
                        // visible directly.
                        if (controller.isPipMode()) {
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }

                            PlayerControl playerControl = controller.playbackControl;
                            if (playerControl != null) {
                                playerControl.setErrorState(R.id.player_v_pip_ad_info, visible, null);
                            }
                        } else if (view != null) {
                            if (visible) {
                                view.setVisibility(View.VISIBLE);
                            } else {
                                view.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;
            }
            default: {
                View view = controller.pipContainer;
                // This matches action 0 of ControlHideTask in PiP, but outside PiP it follows
                // visible instead of toggling.
                if (controller.isPipMode()) {
                    if (view != null && view.getVisibility() == View.VISIBLE) {
                        view.setVisibility(View.GONE);
                        break;
                    }
                } else if (view != null) {
                    if (visible) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
    }
}
