/*
 * Pairs a type string with a list of SubTabsItem entries, where both the list and each element may
 * be null.
 */
package kr.co.raltalin.videoplayer.model.end.program.metatwo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Content(

	@field:SerializedName("sub_tabs")
	val subTabs: List<SubTabsItem?>? = null,

	@field:SerializedName("type")
	val type: String? = null
) : Parcelable
