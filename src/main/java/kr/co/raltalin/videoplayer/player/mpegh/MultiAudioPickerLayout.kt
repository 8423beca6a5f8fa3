/*
 * Shows a picker of four audio modes built from an inflated layout: one mode is marked as
 * selected, and the others are dimmed when the stream has at most one track. bindViews inflates
 * the views, builds one item per mode with its position and mode key, attaches each item's click
 * listener, and paints the state from focusedIndex. updateSelection repaints every item through
 * applyItemState. When asked to notify, it also selects the track on audioTrackInfo and reports
 * the mode to the listener.
 */
package kr.co.raltalin.videoplayer.player.mpegh

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.MultiAudioPickerBinding
import kr.co.raltalin.videoplayer.R

class MultiAudioPickerLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    private lateinit var binding: MultiAudioPickerBinding
    var listener: MultiAudioPickerListener? = null
    /**
     * Read only when bindViews or the audioTrackInfo setter repaints the items. updateSelection
     * does not change it.
     */
    private var focusedIndex: Int = DEFAULT_INDEX
    /** The stream's audio tracks (MultiAudioButton hands them); the items' state is applied again. */
    var audioTrackInfo: AudioTrackInfo? = null
        set(value) {
            field = value
            // Passes notify as false, so a new track list only repaints the items and never
            // selects a track or calls the listener.
            updateSelection(focusedIndex, false)
        }

    private val items = arrayListOf<MultiAudioPickerItem>()

    inner class MultiAudioPickerItem {
        lateinit var layout: ConstraintLayout
        lateinit var layoutDim: View
        lateinit var check: ImageView
        lateinit var descText: TextView
        lateinit var modeText: TextView
        var mode: String = ""
        var index: Int = -1
    }

    interface MultiAudioPickerListener {
        fun onModeSelected(desc: String, mode: String)
        fun onPickerDismissed()
    }

    init {
        bindViews()
    }

    fun bindViews() {
        // Clearing first keeps exactly one inflated layout as a child when the views are bound
        // again.
        removeAllViews() // remove previous binding's view
        val bindData =
            LayoutInflater.from(context).inflate(R.layout.layout_ma_picker, this, false)
        addView(bindData)
        binding = MultiAudioPickerBinding.bind(bindData)

        binding.maCloseBtn.setOnClickListener { listener?.onPickerDismissed() }

        // Rebinding builds new items over the new views, so the old ones must go. Afterwards the
        // list holds exactly four items, and each index equals its list position.
        items.clear()
        items.add(MultiAudioPickerItem().apply {
            layout = binding.maNormalBtn
            layoutDim = binding.maNormalBtnDim
            check = binding.maNormalCheck
            descText = binding.maNormalDescText
            modeText = binding.maNormalModeText
            mode = "multiaudio_normal"
            index = 0
        })

        items.add(MultiAudioPickerItem().apply {
            layout = binding.maFieldBtn
            layoutDim = binding.maFieldBtnDim
            check = binding.maFieldCheck
            descText = binding.maFieldDescText
            modeText = binding.maFieldModeText
            mode = "multiaudio_field"
            index = 1
        })
        items.add(MultiAudioPickerItem().apply {
            layout = binding.maCommentaryBtn
            layoutDim = binding.maCommentaryBtnDim
            check = binding.maCommentaryCheck
            descText = binding.maCommentaryDescText
            modeText = binding.maCommentaryModeText
            mode = "multiaudio_commentary"
            index = 2
        })
        items.add(MultiAudioPickerItem().apply {
            layout = binding.maEnglishBtn
            layoutDim = binding.maEnglishBtnDim
            check = binding.maEnglishCheck
            descText = binding.maEnglishDescText
            modeText = binding.maEnglishModeText
            mode = "multiaudio_english"
            index = 3
        })

        items.forEachIndexed { index, multiAudioPickerItem ->
            multiAudioPickerItem.layout.setOnClickListener(
                AudioTrackClickListener(
                    this,
                    index,
                    multiAudioPickerItem
                )
            )
        }
        updateSelection(focusedIndex, false)
    }

    /**
     * Set index when layout updated
     * And also update check icon visibility
     * @param index selected index
     * @param notify true to pass the selection to the audio track and the listener
     */
    fun updateSelection(index: Int, notify: Boolean) {
        // Every item is repainted, not only the newly selected one. An index outside 0 to 3 leaves
        // all four items unselected.
        items.forEachIndexed { i, item ->
            val isSelected = index == i

            applyItemState(item, isSelected)

            if (isSelected && notify) {
                audioTrackInfo?.select(item.index)
                // Reports the mode's visible label together with its fixed mode key.
                listener?.onModeSelected(item.modeText.text.toString(), item.mode)
            }
        }
    }

    fun applyItemState(item: MultiAudioPickerItem, isSelected: Boolean) {
        // A null audioTrackInfo or null tracks counts as one track, so it is not multi-channel.
        // For example, with 1 track and this item unselected, the dim overlay shows and the texts
        // are unselected. With 3 tracks, no item is dimmed and all texts are selected.
        val isMultiChannel = (audioTrackInfo?.tracks?.size ?: 1) > 1

        item.layout.isSelected = isSelected

        item.layoutDim.visibility =
            if (!isMultiChannel && !isSelected) VISIBLE else GONE
        item.check.visibility =
            if (isSelected) VISIBLE else GONE
        item.descText.isSelected =
            isMultiChannel || isSelected
        item.modeText.isSelected =
            isMultiChannel || isSelected
    }

    fun setFocusedIndexWithAppLinkMode(mode: String) {
        // The first item whose key matches wins. An unknown mode leaves focusedIndex unchanged,
        // and no views are repainted here.
        items.forEachIndexed { index, item ->
            if (item.mode == mode) {
                focusedIndex = index
                return
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // On either orientation the views are inflated and bound again. The listener field is
        // kept, and the selection is restored from focusedIndex.
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE ||
            newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT
        ) {
            bindViews()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
