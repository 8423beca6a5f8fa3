package kr.co.raltalin.videoplayer.model.badge

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BadgeItem(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("img_url")
    val imageUrl: String? = null,
    @SerializedName("inactive_img_url")
    val inactiveImageUrl: String? = null,

    @SerializedName("title")
    val title: String? = null,
    @SerializedName("link_yn")
    val linkYN: String? = null,
    @SerializedName("link_url")
    val linkUrl: String? = null,


    @SerializedName("badge_point") // 배지포인트
    var badgePoint: String? = null,

    @SerializedName("usr_badge_falg") // 유저의 배지 타입
    val userBadgeFlag: String? = null,

    @SerializedName("usr_badge_get_falg") // 유저의 누적 배지포인트 일치/불일치 여부(N: 불일치, Y:일치)
    val userBadgeGetFlag: String? = null,

    var viewType : Int = 0, // 0: 기본상태.  1:  포인트  누적 게이지 바 보이는 상태.  2: 배지 얻는 아이템 타입 ,  3: 배지 consumed 아이템 타입.  4 : 운세 상품 뽑기 하기기 타입

    var adUnitCode: String? = null
    , var currentPoint : Long = 0 // 현재 총 누적된 포인트수
    , var totalCount : Int = 0  //    totoCount   currentCount   total(클리어) 전부 같아야 클리어 배지상태 --> 클리어 flag

    , var currentCount  : Int = 0

    , var clickType : String? = null

    , var getAllPointEnabled : Boolean = false // 게이지바 꽉 채워진 상태 여부

) : Parcelable
