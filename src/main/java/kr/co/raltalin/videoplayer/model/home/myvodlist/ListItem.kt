/*
 * Represents one entry of the user's VOD list, combining nested Image and Media objects with a
 * title and a program id. When parcelled, each nested object is written inline after a 0/1 flag
 * rather than as a separate Parcelable. The matching createFromParcel of Image or Media then reads
 * its fields from the same stream position.
 */
package kr.co.raltalin.videoplayer.model.home.myvodlist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 내 VOD 목록 항목
 */
data class ListItem(

    /**
     * 이미지 정보
     */
    @SerializedName("image")
    val image: Image? = null,

    /**
     * 미디어 정보
     */
    @SerializedName("media")
    val media: Media? = null,

    /**
     * 제목
     */
    @SerializedName("title")
    val title: String? = null,

    /**
     * 프로그램 아이디
     */
    @SerializedName("programid")
    val programid: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Image and Media write no null marker of their own, so this flag tells the reader whether
        // to call Image.createFromParcel or to skip it.
        if (this.image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.image.writeToParcel(parcel, flags)
        }
        if (this.media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.media.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.title)
        parcel.writeString(programid)
    }

    companion object CREATOR : Parcelable.Creator<ListItem> {
        override fun createFromParcel(parcel: Parcel): ListItem {
            // Flags and nested fields are read in write order; any mismatch would shift every
            // later read, including title and programid.
            return ListItem(
                if (0 == parcel.readInt()) null else Image.createFromParcel(parcel),
                if (0 == parcel.readInt()) null else Media.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ListItem?> {
            return arrayOfNulls(size)
        }
    }
}
