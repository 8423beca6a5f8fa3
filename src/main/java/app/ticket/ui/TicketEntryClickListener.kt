/*
 * Click handler that posts a copy of one ticket entry, wrapped in OneTimeValue, to an optional
 * LiveData. The public constructor that is called sets the mode. Passing the entry first gives
 * mode 0, and passing the LiveData first gives mode 1.
 */
package app.ticket.ui

import android.view.View

import androidx.lifecycle.MutableLiveData

import app.util.OneTimeValue
import kr.co.raltalin.videoplayer.ticket.model.TicketEntryInfo

/**
 * クリック時に項目のコピーを通知する。動作はコンストラクタで決まるモードによる
 */
class TicketEntryClickListener  private constructor (
    private val mode: Int,
    private val liveData: MutableLiveData<OneTimeValue<TicketEntryInfo>>?,
    private val entryInfo: TicketEntryInfo
) : View.OnClickListener {

    constructor(entryInfo: TicketEntryInfo, liveData: MutableLiveData<OneTimeValue<TicketEntryInfo>>?):
      this(0, liveData, entryInfo)

    constructor(liveData: MutableLiveData<OneTimeValue<TicketEntryInfo>>?, entryInfo: TicketEntryInfo):
            this(1, liveData, entryInfo)

    /**
     * If the LiveData is null, nothing is posted, but mode 0 still changes the entry it holds.
     */
    override fun onClick(view: View?) {
        when(mode) {
            0 -> {
                // Mode 0 sets sort to "old" on the shared entry object itself as well as on the
                // copy it posts.
                entryInfo.sort = "old"
                liveData?.setValue(OneTimeValue(entryInfo.copy(sort = "old")))
            }
            else -> {
                val item = entryInfo
                val defaultPosition = TicketEntryAdapter.TicketViewHolder.DEFAULT_POS

                // Posts a copy with showTicket false and leaves the held entry unchanged.
                liveData?.setValue(OneTimeValue(item.copy(showTicket = false)))
            }
        }
    }
}
