/*
 * Styles the status and navigation bars for either a dark default theme or a light one. Each call
 * colours the bars, black or white by default, and sets the appearance of the bar icons. On API 35
 * and above it works through the insets controller; below that it uses the window's bar colours
 * and systemUiVisibility flags. The visibility flags seen on the first call are kept and reused to
 * restore the light style on older versions.
 */
package app.ui

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import androidx.core.view.WindowInsetsControllerCompat
import kr.co.raltalin.videoplayer.R

class SystemBarsStyler {
    private var savedSystemUiVisibility: Int = -1

    fun applySystemBarStyle(
        mainActivity: Activity,
        isDefaultTheme: Boolean = false,
        color: Int? = null,
        backgroundResource: Drawable? = null,
    ) {
        val window = mainActivity.window
        val decorView = window.decorView
        // -1 marks the flags as not yet captured; they are read only once, so later calls restore
        // what the decor had before the first styling.
        if (savedSystemUiVisibility == -1) savedSystemUiVisibility = decorView.systemUiVisibility
        if (isDefaultTheme) {
            val backgroundColor = color ?: mainActivity.resources.getColor(R.color.black)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                decorView.setBackgroundColor(backgroundColor)
                // API 레벨에 맞는 인셋 컨트롤러 선택
                val insetsController = WindowInsetsControllerCompat(window, decorView)
                // False appearance means light bar icons, which suit the dark background.
                insetsController.isAppearanceLightStatusBars = false
                insetsController.isAppearanceLightNavigationBars = false
            } else {
                window.statusBarColor = backgroundColor
                window.navigationBarColor = backgroundColor
                // Clearing every flag drops the light-status and light-navigation flags, which
                // gives light icons.
                decorView.systemUiVisibility = 0
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Stops the system adding a contrast scrim over the navigation bar, so the chosen
                // colour shows as set.
                window.isNavigationBarContrastEnforced = false
            }
            // This runs after the colour is set, so a given drawable replaces the background
            // colour applied on API 35 and above.
            backgroundResource?.let {
                decorView.background = it
            }
        } else {
            val backgroundColor = color ?: mainActivity.resources.getColor(R.color.white)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                decorView.setBackgroundColor(backgroundColor)
                // API 레벨에 맞는 인셋 컨트롤러 선택
                val insetsController = WindowInsetsControllerCompat(window, decorView)
                insetsController.isAppearanceLightStatusBars = true
                insetsController.isAppearanceLightNavigationBars = true
            } else {
                window.statusBarColor = backgroundColor
                window.navigationBarColor = backgroundColor
                if (savedSystemUiVisibility != -1) {
                    decorView.systemUiVisibility = savedSystemUiVisibility
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        decorView.systemUiVisibility = (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                                SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                    } else {
                        decorView.systemUiVisibility = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.isNavigationBarContrastEnforced = false
            }
            backgroundResource?.let {
                decorView.background = it
            }
        }
    }
}
