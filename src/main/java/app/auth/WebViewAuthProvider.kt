package app.auth

import android.support.v4.media.a_2
import kr.co.raltalin.videoplayer.auth.AbstractLoginSession

/**
 * Registered in AuthManager.providers and matched when the current type is WebViewAuthType.
 */
class WebViewAuthProvider : AbstractLoginSession() {
    override fun getType(): a_2 = WebViewAuthType
}
