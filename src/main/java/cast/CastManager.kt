package cast

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * Holds the app's cast state: the cast framework's session manager, the current cast session and
 * the screens that want to hear when the session changes. MainActivity fills it in onCreate from
 * CastContext and clears it in onDestroy.
 */
class CastManager private constructor() {

    /**
     * A screen told when the cast session changes.
     */
    interface CastListener {
        fun onSessionChanged() {}
    }

    var isInitialized = false
    var sessionManager: SessionManager? = null
    var currentSession: CastSession? = null
    var sessionManagerListener: SessionManagerListener<CastSession>? = null
    val listeners = ArrayList<CastListener>()

    /**
     * True once MainActivity has set up the manager with the cast framework.
     */
    fun isReady(): Boolean = isInitialized && sessionManager != null

    fun isSessionActive(): Boolean = currentSession != null

    fun isConnected(): Boolean = currentSession?.isConnected == true

    /**
     * True when a connected cast device is playing the media with this id.
     */
    fun isCurrentMedia(mediaId: String?): Boolean {
        if (mediaId.isNullOrEmpty() || !isConnected()) return false
        val contentId = currentSession?.remoteMediaClient?.mediaInfo?.contentId
        return contentId == mediaId
    }

    companion object {
        @JvmField
        val instance = CastManager()

        @JvmStatic
        fun getInstance(): CastManager = instance
    }
}
