/*
 * Holds one recommended program entry parsed from JSON, and makes it Parcelable. The nullable urls
 * object is guarded by an int presence flag, while the two strings are written plainly. The read
 * order in createFromParcel must match the write order in writeToParcel.
 */
package kr.co.raltalin.videoplayer.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Recommendation(

    /**
     * Playable URLs
     */
    @SerializedName("urls")
    val urls: Urls? = null,

    /**
     * Recommendation program ID
     */
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("source")
    val source: String? = null

) : Parcelable {
      /**
       * Writes 1 and then urls' own contents, or just 0 when urls is null. The id and source
       * strings follow.
       */
      override fun writeToParcel(out: Parcel, flags: Int) {
        if (urls != null) {
          out.writeInt(1)
          urls.writeToParcel(out, flags)
        } else {
          out.writeInt(0)
        }
        out.writeString(id)
        out.writeString(source)
      }

      override fun describeContents(): Int = 0

      class Creator : Parcelable.Creator<Recommendation> {
        override fun createFromParcel(source: Parcel): Recommendation {
          // A flag of 0 yields null without consuming any Urls data. Otherwise the following bytes
          // go to Urls.CREATOR.
          val __urls = if (source.readInt() == 0) null else Urls.CREATOR.createFromParcel(source)
          val __id = source.readString()
          val __source = source.readString()
          return kr.co.raltalin.videoplayer.model.home.Recommendation(
          __urls,
          __id,
          __source,
          )
        }

        override
        fun newArray(size: Int): Array<kr.co.raltalin.videoplayer.model.home.Recommendation?> =
            arrayOfNulls(size)
      }

      companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Recommendation> = Creator()
      }
    }
