/*
 * Holds a billing authorization reply with a return code, an error message and a checksum. Jackson
 * fills it from JSON and ignores unknown keys, and the Parcelable methods pass it between Android
 * components. writeToParcel and createFromParcel must keep the same field order.
 */
package kr.co.raltalin.videoplayer.iap.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BillingAuthModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("RETCODE") var RETCODE : Int = 0,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("ERRMSG") var ERRMSG : String?,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("CHECKSUM") var CHECKSUM : String?
):Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // RETCODE travels as an Int and defaults to 0 when the constructor omits it, while
        // BillingQueryReceiptModel carries its RETCODE as a String.
        parcel.writeInt(RETCODE)
        parcel.writeString(ERRMSG)
        parcel.writeString(CHECKSUM)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // to rebuild it from a Parcel.
    companion object CREATOR : Parcelable.Creator<BillingAuthModel> {
        override fun createFromParcel(parcel: Parcel): BillingAuthModel {
            return BillingAuthModel(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<BillingAuthModel?> {
            return arrayOfNulls(size)
        }
    }
}
