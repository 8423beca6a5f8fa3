/*
 * Calls that a web page's script bridge named "zenvitix" makes into the app. They cover playback,
 * channel subscription, sharing results, page navigation, click tracking and screen mode. An
 * implementation of this interface carries out each call.
 */
package ei;

/**
 * Calls of the web page's script bridge ("zenvitix") to the app.
 */
public interface WebBridgeListener {
    void closeZenvitix();

    void watchChannel(String onAir, String channelId, String channelName, String cprid, String vodid);

    void subscribeChannel(String channelId, String channelName, String cprid);

    void playVod(String vodId, String cprid, String onAir, String actorName);

    void onShareStarted();

    void onShareFinished();

    void onShareFailed();

    void onShareCancelled();

    /**
     * A custom result from the page; callback and overlap are passed on as strings, as given.
     */
    void setCustom(boolean isSuccess, String customMation, String customString, String callback, String overlap);

    void onBroadcast(String broadcastPlatform, String broadcastContentId);

    /**
     * The only bridge call here that returns a value to the page.
     */
    boolean hasOverlap();

    void openPage(String pageCode);

    void showLogout();

    void shareZenvitix(String msg, String url);

    void goToZenvitix(String zenviTixId);

    /**
     * Takes the md value the page sends, as a string.
     */
    void receiveMd(String md);

    void goToZenvitixPopup(String targetUrl, String customMsg, String zenviTixType);

    void onPageReady();

    void onRefresh();

    void onBack();

    /**
     * One click for tracking: idx is the single int, and the other values, rank included, arrive
     * as strings.
     */
    void trackClick(String url, String clickType, String listLabel, String rank, String contentId, int idx, String label);

    /**
     * true asks for full screen, false leaves it.
     */
    void setFullScreen(boolean fullScreen);
}
