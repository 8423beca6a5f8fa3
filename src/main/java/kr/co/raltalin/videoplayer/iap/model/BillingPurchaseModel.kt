/*
 * Carries the two flag strings billYn and overseasYn from a JSON reply into a Parcelable object.
 * Unknown JSON keys are ignored, and null or empty values are left out on serialization.
 */
package kr.co.raltalin.videoplayer.iap.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BillingPurchaseModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("billYn") var billYn: String?,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("overseasYn") var overseasYn: String?
):Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(billYn)
        parcel.writeString(overseasYn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BillingPurchaseModel> {
        /**
         * Reads billYn, then overseasYn, in the order writeToParcel wrote them; either comes back
         * null if it was written as null.
         */
        override fun createFromParcel(parcel: Parcel): BillingPurchaseModel {
            return BillingPurchaseModel(
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<BillingPurchaseModel?> {
            return arrayOfNulls(size)
        }
    }
}
