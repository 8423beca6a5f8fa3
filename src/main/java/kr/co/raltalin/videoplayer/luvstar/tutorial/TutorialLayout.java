/*
 * Builds a five-page image tutorial whose pages change only through the left and right arrow
 * views, because the inner pager is made untouchable and swipes go to a gesture listener on the
 * content container. Each arrow click moves the pager one step, works out which arrows to show,
 * and swaps the main and sub description images with a reveal animation. Reaching the last page
 * schedules the start button to slide in after 400 ms on a main-looper handler and records in
 * shared preferences that the tutorial was shown. A left click on the first page instead moves the
 * host activity's main pager back one page, and a start button click goes to the listener given to
 * setButtonClickListener.
 */
package kr.co.raltalin.videoplayer.luvstar.tutorial;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.main.AVMainPage;
import kr.co.raltalin.videoplayer.ticket.CircleIndicator;

import page.BaseMainActivity;
import page.ComponentHolder;

import pager.ImagePagerAdapter;
import pager.SwipeGestureListener;

import home.MainComponent;
import home.MainPagerController;

public class TutorialLayout extends RelativeLayout {

    /**
     * Indexed by pager position, each entry is the main description image for that page, and its
     * length sets imageCount.
     */
    public static final int[] mainDescriptionImages = new int[] {
            R.drawable.luvstar_tu_tx_1_01,
            R.drawable.luvstar_tu_tx_2_01,
            R.drawable.luvstar_tu_tx_3_01,
            R.drawable.luvstar_tu_tx_4_01,
            R.drawable.luvstar_tu_tx_5_01,
    };

    /**
     * Sub description per page; the last slot holds 0 because on the final page updateDescriptions
     * shows the empty description view instead and never reads it, and a 0 entry is skipped there
     * anyway.
     */
    public static final int[] subDescriptionImages = new int[] {
            R.drawable.luvstar_tu_tx_1_02,
            R.drawable.luvstar_tu_tx_2_02,
            R.drawable.luvstar_tu_tx_3_02,
            R.drawable.luvstar_tu_tx_4_02,
            0
    };

    public static final int imageCount = mainDescriptionImages.length;

    @Nullable
    public View.OnClickListener buttonClickListener;

    /**
     * Kept in fields so a later run of showStartButtonRunnable can stop and drop the earlier
     * animators before building new ones.
     */
    public AnimatorSet startAnimatorSet;
    public ObjectAnimator startTranslateAnimator, startAlphaAnimator;
    public Handler handler;

    public SwipeGestureListener swipeListener;

    /**
     * Posted with a 400 ms delay by handleControlClick when the last page is reached; it replaces
     * any earlier start button animation with a fresh slide-in.
     */
    public final Runnable showStartButtonRunnable = new Runnable() {

        @Override
        public final void run() {

            if(startAnimatorSet != null) {
                if(startAnimatorSet.isRunning()) {
                    startAnimatorSet.end();
                    startAnimatorSet.cancel();
                }

                startAnimatorSet = null;
            }

            if(startTranslateAnimator != null) {
                if(startTranslateAnimator.isRunning()) {
                    startTranslateAnimator.end();
                    startTranslateAnimator.cancel();
                }

                startTranslateAnimator = null;
            }

            if(startAlphaAnimator != null) {
                if(startAlphaAnimator.isRunning()) {
                    startAlphaAnimator.end();
                    startAlphaAnimator.cancel();
                }

                startAlphaAnimator = null;
            }

            // The button is looked up by id; if the layout lacks it, the old animators are still
            // cleared but nothing new starts.
            if(getStartButtonView() == null) {
                return;
            }

            // The button starts shifted right by the dimen_154 resource size in pixels at half
            // opacity, then over 200 ms slides back to its resting place while fading to full
            // opacity.
            int distance = getResources().getDimensionPixelSize(R.dimen.dimen_154);

            startTranslateAnimator = ObjectAnimator.ofFloat(getStartButtonView(), View.TRANSLATION_X.getName(), distance, 0).setDuration(200);
            startAlphaAnimator = ObjectAnimator.ofFloat(getStartButtonView(), View.ALPHA.getName(), 0.5f, 1.0f).setDuration(200);

            startAnimatorSet = new AnimatorSet();
            startAnimatorSet.playTogether(startTranslateAnimator, startAlphaAnimator);
            startAnimatorSet.start();

            // The left arrow handler sets the button to GONE when leaving the last page, so
            // visibility is restored here alongside the animation.
            setViewHidden(getStartButtonView(), false);
        }
    };

    public TutorialLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if(handler != null) {
            handler = new Handler(Looper.getMainLooper());
        }

        // Inflates the tutorial layout into this view; every find-by-id getter below, and so all
        // the setup that follows, depends on it.
        inflate(getContext(), R.layout.luvstar_layout_item_tutorial, this);

        TutorialViewPager pager = getPager();
        if(pager != null) {
            // Images are added in page order, five in all, matching the five description entries
            // so one pager position indexes both arrays.
            ImagePagerAdapter adapter = new ImagePagerAdapter();
            adapter.addImage("drawable://2131231847");
            adapter.addImage("drawable://2131231848");
            adapter.addImage("drawable://2131231849");
            adapter.addImage("drawable://2131231850");
            adapter.addImage("drawable://2131231851");

            pager.setAdapter(adapter);
            // With touch off the pager ignores drags, so only the arrows' setCurrentItem calls
            // change pages.
            pager.setTouchable(false);

            CircleIndicator indicator = getIndicator();
            if(indicator != null) {
                indicator.setViewPager(pager);
            }
        }

        // One listener serves the left, right and start views; handleControlClick tells them apart
        // by view id.
        View.OnClickListener clicker = new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                handleControlClick(TutorialLayout.this, v);
            }
        };

        View leftView = getLeftView();
        if(leftView != null) {
            leftView.setOnClickListener(clicker);
        }

        View rightView = getRightView();
        if(rightView != null) {
            rightView.setOnClickListener(clicker);
        }

        View startButton = getStartButtonView();
        if(startButton != null) {
            startButton.setOnClickListener(clicker);
        }

        // The pager begins at page 0 after the adapter is set, so the left arrow starts hidden.
        setViewHidden(getLeftView(), getCurrentItem() <= 0);

        // The gesture listener is handed to the content container, which gives it first look at
        // every touch.
        if(swipeListener == null) {
            swipeListener = new SwipeGestureListener(this, getContext());

            TutorialContentLayout contentContainer = getContentContainerView();
            if(contentContainer != null) {
                contentContainer.setSwipeTouchListener(swipeListener);
            }
        }
    }

    /**
     * Returns 0 when the pager view is missing, so callers treat that case as the first page.
     */
    private int getCurrentItem() {
        TutorialViewPager pager = getPager();
        if(pager != null) {
            return pager.getCurrentItem();
        }
        return 0;
    }

    /**
     * Page count comes from the pager's adapter, or 0 when pager or adapter is absent.
     */
    private int getItemCount() {
        TutorialViewPager pager = getPager();
        if (pager != null) {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null) {
                return adapter.getCount();
            }
        }
        return 0;
    }

    private void setCurrentItem(boolean left) {
        TutorialViewPager pager = getPager();
        if (pager != null) {
            pager.setCurrentItem(left);
        }
    }

    /**
     * Static wrappers through which handleControlClick reaches the private pager helpers.
     */
    public static void setCurrentItemOf(TutorialLayout layout, boolean left) {
        layout.setCurrentItem(left);
    }

    public static int getCurrentItemOf(TutorialLayout layout) {
        return layout.getCurrentItem();
    }

    public static int getItemCountOf(TutorialLayout layout) {
        return layout.getItemCount();
    }

    /**
     * Maps hidden to GONE and shown to VISIBLE, calls setVisibility only when the value changes,
     * and ignores a null view; an INVISIBLE view asked to show becomes VISIBLE.
     */
    public static void setViewHidden(@Nullable View view, boolean hidden) {
        if(view != null) {
            int currentVisibility = view.getVisibility();
            int visibility = hidden ? View.GONE : View.VISIBLE;
            if(visibility != currentVisibility) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void handleControlClick(TutorialLayout layout, View v) {

        int viewId = v.getId();
        // On page 1 or later the left arrow steps back; on page 0 it leaves the tutorial for the
        // previous main page.
        if(viewId == R.id.IV_LUVSTAR_TUTORIAL_LEFT) {
            if(getCurrentItemOf(layout) > 0) {
                setCurrentItemOf(layout, true);

                setViewHidden(layout.getLeftView(), getCurrentItemOf(layout) <= 0);
                setViewHidden(layout.getRightView(), getCurrentItemOf(layout) >= getItemCountOf(layout) - 1);

                layout.updateDescriptions(getCurrentItemOf(layout));

                // Any backward step leaves the last page, so the start button is hidden.
                setViewHidden(layout.getStartButtonView(), true);
            } else {
                layout.goToPreviousMainPage();
            }
        } else if(viewId == R.id.IV_LUVSTAR_TUTORIAL_RIGHT) {
            // The right arrow does nothing on the last page. With five pages, from page 3 it moves
            // to 4, hides both arrows because 4 equals the count minus one, updates descriptions
            // for 4, posts the start button reveal and writes the shown flag.
            if(getCurrentItemOf(layout) < getItemCountOf(layout) - 1) {
                setCurrentItemOf(layout, false);

                // The left arrow is hidden on page 0 and also on the last page.
                setViewHidden(layout.getLeftView(), getCurrentItemOf(layout) <= 0 || getCurrentItemOf(layout) == getItemCountOf(layout) - 1);
                setViewHidden(layout.getRightView(), getCurrentItemOf(layout) >= getItemCountOf(layout) - 1);

                layout.updateDescriptions(getCurrentItemOf(layout));

                if(getCurrentItemOf(layout) == getItemCountOf(layout) - 1) {

                    if(layout.handler == null) {
                        layout.handler = new Handler(Looper.getMainLooper());
                    }

                    // Removing any pending run first keeps a single reveal scheduled even if the
                    // last page is reached again within 400 ms.
                    layout.handler.removeCallbacks(layout.showStartButtonRunnable);
                    layout.handler.postDelayed(layout.showStartButtonRunnable, 400);
                }

                layout.markShownIfLastItem(getCurrentItemOf(layout));
            }
        } else if(viewId == R.id.IV_LUVSTAR_TUTORIAL_RIGHT_START) {
            // The start button does no navigation itself; the outside listener decides what
            // happens, and without one the click is dropped.
            if (layout.buttonClickListener != null) {
                layout.buttonClickListener.onClick(v);
            }
        }
    }

    public final void updateDescriptions(int itemIndex) {

        // Indexes beyond the description arrays are ignored, so extra pager pages leave the
        // previous descriptions on screen.
        if(itemIndex >= imageCount) {
            return;
        }

        final ImageView main_descriptions = getDescriptionMainView();
        if(main_descriptions != null) {
            main_descriptions.setImageResource(mainDescriptionImages[itemIndex]);
            startRevealAnimation(main_descriptions, true);
        }

        final ImageView sub_description = getDescriptionSubView();
        final View empty_description = getDescriptionEmptyView();
        if(sub_description != null && empty_description != null) {

            int sub_visible = sub_description.getVisibility();
            int empty_visible = empty_description.getVisibility();

            // On the last page the sub view is hidden and the empty view shown, and the empty view
            // animates only when it was not already visible.
            if(itemIndex == imageCount - 1) {  // 마지막 탭
                if(sub_visible == View.VISIBLE) {
                    sub_description.setVisibility(View.GONE);
                }

                if(empty_visible != View.VISIBLE) {
                    empty_description.setVisibility(View.VISIBLE);
                    startRevealAnimation(empty_description, false);
                }
            } else {
                if(sub_visible != View.VISIBLE) {
                    sub_description.setVisibility(View.VISIBLE);
                }

                if(empty_visible == View.VISIBLE) {
                    empty_description.setVisibility(View.GONE);
                }

                int resId = subDescriptionImages[itemIndex];
                if(resId != 0) {
                    sub_description.setImageResource(resId);
                    startRevealAnimation(sub_description, false);
                }
            }
        }
    }

    /**
     * Loads the main or sub reveal animation from resources and attaches it to the view;
     * clearAnimation first drops any reveal still attached, so quick page changes restart it
     * rather than stack.
     */
    public static void startRevealAnimation(final View target, boolean mainOrSub) {
        Animation anim = AnimationUtils.loadAnimation(target.getContext(), mainOrSub ? R.anim.tutorial_main_reveal : R.anim.tutorial_sub_reveal);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                if(target.getVisibility() == View.VISIBLE) {
                    target.setVisibility(View.VISIBLE);
                }
            }
        });

        target.clearAnimation();
        target.setAnimation(anim);
    }

    /**
     * The view must sit inside an AVMainPage, since the context is cast to it to reach the
     * component holder and its pager controller.
     */
    public final void goToPreviousMainPage() {

        BaseMainActivity activity = (AVMainPage)getContext();
        if(activity != null) {
            ComponentHolder component = (MainComponent) activity.componentHolder;
            if(component != null) {
                MainPagerController cont = (MainPagerController) component.pageView;
                if(cont != null) {

                    ViewPager viewPager = cont.viewPager;

                    // A missing view pager yields -1, so positionTo becomes -2 and no move
                    // happens, as on main page 0; from main page 2 it animates to page 1.
                    int currentItem = viewPager != null ? viewPager.getCurrentItem() : -1;

                    int positionTo = currentItem - 1;

                    if(positionTo >= 0) {
                        cont.moveToPage(positionTo, true);
                    }
                }
            }
        }
    }

    /**
     * Only on the last page does this read the shown_luvstar_tutorial flag from the private config
     * preferences and, if it is not yet true, write true with commit, which saves synchronously on
     * the calling thread.
     */
    public final void markShownIfLastItem(int itemIndex) {

        if(itemIndex == getItemCount() - 1) {
            Context context = getContext();
            if(context != null) {

                boolean enabled = false;
                SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
                if(sharedPreferences != null) {
                    enabled = sharedPreferences.getBoolean("shown_luvstar_tutorial", false);
                }

                if(!enabled) {
                    sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
                    if(sharedPreferences != null) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        if(editor != null) {
                            editor.putBoolean("shown_luvstar_tutorial", true);
                            editor.commit();
                        }
                    }
                }
            }
        }
    }

    /**
     * Each getter looks the child up by id on every call instead of caching it, and returns null
     * when the inflated layout lacks that id.
     */
    public TutorialViewPager getPager() {
        return (TutorialViewPager) findViewById(R.id.VP_LUVSTAR_TUTORIAL_CONTENT);
    }

    public CircleIndicator getIndicator() {
        return (CircleIndicator) findViewById(R.id.CI_LUVSTAR_TUTORIAL_INDICATOR);
    }

    public ImageView getDescriptionMainView() {
        return (ImageView) findViewById(R.id.IV_LUVSTAR_TUTORIAL_DESCRIPTIONS_MAIN);
    }

    public ImageView getDescriptionSubView() {
        return (ImageView) findViewById(R.id.IV_LUVSTAR_TUTORIAL_DESCRIPTIONS_SUB);
    }

    public View getDescriptionEmptyView() {
        return findViewById(R.id.IV_LUVSTAR_TUTORIAL_DESCRIPTIONS_EMPTY);
    }

    public View getLeftView() {
        return findViewById(R.id.IV_LUVSTAR_TUTORIAL_LEFT);
    }

    public View getRightView() {
        return findViewById(R.id.IV_LUVSTAR_TUTORIAL_RIGHT);
    }

    public View getStartButtonView() {
        return findViewById(R.id.IV_LUVSTAR_TUTORIAL_RIGHT_START);
    }

    public TutorialContentLayout getContentContainerView() {
        return (TutorialContentLayout) findViewById(R.id.FL_CONTENT);
    }

    /**
     * Receives start button clicks from handleControlClick; null stops forwarding them.
     */
    public void setButtonClickListener(@Nullable View.OnClickListener l) {
        this.buttonClickListener = l;
    }
}
