/*
 * Receives live subtitles over a socket.io connection and shows them on the player one at a time,
 * after a delay. SubtitleCallback, on the socket's thread, appends each message to pendingMessages
 * and schedules a 1001 message. uiHandler, on the main thread, pops the oldest message for each
 * 1001 and shows it as a single cue. pendingMessages is shared by both threads and is touched only
 * under its own lock. connect always tears down the previous socket first.
 */
package app.subtitle

import android.os.Handler
import android.os.Looper
import android.os.Message
import logging.Logger2
import app.player.callback.PlayerControl
import com.google.android.exoplayer2.text.Cue
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import kr.co.raltalin.videoplayer.player.data.JsonParser
import org.json.JSONObject
import java.net.URISyntaxException
import java.util.concurrent.ConcurrentLinkedQueue

class SubtitleManager {

    var socket: Socket? = null

    /**
     * Seconds added to the 5-second base before each subtitle is shown; restartDelay resets it to
     * baseDelay.
     */
    var currentDelay: Float = 0f

    var baseDelay: Float = 0f

    var subtitleView: PlayerControl? = null

    val pendingMessages = ArrayDeque<JSONObject>()

    val uiHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            Logger2.debug(">> onHandleMessage()_msg = ${msg.what}")
            when (msg.what) {
                1001 -> {
                    synchronized(pendingMessages) {
                        if (pendingMessages.isNotEmpty()) {
                            // One queued message is consumed per 1001 message, so each scheduled
                            // display shows the oldest pending subtitle.
                            val message = pendingMessages.removeFirst()
                            val parsedSubtitle = try {
                                JsonParser.parseSubTitlesInfo(message)
                            } catch (ex: Exception) {
                                Logger2.error(ex)
                                null
                            }
                            // A parse failure still replaces the view's cues, with a cue whose
                            // text is empty.
                            subtitleView?.run {
                                val list = mutableListOf<Cue>()
                                val string = Cue.Builder().setText(
                                    parsedSubtitle?.korean?.stringValue.orEmpty()
                                ).build()
                                list.add(string)
                                setAdList(list)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    fun restartDelay() {
        synchronized(pendingMessages) {
            // Scheduled displays are cancelled but queued messages stay. One display per queued
            // message is rescheduled, and only while the socket is connected.
            uiHandler.removeMessages(1001)
            currentDelay = baseDelay
            if (socket?.connected() == true) {
                repeat(pendingMessages.size) {
                    uiHandler.sendEmptyMessageDelayed(1001, ((5 + currentDelay) * 1000).toLong())
                }
            }
        }
    }

    val connectListener = object : Emitter.Listener {
        override fun call(vararg args: Any?) {
        }
    }

    val updateListener = SubtitleCallback(this)

    fun connect() {
        disconnect()
        try {
            socket = IO.socket(SUBTITLE_SOCKET_URL)
        } catch (ex: URISyntaxException) {
            Logger2.error(ex)
        }
        socket?.run {
            val connectListeners = listeners("connect")
            // A listener is added only when the event has none, so repeated connects do not
            // register it twice on the same socket.
            if (connectListeners == null || connectListeners.isEmpty()) {
                on("connect", connectListener)
            }
            val updateListeners = listeners("update")
            if (updateListeners == null || updateListeners.isEmpty()) {
                on("update", updateListener)
            }
            // This runs only if IO.socket succeeded; on a bad URI socket stays null and nothing
            // connects.
            connect()
        }
    }

    fun disconnect() {
        // Scheduled displays are cancelled, but pendingMessages keeps its entries.
        uiHandler.removeMessages(1001)
        socket?.run {
            disconnect()
            off("connect", connectListener)
            off("update", updateListener)
        }
        socket = null
    }

    companion object {
        /** The live subtitle server (socket.io, event "update" with one subtitle JSON each). */
        const val SUBTITLE_SOCKET_URL = "https://subtitle.broadcaster.example"
    }
}
