package common;

/**
 * A list adapter that shows a loading row while the next page loads.
 */
public interface PagingAdapter {
    void setLoadingMore(boolean loadingMore);
}
