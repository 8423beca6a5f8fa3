/*
 * Customizes the Cast mini controller by taking the view the base fragment inflates, hiding its
 * first child and clearing one container's background, then returning that same view.
 */
package kr.co.raltalin.videoplayer.player.chromecast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment
import kr.co.raltalin.videoplayer.R

class CustomMiniControllerFragment : MiniControllerFragment() {
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return super.onCreateView(inflater, group, bundle).let {
            (it as? ViewGroup)?.apply {
                // The count check keeps getChildAt off an empty layout; a root that is not a
                // ViewGroup skips this step.
                if(childCount > 0)
                    getChildAt(0)?.let { child ->
                        child.visibility = View.GONE
                    }
            }
            it.findViewById<View>(R.id.container_current)?.apply {
                // Color value 0 is fully transparent.
                setBackgroundColor(0) }
            it
        }
    }
}
