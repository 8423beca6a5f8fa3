/*
 * Holds one related-content entry, filled by Gson from the JSON keys in each @SerializedName, and
 * lets it pass between Android components as a Parcelable. writeToParcel lays the fields out in
 * declaration order, and CREATOR.createFromParcel reads them back in exactly that order. A Parcel
 * carries no field names, so the two methods must change together or every later value shifts.
 */
package kr.co.raltalin.videoplayer.model.shortform.relate

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName(value = "division") val division: String? = null,
    @SerializedName(value = "contentid") val contentid: String? = null,
    @SerializedName(value = "contenttitle") val contenttitle: String? = null,
    @SerializedName(value = "contentnumber") val contentnumber: Int? = null,
    @SerializedName(value = "cornerid") val cornerid: Int? = null
) : Parcelable {



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Content> = object : Parcelable.Creator<Content> {
            override fun createFromParcel(parcel: Parcel): Content {
                // Reads the three strings, then one flag per nullable int. A 0 flag yields null
                // without reading a value, and any other flag reads the next int. With
                // contentnumber 7 and cornerid null, the ints in the parcel are 1, 7, 0.
                return Content(
                    division = parcel.readString(),
                    contentid = parcel.readString(),
                    contenttitle = parcel.readString(),
                    contentnumber = if(parcel.readInt() == 0) null else parcel.readInt(),
                    cornerid = if(parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Content?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(division)
            writeString(contentid)
            writeString(contenttitle)
            // Nullable ints are written as a presence flag followed by the value
            if(contentnumber == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(contentnumber)
            }
            if(cornerid == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(cornerid)
            }
        }
    }
}
