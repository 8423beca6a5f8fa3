/*
 * Holds one item of a JSON response, mapped by Gson through the SerializedName keys, and lets it
 * travel in a Parcel between Android components. writeToParcel flattens the fields in declaration
 * order, and Creator.createFromParcel reads them back in exactly that order, so the two methods
 * must always be edited together. Nullable booleans, the Int, nested objects and the guest list
 * each start with a presence int, while strings and the string list rely on Parcel's own null
 * handling. Program, SpecialGuestsItem and SignatureImage are written by their own writeToParcel
 * and read by their CREATOR, so their layouts become part of this one.
 */
package kr.co.raltalin.videoplayer.model.zenvitix

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so Gson can leave out any key and the Creator
 * can pass null for absent values.
 */
@Suppress("unused")
data class DocsItem(

    @field:SerializedName("isLiveIntegration")
    val isLiveIntegration: Boolean? = null,

    @field:SerializedName("code")
    val code: String? = null,

    @field:SerializedName("hashtags")
    val hashtags: List<String>? = null,

    @field:SerializedName("moduleType")
    val moduleType: String? = null,

    @field:SerializedName("isMain")
    val isMain: Boolean? = null,

    @field:SerializedName("section")
    val section: String? = null,

    @field:SerializedName("program")
    val program: Program? = null,

    @field:SerializedName("isWageul")
    val isWageul: Boolean? = null,

    @field:SerializedName("isStarAttend")
    val isStarAttend: Boolean? = null,

    @field:SerializedName("visitCount")
    val visitCount: Int? = null,

    @field:SerializedName("specialGuests")
    val specialGuests: List<SpecialGuestsItem?>? = null,

    @field:SerializedName("signatureImage")
    val signatureImage: SignatureImage? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("namespace")
    val namespace: String? = null,

    @field:SerializedName("isOnair")
    val isOnair: Boolean? = null,

    @field:SerializedName("_id")
    val id: String? = null,

    @field:SerializedName("category")
    val category: String? = null,

    @field:SerializedName("channelId")
    val channelId: String? = null,

    ): Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Field order here is the wire format; moving, adding or removing a write without the matching
     * read in createFromParcel shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // A nullable Boolean costs one or two ints: true writes 1,1, false writes 1,0, and
            // null writes only 0.
            if (isLiveIntegration != null) {
                writeInt(1)
                writeInt(if (isLiveIntegration) 1 else 0)
            } else {
                writeInt(0)
            }
            // writeString accepts null directly, so strings need no presence flag.
            writeString(code)
            // A null list is written in a form that createStringArrayList reads back as null.
            writeStringList(hashtags)
            writeString(moduleType)
            if (isMain != null) {
                writeInt(1)
                writeInt(if (isMain) 1 else 0)
            } else {
                writeInt(0)
            }
            writeString(section)
            if (program != null) {
                writeInt(1)
                // The nested Program appends its own fields right after the flag, so
                // Program.CREATOR must consume exactly what this call writes.
                program.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
            if (isWageul != null) {
                writeInt(1)
                writeInt(if (isWageul) 1 else 0)
            } else {
                writeInt(0)
            }
            if (isStarAttend != null) {
                writeInt(1)
                writeInt(if (isStarAttend) 1 else 0)
            } else {
                writeInt(0)
            }
            if (visitCount != null) {
                writeInt(1)
                // Unlike the Booleans, the Int value is written as-is after its flag.
                writeInt(visitCount)
            } else {
                writeInt(0)
            }
            // The guest list is written as flag, size, then a flag per entry before each non-null
            // item; for example [a, null] writes 1, 2, 1, a's fields, 0.
            if (specialGuests != null) {
                writeInt(1)
                writeInt(specialGuests.size)
                for (item in specialGuests) {
                    if (item != null) {
                        writeInt(1)
                        item.writeToParcel(this, flags)
                    } else {
                        writeInt(0)
                    }
                }
            } else {
                writeInt(0)
            }
            if (signatureImage != null) {
                writeInt(1)
                signatureImage.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
            writeString(name)
            writeString(namespace)
            if (isOnair != null) {
                writeInt(1)
                writeInt(if (isOnair) 1 else 0)
            } else {
                writeInt(0)
            }
            writeString(id)
            writeString(category)
            writeString(channelId)
        }
    }

    /**
     * Reads values in the same sequence writeToParcel wrote them, one read per write.
     */
    class Creator : Parcelable.Creator<DocsItem> {
        override fun createFromParcel(source: Parcel): DocsItem {
            with(source) {
                return DocsItem(
                    isLiveIntegration = run {
                        // The first int is the presence flag; the second decodes to the Boolean,
                        // where any non-zero value reads as true.
                        if (readInt() != 0) {
                            readInt() != 0
                        } else {
                            null
                        }
                    },
                    code = readString(),
                    hashtags = createStringArrayList(),
                    moduleType = readString(),
                    isMain = run {
                        if (readInt() != 0) {
                            readInt() != 0
                        } else {
                            null
                        }
                    },
                    section = readString(),
                    program = run {
                        if (readInt() != 0) {
                            // Program.CREATOR continues reading from the same parcel position.
                            Program.CREATOR.createFromParcel(this)
                        } else {
                            null
                        }
                    },
                    isWageul = run {
                        if (readInt() != 0) {
                            readInt() != 0
                        } else {
                            null
                        }
                    },
                    isStarAttend = run {
                        if (readInt() != 0) {
                            readInt() != 0
                        } else {
                            null
                        }
                    },
                    visitCount = run {
                        if (readInt() != 0) {
                            readInt()
                        } else {
                            null
                        }
                    },
                    specialGuests = run {
                        if (readInt() != 0) {
                            // List(size) runs the lambda once per index in order, so each entry's
                            // flag and body are read in the sequence they were written.
                            List(readInt()) {
                                if (readInt() != 0) {
                                    SpecialGuestsItem.CREATOR.createFromParcel(this)
                                } else {
                                    null
                                }
                            }
                        } else {
                            null
                        }
                    },
                    signatureImage = run {
                        if (readInt() != 0) {
                            SignatureImage.CREATOR.createFromParcel(this)
                        } else {
                            null
                        }
                    },
                    name = readString(),
                    namespace = readString(),
                    isOnair = run {
                        if (readInt() != 0) {
                            readInt() != 0
                        } else {
                            null
                        }
                    },
                    id = readString(),
                    category = readString(),
                    channelId = readString(),
                )
            }
        }

        /**
         * Required by Parcelable.Creator for building typed arrays; slots start as null.
         */
        override fun newArray(size: Int): Array<DocsItem?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DocsItem> = Creator()
    }
}
