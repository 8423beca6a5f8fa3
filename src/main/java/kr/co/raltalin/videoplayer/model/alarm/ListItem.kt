/*
 * Describes one alarm entry. Gson fills the string fields from their JSON keys, while isToday and
 * viewType are mutable and start as false and -1. In the Parcel the eight strings come first in
 * declaration order, then isToday and viewType, each behind a presence flag so a null value is
 * kept. createFromParcel has to read them in the same order.
 */
package kr.co.raltalin.videoplayer.model.alarm

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ListItem(@SerializedName("noti_date") val notiDate: String? = null,
                    @SerializedName("tag") val tag: String? = null,
                    @SerializedName("type") val type: String? = null,
                    @SerializedName("title") val title: String? = null,
                    @SerializedName("image") val image: String? = null,
                    @SerializedName("thumbnail") val thumbnail: String? = null,
                    @SerializedName("link_url") val link_url: String? = null,
                    @SerializedName("subtitle") val subtitle: String? = null,
                    var isToday: Boolean? = false,
                    var viewType: Int? = -1) : Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(notiDate)
        out.writeString(tag)
        out.writeString(type)
        out.writeString(title)
        out.writeString(image)
        out.writeString(thumbnail)
        out.writeString(link_url)
        out.writeString(subtitle)
        // Copying the var into a local lets the compiler smart-cast it to non-null. A mutable
        // property could change between the null check and its use, so it can't be smart-cast
        // directly.
        val isTodayLet = isToday
        if (isTodayLet == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            // A present isToday takes two ints: the flag 1, then 1 for true or 0 for false. So
            // true is written as 1,1 and false as 1,0.
            out.writeInt(
                if (isTodayLet)
                {
                    1
                }
                else
                {
                    0
                })
        }
        val viewTypeLet = viewType
        if (viewTypeLet == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(viewTypeLet)
        }
    }

    companion object
    {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<ListItem>
    {
        override fun createFromParcel(parcel: Parcel): ListItem
        {
            return ListItem(notiDate = parcel.readString(), tag = parcel.readString(), type = parcel.readString(), title = parcel.readString(), image = parcel.readString(), thumbnail = parcel.readString(), link_url = parcel.readString(), subtitle = parcel.readString(), isToday = if (parcel.readInt() == 0)
            {
                null
            }
            else if (parcel.readInt() != 0)
            {
                true
            }
            else
            {
                false
            }, viewType = if (parcel.readInt() == 0)
            {
                null
            }
            else
            {
                parcel.readInt()
            })
        }

        override fun newArray(size: Int): Array<ListItem?>
        {
            return arrayOfNulls(size)
        }
    }
}
