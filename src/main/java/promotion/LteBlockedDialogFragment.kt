/*
 * Shows a title view whose title forwards clicks to secondaryListener and whose subtitle appears
 * only when primaryListener is set. Callers must assign listeners before the view is created,
 * because they are checked in onCreateView. Back handling is registered in onResume and removed in
 * onPause and onDestroyView, so it intercepts presses only while the fragment is resumed.
 */
package promotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.player2.ActionClickListener
import databinding.TitleBinding

class LteBlockedDialogFragment : Fragment() {
    fun interface Callback {
        fun onAction()
    }

    var primaryListener: Callback? = null
    var secondaryListener: Callback? = null
    var confirmListener: Callback? = null
    var cancelListener: Callback? = null

    /**
     * Always true here, so handleOnBackPressed always takes its first branch.
     */
    private val cancellable = true

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (cancellable) {
                // confirmListener is preferred and primaryListener is the fallback. The callback
                // then removes itself, so the next back press goes to other handlers.
                if (confirmListener == null) primaryListener?.onAction() else confirmListener?.onAction()
                remove()
            } else {
                cancelListener?.onAction()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = TitleBinding.inflate(inflater, container, false)
        binding.subtitleText.run {
            // Checked once at creation; assigning primaryListener later does not reveal the
            // subtitle.
            if (primaryListener == null) {
                isGone = true
            } else {
                isVisible = true
                setOnClickListener(ActionClickListener(this@LteBlockedDialogFragment, 6))
            }
        }
        binding.titleText.setOnClickListener { secondaryListener?.onAction() }
        return binding.root
    }

    override fun onDestroyView() {
        backPressedCallback.remove()
        // Only these two are cleared; confirmListener and cancelListener remain set.
        primaryListener = null
        secondaryListener = null
        super.onDestroyView()
    }

    override fun onPause() {
        backPressedCallback.remove()
        super.onPause()
    }

    /**
     * Re-registered on each resume after its removal on pause, which avoids a stale registration
     * while paused.
     */
    override fun onResume() {
        super.onResume()
        if (isAdded) {
            requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
