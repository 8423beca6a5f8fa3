package kr.co.cyvevia.sdk.offerwall.core.consts;

/** Stand-in for the offerwall SDK's service pages (not in the tree): the page sent to the service. */
public enum PARAM_PAGE_KIND {
    AD_LIST("adlist"),
    MEDIA("media"),
    JOIN("join"),
    HISTORY("history"),
    QNA("qna");

    private final String pageName;

    PARAM_PAGE_KIND(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }
}
