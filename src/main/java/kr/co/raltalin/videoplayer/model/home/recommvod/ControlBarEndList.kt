/*
 * Carries the show and listurl strings of a list section and parcels them as two strings in
 * declaration order.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

        data class ControlBarEndList (
            @SerializedName("show") val show: String? = null,
            @SerializedName("listurl") val listurl: String? = null
        ): Parcelable {

            /**
             * No presence flags are needed here, because writeString stores null directly and
             * readString returns it as null.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(show)
                parcel.writeString(listurl)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<ControlBarEndList> {
                /**
                 * Reads show, then listurl, matching the write order; swapping either side swaps
                 * the two values.
                 */
                override fun createFromParcel(parcel: Parcel): ControlBarEndList {
                    return ControlBarEndList(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ControlBarEndList?> {
                    return arrayOfNulls(size)
                }
            }
        }
