/*
 * Gson-parsed actor record with three nullable string fields, made Parcelable so it can be placed
 * in a Bundle or Intent.
 */
package kr.co.raltalin.videoplayer.model.end.program.metaone

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class PgmactorsItem(

	@field:SerializedName("actorid")
	val actorid: String? = null,

	@field:SerializedName("castord")
	val castord: String? = null,

	@field:SerializedName("casttype")
	val casttype: String? = null
) : Parcelable
