/*
 * Wraps an ordered list of strings, starting empty, with a toString that prints the list.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

public class AdSequenceInfo {
    public ArrayList<String> sequence = new ArrayList<>();

    @Override
    public String toString() {
        return "AdSequenceInfo{" +
                "sequence=" + sequence +
                '}';
    }
}
