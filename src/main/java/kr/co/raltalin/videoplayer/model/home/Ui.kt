/*
 * Wraps the optional watch UI configuration from JSON, and parcels it behind a single int presence
 * flag. A null watch writes only 0. A present watch writes 1 followed by its own parcel contents.
 */
package kr.co.raltalin.videoplayer.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Ui(

  /**
   * Watch UI
   */
  @SerializedName("watch") val watch: Watch? = null

) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
      // The 1 or 0 flag lets createFromParcel distinguish null from a Watch without reading Watch
      // data.
      if (watch != null) {
        out.writeInt(1)
        watch.writeToParcel(out, flags)
      } else {
        out.writeInt(0)
      }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Ui> {
      override fun createFromParcel(source: Parcel): Ui {
        // Reading 0 restores a null watch. Otherwise the next bytes are passed to Watch.CREATOR.
        val __watch = if (source.readInt() == 0) null else Watch.CREATOR.createFromParcel(source)
        return kr.co.raltalin.videoplayer.model.home.Ui(
        __watch,
        )
      }

      override fun newArray(size: Int): Array<kr.co.raltalin.videoplayer.model.home.Ui?> =
          arrayOfNulls(size)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Ui> = Creator()
    }
}
