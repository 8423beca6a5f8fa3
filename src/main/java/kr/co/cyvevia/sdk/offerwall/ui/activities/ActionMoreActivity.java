/*
 * Builds a screen with two tabs and a swipeable ViewPager. onCreate binds the views, turns the
 * toolbar into an action bar with a back arrow, adds two tabs labelled from string resources, and
 * gives the pager an adapter sized to the tab count. Swiping the pager moves the tab selection
 * through TabLayoutOnPageChangeListener, and tapping a tab goes to ActionMoreTabSelectedListener,
 * which also receives the adapter. The instance is published in ApiHolder.actionMoreActivity from
 * onCreate until onDestroy. A tap outside a focused text field clears its focus and hides the soft
 * keyboard.
 */
package kr.co.cyvevia.sdk.offerwall.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.internal.ads.a2;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import kr.co.cyvevia.sdk.offerwall.ui.adapters.ActionMoreTabAdapter;
import kr.co.raltalin.videoplayer.R;

import api.ApiHolder;

import tabs.ActionMoreTabSelectedListener;

/** @noinspection ALL*/
@SuppressLint("NonConstantResourceId")
public class ActionMoreActivity extends AppCompatActivity
{
    @BindView(R.id.tb_action_bar_more_title)
    public Toolbar toolbarActionMoreTitle;

    @BindView(R.id.tl_action_more_menu)
    public TabLayout tlActionMoreMenu;

    @BindView(R.id.vp_action_more_menu)
    public ViewPager viewPager;

    @BindView(R.id.tv_history_date_limit)
    public TextView tvHistoryDateLimit;

    /**
     * Returned by ButterKnife.bind in onCreate and used once in onDestroy to null the bound view
     * fields.
     */
    public Unbinder unbinder;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_more);

        // Other code reads this static field to reach the live screen; onDestroy clears it only
        // while it still points here.
        ApiHolder.actionMoreActivity = this;
        // Must run after setContentView, because the lookup searches the inflated layout, and
        // before the toolbar and tab calls, because those fields are null until binding fills
        // them.
        unbinder = ButterKnife.bind(this);

        setSupportActionBar(toolbarActionMoreTitle);
        ActionBar ab = getSupportActionBar();
        if(ab != null)
        {
            ab.setDisplayShowCustomEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_action_back);
        }

        // Tabs are added in order, so the first tab sits at position 0 and the second at position
        // 1, matching the pager's page indexes.
        TabLayout.Tab tab = tlActionMoreMenu.newTab();
        tab.setText(getResources().getString(R.string.str_tab_show_join_history));
        tlActionMoreMenu.addTab(tab);

        tab = tlActionMoreMenu.newTab();
        tab.setText(getResources().getString(R.string.str_tab_register_qna));
        tlActionMoreMenu.addTab(tab);

        tlActionMoreMenu.setTabGravity(TabLayout.GRAVITY_FILL);
        /*
         * view pager & adapter
         */
        final ActionMoreTabAdapter adapter = new ActionMoreTabAdapter(getSupportFragmentManager(), tlActionMoreMenu.getTabCount());
        // The adapter receives getTabCount(), which is 2 here, so adding or removing a tab above
        // changes the page count to match.
        viewPager.setAdapter(adapter);
        // Without this listener a swipe would change the page but leave the old tab highlighted.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlActionMoreMenu));
        tlActionMoreMenu.addOnTabSelectedListener(new ActionMoreTabSelectedListener(this, adapter));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event)
    {
        // Only the first touch-down of a gesture is checked, so a drag that starts inside the
        // field and ends outside it keeps the keyboard open.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            View v = getCurrentFocus();
            if (v instanceof EditText)
            {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Both sides use screen coordinates. Example: the field's visible rect is
                // (0,200)-(1080,320); a tap at (500,800) falls outside, so focus is cleared and
                // the keyboard hidden, while a tap at (500,250) leaves both alone.
                if (!outRect.contains((int)event.getRawX(), (int)event.getRawY()))
                {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the tapped view still gets its touch after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // A newer instance may already have replaced the reference, so it is cleared only if it
        // still points to this one.
        if(ApiHolder.actionMoreActivity == this)
        {
            ApiHolder.actionMoreActivity = null;
        }
        if(unbinder != null)
        {
            unbinder.unbind();
            a2.q("ButterKnife unbinded successfully.");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The back arrow set in onCreate arrives as android.R.id.home and closes the screen.
        if(id == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
