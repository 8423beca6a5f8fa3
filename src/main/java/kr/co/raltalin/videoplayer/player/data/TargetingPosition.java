/*
 * Holds a list of position strings, created empty so callers can add to it at once.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

public class TargetingPosition {
    public ArrayList<String> position;

    public TargetingPosition() {
        position = new ArrayList<>();
    }
}
