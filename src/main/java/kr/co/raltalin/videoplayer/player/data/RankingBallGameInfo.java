/*
 * Holds a polling interval and a game list. The list starts null until assigned.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

public class RankingBallGameInfo{

    public int poolingTime;
    public ArrayList<RankingBallGameListItem> rankingBallGameList;

    public RankingBallGameInfo() {

    }


}
