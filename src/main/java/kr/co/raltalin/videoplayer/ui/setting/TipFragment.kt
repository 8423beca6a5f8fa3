/*
 * Shows a three-page swipeable tip guide, with a page indicator bound to the pager. The pages are
 * the integers 0, 1 and 2, submitted to a ListAdapter each time the view is created. Each integer
 * picks the second image, and only the page at adapter position 2 shows a clickable first image.
 * That click sets a Boolean LiveData to true, which observeViewModel observes with ResultObserver,
 * using the activity as lifecycle owner. The binding is held only between onCreateView and
 * onDestroyView.
 */
package kr.co.raltalin.videoplayer.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.debug.BaseFragment
import databinding.AbstractIndicatorPagerBinding
import databinding.TwoImageBinding
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.ResultObserver
import app.resource.layoutInflater

class TipFragment : BaseFragment() {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Items are plain ints that are also their own identity, so both checks are simple equality.
     */
    class TipDiffCallback : DiffUtil.ItemCallback<Int>() {

        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }
    }

    class TipViewHolder(val binding: TwoImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = AbstractIndicatorPagerBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.viewPager.apply {
            val tipAdapter = object : ListAdapter<Int, RecyclerView.ViewHolder>(TipDiffCallback()) {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecyclerView.ViewHolder {
                    return TipViewHolder(
                        TwoImageBinding.inflate(
                            parent.layoutInflater,
                            parent,
                            false
                        )
                    )
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val pos = holder.bindingAdapterPosition
                    val item = getItem(position)

                    if (holder is TipViewHolder) {
                        // viewModel is a Lazy, so reading value here creates the LiveData if it
                        // does not exist yet. The click listener captures that same instance,
                        // which is the one observeViewModel observes.
                        val value = viewModel.value
                        // Item 0 falls through to else and shows img_tip_player, item 1 shows
                        // img_tip_my and item 2 shows img_tip_ticket.
                        when (item) {
                            1 ->    holder.binding.ewSecondImage.setImageResource(R.drawable.img_tip_my)
                            2 ->    holder.binding.ewSecondImage.setImageResource(R.drawable.img_tip_ticket)
                            else -> holder.binding.ewSecondImage.setImageResource(R.drawable.img_tip_player)
                        }

                        // pos is bindingAdapterPosition, which for this fixed three-item list is
                        // the last page. The else branch hides the image again on recycled
                        // holders.
                        if (pos == 2) {
                            holder.binding.ewFirstImage.setOnClickListener { value.setValue(true) }
                            holder.binding.ewFirstImage.visibility = View.VISIBLE
                        } else {
                            holder.binding.ewFirstImage.visibility = View.GONE
                        }
                    }
                }
            }
            // The list is submitted before the adapter is attached to the pager, and the indicator
            // is bound to the pager after that.
            tipAdapter.submitList(listOf(0, 1, 2))
            adapter = tipAdapter
        }

        binding.indicator.setViewPager2(binding.viewPager)
        return binding.root
    }

    private var binding: AbstractIndicatorPagerBinding? = null

    /**
     * The LiveData is held in a Lazy rather than created directly, so the instance is built on the
     * first value read, whether that read comes from observeViewModel or from a bind.
     */
    private val viewModel = lazy { MutableLiveData<Boolean>() }

    override fun onDestroyView() {
        if (binding != null) {
            binding = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Closes the screen itself, then returns false.
     */
    override fun onBackPressed(): Boolean {
        closeCurrentScreen()
        return false
    }

    override fun applyCloseTransition(activity: FragmentActivity) {
        activity.overridePendingTransition(R.anim.hold, R.anim.push_down_out)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Registration is skipped when the fragment is detached, because requireActivity would
        // throw in that state.
        if (!isAdded)
            return

        viewModel.value.observe(requireActivity(), observer)
    }

    private val observer = ResultObserver(this, 7)
}
