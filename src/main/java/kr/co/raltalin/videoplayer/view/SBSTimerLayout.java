/*
 * Shows a countdown as text beside a timer icon, and drives the countdown with a one-second tick
 * on the main-thread Handler. setVisibility is the switch: VISIBLE copies the stored expiry and
 * server times into TickRunnable and posts it, while any other value stops it. Each tick either
 * reads the remaining time from PlatformConfig (server mode) or works it out from expiredTime and
 * serverTime. It then reports the result to TimeChangedListener and calls TimeFinishedListener
 * when the time runs out. Style attributes read at construction replace the defaults set in
 * initViews.
 */
package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import lifecycle.Destroyable;

import config.PlatformConfig;

import java.util.Calendar;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.DateUtil;

import logging.Logger;

import styles.StyleAttrs;

public class SBSTimerLayout extends FrameLayout implements Destroyable {

    /**
     * staticIcon becomes the SBSTimerView image and rotateIcon its spinning overlay; both start
     * from resources in initViews and a style attribute can replace either.
     */
    public Drawable staticIcon, rotateIcon;
    /**
     * True makes each tick take the remaining time from PlatformConfig instead of computing it
     * from expiredTime and serverTime.
     */
    public boolean useServerTime;
    public int textSize, textColor;
    /**
     * Only the style attribute sets this; when true, the computed path renders "D-n / HH:mm:ss"
     * text and hides the layout once the time is used up.
     */
    public boolean showDeadline;

    // handler & runnable
    public Handler handler;
    /**
     * handler and tickRunnable are created lazily by setTimerCount and dropped by destroy; the
     * handler is bound to the main looper, so ticks update views on the UI thread.
     */
    public TickRunnable tickRunnable;
    // event times
    public long expiredTime, serverTime;

    public SBSTimerLayout(Context context) {
        super(context);

        // initViews has to run first: readAttributes looks up the inflated children by id, and the
        // values it keeps when an attribute is absent are the ones initViews set.
        initViews();
        readAttributes(null);
    }

    public SBSTimerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
        readAttributes(attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Inflates layout_title_timer into this frame, which provides the IV_ICON and TV_TIME children
     * used below, and sets the defaults that style attributes may override.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.layout_title_timer, this);
        rotateIcon = getResources().getDrawable(R.drawable.gnb_time_icon_02);
        staticIcon = getResources().getDrawable(R.drawable.gnb_time_icon_01);
        useServerTime = true;
        textSize = getResources().getDimensionPixelSize(R.dimen.dimen_32);
        textColor = Color.parseColor("#007eff");
    }

    /**
     * TypedArray 로부터 속성들을 읽어옵니다.
     */
    public final void readAttributes(AttributeSet attrs) {
        // An exception here is logged and whatever was read so far is kept; the apply step below
        // still runs.
        try {
            if (attrs != null) {
                Context context = getContext();
                TypedArray attrArray = context.obtainStyledAttributes(attrs, new int[] {
                        android.R.attr.layout_width, android.R.attr.layout_height });
                if (attrArray != null) {
                    if (attrArray.hasValue(0)) {
                        int layoutSize = attrArray.getLayoutDimension(0, "layout_width");
                    }
                    if (attrArray.hasValue(1)) {
                        int layoutSize = attrArray.getLayoutDimension(1, "layout_height");
                    }
                    attrArray.recycle();
                }

                // style
                attrArray = context.obtainStyledAttributes(attrs, StyleAttrs.timerLayout);
                // Style indices used here: 0 server mode, 1 show deadline, 2 static icon, 3
                // rotating icon, 4 text color, 5 text size.
                if (attrArray != null) {
                    if (attrArray.hasValue(3)) {
                        rotateIcon = attrArray.getDrawable(3);
                    }
                    if (attrArray.hasValue(2)) {
                        staticIcon = attrArray.getDrawable(2);
                    }
                    if (attrArray.hasValue(0)) {
                        useServerTime = attrArray.getBoolean(0, true);
                    }
                    if (attrArray.hasValue(5)) {
                        textSize = attrArray.getDimensionPixelSize(5, getResources().getDimensionPixelSize(R.dimen.dimen_32));
                    }
                    if (attrArray.hasValue(4)) {
                        textColor = attrArray.getColor(4, Color.parseColor("#007eff"));
                    }
                    if (attrArray.hasValue(1)) {
                        showDeadline = attrArray.getBoolean(1, false);
                        // The click listener is attached only when the attribute is true, so
                        // without it clicks do nothing.
                        if (showDeadline) {
                            setOnClickListener(new TimeNoticeClickListener());
                        }
                    }
                    attrArray.recycle();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        // apply
        if (rotateIcon != null && staticIcon != null) {
            SBSTimerView timerView = getTimerView();
            if (timerView != null) {
                timerView.setImageDrawable(staticIcon);
                timerView.drawable = rotateIcon;
                timerView.postInvalidate();
            }
        }

        TextView timeView = getTimeTextView();
        if (timeView != null) {
            timeView.setTextColor(textColor);
            // COMPLEX_UNIT_PX is used because textSize already holds a pixel size from
            // getDimensionPixelSize.
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public interface TimeChangedListener {
        /**
         * Receives the remaining milliseconds on each active tick, or -1 when a tick throws.
         */
        void onTimeChanged(long delta, SBSTimerLayout timerLayout);
    }
    public TimeChangedListener timeChangedListener;

    public interface TimeFinishedListener {
        /**
         * Called when the remaining time reaches zero or below, after the runnable's fields have
         * been reset.
         */
        void onTimeFinished();
    }
    public TimeFinishedListener timeFinishedListener;

    public void setTimeChangedListener(TimeChangedListener listener) {
        timeChangedListener = listener;
    }
    public void setTimeFinishedListener(TimeFinishedListener listener) {
        timeFinishedListener = listener;
    }

    /**
     * Timer count 파라미터 설정
     */
    private void setTimerCount(boolean start) {
        // Callers reach this through setVisibility; the handler and runnable are built on first
        // use and rebuilt after destroy.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (tickRunnable == null) {
            tickRunnable = new TickRunnable();
        }
        if (start) {
            // Removing any pending tick first keeps a restart from leaving two tick chains posted.
            handler.removeCallbacks(tickRunnable);
            tickRunnable.serverMode = useServerTime;
            tickRunnable.showDeadline = showDeadline;
            tickRunnable.expiredMillis = expiredTime;
            tickRunnable.serverMillis = serverTime;
            try {
                // Stores the local clock minus the server time. Example: serverTime 1_000_000 read
                // when the local clock is 1_005_000 gives elapsedBase 5_000.
                tickRunnable.elapsedBase = (System.currentTimeMillis() - tickRunnable.serverMillis);
            } catch (Exception e) {
                Logger.error(e);
            }
            // Cleared before posting so that a runnable stopped earlier runs again; delay 0 gives
            // the first update straight away.
            tickRunnable.stopped = false;
            handler.postDelayed(tickRunnable, 0);
        } else {
            // The flag is set as well as removing callbacks, because a tick that is running can
            // repost itself after this call; that later run then returns at once.
            tickRunnable.stopped = true;
            handler.removeCallbacks(tickRunnable);
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Returns the offset between the local clock and the server time in milliseconds, or -1.
     */
    public long getDeltaMillis() {
        return (tickRunnable != null ? tickRunnable.elapsedBase : -1L);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public SBSTimerView getTimerView() {
        return findViewById(R.id.IV_ICON);
    }
    public TextView getTimeTextView() {
        return findViewById(R.id.TV_TIME);
    }

    public void setTimerText(String text) {
        TextView timeView = getTimeTextView();
        if (timeView != null) {
            timeView.setText(text);
        }
    }

    /**
     * INVISIBLE keeps the icon's space in the layout, and visibility is changed only when it
     * differs from the current state.
     */
    public void setTimerIconRotateVisibility(boolean visible) {
        View timerView = getTimerView();
        if (timerView != null) {
            int currentVisibility = timerView.getVisibility();
            if (visible) {
                if (currentVisibility != View.VISIBLE) {
                    timerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (currentVisibility == View.VISIBLE) {
                    timerView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void setTimerIconRotateEnabled(boolean enabled) {
        SBSTimerView timerView = getTimerView();
        if (timerView != null) {
            timerView.setRotateEnabled(enabled);
        }
    }

    /**
     * expiredTime and serverTime are copied into the runnable only when the timer starts, so set
     * them before making the layout visible.
     */
    public void setExpiredTime(long millis) {
        expiredTime = millis;
    }


    public void setExpiredTime(String value) {
        // If parsing fails, the error is logged and the earlier value stays.
        try {
            expiredTime = DateUtil.toCalendar(value).getTimeInMillis();
        } catch (Exception e) { Logger.error(e); }
    }
    public void setServerTime(long millis) {
        serverTime = millis;
    }
    public void setServerTime(String value) {
        try {
            serverTime = DateUtil.toCalendar(value).getTimeInMillis();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        Logger.debug("++ visibility: [%s]", visibility);
        super.setVisibility(visibility);
        // INVISIBLE and GONE both count as hidden: they stop the icon rotation and the tick loop.
        boolean visible = visibility == View.VISIBLE;
        setTimerIconRotateVisibility(visible);
        setTimerIconRotateEnabled(visible);
        setTimerCount(visible);
    }

    /**
     * Runs once per second on the handler and reposts itself while time remains; it reads and
     * changes the outer layout's views, listeners and visibility.
     */
    public final class TickRunnable implements Runnable {

        /**
         * A value of -1 means unset; the finish path and destroy both put the fields back to it.
         */
        public long expiredMillis = -1L, serverMillis = -1L, elapsedBase = -1L;
        public boolean serverMode, showDeadline;
        public boolean stopped; // stopped flag

        /**
         * Shows the given duration as HH:mm:ss.
         */
        public final void formatDuration(long timestamp) {
            // Example: 3_725_000 ms becomes 3725 s, which gives hour 1, minute 2 and second 5,
            // shown as "01:02:05".
            timestamp = (timestamp / 1000);
            long hour = (timestamp / 3600);
            timestamp %= 3600;
            long minute = (timestamp / 60);
            timestamp %= 60;
            long second = timestamp;
            String time = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
            Logger.debug("++ time: [%s]", time);
            TextView tv = getTimeTextView();
            if (tv != null) {
                tv.setText(time);
            }
        }

        public final void updateDisplay(long expiredTime, long dur) {
            // Works from dur, the remaining milliseconds; expiredTime only decides whether the day
            // prefix is shown.
            int visibility = getVisibility();
            // hide
            if (dur <= 0) {
                // hide timer icon
                SBSTimerView timerView = getTimerView();
                // At zero or below, rotation stops and the layout is hidden through the overridden
                // setVisibility, which also stops the tick loop.
                boolean enabled = timerView != null && timerView.rotating;
                if (enabled) {
                    setTimerIconRotateEnabled(false);
                }
                if (visibility == View.VISIBLE) {
                    setVisibility(GONE);
                }
                return;
            }
            // Showing the layout again goes through the override, which restarts the tick loop
            // from the layout's stored times.
            if (visibility != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }

            String left = "";
            long day = 0;
            // Example: dur 60_000 gives day 0, so left is "D-0", and the clock part below makes it
            // "D-0 / 00:01:00".
            if (expiredTime > 0) {
                try {
                    synchronized (DateUtil.class) {
                        try {
                            long diff = dur;
                            // Whole days in the remaining duration, truncated toward zero,
                            // so less than a day left gives 0.
                            day = (diff / DateUtils.DAY_IN_MILLIS);
                        } catch (Exception e) {
                            Logger.error(e);
                            day = -1L;
                        }
                    }
                    if (day >= 0) {
                        left = "D-" + day;
                    }
                } catch (Exception e) { Logger.error(e); }
            }
            if (dur > 0) {
                long reduct = 0;
                // Example: dur 90_061_000 with day 1 leaves 3_661_000, shown as "D-1 / 01:01:01".
                // Here day and dur both come from the server estimate.
                if (day > 0) {
                    reduct = (dur - (day * (1000 * 60 * 60 * 24)));
                } else {
                    reduct = dur;
                }
                try {
                    reduct = (reduct / 1000);
                    long hour = (reduct / 3600);
                    reduct %= 3600;
                    long minute = (reduct / 60);
                    reduct %= 60;
                    long second = reduct;
                    String time = " / " + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                    left += time;
                } catch (Exception e) {
                    Logger.error(e);
                    left += "--:--:--";
                }
                SBSTimerView timerView = getTimerView();
                boolean enabled = timerView != null && timerView.rotating;
                if (!enabled) {
                    setTimerIconRotateEnabled(true);
                }
            } else {
                SBSTimerView timerView = getTimerView();
                boolean enabled = timerView != null && timerView.rotating;
                if (enabled) {
                    setTimerIconRotateEnabled(false);
                }
            }

            // set text
            TextView tv = getTimeTextView();
            if (tv != null) {
                tv.setText(left);
            }
        }

        @Override
        public final void run() {
            // A stopped runnable neither updates the display nor reposts, which ends the chain.
            if (stopped) {
                return;
            }

            try {
                long dur = -1;
                TextView tv = getTimeTextView();
                if (serverMode) { // server time 표시 시,
                    // In server mode, PlatformConfig supplies the remaining time directly and the
                    // text is only HH:mm:ss, without the day prefix.
                    dur = PlatformConfig.getInstance().getRemainingMillis();
                    if (dur >= 0) {
                        formatDuration(dur);
                        if (handler != null) {
                            handler.postDelayed(this, 1000); // 1s
                        }
                    } else {
                        // A negative remaining time shows zeros, and the tick is not posted again.
                        tv.setText("00:00:00");
                        if (handler != null) {
                            handler.removeCallbacks(this);
                        }
                    }
                } else if (expiredMillis > 0 && serverMillis > 0) {
                    long timestamp = -1L;
                    try {
                        // Estimates the current server time. Example: with elapsedBase 5_000 and a
                        // local clock of 1_065_000, base is 1_060_000.
                        long base = (System.currentTimeMillis() - elapsedBase);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(base);
                        timestamp = calendar.getTimeInMillis();
                    } catch (Exception e) {
                        Logger.error(e);
                        timestamp = -1L;
                    }

                    if (expiredMillis > 0 && timestamp < 0) {
                        dur = -1;
                    } else {
                        // Example: expiredMillis 1_120_000 minus timestamp 1_060_000 leaves dur
                        // 60_000, one minute.
                        dur = (expiredMillis - timestamp);
                    }

                    if (dur >= 0) {
                        // When showDeadline is false, the text stays as it is and only the
                        // listeners learn the remaining time.
                        if (showDeadline) {
                            updateDisplay(expiredMillis, dur);
                        }
                        if (handler != null) {
                            handler.postDelayed(this, 1000); // 1s
                        }
                    } else {
                        if (handler != null) {
                            handler.removeCallbacks(this);
                        }
                    }
                }

                // Listeners hear only from an active mode; the reset below clears both modes, so
                // later ticks do nothing more.
                if (serverMode || (expiredMillis > 0 && serverMillis > 0)) {
                    if (timeChangedListener != null) {
                        timeChangedListener.onTimeChanged(dur, SBSTimerLayout.this);
                    }
                    if (dur <= 0) {
                        if (showDeadline) {
                            updateDisplay(expiredMillis, 0);
                        }
                        // The reset is what limits the finish handling to one run: once it is
                        // done, the next tick matches neither mode.
                        expiredMillis = serverMillis = elapsedBase = -1L;
                        serverMode = showDeadline = false;
                        if (timeFinishedListener != null) {
                            timeFinishedListener.onTimeFinished();
                        }
                    }
                    Logger.debug("++ dur: [%s]", dur);
                }
            } catch (Exception e) {
                Logger.error(e);
                // If the exception came before postDelayed, the tick is not reposted and the
                // countdown stops here.
                if (timeChangedListener != null) {
                    timeChangedListener.onTimeChanged(-1, SBSTimerLayout.this);
                }
            }
        }
    }

    @Override
    public final void destroy() {
        // Only the changed listener is cleared here; timeFinishedListener stays set.
        timeChangedListener = null;
        setTimerIconRotateVisibility(false);
        setTimerIconRotateEnabled(false);
        if (tickRunnable != null) {
            tickRunnable.expiredMillis = -1L;
            tickRunnable.serverMillis = -1L;
            tickRunnable.elapsedBase = -1L;
            tickRunnable.serverMode = false;
            tickRunnable.showDeadline = false;
            // With the references dropped, a later setVisibility(VISIBLE) builds a fresh handler
            // and runnable in setTimerCount.
            tickRunnable = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
