package kr.co.raltalin.eventanalytics.model

enum class VodType {
    FREE
}
