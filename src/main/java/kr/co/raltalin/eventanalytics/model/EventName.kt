package kr.co.raltalin.eventanalytics.model

/**
 * Each constant carries a short code in value. toString returns that code, so string templates
 * emit e.g. "SV", not "SCREENVIEW".
 */
enum class EventName(val value: String) {
    // Composite Type Event
    SENGAGEMENT("SEN"),   // 서비스 참여
    PENGAGEMENT("PEN"),   // 페이지 참여
    LOGINCOMPLETION("LIC"),  // 로그인 완료
    SIGNUPCOMPLETION("SUC"), // 회원가입 완료

    // Primitive Type Event 1st
    SCREENVIEW("SV"),       // 앱화면
    SELECTCONTENT("SLC"),   // 콘텐츠선택
    CONTENTVIEW("CV"),      // 콘텐츠재생
    CONTENTVIEWSTATUS("CVS"),   // 콘텐츠재생상태
    CONTENTVIEWCOMPLETE("CVC"), // 콘텐츠재생완료

    ADVIEW("ADV"),          // 영상광고재생

    // Primitive Type Event 2nd
    ENGAGEMENT("EN"),       // 서비스 참여하기
    SELECTMENU("SLM"),      // 메뉴선택
    CLICK("CLK"),           // 클릭
    SIGNUP("SU"),           // 회원가입
    WITHDRAWAL("WD"),       // 회원탈퇴
    LOGIN("LI"),            // 로그인
    PURCHASE("PU"),         // 구매
    INTERSTITIAL("IAD"),    // 전면광고
    SEARCH("SR"),           // 검색
    RECEIVEPUSH("RP"),      // 푸시 수신
    SELECTEPUSH("SP"),      // 푸시 선택
    CUSTOM("CUSTOM");       // 사용자 정의

    /**
     * 이벤트 타입 반환
     */
    val type: String get() = when (this) {
        // This when has no else, so a new constant fails to compile until it is given a category
        // here and a name in userFriendlyName. It returns "A", "P" or "C".
        SENGAGEMENT, PENGAGEMENT, LOGINCOMPLETION, SIGNUPCOMPLETION -> Type.TYPE_EVENT_COMPOSITE
        SCREENVIEW, SELECTCONTENT, CONTENTVIEW, CONTENTVIEWSTATUS, CONTENTVIEWCOMPLETE,
        ADVIEW,
        ENGAGEMENT, SELECTMENU, CLICK, SIGNUP, WITHDRAWAL, LOGIN, PURCHASE, INTERSTITIAL, SEARCH,
        RECEIVEPUSH, SELECTEPUSH ->  Type.TYPE_EVENT_PRIMITIVE
        CUSTOM ->  Type.TYPE_EVENT_CUSTOM
    }

    val userFriendlyName: String get() {
        return when (this) {
            SENGAGEMENT -> "서비스 참여"
            PENGAGEMENT -> "페이지 참여"
            LOGINCOMPLETION -> "로그인 완료"
            SIGNUPCOMPLETION -> "회원가입 완료"
            SCREENVIEW -> "앱화면"
            SELECTCONTENT -> "콘텐츠 선택"
            CONTENTVIEW -> "콘텐츠 재생"
            CONTENTVIEWSTATUS -> "콘텐츠 재생 상태"
            CONTENTVIEWCOMPLETE -> "콘텐츠 재생 완료"
            ADVIEW -> "영상 광고 재생"
            ENGAGEMENT -> "서비스 참여하기"
            SELECTMENU -> "메뉴 선택"
            CLICK -> "클릭"
            SIGNUP -> "회원가입"
            WITHDRAWAL -> "회원탈퇴"
            LOGIN -> "로그인"
            PURCHASE -> "구매"
            INTERSTITIAL -> "전면광고"
            SEARCH -> "검색"
            RECEIVEPUSH -> "푸시 수신"
            SELECTEPUSH -> "푸시 선택"
            CUSTOM -> "커스텀"
        }
    }

    /**
     * 이벤트 타입 enum값과 value 값이 동일한 경우
     * fromValue() 함수 대신 enum 변수의 valueOf() 함수 사용
     */
    companion object {
        /**
         * Matches on the code, not the constant name: fromValue("SV") gives SCREENVIEW, while
         * valueOf("SV") throws. An unknown code gives null. find returns the first match, so codes
         * must stay unique.
         */
        fun fromValue(value: String): EventName? =
            values().find { it.value == value }
    }

    private class Type {
        companion object {
            const val TYPE_EVENT_COMPOSITE = "A"
            const val TYPE_EVENT_PRIMITIVE = "P"
            const val TYPE_EVENT_CUSTOM = "C"
        }
    }

    override fun toString(): String {
        return value
    }
}
