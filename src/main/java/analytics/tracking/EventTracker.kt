/*
 * Builds analytics events for clicks, content views and their status, screen views, engagements,
 * content and push selections and purchases, and passes each one to EventLogSender. configure must
 * run first because it creates the TrackingCounter session and the ExpiringPreferenceStore. Until
 * then createEvent returns null, so every log call drops its event. Each log method checks its
 * input, asks createEvent for an EventModel stamped with session counters, device fields, service
 * and login user, fills in screen fields from the shared screenStack and screenOrder, and then
 * sends it. logContentView2 records the current content, program and tracking id, and
 * logContentViewStatus reuses them later.
 */
package analytics.tracking

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.dispatch2.DispatchTask
import com.google.android.gms.common.util.DeviceProperties
import ge.AppVersion

import com.google.gson.Gson
import com.google.gson.JsonObject

import app.util.md5

import java.util.Date
import java.util.UUID

import kr.co.raltalin.eventanalytics.model.Action
import kr.co.raltalin.eventanalytics.model.AppMode
import kr.co.raltalin.eventanalytics.model.ClickType
import kr.co.raltalin.eventanalytics.model.ClickUserModel
import kr.co.raltalin.eventanalytics.model.CompactViewStatusModel
import kr.co.raltalin.eventanalytics.model.ContentMetadataModel
import kr.co.raltalin.eventanalytics.model.ContentType
import kr.co.raltalin.eventanalytics.model.EngagementType
import kr.co.raltalin.eventanalytics.model.EventModel
import kr.co.raltalin.eventanalytics.model.EventName
import kr.co.raltalin.eventanalytics.model.LoginUserModel
import kr.co.raltalin.eventanalytics.model.MessageModel
import kr.co.raltalin.eventanalytics.model.ModuleModel
import kr.co.raltalin.eventanalytics.model.ParameterModel
import kr.co.raltalin.eventanalytics.model.PlayerType
import kr.co.raltalin.eventanalytics.model.ProductModel
import kr.co.raltalin.eventanalytics.model.ProductType
import kr.co.raltalin.eventanalytics.model.ProgramMetadataModel
import kr.co.raltalin.eventanalytics.model.PurchaseMethod
import kr.co.raltalin.eventanalytics.model.PurchaseResultModel
import kr.co.raltalin.eventanalytics.model.ScreenModel
import kr.co.raltalin.eventanalytics.model.Service
import kr.co.raltalin.eventanalytics.model.ServiceEngagementCondition
import kr.co.raltalin.eventanalytics.model.UserPlatform
import kr.co.raltalin.eventanalytics.model.ViewStatusModel
import kr.co.raltalin.eventanalytics.model.VodType

import java.util.concurrent.ConcurrentLinkedQueue as EventQueue

/**
 * A single process-wide instance, so every field below is shared by all callers. It also receives
 * process lifecycle events once configure registers it.
 */
object EventTracker: LifecycleEventObserver {
    /**
     * Null until configure runs; while it is null, createEvent returns null and no event is built.
     */
    var session: TrackingCounter? = null
    var service: Service = Service.SBS

    /**
     * When true, createEvent writes Service.PLAYON.value into sid instead of service, and
     * setPlayerType receives this flag for content view and status events.
     */
    var playOn = false
    /**
     * logScreenName2 appends each valid screen and nothing here removes one, so the last entry is
     * the current screen and the one before it is the previous screen.
     */
    var screenStack = mutableListOf<ScreenModel>()
    /**
     * A screen view takes the current value and then increments it, so the first screen gets 0;
     * other events read screenOrder - 1, clamped at 0.
     */
    var screenOrder = 0

    // contents
    var contentId = ""
    /**
     * Replaced by logContentView2 when the content id is non-empty, then copied into ctid of every
     * later status event.
     */
    var contentTrackingId = ""
    var program: ProgramMetadataModel? = null
    var content: ContentMetadataModel? = null
    var contentSeq = 0

    var playerType: PlayerType = PlayerType.COMMON
    /**
     * Epoch milliseconds of the last ON_PAUSE; 0 means no pause is pending.
     */
    private var backgroundStartTime = 0L

    private var sendQueue = EventQueue<EventModel>()
    private var retryQueue = EventQueue<EventModel>()

    /**
     * createEvent copies userNo, lPlatform, age and gender from this model into every event.
     */
    var loginUser = LoginUserModel(UserPlatform.UNKNOWN, "")
    /**
     * Null until configure; the safe calls in logClick2 then save nothing.
     */
    var clickUserTracker: ExpiringPreferenceStore? = null

    init {
        ServiceEngagementCondition()
    }

    /**
     * Starts tracking for the service: the click-user store, the visit counters with a new session
     * token, and the app's foreground and background events.
     */
    fun configure(context: Context, service: Service, condition: ServiceEngagementCondition) {
        this.service = service
        val store = ExpiringPreferenceStore(context.applicationContext)
        clickUserTracker = store
        session = TrackingCounter().apply {
            this.store = store
            // The device's uuid, made on the first start and kept, seeds the session tokens; the
            // package, app version, language, screen size and device type go with every event.
            tidKey = store.getUnexpiredValue("ea-uuid-key")
                ?: UUID.randomUUID().toString().also { store.putWithExpiration(it, "ea-uuid-key") }
            // tidKey was assigned on the line above from the stored or the new uuid, so the
            // non-null assertion holds here.
            tidProvider = SessionToken(tidKey!!)
            // the advertising id stored at an earlier start, kept while ad tracking is limited
            tidValue = store.getUnexpiredValue("ea-adid-key")
            // The counter's key and limit fields carry device data: createEvent copies weekKey to
            // pkg, monthKey to apv, todayKey to lc, todayLimit to sw and weekLimit to sh.
            weekKey = context.packageName
            monthKey = AppVersion.getVersionName(context)
            todayKey = context.resources.configuration.locales[0].language
            todayLimit = context.resources.displayMetrics.widthPixels
            weekLimit = context.resources.displayMetrics.heightPixels
            // createEvent writes "T" to dt when this is true and "S" otherwise.
            counted = DeviceProperties.isTablet(context)
            // This is the same call createEvent makes after each valid token.
            updateTidCounters()
        }
        // The device's advertising id, which the events carry, is looked up off the main thread.
        Thread(DispatchTask(14, context.applicationContext, session)).start()
        // Registering can deliver events up to the current state at once; an ON_RESUME delivered
        // then does nothing, because backgroundStartTime is still 0.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /** Writes each event to the log at the given level. */
    fun setDebugMode(enabled: Boolean, level: LogLevel) {
        // The log flag is the inverse of enabled, while the sender's debug flag follows enabled
        // directly.
        EventLog.disabled = !enabled
        EventLog.level = level
        EventLogSender.debugEnabled = enabled
    }

    /** Logs events without sending them. */
    fun setDryMode(dry: Boolean) {
        EventLogSender.offline = dry
    }

    /**
     * getOrNull(-1) on an empty stack yields null, so the result is "" before any screen view.
     */
    fun currentScreenName(): String = screenStack.getOrNull(screenStack.size - 1)?.name ?: ""

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        EventLog.logger.debug(">> onStateChanged()")
        EventLog.logger.debugOrNull("event: $event")
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                EventLog.logger.debug(">> appDidEnterForeground()")
                EventLog.logger.debugOrNull("++ backgroundStartTime: $backgroundStartTime")
                // Zero means no pause was recorded, for example on the first resume after start.
                if (backgroundStartTime != 0L) {
                    val elapse = (Date().time - backgroundStartTime)
                    backgroundStartTime = 0L
                    EventLog.logger.debugOrNull("++ elapse: ${elapse * 1_000}s")
                    // Background time is added to refreshCount, and createEvent subtracts
                    // timestamp plus refreshCount from now, so ett leaves out background time.
                    // Example: token timestamp 1000, paused from 5000 to 9000, refreshCount
                    // becomes 4000; at 10000, ett = 10000 - (1000 + 4000) = 5000.
                    session?.tidProvider?.let { it.refreshCount += elapse }
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                EventLog.logger.debug(">> appDidEnterBackground()")
                // Stored in milliseconds, matching the subtraction in the ON_RESUME branch.
                backgroundStartTime = Date().time
            }
            else -> Unit
        }
    }

    // 클릭 로그를 남깁니다.
/*
* @param name 클릭 이름
* @param type 클릭 타입. 생략하면 ClickType.NORMAL 값이 사용됩니다.
* @param parameter 관련 파라미터. 인자가 없는 경우에는 null
* @param screenEngagement screen presentation engagement 여부
*/
    @JvmOverloads
    fun logClickWithDefaults(name: String?, type: ClickType = ClickType.NORMAL, parameter: ParameterModel? = null, screenEngagement: Boolean = true) {
        // @JvmOverloads gives Java callers the shorter forms; the Boolean result of logClick2 is
        // dropped here.
        logClick2(name, type, parameter, screenEngagement)
    }

    /**
     * Returns false for a null or empty name or when createEvent fails; otherwise returns true
     * once the event is handed to the sender.
     */
    fun logClick2(name: String?, type: ClickType, parameter: ParameterModel?, screenEngagement: Boolean): Boolean {
        EventLog.logger.debug(">> logClick()")
        EventLog.logger.debugOrNull("name: ${name ?: ""}")
        parameter?.print()
        EventLog.logger.debugOrNull("screenEngagement: $screenEngagement")

        if (name.isNullOrEmpty()) {
            EventLog.logger.error("empty click name")
            return false
        }

        // applyScreenInfo(false) sets scr and vo but leaves pscr untouched.
        val event = createEvent(EventName.CLICK) ?: return false
        event.applyScreenInfo(false)
        event.clkn = name
        event.clkt = type.value
        event.setParameter(parameter)

        when (type) {
            ClickType.LOGIN -> {
                // A LOGIN click is saved only when the stored model is not a SIGNUP, so a later
                // login does not overwrite a pending signup; SIGNUP always overwrites.
                if (clickUserTracker?.loadClickUserModel()?.clickType != ClickType.SIGNUP) {
                    clickUserTracker?.saveClickUserModel(ClickUserModel(type, currentScreenName(), parameter))
                }
            }
            ClickType.SIGNUP -> {
                clickUserTracker?.saveClickUserModel(ClickUserModel(type, currentScreenName(), parameter))
            }
            else -> Unit
        }

        // sendEvent passes a Boolean to this lambda; the branch runs only when screenEngagement is
        // set and that Boolean is true.
        EventLogSender.sendEvent(event) {
            if (screenEngagement && it) {
                EventName.CLICK.value
            }
        }
        return true
    }

    // 콘텐츠 뷰 로그를 남깁니다.
    fun logContentView2(program: ProgramMetadataModel, content: ContentMetadataModel, compactViewStatus: CompactViewStatusModel?,
                        productMetadata: ProductModel?, vty: VodType, amd: AppMode, playerType: PlayerType, screenEngagement: Boolean): Boolean {
        EventLog.logger.debug(">> logContentView()")
        program.print()
        content.print()
        EventLog.logger.debugOrNull("vodType: $vty")
        EventLog.logger.debugOrNull("appMode: $amd")
        EventLog.logger.debugOrNull("screenEngagement: $screenEngagement")

        // A null product passes this check; only a product that is present and fails validate()
        // stops the view.
        if (!program.validate() || !content.validate() || productMetadata?.validate() == false) return false
        val event = createEvent(EventName.CONTENTVIEW) ?: return false
        event.applyScreenInfo(true)
        val id = content.id ?: ""
        // Each view gets a new ctid, even for the same content, because the md5 input mixes a
        // random UUID, the content id and the current milliseconds; an empty content id leaves
        // contentTrackingId as it was.
        event.ctid = if (id.isEmpty()) "" else {
            // 새 추적 id는 세션이 있을 때만 만들어지고, 비어 있어도 저장됩니다.
            val trackingId = if (session != null) {
                val time = Date().time
                md5("${UUID.randomUUID()}-$id-$time") ?: ""
            } else {
                ""
            }
            contentTrackingId = trackingId
            trackingId
        }
        // This is reached when the content id is empty or md5 returned null, and the view is then
        // dropped.
        if (event.ctid.isEmpty()) {
            EventLog.logger.error("empty content tracking id")
            return false
        }

        event.contentMetadata = content
        event.programMetadata = program
        event.compactViewStatus = compactViewStatus
        event.setPlayerType(playerType, playOn)
        // The caller's product object itself gets its type set to ProductType.EMPTY before it is
        // attached.
        productMetadata?.let {
            if (!it.validate()) return false
            it.type = ProductType.EMPTY
            event.productMetadata = it
        }
        event.vty = vty.value
        event.amd = amd.value

        // The stored content state changes only after every check has passed, so a rejected view
        // leaves the previous content in place for status events.
        this.contentId = content.id ?: ""
        this.program = program
        this.content = content
        this.contentSeq = 0
        this.playerType = playerType
        EventLogSender.sendEvent(event) {
            if (screenEngagement && it) {
                EventName.CONTENTVIEW.value
            }
        }

        return true
    }

    // 콘텐츠 스테이터스 로그를 남깁니다.
    fun logContentViewStatus(cid: String?, viewStatus: ViewStatusModel?): Boolean {
        // ctid always takes the last tracking id, even when cid names other content; program and
        // content metadata are attached only when cid matches the stored content.
        if (cid.isNullOrEmpty()) return false
        val e = createEvent(EventName.CONTENTVIEWSTATUS) ?: return false
        e.ctid = contentTrackingId
        e.cid = cid
        e.setPlayerType(playerType, playOn)

        if (content?.id == cid) {
            e.programMetadata = program
            e.contentMetadata = content
        }
        e.viewStatus = viewStatus
        // A null callback is passed here, unlike the other log methods.
        EventLogSender.sendEvent(e, null)

        return true
    }

    // 스크린 뷰 이름을 남깁니다.
    fun logScreenName2(model: ScreenModel) {
        EventLog.logger.debug(">> logScreenName()")
        model.print()
        if (!model.validate()) return
        val e = createEvent(EventName.SCREENVIEW) ?: return

        // Any name starting with "http", including "https", is replaced by a fixed label before it
        // is stored in the stack.
        if ((model.name?.startsWith("https") == true) || (model.name?.startsWith("http") == true)) {
            model.name = "웹뷰"
        }

        // The model is pushed first, so size - 2 reads the prior screen. Example: stack [A], add
        // B, giving pscr A, scr B and vo equal to screenOrder before the increment.
        screenStack.add(model)
        e.pscr = screenStack.getOrNull(screenStack.size - 2)?.name ?: ""
        e.scr = currentScreenName()
        e.vo = screenOrder++

        screenStack.lastOrNull()?.engagementTimeMs
        EventLogSender.sendEvent(e, null)
    }

    // 서비스 엔게이지먼트 로그를 남깁니다.
    fun logServiceEngagement2(type: EngagementType, pm: ProgramMetadataModel?, cm: ContentMetadataModel?, pa: ParameterModel?, screenEngagement: Boolean): Boolean {
        EventLog.logger.debug(">> logServiceEngagement()")
        EventLog.logger.debugOrNull("type: ${type.value}")
        pm?.print()
        cm?.print()
        pa?.print()
        EventLog.logger.debugOrNull("screenEngagement: $screenEngagement")

        // No input is validated here; only a failed createEvent stops the event.
        val e = createEvent(EventName.ENGAGEMENT) ?: return false
        e.applyScreenInfo(false)
        e.ety = type.value
        e.programMetadata = pm
        e.contentMetadata = cm
        e.setParameter(pa)

        EventLogSender.sendEvent(e) {
            if (screenEngagement && it) {
                EventName.ENGAGEMENT.value
            }
        }

        return true
    }

    // 컨텐츠 선택 로그를 남깁니다.
    fun logContentSelection2(moduleInfo: ModuleModel, content: ContentMetadataModel, program: ProgramMetadataModel?) {
        EventLog.logger.debug(">> logContentSelection()")
        moduleInfo.print()
        content.print()
        program?.print()
        val screenEngagement = true
        EventLog.logger.debugOrNull("screenEngagement: $screenEngagement")
        // screenEngagement is fixed to true for selections, so the send callback's branch depends
        // only on the sender's Boolean.
        if (!moduleInfo.validate() || !content.validate()) return
        val e = createEvent(EventName.SELECTCONTENT) ?: return
        e.applyScreenInfo(false)
        e.module = moduleInfo
        e.contentMetadata = content
        e.programMetadata = program
        EventLogSender.sendEvent(e) {
            if (screenEngagement && it) {
                EventName.SELECTCONTENT.value
            }
        }
    }

    // 푸시 수신 로그를 남깁니다.
    fun logPushReceived(message: MessageModel, screenEngagement: Boolean) {
        EventLog.logger.debug(">> logPushReceived()")
        EventLog.logger.debugOrNull("message: $message")
        EventLog.logger.debugOrNull("screenEngagement: $screenEngagement")
        // validate() is the only gate before the event is built; push selection below follows the
        // same steps with screenEngagement fixed to true.
        if (!message.validate()) return
        val e = createEvent(EventName.RECEIVEPUSH) ?: return
        e.applyScreenInfo(false)
        e.message = message
        EventLogSender.sendEvent(e) {
            if (screenEngagement && it) {
                EventName.RECEIVEPUSH.value
            }
        }
    }

    // 푸시 선택 로그를 남깁니다.
    fun logPushSelection2(message: MessageModel) {
        EventLog.logger.debug(">> logPushSelection()")
        EventLog.logger.debugOrNull("message: $message")
        val screenEngagement = true
        EventLog.logger.debugOrNull("screenEngagement: $screenEngagement")
        if (!message.validate()) return
        val e = createEvent(EventName.SELECTEPUSH) ?: return
        e.applyScreenInfo(false)
        e.message = message
        EventLogSender.sendEvent(e) {
            if (screenEngagement && it) {
                EventName.SELECTEPUSH.value
            }
        }
    }

    // 구매 로그를 남깁니다.
    fun logPurchase2(method: PurchaseMethod, product: ProductModel, purchaseResult: PurchaseResultModel) {
        EventLog.logger.debug(">> logPurchase()")
        EventLog.logger.debugOrNull("method: $method")
        product.print()
        purchaseResult.print()
        val screenEngagement = true
        EventLog.logger.debugOrNull("screenEngagement: $screenEngagement")
        // Purchases skip validation and use applyScreenInfo(true), so pscr is filled as well.
        val e = createEvent(EventName.PURCHASE) ?: return
        e.applyScreenInfo(true)
        e.pmt = method.value
        e.productMetadata = product
        e.purchaseResult = purchaseResult
        EventLogSender.sendEvent(e) {
            if (screenEngagement && it) {
                EventName.PURCHASE.value
            }
        }
    }

    /**
     * The string is treated as JSON with the ETC type; an ENGAGEMENT payload is then dropped, so
     * only a SELECTCONTENT payload produces an event.
     */
    fun logEtcEvent(type: String?) {
        logEngagementJson(type, EngagementType.ETC)
    }

    /**
     * Any exception while parsing or converting, such as malformed JSON, a missing required key or
     * a non-numeric sequence, reaches the catch below, and nothing is logged.
     */
    fun logEngagementJson(jsonString: String?, type: EngagementType) {
        if (jsonString.isNullOrEmpty()) {
            return
        }

        try {
            val json: JsonObject = Gson().fromJson(jsonString, JsonObject::class.java)
            val eventName: String = json.get("type").asString
            // A "type" value that fromValue does not recognise ends the call without an event.
            val eventData = EventName.fromValue(eventName) ?: return

            when (eventData) {
                EventName.SELECTCONTENT -> {
                    // 모듈 선택
                    val event: JsonObject = json.get("event").asJsonObject
                    val moduleId = event.get("moduleId").asString
                    val moduleTitle = event.get("moduleTitle").asString
                    val moduleSubTitle = event.get("moduleSubTitle").asString
                    // An empty string becomes -1 at the conversion below; a non-numeric value
                    // throws there and is swallowed by the catch.
                    var moduleSeq = event.get("moduleSeq").asString
                    if (moduleSeq == null) {
                        moduleSeq = "-1"
                    }
                    var moduleItemSeq = event.get("moduleItemSeq").asString
                    if (moduleItemSeq == null) {
                        moduleItemSeq = "-1"
                    }

                    val programId = event.get("programId").asString
                    val programTitle = event.get("programTitle").asString

                    val contentId = event.get("contentId").asString
                    val contentTitle = event.get("contentTitle").asString

                    // This defaults to "0" when the key is absent, so content.number becomes 0.
                    var contentNumber = "0"
                    if (event.has("contentNumber")) {
                        contentNumber = event.get("contentNumber").asString
                    }

                    val contentType = event.get("contentType").asString

                    val intModuleSeq = if (moduleSeq.isNotEmpty()) moduleSeq.toInt() else -1
                    val intModuleItemSeq = if (moduleItemSeq.isNotEmpty()) moduleItemSeq.toInt() else -1
                    val module = ModuleModel(moduleTitle, moduleId, moduleSubTitle, Action.CLICK, intModuleSeq, intModuleItemSeq)
                    // An unknown contentType returns before any event is built.
                    val ct = ContentType.fromValue(contentType) ?: return
                    val content = ContentMetadataModel(contentId, contentTitle, ct)
                    content.number = contentNumber.toInt()
                    val program = ProgramMetadataModel(programId, programTitle, "")
                    logContentSelection2(module, content, program)
                }
                EventName.ENGAGEMENT -> {
                    // ETC 타입으로는 엔게이지먼트 로그를 남기지 않습니다.
                    if (type == EngagementType.ETC) {
                        return
                    }
                    val event = json.get("event").asJsonObject
                    val channelId = event.get("channelId").asString
                    val channelName = event.get("channelName").asString
                    val programId = event.get("programId").asString
                    val programTitle = event.get("programTitle").asString
                    val program = ProgramMetadataModel(programId, programTitle, "", channelId, channelName)
                    val contentId = event.get("contentId").asString
                    val contentTitle = event.get("contentTitle").asString
                    val content = ContentMetadataModel(contentId, contentTitle, ContentType.ETC)
                    // A missing valueN key makes get return null, and the safe call turns it into
                    // an empty string.
                    val value1 = event.get("value1")?.asString ?: ""
                    val value2 = event.get("value2")?.asString ?: ""
                    val value3 = event.get("value3")?.asString ?: ""
                    val value4 = event.get("value4")?.asString ?: ""
                    val value5 = event.get("value5")?.asString ?: ""
                    logServiceEngagement2(type, program, content, ParameterModel(value1, value2, value3, value4, value5), true)
                }
                else -> Unit
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * scr is the top of the stack and vo is the last screen's order. Example: after three screen
     * views screenOrder is 3, so vo = 2; before any screen view vo = 0.
     */
    fun EventModel.applyScreenInfo(includePrev: Boolean) {
        scr = currentScreenName()
        vo = maxOf(screenOrder - 1, 0) // 현재 Screen 순번
        if (includePrev) {
            pscr = screenStack.getOrNull(screenStack.size - 2)?.name ?: ""
        }
    }

    /**
     * Compares against contentId from the last accepted content view; an empty input or a mismatch
     * logs an error and returns false.
     */
    fun isValidContentId(cid: String?): Boolean {
        if (cid.isNullOrEmpty()) {
            EventLog.logger.error("empty content id")
            return false
        }

        return if (contentId != cid) {
            EventLog.logger.error("invalid content id (origin: $contentId, input: $cid)")
            false
        } else {
            true
        }
    }

    /**
     * Returns null when session, tidProvider or refreshToken() is null. Otherwise the event comes
     * from the token, and the counters are refreshed before they are copied, but only for a valid
     * token.
     */
    fun createEvent(name: EventName): EventModel? {
        val token = session?.let { session ->
            session.tidProvider?.refreshToken()?.also {
                if (it.valid) session.updateTidCounters()

                it.event.apply {
                    uuid = session.tidKey
                    usw = session.totalCount == 2
                    tid = it.token
                    adid = session.tidValue
                    tc = session.totalCount
                    tcd = session.todayCount
                    tcw = session.weekCount
                    tcm = session.monthCount
                    ev = name.value
                    et = name.type
                    // Milliseconds since the token timestamp, minus the accumulated background
                    // time, truncated to Int.
                    ett = session.tidProvider?.let { provider ->
                        (Date().time - (provider.timestamp + provider.refreshCount)).toInt()
                    } ?: 0
                    dt = if (session.counted) "T" else "S"
                    pkg = session.weekKey
                    apv = session.monthKey
                    lc = session.todayKey
                    sw = session.todayLimit
                    sh = session.weekLimit
                }
            }
        }
        if (token == null) {
            EventLog.logger.error("fail to make event: ${name.value}")
            return null
        }
        token.event.apply {
            // playOn takes priority over the configured service for sid.
            sid = if (playOn) Service.PLAYON.value else service.value
            un = loginUser.userNo ?: ""
            lplt = loginUser.lPlatform.toString()
            ua = loginUser.age
            ug = loginUser.gender.toString()
        }

        return token.event
    }
}
