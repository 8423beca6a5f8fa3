package util;

/**
 * Sizes of a tab strip, in pixels: the space before the first tab and after the last, and the
 * horizontal padding of each tab. Applied only when enabled.
 */
public final class TabSizeConfig {

    public int screenWidth;
    public boolean enabled;
    public int leadingSpace;
    public int trailingSpace;
    public int tabPadding;
}
