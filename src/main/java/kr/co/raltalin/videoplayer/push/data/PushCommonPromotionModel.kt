/*
 * Holds a promotion text and a list of strings, mapped by Jackson from "text" and "data" with
 * unknown keys ignored and null or empty fields omitted. Parceling writes the text first and then
 * the list, and the Parcel constructor reads them back in that order. CREATOR hands the
 * constructor to the platform.
 */
package kr.co.raltalin.videoplayer.push.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PushCommonPromotionModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("text") var text: String?,
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("data") var data: ArrayList<String>?
) : Parcelable {

    /**
     * The read order must match writeToParcel: text, then the string list. A list written as null
     * is read back as null.
     */
    constructor(parcel: Parcel) : this(
        text = parcel.readString(),
        data = parcel.createStringArrayList()
    )

    override fun toString(): String {
        val builder = StringBuilder()

        builder.apply {
            append("{\"text\":\"${text ?: ""}\",")
            // The list prints through ArrayList.toString inside quotes, so ["a","b"] gives
            // "data":"[a, b]", and null gives "".
            append("\"data\":\"${data ?: ""}\"}")
        }

        return builder.toString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(text)
            writeStringList(data)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PushCommonPromotionModel> {

            override fun createFromParcel(parcel: Parcel): PushCommonPromotionModel {
                return PushCommonPromotionModel(parcel)
            }

            override fun newArray(size: Int): Array<PushCommonPromotionModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
