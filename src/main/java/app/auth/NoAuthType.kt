package app.auth

import android.support.v4.media.a_2

/**
 * Type key reported by NullAuthProvider, the fallback for unmatched types.
 */
object NoAuthType : a_2()
