/*
 * Turns an inflated root view plus its layout resource id into the matching ViewDataBinding for a
 * fixed set of 142 layouts, all registered in the static layoutIdMap that every lookup reads.
 * getDataBinder converts the resource id to a dense index, returns null for ids that are not
 * registered, throws when the root has no tag, and then hands the index and tag to one of three
 * switches chosen by (index - 1) / 50. Each case accepts exactly one tag string and throws
 * IllegalArgumentException for any other. On a match, the binding is either built by its own
 * two-argument constructor or assembled here from the mapBindings array, then stored on the root
 * under R.id.dataBinding and invalidated last. collectDependencies adds the base-adapters mapper,
 * so layouts from that module can be looked up alongside these.
 */
package kr.co.raltalin.videoplayer;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import binding.BindingInflater;
import util.StringUtils;

import databinding.AdContainerBindingImpl;
import databinding.AdSizeBinding;
import databinding.BannerItemBinding;
import databinding.BarcodeBinding;
import databinding.BorderLayoutBinding;
import databinding.ButtonItemBinding;
import databinding.ChromecastToolbarBinding;
import databinding.ClipListBinding;
import databinding.ContainerBinding;
import databinding.ContentDetailBinding;
import databinding.ContentFrameBinding;
import databinding.ContentListBinding;
import databinding.ControlBarBinding2;
import databinding.DebugMenuBindingImpl;
import databinding.DialogButtonsBindingImpl;
import databinding.DialogCheckBinding;
import databinding.FavoriteListBinding;
import databinding.FrameBinding;
import databinding.FrameBinding2;
import databinding.FrameBinding3;
import databinding.FrameContainerBinding;
import databinding.FrameLayoutBinding;
import databinding.FrameLayoutBindingImpl;
import databinding.FrameOnlyBinding;
import databinding.HomeBinding;
import databinding.ImageCloseBinding;
import databinding.ImageItemImplBinding;
import databinding.IndicatorBinding;
import databinding.IndicatorPagerBinding;
import databinding.ItemCardBinding;
import databinding.ThumbnailPlayBinding;
import databinding.ListBindingImpl;
import databinding.ListHorizontalBinding;
import databinding.ListItemBinding;
import databinding.ListItemBinding2;
import databinding.ListItemVideoBinding;
import databinding.ListLoadingBinding;
import databinding.ListLoadingBindingImpl;
import databinding.LiveItemBindingImpl;
import databinding.LottieAnimBinding;
import databinding.LottieBinding;
import databinding.LottieLayoutBinding;
import databinding.LteSetBindingImpl;
import databinding.MainAppBarBinding;
import databinding.MainBinding;
import databinding.MainContentBinding;
import databinding.MainCoordinatorBindingImpl;
import databinding.MediaListBinding;
import databinding.MessageDialogBinding;
import databinding.MoreBinding;
import databinding.MotionCardBinding;
import databinding.MyVodBinding;
import databinding.NavigationBinding;
import databinding.LteNoticeBinding;
import databinding.UserCardImplBinding;
import databinding.NoDataListBinding;
import databinding.NoItemListBinding;
import databinding.NoticeBinding;
import databinding.NotificationItemBinding;
import databinding.OnairHybridBinding;
import databinding.OptionListBinding;
import databinding.PipPlayerBinding;
import databinding.PlayerBinding;
import databinding.PlayerFragmentBinding;
import databinding.PlayerLayoutBinding;
import databinding.PlayerQualityBinding;
import databinding.PlayerSettingsBindingImpl;
import databinding.PlayerSpeedBinding;
import databinding.PlayerTipBinding;
import databinding.PlayerTipBinding2;
import databinding.PlayerWebBinding;
import databinding.PointItemBinding;
import databinding.ProgramCardBinding;
import databinding.ProgramItemBindingImpl;
import databinding.ProgramItemBindingImpl2;
import databinding.ProgramItemSkeletonBinding;
import databinding.ProgramSkeletonBinding;
import databinding.PromotionDialogBinding;
import databinding.RecyclerListBinding;
import databinding.ScrollContentBinding;
import databinding.SelectableItemBinding;
import databinding.SubtitleIndicatorBinding;
import databinding.SelectedItemBinding;
import databinding.ServiceBindingImpl;
import databinding.ServiceItemBinding;
import databinding.ServiceItemBinding2;
import databinding.ServiceItemBinding3;
import databinding.SettingsBinding;
import databinding.ShimmerAdBinding;
import databinding.ShimmerAdBinding2;
import databinding.ShimmerBottomTitleBinding;
import databinding.ShimmerCardBinding;
import databinding.ShimmerCurationBinding;
import databinding.ShimmerListBinding;
import databinding.ShimmerSkeletonBinding;
import databinding.ShortformListBinding;
import databinding.SimpleFrameBinding;
import databinding.SimpleListBinding;
import databinding.SingleFrameBinding;
import databinding.ItemMyVodBottomBinding;
import databinding.SingleImageBinding;
import databinding.SkeletonVideoItemBinding;
import databinding.SortHeaderBaseBinding;
import databinding.SortHeaderBinding;
import databinding.SortHeaderBinding2;
import databinding.SortHeaderBinding3;
import databinding.SortHeaderViewBinding;
import databinding.SortListBinding;
import databinding.SortListBinding2;
import databinding.SortMenuBinding;
import databinding.ServiceItemBinding5;
import databinding.SubtitleIndicatorItemBinding;
import databinding.SubtitleLiveBindingImpl;
import databinding.SubtitleOptionsBinding;
import databinding.SubtitleSettingBinding;
import databinding.SubtitlesBinding;
import databinding.TabViewSmallPaddingBinding;
import databinding.TagBinding;
import databinding.TalkWebBinding;
import databinding.TextButtonBinding;
import databinding.ThumbnailBinding2;
import databinding.ThumbnailItemBinding;
import databinding.ThumbnailItemBinding2;
import databinding.ThumbnailItemBinding3;
import databinding.ThumbnailItemBinding4;
import databinding.ItemTicketEntryParticipationBinding;
import databinding.TicketBinding2;
import databinding.TicketEntryBinding;
import databinding.TicketHeaderBinding;
import databinding.TimeBinding;
import databinding.TimeItemBindingImpl;
import databinding.ToolbarPlayerBinding;
import databinding.TotalCountBinding;
import databinding.TrendSimilarBinding;
import databinding.TvAdBinding;
import databinding.TvScreenModeBinding;
import databinding.VideoItemBinding;
import databinding.VideoItemBinding2;
import databinding.VideoListItemBinding;
import databinding.ViewPagerBinding;
import databinding.VodListBindingImpl;
import databinding.WebTitleBindingImpl;
import databinding.CollapsingDetailBinding;
import databinding.WebViewBinding3;

import java.util.ArrayList;
import java.util.List;

import kr.co.raltalin.videoplayer.library.iaweb.IANestedScrollingWebView;
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView;
import kr.co.raltalin.videoplayer.player.view.LiveMotionLayout;
import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

/**
 * Maps a layout resource id to a binding object for a root view that carries the matching
 * "layout/<name>_0" plain tag. Resource ids are first turned into dense indices by layoutIdMap.
 * Indices 1 to 50 go to bindingGroupOne, 51 to 100 go to bindingGroupTwo, and 101 to 142 are
 * handled inside b itself. Each registered layout is built in one of two ways: a two-argument
 * constructor, or assembly inline from the array that ViewDataBinding.mapBindings returns.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Dense indices 1 to 50 arrive here. i is the index taken from layoutIdMap, not a resource id,
     * and obj is the root view's plain tag. Each test calls equals on the string literal, so a tag
     * that is a different string or a non-String object simply compares false and leads to
     * IllegalArgumentException. Any i outside 1 to 50 reaches default and returns null.
     * getDataBinder's group test never sends such a value, but a direct caller of this public
     * method can.
     */
    public static ViewDataBinding bindingGroupOne(DataBindingComponent bindingComponent, View view, int i, Object obj) {
        // Array slot shared by the whole switch. Only the fragment_alarm_subscribe_item and
        // fragment_allvod cases fill it; the other inline cases declare a local array inside their
        // own branch.
        Object[] boundViews;
        // Each case below either returns or throws, so none falls through into the next; only
        // default ends without doing either.
        switch (i) {
            // In the constructor cases, the only work done here is the tag test. Everything else
            // is left to the binding's two-argument constructor, so that constructor never runs
            // for a root whose tag names another layout.
            case 1:
                // With the literal on the left, equals yields false for a null tag instead of
                // throwing NullPointerException. In any case, getDataBinder has already rejected a
                // null tag before it calls this method.
                if ("layout/activity_alarm_0".equals(obj)) {
                    return new MainContentBinding(bindingComponent, view);
                }
                // Reached only when the tag differs, and the received tag object is passed into
                // the message. For example, a root carrying "layout/activity_debug_0" that arrives
                // under index 1 throws here, even though that tag is the right one for index 2.
                throw new IllegalArgumentException(StringUtils.concat("The tag for activity_alarm is invalid. Received: ", obj));
            case 2:
                if ("layout/activity_debug_0".equals(obj)) {
                    return new DebugMenuBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for activity_debug is invalid. Received: ", obj));
            case 3:
                if ("layout/activity_intro_0".equals(obj)) {
                    return new LottieLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for activity_intro is invalid. Received: ", obj));
            case 4:
                if ("layout/activity_main_0".equals(obj)) {
                    return new PlayerLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for activity_main is invalid. Received: ", obj));
            case 5:
                if ("layout/activity_my_badge_0".equals(obj)) {
                    return new SimpleFrameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for activity_my_badge is invalid. Received: ", obj));
            case 6:
                if ("layout/activity_my_program_0".equals(obj)) {
                    return new SingleFrameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for activity_my_program is invalid. Received: ", obj));
            case 7:
                if ("layout/activity_my_vod_0".equals(obj)) {
                    return new FrameLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for activity_my_vod is invalid. Received: ", obj));
            case 8:
                if ("layout/activity_player_0".equals(obj)) {
                    return new FrameBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for activity_player is invalid. Received: ", obj));
            case 9:
                if ("layout/activity_setting_0".equals(obj)) {
                    return new FrameContainerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for activity_setting is invalid. Received: ", obj));
            case 10:
                if ("layout/activity_ticket_0".equals(obj)) {
                    return new TicketBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for activity_ticket is invalid. Received: ", obj));
            case 11:
                if ("layout/activity_ticket_barcode_0".equals(obj)) {
                    return new BarcodeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for activity_ticket_barcode is invalid. Received: ", obj));
            case 12:
                if ("layout/activity_ticket_entry_0".equals(obj)) {
                    return new FrameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for activity_ticket_entry is invalid. Received: ", obj));
            case 13:
                if ("layout/activity_tip_0".equals(obj)) {
                    return new FrameOnlyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for activity_tip is invalid. Received: ", obj));
            case 14:
                if ("layout/activity_tutorial_0".equals(obj)) {
                    return new FrameBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for activity_tutorial is invalid. Received: ", obj));
            case 15:
                // The inline cases put the test the other way round: they throw first and build in
                // the else branch. A matching or mismatching tag ends the same way as in the
                // constructor cases.
                if (!"layout/activity_web_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_web is invalid. Received: ", obj));
                } else {
                    // Every inline case follows the same order. It fetches the view array from mapBindings
                    // and builds the binding from typed casts. It then sets the flag word, clears
                    // plain tags, and links any included bindings. Next it stores the binding
                    // under R.id.dataBinding, calls invalidateAll last, and returns. Here the count is 1 with
                    // no include table and no id map, so only element 0 is read, as a FrameLayout.
                    // If the root of this layout becomes another view type, the cast throws
                    // ClassCastException.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 1, null, null);
                    FrameLayoutBinding frameLayoutBinding = new FrameLayoutBinding(bindingComponent, view, (FrameLayout) bindings[0]);
                    // On a long, -1L has all 64 bits set, so every flag in the word is on. This is
                    // done before invalidateAll is called.
                    frameLayoutBinding.dirtyFlags = -1L;
                    // frameContainer is the only view whose plain tag this case clears, and it is
                    // cleared before the binding is stored on the root.
                    frameLayoutBinding.frameContainer.setTag(null);
                    // R.id.dataBinding is a keyed tag, separate from the plain tag, so storing the
                    // binding here leaves the plain tag slot alone. DataBindingUtil.getBinding on
                    // this root reads this key to return the same object.
                    view.setTag(R.id.dataBinding, frameLayoutBinding);
                    frameLayoutBinding.invalidateAll();
                    // The object returned is the one just stored on the root, so the caller and
                    // any later lookup through R.id.dataBinding share one instance.
                    return frameLayoutBinding;
                }
            case 16:
                if ("layout/activity_web_test_0".equals(obj)) {
                    // Count 8 with the id map MotionCardBinding.sViewsWithIds and no include
                    // table. Only elements 0, 1 and 6 are read, as MotionLayout, ImageView and
                    // FrameLayout; elements 2 to 5 and 7 are not used here. The constructor takes
                    // them in the order 6, 1, 0, which follows its parameter list rather than the
                    // array, so swapping two casts of different types throws ClassCastException.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 8, null, MotionCardBinding.sViewsWithIds);
                    MotionCardBinding motionCardBinding = new MotionCardBinding(bindingComponent, view, (FrameLayout) bindings[6], (ImageView) bindings[1], (MotionLayout) bindings[0]);
                    // Same all-bits-set value as in activity_web, but this class names the field
                    // mDirtyFlags. The field name varies from class to class, so each case must
                    // write the one its own class declares.
                    motionCardBinding.mDirtyFlags = -1L;
                    // In this case only motionLayout has its plain tag cleared.
                    motionCardBinding.motionLayout.setTag(null);
                    view.setTag(R.id.dataBinding, motionCardBinding);
                    motionCardBinding.invalidateAll();
                    return motionCardBinding;
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for activity_web_test is invalid. Received: ", obj));
            // The constructor form is used by dialog_app_permission, dialog_bottom_badge,
            // dialog_promotion and dialog_promotion_ad. The other dialog layouts, at indices 18,
            // 20 and 21, are built inline.
            case 17:
                if ("layout/dialog_app_permission_0".equals(obj)) {
                    return new NotificationItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for dialog_app_permission is invalid. Received: ", obj));
            case 18:
                if (!"layout/dialog_bottom_app_promotion_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for dialog_bottom_app_promotion is invalid. Received: ", obj));
                } else {
                    // Count 7 against NoticeBinding.VIEW_IDS. Of the seven slots, only element 0
                    // is read, cast to ConstraintLayout.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 7, null, NoticeBinding.VIEW_IDS);
                    NoticeBinding noticeBinding = new NoticeBinding(bindingComponent, view, (ConstraintLayout) bindings[0]);
                    noticeBinding.mDirtyFlags = -1L;
                    noticeBinding.container.setTag(null);
                    view.setTag(R.id.dataBinding, noticeBinding);
                    noticeBinding.invalidateAll();
                    return noticeBinding;
                }
            case 19:
                if ("layout/dialog_bottom_badge_0".equals(obj)) {
                    return new ItemCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for dialog_bottom_badge is invalid. Received: ", obj));
            case 20:
                if (!"layout/dialog_lte_blocked_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for dialog_lte_blocked is invalid. Received: ", obj));
                } else {
                    // Count 3 with LteSetBindingImpl.sViewIdToIndex: element 0 is cast to
                    // LinearLayout, 1 to Suit400View and 2 to Suit800View. The constructor
                    // receives them in the order 1, 2, 0, so every slot of the array is used.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 3, null, LteSetBindingImpl.sViewIdToIndex);
                    LteSetBindingImpl lteSetBindingImpl = new LteSetBindingImpl(bindingComponent, view, (Suit400View) bindings[1], (Suit800View) bindings[2], (LinearLayout) bindings[0]);
                    lteSetBindingImpl.mDirtyFlags = -1L;
                    lteSetBindingImpl.rootLayout.setTag(null);
                    view.setTag(R.id.dataBinding, lteSetBindingImpl);
                    lteSetBindingImpl.invalidateAll();
                    return lteSetBindingImpl;
                }
            case 21:
                if (!"layout/dialog_network_error_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for dialog_network_error is invalid. Received: ", obj));
                } else {
                    // Count 5 with MessageDialogBinding.sViewsWithIds, and all five elements are
                    // read: 0 as LinearLayout, 1 and 4 as Suit800View, and 2 and 3 as Suit400View.
                    // The constructor order is 3, 4, 0, 1, 2, so the two font view types alternate
                    // and a swapped pair would fail its cast.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 5, null, MessageDialogBinding.sViewsWithIds);
                    MessageDialogBinding messageDialogBinding = new MessageDialogBinding(bindingComponent, view, (Suit400View) bindings[3], (Suit800View) bindings[4], (LinearLayout) bindings[0], (Suit800View) bindings[1], (Suit400View) bindings[2]);
                    // This class names the flag word dirtyFlags rather than mDirtyFlags.
                    messageDialogBinding.dirtyFlags = -1L;
                    messageDialogBinding.container.setTag(null);
                    view.setTag(R.id.dataBinding, messageDialogBinding);
                    messageDialogBinding.invalidateAll();
                    return messageDialogBinding;
                }
            case 22:
                if ("layout/dialog_promotion_0".equals(obj)) {
                    return new DialogCheckBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for dialog_promotion is invalid. Received: ", obj));
            case 23:
                if ("layout/dialog_promotion_ad_0".equals(obj)) {
                    return new ControlBarBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for dialog_promotion_ad is invalid. Received: ", obj));
            case 24:
                if (!"layout/fragment_alarm_all_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_alarm_all is invalid. Received: ", obj));
                } else {
                    // Count 6 with both an include table and an id map. Element 1 comes back as
                    // the included LottieBinding instead of a View, which is why it is cast to a
                    // binding type. Element 0 is the ConstraintLayout, and elements 2 to 5 are not
                    // read here.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 6, ListLoadingBindingImpl.includedLayouts, ListLoadingBindingImpl.viewIdMap);
                    ListLoadingBindingImpl listLoadingBindingImpl = new ListLoadingBindingImpl(bindingComponent, view, (ConstraintLayout) bindings[0], (LottieBinding) bindings[1]);
                    listLoadingBindingImpl.dirtyFlags = -1L;
                    listLoadingBindingImpl.rootLayout.setTag(null);
                    // loadingInclude holds the included binding. The null check means a missing
                    // include is skipped rather than dereferenced.
                    ViewDataBinding included = listLoadingBindingImpl.loadingInclude;
                    if (included != null) {
                        // setContainedBinding records this binding as the included one's
                        // container, so a rebind requested by the include is passed up to this
                        // parent instead of running on its own.
                        listLoadingBindingImpl.setContainedBinding(included);
                    }
                    // The include is linked before the binding is stored on the root and before
                    // invalidateAll, in the same order described for activity_web.
                    view.setTag(R.id.dataBinding, listLoadingBindingImpl);
                    listLoadingBindingImpl.invalidateAll();
                    return listLoadingBindingImpl;
                }
            case 25:
                if (!"layout/fragment_alarm_border_item_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_alarm_border_item is invalid. Received: ", obj));
                } else {
                    // Count 2 with BorderLayoutBinding.sViewsWithIds. Element 0 is the only one
                    // read, cast to ConstraintLayout; element 1 is not used.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 2, null, BorderLayoutBinding.sViewsWithIds);
                    BorderLayoutBinding borderLayoutBinding = new BorderLayoutBinding(bindingComponent, view, (ConstraintLayout) bindings[0]);
                    borderLayoutBinding.dirtyFlags = -1L;
                    borderLayoutBinding.container.setTag(null);
                    view.setTag(R.id.dataBinding, borderLayoutBinding);
                    borderLayoutBinding.invalidateAll();
                    return borderLayoutBinding;
                }
            case 26:
                if (!"layout/fragment_alarm_event_item_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_alarm_event_item is invalid. Received: ", obj));
                } else {
                    // Count 10: elements 0, 1, 2, 6, 7, 8 and 9 are read, and 3 to 5 are not.
                    // Unlike most classes here, this constructor takes the root view first and the
                    // component in fifth place, between the ConstraintLayout from element 0 and
                    // the three Suit500View elements 7, 8 and 6.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 10, null, ServiceItemBinding.sViewsWithIds);
                    ServiceItemBinding serviceItemBinding = new ServiceItemBinding(view, (ImageView) bindings[9], (ImageView) bindings[2], (ImageView) bindings[1], (ConstraintLayout) bindings[0], bindingComponent, (Suit500View) bindings[7], (Suit500View) bindings[8], (Suit500View) bindings[6]);
                    serviceItemBinding.mDirtyFlags = -1L;
                    serviceItemBinding.rootLayout.setTag(null);
                    view.setTag(R.id.dataBinding, serviceItemBinding);
                    serviceItemBinding.invalidateAll();
                    return serviceItemBinding;
                }
            case 27:
                if (!"layout/fragment_alarm_footer_item_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_alarm_footer_item is invalid. Received: ", obj));
                } else {
                    // Count 2 with TimeBinding.viewIdMap; only element 0 is read, as
                    // ConstraintLayout.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 2, null, TimeBinding.viewIdMap);
                    TimeBinding timeBinding = new TimeBinding(bindingComponent, view, (ConstraintLayout) bindings[0]);
                    timeBinding.dirtyFlags = -1L;
                    timeBinding.rootLayout.setTag(null);
                    view.setTag(R.id.dataBinding, timeBinding);
                    timeBinding.invalidateAll();
                    return timeBinding;
                }
            case 28:
                if (!"layout/fragment_alarm_service_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_alarm_service is invalid. Received: ", obj));
                } else {
                    // Same shape as fragment_alarm_all, but with ListLoadingBinding, whose tables
                    // are sIncludes and sViewsWithIds. The count is 6, element 0 is the
                    // ConstraintLayout and element 1 is the included LottieBinding.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 6, ListLoadingBinding.sIncludes, ListLoadingBinding.sViewsWithIds);
                    ListLoadingBinding listLoadingBinding = new ListLoadingBinding(bindingComponent, view, (ConstraintLayout) bindings[0], (LottieBinding) bindings[1]);
                    listLoadingBinding.mDirtyFlags = -1L;
                    listLoadingBinding.rootLayout.setTag(null);
                    // In this class the include field is named loadingBinding. It is linked only
                    // when non-null, after rootLayout's tag has been cleared.
                    ViewDataBinding included = listLoadingBinding.loadingBinding;
                    if (included != null) {
                        listLoadingBinding.setContainedBinding(included);
                    }
                    view.setTag(R.id.dataBinding, listLoadingBinding);
                    listLoadingBinding.invalidateAll();
                    return listLoadingBinding;
                }
            case 29:
                if (!"layout/fragment_alarm_service_badge_type_item_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_alarm_service_badge_type_item is invalid. Received: ", obj));
                } else {
                    // Count 9 with ServiceItemBinding2.viewIds. Elements 0, 2, 6 and 7 are read,
                    // as ConstraintLayout, ImageView and two Suit500View; elements 1, 3, 4, 5 and
                    // 8 are not.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 9, null, ServiceItemBinding2.viewIds);
                    ServiceItemBinding2 serviceItemBinding2 = new ServiceItemBinding2(bindingComponent, view, (ConstraintLayout) bindings[0], (Suit500View) bindings[6], (ImageView) bindings[2], (Suit500View) bindings[7]);
                    serviceItemBinding2.dirtyFlags = -1L;
                    serviceItemBinding2.container.setTag(null);
                    view.setTag(R.id.dataBinding, serviceItemBinding2);
                    serviceItemBinding2.invalidateAll();
                    return serviceItemBinding2;
                }
            case 30:
                if (!"layout/fragment_alarm_service_disappear_type_item_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_alarm_service_disappear_type_item is invalid. Received: ", obj));
                } else {
                    // The id map is copied into a local before the call, which gives the same
                    // result as passing ServiceItemBinding3.sViewsWithIds directly.
                    SparseIntArray viewIds = ServiceItemBinding3.sViewsWithIds;
                    // Count 10. In constructor order, elements 2 and 1 are ImageView, 0 is
                    // ConstraintLayout, and 6, 8 and 7 are Suit500View; elements 3, 4, 5 and 9 are
                    // not read. Like ServiceItemBinding, this constructor takes the root first and
                    // the component right after the ConstraintLayout.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 10, null, viewIds);
                    ServiceItemBinding3 serviceItemBinding3 = new ServiceItemBinding3(view, (ImageView) bindings[2], (ImageView) bindings[1], (ConstraintLayout) bindings[0], bindingComponent, (Suit500View) bindings[6], (Suit500View) bindings[8], (Suit500View) bindings[7]);
                    serviceItemBinding3.mDirtyFlags = -1L;
                    serviceItemBinding3.rootLayout.setTag(null);
                    view.setTag(R.id.dataBinding, serviceItemBinding3);
                    serviceItemBinding3.invalidateAll();
                    return serviceItemBinding3;
                }
            case 31:
                if (!"layout/fragment_alarm_service_hotplay_type_item_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_alarm_service_hotplay_type_item is invalid. Received: ", obj));
                } else {
                    // Count 10 with ServiceBindingImpl.VIEW_IDS, and every element from 0 to 9 is
                    // read: 1, 6, 7 and 8 as ImageView, 0 and 2 as ConstraintLayout, and 3, 4, 5
                    // and 9 as Suit500View. The constructor takes the root first and the component
                    // after the two ConstraintLayouts.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 10, null, ServiceBindingImpl.VIEW_IDS);
                    ServiceBindingImpl serviceBindingImpl = new ServiceBindingImpl(view, (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[0], bindingComponent, (Suit500View) bindings[3], (Suit500View) bindings[9], (Suit500View) bindings[4], (Suit500View) bindings[5]);
                    // In this class the flag word is the field dirtyFlag, singular.
                    serviceBindingImpl.dirtyFlag = -1L;
                    // Seven views have their plain tags cleared here, more than in most cases.
                    // Each is set to null before the binding is stored on the root.
                    serviceBindingImpl.alarmLayout.setTag(null);
                    serviceBindingImpl.serviceDescView.setTag(null);
                    serviceBindingImpl.rootLayout.setTag(null);
                    serviceBindingImpl.serviceTitleView.setTag(null);
                    serviceBindingImpl.serviceLabelView.setTag(null);
                    serviceBindingImpl.serviceSubView.setTag(null);
                    serviceBindingImpl.serviceIconView.setTag(null);
                    view.setTag(R.id.dataBinding, serviceBindingImpl);
                    serviceBindingImpl.invalidateAll();
                    return serviceBindingImpl;
                }
            case 32:
                if (!"layout/fragment_alarm_subscribe_item_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_alarm_subscribe_item is invalid. Received: ", obj));
                } else {
                    // This case fills the shared boundViews array. The count is 10 with
                    // ServiceItemBinding5.viewIdMap, read as 9, 2, 1 (ImageView) and 0
                    // (ConstraintLayout), then the component, then 7, 8, 6 (Suit500View); elements
                    // 3 to 5 are not used. The index pattern and parameter order match the
                    // fragment_alarm_event_item case.
                    boundViews = BindingInflater.mapBindings(bindingComponent, view, 10, null, ServiceItemBinding5.viewIdMap);
                    ServiceItemBinding5 serviceItemBinding5 = new ServiceItemBinding5(view, (ImageView) boundViews[9], (ImageView) boundViews[2], (ImageView) boundViews[1], (ConstraintLayout) boundViews[0], bindingComponent, (Suit500View) boundViews[7], (Suit500View) boundViews[8], (Suit500View) boundViews[6]);
                    serviceItemBinding5.dirtyFlags = -1L;
                    serviceItemBinding5.rootLayout.setTag(null);
                    view.setTag(R.id.dataBinding, serviceItemBinding5);
                    serviceItemBinding5.invalidateAll();
                    return serviceItemBinding5;
                }
            case 33:
                if (!"layout/fragment_alarm_today_item_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_alarm_today_item is invalid. Received: ", obj));
                } else {
                    // Count 2 with TimeItemBindingImpl.sViewIdToIndex; only element 0, cast to
                    // ConstraintLayout, is passed on.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 2, null, TimeItemBindingImpl.sViewIdToIndex);
                    TimeItemBindingImpl timeItemBindingImpl = new TimeItemBindingImpl(bindingComponent, view, (ConstraintLayout) bindings[0]);
                    timeItemBindingImpl.mDirtyFlags = -1L;
                    timeItemBindingImpl.container.setTag(null);
                    view.setTag(R.id.dataBinding, timeItemBindingImpl);
                    timeItemBindingImpl.invalidateAll();
                    return timeItemBindingImpl;
                }
            case 34:
                if (!"layout/fragment_allvod_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_allvod is invalid. Received: ", obj));
                } else {
                    // Count 12 with ChromecastToolbarBinding.viewIdIndexes. The elements read are
                    // 0 (CoordinatorLayout), 1 to 4 and 8 (ImageView), 5 (AppBarLayout), 6
                    // (CollapsingToolbarLayout), 9 (ConstraintLayout) and 10 (MediaRouteButton); 7
                    // and 11 are not read. The fragment_my and fragment_news cases read the same
                    // twelve slots, with the same types at the same indices.
                    boundViews = BindingInflater.mapBindings(bindingComponent, view, 12, null, ChromecastToolbarBinding.viewIdIndexes);
                    ChromecastToolbarBinding chromecastToolbarBinding = new ChromecastToolbarBinding(bindingComponent, view, (AppBarLayout) boundViews[5], (ImageView) boundViews[3], (ConstraintLayout) boundViews[9], (ImageView) boundViews[2], (ImageView) boundViews[4], (CollapsingToolbarLayout) boundViews[6], (CoordinatorLayout) boundViews[0], (ImageView) boundViews[1], (ImageView) boundViews[8], (MediaRouteButton) boundViews[10]);
                    chromecastToolbarBinding.dirtyFlags = -1L;
                    // Five views have their plain tags cleared before the binding is stored on the
                    // root.
                    chromecastToolbarBinding.ewCoordinatorLayout.setTag(null);
                    chromecastToolbarBinding.ewToolbarImageAnchor.setTag(null);
                    chromecastToolbarBinding.ewCast.setTag(null);
                    chromecastToolbarBinding.ewBack.setTag(null);
                    chromecastToolbarBinding.ewShare.setTag(null);
                    view.setTag(R.id.dataBinding, chromecastToolbarBinding);
                    chromecastToolbarBinding.invalidateAll();
                    return chromecastToolbarBinding;
                }
            case 35:
                if (!"layout/fragment_clip_tab_sub_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_clip_tab_sub is invalid. Received: ", obj));
                } else {
                    // Count 7 with both MediaListBinding tables. Element 2 is the included
                    // SortHeaderBaseBinding and is cast to a binding type. Elements 0 and 1 are
                    // ConstraintLayout, 4 is a Suit500View, 5 and 6 are RecyclerView, and element
                    // 3 is not read.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 7, MediaListBinding.includes, MediaListBinding.viewIdMap);
                    MediaListBinding mediaListBinding = new MediaListBinding(bindingComponent, view, (ConstraintLayout) bindings[0], (SortHeaderBaseBinding) bindings[2], (RecyclerView) bindings[5], (Suit500View) bindings[4], (ConstraintLayout) bindings[1], (RecyclerView) bindings[6]);
                    mediaListBinding.dirtyFlags = -1L;
                    mediaListBinding.container.setTag(null);
                    // The include is linked between the two tag clears. headerBinding is checked
                    // for null first, so a missing include only skips the link.
                    ViewDataBinding included = mediaListBinding.headerBinding;
                    if (included != null) {
                        mediaListBinding.setContainedBinding(included);
                    }
                    mediaListBinding.contentLayout.setTag(null);
                    view.setTag(R.id.dataBinding, mediaListBinding);
                    mediaListBinding.invalidateAll();
                    return mediaListBinding;
                }
            case 36:
                if (!"layout/fragment_home_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home is invalid. Received: ", obj));
                } else {
                    // Count 14 with HomeBinding.ID_VIEW_MAP, and every element except 6 and 7 is
                    // read. Element 0 is the CoordinatorLayout, 5 the AppBarLayout, 9 a
                    // ConstraintLayout, 10 a MediaRouteButton, 11 a SwipeRefreshLayout, 12 a
                    // RecyclerView and 13 a FrameLayout; elements 1 to 4 and 8 are ImageView.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 14, null, HomeBinding.ID_VIEW_MAP);
                    HomeBinding homeBinding = new HomeBinding(bindingComponent, view, (AppBarLayout) bindings[5], (ImageView) bindings[3], (ConstraintLayout) bindings[9], (ImageView) bindings[2], (ImageView) bindings[4], (CoordinatorLayout) bindings[0], (FrameLayout) bindings[13], (RecyclerView) bindings[12], (ImageView) bindings[1], (ImageView) bindings[8], (SwipeRefreshLayout) bindings[11], (MediaRouteButton) bindings[10]);
                    homeBinding.dirtyFlags = -1L;
                    homeBinding.appBar.setTag(null);
                    homeBinding.frameContainer.setTag(null);
                    homeBinding.homeList.setTag(null);
                    homeBinding.coordinatorLayout.setTag(null);
                    homeBinding.mediaRouteButton.setTag(null);
                    view.setTag(R.id.dataBinding, homeBinding);
                    homeBinding.invalidateAll();
                    return homeBinding;
                }
            // Indices 37 to 50 are all constructor cases, and none of them calls mapBindings here.
            case 37:
                if ("layout/fragment_home_list_item_0".equals(obj)) {
                    return new ContainerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item is invalid. Received: ", obj));
            case 38:
                if ("layout/fragment_home_list_item_ad_banner_0".equals(obj)) {
                    return new AdContainerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_ad_banner is invalid. Received: ", obj));
            case 39:
                if ("layout/fragment_home_list_item_ad_banner_new_0".equals(obj)) {
                    return new ShimmerAdBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_ad_banner_new is invalid. Received: ", obj));
            case 40:
                if ("layout/fragment_home_list_item_ad_big_banner_0".equals(obj)) {
                    return new ShimmerAdBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_ad_big_banner is invalid. Received: ", obj));
            case 41:
                if ("layout/fragment_home_list_item_clip_0".equals(obj)) {
                    return new SkeletonVideoItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_clip is invalid. Received: ", obj));
            case 42:
                if ("layout/fragment_home_list_item_clip_list_0".equals(obj)) {
                    return new ClipListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_clip_list is invalid. Received: ", obj));
            case 43:
                if ("layout/fragment_home_list_item_clip_list_item_0".equals(obj)) {
                    return new ProgramSkeletonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_clip_list_item is invalid. Received: ", obj));
            case 44:
                if ("layout/fragment_home_list_item_live_0".equals(obj)) {
                    return new LiveItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_live is invalid. Received: ", obj));
            case 45:
                if ("layout/fragment_home_list_item_my_vod_list_0".equals(obj)) {
                    return new ShimmerListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_my_vod_list is invalid. Received: ", obj));
            case 46:
                if ("layout/fragment_home_list_item_my_vod_list_item_0".equals(obj)) {
                    return new ProgramItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_my_vod_list_item is invalid. Received: ", obj));
            case 47:
                if ("layout/fragment_home_list_item_program_list_0".equals(obj)) {
                    return new ShimmerCurationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_program_list is invalid. Received: ", obj));
            case 48:
                if ("layout/fragment_home_list_item_program_list_item_0".equals(obj)) {
                    return new ShimmerSkeletonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_program_list_item is invalid. Received: ", obj));
            case 49:
                if ("layout/fragment_home_list_item_program_ranking_list_0".equals(obj)) {
                    return new FavoriteListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_program_ranking_list is invalid. Received: ", obj));
            case 50:
                if ("layout/fragment_home_list_item_program_ranking_list_item_0".equals(obj)) {
                    return new ProgramItemBindingImpl2(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_program_ranking_list_item is invalid. Received: ", obj));
            default:
                return null;
        }
    }

    /**
     * Dense indices 51 to 100 arrive here, under the same contract as bindingGroupOne: one
     * accepted tag per index, IllegalArgumentException for any other, and null from default for an
     * index outside the range. Unlike bindingGroupOne, it keeps no shared array; each inline case
     * declares its own.
     */
    public static ViewDataBinding bindingGroupTwo(DataBindingComponent bindingComponent, View view, int i, Object obj) {
        switch (i) {
            // Indices 51 to 60 are all constructor cases as well.
            case 51:
                if ("layout/fragment_home_list_item_recomm_program_0".equals(obj)) {
                    return new ProgramItemSkeletonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_recomm_program is invalid. Received: ", obj));
            case 52:
                if ("layout/fragment_home_list_item_recomm_vod_0".equals(obj)) {
                    return new VideoItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_recomm_vod is invalid. Received: ", obj));
            case 53:
                if ("layout/fragment_home_list_item_rolling_banner_0".equals(obj)) {
                    return new ViewPagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_rolling_banner is invalid. Received: ", obj));
            case 54:
                if ("layout/fragment_home_list_item_rolling_banner_item_0".equals(obj)) {
                    return new BannerItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_rolling_banner_item is invalid. Received: ", obj));
            case 55:
                if ("layout/fragment_home_list_item_shortform_list_0".equals(obj)) {
                    return new ShortformListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_shortform_list is invalid. Received: ", obj));
            case 56:
                if ("layout/fragment_home_list_item_shortform_list_item_0".equals(obj)) {
                    return new ShimmerCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_shortform_list_item is invalid. Received: ", obj));
            case 57:
                if ("layout/fragment_home_list_item_two_button_list_0".equals(obj)) {
                    return new DialogButtonsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_two_button_list is invalid. Received: ", obj));
            case 58:
                if ("layout/fragment_home_list_item_two_button_list_item_0".equals(obj)) {
                    return new TextButtonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_two_button_list_item is invalid. Received: ", obj));
            case 59:
                if ("layout/fragment_home_list_item_vod_list_0".equals(obj)) {
                    return new VodListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_vod_list is invalid. Received: ", obj));
            case 60:
                if ("layout/fragment_home_list_item_vod_list_item_0".equals(obj)) {
                    return new ProgramCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_list_item_vod_list_item is invalid. Received: ", obj));
            case 61:
                if (!"layout/fragment_home_tab_sub_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_tab_sub is invalid. Received: ", obj));
                } else {
                    // Count 5 with NoItemListBinding.viewIdMap. Elements 0 and 1 are
                    // ConstraintLayout, 3 is a Suit500View, 4 is a RecyclerView, and element 2 is
                    // not read. There is no include table in this case.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 5, null, NoItemListBinding.viewIdMap);
                    NoItemListBinding noItemListBinding = new NoItemListBinding(bindingComponent, view, (ConstraintLayout) bindings[0], (RecyclerView) bindings[4], (Suit500View) bindings[3], (ConstraintLayout) bindings[1]);
                    noItemListBinding.dirtyFlags = -1L;
                    noItemListBinding.container.setTag(null);
                    view.setTag(R.id.dataBinding, noItemListBinding);
                    noItemListBinding.invalidateAll();
                    return noItemListBinding;
                }
            case 62:
                if (!"layout/fragment_hotplay_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_hotplay is invalid. Received: ", obj));
                } else {
                    // Count 16 with MainBinding.ID_VIEW_MAP, of which only elements 0 to 5 are
                    // passed on: 0 as CoordinatorLayout and 1 to 5 as ImageView, in the
                    // constructor order 3, 2, 4, 0, 1, 5. Elements 6 to 15 are not read here.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 16, null, MainBinding.ID_VIEW_MAP);
                    MainBinding mainBinding = new MainBinding(bindingComponent, view, (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[4], (CoordinatorLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[5]);
                    // Six plain tags are cleared, as many as the views passed to the constructor.
                    mainBinding.dirtyFlags = -1L;
                    mainBinding.coordinatorLayout.setTag(null);
                    mainBinding.chromecastButton.setTag(null);
                    mainBinding.searchButton.setTag(null);
                    mainBinding.menuButton.setTag(null);
                    mainBinding.backButton.setTag(null);
                    mainBinding.toastIcon.setTag(null);
                    view.setTag(R.id.dataBinding, mainBinding);
                    mainBinding.invalidateAll();
                    return mainBinding;
                }
            case 63:
                if (!"layout/fragment_hotplay_new_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_hotplay_new is invalid. Received: ", obj));
                } else {
                    // Count 16 with MainCoordinatorBindingImpl.viewIdMap. Elements 0 to 4 are
                    // read, 0 as CoordinatorLayout and 1 to 4 as ImageView, in the order 3, 2, 4,
                    // 0, 1; elements 5 to 15 are not. This differs from the fragment_hotplay read
                    // only in leaving out element 5.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 16, null, MainCoordinatorBindingImpl.viewIdMap);
                    MainCoordinatorBindingImpl mainCoordinatorBindingImpl = new MainCoordinatorBindingImpl(bindingComponent, view, (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[4], (CoordinatorLayout) bindings[0], (ImageView) bindings[1]);
                    mainCoordinatorBindingImpl.dirtyFlags = -1L;
                    // Five plain tags are cleared, one more than the four ImageView arguments.
                    mainCoordinatorBindingImpl.coordinator.setTag(null);
                    mainCoordinatorBindingImpl.sortButtonFour.setTag(null);
                    mainCoordinatorBindingImpl.sortButtonTwo.setTag(null);
                    mainCoordinatorBindingImpl.sortButtonOne.setTag(null);
                    mainCoordinatorBindingImpl.sortButtonThree.setTag(null);
                    view.setTag(R.id.dataBinding, mainCoordinatorBindingImpl);
                    mainCoordinatorBindingImpl.invalidateAll();
                    return mainCoordinatorBindingImpl;
                }
            case 64:
                if ("layout/fragment_hotplay_shortform_list_item_0".equals(obj)) {
                    return new ShimmerBottomTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_hotplay_shortform_list_item is invalid. Received: ", obj));
            case 65:
                if (!"layout/fragment_live_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_live is invalid. Received: ", obj));
                } else {
                    // The count is 4 with an include table. Element 1 is the included
                    // LottieBinding and element 3 is an IAWebView. Only the
                    // ConstraintLayout container's tag is cleared, after the include is linked.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 4, PlayerWebBinding.sIncludes, PlayerWebBinding.sViewsWithIds);
                    // The constructor takes the elements in the order 1, 2, 0, 3: the included
                    // binding first, then the FrameLayout, the ConstraintLayout and the IAWebView.
                    PlayerWebBinding playerWebBinding = new PlayerWebBinding(bindingComponent, view, (LottieBinding) bindings[1], (FrameLayout) bindings[2], (ConstraintLayout) bindings[0], (IAWebView) bindings[3]);
                    playerWebBinding.mDirtyFlags = -1L;
                    ViewDataBinding included = playerWebBinding.includedBinding;
                    if (included != null) {
                        playerWebBinding.setContainedBinding(included);
                    }
                    playerWebBinding.container.setTag(null);
                    view.setTag(R.id.dataBinding, playerWebBinding);
                    playerWebBinding.invalidateAll();
                    return playerWebBinding;
                }
            case 66:
                if (!"layout/fragment_live_mini_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_live_mini is invalid. Received: ", obj));
                } else {
                    // Count 8 with PipPlayerBinding.viewIdMap, and all eight elements are read: 0
                    // as LiveMotionLayout, 1 and 2 as CardView, 3 to 5 as ImageView, and 6 and 7
                    // as Suit400View. Element 0 must be a LiveMotionLayout or a subclass of it, or
                    // the cast throws.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 8, null, PipPlayerBinding.viewIdMap);
                    PipPlayerBinding pipPlayerBinding = new PipPlayerBinding(bindingComponent, view, (CardView) bindings[1], (CardView) bindings[2], (LiveMotionLayout) bindings[0], (Suit400View) bindings[6], (Suit400View) bindings[7], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5]);
                    pipPlayerBinding.dirtyFlags = -1L;
                    pipPlayerBinding.motionLayout.setTag(null);
                    view.setTag(R.id.dataBinding, pipPlayerBinding);
                    pipPlayerBinding.invalidateAll();
                    return pipPlayerBinding;
                }
            case 67:
                if ("layout/fragment_live_promotion_0".equals(obj)) {
                    return new PromotionDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_live_promotion is invalid. Received: ", obj));
            case 68:
                if (!"layout/fragment_my_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_my is invalid. Received: ", obj));
                } else {
                    // Same twelve-slot pattern as fragment_allvod: elements 7 and 11 are not read,
                    // and the types sit at the same indices. Only the class and its field names
                    // differ, here MainAppBarBinding with mDirtyFlags.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 12, null, MainAppBarBinding.sViewsWithIds);
                    MainAppBarBinding mainAppBarBinding = new MainAppBarBinding(bindingComponent, view, (AppBarLayout) bindings[5], (ImageView) bindings[3], (ConstraintLayout) bindings[9], (ImageView) bindings[2], (ImageView) bindings[4], (CollapsingToolbarLayout) bindings[6], (CoordinatorLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[8], (MediaRouteButton) bindings[10]);
                    mainAppBarBinding.mDirtyFlags = -1L;
                    mainAppBarBinding.coordinatorLayout.setTag(null);
                    mainAppBarBinding.backIcon.setTag(null);
                    mainAppBarBinding.collapsingToolbar.setTag(null);
                    mainAppBarBinding.shareIcon.setTag(null);
                    mainAppBarBinding.castButton.setTag(null);
                    view.setTag(R.id.dataBinding, mainAppBarBinding);
                    mainAppBarBinding.invalidateAll();
                    return mainAppBarBinding;
                }
            case 69:
                if ("layout/fragment_my_badge_0".equals(obj)) {
                    return new PlayerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_my_badge is invalid. Received: ", obj));
            case 70:
                if ("layout/fragment_my_program_0".equals(obj)) {
                    return new ContentListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_my_program is invalid. Received: ", obj));
            case 71:
                if ("layout/fragment_my_vod_0".equals(obj)) {
                    return new MyVodBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_my_vod is invalid. Received: ", obj));
            case 72:
                if (!"layout/fragment_new_hot_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_new_hot is invalid. Received: ", obj));
                } else {
                    // Count 2 with ListBindingImpl.sViewIdToIndex; only element 0 is passed on, as
                    // ConstraintLayout.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 2, null, ListBindingImpl.sViewIdToIndex);
                    ListBindingImpl listBindingImpl = new ListBindingImpl(bindingComponent, view, (ConstraintLayout) bindings[0]);
                    listBindingImpl.mDirtyFlags = -1L;
                    listBindingImpl.container.setTag(null);
                    view.setTag(R.id.dataBinding, listBindingImpl);
                    listBindingImpl.invalidateAll();
                    return listBindingImpl;
                }
            case 73:
                if ("layout/fragment_new_hot_item_0".equals(obj)) {
                    return new VideoItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_new_hot_item is invalid. Received: ", obj));
            case 74:
                if (!"layout/fragment_news_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_news is invalid. Received: ", obj));
                } else {
                    // A third use of the twelve-slot pattern, here for ToolbarPlayerBinding with
                    // the field dirtyFlags. Again, elements 7 and 11 are not read.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 12, null, ToolbarPlayerBinding.viewIdMap);
                    ToolbarPlayerBinding toolbarPlayerBinding = new ToolbarPlayerBinding(bindingComponent, view, (AppBarLayout) bindings[5], (ImageView) bindings[3], (ConstraintLayout) bindings[9], (ImageView) bindings[2], (ImageView) bindings[4], (CollapsingToolbarLayout) bindings[6], (CoordinatorLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[8], (MediaRouteButton) bindings[10]);
                    toolbarPlayerBinding.dirtyFlags = -1L;
                    toolbarPlayerBinding.coordinatorLayout.setTag(null);
                    toolbarPlayerBinding.backButton.setTag(null);
                    toolbarPlayerBinding.collapsingToolbar.setTag(null);
                    toolbarPlayerBinding.closeButton.setTag(null);
                    toolbarPlayerBinding.chromecastButton.setTag(null);
                    view.setTag(R.id.dataBinding, toolbarPlayerBinding);
                    toolbarPlayerBinding.invalidateAll();
                    return toolbarPlayerBinding;
                }
            case 75:
                if ("layout/fragment_player_0".equals(obj)) {
                    return new PlayerFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_player is invalid. Received: ", obj));
            case 76:
                if ("layout/fragment_program_home_0".equals(obj)) {
                    return new ContentDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_program_home is invalid. Received: ", obj));
            case 77:
                if ("layout/fragment_setting_0".equals(obj)) {
                    return new SettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_setting is invalid. Received: ", obj));
            case 78:
                if ("layout/fragment_shortple_0".equals(obj)) {
                    return new SortListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_shortple is invalid. Received: ", obj));
            case 79:
                if ("layout/fragment_shortple_new_0".equals(obj)) {
                    return new SortListBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_shortple_new is invalid. Received: ", obj));
            case 80:
                if ("layout/fragment_ticket_entry_0".equals(obj)) {
                    return new RecyclerListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_ticket_entry is invalid. Received: ", obj));
            case 81:
                if ("layout/fragment_tip_0".equals(obj)) {
                    return new IndicatorPagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_tip is invalid. Received: ", obj));
            case 82:
                if ("layout/fragment_tutorial_0".equals(obj)) {
                    return new IndicatorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_tutorial is invalid. Received: ", obj));
            case 83:
                if (!"layout/fragment_vod_tab_sub_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_vod_tab_sub is invalid. Received: ", obj));
                } else {
                    // Count 6 with NoDataListBinding.sIncludes and sViewsWithIds. Element 2 is the
                    // included SortHeaderBaseBinding; 0 and 1 are ConstraintLayout, 4 is a
                    // Suit500View and 5 is a RecyclerView. Element 3 is not read.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 6, NoDataListBinding.sIncludes, NoDataListBinding.sViewsWithIds);
                    NoDataListBinding noDataListBinding = new NoDataListBinding(bindingComponent, view, (ConstraintLayout) bindings[0], (SortHeaderBaseBinding) bindings[2], (RecyclerView) bindings[5], (Suit500View) bindings[4], (ConstraintLayout) bindings[1]);
                    noDataListBinding.mDirtyFlags = -1L;
                    noDataListBinding.rootLayout.setTag(null);
                    // Here the include field is adapterHolder. It is linked after rootLayout's tag
                    // is cleared and before footerLayout's is.
                    ViewDataBinding included = noDataListBinding.adapterHolder;
                    if (included != null) {
                        noDataListBinding.setContainedBinding(included);
                    }
                    noDataListBinding.footerLayout.setTag(null);
                    view.setTag(R.id.dataBinding, noDataListBinding);
                    noDataListBinding.invalidateAll();
                    return noDataListBinding;
                }
            case 84:
                if (!"layout/fragment_web_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_web is invalid. Received: ", obj));
                } else {
                    // Count 19 with CollapsingDetailBinding.includedLayouts and viewIdMap. It is
                    // the only case in this mapper with two includes: element 6 comes back as a
                    // ListItemBinding2 and element 7 as a LottieBinding. Every element from 0 to
                    // 17 is passed to the constructor, and element 18 is not read.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 19, CollapsingDetailBinding.includedLayouts, CollapsingDetailBinding.viewIdMap);
                    CollapsingDetailBinding collapsingDetailBinding = new CollapsingDetailBinding(bindingComponent, view, (AppBarLayout) bindings[9], (FrameLayout) bindings[17], (CollapsingToolbarLayout) bindings[10], (CoordinatorLayout) bindings[8], (ListItemBinding2) bindings[6], (NestedScrollView) bindings[5], (LottieBinding) bindings[7], (ImageView) bindings[2], (ImageView) bindings[4], (FrameLayout) bindings[1], (ContentLoadingProgressBar) bindings[14], (ContentLoadingProgressBar) bindings[16], (ConstraintLayout) bindings[0], (ImageView) bindings[3], (Suit700View) bindings[12], (ConstraintLayout) bindings[11], (Suit400View) bindings[13], (Suit400View) bindings[15]);
                    collapsingDetailBinding.dirtyFlags = -1L;
                    // The two includes are linked one at a time: loadingView first, and
                    // headerContainer after closeImage's tag is cleared. Each has its own null
                    // check, so one missing include does not stop the other from being linked.
                    ViewDataBinding included = collapsingDetailBinding.loadingView;
                    if (included != null) {
                        collapsingDetailBinding.setContainedBinding(included);
                    }
                    collapsingDetailBinding.closeImage.setTag(null);
                    ViewDataBinding otherIncluded = collapsingDetailBinding.headerContainer;
                    if (otherIncluded != null) {
                        collapsingDetailBinding.setContainedBinding(otherIncluded);
                    }
                    // Five more plain tags follow, for a total of six cleared in this case.
                    collapsingDetailBinding.bottomLayout.setTag(null);
                    collapsingDetailBinding.progressContainer.setTag(null);
                    collapsingDetailBinding.shareImage.setTag(null);
                    collapsingDetailBinding.backImage.setTag(null);
                    collapsingDetailBinding.scrollView.setTag(null);
                    view.setTag(R.id.dataBinding, collapsingDetailBinding);
                    collapsingDetailBinding.invalidateAll();
                    return collapsingDetailBinding;
                }
            case 85:
                if (!"layout/fragment_web_motion_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_web_motion is invalid. Received: ", obj));
                } else {
                    // Count 8 with WebTitleBindingImpl.sViewIdToIndex. Elements 0 to 3 are read, 0
                    // as ConstraintLayout and 1 to 3 as ImageView, in the order 1, 3, 0, 2;
                    // elements 4 to 7 are not.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 8, null, WebTitleBindingImpl.sViewIdToIndex);
                    WebTitleBindingImpl webTitleBindingImpl = new WebTitleBindingImpl(bindingComponent, view, (ImageView) bindings[1], (ImageView) bindings[3], (ConstraintLayout) bindings[0], (ImageView) bindings[2]);
                    webTitleBindingImpl.mDirtyFlags = -1L;
                    webTitleBindingImpl.imageThree.setTag(null);
                    webTitleBindingImpl.container.setTag(null);
                    webTitleBindingImpl.imageOne.setTag(null);
                    webTitleBindingImpl.imageTwo.setTag(null);
                    view.setTag(R.id.dataBinding, webTitleBindingImpl);
                    webTitleBindingImpl.invalidateAll();
                    return webTitleBindingImpl;
                }
            case 86:
                if (!"layout/item_app_promotion_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for item_app_promotion is invalid. Received: ", obj));
                } else {
                    // Count 2 with ContentFrameBinding.viewIdIndexes, and both elements are read,
                    // 1 as ImageView and 0 as ConstraintLayout. This constructor takes the root
                    // first and the component last.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 2, null, ContentFrameBinding.viewIdIndexes);
                    ContentFrameBinding contentFrameBinding = new ContentFrameBinding(view, (ImageView) bindings[1], (ConstraintLayout) bindings[0], bindingComponent);
                    contentFrameBinding.dirtyFlags = -1L;
                    contentFrameBinding.ewRootLayout.setTag(null);
                    view.setTag(R.id.dataBinding, contentFrameBinding);
                    contentFrameBinding.invalidateAll();
                    return contentFrameBinding;
                }
            case 87:
                // Indices 87 to 92 are constructor cases; the next inline build is item_list_ad at
                // 93.
                if ("layout/item_badge_0".equals(obj)) {
                    return new ButtonItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for item_badge is invalid. Received: ", obj));
            case 88:
                if ("layout/item_badge_header_0".equals(obj)) {
                    return new TotalCountBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for item_badge_header is invalid. Received: ", obj));
            case 89:
                if ("layout/item_badge_top_0".equals(obj)) {
                    return new PointItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for item_badge_top is invalid. Received: ", obj));
            case 90:
                if ("layout/item_bubble_0".equals(obj)) {
                    return new SelectableItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for item_bubble is invalid. Received: ", obj));
            case 91:
                if ("layout/item_bubbles_0".equals(obj)) {
                    return new ScrollContentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for item_bubbles is invalid. Received: ", obj));
            case 92:
                if ("layout/item_clip_module_more_0".equals(obj)) {
                    return new MoreBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for item_clip_module_more is invalid. Received: ", obj));
            case 93:
                if (!"layout/item_list_ad_0".equals(obj)) {
                    throw new IllegalArgumentException(StringUtils.concat("The tag for item_list_ad is invalid. Received: ", obj));
                } else {
                    // Count 3 with AdSizeBinding.viewIds, and all three are read: 0 as
                    // ConstraintLayout, 1 as RelativeLayout and 2 as TextView, passed in the order
                    // 1, 0, 2.
                    Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 3, null, AdSizeBinding.viewIds);
                    AdSizeBinding adSizeBinding = new AdSizeBinding(bindingComponent, view, (RelativeLayout) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
                    adSizeBinding.dirtyFlags = -1L;
                    adSizeBinding.contentLayout.setTag(null);
                    view.setTag(R.id.dataBinding, adSizeBinding);
                    adSizeBinding.invalidateAll();
                    return adSizeBinding;
                }
            // Indices 94 to 100 close this group with constructor cases only.
            case 94:
                if ("layout/item_list_media_0".equals(obj)) {
                    return new ThumbnailItemBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for item_list_media is invalid. Received: ", obj));
            case 95:
                if ("layout/item_list_media_clip_0".equals(obj)) {
                    return new ListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for item_list_media_clip is invalid. Received: ", obj));
            case 96:
                if ("layout/item_list_media_clip_new_0".equals(obj)) {
                    // ListItemVideoBinding is also returned for item_list_media_vod_new. Each
                    // index still accepts only its own tag, so the two layouts share a class but
                    // not a tag.
                    return new ListItemVideoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for item_list_media_clip_new is invalid. Received: ", obj));
            case 97:
                if ("layout/item_list_media_header_0".equals(obj)) {
                    return new SortHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for item_list_media_header is invalid. Received: ", obj));
            case 98:
                if ("layout/item_list_media_header_my_vod_0".equals(obj)) {
                    return new SortMenuBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for item_list_media_header_my_vod is invalid. Received: ", obj));
            case 99:
                if ("layout/item_list_media_header_my_vod_fixed_0".equals(obj)) {
                    return new SortHeaderBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for item_list_media_header_my_vod_fixed is invalid. Received: ", obj));
            case 100:
                if ("layout/item_list_media_header_new_0".equals(obj)) {
                    return new SortHeaderViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat("The tag for item_list_media_header_new is invalid. Received: ", obj));
            default:
                return null;
        }
    }

    /**
     * Maps each registered layout resource id to its dense index, from 1 to 142, with an initial
     * capacity equal to the number of entries. The static block fills it once at class load, and
     * nothing in this class writes to it afterwards. Every switch here cases on the index; a
     * resource id is never used as a case label.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(142);

    static {
        // Indices follow the layout names in sorted order, with activity_ first and layout_ last.
        // Inserting a layout in the middle shifts every later index, so the case labels, the
        // ranges handled by each switch, the group arithmetic in getDataBinder and the capacity
        // must all move with it. Index 0 is never assigned, because get returns 0 for an unknown
        // id.
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.activity_alarm, 1);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.activity_debug, 2);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.activity_intro, 3);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.activity_main, 4);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.activity_my_badge, 5);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.activity_my_program, 6);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.activity_my_vod, 7);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.activity_player, 8);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.activity_setting, 9);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.activity_ticket, 10);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.activity_ticket_barcode, 11);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.activity_ticket_entry, 12);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.activity_tip, 13);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.activity_tutorial, 14);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.activity_web, 15);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.activity_web_test, 16);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.dialog_app_permission, 17);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.dialog_bottom_app_promotion, 18);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.dialog_bottom_badge, 19);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.dialog_lte_blocked, 20);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.dialog_network_error, 21);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.dialog_promotion, 22);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.dialog_promotion_ad, 23);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_alarm_all, 24);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_alarm_border_item, 25);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_alarm_event_item, 26);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_alarm_footer_item, 27);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_alarm_service, 28);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_alarm_service_badge_type_item, 29);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_alarm_service_disappear_type_item, 30);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_alarm_service_hotplay_type_item, 31);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_alarm_subscribe_item, 32);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_alarm_today_item, 33);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_allvod, 34);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_clip_tab_sub, 35);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home, 36);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item, 37);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_ad_banner, 38);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_ad_banner_new, 39);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_ad_big_banner, 40);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_clip, 41);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_clip_list, 42);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_clip_list_item, 43);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_live, 44);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_my_vod_list, 45);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_my_vod_list_item, 46);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_program_list, 47);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_program_list_item, 48);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_program_ranking_list, 49);
        // Index 50 ends the range handled by bindingGroupOne, since (50 - 1) / 50 is 0.
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_program_ranking_list_item, 50);
        // Index 51 starts the range of bindingGroupTwo, since (51 - 1) / 50 is 1.
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_recomm_program, 51);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_recomm_vod, 52);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_rolling_banner, 53);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_rolling_banner_item, 54);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_shortform_list, 55);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_shortform_list_item, 56);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_two_button_list, 57);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_two_button_list_item, 58);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_vod_list, 59);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_list_item_vod_list_item, 60);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_home_tab_sub, 61);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_hotplay, 62);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_hotplay_new, 63);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_hotplay_shortform_list_item, 64);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_live, 65);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_live_mini, 66);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_live_promotion, 67);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_my, 68);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_my_badge, 69);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_my_program, 70);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_my_vod, 71);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_new_hot, 72);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_new_hot_item, 73);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_news, 74);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_player, 75);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_program_home, 76);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_setting, 77);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_shortple, 78);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_shortple_new, 79);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_ticket_entry, 80);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_tip, 81);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_tutorial, 82);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_vod_tab_sub, 83);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_web, 84);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.fragment_web_motion, 85);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_app_promotion, 86);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_badge, 87);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_badge_header, 88);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_badge_top, 89);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_bubble, 90);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_bubbles, 91);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_clip_module_more, 92);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_list_ad, 93);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_list_media, 94);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_list_media_clip, 95);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_list_media_clip_new, 96);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_list_media_header, 97);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_list_media_header_my_vod, 98);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_list_media_header_my_vod_fixed, 99);
        // Index 100 is the last one sent to bindingGroupTwo, since (100 - 1) / 50 is 1.
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_list_media_header_new, 100);
        // From index 101, (101 - 1) / 50 is 2, so these layouts are handled by the switch inside
        // getDataBinder.
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_list_media_header_vod, 101);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_list_media_horizontal, 102);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_list_media_recommendation, 103);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_list_media_similar_program, 104);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_list_media_trend_vod, 105);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_list_media_vod, 106);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_list_media_vod_new, 107);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_list_tag_thumbnail, 108);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_loading, 109);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_my_vod_bottom, 110);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_navigation, 111);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_network_error_web, 112);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_no_data, 113);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_player_list_horizontal, 114);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_player_list_onair_hybrid, 115);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_popular_clip_list, 116);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_recommendation_list, 117);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_tab_view, 118);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_tab_view_small, 119);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_tab_view_small_no_padding, 120);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_tab_view_small_padding, 121);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_ticket_entry, 122);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_ticket_entry_header, 123);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_ticket_entry_participation, 124);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_ticket_participation, 125);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_tip, 126);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_tutorial, 127);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_vod_my, 128);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.item_web, 129);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.layout_option_list_audio_description, 130);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.layout_option_list_bitrate, 131);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.layout_option_list_main, 132);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.layout_option_list_ratio, 133);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.layout_option_list_root, 134);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.layout_option_list_speed, 135);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.layout_option_list_subtitle_live, 136);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.layout_option_list_subtitle_live_sync, 137);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.layout_option_list_subtitle_vod, 138);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.layout_play_talk, 139);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.layout_player_tip, 140);
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.layout_player_tip_live, 141);
        // 142 is the highest index and matches the capacity given above. An index from 143 to 150
        // would still give group 2 but hit that switch's default, and from 151 upwards no group
        // matches, so both would end in null.
        layoutIdMap.put(kr.co.raltalin.videoplayer.R.layout.layout_subtitles_title, 142);
    }

    /**
     * Called with the resource id of an inflated layout as i. Returns null when that id is not
     * registered, and also for a registered index that no switch handles. Throws RuntimeException
     * for an untagged root and IllegalArgumentException for a tag that does not match the index.
     * Results for indices 1 to 100 come from the two helper methods, and those for 101 to 142 from
     * the switch below.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int i) {
        // i is the resource id, and layoutId, despite its name, is the dense index. An id that was
        // never put into the map reads as 0, which is why the next test uses > 0.
        int layoutId = layoutIdMap.get(i);
        // An unregistered id skips all of the work below, including the tag read, and ends in the
        // final return null, so a caller holding several mappers can ask the next one.
        if (layoutId > 0) {
            // The plain tag carries the layout name that each case compares against. It is read
            // once here and passed down to the helper methods.
            Object tag = view.getTag();
            // A missing tag fails here with a RuntimeException before any case runs, so the
            // helpers' own tests only ever see a non-null tag on this path.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in groups of 50
            int group = (layoutId - 1) / 50;
            // For example, index 37 gives (37 - 1) / 50 = 0 and goes to bindingGroupOne, index 88
            // gives 87 / 50 = 1 and goes to bindingGroupTwo, and index 125 gives 124 / 50 = 2 and
            // stays here. Integer division drops the remainder, which is what puts 50 in group 0
            // and 51 in group 1.
            if (group == 0) {
                return bindingGroupOne(bindingComponent, view, layoutId, tag);
            }
            if (group == 1) {
                return bindingGroupTwo(bindingComponent, view, layoutId, tag);
            }
            if (group == 2) {
                // Local array for the inline cases of this switch. Each of them assigns it except
                // item_ticket_participation, which reads the result of mapBindings directly.
                Object[] bindings;
                switch (layoutId) {
                    // Indices 101 to 108 are constructor cases; the inline builds in this switch
                    // start at item_loading, 109.
                    case 101:
                        if ("layout/item_list_media_header_vod_0".equals(tag)) {
                            return new SortHeaderBinding3(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_list_media_header_vod is invalid. Received: ", tag));
                    case 102:
                        if ("layout/item_list_media_horizontal_0".equals(tag)) {
                            return new VideoListItemBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_list_media_horizontal is invalid. Received: ", tag));
                    case 103:
                        if ("layout/item_list_media_recommendation_0".equals(tag)) {
                            return new ThumbnailItemBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_list_media_recommendation is invalid. Received: ", tag));
                    case 104:
                        if ("layout/item_list_media_similar_program_0".equals(tag)) {
                            return new ThumbnailPlayBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_list_media_similar_program is invalid. Received: ", tag));
                    case 105:
                        if ("layout/item_list_media_trend_vod_0".equals(tag)) {
                            return new ThumbnailBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_list_media_trend_vod is invalid. Received: ", tag));
                    case 106:
                        if ("layout/item_list_media_vod_0".equals(tag)) {
                            return new ThumbnailItemBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_list_media_vod is invalid. Received: ", tag));
                    case 107:
                        if ("layout/item_list_media_vod_new_0".equals(tag)) {
                            return new ListItemVideoBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_list_media_vod_new is invalid. Received: ", tag));
                    case 108:
                        if ("layout/item_list_tag_thumbnail_0".equals(tag)) {
                            return new TagBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_list_tag_thumbnail is invalid. Received: ", tag));
                    case 109:
                        if ("layout/item_loading_0".equals(tag)) {
                            // Count 2 with LottieAnimBinding.sViewsWithIds, and both elements are
                            // read: 1 as LottieAnimationView and 0 as LinearLayout, in that order.
                            bindings = BindingInflater.mapBindings(bindingComponent, view, 2, null, LottieAnimBinding.sViewsWithIds);
                            LottieAnimBinding lottieAnimBinding = new LottieAnimBinding(bindingComponent, view, (LottieAnimationView) bindings[1], (LinearLayout) bindings[0]);
                            lottieAnimBinding.mDirtyFlags = -1L;
                            lottieAnimBinding.containerLayout.setTag(null);
                            view.setTag(R.id.dataBinding, lottieAnimBinding);
                            lottieAnimBinding.invalidateAll();
                            return lottieAnimBinding;
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_loading is invalid. Received: ", tag));
                    case 110:
                        if ("layout/item_my_vod_bottom_0".equals(tag)) {
                            return new ItemMyVodBottomBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_my_vod_bottom is invalid. Received: ", tag));
                    case 111:
                        if ("layout/item_navigation_0".equals(tag)) {
                            // Count 20 with NavigationBinding.sViewsWithIds. The ImageView
                            // elements sit at 3, 6, 9, 12, 15 and 18, each followed by a
                            // Suit500View at the next index; 0 is the ConstraintLayout and 1 the
                            // LinearLayout, while 2, 5, 8, 11, 14 and 17 are not read. The
                            // constructor takes the six ImageView in the order 9, 3, 15, 6, 18,
                            // 12, then the two layouts, then the six Suit500View in the matching
                            // order 10, 4, 16, 7, 19, 13.
                            bindings = BindingInflater.mapBindings(bindingComponent, view, 20, null, NavigationBinding.sViewsWithIds);
                            NavigationBinding navigationBinding = new NavigationBinding(bindingComponent, view, (ImageView) bindings[9], (ImageView) bindings[3], (ImageView) bindings[15], (ImageView) bindings[6], (ImageView) bindings[18], (ImageView) bindings[12], (LinearLayout) bindings[1], (ConstraintLayout) bindings[0], (Suit500View) bindings[10], (Suit500View) bindings[4], (Suit500View) bindings[16], (Suit500View) bindings[7], (Suit500View) bindings[19], (Suit500View) bindings[13]);
                            navigationBinding.dirtyFlags = -1L;
                            navigationBinding.container.setTag(null);
                            view.setTag(R.id.dataBinding, navigationBinding);
                            navigationBinding.invalidateAll();
                            return navigationBinding;
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_navigation is invalid. Received: ", tag));
                    case 112:
                        if ("layout/item_network_error_web_0".equals(tag)) {
                            // Count 5 with LteNoticeBinding.viewIdIndexes. Elements 3
                            // (Suit400View), 4 (Suit800View) and 0 (LinearLayout) are read, and 1
                            // and 2 are not. These types and this order match the first three
                            // constructor arguments of the dialog_network_error case.
                            bindings = BindingInflater.mapBindings(bindingComponent, view, 5, null, LteNoticeBinding.viewIdIndexes);
                            LteNoticeBinding lteNoticeBinding = new LteNoticeBinding(bindingComponent, view, (Suit400View) bindings[3], (Suit800View) bindings[4], (LinearLayout) bindings[0]);
                            lteNoticeBinding.dirtyFlags = -1L;
                            lteNoticeBinding.ewRootLayout.setTag(null);
                            view.setTag(R.id.dataBinding, lteNoticeBinding);
                            lteNoticeBinding.invalidateAll();
                            return lteNoticeBinding;
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_network_error_web is invalid. Received: ", tag));
                    case 113:
                        if ("layout/item_no_data_0".equals(tag)) {
                            return new UserCardImplBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_no_data is invalid. Received: ", tag));
                    case 114:
                        if ("layout/item_player_list_horizontal_0".equals(tag)) {
                            return new ListHorizontalBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_player_list_horizontal is invalid. Received: ", tag));
                    case 115:
                        if ("layout/item_player_list_onair_hybrid_0".equals(tag)) {
                            // Count 5 with OnairHybridBinding.viewIds, and all five are read: 1 as
                            // ImageView, 4 as RecyclerView, 3 as Suit800View, and 0 and 2 as
                            // ConstraintLayout.
                            bindings = BindingInflater.mapBindings(bindingComponent, view, 5, null, OnairHybridBinding.viewIds);
                            OnairHybridBinding onairHybridBinding = new OnairHybridBinding(bindingComponent, view, (ImageView) bindings[1], (RecyclerView) bindings[4], (Suit800View) bindings[3], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[2]);
                            onairHybridBinding.dirtyFlags = -1L;
                            onairHybridBinding.leftLayout.setTag(null);
                            onairHybridBinding.recyclerView.setTag(null);
                            view.setTag(R.id.dataBinding, onairHybridBinding);
                            onairHybridBinding.invalidateAll();
                            return onairHybridBinding;
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_player_list_onair_hybrid is invalid. Received: ", tag));
                    case 116:
                        if ("layout/item_popular_clip_list_0".equals(tag)) {
                            return new SimpleListBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_popular_clip_list is invalid. Received: ", tag));
                    case 117:
                        if ("layout/item_recommendation_list_0".equals(tag)) {
                            return new TrendSimilarBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_recommendation_list is invalid. Received: ", tag));
                    case 118:
                        if ("layout/item_tab_view_0".equals(tag)) {
                            return new SelectedItemBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_tab_view is invalid. Received: ", tag));
                    case 119:
                        if ("layout/item_tab_view_small_0".equals(tag)) {
                            return new SubtitleIndicatorItemBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_tab_view_small is invalid. Received: ", tag));
                    case 120:
                        if ("layout/item_tab_view_small_no_padding_0".equals(tag)) {
                            return new SubtitleIndicatorBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_tab_view_small_no_padding is invalid. Received: ", tag));
                    case 121:
                        if ("layout/item_tab_view_small_padding_0".equals(tag)) {
                            return new TabViewSmallPaddingBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_tab_view_small_padding is invalid. Received: ", tag));
                    // Indices 122 to 124 and 126 to 128 are constructor cases on either side of
                    // the inline item_ticket_participation case.
                    case 122:
                        if ("layout/item_ticket_entry_0".equals(tag)) {
                            return new TicketEntryBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_ticket_entry is invalid. Received: ", tag));
                    case 123:
                        if ("layout/item_ticket_entry_header_0".equals(tag)) {
                            return new TicketHeaderBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_ticket_entry_header is invalid. Received: ", tag));
                    case 124:
                        if ("layout/item_ticket_entry_participation_0".equals(tag)) {
                            return new ItemTicketEntryParticipationBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_ticket_entry_participation is invalid. Received: ", tag));
                    case 125:
                        if ("layout/item_ticket_participation_0".equals(tag)) {
                            // The mapBindings call is inlined: count 1, no tables, and element 0 is cast
                            // straight to ImageView.
                            SingleImageBinding singleImageBinding = new SingleImageBinding(bindingComponent, view, (ImageView) BindingInflater.mapBindings(bindingComponent, view, 1, null, null)[0]);
                            singleImageBinding.dirtyFlags = -1L;
                            singleImageBinding.button.setTag(null);
                            view.setTag(R.id.dataBinding, singleImageBinding);
                            singleImageBinding.invalidateAll();
                            return singleImageBinding;
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_ticket_participation is invalid. Received: ", tag));
                    case 126:
                        if ("layout/item_tip_0".equals(tag)) {
                            return new ImageCloseBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_tip is invalid. Received: ", tag));
                    case 127:
                        if ("layout/item_tutorial_0".equals(tag)) {
                            return new ImageItemImplBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_tutorial is invalid. Received: ", tag));
                    case 128:
                        if ("layout/item_vod_my_0".equals(tag)) {
                            return new ThumbnailItemBinding4(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_vod_my is invalid. Received: ", tag));
                    case 129:
                        if ("layout/item_web_0".equals(tag)) {
                            // Count 2 with WebViewBinding3.viewIds. Element 0 is the
                            // SwipeRefreshLayout and element 1 the IANestedScrollingWebView, so
                            // the web view must be the second mapped view or the casts throw.
                            bindings = BindingInflater.mapBindings(bindingComponent, view, 2, null, WebViewBinding3.viewIds);
                            WebViewBinding3 webViewBinding3 = new WebViewBinding3(bindingComponent, view, (SwipeRefreshLayout) bindings[0], (IANestedScrollingWebView) bindings[1]);
                            webViewBinding3.dirtyFlags = -1L;
                            webViewBinding3.refreshLayout.setTag(null);
                            view.setTag(R.id.dataBinding, webViewBinding3);
                            webViewBinding3.invalidateAll();
                            return webViewBinding3;
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_web is invalid. Received: ", tag));
                    case 130:
                        if ("layout/layout_option_list_audio_description_0".equals(tag)) {
                            // Count 7 with TvAdBinding.sViewsWithIds, and all seven are read: 0 to
                            // 2 as ConstraintLayout in the order 2, 1, 0, and 3 to 6 as TextView
                            // in the order 6, 5, 4, 3. Three plain tags are cleared after
                            // construction.
                            bindings = BindingInflater.mapBindings(bindingComponent, view, 7, null, TvAdBinding.sViewsWithIds);
                            TvAdBinding tvAdBinding = new TvAdBinding(bindingComponent, view, (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
                            tvAdBinding.mDirtyFlags = -1L;
                            tvAdBinding.rootLayout.setTag(null);
                            tvAdBinding.skipButton.setTag(null);
                            tvAdBinding.skip.setTag(null);
                            view.setTag(R.id.dataBinding, tvAdBinding);
                            tvAdBinding.invalidateAll();
                            return tvAdBinding;
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_option_list_audio_description is invalid. Received: ", tag));
                    case 131:
                        if ("layout/layout_option_list_bitrate_0".equals(tag)) {
                            // Count 9 with PlayerQualityBinding.sViewsWithIds, and all nine are
                            // read: 0 to 4 as ConstraintLayout in the order 2, 3, 0, 4, 1, and 5
                            // to 8 as TextView in the order 6, 7, 8, 5.
                            bindings = BindingInflater.mapBindings(bindingComponent, view, 9, null, PlayerQualityBinding.sViewsWithIds);
                            PlayerQualityBinding playerQualityBinding = new PlayerQualityBinding(bindingComponent, view, (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[1], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[5]);
                            playerQualityBinding.mDirtyFlags = -1L;
                            playerQualityBinding.panelThird.setTag(null);
                            playerQualityBinding.panelFifth.setTag(null);
                            playerQualityBinding.panelFirst.setTag(null);
                            playerQualityBinding.panelSecond.setTag(null);
                            playerQualityBinding.panelFourth.setTag(null);
                            view.setTag(R.id.dataBinding, playerQualityBinding);
                            playerQualityBinding.invalidateAll();
                            return playerQualityBinding;
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_option_list_bitrate is invalid. Received: ", tag));
                    case 132:
                        if ("layout/layout_option_list_main_0".equals(tag)) {
                            // Count 23 with PlayerSettingsBindingImpl.viewsWithIds. Elements 0 to
                            // 6 are ConstraintLayout, and 7, 9, 10, 12, 13, 15, 16, 18, 19, 21 and
                            // 22 are TextView. Elements 8, 11, 14, 17 and 20 are not read, so
                            // eighteen of the twenty-three slots reach the constructor.
                            bindings = BindingInflater.mapBindings(bindingComponent, view, 23, null, PlayerSettingsBindingImpl.viewsWithIds);
                            PlayerSettingsBindingImpl playerSettingsBindingImpl = new PlayerSettingsBindingImpl(bindingComponent, view, (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[4], (TextView) bindings[21], (TextView) bindings[19], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[15], (TextView) bindings[13], (TextView) bindings[22], (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[18], (TextView) bindings[16]);
                            playerSettingsBindingImpl.mDirtyFlags = -1L;
                            // Seven plain tags are cleared, as many as the ConstraintLayout
                            // arguments above.
                            playerSettingsBindingImpl.menuVod.setTag(null);
                            playerSettingsBindingImpl.menuLive.setTag(null);
                            playerSettingsBindingImpl.menuSearch.setTag(null);
                            playerSettingsBindingImpl.menuCategory.setTag(null);
                            playerSettingsBindingImpl.menuRoot.setTag(null);
                            playerSettingsBindingImpl.menuHome.setTag(null);
                            playerSettingsBindingImpl.menuMy.setTag(null);
                            view.setTag(R.id.dataBinding, playerSettingsBindingImpl);
                            playerSettingsBindingImpl.invalidateAll();
                            return playerSettingsBindingImpl;
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_option_list_main is invalid. Received: ", tag));
                    case 133:
                        if ("layout/layout_option_list_ratio_0".equals(tag)) {
                            // Count 5 with TvScreenModeBinding.viewIds, and all five are read: 0
                            // to 2 as ConstraintLayout in the order 2, 0, 1, then 4 and 3 as
                            // TextView.
                            bindings = BindingInflater.mapBindings(bindingComponent, view, 5, null, TvScreenModeBinding.viewIds);
                            TvScreenModeBinding tvScreenModeBinding = new TvScreenModeBinding(bindingComponent, view, (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
                            tvScreenModeBinding.dirtyFlags = -1L;
                            tvScreenModeBinding.videoplayerTvOriginal.setTag(null);
                            tvScreenModeBinding.videoplayerTvScreenFrame.setTag(null);
                            tvScreenModeBinding.videoplayerTvFull.setTag(null);
                            view.setTag(R.id.dataBinding, tvScreenModeBinding);
                            tvScreenModeBinding.invalidateAll();
                            return tvScreenModeBinding;
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_option_list_ratio is invalid. Received: ", tag));
                    // layout_option_list_root is the only layout_option_list entry built by its
                    // constructor; its siblings from 130 to 138 are all built inline.
                    case 134:
                        if ("layout/layout_option_list_root_0".equals(tag)) {
                            return new OptionListBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_option_list_root is invalid. Received: ", tag));
                    case 135:
                        if ("layout/layout_option_list_speed_0".equals(tag)) {
                            // Count 13 with PlayerSpeedBinding.VIEW_IDS, and all thirteen are
                            // read: 0 to 6 as ConstraintLayout in the order 6, 4, 3, 2, 5, 1, 0,
                            // and 7 to 12 as TextView in the order 12, 10, 9, 8, 11, 7.
                            bindings = BindingInflater.mapBindings(bindingComponent, view, 13, null, PlayerSpeedBinding.VIEW_IDS);
                            PlayerSpeedBinding playerSpeedBinding = new PlayerSpeedBinding(bindingComponent, view, (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[7]);
                            playerSpeedBinding.mDirtyFlags = -1L;
                            playerSpeedBinding.rootLayout.setTag(null);
                            playerSpeedBinding.menuItem6.setTag(null);
                            playerSpeedBinding.menuItem4.setTag(null);
                            playerSpeedBinding.menuItem3.setTag(null);
                            playerSpeedBinding.menuItem2.setTag(null);
                            playerSpeedBinding.menuItem5.setTag(null);
                            playerSpeedBinding.menuItem1.setTag(null);
                            view.setTag(R.id.dataBinding, playerSpeedBinding);
                            playerSpeedBinding.invalidateAll();
                            return playerSpeedBinding;
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_option_list_speed is invalid. Received: ", tag));
                    case 136:
                        if ("layout/layout_option_list_subtitle_live_0".equals(tag)) {
                            // Count 16 with SubtitleOptionsBinding.sViewsWithIds. Only elements 0
                            // to 7 are read, all as ConstraintLayout, in the order 0, 5, 3, 6, 4,
                            // 2, 1, 7; elements 8 to 15 are not.
                            bindings = BindingInflater.mapBindings(bindingComponent, view, 16, null, SubtitleOptionsBinding.sViewsWithIds);
                            SubtitleOptionsBinding subtitleOptionsBinding = new SubtitleOptionsBinding(bindingComponent, view, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[7]);
                            subtitleOptionsBinding.mDirtyFlags = -1L;
                            // Eight plain tags are cleared, as many as the ConstraintLayout
                            // arguments above.
                            subtitleOptionsBinding.layout1.setTag(null);
                            subtitleOptionsBinding.layout7.setTag(null);
                            subtitleOptionsBinding.layout6.setTag(null);
                            subtitleOptionsBinding.layout3.setTag(null);
                            subtitleOptionsBinding.layout5.setTag(null);
                            subtitleOptionsBinding.layout2.setTag(null);
                            subtitleOptionsBinding.layout4.setTag(null);
                            subtitleOptionsBinding.layout8.setTag(null);
                            view.setTag(R.id.dataBinding, subtitleOptionsBinding);
                            subtitleOptionsBinding.invalidateAll();
                            return subtitleOptionsBinding;
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_option_list_subtitle_live is invalid. Received: ", tag));
                    case 137:
                        if ("layout/layout_option_list_subtitle_live_sync_0".equals(tag)) {
                            // Count 14 with SubtitleLiveBindingImpl.sViewIdToIndex, and all
                            // fourteen elements are read: 0, 1, 2, 9 and 12 as ConstraintLayout, 3
                            // and 4 as ImageView, and 5 to 8, 10, 11 and 13 as TextView.
                            bindings = BindingInflater.mapBindings(bindingComponent, view, 14, null, SubtitleLiveBindingImpl.sViewIdToIndex);
                            SubtitleLiveBindingImpl subtitleLiveBindingImpl = new SubtitleLiveBindingImpl(bindingComponent, view, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[9], (ImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[13], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[10], (TextView) bindings[11]);
                            subtitleLiveBindingImpl.mDirtyFlags = -1L;
                            subtitleLiveBindingImpl.mainLayout.setTag(null);
                            subtitleLiveBindingImpl.secondLayout.setTag(null);
                            subtitleLiveBindingImpl.thirdLayout.setTag(null);
                            subtitleLiveBindingImpl.fifthLayout.setTag(null);
                            subtitleLiveBindingImpl.fourthLayout.setTag(null);
                            subtitleLiveBindingImpl.serviceText.setTag(null);
                            subtitleLiveBindingImpl.countText.setTag(null);
                            view.setTag(R.id.dataBinding, subtitleLiveBindingImpl);
                            subtitleLiveBindingImpl.invalidateAll();
                            return subtitleLiveBindingImpl;
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_option_list_subtitle_live_sync is invalid. Received: ", tag));
                    case 138:
                        if ("layout/layout_option_list_subtitle_vod_0".equals(tag)) {
                            // Count 15 with SubtitleSettingBinding.sViewsWithIds, and all fifteen
                            // are read: 0 to 6 as ConstraintLayout in the order 0, 4, 5, 6, 2, 3,
                            // 1, and 7 to 14 as TextView in the order 14, 13, 10, 11, 12, 8, 9, 7.
                            bindings = BindingInflater.mapBindings(bindingComponent, view, 15, null, SubtitleSettingBinding.sViewsWithIds);
                            SubtitleSettingBinding subtitleSettingBinding = new SubtitleSettingBinding(bindingComponent, view, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[1], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[7]);
                            subtitleSettingBinding.dirtyFlags = -1L;
                            subtitleSettingBinding.layoutOne.setTag(null);
                            subtitleSettingBinding.layoutSeven.setTag(null);
                            subtitleSettingBinding.layoutFive.setTag(null);
                            subtitleSettingBinding.layoutSex.setTag(null);
                            subtitleSettingBinding.layoutTwo.setTag(null);
                            subtitleSettingBinding.layoutThree.setTag(null);
                            subtitleSettingBinding.layoutFour.setTag(null);
                            view.setTag(R.id.dataBinding, subtitleSettingBinding);
                            subtitleSettingBinding.invalidateAll();
                            return subtitleSettingBinding;
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_option_list_subtitle_vod is invalid. Received: ", tag));
                    // The last four indices, 139 to 142, are constructor cases.
                    case 139:
                        if ("layout/layout_play_talk_0".equals(tag)) {
                            return new TalkWebBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_play_talk is invalid. Received: ", tag));
                    case 140:
                        if ("layout/layout_player_tip_0".equals(tag)) {
                            return new PlayerTipBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_player_tip is invalid. Received: ", tag));
                    case 141:
                        if ("layout/layout_player_tip_live_0".equals(tag)) {
                            return new PlayerTipBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_player_tip_live is invalid. Received: ", tag));
                    case 142:
                        if ("layout/layout_subtitles_title_0".equals(tag)) {
                            return new SubtitlesBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_subtitles_title is invalid. Received: ", tag));
                    // An index from 101 to 150 that has no case here breaks out and ends in the
                    // null below; no current map entry produces one.
                    default:
                        break;
                }
            }
        }
        // Reached for an unregistered id, for a group above 2 and after the default above. It is
        // never reached after a matching tag, because every case returns or throws.
        return null;
    }

    /**
     * Overload for layouts whose root is several views. It reads layoutIdMap the same way but
     * builds no binding: it returns null, or throws when the first view has no tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int i) {
        // The tests run in order and stop at the first true one, so views[0] is read only when the
        // array is non-empty and the id is registered. For example, an empty array returns null at
        // once, and an unregistered id returns null without touching any tag.
        if (views.length == 0 || layoutIdMap.get(i) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Only a registered id whose first view has no tag gets this far.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Returns the base-adapters module's own mapper as the single dependency, so the data binding
     * runtime can resolve that module's layouts as well as the ones registered here.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final int getLayoutId(String tag) {
        // The app binds views only through their layout id, never by the root tag alone.
        return 0;
    }

    @Override
    public final String convertBrIdToString(int id) {
        // The bindings take no variable by BR id.
        return null;
    }
}
