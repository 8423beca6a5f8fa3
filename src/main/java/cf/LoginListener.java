package cf;

/**
 * Login state changes seen by a web page.
 */
public interface LoginListener {
    void onLogin();

    void onLogout();
}
