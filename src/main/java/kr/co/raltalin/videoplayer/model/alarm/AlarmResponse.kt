/*
 * Wraps a Gson-parsed alarm list and the user number so they can be passed through a Parcel.
 * writeToParcel writes a presence flag for the list, then the element count if the list exists,
 * then each element's own flag and ListItem data, and finally userNo. Creator.createFromParcel
 * reads them back in exactly that order.
 */
package kr.co.raltalin.videoplayer.model.alarm

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AlarmResponse(@SerializedName("list") val list: MutableList<ListItem?>? = null,
                         @SerializedName("user_no") val userNo: String? = null) : Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        // A null list gives a count of 0, so the loop writes nothing and only the single 0 flag
        // comes before userNo.
        val listCount = list?.size ?: 0
        if (list == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(listCount)
        }
        for (idx in 0 until listCount)
        {
            val element = list?.get(idx)
            if (element == null)
            {
                out.writeInt(0)
            }
            else
            {
                out.writeInt(1)
                element.writeToParcel(out, flags)
            }
        }
        out.writeString(userNo)
    }

    companion object
    {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<AlarmResponse>
    {
        override fun createFromParcel(parcel: Parcel): AlarmResponse
        {
            return AlarmResponse(list = if (parcel.readInt() == 0)
            {
                null
            }
            else
            {
                // The count sets the ArrayList's starting capacity. Each slot is then rebuilt from
                // its own flag, so null elements survive the round trip. For example, [item, null]
                // is written as 1, 2, 1, item fields, 0.
                val listCount = parcel.readInt()
                ArrayList<ListItem?>(listCount).also()
                {
                    for (idx in 0 until listCount)
                    {
                        it.add(if (parcel.readInt() == 0)
                        {
                            null
                        }
                        else
                        {
                            ListItem.CREATOR.createFromParcel(parcel)
                        })
                    }
                }
            }, userNo = parcel.readString())
        }

        override fun newArray(size: Int): Array<AlarmResponse?>
        {
            return arrayOfNulls(size)
        }
    }
}
