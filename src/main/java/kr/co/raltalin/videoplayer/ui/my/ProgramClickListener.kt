/*
 * Posts the bound ProgramsItem, wrapped in a OneTimeValue, to the shared click LiveData when a
 * view is tapped; with a null LiveData a tap does nothing.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.util.OneTimeValue
import kr.co.raltalin.videoplayer.model.subscribe.ProgramsItem

class ProgramClickListener(
    private val type: Int,
    private val clickEvents: MutableLiveData<OneTimeValue<ProgramsItem?>>?,
    private val item: ProgramsItem
): View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            // sort tap in the list header
            0 -> {
                clickEvents?.setValue(OneTimeValue(
                    item.also {
                        // This changes the passed instance itself, so the flag stays on it after
                        // the event is posted.
                        it.headerClick = "new"
                    }
                ))
            }
            else -> {
                clickEvents?.setValue(OneTimeValue(item))
            }
        }
    }
}
