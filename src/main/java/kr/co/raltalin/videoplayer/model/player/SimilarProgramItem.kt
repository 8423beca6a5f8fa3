/*
 * Holds one similar-program entry parsed by Gson. selectedItemPosition is the only mutable field
 * and starts at -1.
 */
package kr.co.raltalin.videoplayer.model.player

import com.google.gson.annotations.SerializedName

data class SimilarProgramItem(
    val id : String? = null,
    val title : String? = null,
    @SerializedName("section")
    val section : String? = null,
    val image : String? = null,
    @SerializedName("pgm_id")
    val programId : String? = null,

    var selectedItemPosition: Int = -1
)
