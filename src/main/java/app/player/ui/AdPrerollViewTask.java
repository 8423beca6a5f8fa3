/*
 * Applies visibility for preroll-ad controls on the PlayerController, with action choosing the
 * group. Action 0 toggles the bottom side and header layouts. Action 1 fits the ad UI to live, PiP
 * or normal playback and to whether preroll info exists. Any other value toggles the side
 * container. In PiP the ad info state goes to playbackControl through setErrorState with the PiP
 * ad ids, instead of being shown in on-player views.
 */
package app.player.ui;

import android.view.View;

import app.player.callback.PlayerControl;
import app.playercontroller.PlayerControllerView;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.data.SbsAdVastInfo;

public final class AdPrerollViewTask implements Runnable {
    public final int action;
    public final PlayerController screen;
    /**
     * For action 1, visible alone does not show the ad controls; the preroll info must also be
     * non-null.
     */
    public final boolean visible;

    public AdPrerollViewTask(PlayerController controller, boolean visible, int action) {
        this.action = action;
        this.screen = controller;
        this.visible = visible;
    }

    @Override
    public final void run() {
        PlayerController controller = screen;
        SbsAdVastInfo prerollInfo;
        switch (action) {
            case 0: {
                if (visible) {
                    // Case 0 uses both layouts without null checks, so they must exist before this
                    // action runs.
                    controller.bottomSideLayout.setVisibility(View.VISIBLE);
                    controller.headerLayout.setVisibility(View.VISIBLE);
                } else {
                    controller.bottomSideLayout.setVisibility(View.GONE);
                    controller.headerLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                PlayerControl playerControl = controller.playbackControl;
                // With no playbackControl, action 1 changes nothing.
                if (playerControl != null) {
                    prerollInfo = playerControl.getSBSAdPrerollplusInfo();
                    // In live mode the progress layout is hidden every time. The live badge and
                    // skip view then follow visible and the presence of preroll info together.
                    if (controller.isLiveMode) {
                        View progressLayout = controller.progressLayout;
                        if (progressLayout != null) {
                            progressLayout.setVisibility(View.GONE);
                        }

                        if (visible && prerollInfo != null) {
                            View liveAdView = controller.liveBadge;
                            if (liveAdView != null) {
                                liveAdView.setVisibility(View.VISIBLE);
                            }

                            View skipAdView = controller.skipAdView;
                            if (skipAdView != null) {
                                PlayerControllerView playerControllerView = controller.playerView;
                                // The skip view is shown only in play mode 4. In any other mode it
                                // keeps its current visibility, even though the badge is shown.
                                if (playerControllerView != null && playerControllerView.getPlayMode() == 4) {
                                    skipAdView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            View liveAdView = controller.liveBadge;
                            if (liveAdView != null) {
                                liveAdView.setVisibility(View.GONE);
                            }

                            View skipAdView = controller.skipAdView;
                            if (skipAdView != null) {
                                skipAdView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        View bottomSideLayout = controller.bottomSideLayout;
                        if (bottomSideLayout != null) {
                            // Attached view Animations are cleared first, so one still running
                            // does not keep these views drawn after they are set GONE below.
                            bottomSideLayout.setAnimation(null);
                        }

                        View timeMachineBar = controller.timeMachineBar;
                        if (timeMachineBar != null) {
                            timeMachineBar.setAnimation(null);
                        }

                        // Outside live mode, the bottom side and header layouts end up GONE in
                        // every branch.
                        if (bottomSideLayout != null) {
                            bottomSideLayout.setVisibility(View.GONE);
                        }

                        View headerLayout = controller.headerLayout;
                        if (headerLayout != null) {
                            headerLayout.setVisibility(View.GONE);
                        }

                        if (controller.isPipMode()) {
                            if (timeMachineBar != null) {
                                // INVISIBLE, unlike GONE, keeps the bar's layout space reserved.
                                timeMachineBar.setVisibility(View.INVISIBLE);
                            }

                            // The PiP ad info state is true only when visible and preroll info is
                            // present. The PiP skip state is set to false every time here.
                            playerControl.setErrorState(R.id.player_v_pip_ad_info,
                                    (!visible || prerollInfo == null) ? false : true, null);
                            playerControl.setErrorState(R.id.player_v_pip_ad_skip, false, null);
                        } else if (visible && prerollInfo != null) {
                            if (timeMachineBar != null) {
                                timeMachineBar.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (timeMachineBar != null) {
                                timeMachineBar.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                break;
            }
            // For any action besides 0 and 1: in PiP a visible side container is hidden whatever
            // visible is, and outside PiP the container follows visible.
            default: {
                View view = controller.sideContainer;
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
