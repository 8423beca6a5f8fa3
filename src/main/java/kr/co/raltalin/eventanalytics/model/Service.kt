package kr.co.raltalin.eventanalytics.model

enum class Service {
    SBS,

    PLAYON
}
