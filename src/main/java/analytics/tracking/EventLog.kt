/*
 * Formats analytics events as Android logcat lines under the tag EventAnalytics, and offers thin
 * wrappers for ad-hoc debug, warning and info messages. The EventLog object owns one shared Logger
 * and a disabled flag that each of the six output methods checks first, so nothing reaches logcat
 * until disabled is set to false. logEvent picks a branch by event name, prints a header through
 * info, then prints fields through infoOrNull, which starts a block, and infoTabbed, which indents
 * follow-up lines with a tab. Debug and error lines also carry the caller's file and line number,
 * read from the current stack trace at a fixed depth. Each output method catches its own
 * exceptions, so a bad format string or failed stack lookup drops that line silently.
 */
package analytics.tracking

import android.util.Log
import kr.co.raltalin.eventanalytics.model.EventModel
import kr.co.raltalin.eventanalytics.model.EventName
import util.StringUtils

object EventLog {
    var level = LogLevel.SUMMARY
    val logger: Logger = Logger()

    /**
     * Starts true, so logging is off by default. The check sits inside each output method, so
     * logEvent still reads event fields and builds its strings while disabled; only the final Log
     * call is skipped.
     */
    var disabled = true

    // One wrapper level above Logger, which reads the caller's frame at index 3.
    fun d(message: String) = logger.debug(message)

    /**
     * Goes through debugOrNull, which formats only when arguments are given, so text containing %
     * is logged as-is. By contrast, d passes its message to debug, where a lone % makes
     * String.format throw and the line is dropped.
     */
    fun param(message: String) = logger.debugOrNull(message)

    /**
     * Logs at error level with the caller's location. The message still goes through
     * String.format, so it must not contain an unescaped %.
     */
    fun warn(message: String) = logger.error(message)

    /**
     * Prints an unindented info line, used to start a block.
     */
    fun title(message: String) = logger.infoOrNull(message)

    /**
     * Prints a tab-indented info line, used to continue a block started by title.
     */
    fun line(message: String) = logger.infoTabbed(message)

    /**
     * Holds no state of its own and reads EventLog.disabled on every call. The event helpers below
     * write only through info, infoOrNull and infoTabbed, so their lines are info level and carry
     * no caller location.
     */
    class Logger {
        fun info(message: String, vararg args: Any?) {
            try {
                if (disabled) {
                    return
                }
                // String.format runs even with no args, so a literal % in message throws and the
                // catch drops the line.
                var out = String.format(message, *args)
                Log.i("EventAnalytics", "[EA-LOG-INFO] $out")
            } catch (e: Exception) {
                /* ignore */
            }
        }

        fun error(message: String?, vararg args: Any?) {
            try {
                if (disabled) {
                    return
                }
                // Frame 3 is counted from the top of the current stack, so the frame reported
                // depends on how many calls sit between this method and the real caller. Adding or
                // removing a wrapper layer shifts the reported location. A stack too short for
                // index 3 throws, and the catch swallows it.
                val parent = Thread.currentThread().stackTrace[3]
                val lineNo = String.format("%04d", parent.getLineNumber())
                val fileName = parent.fileName
                val className = StringUtils.substringBefore(fileName, ".")
                // Cuts the name to at most 15 characters and left-justifies it to exactly 15 so
                // the columns line up. A 12-character name gains three trailing spaces; a
                // 20-character name loses its last five.
                val paddedClassName = String.format("%-15s", className.substring(0, Math.min(15, className.length)))
                // A null message logs empty text here, whereas debugOrNull and the info variants
                // print the word null.
                val msg = if (message != null) String.format(message, *args) else ""
                Log.e("EventAnalytics", "[$paddedClassName($lineNo)]${"[EA-LOG-ERROR]"} $msg")
            } catch (e: Exception) {
                /* ignore */
            }
        }

        fun debug(message: String, vararg args: Any?) {
            try {
                if (disabled) {
                    return
                }
                // Uses the same depth rule as error, so EventLog.d reports its own caller.
                val parent = Thread.currentThread().stackTrace[3]
                val lineNo = String.format("%04d", parent.getLineNumber())
                val fileName = parent.fileName
                val className = StringUtils.substringBefore(fileName, ".")
                val paddedClassName = String.format("%-15s", className.substring(0, Math.min(15, className.length)))
                // Always formats, so callers of d must write % as %%; otherwise the exception is
                // swallowed and nothing is logged.
                val msg = String.format(message, *args)
                Log.d("EventAnalytics", "[$paddedClassName($lineNo)]${"[EA-LOG-DEBUG]"} $msg")
            } catch (e: Exception) {
                /* ignore */
            }
        }

        fun debugOrNull(message: String?, vararg args: Any?) {
            try {
                if (disabled) {
                    return
                }
                val parent = Thread.currentThread().stackTrace[3]
                val lineNo = String.format("%04d", parent.getLineNumber())
                val fileName = parent.fileName
                val className = StringUtils.substringBefore(fileName, ".")
                val paddedClassName = String.format("%-15s", className.substring(0, Math.min(15, className.length)))
                // Formats only when args are present, so plain text with % passes through
                // untouched, and a null message prints null. The tab before msg indents the line
                // under the one before it.
                val msg = if (message == null) "null" else if (args.isEmpty()) message else String.format(message, *args)
                Log.d("EventAnalytics", "[$paddedClassName($lineNo)]${"[EA-LOG-DEBUG]"} \t$msg")
            } catch (e: Exception) {
                /* ignore */
            }
        }

        // Info line indented with a tab
        fun infoTabbed(message: String?, vararg args: Any?) {
            try {
                if (disabled) {
                    return
                }
                val msg = if (message == null) "null" else if (args.isEmpty()) message else String.format(message, *args)
                Log.i("EventAnalytics", "[EA-LOG-INFO] \t$msg")
            } catch (e: Exception) {
                /* ignore */
            }
        }

        // Applies the same null and format rules as infoTabbed but adds no tab, so the field
        // helpers use it for the first line of each block.
        fun infoOrNull(message: String?, vararg args: Any?) {
            try {
                if (disabled) {
                    return
                }
                val msg = if (message == null) "null" else if (args.isEmpty()) message else String.format(message, *args)
                Log.i("EventAnalytics", "[EA-LOG-INFO] $msg")
            } catch (e: Exception) {
                /* ignore */
            }
        }

        // Returns the userFriendlyName of the first listed EventName whose value equals ev. An ev
        // that matches none of the listed values, INTERSTITIAL's among them, yields an empty
        // string.
        fun toFriendlyName(ev: String?) =
            when (ev) {
                EventName.SENGAGEMENT.value -> EventName.SENGAGEMENT.userFriendlyName
                EventName.PENGAGEMENT.value -> EventName.PENGAGEMENT.userFriendlyName
                EventName.LOGINCOMPLETION.value -> EventName.LOGINCOMPLETION.userFriendlyName
                EventName.SIGNUPCOMPLETION.value -> EventName.SIGNUPCOMPLETION.userFriendlyName
                EventName.SCREENVIEW.value -> EventName.SCREENVIEW.userFriendlyName
                EventName.SELECTCONTENT.value -> EventName.SELECTCONTENT.userFriendlyName
                EventName.CONTENTVIEW.value -> EventName.CONTENTVIEW.userFriendlyName
                EventName.CONTENTVIEWSTATUS.value -> EventName.CONTENTVIEWSTATUS.userFriendlyName
                EventName.CONTENTVIEWCOMPLETE.value -> EventName.CONTENTVIEWCOMPLETE.userFriendlyName
                EventName.ADVIEW.value -> EventName.ADVIEW.userFriendlyName
                EventName.ENGAGEMENT.value -> EventName.ENGAGEMENT.userFriendlyName
                EventName.SELECTMENU.value -> EventName.SELECTMENU.userFriendlyName
                EventName.CLICK.value -> EventName.CLICK.userFriendlyName
                EventName.SIGNUP.value -> EventName.SIGNUP.userFriendlyName
                EventName.WITHDRAWAL.value -> EventName.WITHDRAWAL.userFriendlyName
                EventName.LOGIN.value -> EventName.LOGIN.userFriendlyName
                EventName.PURCHASE.value -> EventName.PURCHASE.userFriendlyName
                EventName.SEARCH.value -> EventName.SEARCH.userFriendlyName
                else -> ""
            }

        // Prints cid as the block's first line and the other content fields indented beneath it.
        fun logCommon(event: EventModel) {
            infoOrNull("콘텐츠 식별자(cid): ${event.cid}")
            infoTabbed("제목(ct): ${event.ct}")
            infoTabbed("회차(ctn): ${event.ctn}")
            infoTabbed("회차분류(cdiv): ${event.cdiv}")
            infoTabbed("타입(cty): ${event.cty}")
        }

        // logPreviousScreen adds pscr. logEvent passes false for SELECTCONTENT, ENGAGEMENT,
        // SELECTMENU, CLICK and SEARCH.
        fun logScreen(event: EventModel, logPreviousScreen: Boolean) {
            infoOrNull("화면 이름(scr): ${event.scr}")
            infoTabbed("화면 순서(vo): ${event.vo}")
            if (logPreviousScreen) {
                infoTabbed("이전 화면 이름(pscr): ${event.pscr}")
            }
        }

        // Reading event fields and building strings happen outside the output methods' try blocks,
        // so an exception raised there, for instance while converting egt, escapes to the caller.
        // Each branch starts with logEventHeader, and the order of helper calls after it is the
        // order in which the lines appear in logcat.
        fun logEvent(event: EventModel) {
            when (event.ev) {
                EventName.SENGAGEMENT.value -> {
                    logEventHeader()
                    logScreen(event, true)
                }
                EventName.PENGAGEMENT.value -> {
                    logEventHeader()
                    infoOrNull("참여 원인(egr): ${event.egr} ")
                    // Divides egt by 1000 to show seconds: 2500 prints as 2.5s and 1000 as 1.0s.
                    infoTabbed("소요 시간(egt): ${(event.egt.toFloat() / 1000).toString() + "s"} ")
                    logScreen(event, true)
                }
                // Both completion events share this branch and print the same fields.
                EventName.LOGINCOMPLETION.value, EventName.SIGNUPCOMPLETION.value -> {
                    logEventHeader()
                    infoOrNull("화면 이름(scr): ${event.scr} ")
                    logParams(event)
                }
                EventName.SCREENVIEW.value -> {
                    logEventHeader()
                    logScreen(event, true)
                }
                EventName.SELECTCONTENT.value -> {
                    logEventHeader()
                    infoOrNull("모듈 식별자(mdid): ${event.mdid}")
                    infoTabbed("제목(mdt): ${event.mdt}")
                    infoTabbed("부제목(mdst): ${event.mdst}")
                    infoTabbed("사용자 액션(mda): ${event.mda}")
                    infoTabbed("위치(mps): ${event.mps}")
                    infoTabbed("선택된 아이템 위치(mips): ${event.mips}")
                    logCommon(event)
                    // Passes logChannel false, so content selection omits chid and chn, which the
                    // other logProgram callers print.
                    logProgram(event, false)
                    logScreen(event, false)
                }
                EventName.CONTENTVIEW.value -> {
                    logEventHeader()
                    infoOrNull("콘텐츠 추적 식별자(ctid): ${event.ctid}")
                    logProgram(event, true)
                    logCommon(event)
                    logProduct(event)
                    infoOrNull("재생 모드(plm): ${event.plm}")
                    infoOrNull("재생 화면 모드(plsm): ${event.plsm}")
                    infoOrNull("재생 화질(plq): ${event.plq}")
                    infoOrNull("이어보기 여부(plc): ${event.plc}")
                    infoOrNull("VOD 타입(vty): ${event.vty}")
                    infoOrNull("실행 모드(amd): ${event.amd}")
                    logScreen(event, true)
                }
                EventName.CONTENTVIEWSTATUS.value -> {
                    logEventHeader()
                    logProgram(event, true)
                    logCommon(event)
                    // Passes isComplete false to get the full playback block; CONTENTVIEWCOMPLETE
                    // passes true and gets only ctid and cid.
                    logPlayback(event, false)
                }
                EventName.CONTENTVIEWCOMPLETE.value -> {
                    logEventHeader()
                    logProgram(event, true)
                    logCommon(event)
                    logPlayback(event, true)
                }
                EventName.ADVIEW.value -> {
                    logEventHeader()
                    infoOrNull("광고 타입(adt): ${event.adt}")
                    infoTabbed("광고 위치(adp): ${event.adp}")
                    infoTabbed("광고 식별자(ifa): ${event.ifa}")
                    infoOrNull("재생 모드(plm): ${event.plm}")
                    logProgram(event, true)
                    logCommon(event)
                }
                EventName.ENGAGEMENT.value -> {
                    logEventHeader()
                    infoOrNull("참여 타입(ety): ${event.ety}")
                    logProgram(event, true)
                    logCommon(event)
                    logParams(event)
                    logScreen(event, false)
                }
                EventName.SELECTMENU.value -> {
                    logEventHeader()
                    logScreen(event, false)
                    infoOrNull("메뉴 타입(mty): ${event.mty}")
                    infoTabbed("제목(mt): ${event.mt}")
                    infoTabbed("부제목(mst): ${event.mst}")
                }
                EventName.CLICK.value -> {
                    logEventHeader()
                    infoOrNull("클릭 이름(clkn): ${event.clkn}")
                    infoTabbed("클릭 타입(clkt): ${event.clkt}")
                    logParams(event)
                    logScreen(event, false)
                }
                EventName.SIGNUP.value -> {
                    logEventHeader()
                    logScreen(event, true)
                    infoOrNull("가입한 플랫폼(rlplt): ${event.rlplt}")
                    infoTabbed("외국인 여부(fr): ${event.fr}")
                }
                EventName.WITHDRAWAL.value -> {
                    logEventHeader()
                    infoOrNull("탈퇴 이유(rs): ${event.rs}")
                    logScreen(event, true)
                }
                EventName.LOGIN.value -> {
                    logEventHeader()
                    infoOrNull("로그인한 플랫폼(lplt): ${event.lplt}")
                    logScreen(event, true)
                }
                EventName.PURCHASE.value -> {
                    logEventHeader()
                    logProduct(event)
                    infoOrNull("결제 방식(pmt): ${event.pmt}")
                    infoTabbed("결과(rst): ${event.rst}")
                    infoTabbed("실패이유(rs): ${event.rs}")
                    logScreen(event, true)
                }
                EventName.INTERSTITIAL.value -> {
                    logEventHeader()
                    infoOrNull("전면 광고 상태: ${event.iads}")
                    logScreen(event, true)
                }
                EventName.SEARCH.value -> {
                    logEventHeader()
                    infoOrNull("검색 키워드(kw): ${event.kw}")
                    logScreen(event, false)
                }
                else -> {
                    // An event with no branch prints only when et equals "C", and then just the
                    // header and pv1 to pv5. Any other unmatched event produces no output.
                    if (event.et == "C") {
                        logEventHeader()
                        logParams(event)
                    }
                }
            }
        }

        fun logEventHeader() {
            // Goes through info, which always formats its text, so this header must contain no %.
            info("[ 이벤트 세부 정보 ]")
        }

        // Each parameter starts its own unindented line rather than forming one indented block.
        fun logParams(event: EventModel) {
            infoOrNull("파라미터1(pv1): ${event.pv1}")
            infoOrNull("파라미터2(pv2): ${event.pv2}")
            infoOrNull("파라미터3(pv3): ${event.pv3}")
            infoOrNull("파라미터4(pv4): ${event.pv4}")
            infoOrNull("파라미터5(pv5): ${event.pv5}")
        }

        // logChannel adds chid and chn as indented lines after the genre.
        fun logProgram(event: EventModel, logChannel: Boolean) {
            infoOrNull("프로그램 식별자(prid): ${event.prid}")
            infoTabbed("이름(prn): ${event.prn}")
            infoTabbed("장르(prsec): ${event.prsec}")
            if (logChannel) {
                infoTabbed("채널 식별자(chid): ${event.chid}")
                infoTabbed("채널 이름(chn): ${event.chn}")
            }
        }

        fun logProduct(event: EventModel) {
            infoOrNull("상품코드(ptcd): ${event.ptcd}")
            infoTabbed("상품명(ptn): ${event.ptn}")
            infoTabbed("상품가격(ptp): ${event.ptp}")
            infoTabbed("상품타입(ptt): ${event.ptt}")
        }

        // With isComplete true, only the two identifiers are printed; with false, the playback
        // mode, quality, resume flag and time fields follow them.
        fun logPlayback(event: EventModel, isComplete: Boolean) {
            infoOrNull("콘텐츠 추적 식별자(ctid): ${event.ctid}")
            infoTabbed("콘텐츠 식별자(cid): ${event.cid}")
            if (!isComplete) {
                infoTabbed("재생 모드(plm): ${event.plm}")
                infoTabbed("재생 화면 모드(plsm): ${event.plsm}")
                infoTabbed("재생 화질(plq): ${event.plq}")
                infoTabbed("이어보기 여부(plc): ${event.plc}")
                infoTabbed("전체 재생 시간(pld): ${event.pld}")
                infoTabbed("현재 재생 시간(plct): ${event.plp}")
                infoTabbed("시청 시간(plp): ${event.plv}")
            }
        }
    }
}
