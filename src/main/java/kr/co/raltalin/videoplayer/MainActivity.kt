package kr.co.raltalin.videoplayer

import android.content.Intent
import android.net.Uri
import app.api.UserProfile
import app.auth.AuthManager
import dialog.Dialog2
import event.TaggedEvent
import kr.co.raltalin.videoplayer.model.playon.PlayOnResponse
import kr.co.raltalin.videoplayer.ticket.model.TicketMyTicketsType
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveMiniFragment
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment
import logging.Logger2
import promotion.PromotionDialogs
import analytics.tracking.EventTracker
import java.util.regex.Pattern

class MainActivity constructor() : BaseActivity()  {

    /**
     * Dialog callback that sends the user back to the first navigation tab (index 0) when the
     * dialog is dismissed.
     */
    private class TabResetListener(
        private val activity: MainActivity
    ) : kotlin.jvm.functions.Function1<Dialog2, Unit> {

        override fun invoke(dialog: Dialog2) {
            activity._binding.navigationBar.selectItem(0, null)
        }
    }

    /**
     * Confirm callback for the PlayOn popup: clears the popup flag, closes whichever player sits
     * in the player container, then returns to tab 0.
     */
    private class PlayOnPopupConfirmListener(
        private val activity: MainActivity
    ) : (Dialog2) -> Unit {

        override fun invoke(it: Dialog2) {
            Logger2.e("confirm ")
            // The response handler shows the popup again while this flag is true, so it must be
            // cleared here.
            if (activity.mainViewModel.isPlayOnPopupShown) {
                activity.mainViewModel.isPlayOnPopupShown = false
            }
            val fragment = activity.fragmentNavigator.findFragment(R.id.fragment_container_player)
            if (fragment is LiveMiniFragment) {
                fragment.closePlayer()
            } else if (fragment is PlayerFragment) {
                fragment.closePlayer()
            }
            activity._binding.navigationBar.selectItem(0, null)
        }
    }

    /**
     * Turns a channel deep link into a player intent, then either feeds it to the live tab already
     * on screen or switches tabs.
     */
    private class IntentChannelRouter(
        private val uri: Uri,
        private val activity: MainActivity,
        private val id: Int,
        private val sourceIntent: Intent
    ) {

        fun run() {
            // Falls back to "S01" when the uri has no query or an empty channelid.
            var channelId = "S01"
            val query = uri.query
            if (!query.isNullOrEmpty()) {
                val vodId = uri.getQueryParameter("channelid")
                if (!vodId.isNullOrEmpty()) {
                    channelId = vodId
                }
            }
            var mode = if (uri.isHierarchical) uri.getQueryParameter("mode") ?: "" else ""
            // An explicit mode always wins; otherwise channels S21 to S30 become virtual channels.
            // For example, S25 matches, but S20 and S31 do not.
            if (mode.isEmpty() && Pattern.matches("^S(2[1-9]|30)$", channelId)) {
                mode = "virtualchannel"
            }
            val targetToken = AuthManager.accessToken
            val cookie = AuthManager.cookie
            // With no cookie, user code and device fields are sent as empty strings.
            val userCode = cookie?.id ?: ""
            val deviceId = cookie?.sbsVal ?: ""
            val deviceName = cookie?.sbsUn ?: ""
            val uriViewBinding = UserProfile.buildUri(
                channelId,
                userCode,
                deviceId,
                deviceName,
                targetToken,
                false,
                mode
            )
            val intent = Intent().apply {
                data = uriViewBinding
            }
            // Copies the caller's extras so values such as subtitle_language reach the player.
            if (sourceIntent.extras != null) {
                intent.putExtras(sourceIntent)
            }
            // Updates the player in place only when tab 1 is both selected and requested; any
            // other case goes through a tab change.
            if (activity._binding.navigationBar.selectedIndex == id && id == 1) {
                // The live tab is already shown: hand the new channel to the running player.
                activity.onairViewModel.updateIntent(intent)
                // A missing or zero subtitle_language clears any language chosen earlier.
                if (intent.getIntExtra("subtitle_language", 0) == 0) {
                    activity.onairViewModel.resetSubtitleLanguage()
                }
                activity.onairViewModel.selectChannel(channelId)
            } else {
                val id2: Int = id
                // Only tab 2 uses the dark surface color, and only tab 1 receives the intent.
                val colorId: Int = if (id2 == 2) R.color.surfacebase0_dark else R.color.surfacebase0_light
                activity.mainViewModel.changeTab(TaggedEvent(id2, colorId, if (id2 == 1) intent else null))
            }
        }
    }

    private class PlayOnResponseHandler(
        private val activity: MainActivity,
        private val model: PlayOnResponse
    ) {

        fun run() {
            // parseBoolean is true only for "true" in any case, so a null or other result counts
            // as failure.
            if (activity.mainViewModel.isPlayOnPopupShown || !java.lang.Boolean.parseBoolean(model.result)) {
                if (!activity.mainViewModel.isPlayOnPopupShown) {
                    activity.mainViewModel.isPlayOnPopupShown = true
                }
                // Stops whichever player is active; with no player container fragment, the live
                // tab player is stopped only when LiveFragment is showing.
                val fragment = activity.fragmentNavigator.findFragment(R.id.fragment_container_player)
                if (fragment != null) {
                    if (fragment is LiveMiniFragment) {
                        activity.onairViewModel.stopPlayer()
                    } else if (fragment is PlayerFragment) {
                        fragment.playerViewModel.stopPlayer()
                    }
                } else if (activity._binding.navigationBar.selectedIndex == 1 && activity.supportFragmentManager.findFragmentById(
                        R.id.fragment_container
                    ) is LiveFragment
                ){
                    activity.onairViewModel.stopPlayer()
                }

                AuthManager.login(activity.introViewModel.loginInfo, null)
                EventTracker.playOn = false
                activity.supportFragmentManager.let {
                    PromotionDialogs.showMessageDialog(
                        it,
                        activity.getString(R.string.playon_popup_title),
                        activity.getString(R.string.button_confirm),
                        PlayOnPopupConfirmListener(activity),
                        false
                    )
                }
            }
        }
    }

    private class HideTicketButtonAction(private val activity: MainActivity) {

        fun run() {
            activity._binding.imageButton.visibility = android.view.View.GONE
        }
    }

    private class ShowTicketButtonAction(
        private val activity: MainActivity,
        private val tickets: TicketMyTicketsType?
    ) {

        fun run() {
            // A null ticket object or an empty list hides the button.
            val visible = !tickets?.tickets.isNullOrEmpty()
            activity._binding.imageButton.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
        }
    }

    // Producers for the activity-scoped view models.
    class ViewModelStoreSupplier(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.ViewModelStore { override operator fun invoke(): androidx.lifecycle.ViewModelStore { return activity.viewModelStore } }
    class ViewModelExtrasSupplier(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.viewmodel.CreationExtras { override operator fun invoke(): androidx.lifecycle.viewmodel.CreationExtras { return activity.defaultViewModelCreationExtras } }
    class ViewModelFactorySupplier(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.ViewModelProvider.Factory { override operator fun invoke(): androidx.lifecycle.ViewModelProvider.Factory { return activity.defaultViewModelProviderFactory } }
    /**
     * These repeat the first set and resolve to the same activity store, extras and factory.
     */
    class ViewModelStoreSupplierSecond(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.ViewModelStore { override operator fun invoke(): androidx.lifecycle.ViewModelStore { return activity.viewModelStore } }
    class ViewModelExtrasSupplierSecond(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.viewmodel.CreationExtras { override operator fun invoke(): androidx.lifecycle.viewmodel.CreationExtras { return activity.defaultViewModelCreationExtras } }
    class ViewModelFactorySupplierSecond(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.ViewModelProvider.Factory { override operator fun invoke(): androidx.lifecycle.ViewModelProvider.Factory { return activity.defaultViewModelProviderFactory } }
    class ViewModelStoreSupplierThird(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.ViewModelStore { override operator fun invoke(): androidx.lifecycle.ViewModelStore { return activity.viewModelStore } }
    class ViewModelExtrasSupplierThird(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.viewmodel.CreationExtras { override operator fun invoke(): androidx.lifecycle.viewmodel.CreationExtras { return activity.defaultViewModelCreationExtras } }
    class ViewModelFactorySupplierThird(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.ViewModelProvider.Factory { override operator fun invoke(): androidx.lifecycle.ViewModelProvider.Factory { return activity.defaultViewModelProviderFactory } }
    class ViewModelStoreSupplierFourth(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.ViewModelStore { override operator fun invoke(): androidx.lifecycle.ViewModelStore { return activity.viewModelStore } }
}
