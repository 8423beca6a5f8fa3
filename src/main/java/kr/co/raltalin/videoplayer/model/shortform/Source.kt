/*
 * Describes one shortform media source, filled by Gson through the SerializedName keys and passed
 * between Android components as a Parcelable. writeToParcel flattens every field in a fixed order
 * and hands nested objects to their own writeToParcel. CREATOR rebuilds a Source by reading that
 * same sequence back, so the two must always change together.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import kotlin.collections.List
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kr.co.raltalin.videoplayer.model.home.recommvod.MediasourcelistItem
import kr.co.raltalin.videoplayer.model.home.recommvod.SceneSource

/**
 * Every property defaults to null, so Gson can leave any key out, and the Parcel code must handle
 * a missing value for each one.
 */
data class Source(

    @field:SerializedName("duration")
    val duration: Int? = null,

    @field:SerializedName("preview")
    val preview: Preview? = null,

    @field:SerializedName("toast")
    val toast: Toast? = null,

    @field:SerializedName("protocol")
    val protocol: String? = null,

    @field:SerializedName("mediasource")
    val mediasource: Mediasource? = null,

    @field:SerializedName("thumbnail")
    val thumbnail: Thumbnail? = null,

    @field:SerializedName("filename")
    val filename: String? = null,

    @field:SerializedName("audio_description_url")
    val audioDescriptionUrl: String? = null,

    @field:SerializedName("mediasourcelist")
    val mediasourcelist: List<MediasourcelistItem?>? = null,

    @field:SerializedName("scenesourcelist")
    val scenesourcelist: List<SceneSource?>? = null,

    @field:SerializedName("subtitle")
    val subtitle: String? = null
) : Parcelable {

    // Nullable values are prefixed with 0 (null) or 1 (present)
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Example: a duration of 30 writes the ints 1 then 30, while a null duration writes
            // only 0, and the reader checks that flag to know whether a second int follows.
            if (duration == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(duration)
            }
            if (preview == null) writeInt(0)
            else {
                writeInt(1)
                // The nested object writes its fields straight into the same Parcel with no length
                // marker, so the reader must consume exactly what was written before the next
                // field starts.
                preview.writeToParcel(out, flags)
            }
            if (toast == null) writeInt(0)
            else {
                writeInt(1)
                toast.writeToParcel(out, flags)
            }
            // Strings need no flag because Parcel.writeString records null itself and readString
            // restores it.
            writeString(protocol)
            if (mediasource == null) writeInt(0)
            else {
                writeInt(1)
                mediasource.writeToParcel(out, flags)
            }
            if (thumbnail == null) writeInt(0)
            else {
                writeInt(1)
                thumbnail.writeToParcel(out, flags)
            }
            writeString(filename)
            writeString(audioDescriptionUrl)
            if (mediasourcelist == null) writeInt(0)
            else {
                writeInt(1)
                // The size comes after the presence flag, then one flag per element, so a list
                // holding one item and one null becomes 1, 2, 1, the item's fields, 0.
                writeInt(mediasourcelist.size)
                for (item in mediasourcelist) {
                    if (item == null) writeInt(0)
                    else {
                        writeInt(1)
                        item.writeToParcel(out, flags)
                    }
                }
            }
            if (scenesourcelist == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(scenesourcelist.size)
                for (item in scenesourcelist) {
                    if (item == null) writeInt(0)
                    else {
                        writeInt(1)
                        item.writeToParcel(out, flags)
                    }
                }
            }
            writeString(subtitle)
        }
    }

    /**
     * Zero means the parcelled content holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks when
         * unparcelling a Source.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Source> = object : Parcelable.Creator<Source> {
            // Kotlin evaluates the arguments left to right, matching the write order field by
            // field, so reordering either side alone would misread every later value.
            override fun createFromParcel(parcel: Parcel): Source =
                Source(
                    if (parcel.readInt() == 0) null
                    else parcel.readInt(),
                    if (parcel.readInt() == 0) null
                    else parcelableCreator<Preview>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null
                    else Toast.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else Mediasource.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null
                    else Thumbnail.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else {
                        // The size read here presizes the list, and repeat reads one flag and an
                        // optional item per element, keeping null entries in place.
                        val size = parcel.readInt()
                        ArrayList<MediasourcelistItem?>(size).apply {
                            repeat(size) {
                                add(if (parcel.readInt() == 0) null else parcelableCreator<MediasourcelistItem>().createFromParcel(parcel))
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null
                    else {
                        val size = parcel.readInt()
                        ArrayList<SceneSource?>(size).apply {
                            repeat(size) {
                                add(if (parcel.readInt() == 0) null else SceneSource.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readString()
                )

            // Returns an array of the requested length filled with nulls.
            override fun newArray(size: Int) = arrayOfNulls<Source?>(size)
        }
    }
}
