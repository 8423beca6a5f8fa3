/*
 * Holds a name and id pair, filled by Gson from the JSON keys of the same names, and made
 * Parcelable so it can be passed between Android components through a Parcel.
 */
package kr.co.raltalin.videoplayer.model.zenvitix

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Program(

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("id")
	val id: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Name is written before id, and createFromParcel reads them back in that order. Swapping
        // either side would swap the two values.
        out.writeString(name)
        out.writeString(id)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Program> = object : Parcelable.Creator<Program> {
            override fun createFromParcel(parcel: Parcel): Program {
                return Program(
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Program?> {
                return arrayOfNulls(size)
            }
        }
    }
}
