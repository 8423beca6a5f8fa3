/*
 * Holds the homeurl string from JSON, Parcelable so it can be passed between Android components.
 */
package kr.co.raltalin.videoplayer.model.end.program.metatwo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Link(

	@field:SerializedName("homeurl")
	val homeurl: String? = null
) : Parcelable
