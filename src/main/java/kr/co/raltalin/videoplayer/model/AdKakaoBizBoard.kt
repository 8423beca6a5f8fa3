/*
 * Pairs an Android and an iOS board setting that Gson reads from JSON and that can be sent through
 * a Parcel.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdKakaoBizBoard(
   @SerializedName(value = "android")
   val android: AdKakaoBizBoardInfo,
   @SerializedName(value = "ios")
   val ios: AdKakaoBizBoardInfo
): Parcelable {
   override fun describeContents(): Int = 0

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      // Each half writes its own fields in turn, Android first.
      android.writeToParcel(parcel, flags)
      ios.writeToParcel(parcel, flags)
   }

   companion object CREATOR : Parcelable.Creator<AdKakaoBizBoard> {
      /**
       * The two halves must be read in the same order they were written, so the first read becomes
       * android and the second becomes ios.
       */
      override fun createFromParcel(parcel: Parcel): AdKakaoBizBoard {
         return AdKakaoBizBoard(
            AdKakaoBizBoardInfo.CREATOR.createFromParcel(parcel),
            AdKakaoBizBoardInfo.CREATOR.createFromParcel(parcel),
         )
      }

      override fun newArray(size: Int): Array<AdKakaoBizBoard?> = arrayOfNulls(size)
   }
}
