/*
 * Keeps a session token for one uuid that stays in use for thirty minutes after its last refresh.
 * refreshToken reuses the cached token while expiry lies in the future, pushing expiry out again;
 * otherwise it resets the state and builds a fresh token. init runs it once, so a token exists
 * from construction.
 */
package analytics.tracking

import app.util.md5
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlin.random.Random

class SessionToken(uuid: String) {

    var refreshCount: Long = 0

    var timestamp: Long = 0

    var expiry: Date? = null

    val cachedToken: AtomicReference<String> = AtomicReference<String>(null)

    val ttlMillis: Long = (30 * 60 * 1000).toLong()

    val seed: Lazy<String> = lazy { uuid }


    init {
        cachedToken.set(refreshToken().token)
        timestamp = Date().time
    }

    fun refreshToken(): PendingEvent {
        val t = cachedToken.get()
        val e = expiry
        val event = PendingEvent()
        // valid is true only for a freshly generated token, and a reused token comes back with
        // valid false.
        if (t != null && e != null && e > Date()) {
            expiry = Date(Date().time + ttlMillis)
            event.token = t
            event.valid = false
        } else {
            cachedToken.set(null)
            expiry = null
            refreshCount = 0
            timestamp = Date().time
            val tokenSB = StringBuilder()
            tokenSB.append(seed.value)
            // uuid 뒤에 현재 시각 기반 난수로 만든 소문자 5자를 붙임
            val random = Random(System.currentTimeMillis())
            val sb = StringBuilder(5)
            for (i in 0 until 5) {
                sb.append("abcdefghijklmnopqrstuvwxyz"[random.nextInt(26)])
            }
            tokenSB.append(sb.toString())
            // The digest of the seed plus suffix becomes the token, and a null result from md5 is
            // stored as an empty string.
            val token = md5(tokenSB.toString()) ?: ""
            cachedToken.set(token)
            expiry = Date(Date().time + ttlMillis)
            event.token = token
            event.valid = true
        }
        return event
    }
}
