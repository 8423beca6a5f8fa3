/*
 * Holds one subtitle entry as string or binary lists, a single string value and a type tag, and
 * can make a shallow copy of itself.
 */
package kr.co.raltalin.videoplayer.player.subtitles.data;

import java.util.ArrayList;

public class SubTitlesItem implements Cloneable {
    public ArrayList<String> stringListValues;
    public ArrayList<String> binaryListValues;
    public String stringValue = "";
    public String dataType = "";

    @Override
    public SubTitlesItem clone() {
        // Object.clone copies only the fields, so both lists are shared with the copy; if cloning
        // fails, the method returns null.
        SubTitlesItem copy = null;
        try {
            copy = (SubTitlesItem) super.clone();
        } catch (Exception e) {
        }

        return copy;
    }
}
