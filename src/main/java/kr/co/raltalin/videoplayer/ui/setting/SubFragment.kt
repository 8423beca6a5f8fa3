package kr.co.raltalin.videoplayer.ui.setting

import android.content.Intent
import android.os.Bundle
import androidx.core.net.toUri
import kr.co.raltalin.videoplayer.ui.web.WebPageFragment

/**
 * The web page that the settings' account and notice rows open in a SubFragmentActivity: the
 * in-app web page (WebPageFragment), its page given by the arguments.
 */
class SubFragment : WebPageFragment() {

    companion object {
        /** Arguments that show the page at the url: the "intent" argument BaseWebFragment reads. */
        fun argumentsForDetailWeb(url: String): Bundle = Bundle().apply {
            putParcelable("intent", Intent(Intent.ACTION_VIEW, url.toUri()))
        }
    }
}
