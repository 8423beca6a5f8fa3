package kr.co.raltalin.videoplayer.ui.end.fragment

import android.view.View
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.R

/**
 * Action 0 navigates back; any other value toggles the subscription (login guide without a token).
 */
class HomeTabClickListener(val host: ProgramHomeFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                host.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val token = AuthManager.getAccessToken()
                // With a token, the subscription toggle runs on the IO dispatcher in the meta view model's
                // scope, not the view's lifecycle.
                if (!token.isNullOrEmpty()) {
                    host.metaViewModel.viewModelScope.launch(Dispatchers.IO) {
                        host.setSubscribeCoroutine()
                    }
                } else {
                    // Without a token, the login guide dialog is shown instead.
                    host.showLoginDialog(
                        host.requireContext(),
                        host.getString(R.string.text_login_guide),
                        host.loginType
                    )
                }
            }
        }
    }
}
