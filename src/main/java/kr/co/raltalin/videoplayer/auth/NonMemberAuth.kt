/*
 * Treats a session as logged in once its cookie model holds a non-member entry whose user name and
 * email are both non-empty. It has no access token and never expires.
 */
package kr.co.raltalin.videoplayer.auth

import app.auth.AppAuthType
import app.auth.AuthWebView

class NonMemberAuth : AbstractLoginSession() {

    init {
        cookieModel = CookieModel()
    }

    override fun parseCookieModel(): CookieModel? {

        return null;
    }

    override fun getType(): app.auth.AuthType {

        return AppAuthType;
    }

    override fun isLoggedIn(): Boolean {

        // A missing cookie model, a missing entry, or an empty name or email gives false.
        return cookieModel?.nonMember?.let { nonMember ->
            nonMember.userName.isNotEmpty() && nonMember.email.isNotEmpty()
        } ?: false;
    }

    override fun getAccessToken(): String? {

        return null;
    }

    override val isExpired: Boolean
        get() = false

    override fun shouldHandleLogin(authWebView: AuthWebView?): Boolean {

        cookieModel?.nonMember = CookieModel.NonMember();

        return true;
    }
}
