/*
 * Holds one video-on-demand list entry that Gson fills from JSON through the field-level
 * SerializedName keys, and that Android can flatten into a Parcel and rebuild from one.
 * writeToParcel writes every property in declaration order, and createFromParcel reads them back
 * by position in that same order, so the two sequences must be edited together. Nullable scalars,
 * nested parcelables and parcelable lists go through private Parcel extension helpers, each of
 * which has a matching reader.
 */
package kr.co.raltalin.videoplayer.model.home.vodlist

import android.os.Parcel
import kr.co.raltalin.videoplayer.model.end.program.vod.Resource
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so any key missing from the JSON leaves that
 * property null rather than failing.
 */
data class ListItem(
    @field:SerializedName("thumb")
    val thumb: Thumb? = null,
    @field:SerializedName("mdadiv")
    val mdadiv: String? = null,
    @field:SerializedName("playtime")
    val playtime: Int? = null,
    @field:SerializedName("program")
    val program: Program? = null,
    @field:SerializedName("regdatetime")
    val regdatetime: String? = null,
    @field:SerializedName("title")
    val title: String? = null,
    @field:SerializedName("content")
    val content: Content? = null,
    @field:SerializedName("thumb_creimg")
    val thumbCreimg: List<Thumb>? = null,
    @field:SerializedName("free")
    val free: Boolean? = null,
    @field:SerializedName("mdaisuse")
    val mdaisuse: Boolean? = null,
    @field:SerializedName("kettlemoddate")
    val kettlemoddate: String? = null,
    @field:SerializedName("srsdiv")
    val srsdiv: String? = null,
    @field:SerializedName("resource")
    val resource: Resource? = null,
    @field:SerializedName("synopsis")
    val synopsis: String? = null,
    @field:SerializedName("mediaid")
    val mediaid: String? = null,
    @field:SerializedName("reservedate")
    val reservedate: String? = null,
    @field:SerializedName("playduration")
    val playduration: Int? = null,
    @field:SerializedName("targetage")
    val targetage: Int? = null,
    @field:SerializedName("likecount")
    val likecount: Int? = null,
    @field:SerializedName("actors")
    val actors: List<ActorsItem>? = null,
    @field:SerializedName("broaddate")
    val broaddate: String? = null,
    @field:SerializedName("searchkeyword")
    val searchkeyword: List<String>? = null,
    @field:SerializedName("broaddateorder")
    val broaddateorder: String? = null,
    @field:SerializedName("viewcount")
    val viewcount: Int? = null,
    @field:SerializedName("_id")
    val id: String? = null,
    @field:SerializedName("freetype")
    val freetype: String? = null,
    @field:SerializedName("channelid")
    val channelid: String? = null,
    @field:SerializedName("ISONAIR")
    val iSONAIR: String? = null,
    @field:SerializedName("lastmoddate")
    val lastmoddate: String? = null,
) : Parcelable {
    // Returning 0 reports no special contents flags for this object.
    override fun describeContents(): Int = 0

    // The Parcel holds no field names, so this call sequence is the format that createFromParcel
    // must mirror.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            parcelable(this@ListItem.thumb, flags)
            writeString(this@ListItem.mdadiv)
            integer(this@ListItem.playtime)
            parcelable(this@ListItem.program, flags)
            writeString(this@ListItem.regdatetime)
            writeString(this@ListItem.title)
            parcelable(this@ListItem.content, flags)
            // Writes a presence flag and the size, then gives each element its own presence flag;
            // parcelableList reads back the same layout.
            setList(this@ListItem.thumbCreimg, flags)
            booleanValue(this@ListItem.free)
            booleanValue(this@ListItem.mdaisuse)
            writeString(this@ListItem.kettlemoddate)
            writeString(this@ListItem.srsdiv)
            parcelable(this@ListItem.resource, flags)
            writeString(this@ListItem.synopsis)
            writeString(this@ListItem.mediaid)
            writeString(this@ListItem.reservedate)
            integer(this@ListItem.playduration)
            integer(this@ListItem.targetage)
            integer(this@ListItem.likecount)
            setList(this@ListItem.actors, flags)
            writeString(this@ListItem.broaddate)
            // This is the platform method, not a local helper: it writes -1 for a null list, and
            // createStringArrayList turns that back into null.
            writeStringList(this@ListItem.searchkeyword)
            writeString(this@ListItem.broaddateorder)
            integer(this@ListItem.viewcount)
            writeString(this@ListItem.id)
            writeString(this@ListItem.freetype)
            writeString(this@ListItem.channelid)
            writeString(this@ListItem.iSONAIR)
            writeString(this@ListItem.lastmoddate)
        }
    }

    // Android looks up a static field named CREATOR, and naming the companion this way produces
    // it.
    companion object CREATOR : Parcelable.Creator<ListItem> {
        override fun createFromParcel(parcel: Parcel): ListItem = with(parcel) {
            // Arguments are positional: the third call, integer(), reads the flag and value that
            // integer(playtime) wrote third.
            ListItem(
                parcelable(Thumb.CREATOR),
                readString(),
                integer(),
                parcelable(Program.CREATOR),
                readString(),
                readString(),
                parcelable(Content.CREATOR),
                parcelableList(Thumb.CREATOR),
                booleanValue(),
                booleanValue(),
                readString(),
                readString(),
                parcelable(Resource.CREATOR),
                readString(),
                readString(),
                readString(),
                integer(),
                integer(),
                integer(),
                parcelableList(ActorsItem.CREATOR),
                readString(),
                createStringArrayList(),
                readString(),
                integer(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
            )
        }

        override fun newArray(size: Int): Array<ListItem?> = arrayOfNulls(size)
    }
}

// Nullable values are written with a leading presence flag: 0 for null, 1 followed by the value.

private fun Parcel.parcelable(value: Parcelable?, flags: Int) {
    // A non-null object is written as flag 1 followed by its own fields, so the reader must call
    // the matching creator.
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        value.writeToParcel(this, flags)
    }
}

/**
 * For example, a playtime of 3600 writes the ints 1 and 3600, and null writes only 0.
 */
private fun Parcel.integer(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

/**
 * true writes the ints 1 and 1, false writes 1 and 0, and null writes only 0.
 */
private fun Parcel.booleanValue(value: Boolean?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(if (value) 1 else 0)
    }
}

/**
 * A list [a, null] writes 1, 2, then 1 and a's fields, then 0; an empty list writes 1 and 0.
 */
private fun Parcel.setList(list: List<Parcelable?>?, flags: Int) {
    if (list == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(list.size)
        for (item in list) {
            parcelable(item, flags)
        }
    }
}

/**
 * The flag is read first, so on a nonzero flag the creator starts reading exactly at the object's
 * first field.
 */
private fun <T> Parcel.parcelable(creator: Parcelable.Creator<T>): T? =
    if (readInt() == 0) null else creator.createFromParcel(this)

/**
 * The two readInt calls run in order: first the presence flag, then the value.
 */
private fun Parcel.integer(): Int? = if (readInt() == 0) null else readInt()

/**
 * After a nonzero flag, any nonzero second int reads as true.
 */
private fun Parcel.booleanValue(): Boolean? = if (readInt() == 0) null else readInt() != 0

@Suppress("UNCHECKED_CAST")
private fun <T> Parcel.parcelableList(creator: Parcelable.Creator<T>): List<T>? {
    if (readInt() == 0) {
        return null
    }
    // The size written by setList is also used as the starting capacity.
    val size = readInt()
    val list = ArrayList<T?>(size)
    for (index in 0 until size) {
        list.add(parcelable(creator))
    }
    // The unchecked cast changes only the static type, so entries that were written as null stay
    // null.
    return list as List<T>
}
