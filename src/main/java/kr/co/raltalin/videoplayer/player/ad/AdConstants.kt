package kr.co.raltalin.videoplayer.player.ad

/**
 * 광고 관련 상수 클래스
 */
interface AdConstants {
    /**
     * 기본 상수
     */
    companion object {
        /**
         * This is the start value for the repeat and sequence indexes.
         */
        const val DEFAULT_INDEX = 0
    }
}
