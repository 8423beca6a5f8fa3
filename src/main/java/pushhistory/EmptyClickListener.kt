package pushhistory

import android.view.View

/**
 * Swallows clicks, so a covering view keeps touches from the views under it.
 */
class EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
