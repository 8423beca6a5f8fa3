/*
 * Parcelable image of a beacon ad; path defaults to null.
 */
package kr.co.raltalin.videoplayer.beacon.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BeaconImageModel(
    val path: String? = null
) : Parcelable
