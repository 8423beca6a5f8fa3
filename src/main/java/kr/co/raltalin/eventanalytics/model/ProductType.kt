package kr.co.raltalin.eventanalytics.model

enum class ProductType {
    SUBS,

    INAPP,

    TERM,

    SUBSCRIPTION,

    ETC,

    EMPTY
}
