/*
 * Hosts one program's home screen. It reads the program id and tab from the launching intent and,
 * when the network is available, adds a ProgramHomeFragment to the container. When offline it
 * shows a NetworkErrorDialogFragment tagged "network_error", whose retry action removes that
 * dialog and adds the same fragment once the network is back. The tag is shared state: onCreate
 * drops a restored dialog, and showLoginPrompt checks the tag so only one dialog is shown. Back
 * hides a visible web view and pops the "talk" back stack entry before it finishes the activity.
 */
package kr.co.raltalin.videoplayer.ui.end.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import app.player2.ActionClickListener
import app.util.NetworkUtils
import databinding.ActivityProgramHomeBinding
import kr.co.raltalin.videoplayer.BaseActivity
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.ui.end.fragment.ProgramHomeFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import logging.Logger2
import promotion.NetworkErrorDialogFragment
import androidx.fragment.app.FragmentManager

class ProgramHomeActivity : BaseActivity(), HomeFragmentActions {

    private lateinit var _binding: ActivityProgramHomeBinding

    /**
     * Filled from the "programid" extra; a missing extra stays null and is passed on as an empty
     * string.
     */
    private var programId: String? = null
    /**
     * Filled from the "tab" extra and passed unchanged, possibly null, to
     * ProgramHomeFragment.newInstance.
     */
    private var tabName: String? = null

    companion object {
        const val FLAG_NONE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.e("ProgramHomeActivity onCreate")
        super.onCreate(savedInstanceState)
        window.attributes = window.attributes.apply {
            windowAnimations = R.style.WindowAnimation
        }
        _binding = ActivityProgramHomeBinding.inflate(layoutInflater).apply {
            this@ProgramHomeActivity.setContentView(root)
        }

        // Apply system bar and keyboard insets as padding on the container
        ViewCompat.setOnApplyWindowInsetsListener(_binding.container) { v, insets ->
            val systemBarStyles =
                insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
            // Only the top and bottom padding change; left and right padding are kept.
            v.updatePadding(top = systemBarStyles.top, bottom = systemBarStyles.bottom)
            return@setOnApplyWindowInsetsListener insets
        }

        programId = intent.getStringExtra("programid")
        tabName = intent.getStringExtra("tab")

        _binding.back.setOnClickListener {
            finish()
        }

        _binding.share.setOnClickListener(
            ActionClickListener(this@ProgramHomeActivity, 8)
        )

        // A restored error dialog has no retry action, so it is dropped and shown again if needed
        if (savedInstanceState != null) {
            supportFragmentManager.findFragmentByTag("network_error")?.let {
                // commitNow removes the dialog synchronously, so the tag lookup in showLoginPrompt
                // just below no longer finds it and does not return early.
                supportFragmentManager.beginTransaction().remove(it).commitNow()
            }
        }

        // Show the network error view when offline, otherwise add the program home fragment
        if (!NetworkUtils.isNetworkAvailable2(this@ProgramHomeActivity)) {
            showLoginPrompt()
        } else {
            // When the fragment manager has restored an existing fragment, adding it again would
            // duplicate it.
            if (supportFragmentManager.findFragmentById(R.id.container) == null) {
                supportFragmentManager.beginTransaction().apply {
                    val enderProgramFragment = ProgramHomeFragment.newInstance(
                        applicationContext,
                        programId ?: "",
                        tabName,
                    )

                    add(R.id.container, enderProgramFragment, null)
                    commit()
                }
            }
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger2.e("ProgramHomeActivity onNewIntent")

        // Retrieve URI from new intent
        val data: Uri? = intent.data

        // Extract "programid" query parameter safely
        val programId = data?.getQueryParameter("programid")

        // Logging
        Logger2.e("Received URI: $data")
        Logger2.e("Program ID: $programId")
    }

    /**
     * Called from onCreate when offline; it does nothing if a fragment tagged "network_error"
     * already exists.
     */
    override fun showLoginPrompt() {
        Logger2.e("setNetworkErrorView")
        if (supportFragmentManager.findFragmentByTag("network_error") != null) {
            Logger2.e("NetworkErrorFragment already shown.")
            return
        }

        NetworkErrorDialogFragment().apply {
            title = this@ProgramHomeActivity.getString(R.string.label_error_network)
            subtitle =
                this@ProgramHomeActivity.getString(R.string.label_error_retry_network_error)
            backPressedDismissible = false
            cancelText = this@ProgramHomeActivity.getString(R.string.popup_btn_retry)
            negativeListener = object : NetworkErrorDialogFragment.Callback {
                override fun onAction() {
                    val currentContext = this@ProgramHomeActivity
                    // The retry action rechecks connectivity; while still offline, nothing in this
                    // callback runs.
                    if (NetworkUtils.isNetworkAvailable2(currentContext.applicationContext)) {
                        supportFragmentManager.apply {
                            val fragment = findFragmentByTag(
                                "network_error"
                            )
                            if (fragment != null) {
                                // The dialog removal and the fragment addition are separate
                                // transactions; both are committed asynchronously, in this order.
                                supportFragmentManager.beginTransaction().remove(fragment).commit()
                            }
                            // Add the program home fragment once the network is back
                            supportFragmentManager.beginTransaction().apply {
                                val enderProgramFragment =
                                    ProgramHomeFragment.newInstance(
                                        applicationContext,
                                        programId ?: "",
                                        tabName
                                    )

                                add(R.id.container,  enderProgramFragment , null)
                                commit()
                            }
                        }
                    }
                }
            }
        }.showDialog(
            supportFragmentManager, _binding.errorContainer.id
        )
    }

    /**
     * Required by HomeFragmentActions; this activity takes no action here.
     */
    override fun refreshHomeFeed() {
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While the web view is showing, back returns to the program container instead of closing
        // the activity. While the state is saved, back does nothing here.
        if (_binding.webview.isVisible) {
            if (!supportFragmentManager.isStateSaved) {
                // Pop the "talk" entry and show the program container again
                supportFragmentManager.apply {
                    // POP_BACK_STACK_INCLUSIVE pops the "talk" entry itself together with every
                    // entry above it. The isStateSaved check above matters because popping after
                    // the state is saved would throw.
                    popBackStack("talk", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    _binding.webview.visibility = View.GONE
                    _binding.container.visibility = View.VISIBLE
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Required by HomeFragmentActions; this activity takes no action here.
     */
    override fun onLoginComplete() {
    }
}
