/*
 * Models one page of the my-list pager: a viewType, an optional list of recommended LuvStarModel
 * items and an optional mission. Jackson maps it by the annotated keys and ignores unknown ones.
 * For a Parcel it is written and read in a fixed order: the int, then the typed list, then the
 * mission.
 */
package kr.co.raltalin.videoplayer.luvstar.data

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.ArrayList

import kr.co.raltalin.videoplayer.network.luvstar.LuvStarModel

@JsonIgnoreProperties(ignoreUnknown = true)
data class LuvStarMyListPagerModel (
	@JsonProperty("viewType") @JsonInclude(JsonInclude.Include.NON_EMPTY)
	var viewType: Int,
	@JsonProperty("recommends") @JsonInclude(JsonInclude.Include.NON_EMPTY)
	var recommends: ArrayList<LuvStarModel>?,
	@JsonProperty("mission") @JsonInclude(JsonInclude.Include.NON_EMPTY)
	var mission: LuvStarMission?,
): Parcelable {
	/**
	 * createTypedArrayList builds each element with LuvStarModel.CREATOR, and a null list written
	 * by writeTypedList reads back as null rather than empty.
	 */
	constructor(source: Parcel) : this(
		source.readInt(),
		source.createTypedArrayList(LuvStarModel.CREATOR),
		source.readParcelable<LuvStarMission>(LuvStarMission::class.java.classLoader)
	)

	override fun describeContents() = 0

	override fun toString(): String {
		return "{\"viewType\":\"" + viewType + "\"" +
			"\"recommends\":\"" + recommends + "\"" +
			"\"mission\":\"" + mission + "\"}"
	}

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeInt(viewType)
		writeTypedList(recommends)
		writeParcelable(mission, 0)
	}

	companion object {
		/**
		 * These are plain vals on the companion, so Kotlin reads them as
		 * LuvStarMyListPagerModel.VIEW_TYPE_LUVSTAR_ACHIEVE, while Java reaches them only through
		 * getters.
		 */
		val VIEW_TYPE_LUVSTAR_ACHIEVE = 1
		val VIEW_TYPE_LUVSTAR_RECOMMEDED = 2

		@JvmField
		val CREATOR: Parcelable.Creator<LuvStarMyListPagerModel> = object : Parcelable.Creator<LuvStarMyListPagerModel> {
			override fun createFromParcel(source: Parcel): LuvStarMyListPagerModel = LuvStarMyListPagerModel(source)
			override fun newArray(size: Int): Array<LuvStarMyListPagerModel?> = arrayOfNulls(size)
		}
	}
}
