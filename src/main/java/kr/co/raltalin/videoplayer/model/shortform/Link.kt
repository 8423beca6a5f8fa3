/*
 * Holds numbered link URLs and titles plus a return link, filled from JSON by Gson through the
 * SerializedName keys, and passes them between Android components as a Parcelable. writeToParcel
 * and Creator.createFromParcel must agree on field order, because the parcel stores only the
 * values and not their names.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Link(

	@field:SerializedName("linkurl2")
	val linkurl2: String? = null,

	@field:SerializedName("linkurl1")
	val linkurl1: String? = null,

	@field:SerializedName("linkurl4")
	val linkurl4: String? = null,

	@field:SerializedName("linkurl3")
	val linkurl3: String? = null,

	@field:SerializedName("returnlink")
	val returnlink: String? = null,

	@field:SerializedName("linktitle1")
	val linktitle1: String? = null,

	@field:SerializedName("linktitle3")
	val linktitle3: String? = null,

	@field:SerializedName("linkurl5")
	val linkurl5: String? = null,

	@field:SerializedName("linktitle2")
	val linktitle2: String? = null,

	@field:SerializedName("linktitle5")
	val linktitle5: String? = null,

	@field:SerializedName("linktitle4")
	val linktitle4: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order matches the constructor's parameter order, not numeric order, because
     * createFromParcel passes each readString result by position. Adding or reordering a field
     * means changing both lists, or values land in the wrong property. Null strings come back as
     * null.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.apply {
            writeString(linkurl2)
            writeString(linkurl1)
            writeString(linkurl4)
            writeString(linkurl3)
            writeString(returnlink)
            writeString(linktitle1)
            writeString(linktitle3)
            writeString(linkurl5)
            writeString(linktitle2)
            writeString(linktitle5)
            writeString(linktitle4)
        }
    }

    class Creator : Parcelable.Creator<Link> {
        override fun createFromParcel(src: Parcel): Link {
            return Link(
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString()
            )
        }

        override fun newArray(size: Int): Array<Link?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Link> = Creator()
    }
}
