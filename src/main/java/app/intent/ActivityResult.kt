/*
 * Packs an activity's result code and its optional Intent into a Parcelable so they can be written
 * to and rebuilt from a Parcel; writeToParcel and CREATOR must use the same field order.
 */
package app.intent

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

public class ActivityResult public constructor(
    @JvmField public val resultCode: Int,
    @JvmField public val data: Intent?,
) : Parcelable {

    /**
     * Known codes print by name, so RESULT_OK shows as RESULT_OK, while any other value, say 5,
     * prints as its number.
     */
    override fun toString(): String = "ActivityResult{resultCode=${when(resultCode){
        Activity.RESULT_OK -> "RESULT_OK"
        Activity.RESULT_CANCELED -> "RESULT_CANCELED"
        else -> resultCode.toString()
    }}, data=$data}"

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // A 0 or 1 marker comes before the intent so the reader knows whether an Intent follows.
        if(data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<ActivityResult> = object : Parcelable.Creator<ActivityResult> {
            override fun createFromParcel(source: Parcel): ActivityResult {
                val resultCode = source.readInt()
                // Any nonzero marker counts as present; this reads fields in the order
                // writeToParcel wrote them.
                val hasData = source.readInt() != 0
                val data = if(hasData) Intent.CREATOR.createFromParcel(source) else null
                return ActivityResult(resultCode, data)
            }

            override fun newArray(size: Int): Array<ActivityResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
