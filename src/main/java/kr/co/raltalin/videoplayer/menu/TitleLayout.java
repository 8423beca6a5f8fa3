/*
 * Builds and restyles a title bar with a left icon, a center title (text or logo image), a right
 * group holding a search icon and a cast button, and, when accessibility services are off, a timer
 * view. The constructors create the left and right parts. setType then rebuilds the center view
 * and recolors and re-icons the parts from the chosen TitleType's fields. Children are looked up
 * again by their ids on each call rather than kept in fields, so those ids must stay unique within
 * the bar. The title text is read only inside setType, so setTitleString must come before setType
 * for the text to appear.
 */
package kr.co.raltalin.videoplayer.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import kr.co.raltalin.videoplayer.pages.NoOpClickListener;
import accessibility.AccessibilityUtils;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.view.SBSTimerLayout;

public class TitleLayout extends RelativeLayout {

    /**
     * Current type. Both constructors start it as MAIN, and updateLeftView and setType read it to
     * choose icons, colors and the kind of center view.
     */
    public TitleType mType;
    public MediaRouteButton mediaRouteButton;
    /**
     * Read once at construction. It decides whether the timer is added, whether content
     * descriptions are set and whether the center view gets accessibility focus; a later change in
     * the device setting does not update it.
     */
    public final boolean mIsAccessibilityEnabled;
    /**
     * Text shown by a TextView center. It is read only during setType and is null until
     * setTitleString is called.
     */
    public String title;

    public TitleLayout(Context context) {
        super(context);

        mIsAccessibilityEnabled = AccessibilityUtils.isAccessibilityEnabled(context);
        mType = TitleType.MAIN;
        // Setting a click listener also makes the bar clickable, so touches on it are consumed by
        // the bar instead of reaching views underneath.
        setOnClickListener(new NoOpClickListener());
        // No center view exists after construction; it appears only once setType runs.
        updateLeftView();
        updateRightView();
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        mIsAccessibilityEnabled = AccessibilityUtils.isAccessibilityEnabled(context);
        mType = TitleType.MAIN;
        setOnClickListener(new NoOpClickListener());
        updateLeftView();
        updateRightView();
    }

    public TitleType getType() {
        return mType;
    }

    /**
     * Example: setType(SUB) gives a #007eff background, a TextView center showing title and an
     * invisible right icon. setType(MAIN) gives a white background, the logo image in the center
     * and the visible search icon.
     */
    public void setType(TitleType type) {
        mType = type;
        // After construction both side parts already exist, so these calls only refresh the left
        // icon and description when accessibility is on and leave the right side unchanged.
        updateLeftView();
        updateRightView();
        View centerView = findViewById(R.id.ID_TITLE_LAYOUT_CENTER);
        // The old center is dropped because the new type may need the other view class, so each
        // call builds a fresh ImageView or TextView.
        if (centerView != null) {
            removeView(centerView);
        }

        centerView = findViewById(R.id.ID_TITLE_LAYOUT_CENTER);
        if (centerView == null) {
            if (mType.centerIsImage) {
                centerView = new ImageView(getContext());
            } else {
                centerView = new TextView(getContext());
            }
        }

        setCenterViewProperties(centerView);
        addView(centerView);

        if (mIsAccessibilityEnabled) {
            // Moves screen-reader focus onto the new center title or logo.
            AccessibilityUtils.requestAccessibilityFocus(centerView);
        }

        TitleType newType = type;

        // backgroundColor holds a resolved color int, not a resource id, so it goes straight to
        // setBackgroundColor.
        setBackgroundColor(newType.backgroundColor);

        ImageView v = (ImageView) findViewById(R.id.ID_TITLE_LAYOUT_LEFT);
        if (v != null)
            v.setImageResource(newType.leftIconRes);

        View center = findViewById(R.id.ID_TITLE_LAYOUT_CENTER);
        if (center != null) {
            // A TextView center shows the stored title, and an ImageView center shows
            // centerIconRes. SUB and END carry Integer.MIN_VALUE there, but they use a TextView,
            // so that value is never loaded.
            if (center instanceof TextView) {
                ((TextView) center).setText(title);
            } else {
                ((ImageView) center).setImageResource(newType.centerIconRes);
            }
        }

        v = (ImageView) findViewById(R.id.ID_TITLE_LAYOUT_RIGHT);
        if (v != null) {
            // Integer.MIN_VALUE marks a type without a right icon
            if (newType.rightIconRes != Integer.MIN_VALUE) {
                if (v.getVisibility() != VISIBLE) {
                    v.setVisibility(VISIBLE);
                }

                v.setImageResource(newType.rightIconRes);
            } else {
                if (v.getVisibility() == VISIBLE) {
                    // INVISIBLE rather than GONE keeps the icon's space, so the right group keeps
                    // its width.
                    v.setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * The first call creates the left icon. Later calls change it only when accessibility is on:
     * they set leftIconRes and, for SUB_LIKES_MAIN, the go-back description. Without
     * accessibility, setType's own image update still applies leftIconRes.
     */
    public final void updateLeftView() {
        View view = findViewById(R.id.ID_TITLE_LAYOUT_LEFT);
        if (view == null) {
            view = findViewById(R.id.ID_TITLE_LAYOUT_LEFT);
            if (view == null) {
                // Starts with the menu drawable; setType replaces it with the type's left icon.
                view = new MenuButtonImageView(getContext(), null);

            }

            setLeftViewProperties(view);
            addView(view);

            if (mIsAccessibilityEnabled) {
                AccessibilityUtils.setContentDescription(view,
                        AccessibilityUtils.getString(getResources(), R.string.accessibility_desc_menu));
            }
        } else {
            if (mIsAccessibilityEnabled) {
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageResource(mType.leftIconRes);
                }
                if (mType.equals(TitleType.SUB_LIKES_MAIN)) {
                    AccessibilityUtils.setContentDescription(view,
                            AccessibilityUtils.getString(getResources(), R.string.accessibility_go_back));
                }
            }
        }
    }

    /**
     * Builds the right side only while no right icon exists. Once it is built, later calls do
     * nothing, so the cast button setup and the timer happen once per bar.
     */
    public final void updateRightView() {
        View view = findViewById(R.id.ID_TITLE_LAYOUT_RIGHT);
        if (view == null) {
            LayoutInflater inflater;
            inflater = LayoutInflater.from(getContext());
            // Inflated without a parent, so the layout's root params are not used; the
            // wrap-content params pinned to the right edge below take their place.
            View viewLayout = inflater.inflate(R.layout.layout_title_right_container, null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            addView(viewLayout, lp);
            RelativeLayout rightContainer = viewLayout.findViewById(R.id.rightContainer_right);

            view = findViewById(R.id.ID_TITLE_LAYOUT_RIGHT);
            if (view == null) {
                view = new ImageView(getContext());
            }
            setRightViewProperties(view);
            rightContainer.addView(view);


            mediaRouteButton = viewLayout.findViewById(R.id.MAIN_AV_IV_TITLE_BUTTON_CHROMECAST);
            // Connects the inflated MediaRouteButton to the Cast framework's route selection.
            CastButtonFactory.setUpMediaRouteButton(getContext(), mediaRouteButton);

            // The timer is added only when accessibility is off, so getTimerLayoutVisibility
            // reports INVISIBLE in accessibility mode.
            if (!mIsAccessibilityEnabled) {
                View timerView = findViewById(R.id.ID_TITLE_LAYOUT_TIMER);
                if (timerView == null) {
                    timerView = new SBSTimerLayout(getContext());
                    timerView.setId(R.id.ID_TITLE_LAYOUT_TIMER);

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);

                    final Resources res = getResources();
                    final int topMargin = res.getDimensionPixelSize(R.dimen.dimen_41);
                    final int rightMargin = res.getDimensionPixelSize(R.dimen.dimen_19);

                    layoutParams.topMargin = topMargin;
                    layoutParams.rightMargin = rightMargin;
                    layoutParams.addRule(RelativeLayout.LEFT_OF, rightContainer.getId());
                    // Places the timer between the right group and the center title. The center id
                    // comes from setCenterViewProperties, and the center itself is added later by
                    // setType.
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.ID_TITLE_LAYOUT_CENTER);

                    timerView.setLayoutParams(layoutParams);

                    addView(timerView);
                }
            }

            if (mIsAccessibilityEnabled) {
                AccessibilityUtils.setContentDescription(view,
                        AccessibilityUtils.getString(getResources(), R.string.accessibility_desc_search));
            }

        }
    }

    public int getTimerLayoutVisibility() {
        View timerView = findViewById(R.id.ID_TITLE_LAYOUT_TIMER);
        // INVISIBLE is returned when no timer exists, as with accessibility on.
        return timerView != null ? timerView.getVisibility() : INVISIBLE;
    }

    public int getLineHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dimen_3);
    }


    /**
     * The id is set first so setType's later findViewById lookups and the timer's RIGHT_OF rule
     * both resolve to this view.
     */
    private void setCenterViewProperties(View view) {
        view.setId(R.id.ID_TITLE_LAYOUT_CENTER);

        final Resources res = getResources();

        if (view instanceof TextView) {
            // Width is the 1080 dimension minus the 150 dimension on each side. Centered in the
            // parent, this leaves equal side gaps for the left and right icons.
            final int width = res.getDimensionPixelSize(R.dimen.dimen_1080) - res.getDimensionPixelSize(R.dimen.dimen_150) * 2;

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            view.setLayoutParams(layoutParams);

            TextView textView = (TextView) view;
            textView.setSingleLine();
            // A single line with an end ellipsis cuts a long title short instead of wrapping it.
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setIncludeFontPadding(false);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            // The size is given in pixels because getDimensionPixelSize already converted it; the
            // default unit would scale it again.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_60));
            final int horizontalPadding = res.getDimensionPixelSize(R.dimen.dimen_38);
            textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        } else {
            final int width = res.getDimensionPixelSize(R.dimen.dimen_270);
            final int height = res.getDimensionPixelSize(R.dimen.dimen_120);

            // Fixed 270 by 120 dimension box, which FIT_XY below stretches the logo to fill
            // exactly.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            view.setLayoutParams(layoutParams);

            ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    private void setLeftViewProperties(View view) {
        view.setId(R.id.ID_TITLE_LAYOUT_LEFT);

        final Resources res = getResources();
        final int WIDTH = res.getDimensionPixelSize(R.dimen.dimen_134);
        final int HEIGHT = res.getDimensionPixelSize(R.dimen.dimen_134);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WIDTH, HEIGHT);
        view.setLayoutParams(layoutParams);

        final int cornerPadding = res.getDimensionPixelSize(R.dimen.dimen_14);
        // Padding on the top and left only insets the icon from the bar's top-left corner, and
        // FIT_XY stretches the image over the remaining area.
        view.setPadding(cornerPadding, cornerPadding, 0, 0);

        ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
        ((ImageView) view).setImageResource(R.drawable.av_btn_title_menu);
    }

    private void setRightViewProperties(View view) {
        view.setId(R.id.ID_TITLE_LAYOUT_RIGHT);

        final Resources res = getResources();
        final int WIDTH = res.getDimensionPixelSize(R.dimen.dimen_104);
        final int HEIGHT = res.getDimensionPixelSize(R.dimen.dimen_134);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WIDTH, HEIGHT);

        view.setLayoutParams(layoutParams);

        final int cornerPadding = res.getDimensionPixelSize(R.dimen.dimen_14);
        // Mirrors the left icon: top and right padding inset it from the top-right corner.
        view.setPadding(0, cornerPadding, cornerPadding, 0);

        ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
        ((ImageView) view).setImageResource(R.drawable.av_btn_title_search);
    }

    /**
     * Only stores the text; it reaches the screen on the next setType call.
     */
    public void setTitleString(String title) {
        this.title = title;
    }

    /**
     * Each constant fixes the center kind, the background color and the left, center and right
     * drawables. Integer.MIN_VALUE marks a drawable that is not used. SUB_LIKES_MAIN matches MAIN
     * except for a back icon on the left.
     */
    public enum TitleType {
        MAIN(true, Color.WHITE, R.drawable.av_btn_title_menu, R.drawable.av_gnb_logo, R.drawable.av_btn_title_search),
        SUB(false, Color.parseColor("#007eff"), R.drawable.av_btn_title_menu, Integer.MIN_VALUE, Integer.MIN_VALUE),
        END(false, Color.parseColor("#007eff"), R.drawable.av_btn_title_menu, Integer.MIN_VALUE, Integer.MIN_VALUE),
        SUB_LIKES_MAIN(true, Color.WHITE, R.drawable.av_btn_title_back, R.drawable.av_gnb_logo, R.drawable.av_btn_title_search);

        public final boolean centerIsImage;
        public final int backgroundColor;
        public final int leftIconRes;
        public final int centerIconRes;
        public final int rightIconRes;

        private TitleType(boolean centerIsImage, int backgroundColor, int leftIconRes, int centerIconRes, int rightIconRes) {
            this.centerIsImage = centerIsImage;
            this.backgroundColor = backgroundColor;
            this.leftIconRes = leftIconRes;
            this.centerIconRes = centerIconRes;
            this.rightIconRes = rightIconRes;
        }
    }

}
