/*
 * Holds one program entry that Gson fills from JSON by the SerializedName keys, and can be carried
 * through a Parcel. writeToParcel and CREATOR.createFromParcel walk the fields in the same order,
 * so the reader takes back each value in the sequence it was written. Nullable Int, Boolean, Link,
 * Image and the actor list are each preceded by an int presence flag. Strings and string lists
 * rely on Parcel's own null handling. Adding, removing or reordering a field means changing both
 * methods in step, or every later read shifts.
 */
package kr.co.raltalin.videoplayer.model.end.program.metaone

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so Gson leaves absent keys as null. Code
 * reading an instance must handle null for any field.
 */
data class ListItem(
	@SerializedName("modifydatetime")
	val modifydatetime: String? = null,

	@SerializedName("week")
	val week: List<String?>? = null,

	@SerializedName("tablist")
	val tablist: String? = null,

	@SerializedName("isbroadend")
	val isbroadend: String? = null,

	@SerializedName("channel")
	val channel: String? = null,

	@SerializedName("link")
	val link: Link? = null,

	@SerializedName("section")
	val section: String? = null,

	@SerializedName("starttime")
	val starttime: String? = null,

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("startdate")
	val startdate: String? = null,

	@SerializedName("regdatetime")
	val regdatetime: String? = null,

	@SerializedName("subscriptioncount")
	val subscriptioncount: Int? = null,

	@SerializedName("cliplist")
	val cliplist: String? = null,

	@SerializedName("corporator")
	val corporator: String? = null,

	@SerializedName("vodlist")
	val vodlist: String? = null,

	@SerializedName("is_like")
	val isLike: Boolean? = null,

	@SerializedName("sp_sct")
	val spSct: String? = null,

	@SerializedName("free")
	val free: Boolean? = null,

	@SerializedName("programid")
	val programid: String? = null,

	@SerializedName("isuse")
	val isuse: Boolean? = null,

	@SerializedName("image")
	val image: Image? = null,

	@SerializedName("section_name")
	val sectionName: String? = null,

	@SerializedName("cpid")
	val cpid: String? = null,

	@SerializedName("week_kor")
	val weekKor: List<String?>? = null,

	@SerializedName("endtime")
	val endtime: String? = null,

	@SerializedName("broadstate")
	val broadstate: String? = null,

	@SerializedName("synopsis")
	val synopsis: String? = null,

	@SerializedName("likecount")
	val likecount: Int? = null,

	@SerializedName("targetage")
	val targetage: String? = null,

	@SerializedName("programcode")
	val programcode: String? = null,

	@SerializedName("enddate")
	val enddate: String? = null,

	@SerializedName("pgmactors")
	val pgmactors: List<PgmactorsItem?>? = null,

	@SerializedName("is_app_home")
	val isAppHome: Boolean? = null,

	@SerializedName("searchkeyword")
	val searchkeyword: List<String?>? = null,

	@SerializedName("viewcount")
	val viewcount: String? = null,

	@SerializedName("_id")
	val id: String? = null,

	@SerializedName("category")
	val category: String? = null,

	@SerializedName("channelid")
	val channelid: String? = null) : Parcelable {
	// No file descriptors are written, so the content flags are zero.
	override fun describeContents() = 0
	// Inside with(dest), unqualified calls go to the Parcel. The this@ListItem prefix makes
	// explicit that the values come from the item.
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(this@ListItem.modifydatetime)
		writeStringList(this@ListItem.week)
		writeString(this@ListItem.tablist)
		writeString(this@ListItem.isbroadend)
		writeString(this@ListItem.channel)
		// A flag of 1 tells the reader that Link's own fields follow. A flag of 0 means nothing
		// else is written for link, and the reader must not call Link.CREATOR.
		writeInt(if (this@ListItem.link == null) 0 else 1)
		// link resolves to the item's property here, since Parcel has none. The safe call writes
		// nothing when it is null, matching the 0 flag.
		with(link)  { this?.writeToParcel(dest, flags) }
		writeString(this@ListItem.section)
		writeString(this@ListItem.starttime)
		writeString(this@ListItem.title)
		writeString(this@ListItem.startdate)
		writeString(this@ListItem.regdatetime)
		// With subscriptioncount 5 this writes the ints 1 and 5, and with null it writes only 0.
		// The reader therefore consumes a second int only after seeing flag 1.
		if (subscriptioncount == null) writeInt(0) else { writeInt(1); writeInt(subscriptioncount) }
		writeString(this@ListItem.cliplist)
		writeString(this@ListItem.corporator)
		writeString(this@ListItem.vodlist)
		// Booleans go out as ints. isLike false writes 1 then 0, and the reader turns that back
		// into false through readInt() != 0. Null writes a lone 0.
		if (isLike == null) writeInt(0) else { writeInt(1); writeInt(if (isLike) 1 else 0) }
		writeString(this@ListItem.spSct)
		if (free == null) writeInt(0) else { writeInt(1); writeInt(if (free) 1 else 0) }
		writeString(this@ListItem.programid)
		if (isuse == null) writeInt(0) else { writeInt(1); writeInt(if (isuse) 1 else 0) }
		writeInt(if (this@ListItem.image == null) 0 else 1)
		with(image)  { this?.writeToParcel(dest, flags) }
		writeString(this@ListItem.sectionName)
		writeString(this@ListItem.cpid)
		writeStringList(this@ListItem.weekKor)
		writeString(this@ListItem.endtime)
		writeString(this@ListItem.broadstate)
		writeString(this@ListItem.synopsis)
		if (likecount == null) writeInt(0) else { writeInt(1); writeInt(likecount) }
		writeString(this@ListItem.targetage)
		writeString(this@ListItem.programcode)
		writeString(this@ListItem.enddate)
		// Copying to a local lets the compiler smart-cast the list to non-null inside the else
		// branch.
		val actors = this@ListItem.pgmactors
		if (actors == null) writeInt(0) else {
			writeInt(1)
			// The count is written before the entries so the reader knows how many flag/entry
			// pairs to consume. For [a, null] the stream is 1, 2, 1, a's fields, 0.
			writeInt(actors.size)
			// each entry carries its own presence flag
			for (item in actors) {
				if (item == null) writeInt(0) else { writeInt(1); item.writeToParcel(dest, flags) }
			}
		}
		// Uses the same flag-then-value encoding as isLike, placed between pgmactors and
		// searchkeyword to match the constructor order.
		if (isAppHome == null) writeInt(0) else { writeInt(1); writeInt(if (isAppHome) 1 else 0) }
		writeStringList(this@ListItem.searchkeyword)
		writeString(this@ListItem.viewcount)
		writeString(this@ListItem.id)
		writeString(this@ListItem.category)
		writeString(this@ListItem.channelid)
	}
	// This companion is the Creator for the class, and its reads mirror writeToParcel one to one.
	companion object CREATOR : Parcelable.Creator<ListItem> {
		/**
		 * The arguments are positional, so their order must follow the constructor parameters and
		 * the write order together.
		 */
		override fun createFromParcel(source: Parcel) = ListItem(
			source.readString(),
			source.createStringArrayList(),
			source.readString(),
			source.readString(),
			source.readString(),
			if (source.readInt() == 0) null else Link.CREATOR.createFromParcel(source),
			source.readString(),
			source.readString(),
			source.readString(),
			source.readString(),
			source.readString(),
			if (source.readInt() == 0) null else source.readInt(),
			source.readString(),
			source.readString(),
			source.readString(),
			if (source.readInt() == 0) null else source.readInt() != 0,
			source.readString(),
			if (source.readInt() == 0) null else source.readInt() != 0,
			source.readString(),
			if (source.readInt() == 0) null else source.readInt() != 0,
			if (source.readInt() == 0) null else Image.CREATOR.createFromParcel(source),
			source.readString(),
			source.readString(),
			source.createStringArrayList(),
			source.readString(),
			source.readString(),
			source.readString(),
			if (source.readInt() == 0) null else source.readInt(),
			source.readString(),
			source.readString(),
			source.readString(),
			if (source.readInt() == 0) null else {
				// Only read after a flag of 1, so the size is never taken from a null-list marker.
				val size = source.readInt()
				ArrayList<PgmactorsItem?>(size).apply {
					repeat(size) {
						// Entries are written with item.writeToParcel and read back through the
						// parcelize-generated creator for PgmactorsItem, so both sides must agree
						// on PgmactorsItem's layout.
						add(if (source.readInt() == 0) null else parcelableCreator<PgmactorsItem>().createFromParcel(source))
					}
				}
			},
			if (source.readInt() == 0) null else source.readInt() != 0,
			source.createStringArrayList(),
			source.readString(),
			source.readString(),
			source.readString(),
			source.readString())
		/**
		 * Gives an array of the requested length with every slot null.
		 */
		override fun newArray(size: Int) = arrayOfNulls<ListItem>(size)
	}
}
