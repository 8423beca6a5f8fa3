package page;

/**
 * Listener a main-page content view holds for its rows; the view asks nothing of it.
 */
public interface ItemListener {
}
