/*
 * Wraps a nullable list of PushModel entries that Jackson reads from the "pushs" key, ignoring
 * unknown keys. The list is parceled as a typed list, so each entry goes through PushModel's own
 * writeToParcel and CREATOR.
 */
package kr.co.raltalin.videoplayer.push.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PushListModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("pushs") var pushs: ArrayList<PushModel>?
) : Parcelable {

    /**
     * Rebuilds each element with PushModel.CREATOR. This pairs with writeTypedList in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        pushs = parcel.createTypedArrayList(PushModel.CREATOR)
    )

    override fun toString(): String {
        val builder = StringBuilder()

        builder.apply {
            // Each element prints through PushModel.toString, so two pushes give {pushs=[{...},
            // {...}]}. A null list gives {pushs=}.
            append("{pushs=${pushs ?: ""}}")
        }

        return builder.toString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeTypedList(pushs)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PushListModel> {

            override fun createFromParcel(parcel: Parcel): PushListModel {
                return PushListModel(parcel)
            }

            override fun newArray(size: Int): Array<PushListModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
