/*
 * Activity screen for editing which main tabs are selected. onCreate wires up the views, then
 * either renders tabs from the request cache or starts FetchTabsTask, whose background thread
 * blocks on a semaphore until a network callback fills its list. showTabs builds the upper row of
 * selected tab views through the tab helper and the lower grid of all tabs. toggleTab keeps
 * selectedIds, both views, the count label and the save button in step. selectedIds is the shared
 * state read by the grid adapter and by every colour and delete-icon update; saveSelection stores
 * the selected tags in the helper's order.
 */
package kr.co.raltalin.videoplayer.my.tabs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog.Builder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import logging.Logger;

import base.BaseActivity;

import ie.ClickCallback;
import ie.TabHelperBase;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.concurrent.Semaphore;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.my.tabs.view.EditTabLayout;
import kr.co.raltalin.videoplayer.my.tabs.view.ExpandableHeightGridView;
import kr.co.raltalin.videoplayer.network.datatype.MainTabsType;
import kr.co.raltalin.videoplayer.network.datatype.main.MainTabInfo;

import me.MainTabsSource;

import og.BackClickListener;
import og.ErrorDialogListener;
import og.SaveClickListener;
import og.ScrollListener;
import og.TabData;
import og.TabHelper;
import og.TabItemClickListener;

import pg.TabGridAdapter;

import request.RequestManager;

import rg.TMoneyCallback;

import util.LocaleUtil;

public class MyTabEditPage extends BaseActivity {
    public static final int NO_INDEX = 0;

    /**
     * Created lazily by getTabHelper and null until its first call, so code goes through that
     * method instead of reading this field.
     */
    public TabHelper tabHelper;
    public LayoutInflater inflater;
    /**
     * Built once by showTabs from the first list it receives; later calls reuse it and ignore the
     * new list. It also serves as the lock around loadTabs and saveTabs.
     */
    public TabData tabData;
    public TextView selectedCountText;
    public TextView allCountText;
    public ExpandableHeightGridView tabGrid;
    /**
     * Insertion-ordered ids of the selected tabs. It stays null until showTabs passes its
     * saved-data check, and createTabView and toggleTab read it without a null check. The grid
     * adapter is handed this same set.
     */
    public LinkedHashSet<String> selectedIds;
    /**
     * Its visibility doubles as the unsaved-changes flag: toggleTab makes it visible and
     * onBackPressed checks it.
     */
    public Button saveButton;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 페이지
        setContentView(R.layout.page_my_tab_edit);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out_partial);

        // 리스너 설정
        final NestedScrollView nestedScrollView = findViewById(R.id.MY_TAB_EDIT_SV);
        nestedScrollView.setOnScrollChangeListener(new ScrollListener());

        selectedCountText = findViewById(R.id.MY_TAB_EDIT_TV_SELECTED_TABS);
        allCountText = findViewById(R.id.MY_TAB_EDIT_TV_ALL_TABS);
        tabGrid = findViewById(R.id.MY_TAB_EDIT_GV_TABS);
        tabGrid.setExpanded(true);

        final ImageView backImageView = findViewById(R.id.MY_TAB_EDIT_IV_BAR_BACK);
        backImageView.setOnClickListener(new BackClickListener(MyTabEditPage.this));
        saveButton = findViewById(R.id.MY_TAB_EDIT_BT_SAVE);
        saveButton.setOnClickListener(new SaveClickListener(MyTabEditPage.this));

        // createTabView needs this inflater, so it is assigned before the cache or fetch branch
        // below can reach showTabs.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final Toolbar toolbar = findViewById(R.id.MY_TAB_EDIT_TB_BAR);
        // The 13dp dimension resource, converted to pixels, is used as both the start and end
        // content inset of the toolbar.
        final int dp13 = getResources().getDimensionPixelSize(R.dimen.dimen_13);
        toolbar.setContentInsetsRelative(dp13, dp13);
        setToolbar(toolbar);

        // MainTabsType
        final RequestManager rm = RequestManager.getInstance();

        // The cached list is used only if it exists and is non-empty; an empty or missing list
        // falls through to a network fetch.
        final MainTabsType tabsType = (MainTabsType) rm.getCached(MainTabsSource.TABS_CACHE_KEY);
        if ((tabsType != null) && (tabsType.tabs != null) && (tabsType.tabs.size() > 0)) {
            showTabs(MyTabEditPage.this, tabsType.tabs);
        } else {
            // The task's onPostExecute later calls showTabs on the UI thread, or shows the
            // data-error dialog.
            final FetchTabsTask task = new FetchTabsTask(MyTabEditPage.this);
            task.execute();
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Applied after finish so the exit animation mirrors the one set in onCreate.
        overridePendingTransition(R.anim.push_right_in_partial, R.anim.push_right_out);
    }

    @Override
    public final void onBackPressed() {
        // A visible save button means at least one toggle has happened, so back asks whether to
        // save instead of leaving silently.
        if (saveButton.getVisibility() == View.VISIBLE) {
            showSaveConfirm();
        } else {
            finish();
        }
    }

    public final void showTabs(final Context context, final ArrayList<MainTabInfo> data) {

        if (tabData == null) {
            tabData = new TabData(context, data);
        }

        // savedTabs supplies the upper row and the initial selection; editTabs, loaded under the
        // tabData lock, supplies the full grid.
        final ArrayList<MainTabInfo> savedTabs = tabData.loadSavedTabs(false);

        // 수정할 데이터 객체 복사
        ArrayList<MainTabInfo> editTabs;
        synchronized (tabData) {
            tabData.loadTabs(false);
            editTabs = tabData.tabs;
            if (editTabs != null) {
                // ArrayList.clone is a shallow copy: the adapter gets its own list, but the
                // MainTabInfo elements are shared.
                editTabs = (ArrayList<MainTabInfo>) editTabs.clone(); // 원본복사
            }
        }

        if (savedTabs == null) { // no data
            // When no saved list exists, the method returns before selectedIds is created, leaving
            // the screen without tabs.
            final Builder dialog = createAlertDialog(MyTabEditPage.this, R.string.tab_edit_data_error_alert, new ErrorDialogListener(MyTabEditPage.this));
            dialog.show();
            return;
        }

        // A fresh set is created on every call, replacing any earlier one.
        selectedIds = new LinkedHashSet<>();

        for (final MainTabInfo tab : savedTabs) {
            // Passing true forces the selected styling, because selectedIds is still being filled.
            // For example, saved tabs A and B give two row views, selectedIds [A, B] and a count
            // of "2".
            final EditTabLayout tabLayout = createTabView(tab.id, true);
            getTabHelper().addTab(tabLayout, tabLayout.getTag());
            selectedIds.add(tab.id);
        }
        // Locale.US keeps Western digits whatever the device locale is.
        selectedCountText.setText(String.format(Locale.US, "%d", savedTabs.size()));

        allCountText.setText(String.format(Locale.US, "%d", editTabs.size()));
        tabGrid.setAdapter(new TabGridAdapter(context, editTabs, selectedIds));
        tabGrid.setOnItemClickListener(new TabGridItemClickListener(MyTabEditPage.this));
    }

    public final TabHelperBase getTabHelper() {
        // On the first call, the helper gets the clickListener callback and the row container from
        // the layout; if the container is not found, it is left unset.
        if (tabHelper == null) {
            final TabHelper helper = new TabHelper();
            helper.callback = clickListener;
            tabHelper = helper;
            final ViewGroup frameLayout = findViewById(R.id.MY_TAB_EDIT_LR_LAYOUT);
            if (frameLayout != null) {
                tabHelper.container = frameLayout;
            }
        }
        return tabHelper;
    }

    /**
     * Tab views are tagged with their tab id, so this compares the tags of the given view and the
     * helper's selected view. It returns false when there is no selected view or when either tag
     * is null.
     */
    public final boolean isSelectedView(View view) {
        final Object cmpTag = view.getTag();
        final View selectedView = getTabHelper().selectedView;
        if (selectedView == null) {
            return false;
        }
        final Object tabTag = selectedView.getTag();
        if (tabTag == null || cmpTag == null) {
            return false;
        } else {
            return cmpTag.equals(tabTag);
        }
    }

    public final EditTabLayout createTabView(final String tabId, final boolean selectedTab) {
        // Inflated with no parent, so the root's layout attributes are not turned into layout
        // params here.
        final EditTabLayout tabLayout = (EditTabLayout) inflater.inflate(R.layout.layout_item_my_tab_edit_tab, null, false);

        // The result is dereferenced without a check, so tabId must be one that findTab resolves.
        final MainTabInfo tab = tabData.findTab(tabId);
        final TextView titleText = tabLayout.findViewById(R.id.MY_TAB_EDIT_TV_TAB_TITLE);
        // Any language other than Korean ("ko", case ignored) shows the English name.
        final boolean eng = LocaleUtil.getLanguage(MyTabEditPage.this).equalsIgnoreCase("ko") == false;
        titleText.setText(eng ? tab.name_en : tab.name);

        final boolean selected = selectedIds.contains(tabId);
        // Selected styling applies when the caller forces it or when the id is already in
        // selectedIds.
        if (selectedTab || selected) {
            setTabBackground(tabLayout, R.drawable.myfeed_now_btn);
            setTabTextColor(tabLayout, R.color.white);
        } else {
            setTabBackground(tabLayout, R.drawable.myfeed_none_btn);
            setTabTextColor(tabLayout, R.color.my_tab_edit_item_none_color);
        }

        // Both selected branches show the delete icon only when the tab's edit.removable is true;
        // unselected tabs never show it.
        if (selectedTab) {
            setDeleteVisible(tabLayout, tab.edit.removable);
        } else if (selected) {
            setDeleteVisible(tabLayout, tab.edit.removable);
        } else {
            setDeleteVisible(tabLayout, false);
        }

        tabLayout.setTag(tabId);
        tabLayout.setOnClickListener(new TabItemClickListener(MyTabEditPage.this));

        return tabLayout;
    }

    /**
     * Flips the tab's membership in selectedIds, restyles its row view if one exists, and
     * otherwise adds a new view when selectedTab is true. For example, if tab C has no view and
     * selectedTab is true, C joins selectedIds, a view is appended and the count goes up by one.
     */
    public static void toggleTab(final MyTabEditPage page, final String tabId, boolean selectedTab) {

        // 선택된 id리스트 작업
        boolean selected = page.selectedIds.contains(tabId);
        if (selected) {
            page.selectedIds.remove(tabId);
        } else {
            page.selectedIds.add(tabId);
        }

        // 탭 색상변경(기존 선택된 탭이면...)
        final TabHelperBase tabHelper = page.getTabHelper();
        boolean hasTab = false;

        // Tags are cast to String and matched against tabId with equals.
        for (final Object tag : tabHelper.tags) {
            final String id = (String) tag;

            if (id.equals(tabId) == false) {
                continue;
            }

            // 이미 존재(삭제용)
            hasTab = true;

            final ViewGroup tabContainer = page.findViewById(R.id.MY_TAB_EDIT_LR_LAYOUT);
            final EditTabLayout tabLayout = (EditTabLayout) tabContainer.findViewWithTag(id);

            // Colour and background are recomputed from the updated selectedIds. Integer.MAX_VALUE
            // asks setTabTextColor to choose the colour by selection.
            page.updateTabBackground(tabLayout); // 색상 업데이트
            page.setTabTextColor(tabLayout, Integer.MAX_VALUE);
            // A tab that was selected is now unselected, so its icon is hidden. A tab that was
            // unselected shows its icon only if it is removable.
            setDeleteVisible(tabLayout, !selected && page.tabData.findTab(id).edit.removable); // 삭제버튼 토글

            break;
        }

        // 이미 제외된 탭인데 새로 추가
        if (!hasTab && selectedTab) {
            final MainTabInfo tab = page.tabData.findTab(tabId);
            final EditTabLayout tabLayout = page.createTabView(tab.id, true);
            tabHelper.addTab(tabLayout, tab.id);
        }

        // 하단 그리드 데이터 및 선택 탭 업데이트
        final TabGridAdapter adapter = (TabGridAdapter) page.tabGrid.getAdapter();
        // The set is reassigned before notifying so the grid redraws with the current selection.
        adapter.selectedIds = page.selectedIds;
        adapter.notifyDataSetChanged();

        // 선택된 탭 개수
        final int selectedTabCount = page.selectedIds.size();
        page.selectedCountText.setText(String.format(Locale.US, "%d", selectedTabCount));

        // Revealed after any toggle, even one that returns the selection to its starting state.
        page.saveButton.setVisibility(View.VISIBLE);
    }

    /**
     * An empty callback, assigned at construction so getTabHelper can hand it to the helper at any
     * time.
     */
    public final ClickCallback clickListener = new ClickCallback() {

    };

    public final void showSaveConfirm() {
        final Builder dialog = new Builder(MyTabEditPage.this);
        dialog.setTitle(getText(R.string.title_notice_common));
        dialog.setMessage(getText(R.string.tab_edit_save_alert));
        dialog.setPositiveButton(R.string.button_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
                // The activity finishes with RESULT_OK only when saveSelection succeeds; on
                // failure, saveSelection's error dialog is shown and the page stays open.
                if (saveSelection(MyTabEditPage.this)) {
                    setResult(RESULT_OK);
                    MyTabEditPage.this.finish();
                }
            }
        });

        // Cancel only closes the dialog and keeps the unsaved edits on screen.
        dialog.setNeutralButton(R.string.button_cancel, new DismissClickListener());
        dialog.setNegativeButton(R.string.button_do_not_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
                // Leaving without saving reports RESULT_CANCELED.
                setResult(RESULT_CANCELED);
                MyTabEditPage.this.finish();
            }
        });

        dialog.show();
    }

    /**
     * Chooses between the selected and unselected drawables from selectedIds, instead of taking an
     * explicit drawable as setTabBackground does.
     */
    public final void updateTabBackground(View tabLayout) {
        final String id = (String) tabLayout.getTag();
        final MainTabInfo tab = tabData.findTab(id);

        final LinearLayout tabLayoutLayout = tabLayout.findViewById(R.id.MY_TAB_EDIT_LL_TAB);
        boolean selected = selectedIds.contains(tab.id);
        tabLayoutLayout.setBackgroundResource(selected ? R.drawable.myfeed_now_btn : R.drawable.myfeed_none_btn);
    }

    public final void updateDeleteButton(View tabLayout) {
        final String id = (String) tabLayout.getTag();
        final MainTabInfo tab = tabData.findTab(id);

        boolean selected = selectedIds.contains(tab.id);
        boolean removable = tab.edit.removable;

        // Same rule as createTabView: the icon is visible only when the tab is both selected and
        // removable.
        setDeleteVisible(tabLayout, selected && removable);
    }

    public final void setTabTextColor(View tabLayout, int colorId) {
        final String id = (String) tabLayout.getTag();
        final MainTabInfo tab = tabData.findTab(id);

        final TextView titleTextView = tabLayout.findViewById(R.id.MY_TAB_EDIT_TV_TAB_TITLE);
        // Integer.MAX_VALUE is a sentinel meaning "pick by selection state"; any other value is
        // used directly as a colour resource id.
        if (colorId == Integer.MAX_VALUE) { // 선택/미선택에 따라서...
            final boolean selected = selectedIds.contains(tab.id);
            colorId = selected ? R.color.white : R.color.my_tab_edit_item_none_color;
        }
        final Context context = tabLayout.getContext();
        // Context.getColor(int) exists from API 23 (M); older devices use Resources.getColor.
        final int colorInt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? context.getColor(colorId) : context.getResources().getColor(colorId);
        titleTextView.setTextColor(colorInt);
    }

    public static void setTitleVisible(View tabLayout, boolean visible) {
        final TextView titleTextView = tabLayout.findViewById(R.id.MY_TAB_EDIT_TV_TAB_TITLE);
        titleTextView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setTabBackground(View tabLayout, int drawableId) {
        final LinearLayout tabLayoutLayout = tabLayout.findViewById(R.id.MY_TAB_EDIT_LL_TAB);
        tabLayoutLayout.setBackgroundResource(drawableId);
    }

    public static void setDeleteVisible(View tabLayout, boolean visible) {
        final ImageView deleteImageView = tabLayout.findViewById(R.id.MY_TAB_EDIT_IV_TAB_DELETE);
        deleteImageView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns the builder without showing it, so callers must call show(); its only button is the
     * confirm button with the given listener.
     */
    public static Builder createAlertDialog(Activity activity, int messageResId, DialogInterface.OnClickListener listener) {
        final Builder dialog = new Builder(activity);
        dialog.setTitle(activity.getText(R.string.title_notice_common));
        dialog.setMessage(activity.getText(messageResId));
        dialog.setPositiveButton(R.string.button_confirm, listener);
        return dialog;
    }

    /**
     * Walks the helper's tags in row order and keeps only ids still in selectedIds, so the row
     * order is saved and deselected views drop out. For example, row tags [A, B, C] with
     * selectedIds {A, C} save [A, C].
     */
    public static boolean saveSelection(MyTabEditPage activity) {
        boolean noError = true;
        boolean errorFlag = false;

        try {
            final TabHelperBase tuple = activity.getTabHelper();
            final ArrayList<String> savedList = new ArrayList<>();
            for (final Object id : tuple.tags) {
                if (activity.selectedIds.contains(id)) {
                    savedList.add((String) id);
                }
            }

            boolean commit = false;
            final ArrayList<MainTabInfo> saved;
            synchronized (activity.tabData) {saved = activity.tabData.saveTabs(savedList, commit);}
            // Only a null result from saveTabs sets errorFlag. An exception is just logged, and
            // the method still returns true.
            if (saved == null) {
                errorFlag = true;
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        if (errorFlag) {
            createAlertDialog(activity, R.string.tab_edit_save_error_alert, new ErrorDialogListener(activity)).show();
            noError = false;
        }

        return noError;
    }

    /**
     * doInBackground sends the request and waits on a zero-permit semaphore. Each callback
     * releases one permit, and the Semaphore's release/acquire ordering makes the fields they
     * wrote visible to the waiting thread.
     */
    public final class FetchTabsTask extends AsyncTask<Void, Void, ArrayList<MainTabInfo>> implements TMoneyCallback {

        public final Context context;
        public final Semaphore semaphore;
        /**
         * Starts empty, so a response that never sets it yields a null result.
         */
        public ArrayList<MainTabInfo> tabs;

        /**
         * Set by a failed callback or by an interrupted wait; it is read only after acquire
         * returns or fails.
         */
        public boolean failed;

        public FetchTabsTask(Context context) {
            this.context = context;
            this.semaphore = new Semaphore(0);
            this.tabs = new ArrayList<>();
            this.failed = false;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final ArrayList<MainTabInfo> doInBackground(Void... args) {
            final RequestManager rm = RequestManager.getInstance();

            rm.request(MainTabsSource.TABS_URL, MainTabsSource.TABS_URL, false, this);

            try {
                // Blocks until onResponse or onRequestError releases the semaphore; an
                // interruption marks the task as failed.
                semaphore.acquire();
            } catch (Exception ignore) {
                failed = true;
            }

            // Failure and an empty list both become null, so onPostExecute has a single error
            // path. For example, a response with an empty tabs array is not marked failed, but its
            // size of 0 still returns null and shows the data-error dialog.
            return failed ? null : tabs.size() > 0 ? tabs : null;
        }

        @Override
        public final void onPostExecute(ArrayList<MainTabInfo> data) {
            super.onPostExecute(data);

            if ((data != null) && (data.size() > 0)) {
                // Runs on the UI thread; showTabs builds tabData from this list if none exists
                // yet.
                showTabs(context, data);
            } else {
                final Builder dialog = createAlertDialog(MyTabEditPage.this, R.string.tab_edit_data_error_alert, new ErrorDialogListener(MyTabEditPage.this));
                dialog.show();
            }
        }

        @Override
        public final void onResponse(Object response, String url) {
            try {
                final String string = RequestManager.getResponseString(response);
                final Gson parse = RequestManager.getGson(MainTabsType.class);
                final MainTabsType info = parse.fromJson(string, MainTabsType.class);
                // A missing body or missing tabs field counts as a failure, just like a parse
                // exception.
                if ((info != null) && (info.tabs != null)) {
                    tabs = info.tabs;
                } else {
                    Logger.debug("++ MainTabsType is invalid");
                    failed = true;
                }
            } catch (Exception e) {
                Logger.error(e);
                failed = true;
            } finally {
                // The finally block releases the semaphore even when parsing throws, so the
                // background thread never waits forever on this path.
                semaphore.release();
            }
        }

        @Override
        public final void onRequestError(String url, VolleyError error) {
            Logger.debug("++ url: [%s]", url);
            Logger.debug("++ error: [%s]", error);
            failed = true;
            semaphore.release();
        }
    }
}
