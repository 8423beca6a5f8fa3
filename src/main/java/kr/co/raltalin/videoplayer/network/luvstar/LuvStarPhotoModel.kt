/*
 * Describes a photo entry with an id, a time, an image address and nested coordinates, read from
 * JSON by Jackson and passed around as a Parcelable. The Parcel constructor must read the fields
 * in the order writeToParcel writes them, and the coordinates go last through their own Parcelable
 * code.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonInclude.Include
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are ignored, and null or empty fields are left out when writing JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LuvStarPhotoModel(
    @JsonInclude(Include.NON_EMPTY) @JsonProperty("archivement_id") var archivementId: String?,
    @JsonInclude(Include.NON_EMPTY) @JsonProperty("created_time") var createdTime: String?,
    @JsonInclude(Include.NON_EMPTY) @JsonProperty("image_url") var imageUrl: String?,
    @JsonInclude(Include.NON_EMPTY) @JsonProperty("coordinates") var coordinates: LuvStarCoordinatesModel?
) : Parcelable {
    /**
     * Null fields become empty strings inside quotes, and the coordinates appear as their own
     * toString text in quotes.
     */
    override fun toString(): String {
        return "{\"archivementId\":\"" + (archivementId ?: "") +
                "\",\"createdTime\":\"" + (createdTime ?: "") +
                "\",\"imageUrl\":\"" + (imageUrl ?: "")+
                "\",\"coordinates\":\"" + (coordinates ?: "")+ "\"}"
    }
    /**
     * Reads three strings and then the coordinates, the same order as writeToParcel. A null
     * coordinates value written earlier reads back as null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable(LuvStarCoordinatesModel::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(archivementId)
        writeString(createdTime)
        writeString(imageUrl)
        writeParcelable(coordinates, 0)
    }

    /**
     * Two photos are equal only when all four fields match, including the nested coordinates.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LuvStarPhotoModel) return false

        if (archivementId != other.archivementId) return false
        if (createdTime != other.createdTime) return false
        if (imageUrl != other.imageUrl) return false
        if (coordinates != other.coordinates) return false

        return true
    }

    /**
     * Uses the same four fields as equals, with null counted as 0.
     */
    override fun hashCode(): Int {
        var result = archivementId?.hashCode() ?: 0
        result = 31 * result + (createdTime?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (coordinates?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * The static CREATOR field is what Android uses to rebuild a LuvStarPhotoModel from a
         * Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LuvStarPhotoModel> = object : Parcelable.Creator<LuvStarPhotoModel> {
            override fun createFromParcel(source: Parcel): LuvStarPhotoModel =
                LuvStarPhotoModel(source)

            override fun newArray(size: Int): Array<LuvStarPhotoModel?> = arrayOfNulls(size)
        }
    }
}
