package page;

/**
 * The view side of a BaseMainActivity screen: it names the layout and fills it once it is set.
 */
public class PageView {

    public final ComponentHolder holder;

    public PageView(ComponentHolder holder) {
        this.holder = holder;
    }

    public int getLayoutId() {
        return 0;
    }

    public void initViews() {
    }

    public void onLoadData() {
    }

    public void release() {
    }
}
