/*
 * One subtitle value, held either as a single string or as string lists, tagged with a dataType.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

public class SubTitlesItem implements Cloneable {

    public String stringValue;
    public String dataType;
    /**
     * These two lists are not created by the constructor and start null. clone copies their
     * references, so a clone and its original share the same lists.
     */
    public ArrayList<String> stringListValues;
    public ArrayList<String> binaryListValues;

    public SubTitlesItem() {
        stringValue = "";
        dataType = "";
    }

    @Override
    public SubTitlesItem clone() {
        try {
            return (SubTitlesItem) super.clone();
        } catch (Exception e) {
            return null;
        }
    }
}
