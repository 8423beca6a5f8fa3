/*
 * Holds one game's join entry: home and away teams with ids and scores, dates, a name, a round and
 * several int status values. All of them stay zero or null until filled, since the empty
 * constructor sets nothing.
 */
package kr.co.raltalin.videoplayer.player.data;

public class RankingBallJoinListItem {

    public int join;
    public int onair;
    public int awayScore;
    public String name;
    public String awayTeam;
    public int awayTeamId;
    public String endDate;
    public int gameId;
    public int homeScore;
    public String homeTeam;
    public int homeTeamId;
    public int round;
    public String startDate;
    public int status;
    public int userJoin;

    public RankingBallJoinListItem() {

    }

}
