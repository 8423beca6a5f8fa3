/*
 * Provides a search screen that looks up VOD, clip and podcast results for a typed keyword and
 * shows them under three tabs. Pressing Enter in the search field checks the keyword, resets all
 * three lists and paging counters, and sends only the VOD search. Each first-page response in
 * onNetworkCallback then sends the next tab's search. The chain ends with podcasts, which hides
 * the loading overlay and redraws the chosen tab through selectTab. Later pages are fetched by
 * loadPage for whichever tab currentTab names, bounded by that tab's total count at 50 items per
 * page, while tapping a result builds a player link, wraps it with a marketing log and opens it as
 * a VIEW intent.
 */
package kr.co.raltalin.videoplayer.search;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import adapter.PlayerListAdapter;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;


import java.util.ArrayList;
import java.util.HashMap;

import kr.co.raltalin.library.common.utility.CryptorUtil;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ad.data.AdResource;
import kr.co.raltalin.videoplayer.ad.data.IntroAdInfo;
import kr.co.raltalin.videoplayer.ad.data.IntroAdsParcel;
import kr.co.raltalin.videoplayer.network.datatype.CommonIntroType;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;
import kr.co.raltalin.videoplayer.player.data.AVTypeMarketingLog;
import kr.co.raltalin.videoplayer.player.data.MarketingLogUtil;
import kr.co.raltalin.videoplayer.player.data.JsonParser;
import kr.co.raltalin.videoplayer.player.data.PlayerListItem;
import kr.co.raltalin.videoplayer.player.data.SmrInfo;
import kr.co.raltalin.videoplayer.view.CustomListView;

import link.LinkBuilder;
import link.PlayerUrlBuilder;

import listeners.AdBannerRequestListener;
import listeners.NetworkErrorDialogListener;

import listview.UpdateListListener;
import listview.UpdateMoveTopListener;

import logging.Logger;

import login.LoginManager;

import request.NetworkApi;
import request.NetworkCallback;
import request.RequestManager;
import request.RequestTags;

@Deprecated
public class SearchPage extends BaseActivity implements View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener, NetworkCallback, UpdateListListener, UpdateMoveTopListener {
    /**
     * Assigned 0 in the static initializer below, the same value currentTab holds before any tab
     * is chosen.
     */
    public static final int INITIAL_TAB;
    /**
     * Selected tab: 0 is VOD and 1 is clip. selectTab, loadPage, onItemClick and the top button
     * treat any other value as podcast. It starts at 0 because int fields default to zero.
     */
    public int currentTab;

    public AutoCompleteTextView searchText;
    public ImageView clearButton;
    public LinearLayout titleLayout;
    public TextView titleText;
    public RelativeLayout sortLayout;
    public ImageView topButton;
    public RelativeLayout contentsLayout;
    public LinearLayout vodEntryLayout;
    public LinearLayout clipEntryLayout;
    public TextView vodTabText;
    public TextView clipTabText;
    public ImageView vodCheck;
    public ImageView clipCheck;

    public CustomListView vodListView;
    public CustomListView clipListView;
    /**
     * Backing lists shared with the adapters. They are never reassigned after onCreate; they are
     * emptied and refilled in place so each adapter keeps seeing the same list instance.
     */
    public ArrayList<PlayerListItem> vodItems;
    public ArrayList<PlayerListItem> clipItems;
    public PlayerListAdapter vodAdapter;
    public PlayerListAdapter clipAdapter;

    public RelativeLayout loadingLayout;
    public LinearLayout emptyLayout;

    public LinearLayout podcastEntryLayout;
    public TextView podcastTabText;
    public ImageView podcastCheck;
    public CustomListView podcastListView;
    public ArrayList<PlayerListItem> podcastItems;
    public PlayerListAdapter podcastAdapter;

    /**
     * Page numbers last requested for each tab, starting at 1. loadPage overwrites them, and onKey
     * resets them to 1 for a new keyword.
     */
    public int vodPage = 1;
    public int clipPage = 1;
    public int podcastPage = 1;
    /**
     * Total result counts as text, taken from the first-page responses. They stay empty until that
     * response arrives, and loadPage sends nothing while they are empty.
     */
    public String clipTotalCount;
    public String vodTotalCount;
    public String podcastTotalCount;
    /**
     * Last submitted search term. onKey ignores Enter when the field still matches it, ignoring
     * case.
     */
    public String keyword;

    public View loadingView;
    public AlertDialog alertDialog;
    public View bannerView;
    public ImageView adBannerImage;

    /**
     * Banner target read from the cached intro ad info. It also forms the tag "search:" + url that
     * is used to start and to cancel the banner request.
     */
    public String adActionUrl;
    public String adActionType;
    public AdResource adResource;

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the clear button only while the field has text. INVISIBLE rather than GONE
            // keeps its space in the layout, so the field does not shift.
            clearButton.setVisibility(!TextUtils.isEmpty(searchText.getText().toString()) ? ImageView.VISIBLE : ImageView.INVISIBLE);
        }

        @Override
        public final void afterTextChanged(Editable s) {
        }
    };

    static {
        INITIAL_TAB = 0;
    }

    /**
     * No-op: this screen reacts to search results only through onNetworkCallback.
     */
    @Override
    public final void onSmrInfoCallback(int errorcode, String reason, HashMap exposeUrlMap, SmrInfo smrInfo) {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.page_search);

        searchText = (AutoCompleteTextView) findViewById(R.id.SEARCH_TEXT);
        clearButton = (ImageView) findViewById(R.id.SEARCH_TEXT_CLEAR);
        searchText.addTextChangedListener(textWatcher);
        searchText.setOnKeyListener(this);
        clearButton.setOnClickListener(this);

        titleLayout = (LinearLayout) findViewById(R.id.SEARCH_LL_TITLE);
        titleText = (TextView) findViewById(R.id.SEARCH_TV_TITLE);
        ((TextView) findViewById(R.id.SEARCH_TEXT_CANCEL)).setOnClickListener(this);

        sortLayout = (RelativeLayout) findViewById(R.id.SEARCH_RL_SORT);

        vodEntryLayout = (LinearLayout) findViewById(R.id.SEARCH_ENTRY_LL_VOD);
        clipEntryLayout = (LinearLayout) findViewById(R.id.SEARCH_ENTRY_LL_CLIP);
        vodTabText = (TextView) findViewById(R.id.SEARCH_ENTRY_TV_VOD);
        clipTabText = (TextView) findViewById(R.id.SEARCH_ENTRY_TV_CLIP);
        vodEntryLayout.setOnClickListener(this);
        clipEntryLayout.setOnClickListener(this);

        vodCheck = (ImageView) findViewById(R.id.SEARcH_ENTRY_IV_CHECK_VOD);
        clipCheck = (ImageView) findViewById(R.id.SEARCH_ENTRY_IV_CHECK_CLIP);

        topButton = (ImageView) findViewById(R.id.ITEM_MAIN_IV_ACTION_TOP);
        topButton.setOnClickListener(this);

        contentsLayout = (RelativeLayout) findViewById(R.id.SEARCH_RL_CONTENTS);
        emptyLayout = (LinearLayout) findViewById(R.id.SEARCH_LL_CONTENTS_NOTHING);

        vodListView = (CustomListView) findViewById(R.id.SEARCH_LV_CONTENTS_VOD);
        // Layer type 2 is View.LAYER_TYPE_HARDWARE, which renders the list into a hardware layer;
        // the clip list below gets the same setting.
        vodListView.setLayerType(2, null);

        clipListView = (CustomListView) findViewById(R.id.SEARCH_LV_CONTENTS_CLIP);
        clipListView.setLayerType(2, null);

        vodItems = new ArrayList<PlayerListItem>();
        clipItems = new ArrayList<PlayerListItem>();

        // All three adapters wrap the activity's own item lists. Changing vodItems, clipItems or
        // podcastItems and then calling notifyDataSetChanged is how every result update reaches
        // the screen.
        vodAdapter = new PlayerListAdapter(this, vodItems, 3, true);
        clipAdapter = new PlayerListAdapter(this, clipItems, 8, true);
        vodAdapter.viewMode = 0;
        clipAdapter.viewMode = 0;

        vodListView.setAdapter(vodAdapter);
        vodAdapter.notifyDataSetChanged();
        vodListView.setOnItemClickListener(this);
        // Each list reports paging and move-to-top events back to this activity through the
        // UpdateListListener and UpdateMoveTopListener interfaces it implements.
        vodListView.setUpdateListListener(this);
        vodListView.setUpdateMoveTopListener(this);
        vodListView.setDivider(null);

        clipListView.setAdapter(clipAdapter);
        clipAdapter.notifyDataSetChanged();
        clipListView.setOnItemClickListener(this);
        clipListView.setUpdateListListener(this);
        clipListView.setUpdateMoveTopListener(this);
        clipListView.setDivider(null);

        loadingLayout = (RelativeLayout) findViewById(R.id.AV_PAGE_LIST_RL_LOADING);

        podcastEntryLayout = (LinearLayout) findViewById(R.id.SEARCH_ENTRY_LL_PODCAST);
        podcastTabText = (TextView) findViewById(R.id.SEARCH_ENTRY_TV_PODCAST);
        podcastEntryLayout.setOnClickListener(this);
        podcastCheck = (ImageView) findViewById(R.id.SEARCH_ENTRY_IV_CHECK_PODCAST);
        podcastListView = (CustomListView) findViewById(R.id.SEARCH_LV_CONTENTS_PODCAST);

        podcastItems = new ArrayList<PlayerListItem>();
        podcastAdapter = new PlayerListAdapter(this, podcastItems, 11, true);
        // Only the podcast adapter is switched to audio mode.
        podcastAdapter.audioMode = true;
        podcastAdapter.viewMode = 0;

        podcastListView.setAdapter(podcastAdapter);
        podcastAdapter.notifyDataSetChanged();
        podcastListView.setOnItemClickListener(this);
        podcastListView.setUpdateListListener(this);
        podcastListView.setUpdateMoveTopListener(this);
        podcastListView.setDivider(null);

        bannerView = findViewById(R.id.RL_AD_BANNER);
        adBannerImage = (ImageView) findViewById(R.id.IV_AD_BANNER);
        loadingView = findViewById(R.id.PB_LOADING);

        // The banner is requested only when the cached intro response, its ads_info and the search
        // ad entry all exist. Otherwise adActionUrl stays null and no banner request is sent.
        final CommonIntroType commonIntroType = (CommonIntroType) RequestManager.getInstance().getCached(RequestTags.COMMON_INTRO);
        if (commonIntroType != null) {
            final IntroAdsParcel ads_info = commonIntroType.ads_info;
            if (ads_info != null) {
                final IntroAdInfo adInfo = ads_info.android.search;
                if (adInfo != null) {
                    this.adActionUrl = adInfo.action_url;
                    this.adActionType = adInfo.action_type;
                    // Shows loadingView, the small progress view, which is separate from the
                    // loadingLayout overlay used by the search.
                    setLoadingVisible(true);
                    // Drops any earlier request carrying the same tag before the new one is sent.
                    RequestManager.getInstance().cancel("search:" + this.adActionUrl);
                    // Built with caching and revalidation switched off and with the shared tag.
                    // The response goes to an AdBannerRequestListener bound to this activity.
                    new RBARequest.Builder()
                            .setShouldCache(false)
                            .setRevalidation(false)
                            .setNeedToCheckModifiedFromNetwork(false)
                            .setTag("search:" + this.adActionUrl)
                            .setURL(this.adActionUrl)
                            .setListener(new AdBannerRequestListener(this))
                            .request(this, RequestManager.getInstance());
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // Cancels the banner request by its tag. When no ad info existed, adActionUrl is null, and
        // Java string concatenation gives the tag "search:null", with which no request was sent.
        RequestManager.getInstance().cancel("search:" + this.adActionUrl);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.SEARCH_ENTRY_LL_VOD:
                selectTab(0);
                break;

            case R.id.SEARCH_ENTRY_LL_CLIP:
                selectTab(1);
                break;

            case R.id.SEARCH_ENTRY_LL_PODCAST:
                selectTab(2);
                break;

            case R.id.SEARCH_TEXT_CANCEL:
                finish();
                break;

            // Emptying the text fires textWatcher, which hides the clear button. The keyboard is
            // then shown again so the user can type a new query.
            case R.id.SEARCH_TEXT_CLEAR:
                searchText.setText("");
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(searchText, 0);
                break;

            case R.id.ITEM_MAIN_IV_ACTION_TOP:
                // Scrolls the current tab's list back to its first row. Any currentTab value other
                // than 0 or 1 falls through to the podcast list.
                if (currentTab == 0) {
                    vodListView.setSelection(0);
                } else if (currentTab == 1) {
                    clipListView.setSelection(0);
                } else {
                    podcastListView.setSelection(0);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Highlights the chosen tab's label and check mark, reattaches its adapter, and shows its list
     * only when that tab has items. Otherwise all three lists are hidden and emptyLayout is shown:
     * selecting tab 1 while clipItems is empty leaves every list GONE and the empty layout
     * VISIBLE. It touches views directly, so onNetworkCallback calls it through runOnUiThread.
     */
    public final void selectTab(final int index) {
        this.currentTab = index;
        AdapterView listView;
        if (index == 0) {
            vodTabText.setTextColor(Color.parseColor(getResources().getString(R.color.search_tab_pressed)));
            clipTabText.setTextColor(Color.parseColor(getResources().getString(R.color.search_tab_normal)));
            podcastTabText.setTextColor(Color.parseColor(getResources().getString(R.color.search_tab_normal)));
            vodListView.setAdapter(vodAdapter);
            vodAdapter.notifyDataSetChanged();
            vodCheck.setVisibility(View.VISIBLE);
            clipCheck.setVisibility(View.INVISIBLE);
            podcastCheck.setVisibility(View.INVISIBLE);
            if (vodItems != null && vodItems.size() > 0) {
                vodListView.setVisibility(View.VISIBLE);
                clipListView.setVisibility(View.GONE);
                podcastListView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                vodListView.setVisibility(View.GONE);
                clipListView.setVisibility(View.GONE);
                podcastListView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
            listView = vodListView;
        } else if (index == 1) {
            vodTabText.setTextColor(Color.parseColor(getResources().getString(R.color.search_tab_normal)));
            clipTabText.setTextColor(Color.parseColor(getResources().getString(R.color.search_tab_pressed)));
            podcastTabText.setTextColor(Color.parseColor(getResources().getString(R.color.search_tab_normal)));
            clipListView.setAdapter(clipAdapter);
            clipAdapter.notifyDataSetChanged();
            vodCheck.setVisibility(View.INVISIBLE);
            clipCheck.setVisibility(View.VISIBLE);
            podcastCheck.setVisibility(View.INVISIBLE);
            if (clipItems != null && clipItems.size() > 0) {
                vodListView.setVisibility(View.GONE);
                clipListView.setVisibility(View.VISIBLE);
                podcastListView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                vodListView.setVisibility(View.GONE);
                clipListView.setVisibility(View.GONE);
                podcastListView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
            listView = clipListView;
        } else {
            vodTabText.setTextColor(Color.parseColor(getResources().getString(R.color.search_tab_normal)));
            clipTabText.setTextColor(Color.parseColor(getResources().getString(R.color.search_tab_normal)));
            podcastTabText.setTextColor(Color.parseColor(getResources().getString(R.color.search_tab_pressed)));
            podcastListView.setAdapter(podcastAdapter);
            podcastAdapter.notifyDataSetChanged();
            vodCheck.setVisibility(View.INVISIBLE);
            clipCheck.setVisibility(View.INVISIBLE);
            podcastCheck.setVisibility(View.VISIBLE);
            if (podcastItems != null && podcastItems.size() > 0) {
                vodListView.setVisibility(View.GONE);
                clipListView.setVisibility(View.GONE);
                podcastListView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                vodListView.setVisibility(View.GONE);
                clipListView.setVisibility(View.GONE);
                podcastListView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
            listView = podcastListView;
        }
        // Only the newly selected list is invalidated to force a redraw.
        listView.invalidate();
    }

    /**
     * Fetches page pageNum for the current tab, but only once that tab's total count is known and
     * the page's first item index falls below it, at 50 items per page. With a total of 120, page
     * 3 starts at (3-1)*50 = 100 < 120 and is requested. Page 4 starts at 150 and is skipped,
     * although the stored page number is still updated. A non-numeric count makes Integer.parseInt
     * throw NumberFormatException.
     */
    public final void loadPage(int pageNum) {
        LoginManager loginManager = LoginManager.getInstance();
        // Logged-out users search with a null uid.
        String uid = (loginManager.isLoggedIn()) ? loginManager.userId : null;
        if (this.currentTab == 0) {
            this.vodPage = pageNum;
            if (!TextUtils.isEmpty(vodTotalCount) && (this.vodPage - 1) * 50 < Integer.parseInt(vodTotalCount)) {
                loadingLayout.setVisibility(View.VISIBLE);
                // loadPage passes false here, while onKey and the first-page chain pass true.
                NetworkApi.getInstance().requestVodSearch(this, uid, keyword, this, vodPage, false);
            }
        } else if (this.currentTab == 1) {
            this.clipPage = pageNum;
            if (!TextUtils.isEmpty(clipTotalCount) && (this.clipPage - 1) * 50 < Integer.parseInt(clipTotalCount)) {
                loadingLayout.setVisibility(View.VISIBLE);
                NetworkApi.getInstance().requestClipSearch(this, uid, keyword, this, clipPage, false);
            }
        } else {
            this.podcastPage = pageNum;
            if (!TextUtils.isEmpty(podcastTotalCount) && (this.podcastPage - 1) * 50 < Integer.parseInt(podcastTotalCount)) {
                loadingLayout.setVisibility(View.VISIBLE);
                NetworkApi.getInstance().requestPodcastSearch(this, uid, keyword, this, podcastPage, false);
            }
        }
    }

    /**
     * Builds the player link for the tapped row of the current tab, using pos directly as the
     * index into that tab's item list. It then creates a marketing log and opens the link once the
     * log data is ready. A tap while logged out is only noted at debug level and goes on with
     * whatever userId the LoginManager holds.
     */
    @Override
    public final void onItemClick(AdapterView<?> av, View v, int pos, long id) {
        LoginManager loginManager = LoginManager.getInstance();

        if (!loginManager.isLoggedIn()) {
            Logger.debug("-- 로그인 안되어 있음!");
        }
        String uid = loginManager.userId;
        String actionUrl = null;
        String content_type = null;
        String program_id = null;
        String cooperator_id = null;
        String section_id = null;
        String channel_id = null;
        String content_id = null;
        String content_name = null;
        String program_name = null;
        boolean is_free = false;

        if (currentTab == 0) {
            cooperator_id = vodItems.get(pos).corporator;
            channel_id = vodItems.get(pos).channelId;
            section_id = vodItems.get(pos).section;
            program_id = vodItems.get(pos).programId;
            String mediaUrl = vodItems.get(pos).mediaUrl;
            content_type = "vod";
            // The content id is mediaUrl up to its first dot, so "abc123.mp4" gives "abc123". A
            // mediaUrl without a dot makes indexOf return -1, and substring then throws
            // StringIndexOutOfBoundsException.
            int pos_dot = mediaUrl.indexOf(".");
            String blockKey = loginManager.getAccessToken();
            content_id = mediaUrl.substring(0, pos_dot);
            String vodId = content_id;
            String token = null;
            // If encrypting the access token fails, the stack trace is printed and the VOD link is
            // still built with a null token.
            try {
                token = CryptorUtil.encrypt(getApplicationContext(), blockKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String userKey = loginManager.getUserId();
            String gender = loginManager.getGender();
            actionUrl = PlayerUrlBuilder.buildVodUrl(vodId, "VOD_APP", token, userKey, gender, "SER", uid, "", "", "");
            program_name = vodItems.get(pos).programTitle;
            content_name = vodItems.get(pos).title;
            is_free = vodItems.get(pos).free;
        } else if (currentTab == 1) {
            cooperator_id = clipItems.get(pos).corporator;
            channel_id = clipItems.get(pos).channelId;
            section_id = clipItems.get(pos).section;
            program_id = clipItems.get(pos).programId;
            content_id = clipItems.get(pos).mediaId;
            content_type = "clip";
            String clipId = content_id;
            // Clip links use mediaId directly rather than cutting a mediaUrl, and they pass the
            // same "SER" value as the VOD and podcast links.
            actionUrl = PlayerUrlBuilder.buildClipUrl(
                    "smr",
                    clipId, "",
                    "SER",
                    uid,
                    "", "",
                    "");
            program_name = clipItems.get(pos).programTitle;
            content_name = clipItems.get(pos).title;
            is_free = clipItems.get(pos).free;
        } else {
            cooperator_id = podcastItems.get(pos).corporator;
            channel_id = podcastItems.get(pos).channelId;
            section_id = podcastItems.get(pos).section;
            program_id = podcastItems.get(pos).programId;
            content_id = podcastItems.get(pos).mediaId;
            content_type = "podcast";
            // Podcast links come from LinkBuilder rather than PlayerUrlBuilder, and only the media
            // id, start position and uid are filled in.
            LinkBuilder linkBuilder = new LinkBuilder(9);
            linkBuilder.mediaId = content_id;
            linkBuilder.startPosition = "SER";
            linkBuilder.uid = uid;
            actionUrl = linkBuilder.build();
            program_name = podcastItems.get(pos).programTitle;
            content_name = podcastItems.get(pos).title;
            is_free = podcastItems.get(pos).free;
        }

        // Copied to an effectively final local so the log callback and the retry lambda can
        // capture it.
        final String finalActionUrl = actionUrl;
        // Every branch fills the same fields, so the log is built the same way for all tabs, with
        // "SR" as the log type and "SER" as the page link.
        new MarketingLogUtil.Builder()
                .initialize(this)
                .setCooperatorID(cooperator_id)
                .setChannelID(channel_id)
                .setSection(section_id)
                .setProgramID(program_id)
                .setContentType(content_type)
                .setContentID(content_id)
                .setLogType("SR")
                .setPLink("SER")
                .setProgramName(program_name)
                .setContentName(content_name)
                .setContentFree(is_free)
                .build(this, new MarketingLogUtil.OnCreateDataListener() {
                    @Override
                    public final boolean onCreate(AVTypeMarketingLog avTypeMarketingLog) {
                        Logger.debugFormat("++ data: [%s]", avTypeMarketingLog);
                        Logger.debugFormat("++ action: [%s]", finalActionUrl);
                        // Launching can fail, for example with ActivityNotFoundException when
                        // nothing handles the URI. The failure is answered with a network-error
                        // dialog that offers a retry.
                        try {
                            SearchPage.openMarketingIntent(SearchPage.this, avTypeMarketingLog, finalActionUrl);
                        } catch (Exception e) {
                            Logger.error(e);
                            // Any dialog still open from an earlier failure is closed and dropped
                            // first, so alertDialog only ever holds the newest one.
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                                alertDialog.cancel();
                                alertDialog = null;
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(SearchPage.this, R.style.AlertDialogStyle);
                            builder.setTitle(R.string.str_confirm_title);
                            builder.setMessage(R.string.popup_message_network_error);
                            AlertDialog.Builder dialogBuilder = builder
                                    .setPositiveButton(R.string.popup_btn_retry, (dialog, which) -> {
                                        try {
                                            SearchPage.openMarketingIntent(SearchPage.this, avTypeMarketingLog, finalActionUrl);
                                        } catch (Exception retryError) {
                                            Logger.error(retryError);
                                        }
                                    })
                                    .setNegativeButton(R.string.str_cancel, (dialog, which) -> dialog.dismiss());
                            // Cancelling the dialog, as opposed to pressing the negative button,
                            // is handled by NetworkErrorDialogListener.
                            dialogBuilder.setOnCancelListener(new NetworkErrorDialogListener());
                            alertDialog = dialogBuilder.show();
                        }
                        return false;
                    }
                });
    }

    /**
     * Handles search responses by task id and ignores them once the activity is finishing.
     * First-page handlers replace the tab's items and total count and then send the next tab's
     * first-page search, so the three searches run one after another. Append handlers add items
     * and hide the overlay. UI work goes through runOnUiThread: most paths post it inline and
     * return, and the rest leave it in runnable for the single post at the end.
     */
    @Override
    public final void onNetworkCallback(final int errorcode, final int nRequestTaskId, final String contents, Object o) {
        if (isFinishing()) {
            return;
        }
        Logger.debug("onNetworkCallback_mode = " + nRequestTaskId);
        LoginManager loginManager = LoginManager.getInstance();
        String uid = null;
        if (loginManager.isLoggedIn()) {
            uid = loginManager.userId;
        }
        Runnable runnable;
        // 18, 20 and 29 answer the first VOD, clip and podcast pages (VOD -> clip -> podcast); 19, 21 and 30 append more pages.
        switch (nRequestTaskId) {
            case 18: {
                Runnable vodRunnable;
                if (errorcode == 0) {
                    try {
                        // Calling removeAll with the list itself empties it, while the object
                        // stays the one the adapter holds.
                        vodItems.removeAll(vodItems);
                        vodItems.addAll(JsonParser.parsePlayerListInfo(contents));
                        vodTotalCount = JsonParser.parsePlayerListTotalCount(contents);
                        // Sending the clip search here is what moves the chain on; the clip
                        // response in turn sends the podcast search.
                        NetworkApi.getInstance().requestClipSearch(this, uid, keyword, this, clipPage, true);
                        // A reported total of 0 shows the empty layout at once, before the podcast
                        // step runs selectTab again.
                        if (!TextUtils.isEmpty(vodTotalCount) && Integer.parseInt(vodTotalCount) <= 0) {
                            runOnUiThread(() -> emptyLayout.setVisibility(View.VISIBLE));
                        }
                        runOnUiThread(() -> {
                            vodAdapter.notifyDataSetChanged();
                            // The tab label shows the server total: a count of "42" renders the
                            // VOD title followed by " (42)".
                            vodTabText.setText(getString(R.string.title_end_vod) + " (" + vodTotalCount + ")");
                        });
                        return;
                    } catch (Exception e2) {
                        Logger.error(e2);
                        try {
                            NetworkApi.getInstance().requestClipSearch(this, uid, keyword, this, clipPage, true);
                            runOnUiThread(() -> vodAdapter.notifyDataSetChanged());
                            return;
                        } catch (Exception e3) {
                            Logger.error(e3);
                            try {
                                NetworkApi.getInstance().requestPodcastSearch(this, uid, keyword, this, podcastPage, true);
                                vodRunnable = () -> vodAdapter.notifyDataSetChanged();
                            } catch (Exception e4) {
                                Logger.error(e4);
                                return;
                            }
                        }
                    }
                } else {
                    // A failed VOD response falls back the same way: clip search first, then the
                    // podcast search if that throws.
                    try {
                        NetworkApi.getInstance().requestClipSearch(this, uid, keyword, this, clipPage, true);
                        runOnUiThread(() -> vodAdapter.notifyDataSetChanged());
                        return;
                    } catch (Exception e5) {
                        Logger.error(e5);
                        try {
                            NetworkApi.getInstance().requestPodcastSearch(this, uid, keyword, this, podcastPage, true);
                            vodRunnable = () -> vodAdapter.notifyDataSetChanged();
                        } catch (Exception e6) {
                            Logger.error(e6);
                            return;
                        }
                    }
                }
                try {
                    runOnUiThread(vodRunnable);
                } catch (Exception e7) {
                    Logger.error(e7);
                }
                return;
            }
            // Appended VOD page: new items go after the existing ones. The loading overlay is
            // hidden on success, on parse failure and on error alike.
            case 19:
                if (errorcode == 0) {
                    try {
                        vodItems.addAll(JsonParser.parsePlayerListInfo(contents));
                        runOnUiThread(() -> {
                            vodAdapter.notifyDataSetChanged();
                            loadingLayout.setVisibility(View.GONE);
                        });
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        runnable = () -> loadingLayout.setVisibility(View.GONE);
                        break;
                    }
                }
                runnable = () -> loadingLayout.setVisibility(View.GONE);
                break;
            case 20:
                if (errorcode == 0) {
                    try {
                        clipItems.removeAll(clipItems);
                        clipTotalCount = JsonParser.parsePlayerListTotalCount(contents);
                        clipItems.addAll(JsonParser.parsePlayerListInfo(contents));
                        // On success, on parse failure and on server error alike, the podcast
                        // first-page search is sent next.
                        NetworkApi.getInstance().requestPodcastSearch(this, uid, keyword, this, podcastPage, true);
                        runOnUiThread(() -> {
                            clipAdapter.notifyDataSetChanged();
                            clipTabText.setText(getString(R.string.title_search_clip) + " (" + clipTotalCount + ")");
                        });
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        NetworkApi.getInstance().requestPodcastSearch(this, uid, keyword, this, podcastPage, true);
                        runnable = () -> clipAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                NetworkApi.getInstance().requestPodcastSearch(this, uid, keyword, this, podcastPage, true);
                runnable = () -> clipAdapter.notifyDataSetChanged();
                break;
            // Appended clip page, handled like the VOD append above.
            case 21:
                if (errorcode == 0) {
                    try {
                        clipItems.addAll(JsonParser.parsePlayerListInfo(contents));
                        runOnUiThread(() -> {
                            clipAdapter.notifyDataSetChanged();
                            loadingLayout.setVisibility(View.GONE);
                        });
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        runnable = () -> loadingLayout.setVisibility(View.GONE);
                        break;
                    }
                }
                runnable = () -> loadingLayout.setVisibility(View.GONE);
                break;
            // Last step of the first-page chain. selectTab(currentTab) decides whether a list or
            // the empty layout is visible, and the overlay shown in onKey is hidden, whether or
            // not the podcast response parsed.
            case 29:
                if (errorcode == 0) {
                    try {
                        podcastItems.removeAll(podcastItems);
                        // The podcast total is read with the explicit key "totalcount", through
                        // the two-argument parser overload rather than the one used for VOD and
                        // clips.
                        podcastTotalCount = JsonParser.parsePlayerListTotalCount("totalcount", contents);
                        ArrayList<PlayerListItem> tdata = JsonParser.parsePlayerListInfo(contents);
                        podcastItems.addAll(tdata);
                        Logger.debugFormat("++ response: [%s]", contents);
                        Logger.debugFormat("++ list: [%s]", tdata);
                        Logger.debugFormat("++ mPodCastTotalCount: [%s]", podcastTotalCount);
                        runOnUiThread(() -> {
                            podcastAdapter.notifyDataSetChanged();
                            podcastTabText.setText(getString(R.string.title_search_podcast) + " (" + podcastTotalCount + ")");
                            selectTab(currentTab);
                            loadingLayout.setVisibility(View.GONE);
                        });
                        return;
                    } catch (Exception e8) {
                        e8.printStackTrace();
                        runnable = () -> {
                            selectTab(currentTab);
                            loadingLayout.setVisibility(View.GONE);
                        };
                    }
                } else {
                    runnable = () -> {
                        selectTab(currentTab);
                        loadingLayout.setVisibility(View.GONE);
                    };
                }
                break;
            // Appended podcast page, handled like the VOD and clip appends.
            case 30:
                if (errorcode == 0) {
                    try {
                        podcastItems.addAll(JsonParser.parsePlayerListInfo(contents));
                        runOnUiThread(() -> {
                            podcastAdapter.notifyDataSetChanged();
                            loadingLayout.setVisibility(View.GONE);
                        });
                        return;
                    } catch (Exception e7) {
                        e7.printStackTrace();
                        runnable = () -> loadingLayout.setVisibility(View.GONE);
                    }
                } else {
                    runnable = () -> loadingLayout.setVisibility(View.GONE);
                }
                break;
            // Other task ids are ignored without touching the UI.
            default:
                return;
        }
        // Posts the deferred update chosen by the cases that break out of the switch.
        runOnUiThread(runnable);
    }

    /**
     * Opens action as an ACTION_VIEW intent that carries the marketing log in its extras, plus a
     * content type taken from the current tab: 2 gives "PODCAST", 1 gives "Clip" and anything else
     * "VOD". Exceptions from startActivity reach the caller, and onItemClick turns them into the
     * retry dialog.
     */
    public static void openMarketingIntent(final SearchPage activity, final AVTypeMarketingLog data, String action) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
        // A freshly built intent with no extras returns null from getExtras, so a new Bundle is
        // used instead.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putParcelable("BUNDLE_KEY_MAIN_MARKETING_LOG_INFO", data);
        intent.putExtras(bundle);
        // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target activity in the task
        // and clears the activities above it, rather than stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PlayerUrlBuilder.putContentType(intent, (activity.currentTab == 2) ? "PODCAST" : (
                (activity.currentTab == 1) ? "Clip" : "VOD"
                )
        );
        activity.startActivity(intent);
    }

    /**
     * Posts to the main looper so it can be called from any thread. The visibility changes only
     * when it differs from the current one, hiding uses GONE, and nothing happens while bannerView
     * is null.
     */
    public final void setBannerVisible(final boolean visible) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                if (bannerView != null) {
                    int currentVisibility = bannerView.getVisibility();
                    if (visible) {
                        if (currentVisibility != View.VISIBLE) {
                            bannerView.setVisibility(View.VISIBLE);
                        }
                    } else if (currentVisibility == View.VISIBLE) {
                        bannerView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Same pattern as setBannerVisible, applied to loadingView, the progress view turned on in
     * onCreate before the banner request.
     */
    public final void setLoadingVisible(final boolean visible) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                if (loadingView != null) {
                    int currentVisibility = loadingView.getVisibility();
                    if (visible) {
                        if (currentVisibility != View.VISIBLE) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                    } else if (currentVisibility == View.VISIBLE) {
                        loadingView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Starts a new search when Enter is released in the search field: keyCode 66 is KEYCODE_ENTER
     * and action 1 is ACTION_UP. Repeating the current keyword in any letter case does nothing,
     * and blank input or input shorter than 2 characters after trimming, such as " a ", only shows
     * a toast. Every path returns false, so the key event is never consumed.
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != 1 || keyCode != 66) {
            return false;
        }
        // Prefixing "" turns the field's CharSequence into a String.
        String text = "" + ((TextView) v).getText();
        if (!TextUtils.isEmpty(keyword) && keyword.equalsIgnoreCase(text)) {
            return false;
        }
        keyword = text;
        if (text.trim().equals("")) {
            Toast.makeText(this, getString(R.string.enter_keword), Toast.LENGTH_SHORT).show();
            return false;
        } else if (keyword.trim().length() < 2) {
            Toast.makeText(this, getString(R.string.enter_more_keword), Toast.LENGTH_SHORT).show();
            return false;
        }
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        searchText.setSelection(searchText.length());
        titleLayout.setVisibility(View.VISIBLE);
        sortLayout.setVisibility(View.VISIBLE);
        contentsLayout.setVisibility(View.VISIBLE);
        titleText.setText("'" + keyword + "' ");
        // Each list's paging flags and page number go back to their starting values, so paging for
        // the new keyword begins again at page 1.
        vodListView.mLockListView = false;
        vodListView.mUpdateStop = false;
        vodListView.mPageNum = 1;
        clipListView.mLockListView = false;
        clipListView.mUpdateStop = false;
        clipListView.mPageNum = 1;
        podcastListView.mLockListView = false;
        podcastListView.mUpdateStop = false;
        podcastListView.mPageNum = 1;
        vodPage = 1;
        clipPage = 1;
        podcastPage = 1;
        // Totals are emptied so loadPage sends nothing until the new first-page responses set
        // them.
        vodTotalCount = "";
        clipTotalCount = "";
        podcastTotalCount = "";
        vodItems.removeAll(vodItems);
        clipItems.removeAll(clipItems);
        podcastItems.removeAll(podcastItems);
        // Both the backing lists and the adapters are cleared, so the tab labels below show (0)
        // until responses arrive.
        vodAdapter.clear();
        clipAdapter.clear();
        podcastAdapter.clear();
        vodTabText.setText(getString(R.string.title_end_vod) + " (" + vodItems.size() + ")");
        clipTabText.setText(getString(R.string.title_search_clip) + " (" + clipItems.size() + ")");
        podcastTabText.setText(getString(R.string.title_search_podcast) + " (" + podcastItems.size() + ")");
        loadingLayout.setVisibility(View.VISIBLE);
        LoginManager loginManager = LoginManager.getInstance();
        String uid = (loginManager.isLoggedIn()) ? loginManager.userId : null;
        // Only the VOD search is sent here. The clip and podcast searches follow from
        // onNetworkCallback, and the loadingLayout overlay stays up until the podcast step.
        NetworkApi.getInstance().requestVodSearch(this, uid, keyword, this, vodPage, true);
        // The ad banner is hidden as soon as a search starts.
        setBannerVisible(false);
        return false;
    }
}
