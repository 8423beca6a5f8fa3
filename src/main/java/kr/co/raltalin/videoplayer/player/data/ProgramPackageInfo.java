/*
 * Describes one purchasable package: an id with a title, price, term, access flags and billing
 * links, plus program, episode-range and platform availability fields. The no-argument constructor
 * resets everything to empty or false. The eight-argument one fills only the offer fields and
 * leaves the rest at their initializers.
 */
package kr.co.raltalin.videoplayer.player.data;

public class ProgramPackageInfo{

    public String id = "";
    public String combiId = "";
    /**
     * These fields have no initializer. Both constructors assign them, the no-argument one to "",
     * so a null here can only come from a constructor argument.
     */
    public String title;
    public String price;
    public String term = "";
    public boolean stream;
    public boolean download;
    public String type;
    public String type_text;
    public String billing_url;

    public String pgmId = "";
    public String vodId = "";
    public String startNo = "";
    public String endNo = "";
    public String serviceYN = "";
    public String expireUN = "";
    public String pgmNm = "";
    public String pgmChn = "";
    public String pgmSct = "";
    public String brdBegDd = "";
    public String brdEndDd = "";
    public String lastSrsNo = "";
    public String streamYN = "";
    public String downloadYN = "";
    public String pcYN = "";
    public String mobileYN = "";
    public String remark = "";
    public String mobileBillingUrl = "";

    /**
     * Sets every field except id to "" or false, which repeats most field initializers. id keeps
     * its own "" initializer.
     */
    public ProgramPackageInfo(){
        this.combiId = "";
        this.title = "";
        this.price = "";
        this.term = "";
        this.pgmId = "";
        this.vodId = "";
        this.startNo = "";
        this.endNo = "";
        this.serviceYN = "";
        this.expireUN = "";
        this.pgmNm = "";
        this.pgmChn = "";
        this.pgmSct = "";
        this.brdBegDd = "";
        this.brdEndDd = "";
        this.lastSrsNo = "";
        this.streamYN = "";
        this.downloadYN = "";
        this.pcYN = "";
        this.mobileYN = "";
        this.remark = "";
        this.mobileBillingUrl = "";
        this.stream = false;
        this.download = false;
        this.type = "";
        this.type_text = "";
        this.billing_url = "";
    }

    /**
     * Assigns only these eight values. id, term and the program, episode and platform fields keep
     * their "" initializers.
     */
    public ProgramPackageInfo(String combiId, String title, String price, boolean stream, boolean download, String type, String type_text, String billing_url) {
        this.combiId = combiId;
        this.title = title;
        this.price = price;
        this.stream = stream;
        this.download = download;
        this.type = type;
        this.type_text = type_text;
        this.billing_url = billing_url;
    }

}
