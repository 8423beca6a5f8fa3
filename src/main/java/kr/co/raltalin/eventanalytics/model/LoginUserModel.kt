package kr.co.raltalin.eventanalytics.model

import analytics.tracking.EventLog

class LoginUserModel(
    platform: UserPlatform,
    userNo: String?,
    gender: Gender = Gender.UNKNOWN,
    age: Int = 0
) : ModelProtocol {
    var lPlatform: UserPlatform = UserPlatform.UNKNOWN          // 회원 로그인 플랫폼
    var userNo: String? = ""                // 회원번호 (이메일주소 또는 제휴아이디)
    var gender: Gender = Gender.UNKNOWN    // 성별 Gender (F: 여성(여자)[Female], M: 남성(남자)[Male], U: 정보없음
    var age: Int = 0
        set(value) {
            // Only the bracket is stored, never the raw age.
            field = convertAgeRange(value) // 연령대
        }

    init {
        lPlatform = platform
        this.userNo = userNo // 회원번호 (이메일주소 또는 제휴아이디) (필수)
        this.gender = gender // 성별 Gender (F: 여성(여자)[Female], M: 남성(남자)[Male], U: 정보없음 [Unknown]) (필수)
        // This assignment goes through the setter, so the constructor age is stored as a bracket
        // too.
        this.age = age // 연령대 (필수)
    }

    /**
     * Brackets by decade: 0 or below gives 0, 1 to 19 gives 10, 37 gives 30, and 60 and above
     * (e.g. 85) gives 60.
     */
    private fun convertAgeRange(age: Int): Int {
        val ageRange: Int = when (age) {      // age: 만 나이
            in Int.MIN_VALUE..0 -> {
                0
            }
            in 1 until 20 -> {
                10
            }
            in 20 until 30 -> {
                20
            }
            in 30 until 40 -> {
                30
            }
            in 40 until 50 -> {
                40
            }
            in 50 until 60 -> {
                50
            }
            else -> {
                60
            }
        }
        return ageRange
    }

    /**
     * 디버깅을 위해 모델 데이터 출력
     */
    override fun print() {
        EventLog.logger.debugOrNull("LoginUserModel.lPlatform: ${lPlatform.value}")
        EventLog.logger.debugOrNull("LoginUserModel.userNo: ${userNo ?: ""}")
        EventLog.logger.debugOrNull("LoginUserModel.age: $age")
    }

    /**
     * 모델 데이터 유효성 체크
     */
    override fun validate(): Boolean {
        var result = true

        if (age < 0) {
            age = 0
        }

        // Fails only when both identifiers are missing. An empty userNo passes with a known
        // platform, and an UNKNOWN platform passes when userNo is set.
        if (userNo.isNullOrEmpty() && lPlatform == UserPlatform.UNKNOWN) {
            EventLog.logger.error("invalid login platform")
            result = false
        }

        return result
    }
}
