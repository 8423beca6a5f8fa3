/*
 * Gson-mapped response that carries a result code and message, an ad count with its AdItem list,
 * single-ad fields (ad key, reward status, landing URL) and a media map. requestedUrl has no
 * mapped key and is filled through setRequestedUrl.
 */
package kr.co.cyvevia.sdk.offerwall.core.models;

import com.google.android.gms.internal.ads.a2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class JsonResult implements Serializable {

    private static final long serialVersionUID = -7450205196703557112L;

    @SerializedName(value = "result_code")
    private int resultCode;

    /**
     * Accepts either result_message or msg as the key.
     */
    @Expose
    @SerializedName(alternate = {"msg"}, value = "result_message")
    private String resultMessage;

    @Expose
    @SerializedName(value = "ad_count")
    private long adCount;

    @Expose
    @SerializedName(value = "ad_list")
    private List<AdItem> adList;

    @Expose
    @SerializedName(value = "ad_key")
    private String adKey;

    @Expose
    @SerializedName(value = "reward_status")
    private String rewardStatus;

    /**
     * Accepts either landing_url or market_url as the key.
     */
    @Expose
    @SerializedName(alternate = {"market_url"}, value = "landing_url")
    private String landingUrl;

    @SerializedName(value = "media")
    private Map<String, String> mediaInfo;

    /**
     * Prints the list size, or 0 when adList is null, instead of its items; the ad key, reward
     * status, media map and requested URL are left out.
     */
    @Override
    public String toString() {

        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("JsonResult")
                .append("{")
                .append("resultCode=")
                .append(resultCode)
                .append(", ")
                .append("resultMessage=")
                .append("'")
                .append(resultMessage)
                .append("'")
                .append(", ")
                .append("adCount=")
                .append(adCount)
                .append(", ")
                .append("adList size=")
                .append(adList!=null?String.valueOf(adList.size()):0)
                .append(", ")
                .append("landingUrl=")
                .append(landingUrl)
                .append('}');

        return strBuilder.toString();
    }

    public long getAdCount() {
        return adCount;
    }

    public String getAdKey() {

        return adKey;
    }

    public List<AdItem> getAdList() {
        return adList;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public Map<String, String> getMediaInfo() {
        return mediaInfo;
    }

    public void setRequestedUrl(String requestedUrl){
        this.requestedUrl = requestedUrl;
    }

    private String requestedUrl;
    public String getRequestedUrl() {
        return requestedUrl;
    }

    public String getRewardStatus() {
        return rewardStatus;
    }

    /**
     * Same rule as AdItem.isRewarded: true only for exactly "REWARD", so null and empty give
     * false.
     */
    public boolean isRewarded() {
        a2.n("reward_status: "+this.getRewardStatus());
        return (this.getRewardStatus() != null && !this.getRewardStatus().isEmpty() && this.getRewardStatus().equals("REWARD"))?true:false;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
