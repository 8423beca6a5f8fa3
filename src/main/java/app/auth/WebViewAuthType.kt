package app.auth

import android.support.v4.media.a_2

/**
 * Singleton type key, and the current type AuthManager starts with.
 */
object WebViewAuthType : a_2()
