/*
 * Gson-style response model holding two optional string fields, both defaulting to null.
 */
package kr.co.raltalin.videoplayer.model.playon

data class PlayOnResponse(
    val result: String? = null,
    val clientip: String? = null
)
