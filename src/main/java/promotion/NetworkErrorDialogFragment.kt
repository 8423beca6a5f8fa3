/*
 * Shows a configurable network error panel. The caller sets texts, listeners and
 * backPressedDismissible, then calls showDialog to add the fragment to a container view.
 * onCreateView overlays only non-empty texts on the layout defaults and hides lteButton when there
 * is no positiveListener. As in the other panels, the back callback is registered on resume and
 * removed on pause and view destruction.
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
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.player2.ActionClickListener
import databinding.LteSetBinding

class NetworkErrorDialogFragment : Fragment() {
    fun interface Callback {
        fun onAction()
    }

    var title: String? = null
    var subtitle: String? = null
    var confirmText: String? = null
    var cancelText: String? = null
    var positiveListener: Callback? = null
    var negativeListener: Callback? = null
    var confirmListener: Callback? = null
    var cancelListener: Callback? = null
    /**
     * When true, back runs confirmListener, or positiveListener if confirmListener is unset, and
     * then unregisters the callback. When false, each back press calls cancelListener and the
     * callback stays registered.
     */
    var backPressedDismissible = true

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (backPressedDismissible) {
                if (confirmListener == null) positiveListener?.onAction() else confirmListener?.onAction()
                remove()
            } else {
                cancelListener?.onAction()
            }
        }
    }

    /**
     * Adds the fragment with the tag "network_error", allowing state loss so that a commit after
     * state is saved does not throw. A View.NO_ID container silently skips the add.
     */
    fun showDialog(fragmentManager: FragmentManager, container: Int) {
        if (container != View.NO_ID) {
            fragmentManager.commit(allowStateLoss = true) {
                this.add(container, this@NetworkErrorDialogFragment, "network_error")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = LteSetBinding.inflate(inflater, container, false)
        binding.run {
            // A null or empty title keeps the layout's own text.
            if (!title.isNullOrEmpty()) {
                titleText.text = title
            }
            // descriptionText becomes visible only when subtitle is given; otherwise it keeps its
            // layout visibility.
            if (!subtitle.isNullOrEmpty()) {
                descriptionText.isVisible = true
                descriptionText.text = subtitle
            }
            lteButton.run {
                // Checked once at creation, so the button's visibility reflects the listener set
                // at that moment.
                if (positiveListener == null) {
                    isGone = true
                } else {
                    if (!confirmText.isNullOrEmpty()) {
                        lteButton.text = confirmText
                    }
                    // The listener is read at click time, so after onDestroyView clears it a click
                    // does nothing.
                    setOnClickListener { positiveListener?.onAction() }
                }
            }
            cancelButton.run {
                if (!cancelText.isNullOrEmpty()) {
                    text = cancelText
                }
                setOnClickListener(ActionClickListener(this@NetworkErrorDialogFragment, 7))
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        backPressedCallback.remove()
        // confirmListener and cancelListener are not cleared here.
        positiveListener = null
        negativeListener = null
        super.onDestroyView()
    }

    override fun onPause() {
        backPressedCallback.remove()
        super.onPause()
    }

    /**
     * The isAdded guard keeps requireActivity from throwing when the fragment is detached.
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
