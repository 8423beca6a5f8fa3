/*
 * Maps action_url, action_type and image_url to camelCase properties; because every parameter
 * defaults to null, Kotlin adds a no-argument constructor, so Gson leaves absent keys null.
 */
package kr.co.raltalin.videoplayer.model.end.program.metatwo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Banner(

	@field:SerializedName("action_url")
	val actionUrl: String? = null,

	@field:SerializedName("action_type")
	val actionType: String? = null,

	@field:SerializedName("image_url")
	val imageUrl: String? = null
) : Parcelable
