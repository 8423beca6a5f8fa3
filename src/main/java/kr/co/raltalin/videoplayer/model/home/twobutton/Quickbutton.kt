/*
 * Groups the Android and iOS entry lists with a width and height, and parcels each nullable value
 * behind a flag int: 1 means present, 0 means null. Lists also carry their size and a flag per
 * element, so null elements keep their positions.
 */
package kr.co.raltalin.videoplayer.model.home.twobutton

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Quickbutton(

    @field:SerializedName("android")
    val android: List<AndroidItem?>? = null,

    @field:SerializedName("width")
    val width: Int? = null,

    @field:SerializedName("ios")
    val ios: List<IosItem?>? = null,

    @field:SerializedName("height")
    val height: Int? = null
) : Parcelable {
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        // Example: the list [item, null] writes 1 and 2, then 1 plus the item's five strings, then
        // 0. A null list writes just 0.
        android?.let { _list -> out.writeInt(1); out.writeInt(_list.size); _list.forEach { _item -> if (_item == null) out.writeInt(0) else {out.writeInt(1);_item.writeToParcel(out, flags)} } } ?: out.writeInt(0)
        width?.let { _value -> out.writeInt(1); out.writeInt(_value) } ?: out.writeInt(0)
        ios?.let { _list -> out.writeInt(1); out.writeInt(_list.size); _list.forEach { _item -> if (_item == null) out.writeInt(0) else {out.writeInt(1);_item.writeToParcel(out, flags)} } } ?: out.writeInt(0)
        height?.let { _value -> out.writeInt(1); out.writeInt(_value) } ?: out.writeInt(0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<Quickbutton> = object : android.os.Parcelable.Creator<Quickbutton> {
            override fun newArray(size: Int): Array<Quickbutton?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: android.os.Parcel): Quickbutton {
                val _android: List<AndroidItem?>?
                _android = parcel.readInt().let { head -> if (head == 0) null else List(parcel.readInt()) { (if (parcel.readInt() == 0) null else AndroidItem.CREATOR.createFromParcel(parcel)) } }
                val _width: Int?
                _width = if (parcel.readInt() == 0) null else parcel.readInt()
                val _ios: List<IosItem?>?
                _ios = parcel.readInt().let { head -> if (head == 0) null else List(parcel.readInt()) { (if (parcel.readInt() == 0) null else IosItem.CREATOR.createFromParcel(parcel)) } }
                val _height: Int?
                _height = if (parcel.readInt() == 0) null else parcel.readInt()
                return Quickbutton(_android, _width, _ios, _height)
            }

        }
    }
}
