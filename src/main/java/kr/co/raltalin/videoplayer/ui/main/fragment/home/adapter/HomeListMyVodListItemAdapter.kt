/*
 * Binds a nullable list of watched-program entries to program cards in a RecyclerView. Each card
 * shows a Glide-loaded poster, a progress bar, an episode label and a title. onCreateViewHolder
 * inflates one binding per holder, and onBindViewHolder fills it by position. getItemCount reports
 * zero for a null list, so no bind runs then. Clicks go through a ClickDispatcher built with this
 * adapter and the bound item.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.view.LayoutInflater
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.intent.PlayerHelpers
import databinding.ProgramItemBinding
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.myvodlist.ListItem
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel
import ui.click.ClickDispatcher

class HomeListMyVodListItemAdapter(
    val viewModel: HomeViewModel,
    val items: List<ListItem>?,
    val context: Context,
    val homeItem: kr.co.raltalin.videoplayer.model.home.ListItem,
    val appLinkLauncher: AppLinkLauncher.AppLinkListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ItemViewHolder(val binding: ProgramItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ProgramItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder, whatever the
        // view type.
        val binding = (holder as ItemViewHolder).binding
        val item = items?.get(position)
        Glide.with(context).load(item?.image?.programposterimg).into(binding.thumbnail)

        val totalDuration = item?.media?.totalduration ?: 0
        // Max is set before progress so the progress value is clamped to the right range. A
        // missing duration falls back to 0, so total 0 with play 120 leaves the bar at 0.
        binding.progressBar.max = totalDuration.toInt()

        val progressDuration = item?.media?.playduration ?: 0
        binding.progressBar.progress = progressDuration.toInt()


        val info = "${item?.media?.content?.contentnumber}회"
        binding.titleText.text = info

        val title = item?.title
        binding.subtitleText.text = title

        binding.setClickListener(ClickDispatcher(10, this, item))
        // Applies the pending binding change now rather than on the next frame, so a recycled card
        // never shows the previous item's listener.
        binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
