package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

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

/**
 * Binds the watched-program items of one home section; clicks route through appLinkLauncher
 * according to the section's areacode.
 */
class HomeListMyVodListItemAdapter(
    val viewModel: HomeViewModel,
    val items: List<ListItem>?,
    val context: Context,
    val homeItem: kr.co.raltalin.videoplayer.model.home.ListItem,
    val appLinkLauncher: AppLinkLauncher.AppLinkCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ItemViewHolder(val binding: ProgramItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ProgramItemBinding.inflate(PlayerHelpers.inflaterFrom(parent), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as ItemViewHolder).binding
        val item = items?.get(position)
        Glide.with(context).load(item?.image?.programposterimg).into(binding.thumbnail)

        // Missing durations fall back to 0, leaving the bar empty. max is set before progress so
        // the new progress is not clamped against the previous max.
        val totalDuration = item?.media?.totalduration ?: 0
        binding.progressBar.max = totalDuration.toInt()

        val progressDuration = item?.media?.playduration ?: 0
        binding.progressBar.progress = progressDuration.toInt()


        val info = "${item?.media?.content?.contentnumber}회"
        binding.titleText.text = info

        val title = item?.title
        binding.subtitleText.text = title

        binding.clickListener = ClickDispatcher(10) { view ->
            // impLog 보냄
            val impLog = item?.analytics?.impLog
            val clickLog = item?.analytics?.clickLog

            // Analytics run in viewModelScope without delaying navigation; null logs become empty
            // strings, and an empty impLog skips the GET.
            viewModel.viewModelScope.launch {
                sendAnalytics(impLog?:"", clickLog?:"")
            }

            // click 이벤트 생성된 Link 에 따라 이동..
            val urlLink = homeItem?.areacode=="content-area-big-521"
                    ||homeItem?.areacode=="content-area-normal-15"
                    ||homeItem?.areacode=="content-area-square-36"

            // For the three listed area codes the section title is used and the click log is
            // opened as a URL; otherwise a fixed area title is used and the section link is
            // opened.
            val pageInfo = AppPageInfo().apply {
                areaTitle = if (urlLink) homeItem?.title?:"" else "W-시청중인 프로그램_리스트"
                title = item?.title?:""
                areaCode = homeItem?.areacode?:""
            }

            if(urlLink){
                appLinkLauncher?.shouldOverrideUrlLoading(clickLog, pageInfo)
            }else{
                appLinkLauncher?.startOutLink(context, homeItem?.link, pageInfo)
            }
        }
        binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items?.size ?: 1
}
