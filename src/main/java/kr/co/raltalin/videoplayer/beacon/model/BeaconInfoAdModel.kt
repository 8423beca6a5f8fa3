package kr.co.raltalin.videoplayer.beacon.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The ad itself: its images and the page it links to.
 */
@Parcelize
data class BeaconInfoAdModel(
    val image: List<BeaconImageModel>? = null,
    val targetUrl: String? = null
) : Parcelable
