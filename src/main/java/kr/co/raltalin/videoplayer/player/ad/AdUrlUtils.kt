package kr.co.raltalin.videoplayer.player.ad

import android.net.Uri
import app.resource.parseUri

/**
 * 광고 URL 처리를 위한 유틸리티 클래스
 */
object AdUrlUtils {

    /**
     * URL의 c.x.program 파라미터 값을 프로그램 ID로 바꿉니다.
     *
     * @param url 원본 URL
     * @param programId 넣을 프로그램 ID
     * @return 파라미터 값이 바뀌었거나 그대로인 URL, url이 null이면 빈 문자열
     */
    fun appendProgramParam(url: String?, programId: String?): String {
        // url이 null이면 빈 문자열 반환
        if (url == null) {
            return ""
        }

        // programId가 null 또는 빈 문자열이면 원본 url 바로 반환
        if (programId.isNullOrEmpty()) {
            return url
        }

        // URI 파싱 로직
        val parsedUri: Uri = parseUri(url)
        val builder = parsedUri.buildUpon()

        // 기존 쿼리 파라미터 제거 후 재구성 로직
        builder.clearQuery()
        // The query is rebuilt in name order. Repeated names collapse to their first value. If
        // c.x.program is absent, the program ID is not added.
        parsedUri.queryParameterNames.forEach { paramName ->
            if (paramName == "c.x.program") {
                builder.appendQueryParameter(paramName, programId)
            } else {
                builder.appendQueryParameter(paramName, parsedUri.getQueryParameter(paramName))
            }
        }

        // 최종적으로 URL 문자열 반환
        return builder.build().toString()
    }

    const val DEFAULT_VALUE: Int = 0
}
