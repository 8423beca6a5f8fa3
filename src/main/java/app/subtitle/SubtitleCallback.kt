/*
 * Queues each subtitle JSON received from the socket and schedules its display on the owner's
 * handler after (5 + currentDelay) seconds, for example 6.5 s for a delay of 1.5.
 */
package app.subtitle

import io.socket.emitter.Emitter
import logging.Logger2
import org.json.JSONObject

class SubtitleCallback(val owner: SubtitleManager) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        Logger2.debug("++ subtitle args: ${args[0]}")
        val data = args[0] as JSONObject
        synchronized(owner.pendingMessages) {
            owner.pendingMessages.addLast(data)
            owner.uiHandler.sendEmptyMessageDelayed(1001, ((5 + owner.currentDelay) * 1000).toLong())
        }
    }
}
