package kr.co.raltalin.eventanalytics.model

/**
 * What every event model offers: a check of its required values and a debug print.
 */
interface ModelProtocol {
    fun validate(): Boolean

    fun print()
}
