package gesture;

import android.view.View;

/**
 * Sees a container's touches before its children; true keeps a touch from them.
 */
public interface SwipeTouchListener extends View.OnTouchListener {
}
