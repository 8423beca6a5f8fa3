/*
 * Login session provider whose only addition is reporting WebViewAuthType for AuthManager lookup.
 */
package app.auth

import kr.co.raltalin.videoplayer.auth.AbstractLoginSession

class WebViewAuthProvider : AbstractLoginSession() {
    override fun getType(): AuthType = WebViewAuthType
}
