/*
 * Applies a seek bar's progress to the base filter of the FilterItem kept in the bar's tag,
 * rebuilds that item's curve set from its base and sub filter, and hands the set to the activity's
 * preview. The activity's filter name and value label is updated only for moves made by the user.
 * Once a touch ends, a HideFilterValueRunnable is posted on the main looper to hide the label 300
 * ms later.
 */
package df;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import dd.CurveSet;

import filter.FilterItem;

import kr.co.raltalin.videoplayer.luvstar.FilterActivity;

/**
 * Strength of the chosen filter's base filter (0 to 100): the preview follows the bar, and the
 * value shows over the preview while the bar is moved.
 */
public final class EffectSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final FilterActivity activity;

    public EffectSeekListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The tag carries the item; a missing or other tag (instanceof is false for null) leaves
        // the preview as it is.
        if (!(seekBar.getTag() instanceof FilterItem)) {
            return;
        }
        FilterItem item = (FilterItem) seekBar.getTag();
        if (item.filter == null) {
            return;
        }
            // The value is kept on the item as well as in the filter's intensity.
            item.progress = progress;
        item.filter.setIntensity(progress);
        // A new CurveSet is built on each change, base curve first, then sub curve; a null filter
        // or one with no points is passed as null in its place.
        item.curve = new CurveSet();
        item.curve.addCurve(item.filter != null && item.filter.points.size() > 0 ? item.filter : null);
        item.curve.addCurve(item.subFilter != null && item.subFilter.points.size() > 0 ? item.subFilter : null);
        activity.previewView.setFilter(item.curve);
        // fromUser is false when code sets the progress, so restoring a value does not flash the
        // label.
        if (fromUser) {
            activity.updateFilterValue(progress, View.VISIBLE, item.title);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        new Handler(Looper.getMainLooper()).postDelayed(new HideFilterValueRunnable(activity), 300L);
    }
}
