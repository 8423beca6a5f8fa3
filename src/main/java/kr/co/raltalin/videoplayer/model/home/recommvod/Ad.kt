/*
 * Holds ad-playback settings that Gson parses: repeat and version strings, three nested
 * string-list sequences and two optional integers. writeToParcel and CREATOR.createFromParcel walk
 * the fields in the constructor's declaration order. A new field must therefore go in the same
 * position in both, or every later read is misaligned.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Ad(

	@SerializedName("preroll_ad_repeat")
	val prerollAdRepeat: String? = null,

	@SerializedName("preroll_ad_sequence")
	val prerollAdSequence: List<List<String>?>? = null,

	@SerializedName("midroll_ad_repeat")
	val midrollAdRepeat: String? = null,

	@SerializedName("postroll_ad_sequence")
	val postrollAdSequence: List<List<String>?>? = null,

	@SerializedName("midroll_ad_sequence")
	val midrollAdSequence: List<List<String>?>? = null,

	@SerializedName("prerollplus_ad_repeat")
	val prerollplusAdRepeat: String? = null,

	@SerializedName("smr_ad_version")
	val smrAdVersion: String? = null,

	@SerializedName("postroll_ad_repeat")
	val postrollAdRepeat: String? = null,

	@SerializedName("smr_media_log_version")
	val smrMediaLogVersion: String? = null,

	@SerializedName("connection_time_out")
	val connectionTimeOut: Int? = null,

	@SerializedName("midroll_ad_repeat_time")
	val midrollAdRepeatTime: Int? = null
):Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {

		out.writeString(prerollAdRepeat)
		if(prerollAdSequence == null) {
			out.writeInt(0)
		} else {
			// presence flag, then the element count
			out.writeInt(1)
			out.writeInt(prerollAdSequence.size)
			val iterator = prerollAdSequence.iterator()

			while (iterator.hasNext()) {
				// writeStringList writes its own length, or -1 when the inner list is null, so a
				// null inner sequence is kept.
				out.writeStringList(iterator.next())
			}
		}

		out.writeString(midrollAdRepeat)

		// This uses the same flag, count and inner-list layout as the preroll sequence, and the
		// reader repeats it at the matching position.
		if(postrollAdSequence == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(postrollAdSequence.size)
			val iterator = postrollAdSequence.iterator()

			while (iterator.hasNext()) {
				out.writeStringList(iterator.next())
			}
		}

		if(midrollAdSequence == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(midrollAdSequence.size)
			val iterator = midrollAdSequence.iterator()

			while (iterator.hasNext()) {
				out.writeStringList(iterator.next())
			}
		}

		out.writeString(prerollplusAdRepeat)
		out.writeString(smrAdVersion)
		out.writeString(postrollAdRepeat)
		out.writeString(smrMediaLogVersion)

		// A nullable Int cannot go straight through writeInt, so a 0/1 flag comes before the
		// value; null writes only 0, while 30 writes 1 then 30.
		if(connectionTimeOut == null) out.writeInt(0) else {
			out.writeInt(1)
			out.writeInt(connectionTimeOut)
		}
		if(midrollAdRepeatTime == null) out.writeInt(0) else {
			out.writeInt(1)
			out.writeInt(midrollAdRepeatTime)
		}
	}

	companion object CREATOR : Parcelable.Creator<Ad> {
		override fun createFromParcel(parcel: Parcel): Ad {
			return Ad(
				parcel.readString(),
				if(parcel.readInt() == 0) {
					null
				} else {
					val size = parcel.readInt()
					ArrayList<List<String>?>(size).apply {
						var index = 0
						while (index < size) {
							// createStringArrayList returns an ArrayList, or null where -1 was
							// written for a null inner list.
							add(parcel.createStringArrayList())
							++index
						}
					}
				},
				parcel.readString(),
				if(parcel.readInt() == 0) {
					null
				} else {
					val size = parcel.readInt()
					ArrayList<List<String>?>(size).apply {
						var index = 0
						while (index < size) {
							add(parcel.createStringArrayList())
							++index
						}
					}
				},
				if(parcel.readInt() == 0) {
					null
				} else {
					val size = parcel.readInt()
					ArrayList<List<String>?>(size).apply {
						var index = 0
						while (index < size) {
							add(parcel.createStringArrayList())
							++index
						}
					}
				},
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if(parcel.readInt() == 0) null else parcel.readInt(),
				if(parcel.readInt() == 0) null else parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<Ad?> {
			return arrayOfNulls(size)
		}
	}
}
