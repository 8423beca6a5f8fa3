/*
 * Top-level response for a program home screen, filled by Gson from nested JSON and written to a
 * Parcel in declaration order, so the whole object tree can travel through a Parcel. Each nested
 * object writes itself through its own writeToParcel and is rebuilt by its type's creator. Because
 * of this, a change in field order inside any of those types shifts every value read after it. The
 * tabs list keeps a null list, an empty list and null entries distinct from one another.
 */
package kr.co.raltalin.videoplayer.model.end.program.metatwo

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ProgramHomeMetaTwoResponse(

	@field:SerializedName("icon_url")
	val iconUrl: String? = null,

	@field:SerializedName("tab_alignment")
	val tabAlignment: String? = null,

	@field:SerializedName("subtitle")
	val subtitle: String? = null,

	@field:SerializedName("tabs")
	val tabs: List<TabsItem?>? = null,

	@field:SerializedName("banner")
	val banner: Banner? = null,

	@field:SerializedName("header")
	val header: Header? = null,

	@field:SerializedName("program")
	val program: Program? = null,

	@field:SerializedName("title")
	val title: String? = null
): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(iconUrl)
		parcel.writeString(tabAlignment)
		parcel.writeString(subtitle)
		// Nullable values are preceded by a presence flag (0 = null, 1 = present)
		if (tabs == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The count comes before the items so the reader knows how many per-item flags to
			// expect. For example, tabs [A, null] writes 1, 2, 1, then A's fields, then 0.
			parcel.writeInt(tabs.size)
			for (item in tabs) {
				if (item == null) {
					parcel.writeInt(0)
					continue
				}
				parcel.writeInt(1)
				item.writeToParcel(parcel, flags)
			}
		}
		if (banner == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			banner.writeToParcel(parcel, flags)
		}
		if (header == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			header.writeToParcel(parcel, flags)
		}
		if (program == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			program.writeToParcel(parcel, flags)
		}
		parcel.writeString(title)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ProgramHomeMetaTwoResponse> {
		override fun createFromParcel(parcel: Parcel): ProgramHomeMetaTwoResponse {
			val iconUrl = parcel.readString()
			val tabAlignment = parcel.readString()
			val subtitle = parcel.readString()
			val tabs: ArrayList<TabsItem?>?
			if (parcel.readInt() == 0) {
				tabs = null
			} else {
				// size is the count the writer stored. ArrayList(size) only preallocates capacity,
				// and the entries are still added one by one.
				val size = parcel.readInt()
				tabs = ArrayList(size)
				for (i in 0 until size) {
					// Each element has its own flag, so a null entry is restored as null at the
					// same position instead of being dropped.
					tabs.add(if (parcel.readInt() == 0) null else TabsItem.CREATOR.createFromParcel(parcel))
				}
			}
			val banner = if (parcel.readInt() == 0) null else parcelableCreator<Banner>().createFromParcel(parcel)
			val header = if (parcel.readInt() == 0) null else parcelableCreator<Header>().createFromParcel(parcel)
			val program = if (parcel.readInt() == 0) null else Program.CREATOR.createFromParcel(parcel)
			val title = parcel.readString()
			// The constructor arguments must follow the property declaration order, because they
			// are passed by position.
			return ProgramHomeMetaTwoResponse(iconUrl, tabAlignment, subtitle, tabs, banner, header, program, title)
		}

		override fun newArray(size: Int): Array<ProgramHomeMetaTwoResponse?> {
			return arrayOfNulls(size)
		}
	}

}
