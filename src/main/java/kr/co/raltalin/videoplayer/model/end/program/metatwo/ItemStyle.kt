/*
 * Wraps one nested Programname object under the programname key, null when that key is absent.
 */
package kr.co.raltalin.videoplayer.model.end.program.metatwo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemStyle(

	@field:SerializedName("programname")
	val programname: Programname? = null
) : Parcelable
