/*
 * Shows the details of one AdItem, passed in the intent extra "selected_ad_item", and reports a
 * view hit for it. A PointClickViewModel scoped to the main activity carries both the view-hit
 * request in onCreate and the reward check in every onResume; RewardCheckObserver handles the
 * reward result. One image is loaded into a Picasso Target, chosen in order of detail image, list
 * image, then icon. updateJoinState switches the join button between its enabled reward display
 * and its joined display.
 */
package kr.co.cyvevia.sdk.offerwall.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import callbacks.AskQuestionClickListener;
import callbacks.DetailImageTarget;
import callbacks.IconImageTarget;
import callbacks.JoinAdClickListener;
import callbacks.ListImageTarget;

import com.google.android.gms.internal.ads.a2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import kr.co.cyvevia.sdk.offerwall.core.consts.JOIN_CONDITION_KIND;
import kr.co.cyvevia.sdk.offerwall.core.consts.REQUEST_KIND;
import kr.co.cyvevia.sdk.offerwall.core.models.AdItem;
import kr.co.cyvevia.sdk.offerwall.core.models.PointClickViewModel;
import kr.co.raltalin.videoplayer.R;

import observers.RewardCheckObserver;

import api.ApiHolder;

/** @noinspection ALL*/
@SuppressLint("NonConstantResourceId")
public class AdItemDetailActivity extends AppCompatActivity
{
    @BindView(R.id.tb_ad_item_detail_title)
    public Toolbar tbAdItemDetailTitle;

    @BindView(R.id.tv_action_bar_ad_item_detail_title)
    public TextView tvActionbarAdItemDetailTitle;

    @BindView(R.id.iv_ad_icon)
    public ImageView ivAdIcon;

    @BindView(R.id.tv_ad_title)
    public TextView tvAdTitle;

    @BindView(R.id.tv_ad_subName)
    public TextView tvAdSubName;

    @BindView(R.id.rl_join_ad_button_area)
    public RelativeLayout rlJoinAdButtonArea;

    @BindView(R.id.tv_join_ad_condition)
    public TextView tvJoinAdCondition;

    @BindView(R.id.tv_join_ad_profit)
    public TextView tvJoinAdProfit;

    @BindView(R.id.tv_join_ad_profit_unit)
    public TextView tvJoinAdProfitUnit;

    @BindView(R.id.tv_join_ad_detail_info)
    public TextView tvJoinAdDetailInfo;

    @BindView(R.id.btn_ask_question)
    public Button btnAskQuestion;

    /**
     * Taken from ApiHolder.mainActivity in onCreate; it must already be set, because its
     * placementUid, pickerUid and lifecycle are used right away.
     */
    public PointClickOfferwallMainActivity mainActivity;

    /**
     * Read from the intent; a missing extra leaves it null, and the first getAdKey call fails.
     */
    public AdItem adItem;

    /**
     * Kept in a field because Picasso holds Targets only weakly; a local Target could be collected
     * before the image arrives.
     */
    private Target target;

    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_item_detail);
        ButterKnife.bind(this);

        // Lets other code reach this screen; cleared in onDestroy only if it still points here.
        ApiHolder.adItemDetailActivity = this;
        mainActivity = ApiHolder.mainActivity;
        adItem = (AdItem)getIntent().getSerializableExtra("selected_ad_item");

        // Scoping the provider to mainActivity gives this screen the same PointClickViewModel
        // instance as the main screen. NewInstanceFactory builds it through a no-argument
        // constructor if none exists yet.
        ViewModelProvider viewModelProvider = new ViewModelProvider(mainActivity, new ViewModelProvider.NewInstanceFactory());
        // The view-hit request then reports this ad's key with the app, user and device keys. Its
        // result is dropped by the empty lambda, and the observation follows mainActivity's
        // lifecycle rather than this screen's.
        PointClickViewModel mViewModel = viewModelProvider.get(PointClickViewModel.class);

        /* observers */
        mViewModel.countViewHits(REQUEST_KIND.BASIC_COUNT_VIEW_HITS,
            ApiHolder.getAppKey(),
            mainActivity.placementUid,
            adItem.getAdKey(),
            ApiHolder.getUserKey(),
            mainActivity.pickerUid,
            ApiHolder.getDeviceKey()).observe(mainActivity, result -> { });

        // The toolbar becomes the action bar; the back arrow set here is handled in
        // onOptionsItemSelected.
        setSupportActionBar(tbAdItemDetailTitle);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowCustomEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.ic_action_back);

        tvActionbarAdItemDetailTitle.setText(adItem.getAdName());

        rlJoinAdButtonArea.setOnClickListener(new JoinAdClickListener(this, 0));
        btnAskQuestion.setOnClickListener(new AskQuestionClickListener(this, 0));

        // An exception anywhere below is logged and skips the remaining setup steps, so a failure
        // in the join-condition lookup, for example, leaves the detail text and button state
        // unset.
        try
        {
            RequestCreator request;
            // Null and empty strings both count as absent. Example: an empty detail image with a
            // non-empty list image loads the list image. If all three are absent, no request is
            // made and target stays null.
            if((adItem.getCreativeDetailImg() != null) && !adItem.getCreativeDetailImg().isEmpty())
            {
                request = Picasso.get().load(adItem.getCreativeDetailImg());
                target = new DetailImageTarget(this);
                request.into(target);
            }
            else if((adItem.getCreativeListImg() != null) && !adItem.getCreativeListImg().isEmpty())
            {
                request = Picasso.get().load(adItem.getCreativeListImg());
                target = new ListImageTarget(this);
                request.into(target);
            }
            else
            if((adItem.getCreativeIcon() != null) && !adItem.getCreativeIcon().isEmpty())
            {
                request = Picasso.get().load(adItem.getCreativeIcon());
                // Picasso's resize takes pixels, so the icon is decoded at 90x90 whatever the
                // screen density.
                request.resize(90, 90);
                target = new IconImageTarget(this);
                request.into(target);
            }

            tvAdTitle.setText(adItem.getAdName());
            tvAdSubName.setText(adItem.getAdSubName());
            tvJoinAdCondition.setText(JOIN_CONDITION_KIND.getJoinCondition(adItem.getAdTypeSub()).getJoinCondition());
            // Participation text and description are shown as two blocks joined by a newline.
            tvJoinAdDetailInfo.setText(adItem.getAdParticipation() + "\n" + adItem.getAdDescription());

            // The screen starts in the not-joined state; the reward check started in onResume can
            // switch it later.
            updateJoinState(false);
        }
        catch(Exception e)
        {
            a2.m("error=" + e.getMessage(), e);
        }
    }

    /**
     * Runs on every return to this screen, so the reward check repeats after leaving and coming
     * back. The result goes to RewardCheckObserver, observed on this activity's lifecycle.
     */
    @Override
    public final void onResume()
    {
        super.onResume();
        // Same main-activity-scoped model as onCreate. A new observation is added on each resume
        // and removed when this activity is destroyed.
        ViewModelProvider viewModelProvider = new ViewModelProvider(mainActivity, new ViewModelProvider.NewInstanceFactory());
        PointClickViewModel mViewModel = viewModelProvider.get(PointClickViewModel.class);

        /* observers */
        mViewModel.checkIfRewarded(REQUEST_KIND.BASIC_CHECK_IF_REWARDED,
            ApiHolder.getAppKey(),
            mainActivity.placementUid,
            mainActivity.pickerUid,
            ApiHolder.getUserKey(),
            adItem.getAdKey()).observe(this, new RewardCheckObserver(this));
    }

    /**
     * true clears the condition and amount and shows the joined label in black, centred, on the
     * disabled background; false restores the condition, reward amount and unit in white,
     * right-aligned, on the enabled background. Either call can be repeated, because each branch
     * sets every value it changes.
     */
    public final void updateJoinState(boolean isJoined)
    {
        if (isJoined)
        {
            tvJoinAdCondition.setText("");
            tvJoinAdProfit.setText("");
            tvJoinAdProfitUnit.setText(getResources().getString(R.string.str_is_joined));
            tvJoinAdProfitUnit.setTextColor(getResources().getColor(R.color.black));
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)tvJoinAdProfitUnit.getLayoutParams();
            // RelativeLayout rules add up, so the opposite rule is removed first; otherwise the
            // label would carry both ALIGN_PARENT_RIGHT and CENTER_HORIZONTAL.
            param.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Setting the params back is what requests a new layout after the rule change.
            tvJoinAdProfitUnit.setLayoutParams(param);
            rlJoinAdButtonArea.setBackground(getResources().getDrawable(R.drawable.custom_button_join_ad_disabled_background));
        }
        else
        {
            tvJoinAdCondition.setText(JOIN_CONDITION_KIND.getJoinCondition(adItem.getAdTypeSub()).getJoinCondition());
            tvJoinAdProfit.setText(adItem.getRewardView());
            tvJoinAdProfitUnit.setText(adItem.getRewardUnit());
            tvJoinAdProfitUnit.setTextColor(getResources().getColor(R.color.white));
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)tvJoinAdProfitUnit.getLayoutParams();
            param.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tvJoinAdProfitUnit.setLayoutParams(param);
            rlJoinAdButtonArea.setBackground(getResources().getDrawable(R.drawable.custom_button_join_ad_enabled_background));
        }
    }

    @Override
    protected void onDestroy()
    {
        // Cleared before super.onDestroy, and only while the static reference is still this
        // instance.
        if (ApiHolder.adItemDetailActivity == this)
        {
            ApiHolder.adItemDetailActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // The back arrow from the toolbar arrives as android.R.id.home.
        int id = item.getItemId();
        if(id == android.R.id.home)
        {
            /* actionbar 뒤로 버튼 */
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
