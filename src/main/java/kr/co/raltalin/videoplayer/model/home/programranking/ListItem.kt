/*
 * Holds one program entry of a ranking list as Gson maps it from JSON, with every field nullable
 * and defaulting to null, and lets it pass between Android components as a Parcelable.
 * writeToParcel writes the fields in constructor order, and CREATOR reads them back positionally
 * in that same order, so the two must always be edited together. Strings and string lists rely on
 * Parcel's own null handling, while nullable Booleans, Ints, nested objects and the actor list are
 * preceded by an int flag: 0 for null, 1 for present.
 */
package kr.co.raltalin.videoplayer.model.home.programranking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ListItem(

	@field:SerializedName("modifydatetime")
	val modifydatetime: String? = null,

	@field:SerializedName("week")
	val week: List<String>? = null,

	@field:SerializedName("tablist")
	val tablist: String? = null,

	@field:SerializedName("isbroadend")
	val isbroadend: String? = null,

	@field:SerializedName("channel")
	val channel: String? = null,

	@field:SerializedName("link")
	val link: Link? = null,

	@field:SerializedName("section")
	val section: String? = null,

	@field:SerializedName("starttime")
	val starttime: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("startdate")
	val startdate: String? = null,

	@field:SerializedName("regdatetime")
	val regdatetime: String? = null,

	@field:SerializedName("cliplist")
	val cliplist: String? = null,

	@field:SerializedName("corporator")
	val corporator: String? = null,

	@field:SerializedName("vodlist")
	val vodlist: String? = null,

	@field:SerializedName("sp_sct")
	val spSct: String? = null,

	@field:SerializedName("free")
	val free: Boolean? = null,

	@field:SerializedName("programid")
	val programid: String? = null,

	@field:SerializedName("isuse")
	val isuse: Boolean? = null,

	@field:SerializedName("image")
	val image: Image? = null,

	@field:SerializedName("section_name")
	val sectionName: String? = null,

	@field:SerializedName("cpid")
	val cpid: String? = null,

	@field:SerializedName("week_kor")
	val weekKor: List<String>? = null,

	@field:SerializedName("endtime")
	val endtime: String? = null,

	@field:SerializedName("broadstate")
	val broadstate: String? = null,

	@field:SerializedName("synopsis")
	val synopsis: String? = null,

	@field:SerializedName("likecount")
	val likecount: Int? = null,

	@field:SerializedName("targetage")
	val targetage: String? = null,

	@field:SerializedName("programcode")
	val programcode: String? = null,

	@field:SerializedName("enddate")
	val enddate: String? = null,

	@field:SerializedName("pgmactors")
	val pgmactors: List<PgmactorsItem?>? = null,

	@field:SerializedName("is_app_home")
	val isAppHome: Boolean? = null,

	@field:SerializedName("searchkeyword")
	val searchkeyword: List<String>? = null,

	@field:SerializedName("viewcount")
	val viewcount: String? = null,

	@field:SerializedName("_id")
	val id: String? = null,

	@field:SerializedName("category")
	val category: String? = null,

	@field:SerializedName("channelid")
	val channelid: String? = null
) : Parcelable {
	// Always returns 0, so this object reports no special contents such as file descriptors.
	override fun describeContents(): Int {
		return 0
	}

	// The order of writes here is the wire format that CREATOR replays. Adding a field in the
	// middle means adding its read at the same position.
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.apply {
			writeString(modifydatetime)
			writeStringList(week)
			writeString(tablist)
			writeString(isbroadend)
			writeString(channel)
			// A present Link is written inline right after its flag, and the reader calls
			// Link.CREATOR at the matching point.
			if (link == null) {
				writeInt(0)
			} else {
				writeInt(1)
				link.writeToParcel(dest, flags)
			}
			writeString(section)
			writeString(starttime)
			writeString(title)
			writeString(startdate)
			writeString(regdatetime)
			writeString(cliplist)
			writeString(corporator)
			writeString(vodlist)
			writeString(spSct)
			// A present Boolean costs two ints. For example, free = false writes 1 then 0, while
			// null writes only 0.
			if (free == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(if (free) 1 else 0)
			}
			writeString(programid)
			if (isuse == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(if (isuse) 1 else 0)
			}
			// Same flag-then-body scheme as link, read back through Image.CREATOR.
			if (image == null) {
				writeInt(0)
			} else {
				writeInt(1)
				image.writeToParcel(dest, flags)
			}
			writeString(sectionName)
			writeString(cpid)
			writeStringList(weekKor)
			writeString(endtime)
			writeString(broadstate)
			writeString(synopsis)
			// The flag is needed because an Int has no spare value to mean null. For example,
			// likecount = 0 writes 1, 0, so it stays distinct from null.
			if (likecount == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(likecount)
			}
			writeString(targetage)
			writeString(programcode)
			writeString(enddate)
			// The layout is flag, size, then a flag and body per element, since elements may
			// themselves be null. For example, [a, null] writes 1, 2, 1, <a>, 0, while an empty
			// list writes 1, 0.
			if (pgmactors == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(pgmactors.size)
				for (nextvalue in pgmactors) {
					if (nextvalue == null) {
						writeInt(0)
					} else {
						writeInt(1)
						nextvalue.writeToParcel(dest, flags)
					}
				}
			}
			if (isAppHome == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(if (isAppHome) 1 else 0)
			}
			writeStringList(searchkeyword)
			writeString(viewcount)
			writeString(id)
			writeString(category)
			writeString(channelid)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ListItem> = object : Parcelable.Creator<ListItem> {
			// Arguments are passed by position. A read out of step with writeToParcel shifts every
			// later field, so values land in the wrong properties.
			override fun createFromParcel(parcel: Parcel): ListItem = with(parcel) {
				ListItem(
					readString(), createStringArrayList(), readString(), readString(), readString(),
					if (readInt() == 0) null else Link.CREATOR.createFromParcel(parcel), readString(),
					readString(), readString(), readString(), readString(), readString(), readString(),
					readString(), readString(), if (readInt() == 0) null else readInt() != 0,
					readString(), if (readInt() == 0) null else readInt() != 0,
					if (readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
					readString(), readString(), createStringArrayList(), readString(), readString(), readString(),
					if (readInt() == 0) null else readInt(), readString(), readString(), readString(),
					if (readInt() == 0) null else readInt().let { size ->
						ArrayList<PgmactorsItem?>(size).apply {
							// Each element is restored by checking its own flag, and the ArrayList
							// is presized from the size read just before.
							for (i in 0 until size) {
								add(if (readInt() == 0) null else PgmactorsItem.CREATOR.createFromParcel(parcel))
							}
						}
					}, if (readInt() == 0) null else readInt() != 0, createStringArrayList(), readString(),
					readString(), readString(), readString()
				)
			}

			// Lets Android allocate typed arrays of this Parcelable, with every slot starting as
			// null.
			override fun newArray(size: Int): Array<ListItem?> = arrayOfNulls(size)
		}
	}
}
