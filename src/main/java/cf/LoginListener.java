package cf;

/**
 * The login part of a web page's bridge: the page asks to close, to log in again, or passes on
 * the user's details.
 */
public interface LoginListener {
    void shouldReLogin();

    void onCloseRequest();

    void onRetryLogin();

    void onUserInfo(String point, String email, String name);

    void onUserInfoFull(String point, String userId, String email, String name);
}
