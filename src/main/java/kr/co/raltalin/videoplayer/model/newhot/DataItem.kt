package kr.co.raltalin.videoplayer.model.newhot

import android.os.Parcelable
import kr.co.raltalin.videoplayer.model.end.program.vod.Program
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Represents a curated item with its program and media details.
 */
@Parcelize
data class DataItem(
    @SerializedName("curation_id") val curationId: String? = null,
    @SerializedName("program_desc") val programDesc: String? = null,
    @SerializedName("cast") val cast: List<String>? = null,
    @SerializedName("genre") val genre: List<String>? = null,
    @SerializedName("mod_date") val modDate: String? = null,
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("media") val media: Media? = null,
    @SerializedName("program") val program: Program? = null,
    @SerializedName("promotion_desc") val promotionDesc: String? = null,
    @SerializedName("order") val order: Int? = null
) : Parcelable
