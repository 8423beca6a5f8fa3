/*
 * Holds login state that Gson fills from JSON keys and carries between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same five fields in the
 * same order: memberType, isSMember, joinInfo, isLogin, requiredLogin. The strings are written
 * directly, while the two nullable Booleans and joinInfo are each preceded by a presence int.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LoginInfo (
    @SerializedName("member_type"    ) val memberType   : String?   = null,
    @SerializedName("is_s_member"    ) val isSMember    : Boolean?   = null,
    @SerializedName("join_info"      ) val joinInfo     : JoinInfo?     = null,
    @SerializedName("is_login"       ) val isLogin      : Boolean?   = null,
    @SerializedName("required_login" ) val requiredLogin: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LoginInfo> {
        override fun createFromParcel(parcel: Parcel): LoginInfo {
            // Arguments are read in write order. For each Boolean, the first readInt is the
            // presence marker and the second is the value, so 1 then 0 gives false, while a marker
            // of 0 gives null and skips the second read.
            return LoginInfo(
                parcel.readString(),
                  if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                  if (parcel.readInt() == 0) null else JoinInfo.CREATOR.createFromParcel(parcel),
                  if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LoginInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberType)
        // Each nullable value is preceded by a 0/1 marker telling whether it is present
        if (isSMember == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSMember) 1 else 0)
        }
        if (joinInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // joinInfo's fields go straight into this parcel with no length, so reading works only
            // if JoinInfo.CREATOR takes back exactly what this call writes.
            joinInfo.writeToParcel(parcel, flags)
        }
        if (isLogin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLogin) 1 else 0)
        }
        parcel.writeString(requiredLogin)
    }

}
