package kr.co.raltalin.eventanalytics.model

enum class AdType {
    SBS
}
