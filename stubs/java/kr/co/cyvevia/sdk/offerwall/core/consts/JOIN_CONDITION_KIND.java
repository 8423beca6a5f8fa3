package kr.co.cyvevia.sdk.offerwall.core.consts;

/**
 * Stand-in for the offerwall SDK's join conditions (not in the tree): the condition text shown for
 * an ad's sub type (ad_type_sub).
 */
public enum JOIN_CONDITION_KIND {
    INSTALL("INSTALL", "설치 시 지급"),
    EXECUTE("EXECUTE", "설치 후 실행 시 지급"),
    SIGN_UP("SIGN_UP", "회원가입 시 지급"),
    ACTION("ACTION", "참여 완료 시 지급"),
    PURCHASE("PURCHASE", "구매 확정 시 지급"),
    CLICK("CLICK", "클릭 시 지급");

    private final String adTypeSub;
    private final String joinCondition;

    JOIN_CONDITION_KIND(String adTypeSub, String joinCondition) {
        this.adTypeSub = adTypeSub;
        this.joinCondition = joinCondition;
    }

    public String getJoinCondition() {
        return joinCondition;
    }

    /** The condition of that sub type (case ignored); ACTION for an unknown or missing one. */
    public static JOIN_CONDITION_KIND getJoinCondition(String adTypeSub) {
        for (JOIN_CONDITION_KIND kind : values()) {
            if (kind.adTypeSub.equalsIgnoreCase(adTypeSub)) {
                return kind;
            }
        }
        return ACTION;
    }
}
