/*
 * Maps sign-up methods to one-letter codes: toString returns the code instead of the constant
 * name, and platformToEnum turns a code back into its constant by exact, case-sensitive match.
 */
package kr.co.raltalin.eventanalytics.model

/**
 * 가입 방법
 */
enum class UserPlatform(val value: String) {
    SBS("S"),
    EMAIL("E"),       // 이메일 로그인
    NAVER("N"),       // 네이버 로그인
    KAKAO("K"),       // 카카오 로그인
    FACEBOOK("F"),    // 페이스북 로그인
    GOOGLE("G"),      // 구글 로그인
    APPLE("A"),       // 애플 로그인
    TWITTER("X"),     // 트위터 로그인
    /**
     * Fallback result of platformToEnum, which SignUpUserModel.validate rejects.
     */
    UNKNOWN("");      // UNKNOWN

    override fun toString(): String {
        return value
    }

    companion object {
        fun platformToEnum(platform: String): UserPlatform {

            // For example "K" yields KAKAO and "X" yields TWITTER, while "k" or "T" reach the else
            // branch and yield UNKNOWN.
            return when (platform) {
                SBS.value -> {
                    SBS
                }
                EMAIL.value -> {
                    EMAIL
                }
                NAVER.value -> {
                    NAVER
                }
                KAKAO.value -> {
                    KAKAO
                }
                FACEBOOK.value -> {
                    FACEBOOK
                }
                GOOGLE.value -> {
                    GOOGLE
                }
                APPLE.value -> {
                    APPLE
                }
                TWITTER.value -> {
                    TWITTER
                }
                else -> {
                    UNKNOWN

                }
            }
        }
    }
}
