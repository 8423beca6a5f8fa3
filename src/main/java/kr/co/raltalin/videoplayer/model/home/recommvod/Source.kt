/*
 * Holds one media source record that Gson builds from JSON, with nested preview, toast, thumbnail,
 * media-source and scene-source data, and passes it between Android components as a Parcelable.
 * writeToParcel writes every field into one Parcel in a fixed order, and nested objects write
 * themselves into the same Parcel in between. Creator.createFromParcel reads the values back in
 * exactly that order, so the write and read sequences must always be changed together.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Source(
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("preview") val preview: Preview? = null,
    @SerializedName("toast") val toast: Toast? = null,
    @SerializedName("protocol") val protocol: String? = null,
    @SerializedName("mediasource") val mediasource: Mediasource? = null,
    @SerializedName("thumbnail") val thumbnail: Thumbnail? = null,
    @SerializedName("filename") val filename: String? = null,
    @SerializedName("audio_description_url") val audioDescriptionUrl: String? = null,
    @SerializedName("mediasourcelist") val mediasourcelist: List<MediasourcelistItem?>? = null,
    @SerializedName("scenesourcelist") val scenesourcelist: List<SceneSource?>? = null,
    @SerializedName("subtitle") val subtitle: String? = null
) : Parcelable {

    /**
     * Returning 0 reports no special content kinds, such as file descriptors, for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // For example, a null duration writes the single int 0, while a duration of 120 writes
            // 1 and then 120.
            if (duration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(duration)
            }
            if (preview == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested object writes its own fields into this same Parcel, so its data sits
                // between this object's flag and the next field.
                preview.writeToParcel(this, flags)
            }
            if (toast == null) {
                writeInt(0)
            } else {
                writeInt(1)
                toast.writeToParcel(this, flags)
            }
            // Strings need no presence flag, because Parcel.writeString stores null itself and
            // readString returns it.
            writeString(protocol)
            if (mediasource == null) {
                writeInt(0)
            } else {
                writeInt(1)
                mediasource.writeToParcel(this, flags)
            }
            if (thumbnail == null) {
                writeInt(0)
            } else {
                writeInt(1)
                thumbnail.writeToParcel(this, flags)
            }
            writeString(filename)
            writeString(audioDescriptionUrl)
            // A list is written as a flag, then its size, then a flag and data for each item. For
            // example, the list [a, null] becomes 1, 2, 1, the data of a, then 0, so a null list
            // stays distinct from an empty one.
            if (mediasourcelist == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(mediasourcelist.size)
                for (item in mediasourcelist) {
                    if (item == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        item.writeToParcel(this, flags)
                    }
                }
            }
            if (scenesourcelist == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(scenesourcelist.size)
                for (source in scenesourcelist) {
                    if (source == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        source.writeToParcel(this, flags)
                    }
                }
            }
            writeString(subtitle)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Source> = Creator()
    }

    class Creator : Parcelable.Creator<Source> {
        override fun createFromParcel(parcel: Parcel): Source {
            // Each read must match the write order exactly. A 0 flag consumes only one int, so
            // reading fields in a different order shifts every later value.
            val duration = if (parcel.readInt() == 0) null else parcel.readInt()
            val preview = if (parcel.readInt() == 0) null else Preview.CREATOR.createFromParcel(parcel)
            val toast = if (parcel.readInt() == 0) null else Toast.CREATOR.createFromParcel(parcel)
            val protocol = parcel.readString()
            // The creator for Mediasource comes from kotlinx.parcelize's parcelableCreator rather
            // than a direct CREATOR reference, and it reads the same inline data.
            val mediasource = if (parcel.readInt() == 0) null else parcelableCreator<Mediasource>().createFromParcel(parcel)
            val thumbnail = if (parcel.readInt() == 0) null else Thumbnail.CREATOR.createFromParcel(parcel)
            val filename = parcel.readString()
            val audioDescriptionUrl = parcel.readString()
            val mediasourcelist = if (parcel.readInt() == 0) {
                null
            } else {
                // The size sets the list's capacity, and repeat reads that many flag-and-item
                // pairs. A size of 0 yields an empty list, not null.
                val size = parcel.readInt()
                val list = ArrayList<MediasourcelistItem?>(size)
                repeat(size) {
                    list.add(if (parcel.readInt() == 0) null else parcelableCreator<MediasourcelistItem>().createFromParcel(parcel))
                }
                list
            }
            val scenesourcelist = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<SceneSource?>(size)
                repeat(size) {
                    list.add(if (parcel.readInt() == 0) null else SceneSource.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val subtitle = parcel.readString()
            return Source(
                duration = duration,
                preview = preview,
                toast = toast,
                protocol = protocol,
                mediasource = mediasource,
                thumbnail = thumbnail,
                filename = filename,
                audioDescriptionUrl = audioDescriptionUrl,
                mediasourcelist = mediasourcelist,
                scenesourcelist = scenesourcelist,
                subtitle = subtitle
            )
        }

        /**
         * Returns an array of the requested size that holds only nulls, for Parcel code that reads
         * arrays of Source.
         */
        override fun newArray(size: Int): Array<Source?> {
            return arrayOfNulls(size)
        }
    }
}
