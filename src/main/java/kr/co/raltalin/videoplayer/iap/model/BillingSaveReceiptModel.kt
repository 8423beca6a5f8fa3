/*
 * Holds a save receipt reply with result, product_id and result_msg strings, mapped from
 * snake_case JSON keys and passed across Android components as a Parcelable. Fields are written
 * and read back in the same order: result, product_id, result_msg.
 */
package kr.co.raltalin.videoplayer.iap.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BillingSaveReceiptModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("result") var result: String?,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("product_id") var product_id: String?,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("result_msg") var result_msg: String?
):Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(result)
        parcel.writeString(product_id)
        parcel.writeString(result_msg)
    }

    override fun describeContents(): Int {
        // Returns 0 because the object holds only strings and no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BillingSaveReceiptModel> {
        override fun createFromParcel(parcel: Parcel): BillingSaveReceiptModel {
            return BillingSaveReceiptModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<BillingSaveReceiptModel?> {
            // Returns an array of size null slots for the framework to fill.
            return arrayOfNulls(size)
        }
    }
}
