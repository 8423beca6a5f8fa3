package kr.co.raltalin.videoplayer.model.home.programlist

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Program list of the AllVOD service (a home feed PROGRAM-LIST row whose data url points there):
 * content.items holds the programs.
 */
@Parcelize
data class ProgramListAllVodResponse(
	@SerializedName("content")
	val content: Content? = null
) : Parcelable {

	@Parcelize
	data class Content(
		@SerializedName("items")
		val items: List<Item?>? = null
	) : Parcelable

	@Parcelize
	data class Item(
		@SerializedName("id")
		val id: String? = null,
		@SerializedName("title")
		val title: String? = null,
		@SerializedName("image")
		val image: String? = null
	) : Parcelable
}
