/*
 * Holds one recommended-VOD item that Gson fills from JSON and that Android passes between
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, then rebuilds the object through
 * the constructor's positional parameters. Nullable numbers, booleans, nested objects and the
 * actor list each get an int presence marker first (1 present, 0 null), while strings and the
 * keyword list use Parcel's own null handling. Adding, removing or reordering a field means
 * changing the writer, the reader and the constructor call together.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Info(

	@field:SerializedName("overseas_yn")
	val overseasYn: String? = null,

	@field:SerializedName("service_text")
	val serviceText: String? = null,

	@field:SerializedName("productcode")
	val productcode: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("playtime")
	val playtime: Int? = null,

	@field:SerializedName("program")
	val program: Program? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("regdatetime")
	val regdatetime: String? = null,

	@field:SerializedName("content")
	val content: Content? = null,

	@field:SerializedName("required_login")
	val requiredLogin: String? = null,

	@field:SerializedName("duration")
	val duration: String? = null,

	@field:SerializedName("homeurl")
	val homeurl: String? = null,

	@field:SerializedName("corporator")
	val corporator: String? = null,

	@field:SerializedName("overseas_text")
	val overseasText: String? = null,

	@field:SerializedName("fullvodtype")
	val fullvodtype: String? = null,

	@field:SerializedName("free")
	val free: Boolean? = null,

	@field:SerializedName("group")
	val group: String? = null,

	@field:SerializedName("isuse")
	val isuse: Boolean? = null,

	@field:SerializedName("point_billing_api_url")
	val pointBillingApiUrl: String? = null,

	@field:SerializedName("hitscnt")
	val hitscnt: Int? = null,

	@field:SerializedName("preview_yn")
	val previewYn: String? = null,

	@field:SerializedName("synopsis")
	val synopsis: String? = null,

	@field:SerializedName("isuseAod")
	val isuseAod: Boolean? = null,

	@field:SerializedName("cf_country")
	val cfCountry: String? = null,

	@field:SerializedName("mediaid")
	val mediaid: String? = null,

	@field:SerializedName("playduration")
	val playduration: Int? = null,

	@field:SerializedName("likecount")
	val likecount: Int? = null,

	@field:SerializedName("service_yn")
	val serviceYn: String? = null,

	@field:SerializedName("targetage")
	val targetage: Int? = null,

	@field:SerializedName("ad_version")
	val adVersion: String? = null,

	@field:SerializedName("actors")
	val actors: List<ActorsItem?>? = null,

	@field:SerializedName("broaddate")
	val broaddate: String? = null,

	@field:SerializedName("global_service_text")
	val globalServiceText: GlobalServiceText? = null,

	@field:SerializedName("searchkeyword")
	val searchkeyword: List<String>? = null,

	@field:SerializedName("viewcount")
	val viewcount: Int? = null,

	@field:SerializedName("defaultimage")
	val defaultimage: String? = null,

	@field:SerializedName("channelid")
	val channelid: String? = null
) : Parcelable {
	// Returns 0 because no field holds a file descriptor or other special object that would need a
	// describeContents flag.
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(overseasYn)
		dest.writeString(serviceText)
		dest.writeString(productcode)
		dest.writeString(description)
		// A value of 45 is written as the ints 1, 45, and null is written as a single 0. Because
		// of this, the reader must check the marker before it reads any value int.
		playtime?.let {
			dest.writeInt(1)
			dest.writeInt(it)
		} ?: run {
			dest.writeInt(0)
		}
		program?.let {
			dest.writeInt(1)
			// The nested object is written inline right after its marker rather than through
			// writeParcelable, so the reader has to call Program.CREATOR directly at this exact
			// position.
			it.writeToParcel(dest, flags)
		} ?: run {
			dest.writeInt(0)
		}
		dest.writeString(type)
		dest.writeString(title)
		dest.writeString(regdatetime)
		content?.let {
			dest.writeInt(1)
			it.writeToParcel(dest, flags)
		} ?: run {
			dest.writeInt(0)
		}
		dest.writeString(requiredLogin)
		dest.writeString(duration)
		dest.writeString(homeurl)
		dest.writeString(corporator)
		dest.writeString(overseasText)
		dest.writeString(fullvodtype)
		free?.let {
			dest.writeInt(1)
			// A Boolean takes up to two ints: true gives 1, 1; false gives 1, 0; null gives only
			// 0.
			dest.writeInt(if (it) 1 else 0)
		} ?: run {
			dest.writeInt(0)
		}
		dest.writeString(group)
		isuse?.let {
			dest.writeInt(1)
			dest.writeInt(if (it) 1 else 0)
		} ?: run {
			dest.writeInt(0)
		}
		dest.writeString(pointBillingApiUrl)
		hitscnt?.let {
			dest.writeInt(1)
			dest.writeInt(it)
		} ?: run {
			dest.writeInt(0)
		}
		dest.writeString(previewYn)
		dest.writeString(synopsis)
		isuseAod?.let {
			dest.writeInt(1)
			dest.writeInt(if (it) 1 else 0)
		} ?: run {
			dest.writeInt(0)
		}
		dest.writeString(cfCountry)
		dest.writeString(mediaid)
		playduration?.let {
			dest.writeInt(1)
			dest.writeInt(it)
		} ?: run {
			dest.writeInt(0)
		}
		likecount?.let {
			dest.writeInt(1)
			dest.writeInt(it)
		} ?: run {
			dest.writeInt(0)
		}
		dest.writeString(serviceYn)
		targetage?.let {
			dest.writeInt(1)
			dest.writeInt(it)
		} ?: run {
			dest.writeInt(0)
		}
		dest.writeString(adVersion)
		actors?.let {
			dest.writeInt(1)
			// The list is written as its marker, then its size, then one marker per element. For
			// example, [a, null] becomes 1, 2, 1, a's fields, 0, which keeps null entries in their
			// positions.
			dest.writeInt(it.size)
			it.forEach { actorsItem ->
				actorsItem?.let { actorsItemObj ->
					dest.writeInt(1)
					actorsItemObj.writeToParcel(dest, flags)
				} ?: run {
					dest.writeInt(0)
				}
			}
		} ?: run {
			dest.writeInt(0)
		}
		dest.writeString(broaddate)
		globalServiceText?.let {
			dest.writeInt(1)
			it.writeToParcel(dest, flags)
		} ?: run {
			dest.writeInt(0)
		}
		// writeStringList records a null list by itself, with no separate marker, and
		// createStringArrayList on the reading side matches it.
		dest.writeStringList(searchkeyword)
		viewcount?.let {
			dest.writeInt(1)
			dest.writeInt(it)
		} ?: run {
			dest.writeInt(0)
		}
		dest.writeString(defaultimage)
		dest.writeString(channelid)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Info> {
			// Reads fields strictly in the order writeToParcel wrote them. The local names differ
			// in spelling from the properties, but only the position in the parcel and in the
			// constructor call matters.
			override fun createFromParcel(parcel: Parcel): Info {
				val overseasYn = parcel.readString()
				val serviceText = parcel.readString()
				val productcode = parcel.readString()
				val desc = parcel.readString()
				// When the marker is 0, the value int is not read, which mirrors the writer
				// writing nothing after a 0.
				val playTime = if (parcel.readInt() == 0) null else parcel.readInt()
				val program = if (parcel.readInt() == 0) null else Program.CREATOR.createFromParcel(parcel)
				val type = parcel.readString()
				val title = parcel.readString()
				val regDate = parcel.readString()
				val content = if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel)
				val requiredLogin = parcel.readString()
				val duration = parcel.readString()
				val homeurl = parcel.readString()
				val corporator = parcel.readString()
				val overseasText = parcel.readString()
				val fullVodType = parcel.readString()
				// The second int maps back to a Boolean: any nonzero value is true, so the 1 or 0
				// written above gives true or false.
				val free: Boolean? = if (parcel.readInt() == 0) {
					null
				} else {
					parcel.readInt() != 0
				}
				val group = parcel.readString()
				val isUse: Boolean? = if (parcel.readInt() == 0) {
					null
				} else {
					parcel.readInt() != 0
				}
				val pointBillingApiUrl = parcel.readString()
				val hitscnt = if (parcel.readInt() == 0) null else parcel.readInt()
				val previewYn = parcel.readString()
				val synopsis = parcel.readString()
				val isuseAod: Boolean? = if (parcel.readInt() == 0) {
					null
				} else {
					parcel.readInt() != 0
				}
				val cfCountry = parcel.readString()
				val mediaId = parcel.readString()
				val playDuration = if (parcel.readInt() == 0) null else parcel.readInt()
				val likeCount = if (parcel.readInt() == 0) null else parcel.readInt()
				val serviceYn = parcel.readString()
				val targetAge = if (parcel.readInt() == 0) null else parcel.readInt()
				val adVersion = parcel.readString()

				// Reads the size, makes an ArrayList with that capacity, and then reads one marker
				// per element, so it restores null elements in their original positions.
				val actors: ArrayList<ActorsItem?>? = if (parcel.readInt() == 0) {
					null
				} else {
					val actorsSize = parcel.readInt()
					val actorsList = ArrayList<ActorsItem?>(actorsSize)
					for (i in 0 until actorsSize) {
						actorsList.add(if (parcel.readInt() == 0) null else ActorsItem.CREATOR.createFromParcel(parcel))
					}
					actorsList
				}

				val broadDate = parcel.readString()

				val globalServiceText = if (parcel.readInt() == 0) null else GlobalServiceText.CREATOR.createFromParcel(parcel)

				// Returns null when the writer stored a null list, which gives the nullable
				// searchkeyword its original value.
				val searchKeyword = parcel.createStringArrayList()
				val viewCount = if (parcel.readInt() == 0) null else parcel.readInt()
				val defaultImage = parcel.readString()
				val channelId = parcel.readString()

				// Arguments are passed by position, so they must follow the constructor's
				// parameter order exactly. Swapping two fields of the same type would still
				// compile but would put the data in the wrong properties.
				return Info(
					overseasYn,
					serviceText,
					productcode,
					desc,
					playTime,
					program,
					type,
					title,
					regDate,
					content,
					requiredLogin,
					duration,
					homeurl,
					corporator,
					overseasText,
					fullVodType,
					free,
					group,
					isUse,
					pointBillingApiUrl,
					hitscnt,
					previewYn,
					synopsis,
					isuseAod,
					cfCountry,
					mediaId,
					playDuration,
					likeCount,
					serviceYn,
					targetAge,
					adVersion,
					actors,
					broadDate,
					globalServiceText,
					searchKeyword,
					viewCount,
					defaultImage,
					channelId
				)
			}

			// Gives the framework an array of the requested size with every slot null, as
			// Parcelable.Creator requires.
			override fun newArray(size: Int): Array<Info?> {
				return arrayOfNulls(size)
			}
		}
	}
}
