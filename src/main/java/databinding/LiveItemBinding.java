/*
 * Abstract binding for a live-channel list item: a Lottie animation, thumbnail, live, mute and
 * subscribe icons, a progress bar, text views and a content layout, plus five click listener
 * fields. LiveItemBindingImpl fills those fields through the abstract setters and attaches them to
 * views when bindings run. inflate() builds it from fragment_home_list_item_live with the default
 * component.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import kr.co.raltalin.videoplayer.ViewClickDispatcher;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;
import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class LiveItemBinding extends BindingInflater {

    public static final int VIEW_ID_COUNT;

    public final LottieAnimationView animView;
    public final Suit500View channelView;
    public final ImageView thumbView;
    public final ImageView muteView;
    public final ImageView liveView;
    public final ImageView subscribeButtonView;
    public final ImageView subscribeImageView;
    public final ProgressBar seekBar;
    public final Suit500View muteLabelView;
    public final Suit500View subscribeTextView;
    public final Suit700View titleView;
    public final ConstraintLayout contentLayout;

    /**
     * Typed as View.OnClickListener though setItemModel takes a ViewClickDispatcher;
     * LiveItemBindingImpl assigns one to the other, so ViewClickDispatcher must be a
     * View.OnClickListener.
     */
    public View.OnClickListener itemModel;
    public View.OnClickListener liveClickListener;
    public View.OnClickListener subscribeClickListener;
    /**
     * LiveItemBindingImpl attaches this one to both muteView and muteLabelView; each other
     * listener goes to a single view.
     */
    public View.OnClickListener muteClickListener;
    public View.OnClickListener contentClickListener;

    /**
     * The component is the first parameter but is passed last to super; every view argument is
     * stored without checks.
     */
    public LiveItemBinding(Object bc, View root, LottieAnimationView animView, Suit500View channelView, ImageView thumbView, ImageView muteView, ImageView liveView, ImageView subscribeButtonView, ImageView subscribeImageView, ProgressBar seekBar, Suit500View muteLabelView, Suit500View subscribeTextView, Suit700View titleView, ConstraintLayout contentLayout) {
        super(0, root, bc);

        this.animView = animView;
        this.channelView = channelView;
        this.thumbView = thumbView;
        this.muteView = muteView;
        this.liveView = liveView;
        this.subscribeButtonView = subscribeButtonView;
        this.subscribeImageView = subscribeImageView;
        this.seekBar = seekBar;
        this.muteLabelView = muteLabelView;
        this.subscribeTextView = subscribeTextView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
    }

    static {
        VIEW_ID_COUNT = 0;
    }

    public abstract void setMuteClickListener(View.OnClickListener listener);

    public abstract void setItemModel(ViewClickDispatcher selectPlayItemModel);

    public abstract void setSubscribeClickListener(View.OnClickListener listener);

    public abstract void setContentClickListener(View.OnClickListener listener);

    public abstract void setLiveClickListener(View.OnClickListener listener);

    public static LiveItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Only the layout resource is fixed; parent and attachToParent are passed straight
        // through.
        return inflateInternal(inflater, R.layout.fragment_home_list_item_live, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
