/*
 * Shows a one-time tip screen chosen by the KEY_TYPE extra, and decides where closing it leads by
 * the KEY_MODE extra. onCreate reads both extras, records in preferences that this tip was shown,
 * and inflates the layout. bindViews and setupTip then fill it: types 0 to 3 show a single image
 * that closes on tap, and type 4 shows a swipeable pager with an indicator. onClick and Back both
 * end in closeTip, which opens the follow-up page and finishes.
 */
package kr.co.raltalin.videoplayer.pages;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager.widget.ViewPager;

import kr.co.raltalin.videoplayer.PlayerActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ticket.CircleIndicator;

import logging.Logger;

import com.bumptech.glide.request.RequestOptions;

import base.BasePage;

import adapter.TipPagerAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import image.ImageLoader;
import util.PreferenceUtil;

/** 전체/세부 팁 화면 */
public class TipPage extends BasePage implements View.OnClickListener {
    /** R.drawable.xxx_xx */
    public int iconRes;

    /** 팁 종류 (0: 메인, 1: 내티켓, 2: 플레이어, 3: 온에어, 4: 기능안내) */
    public int tipType;
    /** 팁 [닫기] 버튼클릭 시 - Back Action을 결정하는 기준 */
    public int tipMode;

    public ImageView tipImage;
    public ImageView closeButton;
    public RelativeLayout imageLayout;

    public ViewPager tipPager;
    public CircleIndicator pageIndicator;
    public ContentLoadingProgressBar loadingBar;

    /**
     * tipType and tipMode are overwritten in onCreate before any other method reads them; iconRes
     * stays 0 unless setupTip picks an image, and 0 makes setupTip skip loading.
     */
    public TipPage() {
        iconRes = 0;
        tipType = 5;
        tipMode = 4;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // If either key is missing, both fall back to 2, so the page acts as the player tip and
        // closing returns to PlayerActivity.
        if (extras == null || !extras.containsKey("KEY_TYPE") || !extras.containsKey("KEY_MODE")) {
            // 기본값 세팅
            tipType = 2;
            tipMode = 2;
        } else {
            tipType = extras.getInt("KEY_TYPE", 0);
            tipMode = extras.getInt("KEY_MODE", 2);
        }

        // The shown flag is written before the layout is built, so it is recorded even if binding
        // or setup later throws; a type outside 0 to 4 writes nothing.
        switch (tipType) {
            case 0: {
                synchronized (PreferenceUtil.class) {
                    PreferenceUtil.markMainTipShown(this, "KEY_TIP_MAIN_V2");
                }
                break;
            }

            case 1: {
                PreferenceUtil.markChatTipShown(this);
                break;
            }

            case 2: {
                PreferenceUtil.markPlayerTipShown(this);
                break;
            }

            case 3: {
                PreferenceUtil.markOnAirTipShown(this);
                break;
            }

            case 4: {
                PreferenceUtil.markFunctionTipShown(this);
                break;
            }
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_tip);
        // Failures in binding or setup are only logged, leaving the page open with whatever views
        // were configured before the throw.
        try {
            bindViews();
            setupTip();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /** Tip 설정 */
    public final void setupTip() {
        // Types 0 to 3 only choose an image resource and continue to the load below; type 4
        // configures the pager and returns before it.
        if (tipType == 0) {
            Logger.log("-- 메인!");
            loadingBar.setVisibility(View.VISIBLE);
            iconRes = R.drawable.tooltips_1;
        }

        else if (tipType == 1) {
            Logger.log("-- 내티켓!");
            iconRes = R.drawable.tooltips_2;
        }

        else if (tipType == 2) {
            Logger.log("-- 플레이어!");
            iconRes = R.drawable.tooltips_4;
        }

        else if (tipType == 4) {
            Logger.log("-- 기능안내!");
            iconRes = -1;
            TipPagerAdapter adapter = new TipPagerAdapter(getPagerFragmentManager());
            tipPager.setAdapter(adapter);
            // An offscreen limit of 2 keeps two pages on each side of the current one alive while
            // swiping.
            tipPager.setOffscreenPageLimit(2);
            tipImage.setVisibility(View.GONE);
            tipPager.setVisibility(View.VISIBLE);

            pageIndicator.setViewPager(tipPager);
            pageIndicator.setVisibility(View.VISIBLE);

            // Pager mode drops the single-image close button from imageLayout; onClick still
            // handles TIP_ITEM_IV_CLOSE, and Back still calls closeTip.
            imageLayout.removeView(closeButton);
            loadingBar.setVisibility(View.INVISIBLE);
            return;
        }

        else if (tipType == 3) {
            Logger.log("-- 온에어!");
            iconRes = R.drawable.tooltips_3;
        }

        // This is reached with 0 only when tipType is none of 0 to 4, since each known type either
        // set a non-zero drawable or returned.
        if (iconRes == 0) {
            return;
        }

        // 이미지 설정
        ImageLoader.load(tipImage, iconRes, new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE));

        if (tipType != 4) {
            tipImage.setOnClickListener(this);
        }
    }

    @Override
    public final void enterTransition() {
        // Pager tips slide in horizontally; image tips rise from the bottom over a held background
        // and drop back down in exitTransition.
        if (tipType == 4) {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out_partial);
        } else {
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.hold);
        }
    }

    @Override
    public final void exitTransition() {
        if (tipType == 4) {
            overridePendingTransition(R.anim.push_right_in_partial, R.anim.push_right_out);
        } else {
            overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom);
        }
    }

    public final void closeTip() {
        // Modes 2 and 3 reopen PlayerActivity with this page's own intent, so its extras travel
        // along; mode 0 goes home, mode 1 opens MyTicketPage, and any other mode, such as the
        // constructor's 4, only finishes.
        if (tipMode == 2 || tipMode == 3) {
            startPageWithIntent(PlayerActivity.class, getIntent());
        }

        else if (tipMode == 0) {
            goHome(null);
        }

        else if (tipMode == 1) {
            startPageWithExtras(null, MyTicketPage.class);
        }

        finish();
    }

    @Override
    public final void onBackPressed() {
        closeTip();
    }

    @Override
    public void onClick(View v) {
        // Only the last case has a break, so a close-button click logs from its own case onward
        // and every listed id ends in closeTip; other ids do nothing.
        switch (v.getId()) {
            case R.id.TIP_IV_CLOSE:
                Logger.log("-- 한장, 닫기!");
            case R.id.TIP_ITEM_IV_CLOSE:
                Logger.log("-- 여러장, 닫기!");
            case R.id.TIP_IV_IMAGE:
                Logger.log("-- 이미지 클릭으로 닫기!");
                closeTip();
                break;

        }
    }

    /**
     * Must run after setContentView, since each lookup searches the inflated page_tip layout.
     */
    public final void bindViews() {
        tipImage = findViewById(R.id.TIP_IV_IMAGE);
        closeButton = findViewById(R.id.TIP_IV_CLOSE);
        imageLayout = findViewById(R.id.TIP_RL_IMAGE);

        tipPager = findViewById(R.id.TIP_VP_CONTENT);
        pageIndicator = findViewById(R.id.TIP_CI_INDICATOR);
        loadingBar = findViewById(R.id.TIP_PB_LOADING);
    }
}
