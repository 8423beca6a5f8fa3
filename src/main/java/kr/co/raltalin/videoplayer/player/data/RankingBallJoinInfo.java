/*
 * Pairs a result code with a list of join entries, which is null until assigned.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

public class RankingBallJoinInfo{

    public int result;
    public ArrayList<RankingBallJoinListItem> rankingBallJoinList;

}
