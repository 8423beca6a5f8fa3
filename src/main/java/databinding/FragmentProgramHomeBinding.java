/*
 * Holds final references to the 32 views of the fragment_program_home layout and five public
 * click-listener fields. It declares abstract setters for those listeners plus one for a
 * DispatchClickListener item, and subclasses implement them. inflate builds an instance from the
 * layout through the inherited inflateInternal. The constructor only copies its arguments into
 * fields, so every view reference is fixed from construction on.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import kr.co.raltalin.videoplayer.DispatchClickListener;
import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class FragmentProgramHomeBinding extends BindingInflater {

    public static final int DEFAULT_VARIABLE_ID;

    static {
        DEFAULT_VARIABLE_ID = 0;
    }

    public final FlexboxLayout tagLayout;

    public final ImageView replayButton;

    public final Suit400View durationText;

    public final ProgressBar progressBar;

    public final ConstraintLayout controlLayout;

    public final Suit700View nameText;

    public final ImageView commentButton;

    public final ImageView likeButton;

    public final ImageView shareButton;

    public final Suit400View commentCountText;

    public final Suit500View likeCountText;

    public final ConstraintLayout infoLayout;

    public final ConstraintLayout bottomLayout;

    public final FrameLayout playerContainer;

    public final Suit500View viewText;

    public final Suit500View countText;

    /**
     * A FrameLayout, the same view type AdContainerBinding exposes; here it arrives as the last
     * constructor argument.
     */
    public final FrameLayout adContainer;

    public final ImageView thumbnailImage;

    public final View dividerBottom;

    public final Suit800View headerText;

    public final TabLayout tabLayout;

    public final Suit500View subtitleText;

    public final Suit400View titleText;

    /**
     * This is an androidx ViewPager2, unlike the ViewPager in IndicatorPagerBinding2, so code that
     * drives it must use the ViewPager2 API.
     */
    public final ViewPager2 pager;

    public final ImageView backButton;

    /**
     * An ExoPlayer2 PlayerView; nothing in this class attaches a player to it, the binding only
     * keeps the reference.
     */
    public final PlayerView playerView;

    public final ConstraintLayout commentLayout;

    public final ConstraintLayout relatedLayout;

    public final Suit400View dateText;

    public final AppBarLayout appBarLayout;

    public final ImageView closeButton;

    public final View dividerTop;

    /**
     * All five listener fields are public.
     */
    public View.OnClickListener shareClickListener;

    public View.OnClickListener backClickListener;

    public View.OnClickListener playClickListener;

    public View.OnClickListener commentClickListener;

    public View.OnClickListener likeClickListener;

    /**
     * Parameters come in a different order from the field declarations, and several neighbours
     * share a type. shareButton, likeButton and commentButton are all ImageView, countText and
     * viewText are both Suit500View, and dividerTop and dividerBottom are both View. Swapped
     * arguments therefore still compile and silently bind the wrong view to a field.
     */
    public FragmentProgramHomeBinding(
        Object component, View root, AppBarLayout appBarLayout, ImageView backButton,
        Suit400View titleText, Suit500View subtitleText, ImageView thumbnailImage,
        FrameLayout playerContainer, FlexboxLayout tagLayout, PlayerView playerView,
        Suit400View durationText, ImageView replayButton, ImageView shareButton, ImageView likeButton,
        ImageView commentButton, Suit700View nameText, ConstraintLayout infoLayout,
        ConstraintLayout controlLayout, ProgressBar progressBar, ImageView closeButton,
        View dividerTop, View dividerBottom, TabLayout tabLayout, Suit500View countText,
        Suit500View viewText, Suit400View dateText, Suit500View likeCountText,
        Suit400View commentCountText, Suit800View headerText, ConstraintLayout bottomLayout,
        ViewPager2 pager, ConstraintLayout relatedLayout, ConstraintLayout commentLayout,
        FrameLayout adContainer
    ) {
        // Passes 0 and the component to the inherited constructor; the 32 view fields are assigned
        // only after it returns, each from the parameter of the same name.
        super(0, root, component);
        this.appBarLayout = appBarLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.thumbnailImage = thumbnailImage;
        this.playerContainer = playerContainer;
        this.tagLayout = tagLayout;
        this.playerView = playerView;
        this.durationText = durationText;
        this.replayButton = replayButton;
        this.shareButton = shareButton;
        this.likeButton = likeButton;
        this.commentButton = commentButton;
        this.nameText = nameText;
        this.infoLayout = infoLayout;
        this.controlLayout = controlLayout;
        this.progressBar = progressBar;
        this.closeButton = closeButton;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.tabLayout = tabLayout;
        this.countText = countText;
        this.viewText = viewText;
        this.dateText = dateText;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.headerText = headerText;
        this.bottomLayout = bottomLayout;
        this.pager = pager;
        this.relatedLayout = relatedLayout;
        this.commentLayout = commentLayout;
        this.adContainer = adContainer;
    }

    /**
     * The five listener setters and setVideoItem are abstract, so how and when a value reaches the
     * views is decided by the subclass.
     */
    public abstract void setPlayClickListener(View.OnClickListener playClickListener);

    public abstract void setShareClickListener(View.OnClickListener shareClickListener);

    public abstract void setCommentClickListener(View.OnClickListener commentClickListener);

    public abstract void setLikeClickListener(View.OnClickListener likeClickListener);

    public abstract void setBackClickListener(View.OnClickListener backClickListener);

    public abstract void setVideoItem(DispatchClickListener videoItem);

    /**
     * Hands the layout resource, parent and attach flag unchanged to inflateInternal, together
     * with DataBindingUtil's default component, which is null unless one was registered with
     * setDefaultComponent.
     */
    public static FragmentProgramHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_program_home, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
