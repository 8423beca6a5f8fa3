/*
 * Base activity that builds its layout in code: a 56dp bar with a back button and title, above a
 * content area. That area holds a RecyclerView driven by the subclass's presenter. Both the back
 * button and the back key go through requestExit.
 */
package settingpage;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import base.BasePage;

import kr.co.raltalin.videoplayer.R;

import settingpresenter.Presenter;

/**
 * A settings page: a title bar with a back button over the rows that the page gives
 * (createItems), shown by its presenter (createPresenter). A page without a presenter fills
 * contentLayout itself (setupVersionView).
 */
public abstract class BaseSettingPage extends BasePage implements View.OnClickListener {

    public TextView titleView;
    public ImageView backButton;
    public RelativeLayout contentLayout;
    public RecyclerView listView;
    public Presenter listAdapter;

    public abstract Presenter createPresenter(Map<Integer, MenuItem> items);

    public abstract Map<Integer, MenuItem> createItems();

    public abstract int getTitleRes();

    /** Leaves the page (the back button and the back key). */
    public abstract void requestExit();

    /**
     * Subclasses may return a divider or spacing; null adds none.
     */
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * Hook for pages with no presenter; it runs after contentLayout has been added to the screen.
     */
    public void setupVersionView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 56dp converted to pixels for the current display; at density 2.0 this is 112px, used as
        // the bar height and as both sides of the square back button.
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(this);
        backButton.setId(R.id.SETTING_IV_BAR_BACK);
        backButton.setOnClickListener(this);
        bar.addView(backButton, new LinearLayout.LayoutParams(barHeight, barHeight));
        titleView = new TextView(this);
        titleView.setId(R.id.SETTING_TV_BAR_TITLE);
        titleView.setText(getTitleRes());
        // A width of 0 with weight 1 lets the title take all the width left after the back button.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        contentLayout = new RelativeLayout(this);
        // A height of 0 with weight 1 gives the content area all the height below the bar.
        root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        Map<Integer, MenuItem> items = createItems();
        listAdapter = items != null ? createPresenter(items) : null;
        // With no items or no presenter, setupVersionView fills the page, and listView stays null.
        if (listAdapter == null) {
            setupVersionView();
            return;
        }
        listView = new RecyclerView(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            listView.addItemDecoration(decoration);
        }
        listView.setAdapter(listAdapter);
        contentLayout.addView(listView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View view) {
        // The ID check matters because subclasses may add other views that use this same listener.
        if (view.getId() == R.id.SETTING_IV_BAR_BACK) {
            requestExit();
        }
    }

    /**
     * The back key is routed to requestExit and super is not called, so the page closes only if
     * requestExit finishes it.
     */
    @Override
    public void onBackPressed() {
        requestExit();
    }
}
