package kr.co.cyvevia.sdk.offerwall.core.consts;

/** Stand-in for the offerwall SDK's request actions (not in the tree): the action sent to the service. */
public enum PARAM_ACTION_KIND {
    GET_LIST_ACTION("list"),
    GET_INFO_ACTION("info"),
    CHECK_ACTION("check"),
    CONFIRM_ACTION("confirm"),
    COUNT_ACTION("count"),
    REGISTER_ACTION("register");

    private final String actionName;

    PARAM_ACTION_KIND(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }
}
