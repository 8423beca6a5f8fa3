/*
 * Models a receipt query reply: return code, error message, checksum, receipt, product id and
 * package name, all nullable strings mapped from upper-case JSON keys. Jackson builds it from JSON
 * and skips extra keys, and the Parcelable methods carry it between Android components. The six
 * writes in writeToParcel and the six reads in createFromParcel pair up by position, so any added,
 * removed or reordered field has to change in both.
 */
package kr.co.raltalin.videoplayer.iap.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BillingQueryReceiptModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("RETCODE") var RETCODE: String?,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("ERRMSG") var ERRMSG: String?,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("CHECKSUM") var CHECKSUM: String?,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("RECEIPT") var RECEIPT: String?,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("PRODUCT_ID") var PRODUCT_ID: String?,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("PACKAGE_NAME") var PACKAGE_NAME: String?
):Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // RETCODE is a String here, unlike the Int RETCODE of BillingAuthModel, so it is parcelled
        // with writeString and may be null.
        parcel.writeString(RETCODE)
        parcel.writeString(ERRMSG)
        parcel.writeString(CHECKSUM)
        parcel.writeString(RECEIPT)
        parcel.writeString(PRODUCT_ID)
        parcel.writeString(PACKAGE_NAME)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BillingQueryReceiptModel> {
        override fun createFromParcel(parcel: Parcel): BillingQueryReceiptModel {
            return BillingQueryReceiptModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<BillingQueryReceiptModel?> {
            return arrayOfNulls(size)
        }
    }
}
