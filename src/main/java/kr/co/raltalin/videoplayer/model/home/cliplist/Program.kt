package kr.co.raltalin.videoplayer.model.home.cliplist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Program(
	@SerializedName("isuse")
	val isuse: Boolean? = null,
	@SerializedName("owndiv")
	val owndiv: String? = null,
	@SerializedName("corporator")
	val corporator: String? = null,
	@SerializedName("programtitle")
	val programtitle: String? = null,
	@SerializedName("programcd")
	val programcd: String? = null,
	@SerializedName("cpid")
	val cpid: String? = null,
	@SerializedName("sp_sct")
	val spSct: String? = null,
	@SerializedName("section")
	val section: String? = null,
	@SerializedName("category")
	val category: String? = null,
	@SerializedName("programid")
	val programid: String? = null,
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Program> = object : Parcelable.Creator<Program> {
			override fun createFromParcel(parcel: Parcel): Program {
				// The first expression rebuilds the Boolean: flag 0 gives null, and otherwise the
				// next int becomes true when it is nonzero.
				return Program(
					(if (parcel.readInt() != 0) parcel.readInt() != 0 else null),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString())
			}

			override fun newArray(size: Int): Array<Program?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
	    return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		// Traced: true writes 1, 1; false writes 1, 0; null writes only 0, which matches the
		// reader's single check of the flag.
		if ((this.isuse).also { value -> out.writeInt(if (value != null) 1 else 0) } != null) { (this.isuse).also { out.writeInt(if (it == true) 1 else 0) } }
		out.writeString(this.owndiv)
		out.writeString(this.corporator)
		out.writeString(this.programtitle)
		out.writeString(this.programcd)
		out.writeString(this.cpid)
		out.writeString(this.spSct)
		out.writeString(this.section)
		out.writeString(this.category)
		out.writeString(this.programid)
	}
}
