package kr.co.raltalin.videoplayer.model.myvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 내 시청 내역 개별 비디오 프로그램 데이터
 * 
 * 영상과 관련된 프로그램 식별 정보 및 타이틀을 포함한다.
 * 
 * @property programid 프로그램 고유 ID
 * @property programtitle 프로그램 타이틀
 * @property corporator 제작사
 * @property section 섹션 정보
 * @property programcd 프로그램 코드
 * @property fullprogramid 전체 프로그램 ID
 */
data class MyVodProgramInfo(
    @SerializedName("programid") val programid: String? = null,
    @SerializedName("programtitle") val programtitle: String? = null,
    @SerializedName("corporator") val corporator: String? = null,
    @SerializedName("section") val section: String? = null,
    @SerializedName("programcd") val programcd: String? = null,
    @SerializedName("fullprogramid") val fullprogramid: String? = null
) : Parcelable {
    /**
     * Reads six strings in the same order as writeToParcel. A null written by writeString reads
     * back as null, so no presence flags are needed here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The field order here is the read order in the Parcel constructor, and both must change
     * together. MyVodItem embeds this output inline, so any change also shifts its later fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(programid)
        parcel.writeString(programtitle)
        parcel.writeString(corporator)
        parcel.writeString(section)
        parcel.writeString(programcd)
        parcel.writeString(fullprogramid)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MyVodProgramInfo> {
        override fun createFromParcel(parcel: Parcel): MyVodProgramInfo = MyVodProgramInfo(parcel)
        override fun newArray(size: Int): Array<MyVodProgramInfo?> = arrayOfNulls(size)
    }
}
