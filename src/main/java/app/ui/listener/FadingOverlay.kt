package app.ui.listener

import android.view.View

/**
 * A screen part whose fadeView is faded in or out by a float animator (LayoutAnimationListener
 * mode 0 sets the animated value as its alpha).
 */
interface FadingOverlay {
    val fadeView: View
}
