/*
 * Hosts the player screen: it inflates activity_player through data binding, attaches a
 * window-insets listener to the root view, and keeps the screen on from onCreate until onDestroy.
 * New intents and the user-leave hint go to the PlayerFragment found at R.id.player_fragment,
 * through its view model's player. When that fragment is missing or of another type, both are
 * ignored.
 */
package kr.co.raltalin.videoplayer

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.ViewCompat
import app.callback.CallbackDispatcher
import androidx.databinding.DataBindingUtil
import databinding.BindingBase2
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment
import app.util.Prefs

class PlayerActivity : BaseActivity() {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null before creation and after
     * destruction.
     */
    var binding: BindingBase2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val playerBinding = DataBindingUtil.setContentView<BindingBase2>(this, R.layout.activity_player)
        binding = playerBinding
        val contentView = playerBinding.root

        ViewCompat.setOnApplyWindowInsetsListener(contentView, CallbackDispatcher(this, 19))

        // Keep the screen on while the player is active.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    override fun onDestroy() {
        // Clearing the flag before super.onDestroy undoes the keep-screen-on set in onCreate.
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        if (binding != null) {
            // Dropping the binding releases this activity's reference to the inflated views once
            // it is destroyed.
            binding = null
        }

        super.onDestroy()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val fragment =
            supportFragmentManager.findFragmentById(R.id.player_fragment)

        if (fragment is PlayerFragment) {
            // If the player is null, the safe call drops the intent without any error.
            fragment.playerViewModel.player?.handleIntent(intent)
        }
    }

    public override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        // The PiP hand-off runs only when the dev preference is true (default false) and the API
        // level is 26 or higher.
        if (Prefs.getBoolean(
                this, "sbs_dev_pip_by_android", false
            )
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        ) {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.player_fragment)

            if (fragment is PlayerFragment) {
                // If the player is null, the fragment receives a null intent.
                fragment.onNewIntent(fragment.playerViewModel.player?.createAotIntent())
            }
        }
    }

    override fun applyEnterAnimation() {
        overridePendingTransition(R.anim.fade_in, R.anim.hold)
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }
}
