package kr.co.raltalin.videoplayer.model.myvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 내 시청 내역 응답 본문 구조체
 * 
 * @property list 내 시청 내역으로 집계된 개별 비디오 아이템 리스트
 */
data class MyVodResponse(
    @SerializedName("list") val list: List<MyVodItem> = emptyList()
) : Parcelable {
    // 개수를 먼저 읽은 뒤 아이템을 차례로 읽는다
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<MyVodItem>(size).apply {
                // Each item consumes exactly what its own writeToParcel wrote, so items follow one
                // another with no separator. An empty list is just a count of 0.
                repeat(size) { add(MyVodItem.CREATOR.createFromParcel(parcel)) }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Items carry no presence flag, so every element must be non-null, which the
        // List<MyVodItem> type ensures.
        parcel.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MyVodResponse> {
        override fun createFromParcel(parcel: Parcel): MyVodResponse = MyVodResponse(parcel)
        override fun newArray(size: Int): Array<MyVodResponse?> = arrayOfNulls(size)
    }
}
