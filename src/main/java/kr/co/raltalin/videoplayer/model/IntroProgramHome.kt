/*
 * Holds the program home's three tab payloads, filled from JSON through the SerializedName keys,
 * and copies them through an Android Parcel. writeToParcel and the Parcel constructor must stay in
 * step: first a 0/1 presence int and the nested feed tab, then the VOD string, then the clip
 * string.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroProgramHome(
    // 소개피드
    @SerializedName("feed_tab")
    val feedTab: IntroProgramFeedTab? = null,
    // VOD
    @SerializedName("vod_tab")
    val vodTab: String? = null,
    // 클립
    @SerializedName("clip_tab")
    val clipTab: String? = null
) : Parcelable {

    // feedTab 은 존재 여부 플래그(0/1) 뒤에 기록된다
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else IntroProgramFeedTab.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (feedTab == null) {
            // Writing 0 with nothing after it tells the reader to skip the nested read, so a null
            // feedTab comes back as null.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The feed tab writes its fields inline in this same parcel, so they must come before
            // vodTab.
            feedTab.writeToParcel(out, flags)
        }
        out.writeString(vodTab)
        out.writeString(clipTab)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IntroProgramHome> {
        override fun createFromParcel(parcel: Parcel): IntroProgramHome {
            return IntroProgramHome(parcel)
        }

        override fun newArray(size: Int): Array<IntroProgramHome?> {
            return arrayOfNulls(size)
        }
    }
}
