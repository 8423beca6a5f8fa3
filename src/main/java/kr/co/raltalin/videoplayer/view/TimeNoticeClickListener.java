/*
 * Click handler that shows a short toast with the event-time notice string; SBSTimerLayout
 * attaches it when showDeadline is set.
 */
package kr.co.raltalin.videoplayer.view;

import android.view.View;
import android.widget.Toast;

import kr.co.raltalin.videoplayer.R;

public final class TimeNoticeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        Toast.makeText(v.getContext(), v.getContext().getString(R.string.luvstar_title_event_time_notify), Toast.LENGTH_SHORT).show();
    }
}
