package homepage;

/**
 * A tab page that reloads its content when its tab is left or entered.
 */
public interface Refreshable {

    void refresh();
}
