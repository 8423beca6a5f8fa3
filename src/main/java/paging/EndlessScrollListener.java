package paging;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Asks its listeners for the next page when a list scrolls down to within visibleThreshold items
 * of its end. Pages count from startPage; one request at a time until the list grows.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public interface Listener {
        void onLoadMore(int page);
    }

    public final ArrayList<Listener> listeners = new ArrayList<>();
    public int startPage = 0;
    public int currentPage = -1;
    public int visibleThreshold = 5;
    public boolean isLoadMoreEnabled = true;
    public boolean loading;
    public int previousTotal;

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void setListener(Listener listener) {
        listeners.clear();
        addListener(listener);
    }

    /** Starts counting again, as for a new first page. */
    public void reset() {
        currentPage = -1;
        previousTotal = 0;
        loading = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!isLoadMoreEnabled || dy <= 0) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int total = manager.getItemCount();
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        if (!loading && last + visibleThreshold >= total - 1) {
            loading = true;
            currentPage = currentPage < startPage ? startPage : currentPage + 1;
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onLoadMore(currentPage);
            }
        }
    }
}
