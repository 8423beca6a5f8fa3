/*
 * Holds two nullable string lists, etc and genre, read by Gson; a list may itself contain null
 * entries.
 */
package kr.co.raltalin.videoplayer.model.end.program.metaone

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Tag(

	@field:SerializedName("etc")
	val etc: List<String?>? = null,

	@field:SerializedName("genre")
	val genre: List<String?>? = null
) : Parcelable
