/*
 * Shows the ticket entry history of a signed-in member or of a non-member, as a list filtered by
 * all, win, lose or in-progress. onCreate wires the views, reads an optional non-member id from
 * the launching intent and calls requestEntries, which picks the user key and member flag and
 * sends the request with the current sortType. When the base handleData accepts a response, code
 * 5604 is sent, and its handler builds a TicketListAdapter from the cached response and shows
 * either the list or an empty message that depends on the locale. Failures go through code 5605 to
 * a retry dialog. A missing login opens AuthPage under request code 50002, and its result either
 * reloads the list or closes the screen.
 */
package kr.co.raltalin.videoplayer.pages;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import security.UserKeyGenerator;

import java.util.ArrayList;
import java.util.HashMap;

import login.LoginManager;
import logging.Logger;
import request.RequestManager;
import request.RequestTags;
import base.BaseActivity;
import base.EntryResponseListener;
import base.NetworkErrorListener;
import base.RetryClickListener;
import adapter.TicketListAdapter;
import analytics.AnalyticsTracker;
import util.LocaleUtil;

import kr.co.raltalin.library.common.utility.CryptorUtil;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.datatype.TicketMyEntryType;
import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.ticket.model.ApplicableTicket;

/**
 * 나의 응모권 내역 화면
 */
public class MyTicketEntryPage extends BaseActivity implements View.OnClickListener {

    /**
     * Passed as the extra argument to postHandlerMessage when the close code 5606 is queued after
     * a login that did not succeed.
     */
    public static final int DEFAULT_FLAG = 0;

    /* 레이아웃 */
    public LinearLayout sortAllLayout;
    public LinearLayout sortWinLayout;
    public LinearLayout sortLoseLayout;
    public LinearLayout sortProgressLayout;
    //
    public RelativeLayout sortLayout;
    /**
     * Login prompt layout; the 5604 handler hides it before building the list.
     */
    public RelativeLayout invalidLoginLayout;
    /**
     * Holds the no-entries message; updateEmptyView shows it or makes it invisible.
     */
    public RelativeLayout emptyLayout;
    public RelativeLayout loadingLayout;
    public RecyclerView recyclerView;
    public ContentLoadingProgressBar loadingProgressBar;
    public ImageView backButton;
    public TextView emptyText;
    public Toolbar toolbar;
    /* 데이터 */
    public TicketListAdapter ticketAdapter;
    /* 리스트 */
    public LinearLayoutManager layoutManager;
    public ItemSpacingDecoration spacingDecoration;
    /* 정렬 타입: 전체(all) / 당첨(win) / 미당첨(lose) / 진행중(progress) */
    public String sortType = "all";
    /**
     * Copied into each new adapter in buildAdapter; this class never changes it from empty.
     */
    public String searchText = "";
    /* 비회원 응모권 체크용 아이디 */
    public String nonMemberUser = "";

    /**
     * Order matters here. The non-member id is stored in the field before requestEntries runs,
     * because requestEntries reads it to choose between sending the request and opening the login
     * page. The sort row starts with "all" marked by updateSortButtons.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        // The "from" value is only logged. The check is a substring test on the raw query, so any
        // query containing those letters reaches getQueryParameter, which can then return null.
        Uri intentData = intent.getData();
        if (intentData != null) {
            final String from = intentData.getQuery();
            if (from != null && from.contains("from")) {
                final String value = intentData.getQueryParameter("from");
                Logger.error("++ from: [%s]", value);
            }
        }

        setContentView(R.layout.page_my_ticket_entry);

        /*============================================================
         * 레이아웃
         *============================================================*/
        /* 본문 */
        toolbar = (Toolbar) findViewById(R.id.TICKET_ENTRY_TB_BAR);
        backButton = (ImageView) findViewById(R.id.TICKET_ENTRY_IV_BAR_BACK);
        final TextView invalidLoginText = (TextView) findViewById(R.id.TICKET_ENTRY_TV_INVALID_LOGIN);
        emptyText = (TextView) findViewById(R.id.TICKET_ENTRY_TV_EMPTY);
        sortAllLayout = (LinearLayout) findViewById(R.id.TICKET_ENTRY_LL_SORT_ALL);
        sortWinLayout = (LinearLayout) findViewById(R.id.TICKET_ENTRY_LL_SORT_WIN);
        sortLoseLayout = (LinearLayout) findViewById(R.id.TICKET_ENTRY_LL_SORT_LOSE);
        sortProgressLayout = (LinearLayout) findViewById(R.id.TICKET_ENTRY_LL_SORT_ING);
        //
        sortLayout = (RelativeLayout) findViewById(R.id.TICKET_ENTRY_RL_SORT);
        invalidLoginLayout = (RelativeLayout) findViewById(R.id.TICKET_ENTRY_RL_INVALID_LOGIN);
        final RelativeLayout loginButton = (RelativeLayout) findViewById(R.id.TICKET_ENTRY_RL_LOGIN_BUTTON);
        emptyLayout = (RelativeLayout) findViewById(R.id.TICKET_ENTRY_RL_EMPTY);
        recyclerView = (RecyclerView) findViewById(R.id.TICKET_ENTRY_RV_CONTENT);
        //
        loadingLayout = (RelativeLayout) findViewById(R.id.TICKET_ENTRY_RL_LOADING);
        loadingProgressBar = (ContentLoadingProgressBar) findViewById(R.id.TICKET_ENTRY_CPB_LOADING);

        /*============================================================
         * 상단 바
         *============================================================*/
        final int inset = getResources().getDimensionPixelSize(R.dimen.dimen_13);
        // Uses the same pixel inset, from dimen_13, at the start and end of the toolbar content.
        toolbar.setContentInsetsRelative(inset, inset);
        setSupportActionBar(this.toolbar);

        /*============================================================
         * 이벤트 리스너 설정
         *============================================================*/
        backButton.setOnClickListener(this);
        sortAllLayout.setOnClickListener(this);
        sortWinLayout.setOnClickListener(this);
        sortLoseLayout.setOnClickListener(this);
        sortProgressLayout.setOnClickListener(this);
        //
        updateSortButtons();
        sortLayout.setEnabled(false);

        try {
            /* 비회원 응모권 체크용 아이디 */
            String nonMemberUser = "";
            try {
                final Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    if (bundle.containsKey("KEY_NON_MEMBER_USER")) {
                        // Stays empty when the extras bundle is missing or lacks the key; an
                        // exception during the lookup is logged and the empty value kept.
                        nonMemberUser = bundle.getString("KEY_NON_MEMBER_USER");
                    }
                }
            } catch (Exception e) {
                Logger.printException(e);
            }
            this.nonMemberUser = nonMemberUser;
            /* 서버 통신 */
            requestEntries();

            // The screen view is reported only when the user is signed in and the intent carries
            // both extras, with an int "from" of 1 and a non-empty screen name. That name is
            // appended to the fixed menu path prefix. onActivityResult repeats this block after a
            // successful login.
            if (LoginManager.getInstance().isLoggedIn()) {
                if (intent.hasExtra("ga_screenview") && intent.hasExtra("from")) {
                    final int from = intent.getIntExtra("from", 0);
                    switch (from) {
                        case 1: {
                            final String objects = intent.getStringExtra("ga_screenview");
                            if (!TextUtils.isEmpty(objects)) {
                                AnalyticsTracker.sendScreenView(this, "대메뉴/마이/" + objects);
                            }
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            /* 이 부분에서는 종료 시키지 않고 그냥 로그만 남기도록 처리 */
            Logger.printException(e);
        }
    }

    /**
     * 화면이 파괴될 때
     */
    @Override
    public final void onDestroy() {
        // Clears the stored non-member name and email, but only when a member is logged in at the
        // moment the screen is destroyed.
        super.onDestroy();

        /* 요청 model 데이터 초기화 */
        final LoginManager manager = LoginManager.getInstance();
        if (manager.isLoggedIn()) {
            manager.setNonMemberName("");
            manager.setNonMemberEmail("");
        }
    }

    /**
     * Each sort button sets sortType, refreshes the check marks and sends a new server request, so
     * the list always comes from a request for the chosen filter. The back icon sends code 5602,
     * which handleMessage turns into finish.
     */
    @Override
    public final void onClick(final View v) {
        final int vid = v.getId();
        try {
            if (vid == R.id.TICKET_ENTRY_IV_BAR_BACK) {

                Logger.debug("-- 닫기!");

                sendHandlerMessage(5602);
            } else if (vid == R.id.TICKET_ENTRY_LL_SORT_ALL) {

                Logger.debug("-- 모두!");

                sortType = "all";
                updateSortButtons();
                requestEntries();
            } else if (vid == R.id.TICKET_ENTRY_LL_SORT_WIN) {

                Logger.debug("-- 당첨!");

                sortType = "win";
                updateSortButtons();
                requestEntries();
            } else if (vid == R.id.TICKET_ENTRY_LL_SORT_LOSE) {

                Logger.debug("-- 미당첨!");

                sortType = "lose";
                updateSortButtons();
                requestEntries();
            } else if (vid == R.id.TICKET_ENTRY_LL_SORT_ING) {

                Logger.debug("-- 진행중!");

                sortType = "progress";
                updateSortButtons();
                requestEntries();
            } else if (vid == R.id.TICKET_ENTRY_RL_LOGIN_BUTTON) {

                Logger.debug("-- 로그인!");

                startLogin();
            }
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    /**
     * 응답 결과 처리!
     */
    @Override
    public final void handleMessage(final Message message) {
        // Dispatches the screen's message codes. 5600 requests intro data with the loading overlay
        // on, 5602 closes, 5604 builds and shows the list, 5605 cancels the entry and ticket tags
        // and shows the retry dialog, and 5606 closes with a slide-down exit. Other codes do
        // nothing, and any exception is only logged.
        final int what = message.what;
        try {
            /**
             * 인트로 데이터 갱신 필요!
             * */
            if (what == 5600) {

                Logger.debug("-- API 인트로 요청!!");

                setLoading(true);
                RequestManager.getInstance().request(RequestTags.INTRO, "TAG_REQUEST_GET_INTRO", false, this);
            }
            /**
             * 종료 시나리오
             * */
            else if (what == 5602) {

                Logger.debug("-- 종료!");

                setLoading(false);
                finish();
            }
            /**
             * UI 구성 시나리오
             * */
            else if (what == 5604) {

                Logger.debug("-- UI 구성!");

                setLoading(false);

                try {
                    // Hides the login prompt if it is showing, so a list built after logging in is
                    // not covered by it.
                    if (invalidLoginLayout.getVisibility() == View.VISIBLE)
                        invalidLoginLayout.setVisibility(View.GONE);

                    /* 어댑터 설정 및 리스트 형태 결정 */
                    buildAdapter();
                    showList();
                } catch (Exception e) {
                    Logger.printException(e);
                }
            }
            /**
             * 요청 에러 시나리오
             * */
            else if (what == 5605) {

                Logger.error("-- 에러팝업!!");

                setLoading(false);

                cancelRequest("TAG_TICKET_GET_MY_ENTRY");
                cancelRequest("TAG_TICKET_GET_MY_TICKET");

                showErrorDialog(new RetryClickListener(this), new NetworkErrorListener(this));
            }
            /**
             * 인증 에러 시나리오
             * */
            else if (what == 5606) {

                Logger.debug("-- 인증 안되어 종료!");

                setLoading(false);
                finish();
                // After finish, the hold and slide-out-to-bottom animations replace the default
                // exit transition.
                overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom);
            }
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    /**
     * 화면 결과값 처리
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            /* 로그인 인증 처리 */
            if (requestCode == 50002) {
                // Request code 50002 is the one startLogin uses for AuthPage. On RESULT_OK the
                // list is requested again and the screen view reported. On any other result, a
                // user who is already signed in keeps the screen; otherwise code 5606 is posted to
                // close it.
                if (resultCode == Activity.RESULT_OK) {

                    /* 데이터 갱신! */
                    requestEntries();

                    final Intent intent = getIntent();
                    if (LoginManager.getInstance().isLoggedIn()) {
                        if (intent.hasExtra("ga_screenview") && intent.hasExtra("from")) {
                            final int from = intent.getIntExtra("from", 0);
                            switch (from) {
                                case 1: {
                                    final String objects = intent.getStringExtra("ga_screenview");
                                    if (!TextUtils.isEmpty(objects)) {
                                        AnalyticsTracker.sendScreenView(this, "대메뉴/마이/" + objects);
                                    }
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    /* 이미 로그인된 경우 화면 유지 */
                    if (LoginManager.getInstance().isLoggedIn()) return;

                    setLoading(false);
                    postHandlerMessage(5606, DEFAULT_FLAG);
                }
            }
            else if (requestCode == 50004) {
                // For request code 50004, the screen closes only when the result is 11000 and the
                // user is still not logged in.
                if (resultCode == 11000 && !LoginManager.getInstance().isLoggedIn()) {

                    Logger.debug("-- 로그인이 안되어 닫음!");

                    sendHandlerMessage(5602);
                }
            }
            /* 입장하기 완료 처리! */
            else if (requestCode == 50007 && resultCode == 51000) {

                Logger.debug("-- 입장하기 했음!");

                /* 전체/당첨 타입의 경우 재요청 한다! */
                if (sortType.equals("all") || sortType.equals("win")) requestEntries();
            }
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    /**
     * 로그인 페이지로 이동
     */
    public final void startLogin() {
        // Chooses how to open AuthPage under code 50002. If this screen was started with a URI
        // that has a query string, AuthPage gets an explicit intent carrying a fixed login URI as
        // its data. Otherwise, including when there is no URI at all, the base startPageForResult
        // helper is used with no extras.
        final Intent intent = getIntent();
        final Uri intentData = intent.getData();
        if (intentData != null) {
            if (intentData.getQuery() != null) {
                Intent authIntent = new Intent(this, AuthPage.class);
                authIntent.setData(Uri.parse("siapp://account/login"));
                startActivityForResult(authIntent, 50002);
            } else {
                startPageForResult(50002, null, AuthPage.class);
            }
        } else {
            startPageForResult(50002, null, AuthPage.class);
        }
    }

    /**
     * 정렬타입 변경 처리
     */
    public final void updateSortButtons() {
        /* 이미지 */
        final ImageView checkAllIcon = (ImageView) findViewById(R.id.TICKET_ENTRY_IV_CHECK_ALL);
        // Looks up the four check icons and four labels on every call. For a known sortType
        // exactly one icon is shown. For example, "win" hides the all, lose and progress icons,
        // selects only the win label, then reaches the shared line at the end that deselects the
        // progress label.
        final ImageView checkWinIcon = (ImageView) findViewById(R.id.TICKET_ENTRY_IV_CHECK_WIN);
        final ImageView checkLoseIcon = (ImageView) findViewById(R.id.TICKET_ENTRY_IV_CHECK_LOSE);
        final ImageView checkIngIcon = (ImageView) findViewById(R.id.TICKET_ENTRY_IV_CHECK_ING);
        /* 글씨 */
        final TextView checkAllText = (TextView) findViewById(R.id.TICKET_ENTRY_TV_CHECK_ALL);
        final TextView checkWinText = (TextView) findViewById(R.id.TICKET_ENTRY_TV_CHECK_WIN);
        final TextView checkLoseText = (TextView) findViewById(R.id.TICKET_ENTRY_TV_CHECK_LOSE);
        final TextView checkIngText = (TextView) findViewById(R.id.TICKET_ENTRY_TV_CHECK_ING);

        /* 모두 */
        if (sortType.equals("all")) {
            checkWinIcon.setVisibility(View.INVISIBLE);
            checkLoseIcon.setVisibility(View.INVISIBLE);
            checkIngIcon.setVisibility(View.INVISIBLE);
            checkAllIcon.setVisibility(View.VISIBLE);
            checkAllText.setSelected(true);
            checkWinText.setSelected(false);
            checkLoseText.setSelected(false);
        }
        /* 당첨 */
        else if (sortType.equals("win")) {
            checkAllIcon.setVisibility(View.INVISIBLE);
            checkLoseIcon.setVisibility(View.INVISIBLE);
            checkIngIcon.setVisibility(View.INVISIBLE);
            checkWinIcon.setVisibility(View.VISIBLE);
            checkAllText.setSelected(false);
            checkWinText.setSelected(true);
            checkLoseText.setSelected(false);
        }
        /* 미당첨 */
        else if (sortType.equals("lose")) {
            checkAllIcon.setVisibility(View.INVISIBLE);
            checkWinIcon.setVisibility(View.INVISIBLE);
            checkIngIcon.setVisibility(View.INVISIBLE);
            checkLoseIcon.setVisibility(View.VISIBLE);
            checkAllText.setSelected(false);
            checkWinText.setSelected(false);
            checkLoseText.setSelected(true);
        }
        /* 진행중 */
        else {
            // For "progress", the in-progress label is selected here, and the early return skips
            // the shared deselect line below. Any other unrecognised sortType leaves all icons and
            // labels as they were.
            if (sortType.equals("progress")) {
                checkAllIcon.setVisibility(View.INVISIBLE);
                checkWinIcon.setVisibility(View.INVISIBLE);
                checkLoseIcon.setVisibility(View.INVISIBLE);
                checkIngIcon.setVisibility(View.VISIBLE);
                checkAllText.setSelected(false);
                checkWinText.setSelected(false);
                checkLoseText.setSelected(false);
                checkIngText.setSelected(true);
            }
            return;
        }
        // 요건 공통이넹
        checkIngText.setSelected(false);
    }

    /**
     * 응모권 내역을 서버에 요청!
     */
    public final void requestEntries() {
        // With neither a member login nor a non-member id, no request is made and the login page
        // opens instead, so the list loads only through the result of that login.
        final boolean isLoggedIn = LoginManager.getInstance().isLoggedIn();
        String user = this.nonMemberUser;
        final boolean isNonMemberUser = TextUtils.isEmpty(user);

        /* 로그인도 안 되어 있고 비회원 아이디도 없는 경우 */
        if (!isLoggedIn && isNonMemberUser) {
            startLogin();
            return;
        }

        try {
            // The loading overlay goes up before the request; handleMessage takes it down for
            // codes 5604, 5605 and 5606.
            setLoading(true);
            cancelRequest("TAG_TICKET_GET_MY_ENTRY");

            final LoginManager manager = LoginManager.getInstance();
            final boolean isMemberLogin = manager.isLoggedIn();

            // Members send their user id with isMember "yes". Otherwise isMember is "no" and the
            // key is the non-member id. When that id is empty, the key is instead generated from
            // the decrypted stored name and email, joined as "name,email".
            String isMember = "yes";
            String userKey = manager.getUserId();
            if (!isMemberLogin) {
                if (isNonMemberUser) {

                    String decryptString = CryptorUtil.decrypt(this, manager.encryptedName);
                    String decryptString2 = CryptorUtil.decrypt(this, manager.encryptedEmail);

                    user = new StringBuilder(decryptString)
                            .append(',')
                            .append(decryptString2)
                            .toString();

                    user = UserKeyGenerator.generate(this, user);
                }

                isMember = "no";
            } else {
                user = userKey;
            }

            // Each call creates a new EntryResponseListener and passes it, with the user key,
            // member flag and sortType, to requestMyTicketEntry.
            EntryResponseListener requestCallback = new EntryResponseListener(this);

            requestMyTicketEntry(this, user, isMember, sortType, requestCallback);
        } catch (Exception e) {
            Logger.printException(e);

            // Any exception while building the request is handled like a network failure and sent
            // to the retry dialog through code 5605.
            sendHandlerMessage(5605);
        }
    }

    /**
     * 로딩 표시 여부
     */
    public final void setLoading(boolean visible) {
        /* 초기 데이터 요청 로딩 */
        if (loadingLayout != null) {
            // Nothing happens unless both the overlay and its progress bar were found. Showing the
            // overlay installs a click listener that does nothing, so the overlay takes taps and
            // the views under it can't be pressed while loading. Hiding it removes that listener
            // and also calls setClickable(false), because setOnClickListener made the overlay
            // clickable and removing the listener does not undo that.
            if (loadingProgressBar != null) {
                /* 로딩 키는 경우! */
                if (visible) {
                    /* 로딩 화면 */
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingLayout.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    /* 다른 거를 터치 하지 못하도록 막기! */
                                }
                            }
                    );
                }
                /* 로딩 끄는 경우! */
                else {
                    /* 로딩 화면 */
                    loadingLayout.setVisibility(View.INVISIBLE);
                    /* 클릭 리스너 제거 */
                    loadingLayout.setOnClickListener(null);
                    /* 클릭 아닌 거 처리 */
                    loadingLayout.setClickable(false);
                }
            }
        }
    }

    /**
     * 어댑터 설정
     */
    public final void buildAdapter() {

        // Reads the cached MY_TICKET_ENTRY response, not a message payload, so this relies on the
        // response being cached under that tag by the time code 5604 is handled.
        final TicketMyEntryType entryType = (TicketMyEntryType) getCachedResponse(RequestTags.MY_TICKET_ENTRY);

        ArrayList<ApplicableTicket> tickets;
        HashMap<Integer, ApplicableTicket> map = null;

        ApplicableTicket ticket;

        if (entryType != null) {
            tickets = entryType.tickets;
            if (tickets != null && tickets.size() > 0) {

                // Keys run from 0 over the non-null tickets only, and one "footer" item goes at
                // the next key. For tickets [A, null, B] the map is {0: A, 1: B, 2: footer}.
                int mapIndex = 0;

                map = new HashMap<>();
                for (int objectIndex = 0; objectIndex < tickets.size(); objectIndex++) {
                    ticket = tickets.get(objectIndex);
                    if (ticket != null) {
                        map.put(mapIndex, ticket);
                        mapIndex++;
                    }
                }

                int mapSize = map.size();
                if (mapSize > 0) {
                    ticket = new ApplicableTicket();
                    ticket.type = "footer";
                    map.put(mapSize, ticket);
                }
            }
        }

        // With no cached response, or a null or empty ticket list, map is still null here and the
        // adapter is built from null.
        ticketAdapter = new TicketListAdapter(this, map);
        ticketAdapter.searchText = searchText;
    }

    /**
     * 리스트 설정
     */
    public final void showList() {
        // The adapter's item count decides between showing the list and showing the empty view.
        int itemCount = ticketAdapter.getItemCount();
        if (itemCount > 0) {
            updateEmptyView(false);

            this.recyclerView.setVisibility(View.VISIBLE);

            // The layout manager and the spacing decoration are attached only once, while the
            // adapter is replaced on every call. Adding the decoration again on each reload would
            // stack its bottom gaps, because RecyclerView adds up the offsets of all its
            // decorations.
            if (this.layoutManager == null) {
                this.layoutManager = new LinearLayoutManager(this);
                this.recyclerView.setLayoutManager(this.layoutManager);
            }

            if (this.spacingDecoration == null) {
                this.spacingDecoration = new ItemSpacingDecoration();
                this.recyclerView.addItemDecoration(this.spacingDecoration);
            }

            this.recyclerView.setAdapter(ticketAdapter);
        } else {
            /*============================================================
             * 결과값이 없을 경우
             *============================================================*/
            this.recyclerView.setVisibility(View.INVISIBLE);
            updateEmptyView(true);
        }
    }

    /**
     * 내용이 없는 경우 처리!
     */
    public final void updateEmptyView(final boolean visible) {
        // In Korean, the phrase for the current sortType is inserted into the empty-message format
        // string; for an unrecognised sortType the text is left unchanged. Every other language
        // gets one generic no-data message. The empty layout is shown or made invisible in every
        // case.
        if (visible) {
            String sortType = this.sortType, empty = null;
            if ("ko".equalsIgnoreCase(LocaleUtil.getLanguage(this))) {
                if (sortType.equals("all")) {
                    empty = this.getString(R.string.title_ticket_entry_empty_partial_all);
                } else if (sortType.equals("win")) {
                    empty = this.getString(R.string.title_ticket_entry_empty_partial_win);
                } else if (sortType.equals("lose")) {
                    empty = this.getString(R.string.title_ticket_entry_empty_partial_lose);
                } else if (sortType.equals("progress")) {
                    empty = this.getString(R.string.title_ticket_entry_empty_partial_ing);
                }
                if (!TextUtils.isEmpty(empty)) {
                    empty = this.getString(R.string.title_ticket_entry_empty_format, empty);
                    this.emptyText.setText(empty);
                    this.emptyText.setVisibility(View.VISIBLE);
                }
            } else {
                empty = this.getString(R.string.toast_message_my_tickets_no_data);
                this.emptyText.setText(empty);
                this.emptyText.setVisibility(View.VISIBLE);
            }
        }

        int viewType = View.VISIBLE;
        if (!visible) viewType = View.INVISIBLE;
        this.emptyLayout.setVisibility(viewType);
    }


    /**
     * 응답 처리
     */
    @Override
    public final boolean handleData(final String tag, final BaseType baseType) {
        // Code 5604 is sent only when the base class accepts the response, and the same boolean is
        // returned to the caller.
        boolean bv = super.handleData(tag, baseType);
        if (bv) {
            sendHandlerMessage(5604);
        }
        return bv;
    }

    /**
     * 아이템 간격 설정
     */
    public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Bottom gap in pixels, read once from dimen_20 through the outer activity's resources,
         * which is why this is an inner class rather than a static one.
         */
        public final int itemSpacing;

        /**
         * 생성자
         */
        public ItemSpacingDecoration() {
            super();
            this.itemSpacing = MyTicketEntryPage.this.getResources().getDimensionPixelSize(R.dimen.dimen_20);
        }

        /**
         * 아이템 마다 아래쪽 간격 설정
         */
        @Override
        public final void getItemOffsets(
                final Rect outRect,
                final View view,
                final RecyclerView parent,
                final RecyclerView.State state
        ) {
            // Only the bottom edge is set, so every item, the footer included, gets the same gap
            // below it and none above.
            outRect.bottom = this.itemSpacing;
        }
    }
}
