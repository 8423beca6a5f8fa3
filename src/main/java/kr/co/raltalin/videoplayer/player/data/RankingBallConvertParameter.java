/*
 * Pairs a login token with its expiry time, both null until set.
 */
package kr.co.raltalin.videoplayer.player.data;

public class RankingBallConvertParameter{

    public String loginToken;
    public String expiredTime;

}
