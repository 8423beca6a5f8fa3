/*
 * Holds one short-form video item: Gson fills it from JSON through the SerializedName keys, and
 * Android passes it between components as a Parcelable. Every field is nullable and defaults to
 * null. writeToParcel writes the fields in one fixed order, and the CREATOR's createFromParcel
 * reads them back in that same order, so the two must always be changed together. Nullable
 * numbers, booleans, nested objects and the actors list each get an int flag first: 0 means null
 * and 1 means present. Strings and the keyword list rely on Parcel's own null handling.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import kotlin.collections.List
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kr.co.raltalin.videoplayer.model.home.recommvod.ActorsItem

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson can use it, which means keys missing from the JSON leave their fields null.
 */
data class Info(
	@SerializedName("overseas_yn")
	val overseasYn: String? = null,
	@SerializedName("service_text")
	val serviceText: String? = null,
	@SerializedName("productcode")
	val productcode: String? = null,
	@SerializedName("description")
	val description: String? = null,
	@SerializedName("playtime")
	val playtime: Int? = null,
	@SerializedName("program")
	val program: Program? = null,
	@SerializedName("type")
	val type: String? = null,
	@SerializedName("title")
	val title: String? = null,
	@SerializedName("regdatetime")
	val regdatetime: String? = null,
	@SerializedName("content")
	val content: Content? = null,
	@SerializedName("required_login")
	val requiredLogin: String? = null,
	@SerializedName("duration")
	val duration: String? = null,
	@SerializedName("homeurl")
	val homeurl: String? = null,
	@SerializedName("corporator")
	val corporator: String? = null,
	@SerializedName("overseas_text")
	val overseasText: String? = null,
	@SerializedName("fullvodtype")
	val fullvodtype: String? = null,
	@SerializedName("free")
	val free: Boolean? = null,
	@SerializedName("group")
	val group: String? = null,
	@SerializedName("isuse")
	val isuse: Boolean? = null,
	@SerializedName("point_billing_api_url")
	val pointBillingApiUrl: String? = null,
	@SerializedName("hitscnt")
	val hitscnt: Int? = null,
	@SerializedName("preview_yn")
	val previewYn: String? = null,
	@SerializedName("synopsis")
	val synopsis: String? = null,
	@SerializedName("isuseAod")
	val isuseAod: Boolean? = null,
	@SerializedName("cf_country")
	val cfCountry: String? = null,
	@SerializedName("mediaid")
	val mediaid: String? = null,
	@SerializedName("playduration")
	val playduration: Int? = null,
	@SerializedName("likecount")
	val likecount: Int? = null,
	@SerializedName("service_yn")
	val serviceYn: String? = null,
	@SerializedName("targetage")
	val targetage: Int? = null,
	@SerializedName("ad_version")
	val adVersion: String? = null,
	@SerializedName("actors")
	val actors: List<ActorsItem?>? = null,
	@SerializedName("broaddate")
	val broaddate: String? = null,
	@SerializedName("global_service_text")
	val globalServiceText: GlobalServiceText? = null,
	@SerializedName("searchkeyword")
	val searchkeyword: List<String?>? = null,
	@SerializedName("viewcount")
	val viewcount: Int? = null,
	@SerializedName("defaultimage")
	val defaultimage: String? = null,
	@SerializedName("channelid")
	val channelid: String? = null,
) : Parcelable {
	// Returns 0, so no file descriptors are declared among this object's own contents.
	override fun describeContents(): Int {
		return 0
	}

	// Each value written here must have a matching read at the same position in createFromParcel.
	// Adding, removing or reordering one line shifts every read after it.
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.overseasYn)
		dest.writeString(this.serviceText)
		dest.writeString(this.productcode)
		dest.writeString(this.description)
		// Pattern for a nullable Int. With playtime = 120 the method writes 1 and then 120. With
		// null it writes only 0, so the reader must check the flag before it reads a value.
		if (this.playtime == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(this.playtime)
		}
		if (this.program == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// The nested object is written inline right after its flag, with no class name. The
			// reader therefore has to know the type and call Program's creator directly.
			this.program.writeToParcel(dest, flags)
		}
		dest.writeString(this.type)
		dest.writeString(this.title)
		dest.writeString(this.regdatetime)
		if (this.content == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			this.content.writeToParcel(dest, flags)
		}
		dest.writeString(this.requiredLogin)
		dest.writeString(this.duration)
		dest.writeString(this.homeurl)
		dest.writeString(this.corporator)
		dest.writeString(this.overseasText)
		dest.writeString(this.fullvodtype)
		if (this.free == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// A Boolean takes two ints so that all three states survive. Null writes 0. False
			// writes 1, 0. True writes 1, 1.
			dest.writeInt(if (this.free) 1 else 0)
		}
		dest.writeString(this.group)
		if (this.isuse == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(if (this.isuse) 1 else 0)
		}
		dest.writeString(this.pointBillingApiUrl)
		if (this.hitscnt == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(this.hitscnt)
		}
		dest.writeString(this.previewYn)
		dest.writeString(this.synopsis)
		if (this.isuseAod == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(if (this.isuseAod) 1 else 0)
		}
		dest.writeString(this.cfCountry)
		dest.writeString(this.mediaid)
		if (this.playduration == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(this.playduration)
		}
		if (this.likecount == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(this.likecount)
		}
		dest.writeString(this.serviceYn)
		if (this.targetage == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(this.targetage)
		}
		dest.writeString(this.adVersion)
		// The actors list writes a presence flag, then the size, then a flag for each element. For
		// example, [a, null] writes 1, 2, 1, a's fields, 0. That keeps null entries and keeps
		// their positions.
		if (this.actors == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(this.actors.size)
			for (p in this.actors) {
				if (p == null) {
					dest.writeInt(0)
				} else {
					dest.writeInt(1)
					p.writeToParcel(dest, flags)
				}
			}
		}
		dest.writeString(this.broaddate)
		if (this.globalServiceText == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			this.globalServiceText.writeToParcel(dest, flags)
		}
		// No flag is written here because writeStringList encodes a null list on its own. It is
		// read back with createStringArrayList.
		dest.writeStringList(this.searchkeyword)
		if (this.viewcount == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(this.viewcount)
		}
		dest.writeString(this.defaultimage)
		// These two strings are the last values written, and the reader must also end with them.
		dest.writeString(this.channelid)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Info?> = object : Parcelable.Creator<Info?> {
			// Reads the values in exactly the order writeToParcel wrote them. A missing or extra
			// read misaligns every field after it and produces wrong values or an exception.
			override fun createFromParcel(parcel: Parcel): Info {
				val overseasYn = parcel.readString()
				val serviceText = parcel.readString()
				val productcode = parcel.readString()
				val description = parcel.readString()
				// When the flag is 0, no value was written, so nothing more is read for this
				// field.
				val playtime: Int? = if (parcel.readInt() == 0) null else {
					parcel.readInt()
				}
				val program: Program? = if (parcel.readInt() == 0) null else {
					// Program's Creator is found through parcelize's lookup, while Content,
					// ActorsItem and GlobalServiceText use their CREATOR fields directly. Both
					// routes read the nested object's fields in place.
					parcelableCreator<Program>().createFromParcel(parcel)
				}
				val type = parcel.readString()
				val title = parcel.readString()
				val regdatetime = parcel.readString()
				val content: Content? = if (parcel.readInt() == 0) null else {
					Content.CREATOR.createFromParcel(parcel)
				}
				val requiredLogin = parcel.readString()
				val duration = parcel.readString()
				val homeurl = parcel.readString()
				val corporator = parcel.readString()
				val overseasText = parcel.readString()
				val fullvodtype = parcel.readString()
				val free: Boolean? = if (parcel.readInt() == 0) null else {
					// Any nonzero int becomes true. This matches the 1/0 encoding used by the
					// writer.
					parcel.readInt() != 0
				}
				val group = parcel.readString()
				val isuse: Boolean? = if (parcel.readInt() == 0) null else {
					parcel.readInt() != 0
				}
				val pointBillingApiUrl = parcel.readString()
				val hitscnt: Int? = if (parcel.readInt() == 0) null else {
					parcel.readInt()
				}
				val previewYn = parcel.readString()
				val synopsis = parcel.readString()
				val isuseAod: Boolean? = if (parcel.readInt() == 0) null else {
					parcel.readInt() != 0
				}
				val cfCountry = parcel.readString()
				val mediaid = parcel.readString()
				val playduration: Int? = if (parcel.readInt() == 0) null else {
					parcel.readInt()
				}
				val likecount: Int? = if (parcel.readInt() == 0) null else {
					parcel.readInt()
				}
				val serviceYn = parcel.readString()
				val targetage: Int? = if (parcel.readInt() == 0) null else {
					parcel.readInt()
				}
				val adVersion = parcel.readString()
				// The actors list is always rebuilt as an ArrayList. A written size of 0 gives an
				// empty list, not null. Null is returned only when the presence flag was 0.
				var actors: ArrayList<ActorsItem?>? = null
				if (parcel.readInt() != 0) {
					actors = ArrayList()
					val _actorsSize = parcel.readInt()
					for (_actorsIdx in 0 until _actorsSize) {
						// Each element carries its own flag, so null entries come back at their
						// original indexes.
						val _actorsItem: ActorsItem? = if (parcel.readInt() == 0) null else {
							ActorsItem.CREATOR.createFromParcel(parcel)
						}
						actors.add(_actorsItem)
					}
				}
				val broaddate = parcel.readString()
				val globalServiceText: GlobalServiceText? = if (parcel.readInt() == 0) null else {
					GlobalServiceText.CREATOR.createFromParcel(parcel)
				}
				// Returns null when a null list was written, so searchkeyword keeps its null
				// state.
				val searchkeyword = parcel.createStringArrayList()
				val viewcount: Int? = if (parcel.readInt() == 0) null else {
					parcel.readInt()
				}
				val defaultimage = parcel.readString()
				val channelid = parcel.readString()
				// The arguments are positional and follow the constructor's declaration order.
				// Reordering constructor parameters of the same type would swap values without a
				// compile error.
				return Info(
					overseasYn,
					serviceText,
					productcode,
					description,
					playtime,
					program,
					type,
					title,
					regdatetime,
					content,
					requiredLogin,
					duration,
					homeurl,
					corporator,
					overseasText,
					fullvodtype,
					free,
					group,
					isuse,
					pointBillingApiUrl,
					hitscnt,
					previewYn,
					synopsis,
					isuseAod,
					cfCountry,
					mediaid,
					playduration,
					likecount,
					serviceYn,
					targetage,
					adVersion,
					actors,
					broaddate,
					globalServiceText,
					searchkeyword,
					viewcount,
					defaultimage,
					channelid,
				)
			}

			// Returns an array of the requested length filled with nulls, which the Creator
			// contract expects.
			override fun newArray(size: Int): Array<Info?> {
				return arrayOfNulls(size)
			}
		}
	}
}
