/*
 * Holds one login-state record that Gson fills from the JSON keys named in the annotations; every
 * field is nullable and defaults to null, so a missing key leaves null.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginInfo
    (
    @field:SerializedName("member_type") val memberType: String? = null,
    @field:SerializedName("is_s_member") val isSMember: Boolean? = null,
    @field:SerializedName("join_info") val joinInfo: JoinInfo? = null,
    @field:SerializedName("is_login") val isLogin: Boolean? = null,
    @field:SerializedName("required_login") val requiredLogin: String? = null
) : Parcelable
