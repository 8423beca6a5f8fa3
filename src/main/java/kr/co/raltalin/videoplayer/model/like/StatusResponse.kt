/*
 * Holds an optional code and an optional message and can pass them through an Android Parcel.
 * writeToParcel and the nested Creator must read and write fields in the same order.
 */
package kr.co.raltalin.videoplayer.model.like

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 응답코드 정보
 */
@Keep
data class StatusResponse(
    /**
     * 응답코드
     */
    @SerializedName("code")
    val code: Int? = null,
    /**
     * 메세지
     */
    @SerializedName("message")
    val message: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // null marker (0) or presence marker (1) followed by the value
        if (code == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(code)
        }
        out.writeString(message)
    }

    class Creator : Parcelable.Creator<StatusResponse> {
        /**
         * The marker is read first: 0 gives null, and any other value means the code follows, so a
         * code of 200 written as 1 then 200 comes back as 200.
         */
        override fun createFromParcel(parcel: Parcel): StatusResponse = StatusResponse(
            code = if (parcel.readInt() == 0) null else parcel.readInt(),
            message = parcel.readString()
        )

        override fun newArray(size: Int): Array<StatusResponse?> =
            arrayOfNulls(size)
    }

    companion object {

        /**
         * for Parcelable
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StatusResponse> = Creator()
    }

}
