/*
 * Holds one watch-history video entry, decoded from JSON by Gson through the SerializedName keys
 * and passed between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * must walk the fields in exactly the same order, because a Parcel carries no field names. The
 * nested program, content and thumbnail objects are each preceded by an int presence flag.
 * viewType and headerClick have no JSON key and are set on the client side, but they still take
 * part in parceling, equality and hashing.
 */
package kr.co.raltalin.videoplayer.model.myvod

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 내 시청 내역 개별 비디오 아이템 데이터
 * 
 * 내가 시청한 영상의 메타데이터를 포함한다.
 * 
 * @property mediaid 미디어 고유 ID
 * @property mediaresource 미디어 리소스 정보
 * @property channelid 채널 고유 ID
 * @property program 프로그램 데이터
 * @property content 컨텐츠 데이터
 * @property title 영상 제목
 * @property playtime 재생 시간
 * @property broaddate 방송 일자
 * @property regdatetime 등록 일시
 * @property free 무료 영상 여부
 * @property searchkeyword 검색 키워드 리스트
 * @property thumb 썸네일 데이터
 * @property targetage 대상 연령
 * @property playduration 재생한 시간
 * @property totalduration 해당 영상 전체 길이
 * @property viewType 뷰 타입 정보
 * @property headerClick 헤더 클릭 정보
 */
data class MyVodItem(
    @SerializedName("mediaid") val mediaid: String? = null,
    @SerializedName("mediaresource") val mediaresource: String? = null,
    @SerializedName("channelid") val channelid: String? = null,
    @SerializedName("program") val program: MyVodProgramInfo? = null,
    @SerializedName("content") val content: MyVodContentInfo? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("playtime") val playtime: Int = 0,
    @SerializedName("broaddate") val broaddate: String? = null,
    @SerializedName("regdatetime") val regdatetime: String? = null,
    @SerializedName("free") val free: Boolean = false,
    @SerializedName("searchkeyword") val searchkeyword: List<String>? = null,
    @SerializedName("thumb") val thumb: MyVodThumbnailInfo? = null,
    @SerializedName("targetage") val targetage: Int = 0,
    @SerializedName("playduration") val playduration: Int = 0,
    @SerializedName("totalduration") val totalduration: Int = 0,
    var viewType: Int = 0,
    var headerClick: String = ""
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. A presence int of 0 yields null for
     * program, content or thumb, and any other value parses the nested object from the same
     * Parcel. free becomes true for any non-zero int. The final readString is asserted non-null
     * because writeToParcel always writes the non-null headerClick.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) MyVodProgramInfo.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) MyVodContentInfo.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) parcelableCreator<MyVodThumbnailInfo>().createFromParcel(
            parcel
        ) else null,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    // 구조적 동등성 비교를 위한 equals 및 hashCode 수동 재정의
    override fun equals(other: Any?): Boolean {
        // Identity shortcut before comparing every field, including the client-set viewType and
        // headerClick, so two entries with equal server data but a different viewType are not
        // equal.
        if (this === other) return true
        if (other !is MyVodItem) return false

        if (mediaid != other.mediaid) return false
        if (mediaresource != other.mediaresource) return false
        if (channelid != other.channelid) return false
        if (program != other.program) return false
        if (content != other.content) return false
        if (title != other.title) return false
        if (playtime != other.playtime) return false
        if (broaddate != other.broaddate) return false
        if (regdatetime != other.regdatetime) return false
        if (free != other.free) return false
        // searchkeyword is compared by list contents, so two distinct lists holding the same
        // strings in the same order match.
        if (searchkeyword != other.searchkeyword) return false
        if (thumb != other.thumb) return false
        if (targetage != other.targetage) return false
        if (playduration != other.playduration) return false
        if (totalduration != other.totalduration) return false
        if (viewType != other.viewType) return false
        if (headerClick != other.headerClick) return false

        return true
    }

    /**
     * Combines the same seventeen fields that equals checks, so equal items hash alike. Null
     * references contribute 0 and each step multiplies by 31; for example, a running result of 2
     * followed by playtime 5 gives 31*2+5 = 67.
     */
    override fun hashCode(): Int {
        var result = mediaid?.hashCode() ?: 0
        result = 31 * result + (mediaresource?.hashCode() ?: 0)
        result = 31 * result + (channelid?.hashCode() ?: 0)
        result = 31 * result + (program?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + playtime
        result = 31 * result + (broaddate?.hashCode() ?: 0)
        result = 31 * result + (regdatetime?.hashCode() ?: 0)
        result = 31 * result + free.hashCode()
        result = 31 * result + (searchkeyword?.hashCode() ?: 0)
        result = 31 * result + (thumb?.hashCode() ?: 0)
        result = 31 * result + targetage
        result = 31 * result + playduration
        result = 31 * result + totalduration
        result = 31 * result + viewType
        result = 31 * result + headerClick.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaid)
        parcel.writeString(mediaresource)
        parcel.writeString(channelid)
        // The 1 or 0 written before each nested object tells the reader whether to parse it or
        // substitute null, and dropping the flag would shift every read that follows.
        if (program != null) {
            parcel.writeInt(1)
            program.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (content != null) {
            parcel.writeInt(1)
            content.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeInt(playtime)
        parcel.writeString(broaddate)
        parcel.writeString(regdatetime)
        parcel.writeInt(if (free) 1 else 0)
        // writeStringList accepts a null list, and createStringArrayList on the read side returns
        // null for it, so an absent keyword list survives the round trip.
        parcel.writeStringList(searchkeyword)
        if (thumb != null) {
            parcel.writeInt(1)
            thumb.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(targetage)
        parcel.writeInt(playduration)
        parcel.writeInt(totalduration)
        // viewType and headerClick are parceled last, after the JSON fields, mirroring the
        // constructor's final two reads.
        parcel.writeInt(viewType)
        parcel.writeString(headerClick)
    }

    override fun describeContents(): Int = 0

    /**
     * Creator the platform uses to rebuild items; MyVodResponse also calls it directly for each
     * list element.
     */
    companion object CREATOR : Parcelable.Creator<MyVodItem> {
        override fun createFromParcel(parcel: Parcel): MyVodItem = MyVodItem(parcel)
        override fun newArray(size: Int): Array<MyVodItem?> = arrayOfNulls(size)
    }
}
