/*
 * Holds user and session values as an immutable data class that Android can pass between
 * components as a Parcelable. The secondary constructor reads the values back by position, so it
 * must follow the exact order that writeToParcel writes them. The string map is stored as a count
 * followed by key and value pairs. The nested NonMember is written last by its own writeToParcel
 * and read back through its CREATOR. Integer fields default to -1 and strings to empty.
 */
package kr.co.raltalin.videoplayer.auth

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

/**
 * 쿠키 모델
 */
data class CookieModel(
    val sbsDl: String = "",
    val sbsAuth: String = "",
    val sbsId: String = "",
    val sbsUserId: String = "",
    val sbsName: String = "",
    val sbsAge: Int = -1,
    val sbsSex: String = "",
    val sbsUn: String = "",
    val sbsVal: String = "",
    val nameChk: Int = -1,
    val sbsBinf01: String = "",
    val sbsBinf02: String = "",
    val foreignChk: Int = -1,
    val sbsUno: String = "",
    val userImg: String = "",
    val loginPath: Int = -1,
    val idsafeYn: String = "",
    val loginJwt: String = "",
    val joinPlatform: String = "",
    val userId: String = "",
    val userNo: String = "",
    val coCd: String = "",
    val deptCd: String = "",
    val suuid: String = "",
    val chkInfo: String = "",
    val ltpaToken: String = "",
    val sbsToken: String = "",
    val sbsPlayOnToken: String = "",
    val stidInfo: String = "",
    val lastLoginPlatform: String = "",
    val appValMap: Map<String, String> = emptyMap(),
    var nonMember: NonMember = NonMember()
) : Parcelable {

    // sbsUserId if set, otherwise sbsId
    val id: String
        get() = if (sbsUserId.isEmpty()) sbsId else sbsUserId

    /**
     * Values are read by position with no names, so adding or reordering a property means changing
     * this list and writeToParcel together. The non-null assertions hold because writeToParcel
     * only writes non-null strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { size ->
            LinkedHashMap<String, String>(size).apply {
                // When the count is 0, the loop is skipped and the map stays empty. The
                // LinkedHashMap keeps entries in the order they were written.
                for (i in 0 until size) {
                    // Kotlin evaluates arguments left to right, so the key is read before its
                    // value, matching the write order.
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            }
        },
        NonMember.CREATOR.createFromParcel(parcel)
    )

    /**
     * Every write here has a matching read in the Parcel constructor at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(sbsDl)
        writeString(sbsAuth)
        writeString(sbsId)
        writeString(sbsUserId)
        writeString(sbsName)
        writeInt(sbsAge)
        writeString(sbsSex)
        writeString(sbsUn)
        writeString(sbsVal)
        writeInt(nameChk)
        writeString(sbsBinf01)
        writeString(sbsBinf02)
        writeInt(foreignChk)
        writeString(sbsUno)
        writeString(userImg)
        writeInt(loginPath)
        writeString(idsafeYn)
        writeString(loginJwt)
        writeString(joinPlatform)
        writeString(userId)
        writeString(userNo)
        writeString(coCd)
        writeString(deptCd)
        writeString(suuid)
        writeString(chkInfo)
        writeString(ltpaToken)
        writeString(sbsToken)
        writeString(sbsPlayOnToken)
        writeString(stidInfo)
        writeString(lastLoginPlatform)
        // For example, the map {"a" to "1"} is written as 1, "a", "1".
        writeInt(appValMap.size)
        appValMap.forEach { entry ->
            writeString(entry.key)
            writeString(entry.value)
        }
        // The nested object is written inline without a class name, so the reader calls
        // NonMember.CREATOR directly.
        nonMember.writeToParcel(parcel, flags)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Because nonMember is a var, the outer object can swap in a replacement without being copied.
     */
    data class NonMember(
        val userName: String = "",
        val email: String = ""
    ) : Parcelable {
        /**
         * Reads userName and then email, the same order that writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(userName)
            writeString(email)
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
         * requires.
         */
        companion object CREATOR : Parcelable.Creator<NonMember> {
            override fun createFromParcel(parcel: Parcel): NonMember = NonMember(parcel)

            override fun newArray(size: Int): Array<NonMember?> = arrayOfNulls(size)
        }
    }

    /**
     * newArray returns an array filled with nulls, which the platform fills in itself.
     */
    companion object CREATOR : Parcelable.Creator<CookieModel> {
        override fun createFromParcel(parcel: Parcel): CookieModel = CookieModel(parcel)

        override fun newArray(size: Int): Array<CookieModel?> = arrayOfNulls(size)
    }
}
