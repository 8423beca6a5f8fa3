/*
 * Shows a one-time permission information dialog over a gradient, edge-to-edge screen. onCreate
 * starts a coroutine that waits 400 ms and reads the KEY_TUTORIAL_V4 flag. Only when that flag is
 * false or unreadable does it build and show the dialog, and dismissing the dialog runs
 * TutorialDoneAction. The job and dialog are kept in fields so onDestroy can cancel a pending
 * launch and tear the dialog down without running the done action.
 */
package kr.co.raltalin.videoplayer

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import databinding.SimpleBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.util.Prefs
import app.ui.SystemBarsStyler

class TutorialActivity : BaseActivity() {

    private val backgroundHelper: SystemBarsStyler =
        SystemBarsStyler()

    private var tutorialJob: Job? = null
    private var tutorialDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val b = DataBindingUtil.setContentView<SimpleBinding>(this, R.layout.activity_tutorial)

        // Edge-to-edge drawing is enabled here on every API level, so the root is padded by the
        // system bar insets unconditionally rather than only on API 35 and above.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(b.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        backgroundHelper.applySystemBarStyle(
            mainActivity = this,
            isDefaultTheme = true,
            color = 0,
            backgroundResource = ResourcesCompat.getDrawable(resources, R.drawable.gradient_main, theme)
        )

        // The dialog waits 400 ms after the screen opens; cancelling tutorialJob during that delay
        // keeps it from ever appearing.
        tutorialJob = getViewModel().viewModelScope.launch {
            delay(400)
            // The lock only orders this read against other code that synchronizes on the Prefs
            // class. A failed read counts as not done, so the dialog is shown again.
            val tutorialDone = synchronized(Prefs::class.java) {
                try {
                    Prefs.getBoolean(this@TutorialActivity, "KEY_TUTORIAL_V4", false)
                } catch (e: Exception) {
                    Logger.logException(e)
                    false
                }
            }
            if (tutorialDone) {
                return@launch
            }
            val doneAction = TutorialDoneAction(this@TutorialActivity)
            val dialog = Dialog(this@TutorialActivity)
            dialog.setContentView(R.layout.dialog_app_permission)
            val post_notification = dialog.findViewById<LinearLayout>(R.id.post_notification)
            val storage = dialog.findViewById<LinearLayout>(R.id.storage)
            val camera = dialog.findViewById<LinearLayout>(R.id.camera)
            val button = dialog.findViewById<TextView>(R.id.button)
            // The notification row is hidden below API 33 and the storage row from API 29, each
            // only if the layout contains it.
            if (post_notification != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                post_notification.visibility = View.GONE
            }
            if (storage != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                storage.visibility = View.GONE
            }
            // cancel also dismisses the dialog, so the button reaches the dismiss listener below
            // like any other way of closing it.
            button?.setOnClickListener { dialog.cancel() }
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.let {
                val params = WindowManager.LayoutParams()
                // The window starts from the dialog's current attributes and is then widened to
                // full screen width, with its height fitting the content.
                params.copyFrom(dialog.window?.attributes)
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.attributes = params
            }
            dialog.setOnDismissListener {
                doneAction.invoke()
            }
            // The dialog is stored before show so onDestroy can reach it even while it is on
            // screen.
            tutorialDialog = dialog
            dialog.show()
        }
    }

    override fun onDestroy() {
        tutorialJob?.cancel()
        tutorialJob = null
        tutorialDialog?.let {
            // The listener is removed first, so destroying the activity dismisses the dialog
            // without running the done action.
            it.setOnDismissListener(null)
            it.dismiss()
        }
        tutorialDialog = null
        super.onDestroy()
    }

    override fun applyEnterAnimation() {
        // This screen has no enter animation; the previous one holds.
        overridePendingTransition(0, R.anim.hold)
    }
}
