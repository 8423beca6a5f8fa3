/*
 * Handles the network-error dialog's action by replacing the container with a new program home
 * fragment, built from the current fragment's program id (null becomes empty) and start tab. If
 * the network is still unavailable, nothing happens.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import androidx.fragment.app.commit
import promotion.NetworkErrorDialogFragment
import kr.co.raltalin.videoplayer.R
import app.util.NetworkUtils

class LoginCompletedListener(
    private val dialog: NetworkErrorDialogFragment,
    private val fragment: ProgramHomeFragment
): NetworkErrorDialogFragment.Callback {
    override fun onAction() {
        if (NetworkUtils.isNetworkAvailable2(dialog.requireContext()))
            dialog.parentFragmentManager.commit {
                replace(R.id.container,
                    ProgramHomeFragment.newInstance(
                        dialog.requireContext(),
                        fragment.programId ?: "",
                        fragment.startTab
                    )
                )
            }
    }
}
