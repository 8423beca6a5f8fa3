/*
 * Pushes a program list into the player's controls. When time-machine mode is on, it also
 * highlights whichever of four on-screen program slots has the same start time as the program at
 * index 1 of that list. The mode comes from getPlayerTimeMachineStatus and also decides the unlock
 * layout and whether the playback controls show. The slots are compared against the last four
 * programs that findLastPrograms returns from the controller's own program list, so a match is
 * found only when that list holds the same start time. Nothing happens without a playerController.
 */
package app.player2;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.player.callback.PlayerView2;
import app.player.ui.PlayerController;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.data.TimeMachineProgram;

public final class TimeMachineListUpdater implements Runnable {
    public final PlayerLayout player;
    /**
     * A raw List whose elements are cast to TimeMachineProgram. It may be null or short, in which
     * case the highlight step is skipped.
     */
    public final List programs;

    public TimeMachineListUpdater(PlayerLayout player, List programs) {
        this.player = player;
        this.programs = programs;
    }

    @Override
    public final void run() {
        boolean timeMachineOn = true;
        PlayerController playerController = this.player.playerController;
        if (playerController != null) {
            List timeMachineList = this.programs;
            // setPrograms receives the list even when it is null or too short for the highlight.
            playerController.setPrograms(timeMachineList);
            PlayerView2 playbackController = this.player.playbackController;
            // Any status other than PLAYER_TIME_MACHINE_ON clears the flag, and both the unlock
            // layout and the controls follow it.
            if (this.player.getPlayerTimeMachineStatus() != TimeMachineStatus.PLAYER_TIME_MACHINE_ON) {
                timeMachineOn = false;
            }
            playerController.setUnlockLayout(timeMachineOn);
            if (playbackController != null) {
                playbackController.setShowPlayerControls(timeMachineOn);
            }
            if (timeMachineOn) {
                TimeMachineProgram timeMachineProgram;
                // A null or single-element list gives no current program. For example, a list of
                // size 1 stops here with nothing highlighted.
                if (timeMachineList == null || timeMachineList.size() <= 1) {
                    timeMachineProgram = null;
                } else {
                    // The element at index 1 is taken as the current program. It needs a list of
                    // at least two entries.
                    timeMachineProgram = (TimeMachineProgram) timeMachineList.get(1);
                }
                if (timeMachineProgram != null) {
                    View timeMachineLayout = playerController.timeMachineLayout;
                    if (timeMachineLayout != null) {
                        // The slot views are looked up by id on every run. The dots are searched
                        // inside their own slot layout, so all four slot layouts must exist in
                        // timeMachineLayout.
                        View programLayout1 = timeMachineLayout.findViewById(R.id.VIDEO_PLAYER_LL_TIME_MACHINE_PROGRAM_1);
                        View programLayout2 = playerController.timeMachineLayout.findViewById(R.id.VIDEO_PLAYER_LL_TIME_MACHINE_PROGRAM_2);
                        View programLayout3 = playerController.timeMachineLayout.findViewById(R.id.VIDEO_PLAYER_LL_TIME_MACHINE_PROGRAM_3);
                        View programLayout4 = playerController.timeMachineLayout.findViewById(R.id.VIDEO_PLAYER_LL_TIME_MACHINE_PROGRAM_4);
                        TextView programTitle1 = (TextView) playerController.timeMachineLayout.findViewById(R.id.VIDEO_PLAYER_TV__TIME_MACHINE_PROGRAM_1_TITLE);
                        TextView programTitle2 = (TextView) playerController.timeMachineLayout.findViewById(R.id.VIDEO_PLAYER_TV__TIME_MACHINE_PROGRAM_2_TITLE);
                        TextView programTitle3 = (TextView) playerController.timeMachineLayout.findViewById(R.id.VIDEO_PLAYER_TV__TIME_MACHINE_PROGRAM_3_TITLE);
                        TextView programTitle4 = (TextView) playerController.timeMachineLayout.findViewById(R.id.VIDEO_PLAYER_TV__TIME_MACHINE_PROGRAM_4_TITLE);
                        View programDot1 = programLayout1.findViewById(R.id.VIDEO_PLAYER_V_TIME_MACHINE_PROGRAM_1_DOT);
                        View programDot2 = programLayout2.findViewById(R.id.VIDEO_PLAYER_V_TIME_MACHINE_PROGRAM_2_DOT);
                        View programDot3 = programLayout3.findViewById(R.id.VIDEO_PLAYER_V_TIME_MACHINE_PROGRAM_3_DOT);
                        View programDot4 = programLayout4.findViewById(R.id.VIDEO_PLAYER_V_TIME_MACHINE_PROGRAM_4_DOT);
                        // findLastPrograms is called with 4 and 4. Styling runs only when exactly
                        // four programs come back, one for each slot.
                        List<TimeMachineProgram> lastPrograms = TimeMachineProgram.findLastPrograms(playerController.playbackControl.getTimeMachineProgramList(), 4, 4);
                        if (lastPrograms != null && lastPrograms.size() == 4) {
                            String startTime = timeMachineProgram.getStartTime();
                            if (startTime != null) {
                                // Find the slot whose program starts at the current program's start time.
                                int selectedIndex = 0;
                                while (true) {
                                    if (selectedIndex >= lastPrograms.size()) {
                                        // No match sets -1, which leaves the styling of every slot
                                        // as it was.
                                        selectedIndex = -1;
                                        break;
                                    }
                                    TimeMachineProgram lastProgram = lastPrograms.get(selectedIndex);
                                    // Null entries and null start times are passed over rather
                                    // than compared.
                                    String lastStartTime = lastProgram != null ? lastProgram.getStartTime() : null;
                                    // Matching uses string equality, so both start times must be
                                    // in the same format. The first matching slot wins.
                                    if (lastStartTime != null && lastStartTime.equals(startTime)) {
                                        break;
                                    }
                                    selectedIndex++;
                                }
                                if (selectedIndex >= 0) {
                                    // The three arrays share an index, so slot i's layout, title
                                    // and dot stay together in the loop.
                                    View[] viewArr = new View[]{programLayout1, programLayout2, programLayout3, programLayout4};
                                    TextView[] textViewArr = new TextView[]{programTitle1, programTitle2, programTitle3, programTitle4};
                                    View[] viewArr2 = new View[]{programDot1, programDot2, programDot3, programDot4};
                                    // Every slot is restyled, not only the selected one, so a slot
                                    // highlighted on an earlier run is reset. For example,
                                    // selectedIndex 2 gives the third slot the selected background
                                    // and its dot, while slots one, two and four get the plain
                                    // background with the dot hidden.
                                    for (int i = 0; i < 4; i++) {
                                        View view = viewArr[i];
                                        TextView textView = textViewArr[i];
                                        View dot = viewArr2[i];
                                        if (i == selectedIndex) {
                                            view.setBackgroundResource(R.drawable.bg_time_machine_program_selected);
                                            // Both title colours are white; the selected slot uses
                                            // alpha 0x99 and the other slots 0x88.
                                            textView.setTextColor(Color.parseColor("#99FFFFFF"));
                                            // Only the selected slot shows its dot.
                                            dot.setVisibility(View.VISIBLE);
                                        } else {
                                            view.setBackgroundResource(R.drawable.bg_time_machine_program);
                                            textView.setTextColor(Color.parseColor("#88FFFFFF"));
                                            dot.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
