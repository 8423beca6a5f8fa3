/*
 * Exposes generated styleable attribute arrays as fixed constants that custom views pass to
 * obtainStyledAttributes; the attribute indices still come from the matching R.styleable entries.
 */
package styles;

import kr.co.raltalin.videoplayer.R;

/**
 * Attribute sets the older custom views read with obtainStyledAttributes (res/values/found2.xml).
 */
public final class StyleAttrs {
    public static final int[] circleIndicator = R.styleable.CircleIndicator;
    public static final int[] SortLayout = R.styleable.SortLayout;
    public static final int[] dotContentRelativeLayout = R.styleable.DotContentRelativeLayout;
    public static final int[] infiniteProgressView = R.styleable.InfiniteProgressView;
    public static final int[] starCircleView = R.styleable.StarCircleView;
    public static final int[] SEARCH_CIRCLE_VIEW = R.styleable.SearchCircleView;
    /**
     * Constant names don't always match the set they hold: timerLayout and timerView point at the
     * SBSTimer sets, and PagerIndicator at ProgramRelatedPagerIndicator.
     */
    public static final int[] timerLayout = R.styleable.SBSTimerLayout;
    public static final int[] timerView = R.styleable.SBSTimerView;
    public static final int[] PagerIndicator = R.styleable.ProgramRelatedPagerIndicator;
    public static final int[] BOTTOM_NAVIGATION_ITEM_VIEW = R.styleable.LuvStarBottomNavigationItemView;
    public static final int[] COMMON_TITLE_LAYOUT = R.styleable.CommonTitleLayout;
    public static final int[] COLOR_REVEAL_VIEW = R.styleable.ColorRevealView;
    public static final int[] OUTLINE_TEXT_VIEW = R.styleable.OutlineTextView;

    private StyleAttrs() {
    }
}
