/*
 * Holds one program's home metadata as received from JSON, with Gson mapping each key to a
 * nullable property, and lets the object travel between Android components as a Parcelable.
 * writeToParcel flattens the properties into the Parcel in one fixed sequence, and
 * Creator.createFromParcel reads them back in exactly that sequence to rebuild the object.
 * Nullable numbers, booleans, nested objects and the actor list are preceded by an int presence
 * flag, 0 for null and 1 for present, while strings and string lists carry their own null marker.
 * The companion CREATOR is how the platform finds Creator.
 */
package kr.co.raltalin.videoplayer.model.end.program.metaone

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key absent from the JSON leaves its property null, and the
 * parcel code must treat each one as possibly missing.
 */
data class ProgramHomeMetaOneResponse(

    @SerializedName("modifydatetime")
    val modifydatetime: String? = null,

    @SerializedName("week")
    val week: List<String>? = null,

    @SerializedName("tablist")
    val tablist: String? = null,

    @SerializedName("isbroadend")
    val isbroadend: String? = null,

    @SerializedName("channel")
    val channel: String? = null,

    @SerializedName("link")
    val link: Link? = null,

    @SerializedName("section")
    val section: String? = null,

    @SerializedName("starttime")
    val starttime: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("startdate")
    val startdate: String? = null,

    @SerializedName("regdatetime")
    val regdatetime: String? = null,

    @SerializedName("subscriptioncount")
    val subscriptioncount: Int? = null,

    @SerializedName("corporator")
    val corporator: String? = null,

    @SerializedName("is_like")
    val isLike: Boolean? = null,

    @SerializedName("sp_sct")
    val spSct: String? = null,

    @SerializedName("tag")
    val tag: Tag? = null,

    @SerializedName("free")
    val free: Boolean? = null,

    @SerializedName("programid")
    val programid: String? = null,

    @SerializedName("isuse")
    val isuse: Boolean? = null,

    @SerializedName("image")
    val image: Image? = null,

    @SerializedName("section_name")
    val sectionName: String? = null,

    @SerializedName("cpid")
    val cpid: String? = null,

    @SerializedName("week_kor")
    val weekKor: List<String>? = null,

    @SerializedName("endtime")
    val endtime: String? = null,

    @SerializedName("broadstate")
    val broadstate: String? = null,

    @SerializedName("synopsis")
    val synopsis: String? = null,

    @SerializedName("likecount")
    val likecount: Int? = null,

    @SerializedName("targetage")
    val targetage: String? = null,

    @SerializedName("programcode")
    val programcode: String? = null,

    @SerializedName("enddate")
    val enddate: String? = null,

    @SerializedName("pgmactors")
    val pgmactors: List<PgmactorsItem?>? = null,

    @SerializedName("is_app_home")
    val isAppHome: Boolean? = null,

    @SerializedName("searchkeyword")
    val searchkeyword: List<String>? = null,

    @SerializedName("viewcount")
    val viewcount: String? = null,

    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("channelid")
    val channelid: String? = null,
) : Parcelable {
    // Returns 0, so no special contents such as file descriptors are declared for this parcel.
    override fun describeContents(): Int {
        return 0
    }

    // The write order is the wire format: Creator.createFromParcel reads in the same sequence, so
    // adding, removing or reordering a property here needs the identical change there, or every
    // later read is shifted and yields wrong values or a failing nested read.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString and writeStringList encode null themselves, so string properties need no
        // extra presence flag.
        out.writeString(modifydatetime)
        out.writeStringList(week)
        out.writeString(tablist)
        out.writeString(isbroadend)
        out.writeString(channel)
        // Nested objects get a presence flag before their own fields, and the reader checks this
        // flag before calling the nested creator.
        if (link == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            link.writeToParcel(out, flags)
        }
        out.writeString(section)
        out.writeString(starttime)
        out.writeString(title)
        out.writeString(startdate)
        out.writeString(regdatetime)
        // When set, an Int property writes two ints; for example, subscriptioncount 42 writes 1
        // then 42. When null it writes a single 0, which keeps null distinct from a real zero.
        if (subscriptioncount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(subscriptioncount)
        }
        out.writeString(corporator)
        // Booleans are written as flag plus value: true writes 1,1, false writes 1,0 and null
        // writes 0, so all three states round-trip.
        if (isLike == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isLike) 1 else 0)
        }
        out.writeString(spSct)
        if (tag == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tag.writeToParcel(out, flags)
        }
        if (free == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (free) 1 else 0)
        }
        out.writeString(programid)
        if (isuse == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isuse) 1 else 0)
        }
        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            image.writeToParcel(out, flags)
        }
        out.writeString(sectionName)
        out.writeString(cpid)
        out.writeStringList(weekKor)
        out.writeString(endtime)
        out.writeString(broadstate)
        out.writeString(synopsis)
        if (likecount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(likecount)
        }
        out.writeString(targetage)
        out.writeString(programcode)
        out.writeString(enddate)
        // The actor list nests two levels of flags, the list flag, then the size, then a flag per
        // element, because both the list and its items may be null; for example [a, null] writes
        // 1, 2, 1, a's fields, 0.
        if (pgmactors == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pgmactors.size)
            for (pgmactor in pgmactors) {
                if (pgmactor == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    pgmactor.writeToParcel(out, flags)
                }
            }
        }
        if (isAppHome == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isAppHome) 1 else 0)
        }
        // The record ends after channelid with no trailing marker, so anything appended here must
        // also be read last in createFromParcel.
        out.writeStringList(searchkeyword)
        out.writeString(viewcount)
        out.writeString(id)
        out.writeString(category)
        out.writeString(channelid)
    }

    class Creator : Parcelable.Creator<ProgramHomeMetaOneResponse> {
        /**
         * Named arguments are still evaluated in the order they are written at the call site, so
         * this argument list is the read order and must mirror writeToParcel line for line.
         */
        override fun createFromParcel(inp: Parcel): ProgramHomeMetaOneResponse {
            return ProgramHomeMetaOneResponse(
                modifydatetime = inp.readString(),
                week = inp.createStringArrayList(),
                tablist = inp.readString(),
                isbroadend = inp.readString(),
                channel = inp.readString(),
                link = if (inp.readInt() == 0) {
                    null
                } else {
                    // Link and Image are read through their CREATOR fields, while Tag and
                    // PgmactorsItem go through parcelableCreator, which obtains the creator for
                    // the given Parcelable type.
                    Link.CREATOR.createFromParcel(inp)
                },
                section = inp.readString(),
                starttime = inp.readString(),
                title = inp.readString(),
                startdate = inp.readString(),
                regdatetime = inp.readString(),
                subscriptioncount = if (inp.readInt() == 0) {
                    null
                } else {
                    // This second readInt is the stored value itself, reached only when the flag
                    // was nonzero.
                    inp.readInt()
                },
                corporator = inp.readString(),
                isLike = if (inp.readInt() == 0) {
                    null
                } else {
                    // Any nonzero stored int reads as true, matching the 1 written for true.
                    inp.readInt() != 0
                },
                spSct = inp.readString(),
                tag = if (inp.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<Tag>().createFromParcel(inp)
                },
                free = if (inp.readInt() == 0) {
                    null
                } else {
                    inp.readInt() != 0
                },
                programid = inp.readString(),
                isuse = if (inp.readInt() == 0) {
                    null
                } else {
                    inp.readInt() != 0
                },
                image = if (inp.readInt() == 0) {
                    null
                } else {
                    Image.CREATOR.createFromParcel(inp)
                },
                sectionName = inp.readString(),
                cpid = inp.readString(),
                weekKor = inp.createStringArrayList(),
                endtime = inp.readString(),
                broadstate = inp.readString(),
                synopsis = inp.readString(),
                likecount = if (inp.readInt() == 0) {
                    null
                } else {
                    inp.readInt()
                },
                targetage = inp.readString(),
                programcode = inp.readString(),
                enddate = inp.readString(),
                pgmactors = if (inp.readInt() == 0) {
                    null
                } else {
                    // The size is read from the parcel and presizes the ArrayList; repeat then
                    // reads exactly that many flagged elements, so a size of 0 yields an empty
                    // list rather than null.
                    val size = inp.readInt()
                    ArrayList<PgmactorsItem?>(size).apply {
                        repeat(size) {
                            add(
                                if (inp.readInt() == 0) {
                                    null
                                } else {
                                    // An element with flag 1 is parsed by PgmactorsItem's creator,
                                    // and flag 0 adds a null entry, so positions and nulls survive
                                    // the round trip.
                                    parcelableCreator<PgmactorsItem>().createFromParcel(inp)
                                }
                            )
                        }
                    }
                },
                isAppHome = if (inp.readInt() == 0) {
                    null
                } else {
                    inp.readInt() != 0
                },
                searchkeyword = inp.createStringArrayList(),
                viewcount = inp.readString(),
                id = inp.readString(),
                category = inp.readString(),
                channelid = inp.readString(),
            )
        }

        /**
         * Supplies a typed array of nulls for the platform when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<ProgramHomeMetaOneResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramHomeMetaOneResponse> = Creator()
    }
}
