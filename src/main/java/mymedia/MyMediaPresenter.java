package mymedia;

import android.widget.FrameLayout;

import page.ComponentHolder;
import page.PageView;

/**
 * Page view of the my-media page: its content frame.
 */
public class MyMediaPresenter extends PageView {

    public FrameLayout contentView;

    public MyMediaPresenter(ComponentHolder holder) {
        super(holder);
    }

    @Override
    public void initViews() {
        contentView = new FrameLayout(holder.activity);
        holder.activity.setContentView(contentView);
    }
}
