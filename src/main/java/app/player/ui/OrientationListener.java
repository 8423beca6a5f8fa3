/*
 * Watches device rotation and switches the host activity to SCREEN_ORIENTATION_USER when the
 * device turns near an angle that fits the current orientation value. It acts only when playback
 * is in the foreground and unlocked, auto-rotate is on, and no ad or seek state blocks it.
 */
package app.player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.OrientationEventListener;

import logging.Logger2;
import app.player.callback.PlayerControl;
import app.util.NetworkUtils;

public final class OrientationListener
  extends OrientationEventListener {
    public final PlayerController controller;
    public final Context context;

    /**
     * The first context registers the sensor listener; the second is kept and cast to Activity
     * when switching, so it must be an Activity.
     */
    public OrientationListener(PlayerController controller, Context context, Context context2) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.controller = controller;
        this.context = context2;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        PlayerController playerController = this.controller;
        PlayerControl playerControl = playerController.playbackControl;
        if (playerControl != null && playerControl.isForeground()) {
            if (playerController.isLocked()) {
                return;
            }
            try {
                // A missing auto-rotate setting throws SettingNotFoundException, which ends the
                // call the same way these checks do.
                if (Settings.System.getInt(playerController.context.getContentResolver(), "accelerometer_rotation") != 1 || playerControl.isAdPlayable(2) || playerControl.isAdPlayable(3) || playerControl.isAdPlayable(10) || playerControl.isSeekable()) {
                    return;
                }
                // Value 2 accepts 10 degrees either side of 90 or 270, and value 1 the same around
                // 0 or 180: 95 with value 2 switches, 120 does not. The test orientation < 10 also
                // admits -1, the listener's unknown angle reported when the device lies flat.
                if (2 == NetworkUtils.getOrientation(this.context) && ((orientation >= 80 && orientation < 100) || (orientation >= 260 && orientation < 280))) {
                    Logger2.log("# Orientation User\ub85c \ubcc0\uacbd");
                    Activity host = (Activity) this.context;
                    host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                } else if (1 == NetworkUtils.getOrientation(this.context) && ((orientation >= 350 || orientation < 10) || (orientation >= 170 && orientation < 190))) {
                    Logger2.log("# Orientation User\ub85c \ubcc0\uacbd");
                    Activity host = (Activity) this.context;
                    host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                }
            } catch (Settings.SettingNotFoundException e) {
                return;
            }
        }
    }
}
