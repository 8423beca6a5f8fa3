/*
 * Derives locale codes and screen-size checks from Android Resources. Locale lookups fall back to
 * the Korean result when nothing can be read. Size checks turn pixel metrics into
 * density-independent values or compare them with fixed limits.
 */
@file:JvmName("DisplayUtilsKt")

package app.resource

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build

import java.util.Locale

import kotlin.math.min


/**
 * isDigits takes precedence over isK, so passing both gives the digit code. A null receiver or
 * null configuration falls through the trailing elvis to "01", "k" or "ko".
 */
fun Resources?.languageCode(isDigits: Boolean = false, isK: Boolean = false) : String {
    return this?.run {
        configuration?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // An empty locale list also gives the Korean set. Otherwise only the language of
                // the first locale is compared, so ko_KR and plain ko both match.
                if(locales.size() > 0) {
                    if (locales.get(0).language == Locale.KOREA.language) {
                        if(isDigits) {
                            "01"
                        } else if(isK) {
                            "k"
                        } else {
                            "ko"
                        }
                    } else {
                        if(isDigits) {
                            "02"
                        } else if(isK) {
                            "e"
                        } else {
                            "en"
                        }
                    }
                } else {
                    if(isDigits) {
                        "01"
                    } else if(isK) {
                        "k"
                    } else {
                        "ko"
                    }
                }
            } else {
                // Before API 24 there is no locale list, so the single configuration locale is
                // read instead.
                if (locale.language == Locale.KOREA.language) {
                    if(isDigits) {
                        "01"
                    } else if(isK) {
                        "k"
                    } else {
                        "ko"
                    }
                } else {
                    if(isDigits) {
                        "02"
                    } else if(isK) {
                        "e"
                    } else {
                        "en"
                    }
                }
            }
        }
    } ?: if(isDigits) {
        "01"
    } else if(isK) {
        "k"
    } else {
        "ko"
    }
}

fun Resources.screenSmallestDp(): Float {
    val metrics = displayMetrics
    // For 1080 by 2340 pixels at density 3 this gives 360 by 780 dp, so the result is 360.
    val dx = metrics.widthPixels / metrics.density
    val dy = metrics.heightPixels / metrics.density
    return min(dx, dy)
}

fun Resources.isSmallScreen(): Boolean {
    // The SMALL size class and all three pixel limits must hold together, so a small-class device
    // at density 2 is not small.
    val hasSmallSizeBit = (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
    return hasSmallSizeBit && displayMetrics.let {
        it.widthPixels < 1080 && it.heightPixels < 1080 && it.density < 2
    }
}

/**
 * Unlike languageCode, this compares the whole Locale, so plain ko without a country is not Korean
 * here. A null receiver or locale counts as Korean.
 */
fun Resources?.isKorean(): Boolean = (this?.configuration?.locale ?: Locale.KOREA) == Locale.KOREA
