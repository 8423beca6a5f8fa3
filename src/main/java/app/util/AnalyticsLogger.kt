/*
 * Sends app-side analytics events through EventTracker and EventLogSender, and holds two event
 * data classes. Each logging method first rejects missing input, then asks
 * EventTracker.createEvent for a model, fills it from its arguments and from EventTracker's shared
 * state (current content, screen stack, login user), and hands it to EventLogSender. When
 * createEvent returns null, the event is dropped without a log line. logContentViewCompletion2 and
 * setUserProperty also write back to that shared state, clearing the current content or replacing
 * the login user, so later events see the change. AdEventModel and ContentEventModel are mutable
 * holders whose equality covers all their fields.
 */
package app.util

import app.auth.AuthManager
import kr.co.raltalin.eventanalytics.model.AdPosition
import kr.co.raltalin.eventanalytics.model.AdType
import kr.co.raltalin.eventanalytics.model.AppMode
import kr.co.raltalin.eventanalytics.model.ClickType
import kr.co.raltalin.eventanalytics.model.ContentType
import kr.co.raltalin.eventanalytics.model.EventName
import kr.co.raltalin.eventanalytics.model.Gender
import kr.co.raltalin.eventanalytics.model.InterstitialStatus
import kr.co.raltalin.eventanalytics.model.LoginUserModel
import kr.co.raltalin.eventanalytics.model.MenuModel
import kr.co.raltalin.eventanalytics.model.MenuType
import kr.co.raltalin.eventanalytics.model.PlayerType
import kr.co.raltalin.eventanalytics.model.UserPlatform
import kr.co.raltalin.eventanalytics.model.ViewMode
import kr.co.raltalin.eventanalytics.model.ViewQuality
import kr.co.raltalin.eventanalytics.model.ViewScreenMode
import kr.co.raltalin.eventanalytics.model.VodType
import analytics.tracking.EventLog
import analytics.tracking.EventLogSender
import analytics.tracking.EventTracker
import logging.Logger2

/**
 * 플레이어 이벤트
 */
object AnalyticsLogger {

  /**
   * 라벨 단순 이벤트.
   */
  fun logLabel(label: String) {
    // An empty label is logged as an error and no click is recorded; any non-empty label is passed
    // on with screen engagement turned on.
    if (label.isEmpty()) {
      Logger2.error("-- [EA-LOG-APP] Label is wrong: $label")
      return
    }
    EventTracker.logClickWithDefaults(label, screenEngagement = true)
  }

  /**
   * 콘텐츠 조회 완료.
   */
  fun logContentViewCompletion2(contentId: String?) {
    // Null or empty IDs are logged as errors and nothing is sent. A non-empty ID must also pass
    // EventTracker.isValidContentId, otherwise the call ends without a log line.
    if (contentId.isNullOrEmpty()) {
      Logger2.error("-- [EA-LOG-APP] Content ID is wrong: $contentId")
      return
    }
    EventLog.d(">> logContentViewCompletion()")
    EventLog.param("contentId: $contentId")
    if (contentId.isEmpty()) {
      EventLog.warn("empty content id")
    } else if (EventTracker.isValidContentId(contentId)) {
      val model = EventTracker.createEvent(EventName.CONTENTVIEWCOMPLETE)
      if (model != null) {
        // The event carries the tracking ID that EventTracker holds for its current content, next
        // to the caller's contentId.
        model.ctid = EventTracker.contentTrackingId
        model.cid = contentId
        model.setPlayerType(EventTracker.playerType, EventTracker.playOn)
        // 현재 콘텐츠의 메타데이터일 때만 함께 보낸다
        if (EventTracker.content?.id == contentId) {
          model.programMetadata = EventTracker.program
          model.contentMetadata = EventTracker.content
        }
        // This is sent with no callback, so the reset below runs right after the send call,
        // whatever the send's outcome.
        EventLogSender.sendEvent(model, null)
        // After the completion is sent, the current content state is cleared: later events no
        // longer carry this content's ID, tracking ID, metadata or sequence, and the player type
        // falls back to COMMON. The clearing happens only when createEvent returned a model;
        // otherwise the old content state stays in place.
        EventTracker.contentId = ""
        EventTracker.contentTrackingId = ""
        EventTracker.content = null
        EventTracker.contentSeq = 0
        EventTracker.playerType = PlayerType.COMMON
      }
    }
  }

  object EventHelper {

    /**
     * The main screen starts a new screen history: the screens seen before it and their order are
     * dropped.
     */
    fun reset() {
      EventTracker.screenStack.clear()
      EventTracker.screenOrder = 0
    }

    /**
     * gnb 클릭 이벤트.
     */
    fun logMenuSelection2(label: String) {
      // An empty label is dropped without a log line, unlike logLabel, which logs an error.
      if (label.isEmpty()) return
      val menuType = MenuType.GNB
      // The GNB menu is built with an empty subtitle; menu.validate() below decides whether any
      // event goes out.
      val menu = MenuModel(menuType, label, "")
      EventLog.d(">> logMenuSelection()")
      menu.print()
      EventLog.param("screenEngagement: true")
      if (menu.validate()) {
        val name = EventName.SELECTMENU
        val model = EventTracker.createEvent(name)
        if (model != null) {
          // applyScreenInfo runs with EventTracker as its receiver scope, and scr is then set from
          // currentScreenName() after it.
          with(EventTracker) { model.applyScreenInfo(false) }
          model.mty = menu.type.value
          model.mt = menu.title
          model.mst = menu.subtitle
          model.scr = EventTracker.currentScreenName()
          EventLogSender.sendEvent(model) { if (it) name.value }
        }
      }
    }

    /**
     * 전면광고 시청 이벤트
     */
    fun logInterstitial(status: InterstitialStatus) {
      EventLog.d(">> logPurchase()")
      EventLog.param("status: $status")
      val name = EventName.INTERSTITIAL
      val model = EventTracker.createEvent(name)
      if (model != null) {
        // This follows the menu event's steps, but applyScreenInfo gets true, and the status
        // enum's value goes into iads.
        with(EventTracker) { model.applyScreenInfo(true) }
        model.iads = status.value
        EventLogSender.sendEvent(model) { if (it) name.value }
      }
    }

    /**
     * 로그인 쿠키 정보로 사용자 속성을 설정한다.
     */
    fun setUserProperty() {
      // When the user is logged in but getCookie() returns null, every argument below is null too,
      // so the result is the same reset as the logged-out branch.
      if (AuthManager.isLoggedIn()) {
        val cookie = AuthManager.getCookie()
        val joinPlatform = cookie?.joinPlatform
        val userNo = cookie?.sbsUno
        var sbsSex = cookie?.sbsSex
        // 쿠키의 숫자 성별 코드만 문자 코드로 변환해 전달한다 (문자 코드와 빈 값은 그대로)
        if (sbsSex != null && sbsSex != "0" && sbsSex.toIntOrNull() != null) {
          // For example, "1" becomes "M" and "2" becomes "F", as does any other number except "0".
          // "0" passes through unchanged and later maps to Gender.UNKNOWN.
          sbsSex = if (sbsSex == "1") "M" else "F"
        }
        setUserProperty(joinPlatform, cookie?.sbsAge, userNo, sbsSex)
      } else {
        setUserProperty(null, null, null, null)
      }
    }

    /**
     * 사용자 속성 설정. 값이 없으면 사용자 속성을 초기화한다.
     */
    fun setUserProperty(joinPlatform: String?, age: Int?, userNo: String?, gender: String?) {
      val model: LoginUserModel?
      if (!joinPlatform.isNullOrEmpty() && !userNo.isNullOrEmpty()) {
        // A model is built only when both the join platform and the user number are non-empty;
        // otherwise model stays null and the user is reset below. Both "X" and "T" map to TWITTER,
        // and any unlisted code maps to UNKNOWN.
        val platform = when (joinPlatform) {
          "A" -> UserPlatform.APPLE
          "K" -> UserPlatform.KAKAO
          "N" -> UserPlatform.NAVER
          "X" -> UserPlatform.TWITTER
          "F" -> UserPlatform.FACEBOOK
          "G" -> UserPlatform.GOOGLE
          "S" -> UserPlatform.SBS
          "T" -> UserPlatform.TWITTER
          else -> UserPlatform.UNKNOWN
        }
        model = LoginUserModel(platform, userNo)
        // An empty or absent gender leaves the model's default; any code other than "F" or "M"
        // becomes UNKNOWN.
        if (!gender.isNullOrEmpty()) {
          model.gender = when (gender) {
            "F" -> Gender.FEMALE
            "M" -> Gender.MALE
            else -> Gender.UNKNOWN
          }
        }
        // A null age leaves the model's default age.
        if (age != null) {
          model.age = age
        }
      } else {
        model = null
      }
      // An unknown platform code ends the call with no log line and no change, so the previous
      // login user is kept rather than reset.
      if (model != null && model.lPlatform == UserPlatform.UNKNOWN) {
        return
      }
      EventLog.d(">> setUserProperty()")
      if (model != null) {
        model.print()
        // An invalid model also returns early, after print(), leaving loginUser and the stored
        // preferences untouched.
        if (!model.validate()) {
          return
        }
        EventTracker.loginUser = model
        // A click saved earlier through clickUserTracker becomes its completion event once the
        // user is set: clickType LOGIN gives LOGINCOMPLETION, and anything else gives
        // SIGNUPCOMPLETION. A saved click without a screen name is ignored and stays stored.
        val clickUser = EventTracker.clickUserTracker?.loadClickUserModel()
        if (clickUser != null && !clickUser.screenName.isNullOrEmpty()) {
          val event = EventTracker.createEvent(
            if (clickUser.clickType == ClickType.LOGIN) EventName.LOGINCOMPLETION else EventName.SIGNUPCOMPLETION
          )
          if (event != null) {
            event.scr = clickUser.screenName
            event.setParameter(clickUser.parameter)
            EventLogSender.sendEvent(event, null)
            // Saving null clears the pending click so its completion is sent once. If createEvent
            // returned null, the click stays saved for a later call.
            EventTracker.clickUserTracker?.saveClickUserModel(null)
          }
        }
      } else {
        EventLog.d("++ reset user property")
        val platform = UserPlatform.UNKNOWN
        // The reset keeps loginUser non-null by storing an UNKNOWN-platform model with an empty
        // user number.
        EventTracker.loginUser = LoginUserModel(platform, "")
      }
      EventLog.title("[ \ub85c\uadf8\uc778 \uc124\uc815 ]")
      EventLog.line("\ub85c\uadf8\uc778 \ud50c\ub7ab\ud3fc: " + EventTracker.loginUser.lPlatform.value)
      val loggedUserNo = EventTracker.loginUser.userNo
      EventLog.line("\ub85c\uadf8\uc778 \uc2dd\ubcc4\uc790: " + (loggedUserNo ?: ""))
      EventLog.line("\uc5f0\ub839: " + EventTracker.loginUser.age)
      EventLog.line("\uc131\ubcc4: " + EventTracker.loginUser.gender.value)
      // The current login user, whether just set or reset, is written to clickUserTracker under
      // fixed keys, each with -1L as the expiration argument. This happens only when its userNo is
      // non-null and a tracker exists.
      val savedUserNo = EventTracker.loginUser.userNo
      if (savedUserNo != null) {
        val preferences = EventTracker.clickUserTracker
        if (preferences != null) {
          preferences.putWithExpiration(savedUserNo, "ea-user-no-key", -1L)
          preferences.putWithExpiration(EventTracker.loginUser.lPlatform.value, "ea-user-plt-key", -1L)
          preferences.putWithExpiration(EventTracker.loginUser.age, "ea-user-age-key", -1L)
          preferences.putWithExpiration(EventTracker.loginUser.gender.value, "ea-user-gender-key", -1L)
        }
      }
    }
  }
}

/**
 * This mutable ad-event holder has a default for every field, so it can be built empty and filled
 * step by step.
 */
class AdEventModel(
  var adType: AdType = AdType.SBS,
  var adPosition: AdPosition = AdPosition.PREPLUS,
  var ifa: String? = null,
  var contentId: String? = null,
  var contentTitle: String? = null,
  var contentNumber: Int = -1,
  var programId: String? = null,
  var programTitle: String? = null,
  var channelId: String? = null,
  var channelTitle: String? = null,
  var contentType: ContentType = ContentType.LIVE,
  var playerType: PlayerType = PlayerType.COMMON,
  var sendEventAnalytics: Boolean = false,
  var section: String? = null,
  var viewMode: ViewMode = ViewMode.NORMAL,
  var division: String? = null
) {

  /**
   * Sets every field back to its constructor default so one instance can be reused. A new field
   * needs the same default here and an entry in toString, equals and hashCode.
   */
  fun reset() {
    adType = AdType.SBS
    adPosition = AdPosition.PREPLUS
    ifa = null
    contentId = null
    contentTitle = null
    contentNumber = -1
    programId = null
    programTitle = null
    channelId = null
    channelTitle = null
    contentType = ContentType.LIVE
    playerType = PlayerType.COMMON
    sendEventAnalytics = false
    section = null
    viewMode = ViewMode.NORMAL
    division = null
  }

  override fun toString(): String {
    return "PlayerEventAdModel(" +
      "adType=$adType, " +
      "adPosition=$adPosition, " +
      "ifa=$ifa, " +
      "contentId=$contentId, " +
      "contentTitle=$contentTitle, " +
      "contentNumber=$contentNumber, " +
      "programId=$programId, " +
      "programTitle=$programTitle, " +
      "channelId=$channelId, " +
      "channelTitle=$channelTitle, " +
      "contentType=$contentType, " +
      "playerType=$playerType, " +
      "sendEventAnalytics=$sendEventAnalytics, " +
      "section=$section, " +
      "viewMode=$viewMode, " +
      "division=$division" +
      ")"
  }

  /**
   * Two instances are equal only when all sixteen fields match; reference identity is checked
   * first.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AdEventModel) return false

    if (adType != other.adType) return false
    if (adPosition != other.adPosition) return false
    if (ifa != other.ifa) return false
    if (contentId != other.contentId) return false
    if (contentTitle != other.contentTitle) return false
    if (contentNumber != other.contentNumber) return false
    if (programId != other.programId) return false
    if (programTitle != other.programTitle) return false
    if (channelId != other.channelId) return false
    if (channelTitle != other.channelTitle) return false
    if (contentType != other.contentType) return false
    if (playerType != other.playerType) return false
    if (sendEventAnalytics != other.sendEventAnalytics) return false
    if (section != other.section) return false
    if (viewMode != other.viewMode) return false
    if (division != other.division) return false

    return true
  }

  /**
   * Folds the same fields as equals, in the same order, with a multiplier of 31. Null strings add
   * 0, contentNumber is added as its raw Int, and Int overflow simply wraps.
   */
  override fun hashCode(): Int {
    var result = adType.hashCode()
    result = 31 * result + adPosition.hashCode()
    result = 31 * result + (ifa?.hashCode() ?: 0)
    result = 31 * result + (contentId?.hashCode() ?: 0)
    result = 31 * result + (contentTitle?.hashCode() ?: 0)
    result = 31 * result + contentNumber
    result = 31 * result + (programId?.hashCode() ?: 0)
    result = 31 * result + (programTitle?.hashCode() ?: 0)
    result = 31 * result + (channelId?.hashCode() ?: 0)
    result = 31 * result + (channelTitle?.hashCode() ?: 0)
    result = 31 * result + contentType.hashCode()
    result = 31 * result + playerType.hashCode()
    result = 31 * result + sendEventAnalytics.hashCode()
    result = 31 * result + (section?.hashCode() ?: 0)
    result = 31 * result + viewMode.hashCode()
    result = 31 * result + (division?.hashCode() ?: 0)
    return result
  }
}

/**
 * This mutable content-event holder has defaults for every field, with -1 for contentNumber and
 * the three second counts. Unlike AdEventModel, it has no reset().
 */
class ContentEventModel(
  var contentId: String? = null,
  var contentTitle: String? = null,
  var contentNumber: Int = -1,
  var programId: String? = null,
  var programTitle: String? = null,
  var channelId: String? = null,
  var channelTitle: String? = null,
  var contentType: ContentType = ContentType.LIVE,
  var vodType: VodType = VodType.FREE,
  var appMode: AppMode = AppMode.NORMAL,
  var viewMode: ViewMode = ViewMode.NORMAL,
  var viewQuality: ViewQuality = ViewQuality.NONE,
  var continueViewing: Boolean = false,
  var durationSec: Int = -1,
  var positionSec: Int = -1,
  var viewSec: Int = -1,
  var productCode: String? = null,
  var productName: String? = null,
  var playerType: PlayerType = PlayerType.COMMON,
  var section: String? = null,
  var division: String? = null,
  var screenMode: ViewScreenMode = ViewScreenMode.PORTRAIT,
) {

  override fun toString(): String {
    return "PlayerEventContentModel(" +
      "contentId=$contentId, " +
      "contentTitle=$contentTitle, " +
      "contentNumber=$contentNumber, " +
      "programId=$programId, " +
      "programTitle=$programTitle, " +
      "channelId=$channelId, " +
      "channelTitle=$channelTitle, " +
      "contentType=$contentType, " +
      "vodType=$vodType, " +
      "appMode=$appMode, " +
      "viewMode=$viewMode, " +
      "viewQuality=$viewQuality, " +
      "continueViewing=$continueViewing, " +
      "durationSec=$durationSec, " +
      "positionSec=$positionSec, " +
      "viewSec=$viewSec, " +
      "productCode=$productCode, " +
      "productName=$productName, " +
      "playerType=$playerType, " +
      "section=$section, " +
      "division=$division, " +
      "screenMode=$screenMode" +
      ")"
  }

  /**
   * Compares all twenty-two fields one by one.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ContentEventModel) return false

    if (contentId != other.contentId) return false
    if (contentTitle != other.contentTitle) return false
    if (contentNumber != other.contentNumber) return false
    if (programId != other.programId) return false
    if (programTitle != other.programTitle) return false
    if (channelId != other.channelId) return false
    if (channelTitle != other.channelTitle) return false
    if (contentType != other.contentType) return false
    if (vodType != other.vodType) return false
    if (appMode != other.appMode) return false
    if (viewMode != other.viewMode) return false
    if (viewQuality != other.viewQuality) return false
    if (continueViewing != other.continueViewing) return false
    if (durationSec != other.durationSec) return false
    if (positionSec != other.positionSec) return false
    if (viewSec != other.viewSec) return false
    if (productCode != other.productCode) return false
    if (productName != other.productName) return false
    if (playerType != other.playerType) return false
    if (section != other.section) return false
    if (division != other.division) return false
    if (screenMode != other.screenMode) return false

    return true
  }

  /**
   * Hashes the same twenty-two fields in the same order as equals, so equal instances hash alike.
   * Int fields are added directly: positionSec 11 instead of 10 shifts the result by 31^7,
   * wrapping on overflow, because seven more fields follow it.
   */
  override fun hashCode(): Int {
    var result = contentId?.hashCode() ?: 0
    result = 31 * result + (contentTitle?.hashCode() ?: 0)
    result = 31 * result + contentNumber
    result = 31 * result + (programId?.hashCode() ?: 0)
    result = 31 * result + (programTitle?.hashCode() ?: 0)
    result = 31 * result + (channelId?.hashCode() ?: 0)
    result = 31 * result + (channelTitle?.hashCode() ?: 0)
    result = 31 * result + contentType.hashCode()
    result = 31 * result + vodType.hashCode()
    result = 31 * result + appMode.hashCode()
    result = 31 * result + viewMode.hashCode()
    result = 31 * result + viewQuality.hashCode()
    result = 31 * result + continueViewing.hashCode()
    result = 31 * result + durationSec
    result = 31 * result + positionSec
    result = 31 * result + viewSec
    result = 31 * result + (productCode?.hashCode() ?: 0)
    result = 31 * result + (productName?.hashCode() ?: 0)
    result = 31 * result + playerType.hashCode()
    result = 31 * result + (section?.hashCode() ?: 0)
    result = 31 * result + (division?.hashCode() ?: 0)
    result = 31 * result + screenMode.hashCode()
    return result
  }
}
