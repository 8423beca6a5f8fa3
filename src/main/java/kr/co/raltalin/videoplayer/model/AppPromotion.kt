/*
 * Holds a width, a height and optional lists of promotion items for each platform, filled by Gson
 * or passed through a Parcel. The writer and CREATOR share one layout: width, height, then for
 * each list a presence flag, its size and its items, with Android before iOS. A null list and an
 * empty list stay distinct after a round trip, because null writes only a 0 flag while an empty
 * list writes 1 and a size of 0.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppPromotion(
   @SerializedName(value = "width")
   val width: Int = 0,
   @SerializedName(value = "height")
   val height: Int = 0,
   @SerializedName(value = "android")
   val android: List<AppPromotionItem>? = null,
   @SerializedName(value = "ios")
   val ios: List<AppPromotionItem>? = null
) : Parcelable {

   companion object CREATOR : Parcelable.Creator<AppPromotion> {
      override fun createFromParcel(parcel: Parcel): AppPromotion {
         val width = parcel.readInt()
         val height = parcel.readInt()
         // each list is written as a presence flag, then its size and items
         var android: ArrayList<AppPromotionItem>? = null
         if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            android = ArrayList(size)
            for (index in 0 until size) {
               // Items are read with the creator that parcelableCreator finds for
               // AppPromotionItem, so that creator must read each item exactly as
               // item.writeToParcel writes it.
               android.add(parcelableCreator<AppPromotionItem>().createFromParcel(parcel))
            }
         }
         var ios: ArrayList<AppPromotionItem>? = null
         if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ios = ArrayList(size)
            for (index in 0 until size) {
               ios.add(parcelableCreator<AppPromotionItem>().createFromParcel(parcel))
            }
         }
         return AppPromotion(
            width,
            height,
            android,
            ios
         )
      }

      override fun newArray(size: Int): Array<AppPromotion?> = arrayOfNulls(size)
   }

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(width)
      parcel.writeInt(height)
      // A null list writes only the 0 flag, and the reader then skips the size and items entirely.
      if (android == null) {
         parcel.writeInt(0)
      } else {
         parcel.writeInt(1)
         parcel.writeInt(android.size)
         for (item in android) {
            item.writeToParcel(parcel, flags)
         }
      }
      if (ios == null) {
         parcel.writeInt(0)
      } else {
         parcel.writeInt(1)
         parcel.writeInt(ios.size)
         for (item in ios) {
            item.writeToParcel(parcel, flags)
         }
      }
   }
}
