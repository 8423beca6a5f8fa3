/*
 * Holds one clip entry as Gson maps it from JSON keys, with every field nullable and null by
 * default, and lets Android pass it between components as a Parcelable. The writeToParcel method
 * flattens the fields into a Parcel in a fixed order, and the nested Creator reads them back in
 * that same order to build a new ListItem. The two sequences share no schema beyond that order, so
 * adding, removing or reordering a field means changing both in step, or every later value will be
 * read from the wrong position.
 */
package kr.co.raltalin.videoplayer.model.home.cliplist

import android.os.Parcel
import kr.co.raltalin.videoplayer.model.end.program.vod.Resource
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kr.co.raltalin.videoplayer.model.home.vodlist.ActorsItem

/**
 * This class contains fields in ListItem. 
 */
public data class ListItem(

	@SerializedName("thumb")
	val thumb: Thumb? = null,

	@SerializedName("ISONAIR")
	val iSONAIR: String? = null,

	@SerializedName("mdadiv")
	val mdadiv: String? = null,

	@SerializedName("cliptype")
	val cliptype: String? = null,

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

	@SerializedName("clipcategory")
	val clipcategory: String? = null,

	@SerializedName("thumb_creimg")
	val thumbCreimg: List<Thumb?>? = null,

	@SerializedName("isadvertise")
	val isadvertise: Boolean? = null,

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

	@SerializedName("lastmoddate")
	val lastmoddate: String? = null,

	@SerializedName("reservedate")
	val reservedate: String? = null,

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

	@SerializedName("channelid")
	val channelid: String? = null
) : Parcelable {

    // Returns 0, reporting no special content flags for this parcel.
    public override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    public override fun writeToParcel(out: Parcel, flags: Int) {
        // Nested objects are written through their own writeToParcel, so the bytes that follow the
        // flag are whatever that type's writer emits, and the matching CREATOR must consume
        // exactly those bytes.
        if (thumb == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            thumb.writeToParcel(out, flags)
        }
        // Strings carry no separate flag because Parcel.writeString records null itself and
        // readString returns it as null.
        out.writeString(iSONAIR)
        out.writeString(mdadiv)
        out.writeString(cliptype)
        // For example, playtime 90 writes the ints 1 and 90, while a null playtime writes only 0,
        // so the reader takes one int or two depending on the first.
        if (playtime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(playtime)
        }
        if (program == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            program.writeToParcel(out, flags)
        }
        out.writeString(regdatetime)
        out.writeString(title)
        if (content == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            content.writeToParcel(out, flags)
        }
        out.writeString(clipcategory)
        // Lists are written as a flag, then the size, then each element with its own flag. For
        // example, [t, null] writes 1, 2, 1, t's fields, 0. A null list writes only 0, which keeps
        // it distinct from an empty list, written as 1, 0.
        if (thumbCreimg == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(thumbCreimg.size)
            for (item in thumbCreimg) {
                if (item == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    item.writeToParcel(out, flags)
                }
            }
        }
        // Booleans use two ints. The first marks presence and the second is 1 for true or 0 for
        // false, so a null isadvertise writes 0 and false writes 1, 0.
        if (isadvertise == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isadvertise) 1 else 0)
        }
        if (free == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (free) 1 else 0)
        }
        if (mdaisuse == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (mdaisuse) 1 else 0)
        }
        out.writeString(kettlemoddate)
        out.writeString(srsdiv)
        if (resource == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            resource.writeToParcel(out, flags)
        }
        out.writeString(synopsis)
        out.writeString(mediaid)
        out.writeString(lastmoddate)
        out.writeString(reservedate)
        if (playduration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(playduration)
        }
        if (targetage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(targetage)
        }
        if (likecount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(likecount)
        }
        // Follows the same flag, size and per-element layout as thumbCreimg, so null actor entries
        // inside the list survive the round trip.
        if (actors == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(actors.size)
            for (item in actors) {
                if (item == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    item.writeToParcel(out, flags)
                }
            }
        }
        out.writeString(broaddate)
        // writeStringList encodes null and the list length itself, and it pairs with
        // createStringArrayList in the reader, so no presence flag is added here.
        out.writeStringList(searchkeyword)
        out.writeString(broaddateorder)
        if (viewcount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(viewcount)
        }
        out.writeString(id)
        out.writeString(channelid)
    }

    
    public companion object {
    @JvmField
        public val CREATOR: Parcelable.Creator<ListItem> = Creator()
    }

    // Rebuilds a ListItem by reading values in exactly the order writeToParcel wrote them, so
    // every line here mirrors one write above.
    public class Creator : Parcelable.Creator<ListItem> {
        public override fun createFromParcel(parcel: Parcel): ListItem {
            // Any flag other than 0 counts as present, so the reader is looser than the writer,
            // which only ever writes 0 or 1.
            val thumb = if (parcel.readInt() == 0) null else Thumb.CREATOR.createFromParcel(parcel)
            val iSONAIR = parcel.readString()
            val mdadiv = parcel.readString()
            val cliptype = parcel.readString()
            // The flag is read first and the value second, in the same call order as the writes,
            // which keeps the Parcel position in step.
            val playtime = if (parcel.readInt() == 0) null else parcel.readInt()
            val program = if (parcel.readInt() == 0) null else Program.CREATOR.createFromParcel(parcel)
            val regdatetime = parcel.readString()
            val title = parcel.readString()
            val content = if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel)
            val clipcategory = parcel.readString()
            val thumbCreimg: ArrayList<Thumb?>?
            if (parcel.readInt() == 0) {
                thumbCreimg = null
            } else {
                val size = parcel.readInt()
                thumbCreimg = ArrayList(size)
                for (i in 0 until size) {
                    thumbCreimg.add(if (parcel.readInt() == 0) null else Thumb.CREATOR.createFromParcel(parcel))
                }
            }
            // A nonzero second int becomes true, so the values 1 and 1 give true, 1 and 0 give
            // false, and a leading 0 gives null without reading a second int.
            val isadvertise = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val free = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val mdaisuse = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val kettlemoddate = parcel.readString()
            val srsdiv = parcel.readString()
            val resource = if (parcel.readInt() == 0) null else Resource.CREATOR.createFromParcel(parcel)
            val synopsis = parcel.readString()
            val mediaid = parcel.readString()
            val lastmoddate = parcel.readString()
            val reservedate = parcel.readString()
            val playduration = if (parcel.readInt() == 0) null else parcel.readInt()
            val targetage = if (parcel.readInt() == 0) null else parcel.readInt()
            val likecount = if (parcel.readInt() == 0) null else parcel.readInt()
            val actors: ArrayList<ActorsItem?>?
            if (parcel.readInt() == 0) {
                actors = null
            } else {
                val size = parcel.readInt()
                actors = ArrayList(size)
                for (i in 0 until size) {
                    actors.add(if (parcel.readInt() == 0) null else ActorsItem.CREATOR.createFromParcel(parcel))
                }
            }
            val broaddate = parcel.readString()
            // Returns null when writeStringList was given a null list, so searchkeyword
            // round-trips as either null or a list.
            val searchkeyword = parcel.createStringArrayList()
            val broaddateorder = parcel.readString()
            val viewcount = if (parcel.readInt() == 0) null else parcel.readInt()
            val id = parcel.readString()
            val channelid = parcel.readString()
            // The arguments are positional and must follow the constructor's parameter order.
            // Because adjacent String parameters share a type, swapping two of them would still
            // compile and quietly exchange their values.
            return ListItem(
                thumb, iSONAIR, mdadiv, cliptype, playtime, program, regdatetime, title, content, clipcategory,
                thumbCreimg, isadvertise, free, mdaisuse, kettlemoddate, srsdiv, resource, synopsis, mediaid,
                lastmoddate, reservedate, playduration, targetage, likecount, actors, broaddate, searchkeyword,
                broaddateorder, viewcount, id, channelid
            )
        }
    
        /**
         * Supplies arrays of the requested size filled with nulls, as used when Parcel reads typed
         * arrays of ListItem.
         */
        public override fun newArray(size: Int): Array<ListItem?> {
           return arrayOfNulls(size)
        }
    }
}
