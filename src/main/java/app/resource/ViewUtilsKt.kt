/*
 * Exposes display metrics, an inflater and a tablet check on views, and triggers a short haptic
 * pulse. isTablet uses screenSmallestDp and treats a smallest side of 600 dp or more as a tablet.
 */
@file:JvmName("ViewUtilsKt")

package app.resource

import android.content.Context
import android.os.Build
import android.os.CombinedVibration
import android.os.Vibrator
import android.os.VibratorManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import android.os.VibrationEffect

inline fun RelativeLayout.density(): Float = resources.displayMetrics.density

inline val View.displayMetrics: DisplayMetrics
    get() = resources.displayMetrics

inline val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

inline val View.isTablet: Boolean
    get() = resources.screenSmallestDp() >= 600

/**
 * Each branch vibrates for 50 ms at default amplitude. API 31 and later use VibratorManager, API
 * 26 to 30 pass a VibrationEffect to Vibrator, and older versions use the plain duration call. The
 * system service is always taken from the application context.
 */
fun vibrate(context: Context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager =
            context.applicationContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        vibratorManager.vibrate(
            CombinedVibration.createParallel(
                VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE)
            )
        )
    } else {
        val vibrator = context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE)
            )
        } else {
            vibrator.vibrate(50L)
        }
    }
}
