package kr.co.raltalin.eventanalytics.model

enum class ViewQuality {
    NONE,

    HD
}
