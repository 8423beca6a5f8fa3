/*
 * Gson-mapped model of one offerwall ad that holds the server's fields as strings under the
 * snake_case keys in @SerializedName, plus a card template kind set locally. Most getters return
 * the raw strings. getAdProfit and getRewardView instead parse a number and drop its fraction, and
 * isRewarded tests the reward status.
 */
package kr.co.cyvevia.sdk.offerwall.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kr.co.cyvevia.sdk.offerwall.core.consts.CARD_TEMPLATE_KIND;
import kr.co.cyvevia.sdk.offerwall.core.consts.PARAM_AD_KIND;

public class AdItem implements Serializable {

    /**
     * A fixed UID keeps serialized instances readable across builds while field changes stay
     * compatible; change it only for an incompatible change.
     */
    private static final long serialVersionUID = -5262630224688763249L;

    @Expose
    @SerializedName(value = "ad_key")
    private String adKey;

    @Expose
    @SerializedName(value = "ad_type")
    private String adType;

    @Expose
    @SerializedName(value = "ad_type_sub")
    private String adTypeSub;

    @Expose
    @SerializedName(value = "ad_name")
    private String adName;

    @Expose
    @SerializedName(value = "ad_sub_name")
    private String adSubName;

    @Expose
    @SerializedName(value = "ad_description")
    private String adDescription;

    @Expose
    @SerializedName(value = "ad_participation")
    private String adParticipation;

    /**
     * Kept as the raw string; getAdProfit converts it.
     */
    @Expose
    @SerializedName(value = "ad_profit")
    private String adProfit;

    @Expose
    @SerializedName(value = "ad_currency")
    private String adCurrency;

    @Expose
    @SerializedName(value = "creative_icon")
    private String creativeIcon;

    @Expose
    @SerializedName(value = "creative_list_img")
    private String creativeListImg;

    @Expose
    @SerializedName(value = "creative_detail_img")
    private String creativeDetailImg;

    @Expose
    @SerializedName(value = "creative_front_img")
    private String creativeFrontImg;

    @Expose
    @SerializedName(value = "date_start")
    private String dateStart;

    @Expose
    @SerializedName(value = "date_end")
    private String dateEnd;

    @Expose
    @SerializedName(value = "install_checker")
    private String installChecker;

    @Expose
    @SerializedName(value = "os_type")
    private String osType;

    @Expose
    @SerializedName(value = "target_age")
    private String targetAge;

    @Expose
    @SerializedName(value = "target_carrier")
    private String targetCarrier;

    @Expose
    @SerializedName(value = "target_gender")
    private String targetGender;

    @Expose
    @SerializedName(value = "target_married")
    private String targetMarried;

    @Expose
    @SerializedName(value = "check_date")
    private String checkDate;

    /**
     * "REWARD" 인 경우 보상 처리 상태
     */
    @Expose
    @SerializedName(value = "reward_status")
    private String rewardStatus;

    @Expose
    @SerializedName(value = "reward_unit")
    private String rewardUnit;


    /**
     * Raw numeric string; getRewardView truncates it the same way as adProfit.
     */
    @Expose
    @SerializedName(value = "reward_view")
    private String rewardView;

    /**
     * True only when rewardStatus is exactly "REWARD", case-sensitive; null, empty and "reward"
     * all give false.
     */
    public boolean isRewarded() {
        return (this.getRewardStatus() != null && !this.getRewardStatus().isEmpty() && this.getRewardStatus().equals("REWARD"))?true:false;
    }

    /**
     * Starts as CPA_CPSNS_STYLE_01 and changes only through setCardTemplateKind; toString does not
     * include it.
     */
    private CARD_TEMPLATE_KIND cardTemplateKind = CARD_TEMPLATE_KIND.CPA_CPSNS_STYLE_01;

    public String getAdCurrency() {
        return adCurrency;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public String getAdKey() {
        return adKey;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdParticipation() {
        return adParticipation;
    }

    /**
     * Parses the string as a double and casts to int, which truncates toward zero: "12.7" gives
     * "12" and "-3.9" gives "-3". A null or non-numeric adProfit makes parseDouble throw, and
     * values beyond int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
     */
    public String getAdProfit() {

        return String.valueOf((int)Double.parseDouble(adProfit));
    }

    public String getAdSubName() {
        return adSubName;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdTypeSub() {
        return adTypeSub;
    }

    public CARD_TEMPLATE_KIND getCardTemplateKind() {
        return cardTemplateKind;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getCreativeDetailImg() {
        return creativeDetailImg;
    }

    public String getCreativeFrontImg() {
        return creativeFrontImg;
    }

    public String getCreativeIcon() {
        return creativeIcon;
    }

    public String getCreativeListImg() {
        return creativeListImg;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getInstallChecker() {
        return installChecker;
    }

    public String getOsType() {
        return osType;
    }

    public String getRewardStatus() {
        return rewardStatus;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    /**
     * Same truncation as getAdProfit, e.g. "100.0" gives "100"; the same exceptions apply to null
     * or non-numeric input.
     */
    public String getRewardView() {
        return String.valueOf((int)Double.parseDouble(rewardView));
    }

    public String getTargetAge() {
        return targetAge;
    }

    public String getTargetCarrier() {
        return targetCarrier;
    }

    public String getTargetGender() {
        return targetGender;
    }

    public String getTargetMarried() {
        return targetMarried;
    }

    /**
     * Only adKey and adName have setters; the other mapped fields are filled only by
     * deserialization.
     */
    public void setAdKey(String adKey) {

        this.adKey = adKey;
    }

    public void setAdName(String adName) {

        this.adName = adName;
    }

    /**
     * The template depends only on the ad kind, and CPA and CPSNS share one getter. Each call
     * takes the kind from CARD_TEMPLATE_KIND's getter for that ad kind, and any other ad kind
     * returns early, keeping the current template.
     */
    public void setCardTemplateKind(int index, PARAM_AD_KIND adKind){

        CARD_TEMPLATE_KIND templateKind = null;

        switch (adKind) {
            case CPC :
                templateKind = CARD_TEMPLATE_KIND.getCpcStyleQueue();
                break;

            case CPE :
                templateKind = CARD_TEMPLATE_KIND.getCpeStyleQueue();
                break;

            case CPA :
            case CPSNS :
                templateKind = CARD_TEMPLATE_KIND.getCpaCpSnsStyleQueue();
                break;

            case CPI :
                templateKind = CARD_TEMPLATE_KIND.getCpiStyleQueue();
                break;

            case CPS :
                templateKind = CARD_TEMPLATE_KIND.getCpsStyleQueue();
                break;

            default :
                return;
        }

        cardTemplateKind = templateKind;
    }

    /**
     * Omits checkDate, the reward fields and cardTemplateKind; adProfit appears raw, not
     * truncated.
     */
    @Override
    public String toString() {
        return "AdItem2{" +
                "adKey='" + adKey + '\'' +
                ", adType='" + adType + '\'' +
                ", adTypeSub='" + adTypeSub + '\'' +
                ", adName='" + adName + '\'' +
                ", adSubName='" + adSubName + '\'' +
                ", adDescription='" + adDescription + '\'' +
                ", adParticipation='" + adParticipation + '\'' +
                ", adProfit='" + adProfit + '\'' +
                ", adCurrency='" + adCurrency + '\'' +
                ", creativeIcon='" + creativeIcon + '\'' +
                ", creativeListImg='" + creativeListImg + '\'' +
                ", creativeDetailImg='" + creativeDetailImg + '\'' +
                ", creativeFrontImg='" + creativeFrontImg + '\'' +
                ", dateStart='" + dateStart + '\'' +
                ", dateEnd='" + dateEnd + '\'' +
                ", installChecker='" + installChecker + '\'' +
                ", osType='" + osType + '\'' +
                ", targetAge='" + targetAge + '\'' +
                ", targetCarrier='" + targetCarrier + '\'' +
                ", targetGender='" + targetGender + '\'' +
                ", targetMarried='" + targetMarried + '\'' +
                '}';
    }
}
