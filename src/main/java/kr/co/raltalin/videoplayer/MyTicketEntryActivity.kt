/*
 * Shows the ticket entry screen: binds activity_ticket_entry after the base setup and, on API 35
 * and above, attaches a window-insets listener to the root view.
 */
package kr.co.raltalin.videoplayer

import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import databinding.ActivityTicketEntryBinding

class MyTicketEntryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val b = DataBindingUtil.setContentView<ActivityTicketEntryBinding>(this, R.layout.activity_ticket_entry)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(b.root, TypedCallback(0))
        }
    }

    companion object {

        const val initialValue: Int = 0
    }

}
