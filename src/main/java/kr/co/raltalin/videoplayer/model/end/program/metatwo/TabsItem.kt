/*
 * Maps a tab entry from JSON through Gson and writes it to a Parcel by hand, including three
 * nested Parcelable objects. Each nested object is written inline by its own `writeToParcel` after
 * an int presence flag, with no class name. So `createFromParcel` must call each type's creator
 * directly, in the same sequence.
 */
package kr.co.raltalin.videoplayer.model.end.program.metatwo

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TabsItem(

    @field:SerializedName("log")
    val log: Log? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("supported_platform")
    val supportedPlatform: String? = null,

    @field:SerializedName("content")
    val content: Content? = null,

    @field:SerializedName("item_style")
    val itemStyle: ItemStyle? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * For example, a null `log` with a present `content` writes 0, then `name`, `id` and
     * `supportedPlatform`, then 1 and the content's own fields, then the `itemStyle` flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        // nested parcelables are written as a presence flag followed by their contents
        if (log == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            log.writeToParcel(dest, flags)
        }

        dest.writeString(name)
        dest.writeString(id)
        dest.writeString(supportedPlatform)

        if (content == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            content.writeToParcel(dest, flags)
        }
        if (itemStyle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            itemStyle.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TabsItem> {
        /**
         * `Log` is read through its `CREATOR`, while `Content` and `ItemStyle` go through
         * parcelize's `parcelableCreator` lookup. The `itemStyle` test is written the other way
         * round but also treats 0 as null.
         */
        override fun createFromParcel(
            parcel: Parcel
        ) = TabsItem(
            log = if (parcel.readInt() == 0) null else Log.CREATOR.createFromParcel(parcel),
            name = parcel.readString(),
            id = parcel.readString(),
            supportedPlatform = parcel.readString(),
            content = if (parcel.readInt() == 0) null else parcelableCreator<Content>().createFromParcel(parcel),
            itemStyle = if (parcel.readInt() != 0) parcelableCreator<ItemStyle>().createFromParcel(parcel) else null
        )
        override fun newArray(
            size: Int
        ): Array<TabsItem?> = arrayOfNulls(size)
    }
}
