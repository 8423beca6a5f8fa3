package app.player2

/**
 * Build-time switches of the app (the debug and log switches are off in this build) and the web
 * login page.
 */
object AppConfig {
    /** The web login page; LoginIntentLauncher adds the language. */
    const val loginWebUrl = "https://join.example/login/login.do"

    /** The web login page of the development server ("sbs_dev_login_web"). */
    const val devLoginWebUrl = "https://join.dev.example/login/login.do"

    /** One switch; all are off in this build. */
    class Flag {
        @JvmField var enabled = false
        @JvmField var debug = false
        @JvmField var logEnabled = false
        @JvmField var allowed = false
    }

    object AppSettings {
        @JvmField val APP = Flag()
        @JvmField val BARCODE = Flag()
        @JvmField val SEARCH_VOD_FREE = Flag()
    }

    object Channel {
        @JvmField val APP = Flag()
    }

    object D {
        @JvmField val ETC = Flag()
    }

    object DebugFlag {
        @JvmField val SAF_GUIDE_WEBVIEW = Flag()
    }

    object Feature {
        @JvmField val TICKET_DATE_FORMAT_COMMON = Flag()
        @JvmField val TICKET_SAF_ROTATION = Flag()
    }
}
