/*
 * Applies LiveData updates that MainActivity observes, with the index fixed at construction
 * choosing how the value is cast and which activity member handles it. Each branch casts to the
 * type its stream is expected to carry, so a null or differently typed value makes the non-null
 * casts throw. Index 6 animates and shows or hides a side panel. Index 7 consumes a one-shot pair
 * keyed by an in-app script command. Any index outside 0 to 7 is treated as a login request.
 */
package kr.co.raltalin.videoplayer

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.view.animation.AnimationUtils
import app.auth.AuthManager
import helper.ActivityResultHelper
import navigation.TaggedEvent
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import app.util.OneTimeValue
import zenvitix.ZenviTixViewModel
import kr.co.raltalin.videoplayer.util.AppUtils

/** MainActivity 에서 관찰하는 LiveData 값을 index 에 따라 처리한다 */
class MainLiveDataObserver(val activity: MainActivity, val index: Int) : androidx.lifecycle.Observer<Any?> {

    override fun onChanged(v: Any?) {
        // Indexes 0 to 7 are matched explicitly; every other index falls through to the login
        // branch at the end.
        when (index) {
            0 -> {
                val event = v as TaggedEvent
                val binding = activity.binding
                // The event's type and payload are passed unchanged to the navigation bar's item
                // selection.
                binding.navigationBar.selectItem(event.type, event.payload)
            }
            1 -> {
                val intent = v as AppLinkLauncher.AppLinkIntent
                // Values of this type are posted by ViewClickDispatcher kinds 6 and 15, which set
                // a view model's appLinkIntent.
                activity.appLinkLauncher.launch(activity, intent)
            }
            2 -> {
                // The value is only type-checked; the login state shown is read from AuthManager.
                v as Boolean
                activity.resetTicketButton(AuthManager.isLoggedIn())
            }
            3 -> {
                val enabled = v as Boolean
                activity.handleBackExit(enabled)
            }
            4 -> {
                val intent = v as Intent
                activity.activityResultLauncher.launch(intent)
            }
            5 -> {
                val data = v as ActivityResultHelper.ActivityResultData
                // Forwards the result code and data from the result wrapper, together with the
                // activity, to the navigation view model.
                activity.navViewModel.onActivityResult(activity, data.resultCode, data.data)
            }
            6 -> {
                val show = v as Boolean
                val binding = activity.binding
                val resources = activity.resources
                val panel = binding.frameSix
                // In landscape, the player is collapsed and its controls re-enabled before the
                // panel slides sideways. Otherwise, or when resources is null, the panel pushes up
                // or down instead.
                if (resources != null && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity.onairViewModel.setExpanded(false)
                    // If there is no player or no controller, re-enabling is skipped.
                    activity.onairViewModel.player?.playerController?.setControlsEnabled(true)
                    panel.animation = AnimationUtils.loadAnimation(
                        activity,
                        if (show) R.anim.slide_right else R.anim.slide_right_close
                    )
                    // The view model gets the configuration update only when hiding in landscape.
                    if (!show) {
                        val viewModel = activity.onairViewModel
                        val currentResources = activity.resources
                        // GONE is passed with the current orientation, falling back to 0 when
                        // resources or configuration is null.
                        viewModel.updateByConfigurationChanged(View.GONE, currentResources?.configuration?.orientation ?: 0, -1)
                    }
                } else {
                    panel.animation = AnimationUtils.loadAnimation(
                        activity,
                        if (show) R.anim.push_up_in_2 else R.anim.push_down_out_2
                    )
                }
                // In both orientations, show true gives VISIBLE and false gives GONE.
                panel.visibility = if (!show) View.GONE else View.VISIBLE
            }
            7 -> {
                val event = v as OneTimeValue<*>
                // A null result from getContentIfNotHandled skips the whole branch.
                val pair = event.getContentIfNotHandled() as Pair<*, *>?
                if (pair != null) {
                    val key = pair.first
                    // The first element is compared as a plain string; keys other than these two
                    // are ignored.
                    if (key == "siapp://js/inapp/closeZenvitix") {
                        activity.onairViewModel.setExpanded(false)
                        activity.onairViewModel.player?.playerController?.setControlsEnabled(true)
                    } else if (key == "siapp://js/inapp/shareZenvitix") {
                        // The second element is cast as nullable, so a null value simply leads to
                        // no share.
                        val shareData = pair.second as ZenviTixViewModel.ZenviTixJavaScriptParam?
                        val title = shareData?.title
                        val link = shareData?.url
                        // Sharing needs both a non-empty title and a non-empty url; a title with
                        // an empty url shares nothing.
                        if (title != null && title.length > 0 && link != null && link.length > 0) {
                            AppUtils.shareText(activity, title, link)
                        }
                    }
                }
            }
            else -> {
                // Fallback for any index other than 0 to 7: the value must be a login intent.
                val intent = v as LoginIntentLauncher.LoginIntent
                activity.loginLauncher.launch(intent)
            }
        }
    }
}
