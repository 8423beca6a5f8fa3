package kr.co.cyvevia.sdk.offerwall.core.consts;

/**
 * Stand-in for the offerwall SDK's card templates (not in the tree). Each ad kind has its styles,
 * handed out in turn so that neighbouring cards of one kind differ.
 */
public enum CARD_TEMPLATE_KIND {
    CPA_CPSNS_STYLE_01,
    CPA_CPSNS_STYLE_02,
    CPC_STYLE_01,
    CPC_STYLE_02,
    CPE_STYLE_01,
    CPE_STYLE_02,
    CPI_STYLE_01,
    CPI_STYLE_02,
    CPS_STYLE_01,
    CPS_STYLE_02;

    private static int cpaCpSnsTurn, cpcTurn, cpeTurn, cpiTurn, cpsTurn;

    public static synchronized CARD_TEMPLATE_KIND getCpaCpSnsStyleQueue() {
        return (cpaCpSnsTurn++ % 2 == 0) ? CPA_CPSNS_STYLE_01 : CPA_CPSNS_STYLE_02;
    }

    public static synchronized CARD_TEMPLATE_KIND getCpcStyleQueue() {
        return (cpcTurn++ % 2 == 0) ? CPC_STYLE_01 : CPC_STYLE_02;
    }

    public static synchronized CARD_TEMPLATE_KIND getCpeStyleQueue() {
        return (cpeTurn++ % 2 == 0) ? CPE_STYLE_01 : CPE_STYLE_02;
    }

    public static synchronized CARD_TEMPLATE_KIND getCpiStyleQueue() {
        return (cpiTurn++ % 2 == 0) ? CPI_STYLE_01 : CPI_STYLE_02;
    }

    public static synchronized CARD_TEMPLATE_KIND getCpsStyleQueue() {
        return (cpsTurn++ % 2 == 0) ? CPS_STYLE_01 : CPS_STYLE_02;
    }
}
