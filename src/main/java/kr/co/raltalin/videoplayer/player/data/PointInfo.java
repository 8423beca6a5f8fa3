package kr.co.raltalin.videoplayer.player.data;

/**
 * All fields start null. Amounts are held as strings, not numbers.
 */
public class PointInfo {
	public String errmsg;

	//버퍼머니(이벤트 포인트) 
	public String bcash;

	//결제금액
	public String cash;

	public String cashamt;

	//캐쉬 결제 일련번호
	public String cashno;

	//일반 결제잔고(구매포인트) 
	public String icash;
	//PG코드
	public String pgcode;
}
