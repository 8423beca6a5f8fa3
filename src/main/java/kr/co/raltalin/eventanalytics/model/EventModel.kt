package kr.co.raltalin.eventanalytics.model

/**
 * One event as sent to the log server: flat short-named fields (the names the log prints in
 * brackets). The model setters copy a model's values into those fields.
 */
class EventModel {
    // 공통 정보
    var lv: String = "1.0"          // 버전
    var lt: String = "APP"          // 로그 타입
    var sid: String? = null         // 서비스
    var uuid: String? = null        // 사용자 고유 식별자
    var usw: Boolean = false        // 신규 사용자 여부
    var un: String? = null          // 로그인 식별자
    var lplt: String? = null        // 로그인한 플랫폼
    var ug: String? = null          // 성별
    var ua: Int = 0                 // 나이
    var tid: String? = null         // 추적 식별자
    var adid: String? = null        // 광고 식별자
    var tc: Int = 0                 // 전체
    var tcd: Int = 0                // 오늘
    var tcw: Int = 0                // 이번주
    var tcm: Int = 0                // 이번달
    var os: String = "Android"      // 운영체제
    var plt: String = "App"         // 플랫폼
    var dt: String? = null          // 장치타입
    var sw: Int = 0                 // 화면폭
    var sh: Int = 0                 // 화면높이
    var lc: String? = null          // 언어 코드
    var pkg: String? = null         // 앱 식별자
    var apv: String? = null         // 앱 버전

    // 이벤트 정보
    var ev: String? = null          // 이벤트
    var et: String? = null          // 이벤트 타입
    var ett: Int = 0                // 이벤트 시간(ms)

    // 화면
    var scr: String? = null         // 화면 이름
    var pscr: String? = null        // 이전 화면 이름
    var vo: Int = 0                 // 화면 순서

    // 참여
    var egr: String? = null         // 참여 원인
    var egt: Long = 0               // 소요 시간(ms)
    var ety: String? = null         // 참여 타입

    // 모듈
    var mdid: String? = null
    var mdt: String? = null
    var mdst: String? = null
    var mda: String? = null
    var mps: Int = -1
    var mips: Int = -1

    // 콘텐츠
    var ctid: String = ""           // 콘텐츠 추적 식별자
    var cid: String? = null
    var ct: String? = null
    var ctn: Int = 0
    var cdiv: String? = null
    var cty: String? = null

    // 프로그램 / 채널
    var prid: String? = null
    var prn: String? = null
    var prsec: String? = null
    var chid: String? = null
    var chn: String? = null

    // 재생
    var plm: String? = null         // 재생 모드
    var plsm: String? = null        // 재생 화면 모드
    var plq: String? = null         // 재생 화질
    var plc: Boolean? = null        // 이어보기 여부
    var pld: Int? = null            // 전체 재생 시간
    var plp: Int? = null            // 현재 재생 시간
    var plv: Int? = null            // 시청 시간
    var pty: String? = null         // 플레이어 타입
    var vty: String? = null         // VOD 타입
    var amd: String? = null         // 실행 모드

    // 광고
    var adt: String? = null
    var adp: String? = null
    var ifa: String? = null
    var iads: String? = null        // 전면 광고 상태

    // 메뉴
    var mty: String? = null
    var mt: String? = null
    var mst: String? = null

    // 클릭
    var clkn: String? = null
    var clkt: String? = null

    // 회원
    var rlplt: String? = null
    var fr: Boolean? = null
    var rs: String? = null

    // 상품 / 구매
    var ptcd: String? = null
    var ptn: String? = null
    var ptp: Int? = null
    var ptt: String? = null
    var pmt: String? = null
    var rst: Boolean? = null

    // 푸시
    var msid: String? = null
    var mstt: String? = null
    var msty: String? = null

    // 검색
    var kw: String? = null

    // 파라미터
    var pv1: String? = null
    var pv2: String? = null
    var pv3: String? = null
    var pv4: String? = null
    var pv5: String? = null

    @Transient
    var programMetadata: ProgramMetadataModel? = null
        set(value) {
            field = value
            prid = value?.programId
            prn = value?.programName
            prsec = value?.programSection
            chid = value?.channelId
            chn = value?.channelName
        }

    @Transient
    var contentMetadata: ContentMetadataModel? = null
        set(value) {
            field = value
            cid = value?.id
            ct = value?.title
            ctn = value?.number ?: 0
            cdiv = value?.division
            cty = value?.type?.value
        }

    @Transient
    var compactViewStatus: CompactViewStatusModel? = null
        set(value) {
            field = value
            plm = value?.mode?.value
            plsm = value?.screenMode?.value
            plq = value?.quality?.value
            plc = value?.continueViewing
        }

    @Transient
    var viewStatus: ViewStatusModel? = null
        set(value) {
            field = value
            plm = value?.mode?.value
            plsm = value?.screenMode?.value
            plq = value?.quality?.value
            plc = value?.continueViewing
            pld = value?.durationSec
            plp = value?.positionSec
            plv = value?.viewSec
        }

    @Transient
    var productMetadata: ProductModel? = null
        set(value) {
            field = value
            ptcd = value?.code
            ptn = value?.name
            ptp = value?.price
            ptt = value?.type?.value
        }

    @Transient
    var purchaseResult: PurchaseResultModel? = null
        set(value) {
            field = value
            rst = value?.status
            rs = value?.failReason
        }

    @Transient
    var module: ModuleModel? = null
        set(value) {
            field = value
            mdid = value?.id
            mdt = value?.title
            mdst = value?.subtitle
            mda = value?.action?.value
            mps = value?.position ?: -1
            mips = value?.selectedItemsPosition ?: -1
        }

    @Transient
    var message: MessageModel? = null
        set(value) {
            field = value
            msid = value?.id
            mstt = value?.title
            msty = value?.type
        }

    fun setParameter(parameter: ParameterModel?) {
        pv1 = parameter?.value1
        pv2 = parameter?.value2
        pv3 = parameter?.value3
        pv4 = parameter?.value4
        pv5 = parameter?.value5
    }

    /**
     * While the PlayOn service plays, the player type is sent as the PlayOn service's value.
     */
    @JvmOverloads
    fun setPlayerType(playerType: PlayerType, playOn: Boolean = false) {
        pty = if (playOn) Service.PLAYON.value else playerType.value
    }
}
