package kr.co.raltalin.videoplayer.beacon.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A beacon ad as the beacon server sends it; the popup shows the first content entry.
 */
@Parcelize
data class BeaconAdModel(
    val content: List<BeaconContentModel>? = null
) : Parcelable
