package kr.co.raltalin.videoplayer.ui.player

import android.os.Handler
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import app.debug.BaseFragment
import app.player.event.PlayerCallback
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.player.ui.PlaybackControls
import databinding.PlayerLayoutBinding
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.SBSApplication
import kr.co.raltalin.videoplayer.ui.main.fragment.DelayedRunnable
import log.Logger

class PlayerFragment :
    BaseFragment(),
    PlayerCallback,
    TabLayout.d_2,
    AppBarLayout.f_2,
    SBSApplication.AppStateListener,
    PlaybackControls,
    MotionLayout.h_2 {
    var binding: PlayerLayoutBinding? = null
    lateinit var handler: Handler
    lateinit var autoHideTask: DelayedRunnable
    lateinit var hideRunnable: PlayerFragmentTask

    var cardVisible: Boolean = false

    fun showControls(duration: Long) {
        val binding = binding ?: return

        cardVisible = true

        val card = binding.card2

        // 기존 애니메이션 완전 종료
        card.animate().cancel()
        // Pending hide tasks are dropped too, so a hide queued earlier cannot fade the card out
        // right after it is shown.
        handler.removeCallbacks(hideRunnable)
        handler.removeCallbacks(autoHideTask)

        card
            .animate()
            .alpha(1f)
            .setUpdateListener {
                val alpha = it.animatedValue as Float
                card.visibility = if (alpha > 0.01f) View.VISIBLE else View.GONE
            }
            .apply {
                // A follow-up task is attached only while playback is active; otherwise the card
                // stays shown.
                if (playerViewModel.isPlaybackActive) withEndAction(PlayerFragmentTask(this@PlayerFragment, 2))
            }
            .setDuration(duration)
            .start()
    }

    override fun onModeChanged(enabled: Boolean) {}

    override fun onReleased() {}

    fun applyAlphaFraction(fraction: Float) {
        Logger.d(">> applyToController(${fraction})")

        binding?.run {
            val isVisible2 = playerViewModel.hasFeature(1)
            val isIdle = isPlaybackIdle

            val alpha1 = if (isVisible2 || isIdle) 0f else 1f                 // DurationView
            // Without feature 1 this is 0, so the seek bar, lock and fullscreen buttons stay
            // hidden whatever the fraction.
            val alpha2 = if (isVisible2) fraction else 0f
            val status = playerViewModel.isPlayerControllerActive
            // A missing indicator counts as no progress.
            val pv = progressIndicator?.let { it.progress > 0 } ?: false
            val alpha3 = if (mainViewModel.isControllerFixed && (status || pv)) 1f else fraction //   SettingsButton, ForwardButton, ProgressFrame
            val alpha5 = if (mainViewModel.isControllerFixed && (status && !pv)) 1f else alpha2 //   SeekBar
            // Mirrors alpha3's pinning condition but forces 0, so lock and fullscreen vanish
            // whenever the other controls are pinned visible.
            val alpha4 = if (mainViewModel.isControllerFixed && (status || pv)) 0f else alpha2   //   LockButton, FullscreenButton
            val isVisible = playerViewModel.isPlayerReady
            // PositionView: while idle it stays visible only for the ad skip label or in PiP mode
            val alpha7 = if (!isVisible2 && !isIdle) {
                val player = playerViewModel.player
                if (player != null && player.isPipMode) {
                    alpha1
                } else {
                    posiitonView.let { item ->
                        if (item.text == item.resources.getString(R.string.title_aot_player_page_ad_skip)) 1f else 0f
                    }
                }
            } else if (!isVisible) alpha1 else 1f

            settingsButton.alpha = alpha3
            forwardButton.alpha = alpha3
            progressFrame.alpha = alpha3
            lockButton.alpha = alpha4
            fullscreenButton.alpha = alpha4
            seekBar.alpha = alpha5
            durationView.alpha = alpha1
            posiitonView.alpha = alpha7
        }
    }
}
