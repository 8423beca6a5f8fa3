/*
 * Handles a promotion check box inside a FragmentActivity. On each toggle it picks the selected or
 * normal background drawable. Checking writes the promotion's dismiss period and today's date to
 * Prefs, but only for "today" and "never". Unchecking writes empty values.
 */
package promotion

import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import java.text.SimpleDateFormat
import java.util.Date
import kr.co.raltalin.videoplayer.R
import logging.Logger2
import app.util.Prefs

class PromotionCheckListener(
    private val context: FragmentActivity,
    private val period: String,
    private val promotionId: String
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        buttonView.setBackgroundResource(
            if (isChecked) R.drawable.av_promotion_check_sel
            else R.drawable.av_promotion_check_norm
        )
        if (isChecked) {
            // Only the "today" and "never" periods are stored, together with the current date
            if (period == "today" || period == "never") {
                // The date uses the pattern yyyyMMdd. Any Throwable is logged and replaced by an
                // empty string, so the Prefs write still happens.
                val date = try {
                    SimpleDateFormat("yyyyMMdd").format(Date())
                } catch (ignore: Throwable) {
                    Logger2.d(ignore)
                    null
                } ?: ""
                Prefs.setDismissState(context, promotionId, period, date)
            }
        } else {
            // Clears both the period and the date for this promotion id, whatever period was
            // configured.
            Prefs.setDismissState(context, promotionId, "", "")
        }
    }
}
