/*
 * Holds an achievement result that Jackson reads from JSON and that Android passes between
 * components as a Parcelable. Jackson fills the four properties from snake_case keys and skips
 * unknown ones. The Parcel constructor and writeToParcel must handle the same fields in the same
 * order, and the photo is nested as its own Parcelable. Android rebuilds the object through
 * CREATOR.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LuvStarAchievementModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("success") var success: Boolean,
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("success_count") var successCount: Int,
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("success_url") var successUrl: String?,
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("photo") var photo: LuvStarPhotoModel?
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes: success as an int, then the count, the url
     * and the photo. LuvStarPhotoModel's class loader lets readParcelable resolve that type.
     */
    constructor(parcel: Parcel) : this(
        1 == parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(LuvStarPhotoModel::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The boolean is stored as an int, and the constructor reads back true only for 1.
            writeInt(if (success) 1 else 0)
            writeInt(successCount)
            writeString(successUrl)
            // A null photo is written as a null marker, so readParcelable returns null for it.
            writeParcelable(photo, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // A null url or photo becomes empty text, and the photo appears through its own toString
        // inside quotes.
        return "{\"success\":\"$success\",\"successCount\":\"$successCount\",\"successUrl\":\"${successUrl ?: ""}\",\"photo\":\"${photo ?: ""}\"}"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LuvStarAchievementModel> {
            override fun createFromParcel(parcel: Parcel) =
                LuvStarAchievementModel(parcel)

            override fun newArray(size: Int): Array<LuvStarAchievementModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
