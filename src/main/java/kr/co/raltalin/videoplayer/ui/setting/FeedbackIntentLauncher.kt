package kr.co.raltalin.videoplayer.ui.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import app.util.Prefs
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.WebActivity

/**
 * Opens the customer centre page (inquiries and feedback) in the in-app web screen; the result
 * comes back through the launcher the caller creates.
 */
object FeedbackIntentLauncher {
    fun launchIntent(launcherFactory: () -> ActivityResultLauncher<Intent>?, context: Context) {
        // The "sbs_dev_cs_web" preference picks the development customer centre.
        val url = if (Prefs.getBoolean(context, "sbs_dev_cs_web", false))
            "https://m.developers.broadcaster.example/cs/customerMain.do?div=m_cs&web_app=true"
        else
            "https://m.broadcaster.example/cs/customerMain.do?div=m_cs&web_app=true"
        val title = context.getString(R.string.app_name)
        val intent = Intent(context, WebActivity::class.java)
            .setData(Uri.parse("siapp://qa?title=${Uri.encode(title)}&url=${Uri.encode(url)}"))
            .putExtra("usetitletext", true)
        val launcher = launcherFactory()
        if (launcher != null) launcher.launch(intent) else context.startActivity(intent)
    }
}
