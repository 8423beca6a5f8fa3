/*
 * Runs the search screen: a query box, a result list with a sort bar, a recommendation pager and
 * an ad banner. onCreate wires the views and listeners and starts the ad load. search() validates
 * the query and sets a SearchResultListener on the shared SearchModel, then starts a fetch. The
 * model's callbacks post UpdateTask runnables to the main-thread handler, and those runnables
 * toggle visibility and fill the list. The scroll listener pins the sort bar and the scroll-to-top
 * button, and it calls search() again without reset to load further pages, using the shared
 * pageNumber and isLoadingMore fields.
 */
package kr.co.raltalin.videoplayer.search;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import parsing.AdResponseParser;

import bf.AuthEvent;
import bf.AuthEventListener;
import router.AuthResultRouter;
import bf.JsonStringAppender;
import support.PlaybackLauncher;

import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;

import logging.Logger;

import searchkit.ItemClickTask;
import searchkit.RecommendationTab;
import searchkit.ResultsTask;
import searchkit.SearchModel;
import searchkit.SearchResultListener;
import searchkit.SectionTitleTask;
import searchkit.SortChangeListener;
import searchkit.UpdateTask;

import base.BaseActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ad.data.AdResource;
import kr.co.raltalin.videoplayer.ad.data.IntroAdInfo;
import kr.co.raltalin.videoplayer.ad.data.IntroAds;
import kr.co.raltalin.videoplayer.ad.data.IntroAdsParcel;
import kr.co.raltalin.videoplayer.network.datatype.CommonIntroType;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;
import kr.co.raltalin.videoplayer.network.datatype.main.ProgramOrActorInfo;
import kr.co.raltalin.videoplayer.player.data.PlayerListItem;
import kr.co.raltalin.videoplayer.view.CustomListView;
import kr.co.raltalin.videoplayer.view.SortLayout;

import request.RequestManager;
import request.RequestTags;

import androidx.collection.SparseArrayCompat;

import image.ImageLoader;
import util.LocaleUtil;
import util.PreferenceUtil;
import util.StringUtils;
import util.TabLayoutBinder;
import util.TabSizeConfig;
import util.ViewHelper;
import util.ViewUtils;

/**
 * Activity that keeps direct references to its views so the callbacks and posted tasks can reach
 * them. Each reusable UpdateTask field has a visible flag that the caller sets just before posting
 * it.
 */
public class SearchPage1_5 extends BaseActivity {

    public SearchHeaderView headerView;
    public CustomListView contentList;
    public SearchListAdapter listAdapter;
    public ImageView adImageView;
    public ProgressBar adProgressBar;
    public RelativeLayout adBannerLayout;

    public SortLayout sortLayout;
    public AutoCompleteTextView searchText;
    public ImageView clearButton;
    public TextView cancelButton;
    public LinearLayout titleLayout;
    public TextView titleView;
    public View actionTopView;
    public View loadingView;
    public InputMethodManager inputMethodManager;
    public RelativeLayout sortContainer;
    public RelativeLayout recommendationLayout;
    public ViewPager recommendationPager;

    /**
     * Holds the current query, the per-section limits and page numbers, and the active result
     * listener. onCreate gives it a WeakReference to this activity, so the model does not keep a
     * destroyed screen from being collected.
     */
    public SearchModel searchModel;

    /**
     * -1 means "not measured". The scroll listener sets it to the header height minus
     * sortLayoutHeight, and a reset search sets it back to -1.
     */
    public int headerOffset = -1;
    /**
     * Stays -1 until the first setupSortLayout call reads it from a dimension resource, and it is
     * read only once.
     */
    public int sortLayoutHeight = -1;

    /**
     * Stops the scroll listener from asking for another page while one is pending. Within this
     * class it is set back to false only when the computed page passes the section's limit.
     */
    public boolean isLoadingMore;
    /**
     * A single counter shared by all three sort sections. The scroll listener increments it before
     * each page request, and a reset search puts it back to 1.
     */
    public int pageNumber = 1;
    /**
     * Attached to the pinned sort container so the container consumes taps instead of letting them
     * reach the list rows drawn beneath it.
     */
    public final EmptyClickListener emptyClickListener = new EmptyClickListener();
    public static final int NONE = 0;
    /**
     * These tasks are shared instances. postTask removes a pending run of the same instance before
     * reposting it, so quick repeated posts collapse into one run that reads the latest visible
     * flag.
     */
    public final LoadingTask loadingTask = new LoadingTask();
    public final ListVisibilityTask listTask = new ListVisibilityTask();
    public final ProgressBarTask progressTask = new ProgressBarTask();
    public final AdBannerTask adBannerTask = new AdBannerTask();
    public final TitleUpdateTask titleTask = new TitleUpdateTask();
    public final SortVisibilityTask sortTask = new SortVisibilityTask();

    /**
     * Looks up the views and sets up two sort bars, the pinned one and a copy inside the list
     * header. Creates the model, the header and the adapter, then builds the recommendation tabs
     * and starts the ad load. The recommendation step and the ad step each sit in their own try
     * block, so a failure in one leaves the rest of the screen working.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_search_rev_1_5);

        sortContainer = findViewById(R.id.SEARCH_RL_SORT);
        sortLayout = findViewById(R.id.SEARCH_SORT);
        contentList = findViewById(R.id.LV_CONTENT);
        adBannerLayout = findViewById(R.id.RL_AD_BANNER);
        adImageView = findViewById(R.id.IV_AD_BANNER);
        adProgressBar = findViewById(R.id.PB_AD_LOADING);
        searchText = findViewById(R.id.SEARCH_TEXT);
        clearButton = findViewById(R.id.SEARCH_TEXT_CLEAR);
        cancelButton = findViewById(R.id.SEARCH_TEXT_CANCEL);
        titleLayout = findViewById(R.id.SEARCH_LL_TITLE);
        titleView = findViewById(R.id.SEARCH_TV_TITLE);
        actionTopView = findViewById(R.id.ITEM_MAIN_IV_ACTION_TOP);
        loadingView = findViewById(R.id.SEARCH_RL_LOADING);
        recommendationLayout = findViewById(R.id.RL_RECOMMENDATION);
        recommendationPager = findViewById(R.id.VP_RECOMMENDATION_PAGE);

        // The pinned bar is tagged "normal" here, and the header's copy is tagged "header" below.
        // Both get the same three items in the same order, so their positions match.
        setupSortLayout(sortLayout, false);
        sortContainer.setOnClickListener(emptyClickListener);

        if (searchText != null) {
            searchText.addTextChangedListener(textWatcher);
            searchText.setOnEditorActionListener(editorActionListener);
            if (clearButton != null) {
                clearButton.setOnClickListener(clickListener);
            }
            if (cancelButton != null) {
                cancelButton.setOnClickListener(clickListener);
            }
            // The manager is fetched only when the text field exists. Every later use of it is
            // guarded by a non-null check on searchText.
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        searchModel = new SearchModel();
        searchModel.activityRef = new WeakReference<>(this);

        if (contentList != null) {
            // The header is added before setAdapter, which older ListView versions require. The
            // header becomes list row 0, and the scroll listener relies on that when it reads
            // getChildAt(0).
            if (headerView == null) {
                SearchHeaderView view = new SearchHeaderView(this);

                // This sort layout scrolls with the header. The pinned sortContainer takes its
                // place once the header scrolls away.
                SortLayout sortLayout = view.findViewById(R.id.SEARCH_SORT);
                if (sortLayout != null) {
                    setupSortLayout(sortLayout, true);
                }

                contentList.addHeaderView(view);

                if (searchModel != null) {
                    searchModel.headerRef = new WeakReference<>(view);
                }

                headerView = view;
            }

            if (listAdapter == null) {
                // The adapter starts with the model's section 0 items. The list stays hidden until
                // a ListVisibilityTask shows it.
                ArrayList<PlayerListItem> items = searchModel.getItems(0);
                SearchListAdapter listAdapter = new SearchListAdapter(items);
                contentList.setAdapter(listAdapter);
                contentList.setOnScrollListener(scrollListener);
                listAdapter.itemListener = adapterListener;
                this.listAdapter = listAdapter;
            }

            setViewVisible(contentList, false);
        }

        if (actionTopView != null) {
            actionTopView.setOnClickListener(clickListener);
            {
                // The scroll-to-top button starts hidden, and only the scroll listener makes it
                // visible again.
                int visibility = actionTopView.getVisibility();
                if (visibility == View.VISIBLE) {
                    actionTopView.setVisibility(View.GONE);
                }
            }
        }

        // Builds two tabs from the cached intro response. If nothing is cached, the field access
        // on common throws, the empty catch swallows it, and the pager is left without an adapter.
        try {
            CommonIntroType common = (CommonIntroType) RequestManager.getInstance().getCached(RequestTags.INTRO);
            SparseArrayCompat<RecommendationTab> tabs = new SparseArrayCompat<>();
            tabs.put(0, RecommendationTab.create("sbs-program",
                    getString(R.string.title_program), common.search.recommendation.program_url));
            tabs.put(1, RecommendationTab.create("sbs-actor",
                    getString(R.string.title_actor), common.search.recommendation.actor_url));

            FragmentManager fm = getSupportFragmentManager();
            RecommendationPagerAdapter adapter = new RecommendationPagerAdapter(fm);
            {
                // The adapter receives a clone of the map, so later changes to the local tabs map
                // do not reach it. The clone is shallow, so the tab objects are shared.
                if (adapter.tabs == null) {
                    adapter.tabs = new SparseArrayCompat<>();
                } else {
                    adapter.tabs.clear();
                }
                if (tabs.size() > 0) {
                    adapter.tabs = tabs.clone();
                }
            }
            recommendationPager.setAdapter(adapter);

            TabLayout tabLayout = findViewById(R.id.TL_RECOMMENDATION_TAB);
            // Tab sizing is based on the screen width in pixels plus three dimension resources.
            // The binder then links the TabLayout to the pager so that selecting a tab and swiping
            // stay in step.
            TabSizeConfig sizeConfig = new TabSizeConfig();
            Resources resources = tabLayout.getResources();
            sizeConfig.screenWidth = resources.getDisplayMetrics().widthPixels;
            sizeConfig.enabled = true;
            sizeConfig.leadingSpace = resources.getDimensionPixelSize(R.dimen.dimen_38);
            sizeConfig.trailingSpace = resources.getDimensionPixelSize(R.dimen.dimen_40);
            sizeConfig.tabPadding = resources.getDimensionPixelSize(R.dimen.dimen_50);
            TabLayoutBinder binder = new TabLayoutBinder();
            binder.alignment = 1;
            binder.sizeConfig = sizeConfig;
            binder.bind(tabLayout, recommendationPager);

            recommendationPager.setCurrentItem(0);
        } catch (Exception e) {
        }

        // Chooses how the ad is shown. If the search ad action_url parses to a Uri, its amcode and
        // size query parameters go to loadAdBanner. If it does not parse, loadIntroAd requests
        // that same URL as an ad resource. Any exception here is logged, and the ad area is left
        // as the layout defined it.
        try {
            CommonIntroType common = (CommonIntroType) RequestManager.getInstance().getCached(RequestTags.INTRO);
            Uri uri = LocaleUtil.parseUri(common.ads_info.android.search.action_url);
            if (uri != null) {
                String amcode = Uri.decode(uri.getQueryParameter("amcode"));
                String size = uri.getQueryParameter("size");

                loadAdBanner(amcode, size);
            } else {
                loadIntroAd();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Clears every pending handler message first, so no queued task runs after the views are
     * released. It then drops the view references and detaches the model by removing its listener,
     * cancelling it and clearing its weak reference. Any task that still ran would hit the null
     * checks in setViewVisible and do nothing.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        handler.removeCallbacksAndMessages(null);

        if (sortContainer != null) {
            sortContainer = null;
        }
        if (sortLayout != null) {
            sortLayout = null;
        }
        if (headerView != null) {
            headerView = null;
        }
        if (contentList != null) {
            contentList = null;
        }
        if (adBannerLayout != null) {
            adBannerLayout = null;
        }
        if (adImageView != null) {
            adImageView = null;
        }
        if (adProgressBar != null) {
            adProgressBar = null;
        }
        if (searchText != null) {
            searchText = null;
        }
        if (clearButton != null) {
            clearButton = null;
        }
        if (cancelButton != null) {
            cancelButton = null;
        }
        if (titleView != null) {
            titleView = null;
        }
        if (titleLayout != null) {
            titleLayout = null;
        }
        if (actionTopView != null) {
            actionTopView = null;
        }
        if (loadingView != null) {
            loadingView = null;
        }
        if (recommendationLayout != null) {
            recommendationLayout = null;
        }
        if (recommendationPager != null) {
            recommendationPager = null;
        }
        ViewUtils.release(getWindow().getDecorView());
        Runtime.getRuntime().gc();

        if (searchModel != null) {
            searchModel.listener = null;
            searchModel.cancel();
            Reference reference = searchModel.activityRef;
            if (reference != null) {
                reference.clear();
                searchModel.activityRef = null;
            }
            searchModel = null;
        }
    }

    /**
     * Hands each new intent to AuthResultRouter with intentReceiver as the callback. The callback
     * may then start the activity the intent resolves to.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AuthResultRouter.route(this, intent, null, intentReceiver);
    }

    /**
     * Returns early when there is no text field, because the input method manager is only fetched
     * when the field exists.
     */
    public final void hideKeyboard() {
        if (searchText == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
    }

    /**
     * Estimates how far the list has scrolled as minus the list's top plus the first visible
     * position times the first child's measured height. Example: with top 0, position 10 and a
     * 200px row, the estimate is 2000. On a 1920px-tall screen, 2000 is not below 1920, so the
     * list jumps with setSelection. Smaller distances get a smooth scroll.
     */
    public final void scrollToTop() {
        if (contentList == null) {
            return;
        }
        int scroll = 0;

        int count = contentList.getChildCount();
        if (count >= 1) {
            View child = contentList.getChildAt(0);
            if (child != null) {
                int top = contentList.getTop();
                int position = contentList.getFirstVisiblePosition();
                int height = child.getMeasuredHeight();

                scroll = (0 - top) + (position * height);
            }
        }

        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (scroll < metrics.heightPixels) {
            contentList.smoothScrollToPosition(0);
        } else {
            contentList.setSelection(0);
        }
    }

    /**
     * Rejects the query with a toast when there is no text field, when it is empty or only
     * whitespace, or when the trimmed text is shorter than 2 characters. Example: " a " trims to
     * "a", length 1, and is rejected, while "ab" passes. modelReset true starts a new query, and
     * false fetches the next page of the current one.
     */
    public final void search(CharSequence query, boolean modelReset) {
        if (isFinishing()) {
            return;
        }

        boolean shouldSearch = true;

        if (searchText == null || TextUtils.isEmpty(query)) {
            shouldSearch = false;
            Toast.makeText(this, getString(R.string.enter_keword), Toast.LENGTH_SHORT).show();
        } else {
            String queryText = query.toString().trim();
            if (TextUtils.isEmpty(queryText)) {
                shouldSearch = false;
                Toast.makeText(this, getString(R.string.enter_keword), Toast.LENGTH_SHORT).show();
            } else if (queryText.length() < 2) {
                shouldSearch = false;
                Toast.makeText(this, getString(R.string.enter_more_keword), Toast.LENGTH_SHORT).show();
            }
        }

        if (!shouldSearch) {
            return;
        }

        // A new listener is created for every call and replaces the model's previous one. Each
        // callback returns at once if the activity is finishing, and all view changes go through
        // postTask onto the main-thread handler.
        SearchResultListener listener = new SearchResultListener() {
            @Override
            public final void onSectionTitle(int section, String title) {
                if (isFinishing()) {
                    return;
                }
                postSectionTitle(title, section, modelReset);
            }

            @Override
            public final void onFailed(int section) {
                if (isFinishing()) {
                    return;
                }

                // On failure the banner, the recommendations and the loading view are hidden, and
                // the list keeps whatever it showed before.
                adBannerTask.visible = false;
                postTask(0, adBannerTask);
                loadingTask.visible = false;
                postTask(0, loadingTask);
            }

            @Override
            public final void onItems(int section, ArrayList<PlayerListItem> items) {
                if (isFinishing()) {
                    return;
                }

                final int sec = section;
                final ArrayList<PlayerListItem> list = items;
                final boolean reset = modelReset;
                adBannerTask.visible = false;
                postTask(0, adBannerTask);
                // A new ResultsTask is created for each batch, so postTask's removeCallbacks never
                // drops an earlier batch that is still pending.
                synchronized (lock) {
                    postTask(0, new ResultsTask(SearchPage1_5.this, sec, list, reset));
                }
            }

            @Override
            public final void onProgramOrActorItems(int section, ArrayList<ProgramOrActorInfo> list) {
            }

            // Called directly by search() before each fetch, not by the model in this class. It
            // puts the trimmed query into the field and hides the banner. On a reset it also
            // clears the paging state and the list, posts empty section titles, hides the sort bar
            // and list, and shows the title. It always shows the loading view last.
            public final void onQuery(String query) {
                if (isFinishing()) {
                    return;
                }

                hideKeyboard();
                if (!TextUtils.isEmpty(query) && searchText != null) {
                    String queryText = query.toString().trim();
                    searchText.setText(queryText);
                    searchText.setSelection(queryText.length());
                }

                adBannerTask.visible = false;
                postTask(0, adBannerTask);

                if (modelReset) {
                    if (headerOffset >= 0) {
                        headerOffset = -1;
                    }

                    if (pageNumber > 1) {
                        pageNumber = 1;
                    }

                    // Clearing the items in place and notifying the adapter empties the visible
                    // list at once, before the new results arrive.
                    ArrayList<PlayerListItem> items = listAdapter.items;
                    if (items != null && !items.isEmpty()) {
                        listAdapter.items.clear();
                    }
                    listAdapter.notifyDataSetChanged();

                    // Each section's title is taken from loadSection with "0". These go through
                    // postSectionTitle with reset true, so they are always posted.
                    postSectionTitle(searchModel.loadSection(0, "0"), 0, true);
                    postSectionTitle(searchModel.loadSection(1, "0"), 1, true);
                    postSectionTitle(searchModel.loadSection(2, "0"), 2, true);

                    sortTask.visible = false;
                    postTask(0, sortTask);
                    listTask.visible = false;
                    postTask(0, listTask);

                    titleTask.visible = true;
                    titleTask.query = query;
                    postTask(0, titleTask);
                }

                loadingTask.visible = true;
                postTask(0, loadingTask);
            }
        };

        // The listener is set before onQuery and before cancel, so any callback from the new fetch
        // reaches it. The trimmed text is stored as model.query, which later page requests reuse,
        // while the untrimmed text is passed to fetch.
        if (modelReset) {
            String queryText = query.toString();
            SearchModel model = searchModel;
            if (queryText != null) {
                String trimmed = queryText.trim();
                if (!TextUtils.isEmpty(trimmed)) {
                    model.listener = listener;
                    listener.onQuery(queryText);
                    model.cancel();
                    model.query = trimmed;
                    model.fetch(queryText, -2, true);
                }
            }
        } else {
            // Page request: the current sort position, or -1 when there is none, is stored in the
            // model before fetchPage. onQuery gets the stored query with reset off, so the list is
            // not cleared.
            SortLayout.SortItem item = sortLayout == null ? null : sortLayout.getCurrentSort();
            int position = item == null ? -1 : item.position;
            SearchModel model = searchModel;
            model.sortPosition = position;
            model.listener = listener;
            listener.onQuery(model.query);
            model.fetchPage(position, false);
        }
    }

    /**
     * Sets the banner container's width to WRAP_CONTENT and shows the banner area. It then passes
     * the container and the ids of the image and progress views to PreferenceUtil.showBanner.
     * adBannerLayout and its child views must exist, or the call throws into onCreate's catch
     * block.
     */
    public final void loadAdBanner(String amcode, String size) {
        ViewGroup layout = adBannerLayout.findViewById(R.id.FL_AD_BANNER);
        View image = adBannerLayout.findViewById(R.id.IV_AD_BANNER);
        ProgressBar progressBar = adBannerLayout.findViewById(R.id.PB_AD_LOADING);

        {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layout.setLayoutParams(params);
        }

        setViewVisible(adBannerLayout, true);

        PreferenceUtil.showBanner(this, amcode, size, layout, image.getId(), progressBar.getId(), null);
        ViewHelper.initAccessibility(layout);
    }

    /**
     * Walks the cached intro response step by step and hides the banner and progress views when
     * any level is missing. Otherwise it shows both and cancels any earlier request with the same
     * tag, so only one ad request is in flight. It then requests the ad URL with caching turned
     * off.
     */
    public final void loadIntroAd() {
        CommonIntroType common = (CommonIntroType) RequestManager.getInstance().getCached(RequestTags.INTRO);
        IntroAdsParcel adsParcel = common == null ? null : common.ads_info;
        IntroAds ads = adsParcel == null ? null : adsParcel.android;
        IntroAdInfo info = ads == null ? null : ads.search;
        if (info == null) {
            setViewVisible(adProgressBar, false);
            setViewVisible(adBannerLayout, false);
        } else {
            final IntroAdInfo adInfo = info;

            setViewVisible(adBannerLayout, true);
            setViewVisible(adProgressBar, true);

            String url = adInfo.action_url;
            String tag = StringUtils.concat("siapp://search/ad?url=", url);
            RequestManager.getInstance().cancel(tag);
            new RBARequest.Builder().setURL(url).setTag(tag)
                    .setShouldCache(false).setListener(new RBARequest.Listener() {

                @Override
                public final void onResponse(RBARequest request, int statusCode, byte[] buffer) {
                    AdResource adResource;
                    try {
                        // Any parse failure is logged and treated as no ad, which falls through to
                        // hideAdViews.
                        adResource = AdResponseParser.parseAdResource(RequestManager.decode(buffer));
                    } catch (Exception e) {
                        Logger.error(e);
                        adResource = null;
                    }

                    // The image is loaded only when the resource has a valid image URL and
                    // adImageView still exists. AdImageCallback receives the views, the ad info
                    // and the request to finish the display. In every other case, including an
                    // error response, the ad views are hidden.
                    if (adResource != null && LocaleUtil.isValidUrl(adResource.image_url)) {
                        ImageView imageView = adImageView;
                        if (imageView != null) {
                            String imageUrl = adResource.image_url;
                            View parentLayout = (View) imageView.getParent();
                            AdImageCallback callback = new AdImageCallback(SearchPage1_5.this,
                                    imageView, adInfo, adResource, parentLayout, request);
                            ImageLoader.load(SearchPage1_5.this, imageUrl, callback);
                            return;
                        }
                    }
                    hideAdViews();
                }

                @Override
                public final void onErrorResponse(RBARequest request, VolleyError error) {
                    hideAdViews();
                }
            }).request(this, RequestManager.getInstance());
        }
    }

    /**
     * Posts the progress bar and the banner as hidden. AdBannerTask also hides the recommendation
     * layout along with the banner.
     */
    public final void hideAdViews() {
        progressTask.visible = false;
        postTask(0, progressTask);
        adBannerTask.visible = false;
        postTask(0, adBannerTask);
    }

    /**
     * Runs through ResultsTask on the main thread. It does nothing if the adapter is gone.
     */
    public final void showResults(int section, ArrayList<PlayerListItem> items, boolean reset) {
        SearchListAdapter listAdapter = this.listAdapter;
        if (listAdapter == null) {
            return;
        }
        // Maps the sort section to the adapter's content type.
        listAdapter.contentType = section == 1 ? 8 : section == 2 ? 11 : section == 0 ? 3 : 9;
        // The adapter is updated before the loading view is hidden and the list is shown, so the
        // list never appears with stale content. The content type set here is what openItem later
        // reads.
        listAdapter.updateItems(items, reset);
        loadingTask.visible = false;
        postTask(0, loadingTask);
        listTask.visible = true;
        postTask(0, listTask);
    }

    /**
     * Adds three items in a fixed order, so positions 0, 1 and 2 match the sections that
     * showResults, the page limits and the page counters use. The tag tells the header copy apart
     * from the pinned bar. Position 0 is selected and a SortChangeListener is attached.
     */
    public final void setupSortLayout(SortLayout sortLayout, boolean isHeader) {
        if (sortLayout == null) {
            return;
        }

        String tag = isHeader ? "header" : "normal";

        SortLayout.SortItem item = sortLayout.obtainItem();
        item.title = "VOD";
        item.tag = tag;
        sortLayout.addItem(item);

        item = sortLayout.obtainItem();
        item.title = "클립";
        item.tag = tag;
        sortLayout.addItem(item);

        item = sortLayout.obtainItem();
        item.title = "팟캐스트";
        item.tag = tag;
        sortLayout.addItem(item);

        sortLayout.updateItemViews();
        sortLayout.selectPosition(0);
        sortLayout.addListener(new SortChangeListener(this));

        if (sortLayoutHeight < 0) {
            sortLayoutHeight = getResources().getDimensionPixelSize(R.dimen.dimen_143);
        }
    }

    /**
     * Section titles are posted only during a reset search, and each one uses its own
     * SectionTitleTask instance.
     */
    public final void postSectionTitle(String title, int section, boolean modelReset) {
        if (!modelReset) {
            return;
        }
        postTask(0, new SectionTitleTask(this, section, title));
    }

    /**
     * Removes a pending run of the same Runnable and posts it again with no delay. Shared task
     * instances therefore run once with their latest state, while new instances each run.
     */
    public final void postTask(int delay, Runnable run) {
        handler.removeCallbacks(run);
        handler.postDelayed(run, 0);
    }

    /**
     * Maps the adapter's content type to a launch type string: 3, 8 and 11 each get their own
     * string, and any other value or a missing adapter gives an empty string. The request carries
     * the item, the referrer and an ItemClickTask callback. Nothing is launched once the page is
     * finishing.
     */
    public static void openItem(SearchPage1_5 page, PlayerListItem item, int position) {
        PlaybackLauncher.LaunchRequest request = new PlaybackLauncher.LaunchRequest();
        SearchListAdapter adapter = page.listAdapter;
        String type;
        if (adapter != null) {
            int contentType = adapter.contentType;
            if (contentType == 3) {
                type = "sbs-vod";
            } else if (contentType == 8) {
                type = "smr-clip";
            } else if (contentType == 11) {
                type = "sbs-podcast";
            } else {
                type = "";
            }
        } else {
            type = "";
        }
        request.type = type;
        request.referrer = "SER";
        request.item = item;
        request.callback = new ItemClickTask(page, item, position);
        if (!page.isFinishing()) {
            PlaybackLauncher.launch(page, request);
        }
    }

    /**
     * Shows the clear button only while the field has text. INVISIBLE keeps the button's space in
     * the layout, and setVisibility runs only when the value actually changes.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            int targetVisibility = TextUtils.isEmpty(charSequence) ? View.INVISIBLE : View.VISIBLE;
            if (clearButton != null) {
                int visibility = clearButton.getVisibility();
                if (targetVisibility != visibility) {
                    clearButton.setVisibility(targetVisibility);
                }
            }
        }

        @Override
        public final void afterTextChanged(Editable editable) {
        }
    };
    /**
     * Only the keyboard's search action starts a new search with reset. Returning false for other
     * actions leaves them to default handling.
     */
    public final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public final boolean onEditorAction(TextView view, int action, KeyEvent keyEvent) {
            boolean result = action == EditorInfo.IME_ACTION_SEARCH;
            if (result) {
                CharSequence query = view == null ? null : view.getText();
                search(query, true);
            }
            return result;
        }
    };
    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public final void onScrollStateChanged(AbsListView absListView, int i) {}

        @Override
        public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            {
                // Pinned sort bar. It is hidden when the adapter has no items. It is shown once
                // the header row has scrolled out (firstVisibleItem > 0). While the header is
                // still row 0, it is shown once the header's y is above -headerOffset. Example: a
                // 500px header and a 120px sort height give offset 380, so the bar is shown at y =
                // -400 and hidden at y = -300.
                int targetVisibility = View.GONE;
                View sortLayoutContainer = sortContainer;
                if (sortLayoutContainer != null) {
                    int itemCount = listAdapter == null ? 0 : listAdapter.getCount();
                    if (itemCount < 1) {
                        int visibility = sortLayoutContainer.getVisibility();
                        if (visibility == View.VISIBLE) {
                            sortLayoutContainer.setVisibility(targetVisibility);
                        }
                    } else if (firstVisibleItem > 0) {
                        targetVisibility = View.VISIBLE;
                        int visibility = sortLayoutContainer.getVisibility();
                        if (targetVisibility != visibility) {
                            sortLayoutContainer.setVisibility(targetVisibility);
                            sortLayoutContainer.requestLayout();
                        }
                    } else {
                        ListView listView = (ListView) view;
                        View listChildView = listView.getChildAt(0);

                        if (listChildView == null) {
                            int visibility = sortLayoutContainer.getVisibility();
                            if (visibility == View.VISIBLE) {
                                sortLayoutContainer.setVisibility(targetVisibility);
                            }
                        } else {
                            {
                                int offset = headerView.getMeasuredHeight() - sortLayoutHeight;
                                if (headerOffset != offset) {
                                    headerOffset = offset;
                                }
                            }

                            targetVisibility = listChildView.getY() < -headerOffset ? View.VISIBLE : View.GONE;
                            int visibility = sortLayoutContainer.getVisibility();
                            if (targetVisibility != visibility) {
                                sortLayoutContainer.setVisibility(targetVisibility);
                            }
                        }
                    }
                }
            }
            {
                // Scroll-to-top button. It is visible when the header row is off screen or has
                // moved up at all (y < 0), and hidden when there are no items or no rows are laid
                // out.
                int targetVisibility = View.GONE;
                View topView = actionTopView;
                if (topView != null) {
                    int visibility = topView.getVisibility();
                    if (firstVisibleItem > 0) {
                        targetVisibility = View.VISIBLE;
                        if (targetVisibility != visibility) {
                            topView.setVisibility(targetVisibility);
                        }
                    } else {
                        int count = listAdapter == null ? 0 : listAdapter.getCount();
                        if (count < 1) {
                            if (visibility == View.VISIBLE) {
                                topView.setVisibility(targetVisibility);
                            }
                        } else {
                            ListView listView = (ListView) view;
                            View contentChildView = listView.getChildAt(0);
                            if (contentChildView == null) {
                                if (visibility == View.VISIBLE) {
                                    topView.setVisibility(targetVisibility);
                                }
                            } else {
                                int condition = View.GONE;
                                float y = contentChildView.getY();
                                if (y < 0) {
                                    condition = View.VISIBLE;
                                }
                                if (condition != visibility) {
                                    topView.setVisibility(condition);
                                }
                            }
                        }
                    }
                }
            }
            // Loads the next page once the end of the list is reached.
            {
                ListView listView = (ListView) view;
                if (listView == null || listAdapter == null) {

                } else {
                    // A page is requested only when none is pending, the list has more than one
                    // row (the header plus results) and the last row is visible.
                    if (!isLoadingMore && totalItemCount > 1 && firstVisibleItem + visibleItemCount == totalItemCount) {
                        SortLayout sortLayout = SearchPage1_5.this.sortLayout;
                        SortLayout.SortItem item = sortLayout == null ? null : sortLayout.getCurrentSort();
                        int position = item == null ? -1 : item.position;
                        // The limit comes from the string for the selected section. If the string
                        // is missing or does not parse, limit stays -1.
                        int limit = -1;
                        {
                            SearchModel model = searchModel;
                            if (model != null) {
                                String limitText = null;
                                if (position == 0) {
                                   limitText = model.limitVod;
                                } else if (position == 1) {
                                    limitText = model.limitClip;
                                } else if (position == 2) {
                                    limitText = model.limitPodcast;
                                }
                                if (!TextUtils.isEmpty(limitText)) {
                                    try {
                                        limit = Integer.parseInt(limitText);
                                    } catch (Exception e) {
                                        Logger.error(e);
                                    }
                                }
                            }
                        }
                        int page = 0;
                        {
                            SearchModel model = searchModel;
                            if (model != null) {
                                // pageNumber is incremented before the check and copied into the
                                // selected section's page field. When no section is selected, page
                                // stays 0.
                                pageNumber++;
                                if (position == 0) {
                                    model.vodPage = pageNumber;
                                    page = pageNumber;
                                } else if (position == 1) {
                                    model.clipPage = pageNumber;
                                    page = pageNumber;
                                } else if (position == 2) {
                                    model.podcastPage = pageNumber;
                                    page = pageNumber;
                                }
                            }
                        }
                        // Compares (page - 1) * 50 with the limit. Example: with limit 120, pages
                        // 2 and 3 give 50 and 100, so they load, and page 4 gives 150 and stops. A
                        // missing limit of -1 stops any page of 1 or more.
                        if (((page - 1) * 50) >= limit) {
                            if (isLoadingMore) {
                                isLoadingMore = false;
                            }
                        } else {
                            if (!isLoadingMore) {
                                isLoadingMore = true;
                                // Passes the stored query with reset false, so search() takes the
                                // fetchPage branch.
                                search(searchModel == null ? null : searchModel.query, false);
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Ignores null intents and the router's empty event. It starts an intent only while the
     * activity is alive and some activity resolves it, and any failure to start is logged.
     */
    public final AuthEventListener intentReceiver = new AuthEventListener() {
        @Override
        public final void onAuthEvent(AuthEvent action, Intent intent) {
            if (intent == null || action.equals(AuthResultRouter.EMPTY_EVENT)) {
                return;
            }

            if (!isFinishing()) {
                try {
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }
    };
    /**
     * Row clicks open playback through openItem. The 21+ button callback does nothing here.
     */
    public final SearchListAdapter.ItemListener adapterListener = new SearchListAdapter.ItemListener() {

        @Override
        public void onItemClick(PlayerListItem playerListItem, int i) {
            openItem(SearchPage1_5.this, playerListItem, i);
        }

        @Override
        public void onClick21PlusButton() {

        }
    };
    /**
     * Clear shows the keyboard and empties the field, and emptying the field lets textWatcher hide
     * the clear button. Top runs scrollToTop. Cancel hides the keyboard before finishing, so the
     * keyboard does not stay up over the previous screen.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            switch (viewId) {
                case R.id.SEARCH_TEXT_CLEAR: {
                    if (SearchPage1_5.this.searchText != null) {
                        SearchPage1_5.this.inputMethodManager.showSoftInput(SearchPage1_5.this.searchText, 0);
                    }
                    if (SearchPage1_5.this.searchText != null) {
                        TextView textView = SearchPage1_5.this.searchText;
                        if (!TextUtils.isEmpty(textView.getText())) {
                            textView.setText(null);
                        }
                    }
                    break;
                }
                case R.id.ITEM_MAIN_IV_ACTION_TOP: {
                    SearchPage1_5.this.scrollToTop();
                    break;
                }
                case R.id.SEARCH_TEXT_CANCEL: {
                    SearchPage1_5.this.hideKeyboard();
                    SearchPage1_5.this.finish();
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Every UpdateTask and ResultsTask runs on this main-thread handler. onDestroy removes
     * everything still queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held while posting each ResultsTask.
     */
    public final Object lock = new Object();

    /**
     * Shows or hides the full-screen loading view.
     */
    public final class LoadingTask extends UpdateTask {
        @Override
        public final void run() {
            boolean isVisible = visible;
            setViewVisible(loadingView, isVisible);
        }
    }

    /**
     * Sets the title to the trimmed query in single quotes followed by a space, and makes the
     * title layout important for accessibility. query must be set before the task is posted, which
     * onQuery does.
     */
    public final class TitleUpdateTask extends UpdateTask {
        public CharSequence query;

        @Override
        public final void run() {
            CharSequence q = query;
            if (titleView != null) {
                StringBuilder sb = new StringBuilder();
                String query = q.toString().trim();
                sb.append("'");
                sb.append(query);
                sb.append("'");
                sb.append(" ");
                titleView.setText(sb.toString());
                ViewHelper.initAccessibility(titleLayout);
                int importance = 1;
                ViewHelper.setImportantForAccessibility(titleLayout, importance);
                TextView view = findViewById(R.id.SEARCH_TV_TITLE_POSTFIX);
                // The content description is built by appending the postfix label's text to a
                // builder created from the trimmed query, so screen readers read the query and the
                // suffix together.
                StringBuilder append = JsonStringAppender.newBuilder(query).append((Object) view.getText());
                ViewHelper.setContentDescription(titleLayout, append.toString());
            }

            boolean visible = this.visible;
            setViewVisible(titleLayout, visible);
        }
    }

    public final class ListVisibilityTask extends UpdateTask {
        @Override
        public final void run() {
            boolean isVisible = visible;
            setViewVisible(contentList, isVisible);
        }
    }

    public final class SortVisibilityTask extends UpdateTask {
        @Override
        public final void run() {
            boolean isVisible = visible;
            setViewVisible(sortContainer, isVisible);
        }
    }

    public final class ProgressBarTask extends UpdateTask {
        @Override
        public final void run() {
            boolean isVisible = visible;
            setViewVisible(adProgressBar, isVisible);
        }
    }

    /**
     * The banner and the recommendation layout are shown or hidden together, so they share a
     * single visible flag.
     */
    public final class AdBannerTask extends UpdateTask {
        @Override
        public final void run() {
            boolean isVisible = visible;
            setViewVisible(adBannerLayout, isVisible);
            isVisible = visible;
            setViewVisible(recommendationLayout, isVisible);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden views take no space. It calls setVisibility only
     * when the value changes, and it does nothing for a null view, such as one released in
     * onDestroy.
     */
    public final void setViewVisible(View view, boolean isVisible) {
        if (view == null) {
            return;
        }
        int visible = isVisible ? View.VISIBLE : View.GONE;
        int oldVisibility = view.getVisibility();
        if (visible != oldVisibility) {
            view.setVisibility(visible);
        }
    }

    public static final class EmptyClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
        }
    }

    /**
     * Serves the RecommendationTab objects from tabs as pages. getItem casts them to Fragment, and
     * position 0 is the program tab and position 1 the actor tab. The 0 passed to super selects
     * the older user-visible-hint behavior.
     */
    public final class RecommendationPagerAdapter extends FragmentStatePagerAdapter {

        public SparseArrayCompat<RecommendationTab> tabs = new SparseArrayCompat<>();

        public RecommendationPagerAdapter(FragmentManager fm) {
            super(fm, 0);
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) tabs.get(position, null);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // The tab title comes from the "title" string in the tab's arguments.
            return ((RecommendationTab) tabs.get(position, null)).getArguments().getString("title");
        }

        /**
         * Empty on purpose: super is not called, so pages swiped out of range stay with the
         * FragmentManager instead of being removed.
         */
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
        }

        /**
         * Two after onCreate, one for each tab it puts in the map.
         */
        @Override
        public final int getCount() {
            return tabs.size();
        }
    }
}
