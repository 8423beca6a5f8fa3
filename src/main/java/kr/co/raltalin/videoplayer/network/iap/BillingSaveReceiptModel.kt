/*
 * Holds three nullable strings, result, product_id and result_msg. Jackson binds them to lowercase
 * JSON keys of the same names, and they are carried through Android Parcels. The Parcel
 * constructor and writeToParcel share the order result, product_id, result_msg, and CREATOR
 * rebuilds instances with that constructor.
 */
package kr.co.raltalin.videoplayer.network.iap

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra keys in the JSON are ignored instead of causing a parse failure.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BillingSaveReceiptModel(@param:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
                                   @param:JsonProperty("result")
                                   var result: String?,
                                   @param:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
                                   @param:JsonProperty("product_id")
                                   var product_id: String?,
                                   @param:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
                                   @param:JsonProperty("result_msg")
                                   var result_msg: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingSaveReceiptModel> = object : Parcelable.Creator<BillingSaveReceiptModel> {
            override fun createFromParcel(source: Parcel): BillingSaveReceiptModel = BillingSaveReceiptModel(source)
            override fun newArray(size: Int): Array<BillingSaveReceiptModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * with(dest) returns the value of its last writeString call, which is Unit and so matches the
     * override's return type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(result)
        writeString(product_id)
        writeString(result_msg)
    }

    override fun toString(): String {
        // Nulls print as empty strings, e.g. result "1" with the rest null gives
        // {"result":"1","product_id":"","result_msg":""}.
        return "{\"result\":\"${result ?: ""}\",\"product_id\":\"${product_id ?: ""}\",\"result_msg\":\"${result_msg ?: ""}\"}"
    }

}
