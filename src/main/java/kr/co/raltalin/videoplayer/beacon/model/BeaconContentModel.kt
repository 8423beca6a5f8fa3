/*
 * Parcelable content entry of a beacon ad; infoAd defaults to null.
 */
package kr.co.raltalin.videoplayer.beacon.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BeaconContentModel(
    val infoAd: BeaconInfoAdModel? = null
) : Parcelable
