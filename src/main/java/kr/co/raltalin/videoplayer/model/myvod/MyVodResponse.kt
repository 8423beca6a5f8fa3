/*
 * Wraps the watch-history list for Gson and parcels it as an item count followed by each item
 * written inline. Extension helpers on a nullable MyVodItem then derive a yes flag, an adult flag,
 * a preferred thumbnail URL and a display title. Each falls back to false or an empty string when
 * the item or its data is missing.
 */
package kr.co.raltalin.videoplayer.model.myvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import android.webkit.URLUtil
import app.AppBase
import app.util.TextDeviceUtils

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
                // Reads exactly the count written first, and each item consumes its own fields
                // from the shared Parcel position.
                repeat(size) { add(MyVodItem.CREATOR.createFromParcel(parcel)) }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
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


/**
 * Ignores the receiver and tests only value, case-insensitively: "Y" gives true, while "yes" or
 * null gives false.
 */
fun MyVodItem?.getYn(value: String?): Boolean = value?.lowercase() == "y"

/**
 * 19 or more counts as adult, so 18 gives false and 19 gives true; a null item is not adult.
 */
val MyVodItem?.isAdult: Boolean
    get() = this?.targetage?.let { it >= 19 } ?: false


val MyVodItem?.imageUrl: String
    get() {
        val thumb = this?.thumb ?: return ""
        // Takes the first non-empty size in the order large, medium, small, origin, and is empty
        // when none is set.
        val url = thumb.large.takeIf { !it.isNullOrEmpty() }
            ?: thumb.medium.takeIf { !it.isNullOrEmpty() }
            ?: thumb.small.takeIf { !it.isNullOrEmpty() }
            ?: thumb.origin.takeIf { !it.isNullOrEmpty() }
            ?: ""

        if (!URLUtil.isNetworkUrl(url)) {
            url.length
        }
        return url

    }

/**
 * When charMax is 1 or 5, the content's contenttitle and then its title are preferred over the
 * item title. The pieces go to AppBase.buildMediaTitle, and an empty or null unescaped result,
 * like a null item, yields "".
 */
fun MyVodItem?.mediaTitle(type: String = "full", backslashN: Boolean = true, charMax: Int = -1) = this?.let { item ->
    val title = when (charMax) {
        1 -> item.content?.contenttitle.takeIf { !it.isNullOrEmpty() && it.isNotEmpty() } ?: item.content?.title.takeIf { !it.isNullOrEmpty() && it.isNotEmpty() } ?: run { item.title }
        5 -> item.content?.contenttitle.takeIf { !it.isNullOrEmpty() && it.isNotEmpty() } ?: item.content?.title.takeIf { !it.isNullOrEmpty() && it.isNotEmpty() } ?: run { item.title }
        else -> item.title
    }
    val division = item.content?.division.orEmpty()
    val number = item.content?.number?.toString().orEmpty()
    val cornerId = item.content?.cornerid?.toString().orEmpty()

    val formattedTitle = AppBase.buildMediaTitle(
        type,
        backslashN,
        title,
        division,
        number,
        cornerId,
        charMax
    )

    TextDeviceUtils.unescapeHtml(formattedTitle).takeIf { !it.isNullOrEmpty() && it.isNotEmpty() }
} ?: ""
