/*
 * Carries an integer RETCODE and nullable ERRMSG and CHECKSUM strings. Jackson fills them from
 * JSON keys of the same names, and Android components pass them as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in one order (int, string, string). CREATOR
 * rebuilds instances through that constructor, and toString renders the fields as JSON-style text.
 */
package kr.co.raltalin.videoplayer.network.iap

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped rather than failing the read, so extra fields in a response do not
 * break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BillingAuthModel(@param:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
                            @param:JsonProperty("RETCODE")
                            var RETCODE: Int = 0,
                            @param:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
                            @param:JsonProperty("ERRMSG")
                            var ERRMSG: String?,
                            @param:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
                            @param:JsonProperty("CHECKSUM")
                            var CHECKSUM: String?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingAuthModel> = object : Parcelable.Creator<BillingAuthModel> {
            override fun createFromParcel(source: Parcel): BillingAuthModel = BillingAuthModel(source)
            override fun newArray(size: Int): Array<BillingAuthModel?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes; a null string written there reads back as
     * null.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(RETCODE)
            writeString(ERRMSG)
            writeString(CHECKSUM)
        }
    }

    override fun toString(): String {
        val jsonString = StringBuilder()

        jsonString.append("{")
        jsonString.append("\"RETCODE\":").append(RETCODE)
        // Null strings print as "", so RETCODE 0, ERRMSG null and CHECKSUM "ab" give
        // {"RETCODE":0,"ERRMSG":"","CHECKSUM":"ab"}. RETCODE stays unquoted as a number.
        jsonString.append(",\"ERRMSG\":\"").append(ERRMSG ?: "").append("\"")
        jsonString.append(",\"CHECKSUM\":\"").append(CHECKSUM ?: "").append("\"")
        jsonString.append("}")

        return jsonString.toString()
    }

}
