/*
 * Holds one item of a JSON response, mapped field by field through Gson's SerializedName keys, and
 * flattens it into an Android Parcel and back. writeToParcel and CREATOR.createFromParcel must
 * visit the same fields, in the same order, with the same encoding, because a Parcel carries no
 * field names and one mismatch shifts every later read. Nested Thumb, Program, Content, Resource
 * and ActorsItem values are written and read by their own parcel code inside that same stream.
 */
package kr.co.raltalin.videoplayer.model.newhot

import android.os.Parcel
import kr.co.raltalin.videoplayer.model.end.program.vod.Resource
import kr.co.raltalin.videoplayer.model.end.program.vod.Program
import kr.co.raltalin.videoplayer.model.end.program.vod.Thumb
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kr.co.raltalin.videoplayer.model.end.program.vod.ActorsItem

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * values, and the parcel format has to represent null for each one.
 */
data class ShortpleResponseItem(

	@field:SerializedName("thumb")
	val thumb: Thumb? = null,

	@field:SerializedName("ISONAIR")
	val iSONAIR: String? = null,

	@field:SerializedName("mdadiv")
	val mdadiv: String? = null,

	@field:SerializedName("cliptype")
	val cliptype: String? = null,

	@field:SerializedName("playtime")
	val playtime: Int? = null,

	@field:SerializedName("program")
	val program: Program? = null,

	@field:SerializedName("regdatetime")
	val regdatetime: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("content")
	val content: Content? = null,

	@field:SerializedName("clipcategory")
	val clipcategory: String? = null,

	@field:SerializedName("thumb_creimg")
	val thumbCreimg: List<Thumb?>? = null,

	@field:SerializedName("isadvertise")
	val isadvertise: Boolean? = null,

	@field:SerializedName("free")
	val free: Boolean? = null,

	@field:SerializedName("mdaisuse")
	val mdaisuse: Boolean? = null,

	@field:SerializedName("kettlemoddate")
	val kettlemoddate: String? = null,

	@field:SerializedName("srsdiv")
	val srsdiv: String? = null,

	@field:SerializedName("resource")
	val resource: Resource? = null,

	@field:SerializedName("synopsis")
	val synopsis: String? = null,

	@field:SerializedName("mediaid")
	val mediaid: String? = null,

	@field:SerializedName("lastmoddate")
	val lastmoddate: String? = null,

	@field:SerializedName("reservedate")
	val reservedate: String? = null,

	@field:SerializedName("targetage")
	val targetage: Int? = null,

	@field:SerializedName("actors")
	val actors: List<ActorsItem?>? = null,

	@field:SerializedName("broaddate")
	val broaddate: String? = null,

	@field:SerializedName("searchkeyword")
	val searchkeyword: List<String?>? = null,

	@field:SerializedName("broaddateorder")
	val broaddateorder: String? = null,

	@field:SerializedName("_id")
	val id: String? = null,

	@field:SerializedName("channelid")
	val channelid: String? = null,

	@field:SerializedName("viewcount")
	val viewcount: Int? = null
) : Parcelable {
	override fun describeContents(): Int = 0

	// Nullable non-string values are written behind a presence int: a lone 0 means null, and a 1
	// is followed by the value. Strings skip this flag because writeString already encodes null
	// itself.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (thumb == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			thumb.writeToParcel(parcel, flags)
		}
		parcel.writeString(iSONAIR)
		parcel.writeString(mdadiv)
		parcel.writeString(cliptype)
		// For example, playtime = 90 is written as 1, 90, while a null playtime is written as the
		// single int 0.
		if (playtime == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(playtime)
		}
		if (program == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			program.writeToParcel(parcel, flags)
		}
		parcel.writeString(regdatetime)
		parcel.writeString(title)
		if (content == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			content.writeToParcel(parcel, flags)
		}
		parcel.writeString(clipcategory)
		// A list is written as a presence flag, then its size, then a flag and a value for each
		// element. For example, [null, t] becomes 1, 2, 0, 1 followed by t's own fields, so null
		// entries keep their positions.
		if (thumbCreimg == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(thumbCreimg.size)
			thumbCreimg.forEach { item ->
				if (item == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					item.writeToParcel(parcel, flags)
				}
			}
		}
		// A Boolean takes two ints: false becomes 1, 0 and true becomes 1, 1. A null Boolean is a
		// single 0.
		if (isadvertise == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (isadvertise) 1 else 0)
		}
		if (free == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (free) 1 else 0)
		}
		if (mdaisuse == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (mdaisuse) 1 else 0)
		}
		parcel.writeString(kettlemoddate)
		parcel.writeString(srsdiv)
		if (resource == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			resource.writeToParcel(parcel, flags)
		}
		parcel.writeString(synopsis)
		parcel.writeString(mediaid)
		parcel.writeString(lastmoddate)
		parcel.writeString(reservedate)
		if (targetage == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(targetage)
		}
		if (actors == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(actors.size)
			actors.forEach { item ->
				if (item == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					item.writeToParcel(parcel, flags)
				}
			}
		}
		parcel.writeString(broaddate)
		// This field has no presence flag because writeStringList records null on its own, and
		// createStringArrayList on the read side returns null for it.
		parcel.writeStringList(searchkeyword)
		parcel.writeString(broaddateorder)
		parcel.writeString(id)
		parcel.writeString(channelid)
		if (viewcount == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(viewcount)
		}
	}

	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, which is where the Android framework looks
		 * for a Parcelable's creator.
		 */
		@JvmField
		val CREATOR = object : Parcelable.Creator<ShortpleResponseItem> {
			// Reads each value in exactly the order writeToParcel wrote it. Each presence int is
			// consumed first, and it decides whether a value follows.
			override fun createFromParcel(parcel: Parcel): ShortpleResponseItem {
				val thumb = if (parcel.readInt() == 0) null else Thumb.CREATOR.createFromParcel(parcel)
				val iSONAIR = parcel.readString()
				val mdadiv = parcel.readString()
				val cliptype = parcel.readString()
				val playtime = if (parcel.readInt() == 0) null else parcel.readInt()
				val program = if (parcel.readInt() == 0) null else Program.CREATOR.createFromParcel(parcel)
				val regdatetime = parcel.readString()
				val title = parcel.readString()
				// The creator for Content is obtained through parcelableCreator instead of a
				// direct CREATOR reference. It still consumes the same bytes that
				// content.writeToParcel produced.
				val content = if (parcel.readInt() == 0) null else parcelableCreator<Content>().createFromParcel(parcel)
				val clipcategory = parcel.readString()
				// Reads exactly size elements, each preceded by its own null flag, so the rebuilt
				// ArrayList matches the written list in both length and null positions.
				val thumbCreimg = if (parcel.readInt() == 0) null else {
					val size = parcel.readInt()
					arrayListOf<Thumb?>().apply {
						repeat(size) {
							add(if (parcel.readInt() == 0) null else Thumb.CREATOR.createFromParcel(parcel))
						}
					}
				}
				// Any nonzero second int is read as true, which matches the 1 written for true. A
				// first int of 0 yields null without reading a second int.
				val isadvertise = if (parcel.readInt() == 0) null else parcel.readInt() != 0
				val free = if (parcel.readInt() == 0) null else parcel.readInt() != 0
				val mdaisuse = if (parcel.readInt() == 0) null else parcel.readInt() != 0
				val kettlemoddate = parcel.readString()
				val srsdiv = parcel.readString()
				val resource = if (parcel.readInt() == 0) null else Resource.CREATOR.createFromParcel(parcel)
				val synopsis = parcel.readString()
				val mediaid = parcel.readString()
				val lastmoddate = parcel.readString()
				val reservedate = parcel.readString()
				val targetage = if (parcel.readInt() == 0) null else parcel.readInt()
				val actors = if (parcel.readInt() == 0) null else {
					val size = parcel.readInt()
					arrayListOf<ActorsItem?>().apply {
						repeat(size) {
							add(if (parcel.readInt() == 0) null else ActorsItem.CREATOR.createFromParcel(parcel))
						}
					}
				}
				val broaddate = parcel.readString()
				// This call is the counterpart of writeStringList. It restores null or the list of
				// strings without a separate flag.
				val searchkeyword = parcel.createStringArrayList()
				val broaddateorder = parcel.readString()
				val id = parcel.readString()
				val channelid = parcel.readString()
				val viewcount = if (parcel.readInt() == 0) null else parcel.readInt()
				// The arguments are positional, so their order must match the constructor's
				// parameter order as well as the parcel order.
				return ShortpleResponseItem(
					thumb,
					iSONAIR,
					mdadiv,
					cliptype,
					playtime,
					program,
					regdatetime,
					title,
					content,
					clipcategory,
					thumbCreimg,
					isadvertise,
					free,
					mdaisuse,
					kettlemoddate,
					srsdiv,
					resource,
					synopsis,
					mediaid,
					lastmoddate,
					reservedate,
					targetage,
					actors,
					broaddate,
					searchkeyword,
					broaddateorder,
					id,
					channelid,
					viewcount
				)
			}

			// The framework calls this when unparceling arrays of this type. Every slot starts as
			// null until it is filled.
			override fun newArray(size: Int): Array<ShortpleResponseItem?> = arrayOfNulls(size)
		}
	}

	// Nested values are printed through their own toString, so how deep the output goes depends on
	// those classes.
	override fun toString(): String {
		return "ShortpleResponseItem(thumb=$thumb, iSONAIR=$iSONAIR, mdadiv=$mdadiv, cliptype=$cliptype, playtime=$playtime, program=$program, regdatetime=$regdatetime, title=$title, content=$content, clipcategory=$clipcategory, thumbCreimg=$thumbCreimg, isadvertise=$isadvertise, free=$free, mdaisuse=$mdaisuse, kettlemoddate=$kettlemoddate, srsdiv=$srsdiv, resource=$resource, synopsis=$synopsis, mediaid=$mediaid, lastmoddate=$lastmoddate, reservedate=$reservedate, targetage=$targetage, actors=$actors, broaddate=$broaddate, searchkeyword=$searchkeyword, broaddateorder=$broaddateorder, id=$id, channelid=$channelid, viewcount=$viewcount)"
	}
}
