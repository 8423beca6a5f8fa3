/*
 * Holds ten nullable URL strings, each filled by Gson from the JSON key named in its
 * SerializedName annotation, and lets the whole set be passed through an Android Parcel.
 * writeToParcel writes the fields as strings in declared order, and CREATOR rebuilds an instance
 * by reading them back by position. The two lists must therefore change together whenever a field
 * is added, removed or reordered. equals, hashCode and toString are written by hand and cover all
 * ten fields, so each of them also needs updating for a new property.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Urls() with no arguments is valid, and a key absent from the
 * JSON leaves its property null.
 */
public data class Urls(
    @SerializedName("actor")
    public val actor: String? = null,
    @SerializedName("snsshare")
    public val snsshare: String? = null,
    @SerializedName("relate")
    public val relate: String? = null,
    @SerializedName("contents")
    public val contents: String? = null,
    @SerializedName("programhome")
    public val programhome: String? = null,
    @SerializedName("currentapi")
    public val currentapi: String? = null,
    @SerializedName("viewcount")
    public val viewcount: String? = null,
    @SerializedName("recommend")
    public val recommend: String? = null,
    @SerializedName("startlog")
    public val startlog: String? = null,
    @SerializedName("endlog")
    public val endlog: String? = null,
) : Parcelable {
    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * unparcel this type.
     */
    public companion object CREATOR : Parcelable.Creator<Urls> {
        // Fields are read in the same order writeToParcel writes them
        public override fun createFromParcel(parcel: Parcel): Urls = Urls(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        /**
         * Returns an array of nulls of the requested length; a size of 0 gives an empty array.
         */
        public override fun newArray(size: Int): Array<Urls?> = arrayOfNulls(size)
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    public override fun describeContents(): Int = 0

    /**
     * Checks identity first as a shortcut. The field comparisons use ==, which is null-safe, so
     * two instances whose fields are all null are equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Urls) return false

        if (actor != other.actor) return false

        if (snsshare != other.snsshare) return false

        if (relate != other.relate) return false

        if (contents != other.contents) return false

        if (programhome != other.programhome) return false

        if (currentapi != other.currentapi) return false

        if (viewcount != other.viewcount) return false

        if (recommend != other.recommend) return false

        if (startlog != other.startlog) return false

        if (endlog != other.endlog) return false

        return true
    }

    /**
     * Folds each field with the 31 multiplier, and a null field adds 0. With all fields null the
     * result is 0. With only actor set to a string whose hash is h, the result is h times 31 to
     * the ninth power, wrapping on Int overflow.
     */
    public override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (actor?.hashCode() ?: 0)
        result = 31 * result + (snsshare?.hashCode() ?: 0)
        result = 31 * result + (relate?.hashCode() ?: 0)
        result = 31 * result + (contents?.hashCode() ?: 0)
        result = 31 * result + (programhome?.hashCode() ?: 0)
        result = 31 * result + (currentapi?.hashCode() ?: 0)
        result = 31 * result + (viewcount?.hashCode() ?: 0)
        result = 31 * result + (recommend?.hashCode() ?: 0)
        result = 31 * result + (startlog?.hashCode() ?: 0)
        result = 31 * result + (endlog?.hashCode() ?: 0)

        return result
    }

    /**
     * A null field prints as the text null.
     */
    public override fun toString(): String = buildString {
        append("Urls(")
        append("actor=")
        append(actor)
        append(", ")
        append("snsshare=")
        append(snsshare)
        append(", ")
        append("relate=")
        append(relate)
        append(", ")
        append("contents=")
        append(contents)
        append(", ")
        append("programhome=")
        append(programhome)
        append(", ")
        append("currentapi=")
        append(currentapi)
        append(", ")
        append("viewcount=")
        append(viewcount)
        append(", ")
        append("recommend=")
        append(recommend)
        append(", ")
        append("startlog=")
        append(startlog)
        append(", ")
        append("endlog=")
        append(endlog)
        append(")")
    }

    /**
     * flags is not used. writeString accepts null, and readString returns null for it, so null
     * fields survive the round trip.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(actor)
        out.writeString(snsshare)
        out.writeString(relate)
        out.writeString(contents)
        out.writeString(programhome)
        out.writeString(currentapi)
        out.writeString(viewcount)
        out.writeString(recommend)
        out.writeString(startlog)
        out.writeString(endlog)
    }
}
