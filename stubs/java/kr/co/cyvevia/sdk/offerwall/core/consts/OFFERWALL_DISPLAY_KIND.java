package kr.co.cyvevia.sdk.offerwall.core.consts;

/**
 * Stand-in for the offerwall SDK's display kinds, which are not in the tree. The ordinal is the
 * kind number: CommonAdListFragment switches on ordinal() (1 and 2 list ads, 4 lists the join
 * history), and the list adapter hands the number to its view holders.
 */
public enum OFFERWALL_DISPLAY_KIND {
    UNKNOWN_MODE,
    BANNER_MODE,
    CARD_MODE,
    INTERSTITIAL_MODE,
    HISTORY_MODE;

    /** The kind with that number; UNKNOWN_MODE for any other number. */
    public static OFFERWALL_DISPLAY_KIND getOfferwallLayoutModeKindByKindNum(int kindNum) {
        for (OFFERWALL_DISPLAY_KIND kind : values()) {
            if (kind.ordinal() == kindNum) {
                return kind;
            }
        }
        return UNKNOWN_MODE;
    }
}
