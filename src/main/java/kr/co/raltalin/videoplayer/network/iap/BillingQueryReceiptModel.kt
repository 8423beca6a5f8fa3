/*
 * Holds six nullable strings: RETCODE, ERRMSG, CHECKSUM, RECEIPT, PRODUCT_ID and PACKAGE_NAME.
 * Jackson reads them from JSON keys with the same names and ignores unknown keys, and they are
 * passed through Android Parcels. Unlike the integer code in BillingAuthModel, RETCODE here is a
 * string, both in JSON binding and in the Parcel. The Parcel constructor and writeToParcel must
 * keep the same six-field order, and CREATOR uses that constructor to rebuild instances.
 */
package kr.co.raltalin.videoplayer.network.iap

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BillingQueryReceiptModel(@param:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
                                    @param:JsonProperty("RETCODE")
                                    var RETCODE: String?,
                                    @param:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
                                    @param:JsonProperty("ERRMSG")
                                    var ERRMSG: String?,
                                    @param:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
                                    @param:JsonProperty("CHECKSUM")
                                    var CHECKSUM: String?,
                                    @param:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
                                    @param:JsonProperty("RECEIPT")
                                    var RECEIPT: String?,
                                    @param:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
                                    @param:JsonProperty("PRODUCT_ID")
                                    var PRODUCT_ID: String?,
                                    @param:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
                                    @param:JsonProperty("PACKAGE_NAME")
                                    var PACKAGE_NAME: String?) : Parcelable {
    companion object {
        /**
         * JvmField makes CREATOR a static field so Android's unparcelling code can find it by
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BillingQueryReceiptModel> = object : Parcelable.Creator<BillingQueryReceiptModel> {
            override fun createFromParcel(source: Parcel): BillingQueryReceiptModel = BillingQueryReceiptModel(source)
            override fun newArray(size: Int): Array<BillingQueryReceiptModel?> = arrayOfNulls(size)
        }
    }

    /**
     * Six readString calls in write order. Every field is a string, so a misordered read compiles
     * and runs but puts values into the wrong fields.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents(): Int = 0

    /**
     * Each string is written as is, and a null field comes back as null through the constructor
     * above.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(RETCODE)
        dest.writeString(ERRMSG)
        dest.writeString(CHECKSUM)
        dest.writeString(RECEIPT)
        dest.writeString(PRODUCT_ID)
        dest.writeString(PACKAGE_NAME)
    }

    override fun toString(): String {
        val jsonString = StringBuilder()

        jsonString.append("{")
        // Each value is quoted, nulls turn into "", and every pair except the last ends with a
        // comma. All-null fields give {"RETCODE":"","ERRMSG":"",...,"PACKAGE_NAME":""}.
        jsonString.append("\"RETCODE\":\"").append(RETCODE ?: "").append("\",")
        jsonString.append("\"ERRMSG\":\"").append(ERRMSG ?: "").append("\",")
        jsonString.append("\"CHECKSUM\":\"").append(CHECKSUM ?: "").append("\",")
        jsonString.append("\"RECEIPT\":\"").append(RECEIPT ?: "").append("\",")
        jsonString.append("\"PRODUCT_ID\":\"").append(PRODUCT_ID ?: "").append("\",")
        jsonString.append("\"PACKAGE_NAME\":\"").append(PACKAGE_NAME ?: "").append("\"")
        jsonString.append("}")

        return jsonString.toString()
    }

}
