/*
 * Shows a mission result screen for one person: a title bar with name and rough address, a frame
 * photo, the person's image, share, comment, channel and subscription buttons, and an embedded web
 * page. It starts either from mission parameters, building everything at once, or from photo
 * parameters, where LoadMissionTask first fetches the mission and then runs the same setup chain.
 * Each background task sends a network request and then waits on a semaphore that starts with no
 * permits. The task's response listener is the only other object given the task. Subscription
 * state and the bouncing "more" button animators live in fields shared by setup code, listeners
 * and lifecycle callbacks.
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import df.DialogUtils;
import df.MissionViewParameters;
import df.PhotoViewParameters;
import df.MoreRevealListener;
import df.ButtonHideListener;
import df.RouteCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Semaphore;

import base.BaseActivity;
import router.AuthResultRouter;
import bf.JsonStringAppender;
import task.BackgroundTask;
import login.LoginManager;
import ee.UrlHandler;
import ei.WebBridgeListener;
import ei.WebViewController;
import logging.Logger;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMission;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarPhoto;
import kr.co.raltalin.videoplayer.luvstar.data.MetaData;
import kr.co.raltalin.videoplayer.network.datatype.CommonIntroType;
import kr.co.raltalin.videoplayer.network.datatype.common.Promotion;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;
import qf.ResultHost;
import qf.ResultNotifier;
import qf.ResultRequester;
import request.RequestTags;
import request.RequestManager;
import kr.co.raltalin.videoplayer.luvstar.SubscriptionListener;
import th.SubscriptionManager;
import ye.PromotionDialogFragment;
import config.PlatformConfig;
import image.ImageLoader;
import util.LocaleUtil;

/**
 * Implements ResultHost so the share helper can report back to this activity, which
 * setupShareHelper registers as its listener.
 */
public class MissionResultActivity extends BaseActivity implements ResultHost {

    /**
     * setupViews, loadContentWebView and setupShareHelper read missionParams.mission and its
     * person directly, so those methods need this field and its mission set first.
     */
    public MissionViewParameters missionParams;
    /**
     * Used only when no mission parameters arrived; its mission reference is fetched by
     * LoadMissionTask, which then fills missionParams.
     */
    public PhotoViewParameters photoParams;
    public ImageView userFrameImage;

    public NestedScrollView contentScrollView;

    public ImageView moreButton;
    public ImageView topButton;
    /**
     * Stays null until loadContentWebView runs, which is why onPause, onResume and onDestroy check
     * it first.
     */
    public ContentWebView contentWebView;

    public LinearLayout starChannelLayout;
    public LinearLayout subscriptionLayout;
    public TextView subscriptionText;

    public ProgressBar loadingBar;

    /**
     * Rebuilt on every startButtonAnimation call, because that call first runs cancelAnimations,
     * which ends all three and sets them to null.
     */
    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;
    public AnimatorSet animatorSet;

    /**
     * Created by setupShareHelper; onActivityResult hands it results whose request code matches
     * its own.
     */
    public ResultRequester shareHelper;

    /**
     * Can stay null when SubscriptionManager.getInstance() returns null; the subscribe button is
     * then hidden, and the click handler and onDestroy both check for null.
     */
    public SubscriptionManager subscriptionManager;

    /**
     * Base for the share request code: setupShareHelper uses 0 + 1000 = 1000, and onActivityResult
     * compares incoming codes against that stored value.
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * Saved state is read before intent extras, so a recreated activity keeps what was being
     * shown. The title bar is built before either branch, so in the photo branch it starts with no
     * name and a hidden address until LoadMissionTask calls setupTitleBar again. When neither
     * parameter set is present, only the title bar is set up.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogUtils.setupWindow(this);
        setContentView(R.layout.luvstar_activity_mission_result);

        if (savedInstanceState != null) {
            missionParams = savedInstanceState.getParcelable("extra_mission_view_parameters");
            photoParams = savedInstanceState.getParcelable("extra_photo_view_parameters");
        } else {
            Intent intent = getIntent();
            missionParams = intent.getParcelableExtra("extra_mission_view_parameters");
            photoParams = intent.getParcelableExtra("extra_photo_view_parameters");
        }

        setupTitleBar();

        // Views come first because loadContentWebView and the share helper rely on missionParams
        // being complete, and the scroll listener wired in setupViews uses the buttons found
        // there.
        if (missionParams != null) {
            setupViews();

            loadContentWebView();

            // 공유 설정
            setupShareHelper();
        } else if (photoParams != null) {
            // Only the progress bar is looked up here, since setupViews has not run on this path
            // and would otherwise fill loadingBar.
            loadingBar = findViewById(R.id.loading_pb);
            new LoadMissionTask(this, photoParams.mission, loadingBar).execute(new Void[0]);
        }
    }

    /**
     * Both parameter sets are written here. A restore therefore takes the mission branch of
     * onCreate whenever mission parameters were set.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("extra_mission_view_parameters", missionParams);
        outState.putParcelable("extra_photo_view_parameters", photoParams);
    }

    /**
     * Needs missionParams.mission set, and must run after missionParams is final, because the
     * helper captures the mission id, success URL and image URL at creation.
     */
    public final void setupShareHelper() {
        // 공유 설정
        shareHelper = new ResultRequester(this, missionParams.mission.id, missionParams.successUrl, missionParams.imageUrl);
        shareHelper.listener = this;
        shareHelper.requestCode = DEFAULT_CODE + 1000;
    }

    /**
     * Chooses between two looks. An achievement view gets the light background, the close button
     * and the popup-close exit animation. Any other view hides the divider and uses the back
     * button with the back transitions.
     */
    public final void setupTitleBar() {
        int bgColorID;
        int titleColor;
        int addressColor;
        int closeId;
        if (isAchievementView()) {
            // Context.getColor(int) exists only from API 23, so older devices read the same colors
            // through Resources.getColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                titleColor = getColor(R.color.luvstar_title_color);
                addressColor = getColor(R.color.luvstar_title_address_color);
            } else {
                titleColor = getResources().getColor(R.color.luvstar_title_color);
                addressColor = getResources().getColor(R.color.luvstar_title_address_color);
            }
            bgColorID = R.color.luvstar_title_background_light;
            closeId = R.id.close_btn_iv;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                titleColor = getColor(R.color.luvstar_title_color_light);
                addressColor = getColor(R.color.luvstar_title_address_color_light);
            } else {
                titleColor = getResources().getColor(R.color.luvstar_title_color_light);
                addressColor = getResources().getColor(R.color.luvstar_title_address_color_light);
            }
            ((ImageView) findViewById(R.id.title_div_iv)).setVisibility(View.GONE);
            bgColorID = R.color.luvstar_title_background;
            closeId = R.id.back_btn_iv;
        }

        RelativeLayout rlTitle = findViewById(R.id.title_rl);
        rlTitle.setBackgroundResource(bgColorID);

        ImageView closeButton = findViewById(closeId);
        closeButton.setVisibility(View.VISIBLE);
        // Finishes first and then sets the transition, matching the transition onBackPressed uses
        // for the same view type.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

                int enterAnim;
                int exitAnim;
                if (isAchievementView()) {
                    enterAnim = 0;
                    exitAnim = R.anim.activity_popup_close;
                } else {
                    enterAnim = R.anim.activity_enter_back;
                    exitAnim = R.anim.activity_exit_back;
                }
                overridePendingTransition(enterAnim, exitAnim);
            }
        });

        TextView titleTextView = findViewById(R.id.title_tv);
        // Leaves the title empty when there is no mission yet, as in the photo path before loading
        // finishes.
        if (missionParams != null && missionParams.mission != null) {
            titleTextView.setText(missionParams.mission.person.name);
        }
        titleTextView.setTextColor(titleColor);

        TextView addressTextView = findViewById(R.id.address_tv);
        addressTextView.setTextColor(addressColor);

        // A location exactly equal to DialogUtils.DEFAULT_LOCATION shows the group name instead of
        // an address. Any other location is geocoded in the background. Without a location the
        // address line is hidden.
        if (missionParams != null && missionParams.location != null) {
            double currentLatitude = missionParams.location.getLatitude();
            double currentLongitude = missionParams.location.getLongitude();

            double[] seoulLocation = DialogUtils.DEFAULT_LOCATION;
            if (currentLatitude == seoulLocation[0] && currentLongitude == seoulLocation[1]) {
                String groupName = missionParams.mission.person.group.name;
                // Skips both an empty group name and the literal text "null", in any letter case,
                // so that word never shows up as an address.
                if (!TextUtils.isEmpty(groupName) && !"null".equalsIgnoreCase(groupName)) {
                    addressTextView.setText(groupName);
                    addressTextView.setVisibility(View.VISIBLE);
                }
            } else {
                // 현재위치의 위도/경도를 전달해서 대략적인 주소 알아오기
                new AddressLookupTask(addressTextView).execute(new Location[]{missionParams.location});
            }
        } else {
            addressTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Wires every control of the result page. It needs missionParams.mission.person to be
     * non-null, since many lines below read it without a check. It ends by sizing the frame image
     * to the screen width.
     */
    public final void setupViews() {
        loadingBar = findViewById(R.id.loading_pb);

        contentScrollView = findViewById(R.id.content_sv);
        contentScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the very top the "scroll to top" button is useless, so it hides and the
                // bouncing "more" hint returns. Anywhere else the top button shows and a visible
                // more button has its animation stopped and is hidden.
                if (scrollY == 0) {
                    // 상단으로 이동 버튼 안보이도록
                    topButton.setVisibility(View.GONE);

                    moreButton.setVisibility(View.VISIBLE);
                    startButtonAnimation(MissionResultActivity.this);
                } else {
                    topButton.setVisibility(View.VISIBLE);

                    if (moreButton.getVisibility() == View.VISIBLE) {
                        cancelAnimations();
                        moreButton.setVisibility(View.GONE);
                    }
                }
            }
        });

        moreButton = findViewById(R.id.more_iv);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls by a delta that makes the end position x = 0 and y equal to the frame
                // image height. For example, at scrollY 100 with a 1220 px image it scrolls by
                // 1120. Exceptions, such as missing layout params, are swallowed.
                try {
                    int imageHeight = userFrameImage.getLayoutParams().height;
                    contentScrollView.smoothScrollBy(0 - contentScrollView.getScrollX(), imageHeight - contentScrollView.getScrollY());
                } catch (Exception e) {}
            }
        });

        topButton = findViewById(R.id.top_iv);
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentScrollView.scrollTo(0, 0);
            }
        });

        userFrameImage = findViewById(R.id.user_frame_iv);
        // The frame photo appears only for an achieved mission; otherwise it is hidden, though its
        // height is still set at the end of this method.
        if (isAchieved()) {
            String imageUrl = missionParams != null ? missionParams.imageUrl : null;
            ImageLoader.load(userFrameImage, imageUrl);
        } else {
            userFrameImage.setVisibility(View.GONE);
        }

        ImageView starImageView = findViewById(R.id.star_iv);

        // An http or https person image is loaded with Glide, circle-cropped, sized to a dimen_250
        // square, cross-faded in over a gray oval placeholder. Any other value falls back to
        // ImageLoader with the mission image URL.
        if (!TextUtils.isEmpty(missionParams.mission.person.image) && (URLUtil.isHttpUrl(missionParams.mission.person.image) || URLUtil.isHttpsUrl(missionParams.mission.person.image))) {
            String imageUrl = missionParams.mission.person.image;
            int size = starImageView.getResources().getDimensionPixelSize(R.dimen.dimen_250);

            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
            requestOptions = requestOptions.transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop());

            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> builder = com.bumptech.glide.Glide.with(starImageView.getContext()).asDrawable();

            builder = builder.load(imageUrl);
            builder = builder.override(size, size);

            builder = builder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());

            builder.placeholder(R.drawable.bg_oval_stroke_gray_alpha_solid_gray).apply(requestOptions).into(starImageView);
        } else {
            String imageUrl = (missionParams != null && missionParams.mission != null ? missionParams.imageUrl : null);
            ImageLoader.load(starImageView, imageUrl);
        }

        RelativeLayout starLayout = findViewById(R.id.star_rl);
        // Starts the lookup that decides whether tapping the star area offers the camera action.
        new LoadStarMissionTask(missionParams.mission.person.id, starImageView, starLayout).execute(new Void[0]);

        starChannelLayout = findViewById(R.id.star_channel_ll);
        // The click handler is attached only for a valid http or https channel link. The layout
        // itself is revealed later by the channel animation block.
        if (hasChannelLink()) {
            starChannelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebViewLink(MissionResultActivity.this, getString(R.string.luvstar_star_channel_title), missionParams.mission.person.channel.link_url);
                }
            });
        }

        LinearLayout commentButtonLayout = findViewById(R.id.button_comment_ll);
        // Any exception while reading the comments URL, such as a null link in the chain, counts
        // as "no comments", and the button becomes INVISIBLE, so it still keeps its layout space.
        boolean commentsAvailable = false;
        try {
            String commentsUrl = missionParams.mission.person.comments_url;
            if (!TextUtils.isEmpty(commentsUrl) && (URLUtil.isHttpUrl(commentsUrl) || URLUtil.isHttpsUrl(commentsUrl))) {
                commentsAvailable = true;
            }
        } catch (Exception e) {}
        if (commentsAvailable) {
            commentButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebViewLink(MissionResultActivity.this, getString(R.string.luvstar_comments_title), missionParams.mission.person.comments_url);
                }
            });
        } else {
            commentButtonLayout.setVisibility(View.INVISIBLE);
        }

        LinearLayout shareButtonLayout = findViewById(R.id.button_share_ll);
        // Shares the success URL for an achieved mission and the person's home URL otherwise, the
        // same choice loadContentWebView makes for the page it loads.
        shareButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAchieved()) {
                    DialogUtils.shareUrl(v.getContext(), missionParams.successUrl);
                } else {
                    DialogUtils.shareUrl(v.getContext(), missionParams.mission.person.home_url);
                }
            }
        });

        subscriptionLayout = findViewById(R.id.button_subscription_ll);
        subscriptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 구독/구독취소
                if (subscriptionManager == null) {
                    return;
                }
                // Toggles by asking the manager for the current subscription at tap time. The
                // displayed state is then updated through subscriptionListener, not here.
                boolean isSubscribed = subscriptionManager.getSubscription(missionParams.mission.person.id) != null;
                if (isSubscribed) {
                    subscriptionManager.unsubscribe(v.getContext(), missionParams.mission.person.id, null);
                } else {
                    subscriptionManager.subscribe(v.getContext(), missionParams.mission.person.id, null);
                }
            }
        });
        subscriptionText = findViewById(R.id.subscription_tv);

        // The listener added here is removed in both finish and onDestroy.
        subscriptionManager = SubscriptionManager.getInstance();
        if (subscriptionManager == null) {
            subscriptionLayout.setVisibility(View.GONE);
        } else {
            // 구독 리스너 설정
            subscriptionManager.addListener(subscriptionListener);
            // 구독상태
            boolean isSubscribed = subscriptionManager.getSubscription(missionParams.mission.person.id) != null;
            // updateSubscriptionState(true) shows the "subscribe" prompt, so it is used when no
            // subscription exists, and false shows the "unsubscribe" style.
            if (isSubscribed) {
                updateSubscriptionState(false);
            } else {
                updateSubscriptionState(true);
            }
        }

        // Shows the success count plus one, capped with a plus sign. For example, 5 gives "6", 998
        // gives "999", and 999 gives 1000, which becomes 999 and shows as "999+".
        int completionCount = 0;
        if (isAchieved()) {
            completionCount = missionParams.mission.achievement.success_count;

            TextView countTextView = findViewById(R.id.success_count_tv);
            completionCount += 1;
            String strCount;
            if (completionCount > 999) {
                completionCount = 999;
                strCount = String.format(Locale.getDefault(), "%d+", completionCount);
            } else {
                strCount = String.valueOf(completionCount);
            }
            countTextView.setText(strCount);
        } else {
            LinearLayout countLayout = findViewById(R.id.success_count_ll);
            countLayout.setVisibility(View.GONE);
        }

        TextView starNameTextView = findViewById(R.id.star_name_tv);
        starNameTextView.setText(missionParams.mission.person.name);
        // A TextView marquee scrolls only while the view is selected, and a repeat limit of -1
        // makes it repeat without end, so long names keep scrolling.
        starNameTextView.setSelected(true);
        starNameTextView.setMarqueeRepeatLimit(-1);

        TextView groupNameTextView = findViewById(R.id.group_name_tv);
        String groupNameString = missionParams.mission.person.group.name;
        if (!TextUtils.isEmpty(groupNameString) && !"null".equalsIgnoreCase(groupNameString)) {
            groupNameTextView.setVisibility(View.VISIBLE);
            groupNameTextView.setSelected(true);
            groupNameTextView.setMarqueeRepeatLimit(-1);
            groupNameTextView.setText(groupNameString);
        }

        // 채널 애니메이션
        if (hasChannelLink()) {
            // The 800 ms duration overrides the one in the animation resource, and fillAfter keeps
            // the channel layout at the animation's end state.
            Animation animationStarChannel = AnimationUtils.loadAnimation(this, R.anim.mission_result_starchannel_reveal);
            animationStarChannel.setDuration(800);
            animationStarChannel.setFillAfter(true);
            starChannelLayout.setAnimation(animationStarChannel);
            starChannelLayout.setVisibility(View.VISIBLE);
        }

        if (isAchieved()) {
            Animation moreReveal = AnimationUtils.loadAnimation(this, R.anim.mission_result_more_reveal);
            moreReveal.setDuration(800);
            // For achieved results the more button gets its reveal animation. The popup is shown
            // only for results that are not achieved.
            moreReveal.setAnimationListener(new MoreRevealListener(this, this));
            moreButton.setAnimation(moreReveal);
        } else {
            // 프로모션 팝업 표시
            showPromotionPopup(getSupportFragmentManager());
        }

        // 프레임 사진 높이
        int expectedHeight = DialogUtils.getDisplaySize(this).x;
        // Keeps a 1220:1080 height-to-width ratio against the display width. For example, 1080 px
        // gives 1220, and 720 px gives (int)(1220 × 0.6667) = 813.
        expectedHeight = (int) ( 1220 * ( expectedHeight / 1080.0f ) );
        DialogUtils.setHeight(userFrameImage, expectedHeight);
    }

    /**
     * Loads the success page for an achieved mission, or the person's home page otherwise, inside
     * a ContentWebView attached to the star content layout.
     */
    public final void loadContentWebView() {
        String contentUrlString = "";
        if (missionParams != null) {
            if (isAchieved()) {
                contentUrlString = missionParams.successUrl;
            } else {
                contentUrlString = missionParams.mission.person.home_url;
            }
        }

        // 쿼리스트링이 있으면 파라미터만 추가
        Uri uri = Uri.parse(contentUrlString);
        String query = uri.getQuery();

        StringBuilder b;
        if (TextUtils.isEmpty(query)) {
            b = JsonStringAppender.newBuilder(contentUrlString);
            b.append("?web_app=true");
        } else {
            b = JsonStringAppender.newBuilder(contentUrlString);
            b.append("&web_app=true");
        }
        contentUrlString = b.toString();

        if (!TextUtils.isEmpty(contentUrlString)) {
            ContentWebView webView = new ContentWebView();
            webView.url = contentUrlString;
            webView.contentLayoutId = R.id.star_content_rl;
            webView.webViewId = R.id.content_wv;

            webView.activityRef = new WeakReference<>(this);

            webView.putBoolean("KEY_SET_USER_AGENT", true);
            webView.putBoolean("KEY_EUC_KR", false);
            webView.putBoolean("KEY_A_HREF_OPEN_BROWSER", false);
            webView.putBoolean("KEY_HARDWARE_ACC_NO_SETTING", true);

            // 예외URL
            CommonIntroType introType = (CommonIntroType) RequestManager.getInstance().getCached(RequestTags.COMMON_INTRO);
            if (introType != null) {
                ArrayList<String> exceptionUrlList = introType.exception_urls;
                if ((exceptionUrlList != null) && !exceptionUrlList.isEmpty()) {
                    if (webView.arguments == null) {
                        webView.arguments = new Bundle();
                    }
                    webView.arguments.putStringArrayList("KEY_EXCEPTION_URLS", introType.exception_urls);
                }
            }

            // URL로 웹뷰 생성
            if (LocaleUtil.isValidUrl(webView.url)) {
                webView.putString("KEY_URL", webView.url);
            }

            // Connects the handler instances created in the ContentWebView constructor to the
            // controller's hooks. The custom URL handler does the overriding, and NoOpUrlHandler
            // serves as the default.
            webView.urlOverrideHandler = webView.urlHandler;
            webView.defaultUrlHandler = webView.noOpHandler;
            webView.errorListener = webView.errorHandler;
            webView.progressListener = webView.progressHandler;
            webView.bridgeListener = webView.zenvitixListener;
            webView.loginListener = webView.loginHandler;
            webView.webViewResId = webView.webViewId;

            // Attaches into the star content layout; iaWebView is used only after this call.
            webView.attach(findViewById(webView.contentLayoutId));

            webView.iaWebView.initialized = true;

            contentWebView = webView;

            // 하드웨어 접속가속 처리
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                if (webView.iaWebView.getLayerType() != View.LAYER_TYPE_SOFTWARE) {
                    webView.iaWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }

            Map<String, String> headerMap = new HashMap<>();
            String freezone = "false";
            // The freezone header defaults to "false" if reading PlatformConfig throws.
            // buildHeaders may return null, in which case a fresh map is used so the header can
            // still be added.
            try {
                freezone = String.valueOf(PlatformConfig.getInstance().isFreezone());
            } catch (Exception e) {}
            headerMap = WebViewController.buildHeaders(contentUrlString, null);
            if (headerMap == null) {
                headerMap = new HashMap<>();
            }
            headerMap.put("freezone", freezone);

            webView.iaWebView.loadUrl(contentUrlString, headerMap);
        }
    }

    /**
     * Shows a promotion popup only when the mission's completion data has a popup image URL. The
     * popup is not cancelable, and its hide action is "today".
     */
    public final void showPromotionPopup(FragmentManager fragmentManager) {
        if (missionParams != null && missionParams.completion != null) {
            if (!TextUtils.isEmpty(missionParams.completion.popup_image_url)) {
                Promotion promotion = new Promotion();
                // The current time in milliseconds serves both as the promotion id and as the
                // fragment tag passed to show.
                promotion.id = String.valueOf(System.currentTimeMillis());
                promotion.image = missionParams.completion.popup_image_url;
                promotion.link_url = missionParams.completion.popup_link_url;
                promotion.hide_action = "today";
                promotion.available = "true";
                promotion.browserable = true;
                PromotionDialogFragment promotionFragment = new PromotionDialogFragment();
                promotionFragment.popupType = 2;
                promotionFragment.title = "";
                promotionFragment.setPromotion(promotion);
                promotionFragment.setCancelable(false);
                promotionFragment.show(fragmentManager, promotion.id);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 공유 결과를 콜백에 전달
        if (shareHelper != null) {
            int helperRequestCode = shareHelper.requestCode;
            if (helperRequestCode != Integer.MIN_VALUE) {
                if (requestCode == helperRequestCode && shareHelper.listener != null) {
                    shareHelper.activity.runOnUiThread(new ResultNotifier(shareHelper));
                }
                ResultRequester.CallbackManager callbackManager = shareHelper.callbackManager;
                if (callbackManager != null) {
                    callbackManager.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Uses the same transitions as the title bar's close button for each view type.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        int enterAnim;
        int exitAnim;
        if (isAchievementView()) {
            enterAnim = 0;
            exitAnim = R.anim.activity_popup_close;
        } else {
            enterAnim = R.anim.activity_enter_back;
            exitAnim = R.anim.activity_exit_back;
        }
        overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * Stops cookie syncing and pauses the page before super.onPause, while the web view is still
     * known to be active.
     */
    @Override
    public final void onPause() {
        if (contentWebView != null) {
            LoginManager.getInstance();
            CookieSyncManager.getInstance().stopSync();

            if (contentWebView.iaWebView != null) {
                contentWebView.iaWebView.pauseWebView();
            }
        }

        super.onPause();
    }

    /**
     * Restarts cookie syncing and resumes the page after super.onResume, mirroring onPause.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (contentWebView != null) {
            LoginManager.getInstance();
            LoginManager.startCookieSync();

            if (contentWebView.iaWebView != null) {
                contentWebView.iaWebView.resumeWebView();
            }
        }
    }

    /**
     * Releases the web view and removes the subscription listener before the base activity is torn
     * down.
     */
    @Override
    public final void onDestroy() {
        if (contentWebView != null) {
            contentWebView.destroy();
        }
        if (subscriptionManager != null) {
            subscriptionManager.removeListener(subscriptionListener);
        }
        super.onDestroy();
    }

    @Override
    public final void finish() {
        super.finish();

        // The subscription listener is removed in finish, and again in onDestroy for an activity
        // that is destroyed without finishing.
        if (subscriptionManager != null) {
            subscriptionManager.removeListener(subscriptionListener);
        }
    }

    /**
     * A WebViewController whose handlers are created once per instance in its constructor.
     * loadContentWebView installs them. It also holds the URL and the layout and view ids used for
     * attaching.
     */
    public final class ContentWebView extends WebViewController {
        public String url;
        public int contentLayoutId;
        public int webViewId;
        public final NoOpUrlHandler noOpHandler;
        public final WebProgressListener progressHandler;
        public final WebErrorHandler errorHandler;
        public final LoginStateLogger loginHandler;
        public final UrlHandler urlHandler;
        public final WebBridgeListener zenvitixListener;

        public ContentWebView() {
            noOpHandler = new NoOpUrlHandler();
            progressHandler = new WebProgressListener();
            errorHandler = new WebErrorHandler();
            loginHandler = new LoginStateLogger();
            // For a non-null URI, builds an ACTION_VIEW intent and, when getActivity() returns an
            // activity, hands the intent to AuthResultRouter and reports the URL as overridden.
            // Otherwise it returns false.
            urlHandler = new UrlHandler() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, Uri uri) {
                    // 공통처리
                    boolean shouldOverride = false;

                    if (null != uri) {
                        Intent intent = null;
                        try {
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                        } catch (Exception e) {
                            Logger.error(e);
                        }

                        final Activity activity = getActivity();
                        if (null != activity && null != intent) {
                            shouldOverride = true;
                            AuthResultRouter.startIntent(activity, intent, null, new IntentRouteCallback(ContentWebView.this));
                        }
                    }
                    return shouldOverride;
                }
            };

            // Of the bridge calls from page script, only subscribeChannel and openPage act, and
            // hasOverlap always answers false. Every other call is accepted and ignored.
            zenvitixListener = new WebBridgeListener() {

                @Override
                public void closeZenvitix() {
                }

                @Override
                public void watchChannel(String onAir, final String channelId, String channelName, final String cprid, final String vodid) {
                }

                @Override
                public void subscribeChannel(String channelId, String channelName, String cprid) {
                    // Looks up the manager at call time rather than using the activity's field,
                    // and does nothing when no manager exists.
                    SubscriptionManager subscriptionManager = SubscriptionManager.getInstance();
                    if (subscriptionManager != null) {
                        subscriptionManager.requestSubscription(MissionResultActivity.this, channelId, channelName, cprid);
                    }
                }

                @Override
                public void playVod(String vodId, String cprid, String onAir, String actorName) {
                }

                @Override
                public void onShareStarted() {
                }

                @Override
                public void onShareFinished() {
                }

                @Override
                public void onShareFailed() {
                }

                @Override
                public void onShareCancelled() {
                }

                @Override
                public void setCustom(boolean isSuccess, String customMation, String customString, String callback, String overlap) {
                }

                @Override
                public void onBroadcast(String broadcastPlatform, String broadcastContentId) {
                }

                @Override
                public boolean hasOverlap() {
                    return false;
                }

                @Override
                public void openPage(String pageCode) {
                    // Passes the page code to DialogUtils.shareUrl when an activity is available.
                    final Activity activity = getActivity();
                    if (null != activity) {
                        DialogUtils.shareUrl(activity, pageCode);
                    }
                }

                @Override
                public void showLogout() {
                }

                @Override
                public void shareZenvitix(String msg, String url) {
                }

                @Override
                public void goToZenvitix(String zenviTixId) {
                }

                @Override
                public void receiveMd(String md) {
                }

                @Override
                public void goToZenvitixPopup(String targetUrl, String customMsg, String zenviTixType) {
                }

                @Override
                public void onPageReady() {
                }

                @Override
                public void onRefresh() {
                }

                @Override
                public void onBack() {
                }

                @Override
                public void trackClick(String url, String clickType, String listLabel, String rank, String contentId,
                               int idx, String label) {
                }

                @Override
                public void setFullScreen(boolean fullScreen) {
                }
            };
        }
    }

    /**
     * Fetches the full mission for a photo. When the fetch succeeds, it fills missionParams and
     * runs the same setup as the mission branch of onCreate. It shows the progress bar for the
     * whole wait.
     */
    public final class LoadMissionTask extends BackgroundTask {
        public final LuvStarPhoto photo;
        public LuvStarMission mission;
        public final Activity activity;
        public final Semaphore semaphore;
        public final ProgressBar progressBar;

        public LoadMissionTask(Activity activity, LuvStarPhoto photo, ProgressBar progressBar) {
            super();
            this.activity = activity;
            this.semaphore = new Semaphore(0);
            this.progressBar = progressBar;
            this.photo = photo;
        }

        @Override
        public final void onPreExecute() {
            this.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public final Object doInBackground(Object[] params) {
            // Requests the mission API base URL followed by "/" and the photo's mission id,
            // uncached. The base URL is also used as the request tag.
            String url = String.format(Locale.US, "%s/%s", MetaData.Api.url(MetaData.Api.Type.MISSION, null), photo.mission_id);
            new RBARequest.Builder()
                    .setURL(url)
                    .setTag(MetaData.Api.url(MetaData.Api.Type.MISSION, null))
                    .setShouldCache(false)
                    .setMethod(0)
                    .setListener(new MissionResponseListener(this))
                    .request(MissionResultActivity.this, RequestManager.getInstance());

            try {
                // Blocks this background thread until the semaphore, which starts with no permits,
                // gets a release. It then returns whatever mission was stored. That is null if
                // none was stored or the wait was interrupted.
                semaphore.acquire();
            } catch (InterruptedException e) {
                Logger.error(e);
            }

            return mission;
        }

        @Override
        public final void onPostExecute(Object o) {
            LuvStarMission result = (LuvStarMission) o;
            progressBar.setVisibility(View.GONE);

            // A null mission shows a non-cancelable notice dialog whose buttons go to
            // MissionErrorDialogListener.
            if (null == result) {
                String title = activity.getString(R.string.title_notice_common);
                String message = activity.getString(R.string.luvstar_message_mission_error);

                MissionErrorDialogListener listener = new MissionErrorDialogListener(this);

                androidx.appcompat.app.AlertDialog.Builder builder = DialogUtils.buildAlert(activity, title, message, listener);
                builder.setCancelable(false);
                builder.show();
            } else {
                MissionViewParameters missionViewParameters = new MissionViewParameters();
                // Type "view" keeps isAchievementView false, so the loaded mission uses the
                // back-button title bar and back transitions.
                missionViewParameters.type = "view";
                missionViewParameters.mission = result;
                // Builds a Location only when the photo has coordinates; without one the address
                // line is hidden.
                if (photo.coordinates != null) {
                    Location location = new Location("");
                    location.setLatitude(photo.coordinates.latitude);
                    location.setLongitude(photo.coordinates.longitude);
                    missionViewParameters.location = location;
                }
                // missionParams must be assigned before the setup calls, since each of them reads
                // it. setupTitleBar is rerun because its first run in onCreate had no mission.
                missionParams = missionViewParameters;
                missionParams.imageUrl = photo.image_url;
                missionParams.successUrl = photo.success_url;
                setupTitleBar();
                setupViews();
                loadContentWebView();
                setupShareHelper();
            }
        }
    }

    /**
     * Decides between success and non-success content. An achievement view always counts. Mission
     * parameters count unless skipAchievement is set or the mission's achievement is not a
     * success. Photo parameters count when the photo's mission has an image URL. With neither set,
     * the answer is true.
     */
    public final boolean isAchieved() {
        if(isAchievementView()) {
            return true;
        }
        if (missionParams != null) {
            return !missionParams.skipAchievement && missionParams.mission.achievement.success;
        } else if (photoParams != null) {
            return !TextUtils.isEmpty(photoParams.mission.image_url);
        }

        return true;
    }

    /**
     * True only for mission parameters whose type is exactly "achievement"; a null or empty type
     * gives false.
     */
    public final boolean isAchievementView() {
        return missionParams != null && !TextUtils.isEmpty(missionParams.type) && missionParams.type.equals("achievement");
    }

    /**
     * Asks for at most one mission of the person. When enabled ends up true, it makes the star
     * layout open the camera action and shows the camera icon.
     */
    public final class LoadStarMissionTask extends BackgroundTask {
        public final String personId;
        /**
         * Starts false and is set only outside this class. The task itself never changes it, so
         * when nothing else sets it the camera option stays hidden.
         */
        public boolean enabled;
        public final RelativeLayout layout;
        public final ImageView imageView;
        public final Semaphore semaphore;

        @Override
        public final void onPostExecute(Object o) {
            if (enabled) {
                layout.setOnClickListener(new CameraClickListener(this));

                ((ImageView) layout.findViewById(R.id.camera_btn_iv)).setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(missionParams.mission.person.image)) {
                    String imageUrl = missionParams != null && missionParams.mission != null && missionParams.mission.person != null ? missionParams.mission.person.image : null;
                    ImageLoader.load(imageView, imageUrl);
                }
            }
        }

        @Override
        public final Object doInBackground(Object[] params) {
            // The URL is the missions API base URL plus query parameters with the person id and
            // limit=1, for example "<base>?personid=42&limit=1".
            String url = String.format(Locale.US, "%s?personid=%s&limit=1", MetaData.Api.url(MetaData.Api.Type.MISSIONS, null), personId);
            new RBARequest.Builder()
                    .setURL(url)
                    .setTag(MetaData.Api.url(MetaData.Api.Type.MISSIONS, null))
                    .setShouldCache(false)
                    .setMethod(0)
                    .setListener(new StarMissionsResponseListener(this))
                    .request(MissionResultActivity.this, RequestManager.getInstance());

            try {
                // Waits like LoadMissionTask and always returns null. The outcome is carried only
                // by the enabled field.
                semaphore.acquire();
            } catch (InterruptedException e) {
                Logger.error(e);
            }
            return null;
        }

        public LoadStarMissionTask(String personId, ImageView imageView, RelativeLayout layout) {
            super();

            this.semaphore = new Semaphore(0);
            this.personId = personId;
            this.enabled = false;
            this.imageView = imageView;
            this.layout = layout;
        }
    }

    /**
     * Turns the mission location into a display address through the Google Geocoding API in
     * Korean, and shows it in the title bar's address view.
     */
    public final class AddressLookupTask extends BackgroundTask {
        public String address;
        public final Semaphore semaphore;
        public final TextView addressView;

        @Override
        public final void onPostExecute(Object o) {
            String result = (String) o;
            if (!TextUtils.isEmpty(result)) {
                // When the address starts with the removed_country string, that prefix and the one
                // character after it are cut. Math.min keeps the index in range, so a result equal
                // to the prefix becomes empty. For example, a 2-character prefix and "XX abc" give
                // "abc".
                String korean = getString( R.string.removed_country );
                if( result.startsWith(korean) ) {
                    result = result.substring(Math.min(korean.length()+1, result.length()));
                }

                TextView textView = addressView;
                textView.setVisibility(View.VISIBLE);
                textView.setText(result);
            }
        }

        @Override
        public final Object doInBackground(Object[] params) {
            Location location = ((Location[]) params)[0];
            if (null != location) {
                // Locale.US makes %f print a dot as the decimal separator with six decimals, so a
                // latitude of 37.5 becomes "37.500000" whatever the device locale is.
                String url = String.format(Locale.US, "https://maps.googleapis.com/maps/api/geocode/json?latlng=%f,%f&language=ko", location.getLatitude(), location.getLongitude());
                new RBARequest.Builder()
                        .setURL(url)
                        .setShouldCache(false)
                        .setListener(new GeocodeResponseListener(this))
                        .request(MissionResultActivity.this, RequestManager.getInstance());

                try {
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    Logger.error(e);
                }
            }
            // The address starts as "", so a null location or an interrupted wait returns an empty
            // string. onPostExecute then leaves the address view unchanged.
            return address;
        }

        public AddressLookupTask(TextView addressView) {
            super();
            this.addressView = addressView;
            this.semaphore = new Semaphore(0);
            this.address = "";
        }
    }

    /**
     * Restarts the bounce. cancelAnimations removes any pending post of it from the more button.
     */
    public final Runnable hideButtonTask = new Runnable() {
        @Override
        public void run() {
            startButtonAnimation(MissionResultActivity.this);
        }
    };

    /**
     * Plays one bounce of the more button: 500 ms down by dimen_20, then 500 ms back up, with
     * ButtonHideListener attached to the upward part. It cancels first so two bounces never
     * overlap.
     */
    public static void startButtonAnimation(MissionResultActivity activity) {
        activity.cancelAnimations();

        // These null checks always pass, because cancelAnimations has just cleared all three
        // animators, so fresh animators are built on every call.
        if (activity.showAnimator == null) {
            int dp20 = activity.getResources().getDimensionPixelSize(R.dimen.dimen_20);
            activity.showAnimator = ObjectAnimator.ofFloat(activity.moreButton, View.TRANSLATION_Y.getName(), 0, dp20);
            activity.showAnimator.setDuration(500);
        }

        if (activity.hideAnimator == null) {
            int dp20 = activity.getResources().getDimensionPixelSize(R.dimen.dimen_20);
            activity.hideAnimator = ObjectAnimator.ofFloat(activity.moreButton, View.TRANSLATION_Y.getName(), dp20, 0);
            activity.hideAnimator.setDuration(500);
            activity.hideAnimator.addListener(new ButtonHideListener(activity));
        }

        if (activity.animatorSet == null) {
            activity.animatorSet = new AnimatorSet();
            activity.animatorSet.playSequentially(activity.showAnimator, activity.hideAnimator);
        }

        try {
            activity.animatorSet.start();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Needs moreButton to be set, so it may only run after setupViews. After this call the set and
     * both animators are null.
     */
    public final void cancelAnimations() {
        if (animatorSet != null) {
            moreButton.clearAnimation();

            try {
                // Listeners are removed before end(), because ending an animator calls its end
                // listeners, which would otherwise let ButtonHideListener react to a cancel.
                animatorSet.removeAllListeners();
                animatorSet.end();
            } catch (Exception e) {
                Logger.error(e);
            }
            animatorSet = null;
        }
        moreButton.removeCallbacks(hideButtonTask);
        if (showAnimator != null) {
            try {
                showAnimator.removeAllListeners();
                showAnimator.end();
            } catch (Exception e) {
                Logger.error(e);
            }
            showAnimator = null;
        }
        if (hideAnimator != null) {
            try {
                hideAnimator.removeAllListeners();
                hideAnimator.end();
            } catch (Exception e) {
                Logger.error(e);
            }
            hideAnimator = null;
        }
    }

    /**
     * True only when the person's channel link is a non-empty http or https URL. A missing link at
     * any step of the chain throws and is caught, giving false.
     */
    public final boolean hasChannelLink() {
        try {
            String linkUrl = missionParams.mission.person.channel.link_url;
            if (!TextUtils.isEmpty(linkUrl)) {
                if (URLUtil.isHttpUrl(linkUrl) || URLUtil.isHttpsUrl(linkUrl)) {
                    return true;
                }
            }
        } catch (Exception e) {}

        return false;
    }

    public static void openWebViewLink(MissionResultActivity activity, String title, String url) {
        try {
            Uri uri = Uri.parse("siapp://webview?title=" + LocaleUtil.encode(title) + "&useragent=true&multiwindow=true&targeturl=" + LocaleUtil.encode(url));
            AuthResultRouter.openUri(activity.getApplicationContext(), uri, new RouteCallback(activity));
        } catch (Exception e) {
        }
    }

    /**
     * Reacts only to subscribe and unsubscribe events; loading, failure, reset and change events
     * are ignored.
     */
    public final SubscriptionListener subscriptionListener = new SubscriptionListener() {
        @Override
        public void onLoading() {
        }

        @Override
        public void onSubscribed(String id) {
            // Ignores events for other people; the id comparison is case-insensitive.
            if (!id.equalsIgnoreCase(missionParams.mission.person.id)) {
                return;
            }
            // Switches to the UI thread so the button update happens on the main thread whichever
            // thread delivers the event.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateSubscriptionState(false);
                }
            });
        }

        @Override
        public void onUnsubscribed(String id) {
            if (!id.equalsIgnoreCase(missionParams.mission.person.id)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateSubscriptionState(true);
                }
            });
        }

        @Override
        public void onFailed(String id) {
        }

        @Override
        public void onReset(String id) {
        }

        @Override
        public void onChanged() {
        }
    };

    /**
     * A true argument shows the "subscribe" label in white on the subscription background. A false
     * argument shows the "unsubscribe" label on the unsubscription background in the subscription
     * color.
     */
    public final void updateSubscriptionState(boolean isSubscribed) {
        Resources resources = getResources();
        if (isSubscribed) {
            subscriptionLayout.setBackgroundResource(R.drawable.luvstar_btn_state_subscription);
            subscriptionText.setText(getString(R.string.subscribe));
            subscriptionText.setTextColor(resources.getColor(R.color.white));
        } else {
            subscriptionLayout.setBackgroundResource(R.drawable.luvstar_btn_state_unsubscription);
            subscriptionText.setText(getString(R.string.unsubscribe));
            subscriptionText.setTextColor(resources.getColor(R.color.luvstar_subscription_color));
        }
    }
}
