/*
 * Holds one playable quality of a video: its URL, display name, login and payment flags, billing
 * URLs and view-log settings. All of these are public fields, with a toString for logging and a
 * shallow clone.
 */
package kr.co.raltalin.videoplayer.player.data;

public class VodVideoInfo implements Cloneable {

    /**
     * A boxed Boolean, so it can be set to null, and unboxing it while null throws
     * NullPointerException.
     */
    public Boolean isDefault = false;      //Default Data
    public String rscUse = "";             //Rscus1, Rscus2,,,,,
    public String mediaName = "";          //FHD, HD, SD
    public String paymentText = "";        //HD(1000원결제)
    public String mediaUrl = "";
    public String requiredLogin = "";      //Y(로그인필요), N
    public String requiredPayment = "";    //Y(결제필요), N
    public String billingUrl = "";
    public String adSkipBillingUrl = "";   //광고 결제유도 응답코드
    public String startLogUrl = "";
    /**
     * A period stored as text, so it must be parsed before it can be used as a number of seconds.
     */
    public String seeLogCycleSec = "";     //n초마다 호출
    public String seeLogUrl = "";
    public String quality = "";

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VodVideoInfo{");
        sb.append("isDefault=").append(isDefault);
        sb.append(", rscUse='").append(rscUse).append('\'');
        sb.append(", mediaName='").append(mediaName).append('\'');
        sb.append(", paymentText='").append(paymentText).append('\'');
        sb.append(", mediaUrl='").append(mediaUrl).append('\'');
        sb.append(", requiredLogin='").append(requiredLogin).append('\'');
        sb.append(", requiredPayment='").append(requiredPayment).append('\'');
        sb.append(", billingUrl='").append(billingUrl).append('\'');
        sb.append(", adSkipBillingUrl='").append(adSkipBillingUrl).append('\'');
        sb.append(", startLogUrl='").append(startLogUrl).append('\'');
        sb.append(", seeLogCycleSec='").append(seeLogCycleSec).append('\'');
        sb.append(", seeLogUrl='").append(seeLogUrl).append('\'');
        sb.append(", quality='").append(quality).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Every field is a String or an immutable Boolean, so the shallow Object.clone copy can be
     * changed without affecting the original.
     */
    @Override
    public VodVideoInfo clone() {
        VodVideoInfo c = null;
        try {
            c = (VodVideoInfo) super.clone();
        } catch(Exception e) {}
        return c;
    }
}
