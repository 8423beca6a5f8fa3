/*
 * Holds push token registration data, which Jackson serializes under snake_case names placed on
 * the getters, so adId is written as "ad_id" and token as "push_token". As a Parcelable, it writes
 * five strings and then the promotion flag as an int, in one fixed order.
 */
package kr.co.raltalin.videoplayer.network.datatype

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 푸시 토큰 요청 모델
 * @param adId 광고 아이디
 * @param appVersion 앱 버전
 * @param platform OS 정보
 * @param token 토큰 정보
 * @param countryCode 국가 코드
 * @param promotion 프로모션 수신 여부
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PushTokenModel @JvmOverloads constructor(
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @get:JsonProperty("ad_id")
        var adId: String?,

        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @get:JsonProperty("app_version")
        var appVersion: String?,

        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @get:JsonProperty("platform")
        var platform: String?,

        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @get:JsonProperty("push_token")
        var token: String?,

        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @get:JsonProperty("country_code")
        var countryCode: String?,

        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @get:JsonProperty("promotion")
        var promotion: Boolean

) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. Only an int of 1 maps to true, so 0
     * or any other value gives false.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() == 1) {
    }

    /**
     * Uses the Kotlin property names, not the JSON keys. Null strings appear as empty, and
     * promotion is quoted, for example "promotion":"true".
     */
    override fun toString(): String {
        return "{" +
                "\"adId\":\"${adId ?: ""}\", " +
                "\"appVersion\":\"${appVersion ?: ""}\", " +
                "\"platform\":\"${platform ?: ""}\", " +
                "\"token\":\"${token ?: ""}\", " +
                "\"countryCode\":\"${countryCode ?: ""}\", " +
                "\"promotion\":\"$promotion\"" +
                "}"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adId)
        parcel.writeString(appVersion)
        parcel.writeString(platform)
        parcel.writeString(token)
        parcel.writeString(countryCode)
        // true is written as 1 and false as 0, which matches the == 1 check in the Parcel
        // constructor.
        parcel.writeInt((if (promotion) 1 else 0))
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on PushTokenModel,
     * which Android uses to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PushTokenModel> {
        override fun createFromParcel(parcel: Parcel): PushTokenModel {
            return PushTokenModel(parcel)
        }

        override fun newArray(size: Int): Array<PushTokenModel?> {
            return arrayOfNulls(size)
        }

    }

}
