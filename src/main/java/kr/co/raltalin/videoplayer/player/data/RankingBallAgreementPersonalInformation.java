/*
 * Carries a single agreement flag, which is false until set.
 */
package kr.co.raltalin.videoplayer.player.data;

public class RankingBallAgreementPersonalInformation{

    public boolean agreement;

    public RankingBallAgreementPersonalInformation() {

    }

}
