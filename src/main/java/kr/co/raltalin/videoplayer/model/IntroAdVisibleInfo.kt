/*
 * Holds separate visibility settings for each platform under the "android" and "ios" JSON keys;
 * each is null when its key is absent.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IntroAdVisibleInfo (
    @SerializedName(value = "android")
    val android: IntroAdVisibleTag? = null,

    @SerializedName(value = "ios")
    val ios: IntroAdVisibleTag? = null
    
) : Parcelable
