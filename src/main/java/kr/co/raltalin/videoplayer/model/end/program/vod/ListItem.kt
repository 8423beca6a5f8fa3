/*
 * Carries one VOD list entry that Gson fills from JSON by the keys in its SerializedName
 * annotations, and that can be passed between Android components as a Parcelable. writeToParcel
 * emits the fields in a fixed order through the private Parcel helpers at the bottom, and
 * Creator.createFromParcel reads them back in exactly that order, so the two must always be edited
 * together. Nullable numbers, booleans, nested objects and lists are prefixed with a 0/1 presence
 * flag so that null survives the round trip. Nested Thumb, Program, Content, Resource and
 * ActorsItem values are written by their own writeToParcel and rebuilt through their own CREATOR.
 */
package kr.co.raltalin.videoplayer.model.end.program.vod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, and the parcel encoding preserves null
 * separately from values such as 0 or false.
 */
data class ListItem(
    @SerializedName("thumb")
    val thumb: Thumb? = null,
    @SerializedName("ISONAIR")
    val iSONAIR: String? = null,
    @SerializedName("mdadiv")
    val mdadiv: String? = null,
    @SerializedName("playtime")
    val playtime: Int? = null,
    @SerializedName("program")
    val program: Program? = null,
    @SerializedName("regdatetime")
    val regdatetime: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content")
    val content: Content? = null,
    @SerializedName("thumb_creimg")
    val thumbCreimg: List<Thumb?>? = null,
    @SerializedName("free")
    val free: Boolean? = null,
    @SerializedName("mdaisuse")
    val mdaisuse: Boolean? = null,
    @SerializedName("kettlemoddate")
    val kettlemoddate: String? = null,
    @SerializedName("srsdiv")
    val srsdiv: String? = null,
    @SerializedName("resource")
    val resource: Resource? = null,
    @SerializedName("synopsis")
    val synopsis: String? = null,
    @SerializedName("mediaid")
    val mediaid: String? = null,
    @SerializedName("reservedate")
    val reservedate: String? = null,
    @SerializedName("lastmoddate")
    val lastmoddate: String? = null,
    @SerializedName("playduration")
    val playduration: Int? = null,
    @SerializedName("targetage")
    val targetage: Int? = null,
    @SerializedName("likecount")
    val likecount: Int? = null,
    @SerializedName("actors")
    val actors: List<ActorsItem?>? = null,
    @SerializedName("broaddate")
    val broaddate: String? = null,
    @SerializedName("searchkeyword")
    val searchkeyword: List<String>? = null,
    @SerializedName("broaddateorder")
    val broaddateorder: String? = null,
    @SerializedName("viewcount")
    val viewcount: Int? = null,
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("freetype")
    val freetype: String? = null,
    @SerializedName("channelid")
    val channelid: String? = null,
    val adUrl : String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListItem> = Creator()
    }

    class Creator : Parcelable.Creator<ListItem> {
        /**
         * Each read consumes the next bytes in the parcel, so reading one field out of order or
         * skipping one would shift every field after it.
         */
        override fun createFromParcel(parcel: Parcel): ListItem {
            // The leading int is the flag from writeNullableParcelable: 0 means the field was null
            // and nothing else was written for it.
            val thumb = if (parcel.readInt() == 0) null else Thumb.CREATOR.createFromParcel(parcel)
            // readString undoes writeString's own null handling, so plain strings carry no extra
            // presence flag.
            val iSONAIR = parcel.readString()
            val mdadiv = parcel.readString()
            // Two ints are read, the flag and then the value, so playtime 120 is stored as 1,120
            // and a null playtime as a single 0.
            val playtime = if (parcel.readInt() == 0) null else parcel.readInt()
            val program = if (parcel.readInt() == 0) null else Program.CREATOR.createFromParcel(parcel)
            val regdatetime = parcel.readString()
            val title = parcel.readString()
            val content = if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel)
            // The list layout is a flag, a size, and then each element with its own flag, so [t,
            // null] is stored as 1, 2, 1, <t's fields>, 0.
            val thumbCreimg: ArrayList<Thumb?>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Thumb?>(size).apply {
                    repeat(size) {
                        add(if (parcel.readInt() == 0) null else Thumb.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // Booleans travel as ints, a flag and then 1 for true or 0 for false, so false is
            // stored as 1,0 and null as 0.
            val free = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val mdaisuse = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val kettlemoddate = parcel.readString()
            val srsdiv = parcel.readString()
            val resource = if (parcel.readInt() == 0) null else Resource.CREATOR.createFromParcel(parcel)
            val synopsis = parcel.readString()
            val mediaid = parcel.readString()
            val reservedate = parcel.readString()
            val lastmoddate = parcel.readString()
            val playduration = if (parcel.readInt() == 0) null else parcel.readInt()
            val targetage = if (parcel.readInt() == 0) null else parcel.readInt()
            val likecount = if (parcel.readInt() == 0) null else parcel.readInt()
            val actors: ArrayList<ActorsItem?>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<ActorsItem?>(size).apply {
                    repeat(size) {
                        add(if (parcel.readInt() == 0) null else ActorsItem.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val broaddate = parcel.readString()
            // Pairs with writeStringList in writeToParcel, and the parcel's own format records
            // whether the list was null.
            val searchkeyword = parcel.createStringArrayList()
            val broaddateorder = parcel.readString()
            val viewcount = if (parcel.readInt() == 0) null else parcel.readInt()
            val id = parcel.readString()
            val freetype = parcel.readString()
            val channelid = parcel.readString()
            val adUrl = parcel.readString()
            // Arguments are positional, so they must stay in the constructor's parameter order.
            return ListItem(
                thumb, iSONAIR, mdadiv, playtime, program, regdatetime, title, content, thumbCreimg, free,
                mdaisuse, kettlemoddate, srsdiv, resource, synopsis, mediaid, reservedate, lastmoddate,
                playduration, targetage, likecount, actors, broaddate, searchkeyword, broaddateorder, viewcount,
                id, freetype, channelid, adUrl
            )
        }

        override fun newArray(size: Int): Array<ListItem?> {
            return arrayOfNulls(size)
        }
    }

    // The write order here defines the format that createFromParcel reads, one field at a time.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeNullableParcelable(thumb, flags)
            writeString(iSONAIR)
            writeString(mdadiv)
            writeIntegerValue(playtime)
            writeNullableParcelable(program, flags)
            writeString(regdatetime)
            writeString(title)
            writeNullableParcelable(content, flags)
            // A null element inside the list is kept as a 0 flag rather than dropped.
            writeNullableParcelableList(thumbCreimg, flags)
            writeBooleanValue(free)
            writeBooleanValue(mdaisuse)
            writeString(kettlemoddate)
            writeString(srsdiv)
            writeNullableParcelable(resource, flags)
            writeString(synopsis)
            writeString(mediaid)
            writeString(reservedate)
            writeString(lastmoddate)
            writeIntegerValue(playduration)
            writeIntegerValue(targetage)
            writeIntegerValue(likecount)
            writeNullableParcelableList(actors, flags)
            writeString(broaddate)
            writeStringList(searchkeyword)
            writeString(broaddateorder)
            writeIntegerValue(viewcount)
            writeString(id)
            writeString(freetype)
            writeString(channelid)
            writeString(adUrl)
        }
    }

    // Returns 0 because no field holds special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }
}

// Nullable values are written as a presence flag (0 or 1) followed by the value itself.
private fun Parcel.writeNullableParcelable(value: Parcelable?, flags: Int) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // Only the nested object's fields are written, with no type marker, so the reader must
        // call the matching concrete CREATOR.
        value.writeToParcel(this, flags)
    }
}

/**
 * Stores a flag and then the value, because a plain writeInt would not distinguish null from any
 * real number.
 */
private fun Parcel.writeIntegerValue(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

/**
 * Stores a flag and then 1 or 0, giving the three states null, true and false.
 */
private fun Parcel.writeBooleanValue(value: Boolean?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(if (value) 1 else 0)
    }
}

/**
 * Stores a flag, then the size, then each element through writeNullableParcelable; an empty list
 * becomes 1,0, which reads back as an empty list rather than null.
 */
private fun Parcel.writeNullableParcelableList(list: List<Parcelable?>?, flags: Int) {
    if (list == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(list.size)
        for (item in list) {
            writeNullableParcelable(item, flags)
        }
    }
}
