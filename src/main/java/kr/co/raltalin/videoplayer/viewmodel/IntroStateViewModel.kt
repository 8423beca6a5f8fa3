package kr.co.raltalin.videoplayer.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Progress of the splash's start-up checks; it survives recreation of IntroActivity.
 */
class IntroStateViewModel : ViewModel() {
    /** An intro config was already cached when the splash started (the app was running). */
    var entered = false

    /** The notification permission was asked for, or needs no asking. */
    var permissionRequested = false

    /** No intro ad is due, or it failed to load: the intro goes on without it. */
    var isSkip = false

    /** The optional update was declined. */
    var isUpdateSkipped = false

    /** The push token was sent to the push-token server. */
    var isFcmTokenRegistered = false

    /** The splash animation has ended. */
    var isAnimationEnded = false

    /** The auto-login cookie refresh has answered. */
    var isCookieRefreshed = false
}
