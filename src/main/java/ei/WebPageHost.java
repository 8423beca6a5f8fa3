/*
 * Declares what the web bridge and the page screen call on their host: zenvitix events (idle,
 * ready with share data, toggle, share, error), billing opened by product id alone, with display
 * options or with payment details, sharing, scrolling, loading, progress and closing. Only
 * shouldLoadOnResume answers with a value; every other method is a void notification.
 */
package ei;

/**
 * What a web page's bridge asks of the screen that shows it: sharing, billing, progress, loading
 * and closing.
 */
public interface WebPageHost {
    void openUrl(String url);

    void sendZenvitixInfo(String email, String name, String mid);

    void onZenvitixIdle();

    void onZenvitixReady(boolean result, String title, String artistNameKor, String shareUrl, String urlScheme);

    void onZenvitixToggle(boolean result);

    void onZenvitixShare(String title, String url);

    void onZenvitixError(String error);

    void onEmptyEvent();

    void scrollToTop();

    void openBillingWithOptions(String productId, String title, String price, String productType, String period);

    void loadBillingWithPayment(String productId, String title, String price, String productType, String packageName, int extraParam, String productCode);

    void onFinishRequest();

    void onPageResume();

    void loadUrl(String url);

    void openBilling(String productId);

    void sharePage(String title, String url);

    void shareZenvitix(String title, String url);

    void showProgress();

    void hideProgress();

    void closeZenvitix();

    boolean shouldLoadOnResume();
}
