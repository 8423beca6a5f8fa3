package kr.co.cyvevia.sdk.offerwall.core.consts;

/**
 * Stand-in for the offerwall SDK's ad kinds, which are not in the tree. The kind name is the tab
 * label of ALL, PARTICIPATE and SHOPPING, and the ad type sent to the service for the others; the
 * action kind is the action_type stored for a joined ad (PackageReceiver compares it).
 */
public enum PARAM_AD_KIND {
    ALL("전체"),
    PARTICIPATE("참여"),
    SHOPPING("쇼핑"),
    CPI("CPI"),
    CPE("CPE"),
    CPA("CPA"),
    CPS("CPS"),
    CPC("CPC"),
    CPSNS("CPSNS");

    private final String kindName;

    PARAM_AD_KIND(String kindName) {
        this.kindName = kindName;
    }

    public String getKindName() {
        return kindName;
    }

    public String getActionKind() {
        return name();
    }

    /** Shopping lists ask the service for sale (CPS) ads. */
    public static String getShoppingAdType() {
        return CPS.getKindName();
    }
}
