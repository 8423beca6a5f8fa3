/*
 * Models banner settings: two lists of platform entries, a shuffle flag, and a width and height,
 * all optional and filled by Gson. writeToParcel writes each field as an int presence flag, 0 for
 * null and 1 otherwise, followed by its value. Creator.createFromParcel reads the flags back in
 * the same order: android, shuffle, width, ios, height.
 */
package kr.co.raltalin.videoplayer.model.home.banner

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Banner(

    @SerializedName("android")
    val android: List<AndroidItem>? = null,

    @SerializedName("shuffle")
    val shuffle: Boolean? = null,

    @SerializedName("width")
    val width: Int? = null,

    @SerializedName("ios")
    val ios: List<IosItem>? = null,

    @SerializedName("height")
    val height: Int? = null

) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Lists are written as presence flag, size, then each item as a parcelable
        if (android == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(android.size)
            for (item in android) {
                out.writeParcelable(item, flags)
            }
        }
        // The Boolean is stored as an int after the flag, with true as 1 and false as 0; a null
        // writes only the flag.
        if (shuffle != null) {
            out.writeInt(1)
            out.writeInt(if (shuffle) 1 else 0)
        } else {
            out.writeInt(0)
        }
        // let returns the Unit from the last writeInt, which is never null, so the elvis branch
        // runs only when width is null; height below works the same way.
        width?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        if (ios == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ios.size)
            for (item in ios) {
                out.writeParcelable(item, flags)
            }
        }
        height?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }

    class Creator : Parcelable.Creator<Banner> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Banner {
            val android = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<AndroidItem?>(size)
                repeat(size) {
                    // readParcelable reads the class name that writeParcelable wrote and loads
                    // AndroidItem through this class loader; each item is nullable here.
                    list.add(parcel.readParcelable(Banner::class.java.classLoader))
                }
                list
            }
            val shuffle = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val width = if (parcel.readInt() == 0) null else parcel.readInt()
            val ios = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<IosItem?>(size)
                repeat(size) {
                    list.add(parcel.readParcelable(Banner::class.java.classLoader))
                }
                list
            }
            val height = if (parcel.readInt() == 0) null else parcel.readInt()
            // The lists are built with nullable element types and cast unchecked to the declared
            // types, which the Suppress annotation covers.
            return Banner(
                android as List<AndroidItem>?,
                shuffle,
                width,
                ios as List<IosItem>?,
                height
            )
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Banner> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }
}
