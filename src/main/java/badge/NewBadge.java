package badge;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * The "new" mark a view draws over itself: its drawable, where it goes and whether it shows.
 */
public final class NewBadge {
    public Drawable drawable;
    public int offsetX;
    public int offsetY;
    public boolean visible;

    /** Where a mark after the view's text starts: left padding, the text's width, then spacing. */
    public static float measureWidth(TextView view, CharSequence text, int spacing) {
        float textWidth = text == null ? 0f : view.getPaint().measureText(text, 0, text.length());
        return view.getPaddingLeft() + textWidth + spacing;
    }
}
