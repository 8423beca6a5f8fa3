/*
 * Describes a sign-up by platform and foreigner flag; validate rejects UserPlatform.UNKNOWN, which
 * platformToEnum returns for unmatched codes, and print logs the platform's enum name.
 */
package kr.co.raltalin.eventanalytics.model

import logging.Logger

/**
 * 회원가입 모델
 *
 * @param platform: 회원가입 플랫폼
 * @param foreigner: 외국인 여부
 */
class SignUpUserModel(
        var platform: UserPlatform,
        var foreigner: Boolean = false
) : ModelProtocol {

    init {
        UserPlatform
    }

    override fun validate(): Boolean {
        if (platform == UserPlatform.UNKNOWN) {
            Logger.e("unknown signup platform")
            return false
        }
        return true
    }

    override fun print() {
        Logger.d("SignUpUserModel.platform: ${platform.name}")
        Logger.d("SignUpUserModel.foreigner: $foreigner")
    }
}
