package app.player2

import android.view.View
import app.applink.AlarmCode
import app.applink.AppLinkCodeMyBadge
import app.applink.AppLinkCodeWebSearch
import app.resource.parseUri
import app.util.OneTimeValue
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.ui.alarm.AlarmAdapter
import kr.co.raltalin.videoplayer.ui.end.activity.ProgramHomeActivity
import kr.co.raltalin.videoplayer.ui.end.fragment.ProgramHomeFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.AllVodFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.MyFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.NewsFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListRecommVodAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.hotplay.HotPlayAdapter
import kr.co.raltalin.videoplayer.ui.shortform.ShortformActivity
import kr.co.raltalin.videoplayer.ui.shortform.ShortformAdapter
import kr.co.raltalin.videoplayer.ui.tutorial.TutorialFragment
import kr.co.raltalin.videoplayer.viewmodel.PlayerViewModel
import logging.Logger2
import promotion.LivePromotionFragment
import promotion.LteBlockedDialogFragment
import promotion.NetworkErrorDialogFragment

/**
 * Click handlers of several screens in one class: [kind] picks the action and [target] is the
 * screen, dialog or view holder it acts on.
 */
class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Badge notice in the notification centre: opens my badges.
            2 -> (target as AlarmAdapter).viewModel.appLinkIntent.setValue(
                AppLinkLauncher.AppLinkIntent(AppLinkCodeMyBadge, parseUri("siapp://my/badge"))
            )
            // Tapping the promotion closes it, as back does.
            5 -> (target as LivePromotionFragment).parentFragmentManager.popBackStack()
            6 -> (target as LteBlockedDialogFragment).primaryListener?.onAction()
            7 -> (target as NetworkErrorDialogFragment).negativeListener?.onAction()
            8 -> {
                val activity = target as ProgramHomeActivity
                (activity.supportFragmentManager.findFragmentById(R.id.container) as? ProgramHomeFragment)
                    ?.shareProgram()
            }
            12 -> (target as ProgramHomeFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            // The bell of the AllVOD toolbar (the new-notification icon) opens the notification centre.
            13 -> (target as AllVodFragment).resolveViewModel().appLinkIntent.setValue(
                AppLinkLauncher.AppLinkIntent(AlarmCode, parseUri("siapp://alarm"))
            )
            // The bell of the My toolbar opens the notification centre.
            14 -> (target as MyFragment).resolveViewModel().appLinkIntent.setValue(
                AppLinkLauncher.AppLinkIntent(AlarmCode, parseUri("siapp://alarm"))
            )
            15 -> (target as NewsFragment).resolveViewModel().appLinkIntent.setValue(
                AppLinkLauncher.AppLinkIntent(AppLinkCodeWebSearch, parseUri("siapp://search"))
            )
            // Recommended VOD card: an age-rated item asks for the login, as the clip card does.
            17 -> {
                val holder = target as HomeListRecommVodAdapter.ViewHolder
                if (holder.isAdult) holder.listener.onLoginComplete()
            }
            // Play/pause button: setPlaying(true) pauses, false resumes.
            18 -> {
                val holder = target as HotPlayAdapter.VideoViewHolder
                holder.setPlaying(holder.isPlaying() == true)
            }
            // A row of the player's option panel: the screen applies it by its view id.
            16 -> (target as PlayerViewModel).liveData.setValue(OneTimeValue(v.id))
            22 -> (target as ShortformActivity).onBackPressed()
            23 -> {
                val holder = target as ShortformAdapter.VideoViewHolder
                holder.updatePlayState(holder.player?.isPlaying == true)
            }
            24 -> (target as TutorialFragment).closeCurrentScreen()
            else -> Logger2.e("ActionClickListener: no action for kind $kind")
        }
    }
}
