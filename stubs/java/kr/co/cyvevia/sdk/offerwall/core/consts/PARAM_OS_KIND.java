package kr.co.cyvevia.sdk.offerwall.core.consts;

/** Stand-in for the offerwall SDK's OS kinds (not in the tree): the os type sent to the service. */
public enum PARAM_OS_KIND {
    ANY("ANY"),
    AOS("AOS"),
    IOS("IOS");

    private final String typeName;

    PARAM_OS_KIND(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
