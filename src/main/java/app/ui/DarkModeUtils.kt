/*
 * Maps the app's ThemeMode onto AppCompat's process-wide night mode and onto a WebView's dark
 * rendering. isSystemInDarkMode reads the night mode that setDefaultNightMode2 stores, and falls
 * back to the configuration's uiMode when neither forced mode is set. applyWebDarkMode uses that
 * answer to decide on darkening. The web path uses algorithmic darkening on API 33 and above and
 * force-dark below, and it logs every failure instead of throwing.
 */
package app.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.webkit.WebSettings
import logging.Logger2
import app.util.isFeatureSupported
import androidx.appcompat.app.AppCompatDelegate
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView

object DarkModeUtils {

    /**
     * These values match AppCompatDelegate's night-mode constants, so they can be passed straight
     * to setDefaultNightMode.
     */
    private const val MODE_DARK_FOLLOW_SYSTEM = -1
    private const val MODE_DARK_AUTO_TIME = 0
    private const val MODE_DARK_NO = 1
    private const val MODE_DARK_YES = 2
    private const val MODE_DARK_AUTO_BATTERY = 3

    /**
     * 현재 기기가 다크 모드인가?
     */
    @JvmStatic
    fun isSystemInDarkMode(context: Context): Boolean {
        val mode = AppCompatDelegate.getDefaultNightMode()
        // Only 1 and 2 decide the answer on their own; -1, 0, 3 or any other value defers to the
        // night bits of the given context's uiMode.
        if (mode != MODE_DARK_NO) {
            if (mode == MODE_DARK_YES) {
                return true
            } else {
                // 시스템 설정에 따름
                context.resources.configuration.uiMode.let { uiMode ->
                    return (uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                            Configuration.UI_MODE_NIGHT_YES
                }
            }
        } else {
            return false
        }
    }

    /**
     * 테마 모드를 설정한다.
     * @param mode 다크 모드를 설정하기 위한 4가지 옵션, [ThemeMode] 참고
     */
    @JvmStatic
    fun setDefaultNightMode2(mode: ThemeMode) {
        // UNKNOWN falls to else and becomes follow-system; for example LIGHT gives 1 and DARK
        // gives 2.
        val newMode = when (mode) {
            ThemeMode.FOLLOW_SYSTEM -> MODE_DARK_FOLLOW_SYSTEM
            ThemeMode.LIGHT -> MODE_DARK_NO
            ThemeMode.DARK -> MODE_DARK_YES
            else -> MODE_DARK_FOLLOW_SYSTEM
        }
        if ((newMode == MODE_DARK_FOLLOW_SYSTEM || newMode == MODE_DARK_NO || newMode == MODE_DARK_YES ||
                newMode == MODE_DARK_AUTO_TIME || newMode == MODE_DARK_AUTO_BATTERY)
        ) {
            // An unchanged mode returns early, so the running activities are only told of a real
            // change.
            AppCompatDelegate.setDefaultNightMode(newMode)
        } else {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode")
        }
    }

    /**
     * 웹에 대한 다크 모드 설정
     */
    @JvmStatic
    fun applyWebDarkMode(view: IAWebView?, mode: ThemeMode) {
        try {
            // 🔍 SDK 버전 체크 or 지원 여부 판단
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (isFeatureSupported("ALGORITHMIC_DARKENING")) {
                    // DARK gives false; otherwise the result is the negation of
                    // isSystemInDarkMode, so a null view or context counts as not dark and yields
                    // true.
                    val isDarkModeDarken = when (mode) {
                        ThemeMode.DARK -> false // 다크인 컨디션에서는 추가 다크모드 적용하지 않음.
                        else -> {
                            val isDeviceDarkMode = view?.context?.let {
                                isSystemInDarkMode(it)
                            } ?: false
                            isDeviceDarkMode.not()
                        }
                    }
                    // 새로운 방식
                    with(view?.settings) {
                        // This is a second check, against the androidx feature table; the
                        // exception it throws lands in the catch below.
                        if (!WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                            throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
                        }
                        // A null view makes settings null, so this!! throws, and the outer catch
                        // logs that as well.
                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(this!!, isDarkModeDarken)
                    }
                } else {
                    Logger2.log("[DARKMODE] => Android 15 이상 버전. 웹 다크모드 지원 안함.")
                }
            } else {
                if (isFeatureSupported("FORCE_DARK")) {
                    val forceDarkMode = when (mode) {
                        ThemeMode.DARK -> WebSettings.FORCE_DARK_ON
                        ThemeMode.LIGHT -> WebSettings.FORCE_DARK_OFF
                        else -> WebSettings.FORCE_DARK_AUTO
                    }
                    // 구버전 방식
                    with(view?.settings) {
                        // API 29 to 32 set the framework field directly; older versions need the
                        // androidx compat call and throw when the WebView lacks it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // 프레임워크 WebSettings 에 직접 설정
                            @Suppress("DEPRECATION")
                            this!!.forceDark = forceDarkMode
                        } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                            // Support library WebView version
                            WebSettingsCompat.setForceDark(this!!, forceDarkMode)
                        } else {
                            throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
                        }
                    }
                } else {
                    Logger2.log("[DARKMODE] => Android 15 미만 버전. 웹 다크모드 지원 안함.")
                }
            }
        } catch (e: Throwable) {
            // Catches any Throwable, including the null-view and unsupported cases above, so the
            // method never throws to its caller.
            Logger2.error(e)
        }
    }

}
