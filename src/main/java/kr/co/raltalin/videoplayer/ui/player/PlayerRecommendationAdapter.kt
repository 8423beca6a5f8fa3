/*
 * Shows recommended player items in a RecyclerView. It inflates one recommendation row layout per
 * holder and passes each holder its position, the shared click LiveData and the item. Its diff
 * callback treats every item as new, so each submitted list redraws all rows.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resource.layoutInflater
import app.util.OneTimeValue
import databinding.ItemListMediaRecommendationBinding
import kr.co.raltalin.videoplayer.player.data.PlayerListItem

class PlayerRecommendationAdapter(
    private val clickLiveData: MutableLiveData<OneTimeValue<PlayerListItem>>? = null
): ListAdapter<PlayerListItem, RecyclerView.ViewHolder>(PlayerListDiffHolder.DIFF_CALLBACK){

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The holder's bindingAdapterPosition is used both to look up the item and as the position
        // passed to bind, instead of the index argument.
        val bindingAdapterPos = holder.bindingAdapterPosition
        // The cast requires every holder made by onCreateViewHolder to be a
        // PlayerListViewHolder. A null item at this position would throw.
        getItem(bindingAdapterPos)!!.let { item ->
            val viewHolder = holder as PlayerListViewHolder
            viewHolder.bind(bindingAdapterPos, clickLiveData, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Every view type gets the same recommendation row layout.
        return PlayerListViewHolder2(
            ItemListMediaRecommendationBinding.inflate(
                parent.layoutInflater,
                parent,
                false
            )
        )
    }
}
