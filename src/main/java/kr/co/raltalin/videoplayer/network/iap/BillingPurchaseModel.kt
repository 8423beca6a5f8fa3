/*
 * Holds two nullable strings, billYn and overseasYn, which Jackson parses from JSON keys of the
 * same names while ignoring unknown keys, and which travel through Android Parcels. Both Parcel
 * paths handle billYn before overseasYn, so a new field has to be added to both in step.
 */
package kr.co.raltalin.videoplayer.network.iap

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BillingPurchaseModel(@param:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
                                @param:JsonProperty("billYn")
                                var billYn: String?,
                                @param:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
                                @param:JsonProperty("overseasYn")
                                var overseasYn: String?) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android looks for it
         * when unparcelling.
         */
        @JvmField val CREATOR: Parcelable.Creator<BillingPurchaseModel> = object : Parcelable.Creator<BillingPurchaseModel> {
            override fun createFromParcel(source: Parcel): BillingPurchaseModel = BillingPurchaseModel(source)
            override fun newArray(size: Int): Array<BillingPurchaseModel?> = arrayOfNulls(size)
        }
    }

    /**
     * Builds from a Parcel in the order writeToParcel wrote it. Both values are strings, so
     * swapped reads would silently swap the two values.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(billYn)
        dest.writeString(overseasYn)
    }

    override fun toString(): String {
        val jsonString = StringBuilder()

        jsonString.append("{")
        // The closing quote for billYn comes from the next line together with the comma. Null
        // gives "", e.g. {"billYn":"","overseasYn":"Y"}.
        jsonString.append("\"billYn\":\"").append(billYn ?: "")
        jsonString.append("\",")
        jsonString.append("\"overseasYn\":\"").append(overseasYn ?: "").append("\"")
        jsonString.append("}")

        return jsonString.toString()
    }
}
