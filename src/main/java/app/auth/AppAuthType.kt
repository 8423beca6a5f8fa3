package app.auth

import android.support.v4.media.a_2

/**
 * Singleton type key that a provider returns from getType() for lookup.
 */
object AppAuthType : a_2()
