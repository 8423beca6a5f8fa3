/*
 * Holds one home-list entry that Gson fills from JSON and that moves between Android components as
 * a Parcelable. writeToParcel and CREATOR.createFromParcel are a pair: the reader takes values in
 * exactly the order the writer puts them out. Adding, removing or reordering a field needs the
 * same change in both. isUse and adUrl have no JSON name annotations but are still parcelled.
 */
package kr.co.raltalin.videoplayer.model.home

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class ListItem (

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("module")
    val module: Module?=null,

    @SerializedName("layoutType")
    val layoutType: String? = null,

    @SerializedName("recommendation")
    val recommendation: Recommendation?=null,

    @SerializedName("analytics")
    val analytics: Analytics?=null,

    @SerializedName("program")
    val program: Program?=null,

@SerializedName("media")
val media: Media?=null,
    var isUse:Boolean =  false,
    var adUrl:String?=null


): Parcelable {
    /**
     * Each nullable nested object is written as an int marker. 0 means null and nothing follows
     * it; 1 is followed by the object's own parcel data. createFromParcel checks this marker
     * before it decides whether to read a body.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdAt)
        if (module == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            module.writeToParcel(parcel, flags)
        }
        parcel.writeString(layoutType)
        if (recommendation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recommendation.writeToParcel(parcel, flags)
        }
        if (analytics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            analytics.writeToParcel(parcel, flags)
        }
        if (program == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            program.writeToParcel(parcel, flags)
        }
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            media.writeToParcel(parcel, flags)
        }
        // Booleans are stored as ints: true becomes 1 and false becomes 0, and the reader treats
        // any non-zero value as true.
        parcel.writeInt(if (isUse) 1 else 0)
        parcel.writeString(adUrl)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListItem> {
        override fun createFromParcel(parcel: Parcel): ListItem {
            // Arguments are positional and follow the constructor's declaration order, which
            // matches the write order. For example, a null module leaves only marker 0, so the
            // next read is layoutType's string, not Module data.
            return ListItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Module.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Recommendation.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Analytics.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Program.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Media.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0 ,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ListItem?> {
            return arrayOfNulls(size)
        }
    }

}
