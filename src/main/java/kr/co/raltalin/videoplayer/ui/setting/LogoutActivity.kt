package kr.co.raltalin.videoplayer.ui.setting

import android.os.Bundle
import app.auth.AuthManager
import app.auth.AuthWebView
import kr.co.raltalin.videoplayer.BaseActivity

/**
 * Logs the user out: the logout page is called from a web view holding the login cookies, the
 * session is dropped, and the screen closes with RESULT_OK. The extras "from", "service" and
 * "mode" tell where the logout was asked for.
 */
class LogoutActivity : BaseActivity() {
    private var webView: AuthWebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = AuthWebView(this, null)
        webView = view
        setContentView(view)
        AuthManager.getProvider(AuthManager.currentType).handleLoginPage(view) {
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
