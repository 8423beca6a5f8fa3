/*
 * Closes the given activity on any click, whichever view fires it.
 */
package pushhistory

import android.app.Activity
import android.view.View

class BackButtonListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
