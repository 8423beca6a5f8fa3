/*
 * Holds one program entry whose fields are bound to JSON keys through Gson's SerializedName
 * annotations, and lets it be passed between Android components as a Parcelable. writeToParcel
 * writes every field in declaration order, and the private Parcel constructor reads them back in
 * exactly that order, passing them positionally to the primary constructor. Nested Link, Image and
 * PgmactorsItem values are handed to their own writeToParcel methods and CREATOR objects. Nullable
 * booleans, ints and nested objects get an int presence flag, while strings and string lists rely
 * on Parcel's own null handling.
 */
package kr.co.raltalin.videoplayer.model.home.programlist

import android.os.Parcel
import kr.co.raltalin.videoplayer.model.home.programranking.Image
import kr.co.raltalin.videoplayer.model.home.programranking.Link
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kr.co.raltalin.videoplayer.model.home.programranking.PgmactorsItem

/**
 * Every property is nullable with a null default, so a JSON key that is absent leaves its field
 * null rather than failing.
 */
data class ListItem(

	@field:SerializedName("modifydatetime")
	val modifydatetime: String? = null,

	@field:SerializedName("week")
	val week: List<String?>? = null,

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
	val weekKor: List<String?>? = null,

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
	val searchkeyword: List<String?>? = null,

	@field:SerializedName("viewcount")
	val viewcount: String? = null,

	@field:SerializedName("_id")
	val id: String? = null,

	@field:SerializedName("category")
	val category: String? = null,

	@field:SerializedName("channelid")
	val channelid: String? = null
) : Parcelable {
	// Nullable values are preceded by a presence flag (0 = null, 1 = present).
	private constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.createStringArrayList(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else Link.CREATOR.createFromParcel(parcel),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
		parcel.readString(),
		parcel.readString(),
		parcel.createStringArrayList(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else {
			// The element count follows the list's presence flag, and each element then carries
			// its own flag because the list may hold null actors.
			val size = parcel.readInt()
			val list = ArrayList<PgmactorsItem?>(size)
			var i = 0
			// A size of 0 yields an empty list, which stays distinct from the null list produced
			// when the outer flag is 0.
			while (i != size) {
				list.add(if (parcel.readInt() == 0) null else PgmactorsItem.CREATOR.createFromParcel(parcel))
				i++
			}
			list
		},
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		parcel.createStringArrayList(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	)

	// The write order here must mirror the argument order of the Parcel constructor one for one;
	// adding, removing or reordering a field on only one side shifts every later read onto the
	// wrong bytes.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(modifydatetime)
		// writeStringList and createStringArrayList encode null on their own, so string lists need
		// no presence flag.
		parcel.writeStringList(week)
		parcel.writeString(tablist)
		parcel.writeString(isbroadend)
		parcel.writeString(channel)
		// Link's data is written only after the flag 1, and the reader calls Link.CREATOR only
		// after it reads a nonzero flag.
		if (link == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			link.writeToParcel(parcel, flags)
		}
		parcel.writeString(section)
		parcel.writeString(starttime)
		parcel.writeString(title)
		parcel.writeString(startdate)
		parcel.writeString(regdatetime)
		parcel.writeString(cliplist)
		parcel.writeString(corporator)
		parcel.writeString(vodlist)
		parcel.writeString(spSct)
		// A Boolean takes two ints when present and one when null: free = false writes 1 then 0,
		// while free = null writes just 0.
		if (free == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (free) 1 else 0)
		}
		parcel.writeString(programid)
		if (isuse == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (isuse) 1 else 0)
		}
		if (image == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			image.writeToParcel(parcel, flags)
		}
		parcel.writeString(sectionName)
		parcel.writeString(cpid)
		parcel.writeStringList(weekKor)
		parcel.writeString(endtime)
		parcel.writeString(broadstate)
		parcel.writeString(synopsis)
		// For example, likecount = 5 writes 1 then 5, and the reader turns the second int back
		// into 5.
		if (likecount == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(likecount)
		}
		parcel.writeString(targetage)
		parcel.writeString(programcode)
		parcel.writeString(enddate)
		// For example, pgmactors = [a, null] writes 1, 2, 1, a's own fields, then 0, matching the
		// reader's flag, size and per-item flags.
		if (pgmactors == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(pgmactors.size)
			for (item in pgmactors) {
				if (item == null) parcel.writeInt(0) else {
					parcel.writeInt(1)
					item.writeToParcel(parcel, flags)
				}
			}
		}
		if (isAppHome == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (isAppHome) 1 else 0)
		}
		parcel.writeStringList(searchkeyword)
		parcel.writeString(viewcount)
		parcel.writeString(id)
		parcel.writeString(category)
		parcel.writeString(channelid)
	}

	// Returning 0 declares that no special objects, such as file descriptors, are in the flattened
	// data.
	override fun describeContents(): Int {
		return 0
	}

	// Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
	// when it recreates a ListItem.
	companion object CREATOR : Parcelable.Creator<ListItem> {
		override fun createFromParcel(parcel: Parcel): ListItem {
			return ListItem(parcel)
		}

		/**
		 * The array starts filled with nulls, and the caller fills it afterward.
		 */
		override fun newArray(size: Int): Array<ListItem?> {
			return arrayOfNulls(size)
		}
	}
}
