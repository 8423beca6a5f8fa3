/*
 * Reads icon_url, title, type and a nested Subtitle object; the @field: target puts SerializedName
 * on the backing field, which is where Gson looks for it.
 */
package kr.co.raltalin.videoplayer.model.end.program.metatwo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Header(

	@field:SerializedName("icon_url")
	val iconUrl: String? = null,

	@field:SerializedName("subtitle")
	val subtitle: Subtitle? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("title")
	val title: String? = null
) : Parcelable
