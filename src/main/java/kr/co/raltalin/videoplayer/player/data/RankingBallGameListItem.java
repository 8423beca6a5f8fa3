/*
 * Identifies one game by channel, numeric game id and round text.
 */
package kr.co.raltalin.videoplayer.player.data;

public class RankingBallGameListItem {

    public String channelId;
    public int gameId;
    public String round;

    public RankingBallGameListItem() {

    }


}
