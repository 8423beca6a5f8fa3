/*
 * Groups one SubTitlesItem per language plus a start_time entry. No constructor runs, so every
 * entry starts null.
 */
package kr.co.raltalin.videoplayer.player.data;

public class SubTitlesInfo {
    public SubTitlesItem start_time;
    public SubTitlesItem korean;
    public SubTitlesItem english;
    public SubTitlesItem japanese;
    public SubTitlesItem chiness;
    public SubTitlesItem spanish;
    public SubTitlesItem portuguese;
}
