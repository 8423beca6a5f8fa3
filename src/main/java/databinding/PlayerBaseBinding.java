/*
 * Base binding for a video item layout. It exposes an ExoPlayer PlayerView, a thumbnail, title,
 * description and header texts, a FlexboxLayout for tags, five icons, four labels and two panels.
 * It also holds six listener fields for play, next, previous, full screen, share and like, and
 * subclasses implement the six setters. inflate builds an instance from the
 * fragment_home_list_item_recomm_vod layout using the default binding component. The constructor
 * stores views only, so which view each listener reaches is decided entirely by the subclass.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.flexbox.FlexboxLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class PlayerBaseBinding extends binding.BindingInflater {

    // views
    public final Suit400View titleText;
    public final ImageView thumbImage;
    /**
     * Declared with the fully qualified ExoPlayer type, the same class the constructor imports as
     * PlayerView.
     */
    public final com.google.android.exoplayer2.ui.PlayerView playerView;
    public final FlexboxLayout tagLayout;
    public final Suit400View descText;
    public final ImageView iconFirst;
    public final Suit500View labelFirst;
    public final ImageView iconSecond;
    /**
     * labelSecond is a Suit400View while the other labels are Suit500View, matching the
     * constructor's labelSecond parameter type.
     */
    public final Suit400View labelSecond;
    public final ImageView iconThird;
    public final Suit500View labelThird;
    public final ImageView iconFourth;
    public final Suit500View labelFourth;
    public final ImageView iconFifth;
    public final Suit700View headerText;
    public final ConstraintLayout panelFirst;
    public final ConstraintLayout panelSecond;

    // listeners
    public View.OnClickListener playListener;
    public View.OnClickListener nextListener;
    public View.OnClickListener prevListener;
    public View.OnClickListener fullListener;
    public View.OnClickListener shareListener;
    public View.OnClickListener likeListener;

    /**
     * Parameter order differs from field order: all five icons come before the four labels, and
     * headerText and the two panels come last, so callers must follow this list rather than the
     * field list.
     */
    public PlayerBaseBinding(Object bindingComponent, View root, Suit400View titleText, ImageView thumbImage,
                             PlayerView playerView, FlexboxLayout tagLayout, Suit400View descText, ImageView iconFirst,
                             ImageView iconSecond, ImageView iconThird, ImageView iconFourth, ImageView iconFifth,
                             Suit500View labelFirst, Suit400View labelSecond, Suit500View labelThird, Suit500View labelFourth,
                             Suit700View headerText, ConstraintLayout panelFirst, ConstraintLayout panelSecond) {
        // BINDING_INDEX, 0, goes in as the first BindingInflater argument.
        super(BINDING_INDEX, root, bindingComponent);
        this.titleText = titleText;
        this.thumbImage = thumbImage;
        this.playerView = playerView;
        this.tagLayout = tagLayout;
        this.descText = descText;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.headerText = headerText;
        this.panelFirst = panelFirst;
        this.panelSecond = panelSecond;
    }

    /**
     * 플레이 버튼 클릭 리스너를 설정합니다.
     * @param listener 클릭 리스너
     * */
    public abstract void setPlayListener(View.OnClickListener listener);

    /**
     * 다음 버튼 클릭 리스너를 설정합니다.
     * @param listener 클릭 리스너
     * */
    public abstract void setNextListener(View.OnClickListener listener);

    /**
     * 이전 버튼 클릭 리스너를 설정합니다.
     * @param listener 클릭 리스너
     * */
    public abstract void setPrevListener(View.OnClickListener listener);

    /**
     * 풀 화면 버튼 클릭 리스너를 설정합니다.
     * @param listener 클릭 리스너
     * */
    public abstract void setFullListener(View.OnClickListener listener);

    /**
     * 공유하기 버튼 클릭 리스너를 설정합니다.
     * @param listener 클릭 리스너
     * */
    public abstract void setShareListener(View.OnClickListener listener);

    /**
     * 좋아요 버튼 클릭 리스너를 설정합니다.
     * @param listener 클릭 리스너
     * */
    public abstract void setLikeListener(View.OnClickListener listener);

    public final static int BINDING_INDEX = 0;

    /**
     * The caller supplies the parent and attach flag, and DataBindingUtil.getDefaultComponent()
     * supplies the component, which is null unless a default was set.
     */
    public static PlayerBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_home_list_item_recomm_vod, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
