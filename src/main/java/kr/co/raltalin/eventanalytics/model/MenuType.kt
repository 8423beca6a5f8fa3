package kr.co.raltalin.eventanalytics.model

enum class MenuType(val value: String) {
    GNB("G"),  // GNB(글로벌 네비게이션); 1depth 메뉴
    SGNB("SG"),  // SGNB (Small **Global** Navigation, 검색 등); 1depth 보조메뉴
    LNB("L"),  // LNB (Local Navigation) 2depth 메뉴
    SNB("S"),  // Sub Navigation Bar - 2depth 보조메뉴
    FNB("F"),  // FNB(Footer 메뉴)
    SFNB("SF"),  // SFNB (Small Global **Footer**) Footer 보조메뉴
    BNB("B"),  // Bottom Navigation Bar; 아래에서 열리는 팝업 등에서 사용
    UNKNOWN("");

    companion object {
        /**
         * Exact match on "G", "SG", "L", "S", "F", "SF" or "B" only. Any other string gives
         * UNKNOWN, which MenuModel.validate rejects.
         */
        fun typeToEnum(type: String): MenuType {
            return when (type) {
                GNB.value -> GNB
                SGNB.value -> SGNB
                LNB.value -> LNB
                SNB.value -> SNB
                FNB.value -> FNB
                SFNB.value -> SFNB
                BNB.value -> BNB
                else -> UNKNOWN
            }
        }
    }

    override fun toString(): String {
        return value
    }
}
