/*
 * Describes one platform's event entry (link, access-restriction policy and action, and two
 * flags), parsed from JSON by Gson and flattened into a Parcel as four strings then two ints, read
 * back by the creator in the same sequence.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroEventInfo(
    @SerializedName("id")
    val id : String? = null,

    // 이벤트 url
    @SerializedName("link_url")
    val linkUrl : String? = null,

    // 접속 제한 정책
    @SerializedName("hide_policy")
    val hidePolicy : String? = null,

    // 접속이 제한되었을때 호출되는 액션 값
    @SerializedName("hide_action")
    val hideAction : String? = null,

    @SerializedName("participation_query")
    val participationQuery : Boolean = false,

    // 로그인 재요청 여부 값
    @SerializedName("login_reload")
    val loginReload : Boolean = false
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Booleans are written as ints, with true as 1 and false as 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(linkUrl)
        out.writeString(hidePolicy)
        out.writeString(hideAction)
        out.writeInt(if (participationQuery) 1 else 0)
        out.writeInt(if (loginReload) 1 else 0)
    }

    companion object CREATOR: Parcelable.Creator<IntroEventInfo> {
        override fun createFromParcel(parcel: Parcel): IntroEventInfo {
            // Any nonzero int reads as true, so a written 1 comes back true; reordering these
            // arguments would shift every later field onto the wrong value.
            return IntroEventInfo(
                id = parcel.readString(),
                linkUrl = parcel.readString(),
                hidePolicy = parcel.readString(),
                hideAction = parcel.readString(),
                participationQuery = parcel.readInt() != 0,
                loginReload = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<IntroEventInfo?> {
            return arrayOfNulls(size)
        }
    }
}
