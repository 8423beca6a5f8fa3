/*
 * Lets an item report and change a selected flag.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

public interface IDeletable {

    boolean isSelected();

    void setSelected(boolean selected);
}
