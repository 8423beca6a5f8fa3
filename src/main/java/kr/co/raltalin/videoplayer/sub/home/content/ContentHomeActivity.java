/*
 * Loads a content home description from the URL carried in the launching intent and renders it
 * into a collapsing header, a tab strip and a view pager. parseIntent builds the activity model,
 * onCreate sends the request, and onContentResponse parses the JSON and posts one runnable that
 * fills the banner, the icon, the title, the subtitle link, the subscribe button, the CP home
 * button and the tabs. The parsed response is kept in contentInfo, and the static
 * updateSubscribeButton and the subscription runnables read it later. The subscription listener is
 * registered at the end of rendering and removed in onDestroy.
 */
package kr.co.raltalin.videoplayer.sub.home.content;


import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import navigation.IntentBuilder;
import bf.UrlUtil;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.datatype.CommonIntroType;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;
import kr.co.raltalin.videoplayer.network.datatype.main.ProgramOrActorInfo;
import kr.co.raltalin.videoplayer.network.datatype.sub.ContentHomeHeaderInfo;
import kr.co.raltalin.videoplayer.network.datatype.sub.ContentHomeInfo;
import kr.co.raltalin.videoplayer.network.datatype.sub.ContentHomeProgramInfo;
import kr.co.raltalin.videoplayer.network.datatype.sub.ContentHomeSubTitleInfo;
import kr.co.raltalin.videoplayer.network.datatype.sub.ContentHomeTabInfo;
import kr.co.raltalin.videoplayer.network.datatype.sub.SubHomeBannerInfo;
import kr.co.raltalin.videoplayer.pages.WebPage;
import kr.co.raltalin.videoplayer.sub.home.model.ContentHomeFragmentModel;
import kr.co.raltalin.videoplayer.sub.home.model.SubHomeActivityModel;

import homepage.BaseHomeActivity;
import homepage.FallbackRunnable;
import homepage.Refreshable;

import com.bumptech.glide.request.RequestOptions;

import logging.Logger;

import request.RequestManager;
import request.RequestTags;

import contenthome.BannerClickListener;
import contenthome.LeftButtonClickListener;
import contenthome.LoginRunnable;
import contenthome.SubscribeClickListener;
import contenthome.SubscribeRunnable;
import contenthome.TabAdapter;
import contenthome.TitleLinkClickListener;
import contenthome.UnsubscribeRunnable;

import config.PlatformConfig;

import subscription.SubscriptionListener;
import subscription.SubscriptionManager;

import image.ImageLoader;
import common.ResponsiveUtil;
import util.LocaleUtil;
import util.StringUtils;
import util.TabLayoutBinder;
import util.TabSizeConfig;

/**
 * 콘텐츠 홈 액티비티
 * - 콘텐츠 홈 정보를 상단 영역에 설정
 */
public class ContentHomeActivity extends BaseHomeActivity {

    /**
     * Message code passed to every postWithDelay call in this class, so each deferred UI step goes
     * through the base class's delayed posting with the same key.
     */
    public static final int defaultWhat = 0;
    /**
     * 각각의 탭을 담당하는 어댑터 (ViewPager에 설정)
     */
    public TabAdapter tabAdapter;

    /**
     * 콘텐츠 홈 정보 (header, banner, tabs, program)
     */
    public ContentHomeInfo contentInfo;

    /**
     * 뒤로가기 막기
     */
    public boolean backPressBlocked;

    /**
     * Reacts only to login, subscribe and unsubscribe events, each by posting a runnable that
     * receives this activity. Logout, error and update events are ignored. It is added to
     * SubscriptionManager only after a response has been rendered, and it is removed in onDestroy.
     */
    public final SubscriptionListener subscriptionListener = new SubscriptionListener() {

        @Override
        public final void onLogin() {
            postWithDelay(defaultWhat, new LoginRunnable(ContentHomeActivity.this));
        }

        @Override
        public final void onLogout() {
        }

        @Override
        public final void onError(String id) {
        }

        @Override
        public final void onSubscribe(String id) {
            postWithDelay(defaultWhat, new SubscribeRunnable(ContentHomeActivity.this));
        }

        @Override
        public final void onUnsubscribe(String id) {
            postWithDelay(defaultWhat, new UnsubscribeRunnable(ContentHomeActivity.this));
        }

        @Override
        public final void onUpdate(String id) {
        }
    };

    /**
     * Each view field inherited from the base activity is looked up only while it is still null,
     * so a value that is already set is kept.
     */
    @Override
    public final void initViews() {
        if (drawerLayout == null) {
            drawerLayout = findViewById(R.id.ID_DRAWER_LAYOUT);
        }
        if (toolbar == null) {
            toolbar = findViewById(R.id.homeContentToolbar);
        }
        if (appBarLayout == null) {
            appBarLayout = findViewById(R.id.homeContentAppBarLayout);
        }
        if (viewPager == null) {
            viewPager = findViewById(R.id.homeContentMainViewPager);
        }
        if (tabLayout == null) {
            tabLayout = findViewById(R.id.homeContentCollapseTabLayout);
        }
        if (progressView == null) {
            progressView = findViewById(R.id.homeContentProgress);
        }

        Context context = getApplicationContext();
        // The request queue is set up here with the application context, before onCreate issues
        // the content request through RequestManager.getInstance().
        RequestManager.init(context);

        // The cast mini controller container is always made visible on this screen, whatever the
        // response contains.
        View sepView = findViewById(R.id.castMiniController_container_inner);
        sepView.setVisibility(View.VISIBLE);

        if (ResponsiveUtil.isTablet(this)) {
            View collapseTitleFrameLayout = findViewById(
                    R.id.homeContentCollapseTitleFrameLayout);
            ResponsiveUtil.setupTitleInset(collapseTitleFrameLayout);
        }
    }

    /**
     * Refreshes the fragments of two tabs, the one at tabIndex and the one at position, and first
     * expands the app bar with animation. A tab is refreshed only when its info is a
     * ContentHomeFragmentModel whose fragment implements Refreshable; every other case is skipped
     * without error.
     */
    @Override
    public final void onTabSwitched(int tabIndex, int position) {

        if (appBarLayout != null) {
            appBarLayout.setExpanded(true, true);
        }

        if (tabAdapter == null) {
            return;
        }

        // tabs is indexed directly, so tabIndex must lie inside the adapter's tab list.
        ContentHomeTabInfo info = tabAdapter.tabs.get(tabIndex);
        Refreshable refreshable = null;
        ContentHomeFragmentModel model = null;
        if (info != null && info instanceof ContentHomeFragmentModel) {
            model = (ContentHomeFragmentModel) info;
        }
        Fragment fragment = null;
        if (model != null) {
            fragment = model.getFragment();
        }
        if (fragment != null && fragment instanceof Refreshable) {
            refreshable = (Refreshable) fragment;
        }
        if (refreshable != null) {
            refreshable.refresh();
        }

        // The second tab goes through the same cast chain as the first; the local variables are
        // reset so that no result from the first tab carries over.
        info = tabAdapter.tabs.get(position);
        model = null;
        if (info != null && info instanceof ContentHomeFragmentModel) {
            model = (ContentHomeFragmentModel) info;
        }
        fragment = null;
        if (model != null) {
            fragment = model.getFragment();
        }
        refreshable = null;
        if (fragment != null && fragment instanceof Refreshable) {
            refreshable = (Refreshable) fragment;
        }
        if (refreshable != null) {
            refreshable.refresh();
        }
    }

    /**
     * Nothing is requested when the base class leaves activityModel null, and nothing is requested
     * when listDataUrl fails LocaleUtil.isValidUrl, so the screen stays empty in those cases.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SubHomeActivityModel model = activityModel;

        if (model == null) {
            return;
        }

        if (LocaleUtil.isValidUrl(model.listDataUrl)) {
            // 콘텐츠 홈 정보 요청
            String url = model.listDataUrl;
            // The URL is also used as the request tag. Caching, modified checks and revalidation
            // are all turned off, so each launch fetches fresh data, and the reply arrives through
            // requestListener to onContentResponse.
            new RBARequest.Builder().setURL(url).setTag(url).setShouldCache(false).setNeedToCheckModifiedFromNetwork(false).setRevalidation(false).setListener(requestListener).request(getApplicationContext(), RequestManager.getInstance());
        }
    }

    /**
     * Decodes the response bytes, parses them as ContentHomeInfo with Gson, and then defers all
     * rendering to one posted runnable.
     */
    @Override
    public final void onContentResponse(RBARequest request, int reason, byte[] responseData) {
        ContentHomeInfo info = null;
        Exception error = null;

        // Any failure during decoding or parsing is caught here, so a malformed body never throws
        // out of this callback.
        try {
            info = RequestManager.getGson(ContentHomeInfo.class).fromJson(RequestManager.decode(responseData), ContentHomeInfo.class);
        } catch (Exception e) {
            Logger.error(e);
            error = e;
        }

        if (error != null) {
            //JSON 파싱 중 에러 발생. 에러 화면 노출
            VolleyError volleyError = new VolleyError(error);
            // The parse error is wrapped in a VolleyError so that it takes the same path as a
            // network failure, and contentInfo keeps its earlier value.
            onRequestError(request, volleyError);
            return;
        }

        // A null parse result is still stored here; the posted runnable then sees null and posts
        // FallbackRunnable instead of rendering.
        contentInfo = info;
        postWithDelay(defaultWhat, new Runnable() {
            @Override
            public final void run() {
                if (contentInfo == null) {
                    postWithDelay(defaultWhat, new FallbackRunnable(ContentHomeActivity.this));
                    return;
                }

                ImageView bannerView = (ImageView) findViewById(R.id.homeContentCollapseBannerView);
                int bannerViewVisibility = bannerView.getVisibility();
                SubHomeBannerInfo subHomeBannerInfo = contentInfo.banner;
                // The banner is shown only when the banner object exists and its image_url passes
                // LocaleUtil.isValidUrl. Otherwise it is hidden, and it keeps any click listener
                // set by an earlier render.
                if (subHomeBannerInfo != null && LocaleUtil.isValidUrl(subHomeBannerInfo.image_url)) {
                    if (bannerViewVisibility != View.VISIBLE) {
                        bannerView.setVisibility(View.VISIBLE);
                    }

                    RequestOptions imageOptions = null;
                    {
                        // The image request is resized to the pixel sizes of dimen_1080 by
                        // dimen_260 before it is loaded into the banner.
                        int width = getResources().getDimensionPixelSize(R.dimen.dimen_1080);
                        int height = getResources().getDimensionPixelSize(R.dimen.dimen_260);
                        imageOptions = new RequestOptions().override(width, height);
                    }
                    ImageLoader.Companion.load(bannerView, contentInfo.banner.image_url, imageOptions);

                    if (LocaleUtil.isValidUrl(contentInfo.banner.action_url)) {
                        // action_url이 유효하면 배너 클릭 시 actionUrl로 이동 설정해줌!
                        int actionType = LocaleUtil.parseLinkType(contentInfo.banner.action_type);
                        String actionUrl = contentInfo.banner.action_url;
                        // Mode 2 with only the action type and URL set. The title, image, referrer
                        // and extras are left null and clearTop is false, and the subtitle link
                        // below builds its intent with the same values.
                        IntentBuilder.IntentParams intentParams = new IntentBuilder.IntentParams();
                        {
                            intentParams.mode = 2;
                            intentParams.actionType = actionType;
                            intentParams.title = null;
                            intentParams.imageUrl = null;
                            intentParams.url = actionUrl;
                            intentParams.optionalValue = null;
                            intentParams.clearTop = false;
                            intentParams.referrer = null;
                            intentParams.extras = null;
                        }
                        Intent goIntent = IntentBuilder.build(intentParams);
                        bannerView.setOnClickListener(new BannerClickListener(ContentHomeActivity.this
                                , goIntent
                        ));
                    } else {
                        // 콘텐츠 홈 정보 응답의 banner 객체에 이미지 URL은 존재했지만, action_url은 유효하지 않음
                        bannerView.setOnClickListener(null);
                        // Clearing the listener is not enough here, because setOnClickListener
                        // makes a view clickable, so the banner is also marked not clickable to
                        // stop it taking touches.
                        bannerView.setClickable(false);
                    }
                } else {
                    if (bannerViewVisibility == View.VISIBLE) {
                        // 콘텐츠 홈 정보 응답의 banner 객체가 null이거나, image_url 값이 유효한 url이 아닌 경우
                        bannerView.setVisibility(View.GONE);
                    }
                }

                {
                    // The title frame's visibility is read once before the header elements are
                    // processed, and the later show or hide decisions compare against that
                    // starting value.
                    View collapseTitleFrameLayout = findViewById(R.id.homeContentCollapseTitleFrameLayout);
                    int contentHomeCollapseTitleFrameLayoutVisibility = collapseTitleFrameLayout.getVisibility();

                    // 요청 응답에서 'header' 객체(프로그램 정보) 존재할 경우
                    if (contentInfo != null && contentInfo.header != null) {
                        if (contentHomeCollapseTitleFrameLayoutVisibility != View.VISIBLE) {
                            collapseTitleFrameLayout.setVisibility(View.VISIBLE);
                        }

                        // 표시된 요소를 비트 값으로 기록
                        int contentHomeProgramCount = 0;

                        // Each element below adds to contentHomeProgramCount: the icon adds 1 by
                        // increment, the title ORs 2, the subtitle ORs 4, the subscribe button ORs
                        // 8, and the CP home button ORs 0xf.
                        final ContentHomeHeaderInfo contentHomeHeaderInfo = contentInfo.header;

                        {
                            ImageView iconLayout = (ImageView) findViewById(R.id.homeContentCollapseTitleIconView);
                            ImageView iconDefaultLayout = (ImageView) findViewById(R.id.homeContentCollapseTitleIconDefaultView);
                            ImageView iconCoverLayout = (ImageView) findViewById(R.id.homeContentCollapseTitleIconCoverView);

                            int iconLayoutVisibility = iconLayout.getVisibility();
                            int iconDefaultLayoutVisibility = iconDefaultLayout.getVisibility();
                            int iconCoverLayoutVisibility = iconCoverLayout.getVisibility();

                            // The icon view, its default view and its cover view are shown or
                            // hidden together as a group, based only on whether icon_url is valid.
                            if (LocaleUtil.isValidUrl(contentHomeHeaderInfo.icon_url)) {
                                if (iconDefaultLayoutVisibility != View.VISIBLE) {
                                    iconDefaultLayout.setVisibility(View.VISIBLE);
                                }
                                if (iconCoverLayoutVisibility != View.VISIBLE) {
                                    iconCoverLayout.setVisibility(View.VISIBLE);
                                }
                                if (iconLayoutVisibility != View.VISIBLE) {
                                    iconLayout.setVisibility(View.VISIBLE);
                                }

                                RequestOptions imageOptions = null;
                                {
                                    int dimenVal = getResources().getDimensionPixelSize(R.dimen.dimen_100);
                                    imageOptions = new RequestOptions().override(dimenVal, dimenVal);
                                }
                                ImageLoader.Companion.load(iconLayout, contentHomeHeaderInfo.icon_url, imageOptions);

                                // The counter starts at 0, so the icon is counted first and this
                                // increment always leaves the value at 1.
                                ++contentHomeProgramCount;
                            } else {
                                //icon_url이 없을 경우,노출 안 시켜준다.
                                if (iconLayoutVisibility == View.VISIBLE) {
                                    iconLayout.setVisibility(View.GONE);
                                }
                                if (iconDefaultLayoutVisibility == View.VISIBLE) {
                                    iconDefaultLayout.setVisibility(View.GONE);
                                }
                                if (iconCoverLayoutVisibility == View.VISIBLE) {
                                    iconCoverLayout.setVisibility(View.GONE);
                                }
                            }
                        }

                        {
                            TextView titleLayout = (TextView) findViewById(R.id.homeContentCollapseTitleView);

                            int titleLayoutVisibility = titleLayout.getVisibility();

                            String title = null;
                            // The title comes from header.title. When that is empty it falls back
                            // to the top level title, and when both are empty the result is the
                            // empty string, which hides the title view.
                            if (TextUtils.isEmpty(contentHomeHeaderInfo.title)) {
                                if (TextUtils.isEmpty(contentInfo.title)) {
                                    title = "";
                                } else {
                                    title = contentInfo.title;
                                }
                            } else {
                                title = contentHomeHeaderInfo.title;
                            }

                            if (TextUtils.isEmpty(title)) {
                                if (titleLayoutVisibility == View.VISIBLE) {
                                    titleLayout.setVisibility(View.GONE);
                                }
                            } else {
                                if (titleLayoutVisibility != View.VISIBLE) {
                                    titleLayout.setVisibility(View.VISIBLE);
                                }

                                titleLayout.setText(title);

                                contentHomeProgramCount |= 2;

                                if (ResponsiveUtil.isTablet(ContentHomeActivity.this)) {
                                    // On tablets the title gets text style 1 from ResponsiveUtil;
                                    // phones keep the style given in the layout.
                                    ResponsiveUtil.setTextStyle(titleLayout, 1);
                                }
                            }
                        }

                        {
                            View linkLayout = findViewById(R.id.homeContentCollapseTitleLinkLayout);
                            int linkLayoutVisibility = linkLayout.getVisibility();

                            // The link container and its inner text view are both made visible. A
                            // subtitle with a name is counted even when its action is not usable,
                            // and in that case it is shown as plain, non clickable text.
                            if (contentHomeHeaderInfo.subtitle != null
                                    && !TextUtils.isEmpty(contentHomeHeaderInfo.subtitle.name)) {
                                if (linkLayoutVisibility != View.VISIBLE) {
                                    linkLayout.setVisibility(View.VISIBLE);
                                }

                                TextView linkLayout2 = (TextView) findViewById(R.id.homeContentCollapseTitleLinkView);
                                int linkLayout2Visibility = linkLayout2.getVisibility();
                                if (linkLayout2Visibility != View.VISIBLE) {
                                    linkLayout2.setVisibility(View.VISIBLE);
                                }

                                linkLayout2.setText(contentHomeHeaderInfo.subtitle.name);

                                ContentHomeSubTitleInfo subTitle = contentHomeHeaderInfo.subtitle;
                                String action_type = subTitle.action_type;
                                String action_url = subTitle.action_url;

                                // Unlike the banner, the subtitle link also needs a non-empty
                                // action_type, and its URL goes through UrlUtil.isInvalid rather
                                // than LocaleUtil.isValidUrl.
                                if (!TextUtils.isEmpty(action_type) && !UrlUtil.isInvalid(action_url)) {
                                    int actionType = LocaleUtil.parseLinkType(action_type);
                                    String actionUrl = action_url;
                                    Intent goIntent = null;
                                    IntentBuilder.IntentParams intentParams = null;
                                    intentParams = new IntentBuilder.IntentParams();
                                    intentParams.mode = 2;
                                    intentParams.actionType = actionType;
                                    intentParams.title = null;
                                    intentParams.imageUrl = null;
                                    intentParams.url = actionUrl;
                                    intentParams.optionalValue = null;
                                    intentParams.clearTop = false;
                                    intentParams.referrer = null;
                                    intentParams.extras = null;
                                    goIntent = IntentBuilder.build(intentParams);
                                    linkLayout2.setOnClickListener(new TitleLinkClickListener(ContentHomeActivity.this
                                            , goIntent
                                    ));
                                } else {
                                    // 콘텐츠 홈 정보 응답의 'header.subtitle' 객체의 action_type이 비어 있거나 action_url이 유효하지 않을 경우
                                    linkLayout2.setOnClickListener(null);
                                    linkLayout2.setClickable(false);
                                }

                                // This bit is set whether or not the link got a click listener,
                                // because only the presence of a name decides it.
                                contentHomeProgramCount |= 4;
                            } else {
                                if (linkLayoutVisibility == View.VISIBLE) {
                                    // 콘텐츠 홈 정보 응답의 'header.subtitle' 객체가 없거나, 'header.subtitle' 객체의 name 값이 유효하지 않을 경우
                                    linkLayout.setVisibility(View.GONE);
                                }
                            }
                        }

                        {
                            // '구독' 버튼 처리 로직!!
                            final TextView rightButtonLayout = (TextView) findViewById(R.id.homeContentCollapseRightButtonView);
                            int rightButtonLayoutVisibility = rightButtonLayout.getVisibility();

                            ContentHomeProgramInfo contentHomeProgramInfo = contentInfo.program;
                            // 콘텐츠 홈 정보 응답의 'program' 객체가 있고, program.subscription(구독 지원) 값이 true
                            if (contentHomeProgramInfo != null
                                    && contentHomeProgramInfo.subscription
                                    // 콘텐츠 홈 정보 응답의 'header'객체 타입이 프로그램 타입일 경우
                                    && contentHomeHeaderInfo.type != null && contentHomeHeaderInfo.type.equals("program")) {
                                if (rightButtonLayoutVisibility != View.VISIBLE) {
                                    rightButtonLayout.setVisibility(View.VISIBLE);
                                }

                                boolean isSubscribed = false;
                                SubscriptionManager sm = SubscriptionManager.getInstance();
                                // The subscribed state is looked up by programOrActorId, which
                                // parseIntent takes from the last path segment of listDataUrl, and
                                // not by any id in the response.
                                isSubscribed = sm.findSubscription(activityModel.programOrActorId) != null;

                                rightButtonLayout.setSelected(isSubscribed);
                                // The selected state and the label both follow isSubscribed, and
                                // updateSubscribeButton repeats this same mapping when a
                                // subscription event arrives.
                                rightButtonLayout.setText(isSubscribed ? R.string.subscribe : R.string.unsubscribe);

                                rightButtonLayout.setOnClickListener(new SubscribeClickListener(ContentHomeActivity.this));

                                contentHomeProgramCount |= 8;
                            } else {
                                if (rightButtonLayoutVisibility == View.VISIBLE) {
                                    // 콘텐츠 홈 정보 응답의 'program' 객체가 없거나, 'program.subscription'(구독 지원) 값이 false이거나, 콘텐츠 홈 정보 응답의 'header'객체 타입이 프로그램 타입이 아닌 경우
                                    rightButtonLayout.setVisibility(View.GONE);
                                }
                            }
                        }

                        {
                            final TextView leftButtonLayout = (TextView) findViewById(R.id.homeContentCollapseLeftButtonView);
                            int leftButtonLayoutVisibility = leftButtonLayout.getVisibility();

                            boolean isCpidC1 = false;
                            ContentHomeProgramInfo contentHomeProgramInfo = contentInfo.program;
                            boolean contentHomeProgramLinkInfoHasHomeurl = (contentHomeProgramInfo != null && contentHomeProgramInfo.link != null && contentHomeProgramInfo.link.homeurl != null);

                            // isCpidC1 already requires the program, the link and homeurl to be
                            // present, so the combined check below adds only the program header
                            // type requirement. The cpid comparison ignores case, so "c1" also
                            // matches.
                            if (contentHomeProgramInfo != null && "C1".equalsIgnoreCase(contentHomeProgramInfo.cpid) && contentInfo.program.link != null && contentInfo.program.link.homeurl != null) {
                                isCpidC1 = true;
                            }

                            // 콘텐츠 홈 정보 응답의 'program.cpid'(cp 아이디) 값이 C1 이고, 'program.link.homeurl'(go CP home) 값이 존재할 경우
                            if (contentHomeProgramLinkInfoHasHomeurl
                                    && isCpidC1
                                    && contentHomeHeaderInfo.type != null && contentHomeHeaderInfo.type.equals("program")) {
                                if (leftButtonLayoutVisibility != View.VISIBLE) {
                                    leftButtonLayout.setVisibility(View.VISIBLE);
                                }

                                leftButtonLayout.setOnClickListener(new LeftButtonClickListener(ContentHomeActivity.this
                                        , contentInfo
                                ));

                                // ORing 0xf sets bits 1, 2, 4 and 8 together, so when the CP home
                                // button is shown the count is at least 15 whatever else was
                                // shown.
                                contentHomeProgramCount |= 0xf;

                                if (ResponsiveUtil.isTablet(ContentHomeActivity.this)) {
                                    ResponsiveUtil.setTextStyle(leftButtonLayout, 1);
                                }
                            } else {
                                if (leftButtonLayoutVisibility == View.VISIBLE) {
                                    leftButtonLayout.setVisibility(View.GONE);
                                }
                            }
                        }

                        // Worked values: icon only gives 1 and title only gives 2, and both get
                        // the dimen_144 height. Icon plus title gives 1 | 2 = 3, which is above 2,
                        // so the layout height is left unchanged. A value of 0 means nothing was
                        // shown, and the whole frame is hidden.
                        if (contentHomeProgramCount > 0) {
                            if (contentHomeProgramCount <= 2) {
                                // 아이콘 또는 타이틀만 표시될 경우, 타이틀 영역 높이 지정
                                View homeContentCollapseTitle = findViewById(R.id.home_content_collapse_title);
                                if (homeContentCollapseTitle != null) {
                                    homeContentCollapseTitle.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dimen_144);
                                }
                            }
                        } else {
                            if (contentHomeCollapseTitleFrameLayoutVisibility == View.VISIBLE) {
                                // 요청 응답에서 'header' 객체는 존재하지만, 표시된 요소(아이콘, 타이틀, 부타이틀, 구독 버튼, CP 홈 버튼)가 없을 경우
                                collapseTitleFrameLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (contentHomeCollapseTitleFrameLayoutVisibility == View.VISIBLE) {
                            // 요청 응답에서 'header' 객체가 없을 경우
                            collapseTitleFrameLayout.setVisibility(View.GONE);
                        }
                    }
                }

                // 콘텐츠 홈 정보가 존재하지만 탭 어댑터가 아직 생성되지 않았을 경우, 탭 어댑터 생성
                if (contentInfo != null && tabAdapter == null) {
                    /* 안드로이드에서 지원되는 tabs 만 보여주기 */
                    if (contentInfo.tabs != null && !contentInfo.tabs.isEmpty()) {
                        // Filtering runs only the first time an adapter is built. contentInfo.tabs
                        // is replaced with the filtered list, so any later reader sees only the
                        // kept tabs.
                        ArrayList<ContentHomeTabInfo> tabs2 = new ArrayList<>();
                        for (int i = 0; i < contentInfo.tabs.size(); ++i) {
                            ContentHomeTabInfo tabInfo = contentInfo.tabs.get(i);
                            if (tabInfo == null) {
                                continue;
                            }
                            // Null entries are skipped. A tab with no supported_platform is kept,
                            // as are tabs whose value is exactly "all", "android" or
                            // "android_new"; any other value is dropped.
                            String tabInfoSupportedPlatform = tabInfo.supported_platform;
                            if (tabInfoSupportedPlatform == null) {
                                // 지원 플랫폼 정보가 없으면 그대로 노출
                                tabs2.add(tabInfo);
                            } else if (!tabInfoSupportedPlatform.equals("all")
                                    && !tabInfo.supported_platform.equals("android")
                                    && !tabInfo.supported_platform.equals("android_new")) {
                                continue;
                            } else if (tabInfo.supported_platform.contains("freezone")) {
                                if (PlatformConfig.getInstance().isFreezone()) {
                                    tabs2.add(tabInfo);
                                }
                            } else {
                                tabs2.add(tabInfo);
                            }
                        }
                        contentInfo.tabs = tabs2;
                    }

                    // The adapter is created at most once, because of the tabAdapter == null
                    // check. A later response updates the header but keeps the existing tabs.
                    tabAdapter = new TabAdapter(getSupportFragmentManager());
                    tabAdapter.setTabs(contentInfo.tabs);
                }

                if (tabAdapter != null) {
                    // The adapter is set and the page change listener is added on every run of
                    // this runnable, even when the adapter already existed.
                    viewPager.setAdapter(tabAdapter);
                    viewPager.addOnPageChangeListener(pageChangeListener);
                }

                View tabFrameLayout = findViewById(R.id.homeContentCollapseTabFrameLayout);
                // The tab strip is shown only when the pager has an adapter with at least one
                // page. An empty filtered tab list therefore hides the strip.
                if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
                    // 'tabs' 배열 요소가 1개 이상일 경우에만 탭 영역 표시
                    if (tabFrameLayout.getVisibility() != View.VISIBLE) {
                        tabFrameLayout.setVisibility(View.VISIBLE);
                    }

                    // 탭 정렬: center이면 1, 그 외에는 3
                    int mode = 3;
                    if (contentInfo != null && contentInfo.tab_alignment != null && contentInfo.tab_alignment.equals("center")) {
                        mode = 1;
                    }

                    TabSizeConfig sizeConfig = new TabSizeConfig();

                    Resources resources = getResources();
                    {
                        // Tab sizing uses the full screen width in pixels, a leading space of
                        // dimen_38 and a trailing space of dimen_40.
                        sizeConfig.screenWidth = resources.getDisplayMetrics().widthPixels;
                        sizeConfig.enabled = true;
                        sizeConfig.leadingSpace = resources.getDimensionPixelSize(R.dimen.dimen_38);
                        sizeConfig.trailingSpace = resources.getDimensionPixelSize(R.dimen.dimen_40);

                        // Centered tabs (mode 1) get dimen_50 padding per tab, and any other
                        // alignment gets dimen_40.
                        int normalWidthId = (mode == 1) ? R.dimen.dimen_50 : R.dimen.dimen_40;
                        sizeConfig.tabPadding = resources.getDimensionPixelSize(normalWidthId);
                    }

                    TabLayoutBinder binder = new TabLayoutBinder();
                    {
                        binder.alignment = mode;
                        binder.sizeConfig = sizeConfig;
                    }

                    // The binder links tabLayout to viewPager using the alignment and size
                    // settings built above, so both must already be bound by initViews.
                    binder.bind(tabLayout, viewPager);
                } else {
                    // 'tabs' 배열 요소가 없을 경우
                    if (tabFrameLayout.getVisibility() == View.VISIBLE) {
                        tabFrameLayout.setVisibility(View.GONE);
                    }
                }

                // updateLayout runs after every header and tab change, so it sees the final
                // visibility of each element.
                updateLayout();

                SubscriptionManager sm = SubscriptionManager.getInstance();
                // The subscription listener is added only after a response has been rendered, so
                // subscription events that arrive earlier never reach this screen.
                sm.addListener(subscriptionListener);
            }
        });
    }

    /**
     * Returns null when the intent, its data URI or the listdataurl query parameter is missing.
     * Otherwise it returns a model holding the decoded list URL, the raw tabposition value and the
     * id taken from the URL.
     */
    @Override
    public final SubHomeActivityModel parseIntent(Intent intent) {
        if (intent == null) {
            return null;
        }

        Uri data = intent.getData();
        if (data == null) {
            return null;
        }

        String listDataUrl = data.getQueryParameter("listdataurl");
        // The query value is decoded with StringUtils.decode before the null check, so a null
        // result from decoding also leads to a null model.
        listDataUrl = StringUtils.decode(listDataUrl);

        if (listDataUrl == null) {
            return null;
        }

        String tabPosition = data.getQueryParameter("tabposition");
        String programOrActorId = null;
        try {
            // For example, a list URL whose path ends in /program/123 gives the id "123". A parse
            // failure is logged, and the id is left null.
            programOrActorId = Uri.parse(listDataUrl).getLastPathSegment();
        } catch (Exception e) {
            Logger.error(e);
        }

        SubHomeActivityModel model = new SubHomeActivityModel();
        model.listDataUrl = listDataUrl;
        model.tabPosition = tabPosition;
        model.programOrActorId = programOrActorId;

        Bundle extras = intent.getExtras();
        // A ProgramOrActorInfo passed under BUNDLE_KEY_PROGRAM_OR_ACTOR inside the inner_bundle
        // extra is attached to the model when it is present; without it the field stays unset.
        if (extras != null && extras.containsKey("inner_bundle")) {
            Bundle innerBundle = extras.getBundle("inner_bundle");
            if (innerBundle != null && innerBundle.containsKey("BUNDLE_KEY_PROGRAM_OR_ACTOR")) {
                Parcelable parcelable = innerBundle.getParcelable("BUNDLE_KEY_PROGRAM_OR_ACTOR");
                if (parcelable != null) {
                    ProgramOrActorInfo programOrActorInfo = (ProgramOrActorInfo) parcelable;
                    model.programOrActorInfo = programOrActorInfo;
                }
            }
        }

        return model;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_home_content;
    }

    /**
     * Re-renders only the subscribe button, for the subscription runnables. Unlike the full
     * render, it shows the button for any program header without checking program.subscription. It
     * hides the button when contentInfo or its header is missing, or when the header type is not
     * "program".
     */
    public static void updateSubscribeButton(ContentHomeActivity activity) {
        TextView rightButtonLayout = (TextView) activity.findViewById(R.id.homeContentCollapseRightButtonView);
        int rightButtonLayoutVisibility = rightButtonLayout.getVisibility();

        ContentHomeHeaderInfo contentHomeHeaderInfo = activity.contentInfo == null ? null : activity.contentInfo.header;
        boolean show = (contentHomeHeaderInfo != null && contentHomeHeaderInfo.type != null && contentHomeHeaderInfo.type.equals("program"));
        if (!show) {
            if (rightButtonLayoutVisibility == View.VISIBLE) {
                rightButtonLayout.setVisibility(View.GONE);
            }
            return;
        }

        if (rightButtonLayoutVisibility != View.VISIBLE) {
            rightButtonLayout.setVisibility(View.VISIBLE);
        }

        SubscriptionManager sm = SubscriptionManager.getInstance();
        // activityModel must be non null here, because its programOrActorId is read directly for
        // the subscription lookup.
        boolean isSubscribed = sm.findSubscription(activity.activityModel.programOrActorId) != null;

        rightButtonLayout.setSelected(isSubscribed);
        rightButtonLayout.setText(isSubscribed ? R.string.subscribe : R.string.unsubscribe);
    }

    /**
     * Opens only non empty http or https URLs in WebPage; any other value is ignored.
     */
    public final void openWebPage(String url) {
        if (!TextUtils.isEmpty(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_URL", url);

                RequestManager rmInstance = RequestManager.getInstance();
                // When the common intro data is cached under EXCEPTION_URLS_TAG, its exception URL
                // list is passed to the web page as KEY_EXCEPTION_URLS. Otherwise that extra is
                // left out.
                CommonIntroType commonIntroType = (CommonIntroType) rmInstance.getCached(RequestTags.EXCEPTION_URLS_TAG);
                if (commonIntroType != null) {
                    ArrayList<String> exception_urls = commonIntroType.exception_urls;
                    bundle.putStringArrayList("KEY_EXCEPTION_URLS", exception_urls);
                }

                final Intent intent = new Intent(this, WebPage.class);
                intent.putExtras(bundle);
                // Any exception while building the bundle or starting the activity is caught and
                // dropped, so the call then has no effect.
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // While backPressBlocked is true, the back key does nothing and the activity stays open.
        if (backPressBlocked) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        SubscriptionManager sm = SubscriptionManager.getInstance();
        // This removal pairs with the addListener call made at the end of rendering.
        sm.removeListener(subscriptionListener);
    }
}
