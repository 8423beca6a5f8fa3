/*
 * Builds one vertical section of a main list page as a generic LinearLayout. Its constructor
 * assembles optional top, body, bottom and divider views from overridable factory hooks. Data work
 * is left to subclasses through loadData, bindData and setLayoutData. Static helpers put text,
 * dates, counts and durations into TextViews, change visibility only when it differs, and apply
 * colour and bold styling. Navigation goes through openSublist, which builds an intent from the
 * content's sublist URL, starts it through the page's component holder, and then logs a detail
 * screen event to Firebase Analytics.
 */
package kr.co.raltalin.videoplayer.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import navigation.IntentBuilder;

import com.google.firebase.analytics.FirebaseAnalytics;

import logging.Logger;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.main.AVMainPage;
import kr.co.raltalin.videoplayer.network.datatype.common.GALogInfo;
import kr.co.raltalin.videoplayer.network.datatype.main.AVMainInfo;
import kr.co.raltalin.videoplayer.network.datatype.main.AVMainInfoWrapper;
import kr.co.raltalin.videoplayer.network.datatype.main.MainContentInfo;

import page.BaseMainActivity;
import page.CaptureTouchListener;
import page.ComponentHolder;
import page.ItemListener;
import page.PageItem;

import java.util.Objects;

import request.RequestManager;

import rg.TMoneyCallback;

import collections.ItemList;

import home.MainPagerController;
import mainpager.PageItemData;

import util.LocaleUtil;

/**
 * T1 is the layout data type, read back from mainInfo through an unchecked cast in getLayoutData;
 * T2 is the list item type held in listData and listDataArray.
 */
public abstract class AVAbsLinearContentView<T1, T2> extends LinearLayout implements CaptureTouchListener {
    public int layoutId;
    public String layoutType;
    /**
     * This is a single shared instance, so repeated setViewVisibilityDelayed calls reschedule the
     * same runnable rather than queue several.
     */
    public final VisibilityRunnable visibilityRunnable = new VisibilityRunnable();
    public RecyclerView.ItemDecoration recyclerViewState;
    public String tabName;
    public String tabId;
    public String requestUrl;
    public PageItem item;
    public AVMainInfo mainInfo;
    public T2 listData;
    public ItemList<Integer> viewTypes;
    public ItemList<T2> listDataArray;
    public LinearLayout topLayout;
    public RecyclerView recyclerView;
    public LinearLayout bottomLayout;
    public ItemListener itemListener;
    public View dividerView;
    public View centerView;
    public RelativeLayout overlayLayout;
    public LinearLayoutManager layoutManager;

    public AVAbsLinearContentView(Context context, PageItem item) {
        super(context);
        this.item = item;
        // initViews runs here, before any subclass field initializers or subclass constructor
        // body, so overridden create hooks must not depend on subclass fields set in either place.
        initViews();
    }

    
    /**
     * The default body is a RecyclerView with a fixed resource id; a subclass that returns null
     * here sends initViews down the fallback-view branch.
     */
    public RecyclerView createRecyclerView(AVMainPage useCaseSelector) {
        RecyclerView recyclerView = new RecyclerView(useCaseSelector, null);
        recyclerView.setId(R.id.id_part_of_main_item_recycler_view);
        return recyclerView;
    }

    
    /**
     * This hook and the following ones return null by default, and initViews skips any part that
     * is null, so subclasses override only the parts their section needs.
     */
    public LinearLayout createTopLayout(AVMainPage useCaseSelector) {
        return null;
    }

    
    public View createCenterView() {
        return null;
    }

    
    public RelativeLayout createOverlayLayout() {
        return null;
    }

    
    public LinearLayout createBottomLayout(AVMainPage useCaseSelector) {
        return null;
    }

    
    /**
     * Full-width separator whose height comes from the dimen_21 resource and whose fill is the
     * light grey #eeeeee; initViews adds it last, below every other part.
     */
    public View createDivider(Context context) {
        View view = new View(context);

        int dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen_21);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight));
        view.setBackgroundColor(Color.parseColor("#eeeeee"));
        return view;
    }

    
    public View createFallbackView() {
        return null;
    }

    public void initViews() {
        setOrientation(VERTICAL);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Precondition: the item's activity must be an AVMainPage, otherwise this cast throws
        // during construction.
        AVMainPage useCaseSelector = (AVMainPage) getItem().getActivity();

        topLayout = createTopLayout(useCaseSelector);
        bottomLayout = createBottomLayout(useCaseSelector);
        recyclerView = createRecyclerView(useCaseSelector);
        overlayLayout = createOverlayLayout();
        centerView = createCenterView();

        // Children are added in a fixed vertical order: top, body, bottom, divider.
        if (topLayout != null) {
            addView(topLayout);
        }

        if (recyclerView != null) {
            LayoutParams bodyLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Without an overlay the list is a direct child. With an overlay, the list goes into
            // the RelativeLayout first, so the center view added after it is drawn on top, centred
            // in a square sized by dimen_120.
            if (overlayLayout == null) {
                addView(recyclerView, bodyLayoutParams);
            } else {
                overlayLayout.addView(recyclerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                addView(overlayLayout, bodyLayoutParams);
                if (centerView != null) {
                    int width = getResources().getDimensionPixelSize(R.dimen.dimen_120);
                    RelativeLayout.LayoutParams centerLayoutParams = new RelativeLayout.LayoutParams(width, width);
                    centerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    overlayLayout.addView(centerView, centerLayoutParams);
                }
            }
        } else {
            // The fallback appears only when both an overlay and a fallback view exist; with no
            // overlay, nothing takes the list's place.
            View fallbackView = createFallbackView();
            if (overlayLayout != null && fallbackView != null) {
                LayoutParams fallbackLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (overlayLayout != null) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    overlayLayout.addView(fallbackView, params);
                    addView(overlayLayout, fallbackLayoutParams);
                    if (centerView != null) {
                        int width = getResources().getDimensionPixelSize(R.dimen.dimen_120);
                        RelativeLayout.LayoutParams centerLayoutParams = new RelativeLayout.LayoutParams(width, width);
                        centerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        overlayLayout.addView(centerView, centerLayoutParams);
                    }
                }
            }
        }

        if (bottomLayout != null) {
            addView(bottomLayout);
        }

        dividerView = createDivider(useCaseSelector);
        if (dividerView != null) {
            addView(dividerView);
        }
    }

    public void onBeforeLoad() {
    }

    /**
     * Runs the before and after hooks in that order, and logs any exception instead of letting it
     * reach the caller.
     */
    public void loadInternal() {
        try {
            onBeforeLoad();
            onAfterLoad();

        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * Subclasses fetch or prepare their data here; refresh calls it immediately before bindData.
     */
    public abstract void loadData();

    public void onAfterLoad() {
    }

    /**
     * Fills the views from the loaded data; an exception thrown here or in loadData is caught by
     * refresh.
     */
    public abstract void bindData();

    public void onDestroy() {
    }

    public void refresh() {
        try {
            loadData();
            bindData();
        } catch (Exception e) {
            Logger.logException(e);
            // On failure the divider is hidden, so a section whose load or bind threw shows no
            // separator line; its other views are left as they were.
            if (dividerView != null) {
                if (View.GONE != dividerView.getVisibility()) {
                    dividerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Joins the GA screen-view name with the title, e.g. ga_screenview "A" and title "B" give
     * "A/B", and an empty title gives just "A". Returns null when there is no GA info or its
     * screen view is empty, which with the base getGAInfo is every call.
     */
    public String buildScreenName(String screenTitle) {
        GALogInfo gaInfo = getGAInfo();
        if (gaInfo != null && !TextUtils.isEmpty(gaInfo.ga_screenview)) {
            String suffix = TextUtils.isEmpty(screenTitle) ? "" : "/" + screenTitle;
            return gaInfo.ga_screenview + suffix;
        } else {
            return null;
        }
    }

    /**
     * Logs a service_tab event that carries the name under screen_action; an empty or null name
     * logs nothing, so a null from buildScreenName sends no event.
     */
    public final void sendScreenAnalytics(String screenName) {
        if (TextUtils.isEmpty(screenName)) {
            return;
        }

        Context context = getContext();

        String paramName = "screen_action";

        Objects.requireNonNull(screenName, "value");
        Bundle bundle = new Bundle();
        bundle.putString(paramName, screenName);

        // A null context sends nothing, and any exception from getting or using the Firebase
        // Analytics instance is logged and swallowed.
        try {
            if (context != null) {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                firebaseAnalytics.logEvent("service_tab", bundle);
            }
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    // Opens the content's sublist action URL through the page's component holder.
    public final void openSublist(PageItem pageItem, AVMainInfo info, String tabId, int layoutId) {
        // Does nothing when the item, its component holder, the info, its content or the sublist
        // URL is missing or empty.
        if (pageItem == null) {
            return;
        }
        ComponentHolder holder = pageItem.componentHolder;
        if (holder == null) {
            return;
        }
        if (info != null) {
            MainContentInfo content = info.content;
            if (content != null && !TextUtils.isEmpty(content.sublist_action_url)) {
                MainContentInfo currentContent = info.content;
                String actionUrl = currentContent == null ? null : currentContent.sublist_action_url;
                if (TextUtils.isEmpty(actionUrl)) {
                    return;
                }
                // If the URL cannot be parsed, the scheme becomes empty, which sends it down the
                // ACTION_VIEW branch.
                String scheme;
                try {
                    scheme = Uri.parse(actionUrl).getScheme();
                } catch (Exception e) {
                    Logger.logException(e);
                    scheme = "";
                }
                Intent intent;
                // URLs with the siapp scheme become an in-app intent through IntentBuilder, with
                // type and source set to 1 and url set to the action URL. Any other scheme opens
                // as a plain ACTION_VIEW intent.
                if ("siapp".equals(scheme)) {
                    IntentBuilder.Params params = new IntentBuilder.Params();
                    params.type = 1;
                    params.source = 1;
                    params.title = null;
                    params.subTitle = null;
                    params.url = actionUrl;
                    params.extras = null;
                    params.fromNotification = false;
                    params.channelId = null;
                    params.programId = null;
                    intent = IntentBuilder.build(params);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl));
                }
                // The tab id and layout id go under fixed bundle keys whichever intent branch was
                // taken.
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_TAB_ID", tabId);
                bundle.putInt("BUNDLE_KEY_LAYOUT_ID", layoutId);
                if (info instanceof AVMainInfoWrapper) {
                    AVMainInfoWrapper wrapper = (AVMainInfoWrapper) info;
                    // For a top wrapper, the tab screen name is read from the activity's page
                    // view, which this cast requires to be a MainPagerController. The name is
                    // stored on the wrapper and, when non-null, added to the bundle.
                    if (wrapper.top) {
                        bundle.putBoolean("BUNDLE_KEY_MAIN_TOP_ITEM", true);
                        ComponentHolder activityHolder = pageItem.getActivity().componentHolder;
                        String tabScreenName = activityHolder != null ? ((MainPagerController) activityHolder.pageView).screenName : null;
                        wrapper.tabScreenName = tabScreenName;
                        if (tabScreenName != null) {
                            bundle.putString("BUNDLE_KEY_MAIN_TOP_ITEM_TAB_NAME", tabScreenName);
                        }
                    }
                }
                intent.putExtras(bundle);
                holder.startActivity(intent);
                // Runs only after startActivity returns; if starting throws, no detail event is
                // logged.
                sendDetailAnalytics();
            }
        }
    }

    /**
     * Replaces the stored view types with a clone of the argument; null or empty input leaves an
     * empty, non-null list, so viewTypes can be iterated after this call.
     */
    public void setViewTypes(ItemList<Integer> viewTypes) {
        if (this.viewTypes == null) {
            this.viewTypes = new ItemList<>();
        } else {
            this.viewTypes.clear();
        }

        if (viewTypes != null && viewTypes.size() > 0) {
            this.viewTypes = viewTypes.clone();
        }
    }

    public TMoneyCallback getApiCallListener() {
        return null;
    }

    public PageItem getItem() {
        return item;
    }

    public void setItem(PageItemData pageItemData) {
        this.item = pageItemData;
    }

    public T2 getListData() {
        return null;
    }

    public void setListData(T2 listData) {
        this.listData = listData;
    }

    public T1 getLayoutData() {
        return (T1) mainInfo;
    }

    public abstract void setLayoutData(T1 layoutData);

    public ItemList<T2> getListDataArray() {
        return listDataArray;
    }

    /**
     * Follows the same replace-with-clone rule as setViewTypes: null or empty input leaves an
     * empty, non-null list.
     */
    public void setListDataArray(ItemList<T2> listDataArray) {
        if (this.listDataArray == null) {
            this.listDataArray = new ItemList<>();
        } else {
            this.listDataArray.clear();
        }

        if (listDataArray != null && listDataArray.size() > 0) {
            this.listDataArray = listDataArray.clone();
        }
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabID(String tabID) {
        this.tabId = tabID;
    }

    public String getRequestUrl() {
        // Returns the stored URL only when LocaleUtil accepts it as valid, otherwise null.
        return LocaleUtil.isValidUrl(requestUrl) ? requestUrl : null;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * Sends nothing for a missing or invalid URL. Otherwise it passes the URL as both of the first
     * two arguments, a false flag, and the callback from getApiCallListener, which is null unless
     * a subclass overrides it.
     */
    public void requestData() {
        String url = getRequestUrl();
        if (LocaleUtil.isValidUrl(url)) {
            RequestManager.getInstance().request(url, url, false, getApiCallListener());
        }
    }

    public GALogInfo getGAInfo() {
        return null;

    }

    /**
     * The detail and selection screen names differ only in the fixed suffix passed to
     * buildScreenName.
     */
    public String getDetailScreenName() {
        return buildScreenName("상세");
    }

    public String getSelectedItemScreenName() {
        return buildScreenName("선택");
    }

    /**
     * Yields null unless the layout data is an AVMainInfo with content, so a subclass whose T1 is
     * another type always gets null.
     */
    public String getContentType() {
        T1 layoutData = getLayoutData();
        if (!(layoutData instanceof AVMainInfo)) {
            return null;
        }
        MainContentInfo contentInfo = ((AVMainInfo) layoutData).content;
        return contentInfo != null ? contentInfo.type : null;
    }

    public final void sendDetailAnalytics() {
        sendScreenAnalytics(getDetailScreenName());
    }

    public final void sendSelectedAnalytics() {
        sendScreenAnalytics(getSelectedItemScreenName());
    }

    /**
     * Cancels any pending run of the shared runnable before updating its flag and reposting. When
     * several calls arrive before the runnable executes, only the last value applies, e.g. true
     * then false leaves the center view GONE.
     */
    public void setViewVisibilityDelayed(boolean visible) {
        VisibilityRunnable runnable = this.visibilityRunnable;

        removeCallbacks(runnable);

        runnable.visible = visible;

        post(runnable);
    }

    public final class VisibilityRunnable implements Runnable {
        public boolean visible;

        @Override
        public final void run() {
            boolean visible = this.visible;
            View view = centerView;

            if (view != null) {
                int visibility = view.getVisibility();

                int newVisibility = visible ? View.VISIBLE : View.GONE;

                if (newVisibility != visibility) {
                    view.setVisibility(newVisibility);
                }
            }
        }
    }

    @Deprecated
    public void setMoreShown(boolean shown) {
    }

    @Deprecated
    public void setFooterClickListener(View.OnClickListener listener) {
        footerClickListener = listener;
    }

    @Deprecated
    public View.OnClickListener footerClickListener;

    /**
     * Shows and fills the view only when shouldShow is true and the content is non-empty and not
     * the text "null" in any letter case. Otherwise a visible view is hidden with GONE and keeps
     * its old text.
     */
    public static void setTextIfPresent(TextView targetView, boolean shouldShow, String content, String colorCode, boolean isBold) {
        if (targetView == null) {
            return;
        }

        if (shouldShow && !TextUtils.isEmpty(content) && !"null".equalsIgnoreCase(content)) {
            if (targetView.getVisibility() != View.VISIBLE) {
                targetView.setVisibility(View.VISIBLE);
            }

            targetView.setText(content);
            // shouldShow is true on this path, so colour and bold styling are applied every time.
            applyTextStyle(targetView, shouldShow, colorCode, isBold);
        } else {
            if (targetView.getVisibility() == View.VISIBLE) {
                targetView.setVisibility(View.GONE);
            }
        }
    }




    
    /**
     * Walks mainlist_layout, item_style and programname. If any step is null or link_type is empty
     * the result is 1; otherwise LocaleUtil parses the link_type string.
     */
    public static int getLinkTypeValue(AVMainInfo useCaseSelector) {
        boolean hasValidPath =
                null != useCaseSelector &&
                        null != useCaseSelector.mainlist_layout &&
                        null != useCaseSelector.mainlist_layout.item_style &&
                        null != useCaseSelector.mainlist_layout.item_style.programname &&
                        !TextUtils.isEmpty(useCaseSelector.mainlist_layout.item_style.programname.link_type);

        if (!hasValidPath) {

            return 1;
        } else {

            return LocaleUtil.parseLinkType(useCaseSelector.mainlist_layout.item_style.programname.link_type);
        }
    }

    
    /**
     * Does the same null-safe walk as getLinkTypeValue, defaulting to 1 and otherwise parsing
     * replace_tag.
     */
    public static int getReplaceTagValue(AVMainInfo useCaseSelector) {
        boolean hasValidPath =
                null != useCaseSelector &&
                        null != useCaseSelector.mainlist_layout &&
                        null != useCaseSelector.mainlist_layout.item_style &&
                        null != useCaseSelector.mainlist_layout.item_style.programname &&
                        !TextUtils.isEmpty(useCaseSelector.mainlist_layout.item_style.programname.replace_tag);

        if (!hasValidPath) {

            return 1;
        } else {

            return LocaleUtil.parseReplaceTag(useCaseSelector.mainlist_layout.item_style.programname.replace_tag);
        }
    }

    
    public static void setDateText(TextView useCaseSelector, boolean shouldShow, String dateText, String initialState, boolean display) {
        if (useCaseSelector == null) {
            return;
        }

        if (shouldShow) {
            if (useCaseSelector.getVisibility() != View.VISIBLE) {
                useCaseSelector.setVisibility(View.VISIBLE);
            }

            // Three input shapes are reformatted: ISO with a numeric offset, ISO ending in a
            // literal Z, and a 14-character all-digit string read as yyyyMMddHHmmss. Text matching
            // none of them is set as it is.
            if (LocaleUtil.isIsoWithOffset(dateText)) {
                dateText = LocaleUtil.reformatDate(dateText, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            } else if (LocaleUtil.isIsoZulu(dateText)) {
                dateText = LocaleUtil.reformatDate(dateText, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            } else if (dateText != null && LocaleUtil.isNumber(dateText) && dateText.length() == 14) {
                dateText = LocaleUtil.reformatDate(dateText, "yyyyMMddHHmmss");
            }

            useCaseSelector.setText(dateText);
            // initialState is passed as the colour code and display as the bold flag.
            applyTextStyle(useCaseSelector, shouldShow, initialState, display);
        } else {
            if (useCaseSelector.getVisibility() == View.VISIBLE) {
                useCaseSelector.setVisibility(View.GONE);
            }
        }
    }

    
    /**
     * Shows a one-based number: negative input is clamped to 0 before 1 is added, so -3 shows "1"
     * and 4 shows "5".
     */
    public static void setCountText(TextView useCaseSelector, boolean shouldShow, int inputValue) {
        if (useCaseSelector == null) {
            return;
        }

        if (!shouldShow) {
            if (useCaseSelector.getVisibility() == View.VISIBLE) {
                useCaseSelector.setVisibility(View.GONE);
            }
        } else {
            if (useCaseSelector.getVisibility() != View.VISIBLE) {
                useCaseSelector.setVisibility(View.VISIBLE);
            }

            int count = inputValue < 0 ? 0 : inputValue;
            useCaseSelector.setText(count + 1 + "");
        }
    }

    
    public static void setDurationText(TextView targetView, BaseMainActivity useCaseSelector, boolean useCaseFactory, long inputUseCaseFactory, String backgroundColor, boolean shouldShow) {
        if (targetView == null) {
            return;
        }

        // Visibility is applied to the TextView's parent, so the target must already have a View
        // parent.
        View parentView = (View) targetView.getParent();
        long duration = inputUseCaseFactory;


        // A negative duration hides the parent whatever the flags are.
        if (duration < 0) {
            if (parentView.getVisibility() == View.VISIBLE) {
                parentView.setVisibility(View.GONE);
            }
            return;
        }


        // For a non-negative duration, useCaseFactory decides between showing the formatted
        // duration and hiding the parent.
        if (useCaseFactory && inputUseCaseFactory >= 0) {
            if (parentView.getVisibility() != View.VISIBLE) {
                parentView.setVisibility(View.VISIBLE);
            }

            CharSequence formattedText = duration < 0 ? "0" : LocaleUtil.formatDuration(useCaseSelector, inputUseCaseFactory);
            targetView.setText(formattedText);
            // backgroundColor is passed as the text colour code and shouldShow as the bold flag.
            applyTextStyle(targetView, useCaseFactory, backgroundColor, shouldShow);
        } else {
            if (parentView.getVisibility() == View.VISIBLE) {
                parentView.setVisibility(View.GONE);
            }
        }
    }

    
    /**
     * The container is shown when either flag is true and hidden otherwise. setVisibility is
     * called only on a real change, and an INVISIBLE container stays INVISIBLE when hiding.
     */
    public static void setGroupVisibility(ViewGroup container, boolean shouldShow, boolean alwaysShow) {
        if (container == null) return;

        int visibility = (shouldShow || alwaysShow) ? View.VISIBLE : View.GONE;

        if (visibility == View.VISIBLE && container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        } else if (visibility == View.GONE && container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
        }
    }

    
    /**
     * Does nothing when display is false. An invalid colour code falls back to black; otherwise
     * LocaleUtil normalises the code before Color.parseColor reads it.
     */
    public static void applyTextStyle(TextView targetView, boolean display, String colorCode, boolean isBold) {
        if (targetView == null) {
            return;
        }

        if (!display) {
            return;
        }

        targetView.setTextColor(LocaleUtil.isValidColor(colorCode)
                ? Color.parseColor(LocaleUtil.toColorString(colorCode))
                : Color.BLACK);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // Older platforms fall back to the fake-bold paint flag.
            int paintFlags = targetView.getPaintFlags();
            if (isBold) {
                paintFlags |= Paint.FAKE_BOLD_TEXT_FLAG;
            } else {
                paintFlags &= ~Paint.FAKE_BOLD_TEXT_FLAG;
            }
            targetView.setPaintFlags(paintFlags);
        } else {
            // Returns early when the current style already matches, so setTypeface(null, style)
            // does not swap an unchanged typeface for the default family. A BOLD_ITALIC style
            // counts as not bold.
            Typeface typeface = targetView.getTypeface();
            int style = (typeface != null) ? typeface.getStyle() : Typeface.NORMAL;

            if ((isBold && style == Typeface.BOLD) || (!isBold && style != Typeface.BOLD)) {
                return;
            }

            targetView.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    
    /**
     * Shows targetView only when both flags are true and both text views are currently VISIBLE, so
     * call it after those text views have been updated; any null view makes it a no-op.
     */
    public static void updateVisibility(View targetView, TextView useCaseSelector, TextView textView, boolean display, boolean useCaseFactory) {
        if (targetView == null || useCaseSelector == null || textView == null) {
            return;
        }

        int visibility = (display && useCaseFactory && useCaseSelector.getVisibility() == View.VISIBLE && textView.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE;

        if (visibility == View.VISIBLE && targetView.getVisibility() != View.VISIBLE) {
            targetView.setVisibility(View.VISIBLE);
        } else if (visibility == View.GONE && targetView.getVisibility() == View.VISIBLE) {
            targetView.setVisibility(View.GONE);
        }
    }




    /**
     * An inner class so it can take the outer view's context; it reports no scrolling on either
     * axis, so the RecyclerView never scrolls on its own.
     */
    public class CanNotScrollLinearLayoutManager extends LinearLayoutManager {
        public CanNotScrollLinearLayoutManager() {
            super(AVAbsLinearContentView.this.getContext(), VERTICAL, false);
        }

        @Override
        public final boolean canScrollVertically() {
            return false;
        }

        @Override
        public final boolean canScrollHorizontally() {
            return false;
        }


    }

    /**
     * Grid with spanCount columns that likewise reports no scrolling on either axis.
     */
    public static class CanNotScrollGridLayoutManager extends GridLayoutManager {

        public CanNotScrollGridLayoutManager(int spanCount) {
            super(null, spanCount);
        }

        @Override
        public final boolean canScrollVertically() {
            return false;
        }

        @Override
        public final boolean canScrollHorizontally() {
            return false;
        }
    }

    /**
     * These two setters do nothing in this class; subclasses that need the flags override them.
     */
    public void setIsSMR(boolean isSMR) {
    }

    public void setTop(boolean isTop) {
    }

    public void setLayoutType(String type) {
        this.layoutType = type;
    }

    public void setLayoutID(int id) {
        this.layoutId = id;
    }

    /**
     * Switches the divider between VISIBLE and GONE, calling setVisibility only on change; it does
     * nothing when there is no divider.
     */
    public void setDividerVisibility(boolean visible) {
        if (dividerView != null) {
            int visibility = dividerView.getVisibility();
            int newVisibility = visible ? View.VISIBLE : View.GONE;
            if (newVisibility != visibility) {
                dividerView.setVisibility(newVisibility);
            }
        }
    }
}
