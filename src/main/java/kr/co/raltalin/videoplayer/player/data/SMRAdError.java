/*
 * Plain holder for the three strings of an ad error, printed by toString under the label AdError.
 */
package kr.co.raltalin.videoplayer.player.data;

public class SMRAdError {
    /** 에러시 서버에서 세팅해주는 문자열 */
    public String response;

    /** 에러코드(No) */
    public String error;

    /** 에러메시지 */
    public String message;

    @Override
    public String toString() {
        return "AdError{" +
                "response='" + response + '\'' +
                ", error='" + error + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
