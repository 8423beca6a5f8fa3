package login;

/**
 * Told by LoginManager when the user logs in or out.
 */
public interface LoginListener {
    void onLogin();

    void onLogout();
}
