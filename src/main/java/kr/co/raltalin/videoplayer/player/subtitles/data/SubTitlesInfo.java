/*
 * Holds one subtitle item for each language plus a start_time item; each is public and stays null
 * until something assigns it.
 */
package kr.co.raltalin.videoplayer.player.subtitles.data;

public class SubTitlesInfo {

    public SubTitlesItem korean;
    public SubTitlesItem english;
    public SubTitlesItem chiness;
    public SubTitlesItem japanese;
    public SubTitlesItem spanish;
    public SubTitlesItem portuguese;
    public SubTitlesItem start_time;
}
