/*
 * Runs the player's option panel: a top menu in volumeBinding that shows the current bitrate,
 * speed, ratio, subtitle and audio-description values, plus six sub-lists that showOption opens
 * one at a time. Callers assign binding, panelView, playerModel, playerActions and dimView before
 * use; most methods do nothing, or return false, while binding or playerModel is null. A click
 * reaches onOptionClicked (or applySetting), which either opens a sub-list through showOption or
 * writes a choice to playerModel. It then rewrites the matching menu label with an update* method
 * and closes the panel through updateIfVisible. applyLayoutMode sizes and restyles the panel for
 * portrait or landscape, and subtitleLiveOn gates the live-subtitle sync buttons.
 */
package player.options

import android.content.res.Configuration
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.AbstractPlaybackControlsBinding
import kr.co.raltalin.videoplayer.R
import app.player2.SubtitleLanguage
import app.player2.TimeMachineStatus
import app.resource.applyTypeface
import app.resource.displayMetrics
import app.resource.isSmallScreen
import app.resource.isTablet
import app.player.callback.PlayerControl
import app.player.callback.PlayerView2
import analytics.tracking.EventTracker
import logging.Logger2

/**
 * Keeps no settings of its own apart from subtitleLiveOn. Every value it shows is read back from
 * playerModel, so the labels stay right only if the model is updated before the matching update*
 * call.
 */
class PlayerOptionController {

    /**
     * Holds the playback settings. Each label and highlight is read from it, and each choice is
     * written to it. While it is null, the update* methods leave their labels unchanged.
     */
    var playerModel: PlayerControl? = null
    /**
     * The container whose visibility decides isPanelVisible and updateIfVisible. applyLayoutMode
     * casts its layoutParams to RelativeLayout.LayoutParams, so it has to sit inside a
     * RelativeLayout.
     */
    var panelView: ViewGroup? = null
    /**
     * View binding holding the menu (volumeBinding) and the six sub-lists. While it is null,
     * showOption returns false and hideOptions returns before touching the panel or dimView.
     */
    var binding: AbstractPlaybackControlsBinding? = null
    /**
     * Receives the progress-bar, settings, title and live-sync calls. Each call is skipped while
     * it is null.
     */
    var playerActions: PlayerView2? = null
    /**
     * Overlay hidden by hideOptions together with the panel, even when panelView is null.
     */
    var dimView: View? = null
    /**
     * Set by the live-subtitle ON and OFF rows. The sync increment, decrement, apply and reset
     * buttons return at once while it is false.
     */
    var subtitleLiveOn = false

    /** The names the player screens use for these references and calls. */
    var player: PlayerControl?
        get() = playerModel
        set(value) { playerModel = value }
    /**
     * Alias that reads and writes the same field as playerActions.
     */
    var playerControl: PlayerView2?
        get() = playerActions
        set(value) { playerActions = value }
    /**
     * The setter keeps the value only when it is a PlayerView2. Any other object, or null, clears
     * playerActions.
     */
    var callback: Any?
        get() = playerActions
        set(value) { playerActions = value as? PlayerView2 }
    /**
     * Read-only alias of panelView; the panel can be assigned only through panelView.
     */
    val panel: ViewGroup?
        get() = panelView
    val view: ViewGroup?
        get() = panelView
    /**
     * Same result as isPanelVisible.
     */
    fun isPanelOpen(): Boolean = isPanelVisible()
    /**
     * Passes the id through to showOption unchanged, so the id decides the outcome. Only
     * OPTION_HIDE, or a menu id that finds the menu already open, actually closes the panel.
     */
    fun hidePanel(optionId: Int, animate: Boolean, preserveTitle: Boolean) = showOption(optionId, animate, preserveTitle)
    /**
     * Same forwarding as hidePanel.
     */
    fun close(optionId: Int, animate: Boolean, preserveTitle: Boolean) = showOption(optionId, animate, preserveTitle)
    /** A row of the option lists was picked (by its view id). */
    fun applySetting(id: Int) = onOptionClicked(id)

    /**
     * False when panelView is null or is INVISIBLE or GONE.
     */
    fun isPanelVisible(): Boolean = panelView?.visibility == View.VISIBLE

    /**
     * Checks only the six sub-lists, not the top menu. It returns false when binding is null or
     * when only the menu is showing.
     */
    fun hasVisibleOption(): Boolean {
        return binding?.run {
            seekBinding.root.visibility == View.VISIBLE ||
            captionBinding.root.visibility == View.VISIBLE ||
            qualityBinding.root.visibility == View.VISIBLE ||
            timelineBinding.root.visibility == View.VISIBLE ||
            speedBinding.root.visibility == View.VISIBLE ||
            controlBarBinding.root.visibility == View.VISIBLE
        } ?: false
    }

    /**
     * Converts 14dp to pixels with the view's own density and applies that pixel size. At density
     * 3.0 the text becomes 42px; a null view is skipped.
     */
    fun applyDefaultTextSize(view: TextView?) {
        view?.let {
            setSafeTextSize(it, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                14f,
                it.resources.displayMetrics
            ))
        }
    }

    /**
     * Gives the layout 30dp margins on both the left and the right. At density 2.0 that is 60px
     * per side.
     */
    fun setDefaultMargins(cl: ConstraintLayout) {
        cl.isTablet
        val margin = TypedValue.applyDimension(
           TypedValue.COMPLEX_UNIT_DIP,
            30f,
            cl.displayMetrics
        ).toInt()
        setLayoutMargins(cl, margin, margin)
    }

    /**
     * Opens one part of the panel and returns true only when this call closed the whole panel.
     * First it hides the six sub-lists, and for any id other than OPTION_MENU also the menu. Then
     * it shows the part the id picks. OPTION_HIDE closes everything; unknown ids take the same
     * path as OPTION_MENU.
     */
    fun showOption(optionId: Int, animate: Boolean, preserveTitle: Boolean): Boolean {

        // This check runs before the binding check, so a refused subtitle request leaves every
        // view as it was and returns false.
        if (optionId == OPTION_SUBTITLES && playerModel?.isPipMode() == true) {
            // 타임머신 재생 중에는 자막 옵션을 열지 않는다
            if (playerModel?.getPlayerTimeMachineStatus()== TimeMachineStatus.PLAYER_TIME_MACHINE_ON) {
                return false
            }
        }

        // Without a binding there are no views to switch, and the caller gets false.
        val root = binding ?: return false
        // Captured before the sub-lists are hidden, because the menu branch below needs to know
        // whether the speed list (captionBinding) was open when the call began.
        val wasVisible = root.captionBinding.root.visibility == View.VISIBLE
        val volumeBinding = root.volumeBinding
        // The menu stays untouched for OPTION_MENU, so the menu branch can still see whether it
        // was already showing.
        if (optionId != OPTION_MENU && volumeBinding.root.visibility == View.VISIBLE) {
            volumeBinding.root.visibility = View.GONE
        }
        // Exactly one sub-list ends up visible, because each branch below turns on only its own
        // list.
        root.seekBinding.root.visibility = View.GONE
        root.captionBinding.root.visibility = View.GONE
        root.qualityBinding.root.visibility = View.GONE
        root.timelineBinding.root.visibility = View.GONE
        root.speedBinding.root.visibility = View.GONE
        root.controlBarBinding.root.visibility = View.GONE

        when (optionId) {
            // Closes the menu and the panel through hideOptions; animate and preserveTitle are
            // passed along unchanged.
            OPTION_HIDE -> {
                hideOptions(animate, preserveTitle)
                return true
            }
            // Bitrate list: all four rows start hidden, and addBitrateOption then shows only the
            // rows the current stream offers.
            OPTION_BITRATE -> {
                root.seekBinding.root.visibility = View.VISIBLE

                val videoBinding = binding?.seekBinding

                videoBinding?.run {
                    panelFourth.visibility = View.GONE
                    panelSecond.visibility = View.GONE
                    panelFirst.visibility = View.GONE
                    panelFifth.visibility = View.GONE
                }

                val model = playerModel
                if (model != null) {
                    // The first true check chooses the source list: seek bar, podcast, PiP,
                    // ad-enabled, then seekable. updateQuality and addBitrateOption test the same
                    // checks in the same order, so all three read the same list. When no check is
                    // true, the list opens with every row hidden.
                    when {
                        model.isSeekBarVisible() -> {
                            val info = model.clipInfo
                            // Entries without a mediaName are skipped. For example, a list with
                            // named entries for the normal and high labels plus one unnamed entry
                            // ends up showing two rows.
                            for (i in 0 until info.vodVideoInfoList.size) {
                                val videoInfo = info.vodVideoInfoList[i]
                                val mediaName = videoInfo.mediaName
                                val quality = videoInfo.quality
                                if (!mediaName.isNullOrEmpty()) {
                                    addBitrateOption(mediaName, quality)
                                }
                            }
                        }

                        model.isPodcastShown() -> {
                            val info = model.smrClipInfo
                            for (i in 0 until info.alSmrVideoInfoList.size) {
                                val videoInfo = info.alSmrVideoInfoList[i]
                                val mediaName = videoInfo.mediaName
                                val quality = videoInfo.quality
                                if (!mediaName.isNullOrEmpty()) {
                                    addBitrateOption(mediaName, quality)
                                }
                            }
                        }

                        model.isPipMode() -> {
                            val info = model.onAirInfo
                            for (i in 0 until info.alOnAirVideoInfoList.size) {
                                val videoInfo = info.alOnAirVideoInfoList[i]
                                val mediaName = videoInfo.mediaName
                                val quality = videoInfo.quality
                                if (!mediaName.isNullOrEmpty()) {
                                    addBitrateOption(mediaName, quality)
                                }
                            }
                        }

                        model.isAdEnabled() -> {
                            val info = model.vodInfo
                            for (i in 0 until info.vodVideoInfoList.size) {
                                val videoInfo = info.vodVideoInfoList[i]
                                val mediaName = videoInfo.mediaName
                                val quality = videoInfo.quality
                                if (!mediaName.isNullOrEmpty()) {
                                    addBitrateOption(mediaName, quality)
                                }
                            }
                        }

                        model.isSeekable() -> {
                            val info = model.vrInfo
                            for (i in 0 until info.alSmrVideoInfoList.size) {
                                val videoInfo = info.alSmrVideoInfoList[i]
                                val mediaName = videoInfo.mediaName
                                val quality = videoInfo.quality
                                if (!mediaName.isNullOrEmpty()) {
                                    addBitrateOption(mediaName, quality)
                                }
                            }
                        }

                    }
                }
            }

            // The speed choices live in captionBinding; updateSpeedOptions highlights the row that
            // matches the current speed.
            OPTION_SPEED -> {
                root.captionBinding.root.visibility = View.VISIBLE
                updateSpeedOptions()
            }
            // The ratio list has two rows. Index 0 (videoplayerTvText2) is highlighted unless
            // isAdPlayable(8) is true, in which case index 1 (videoplayerTvText1) is highlighted.
            // updateRatio applies the same test to pick the fill label.
            OPTION_RATIO -> {
                root.qualityBinding.root.visibility = View.VISIBLE

                playerModel?.let { model ->
                    binding?.qualityBinding?.let {
                        val originalText = it.videoplayerTvText2
                        val fillText = it.videoplayerTvText1
                        val views = arrayOf<TextView>(originalText, fillText)
                        val targets = arrayListOf(*views)
                        val isAdEnabled = model.isAdPlayable(8)
                        val selected = if (isAdEnabled) 1 else 0
                        targets.forEachIndexed { index, textView ->
                            setOptionSelected(textView, index == selected)
                        }
                    }
                }
            }
            // Ad-enabled content gets the subtitle size list. Otherwise only PiP mode gets the
            // live-subtitle panel, and in any other mode no sub-list opens at all.
            OPTION_SUBTITLES -> {
                val isAdEnabled = playerModel?.isAdEnabled() == true
                if (isAdEnabled) {
                    root.timelineBinding.root.visibility = View.VISIBLE
                    playerModel?.let { model ->
                        binding?.timelineBinding?.let {
                            val offText = it.textEight
                            val fiftyText = it.textSex
                            val eightyText = it.textSeven
                            val hundredText = it.textThree
                            val hundredTwentyText = it.textFour
                            val hundredFiftyText = it.textFive
                            val views = arrayOf<TextView>(
                                offText,
                                fiftyText,
                                eightyText,
                                hundredText,
                                hundredTwentyText,
                                hundredFiftyText,
                            )
                            // The model's index selects one of the six rows, from 0 for off to 5
                            // for the largest size. An index outside 0..5, such as -1, leaves
                            // every row unhighlighted.
                            val selected = model.getSubtitleFontSizeIndex()
                            views.forEachIndexed { index, textView ->
                                setOptionSelected(textView, index == selected)
                            }
                        }
                    }
                } else {
                    if (playerModel?.isPipMode() == true) {
                        root.speedBinding.root.visibility = View.VISIBLE
                        playerModel?.let {
                            // The live controls are styled as enabled whenever the model's
                            // subtitle language maps to any index other than 0.
                            updateSubtitleLiveState(subtitleLanguageIndex(it.getPlayerSubTitlesStatus()) != 0 , false)
                        }
                    }
                }
            }
            // Opens only when both isAdEnabled and isTouchEnabled are true. When the mode is on,
            // fourthText is highlighted; when it is off, thirdText is.
            OPTION_AUDIO_DESCRIPTION -> {
                if (playerModel?.isAdEnabled() == true && playerModel?.isTouchEnabled() == true) {
                    root.controlBarBinding.root.visibility = View.VISIBLE
                    playerModel?.let { model ->
                        binding?.controlBarBinding?.let {
                            setOptionSelected(it.fourthText, model.getAudioDescriptionMode())
                            setOptionSelected(it.thirdText, !model.getAudioDescriptionMode())
                        }
                    }
                }
            }
            else -> {
                // For OPTION_MENU the menu was not hidden above, so this reads its state before
                // the call. For any other id reaching this branch, it was already hidden, so the
                // result is false.
                val isVisible = volumeBinding.root.visibility == View.VISIBLE
                // When the menu or the speed list was open, this closes the whole panel and
                // returns true. When another sub-list was open, the code falls through and the
                // menu reappears.
                if (isVisible || wasVisible) {
                    hideOptions(animate, preserveTitle)
                    return true
                }
                // Going back from a sub-list other than speed just brings the menu back, and the
                // call returns false.
                volumeBinding.root.visibility = View.VISIBLE
            }
        }
        return false
    }

    /**
     * Sizes are in pixels, so callers convert dp first, as applyDefaultTextSize does. A null view
     * is ignored.
     */
    fun setSafeTextSize(view: TextView?, size: Float) {
        if (view == null) {
            return
        }
        view.isTablet
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * Closes the panel. All sub-lists are hidden and the menu is made visible again, so the next
     * time the panel opens it starts from the menu. The dim overlay is always hidden, but the
     * panel steps run only when panelView is set.
     */
    fun hideOptions(animate: Boolean, preserveTitle: Boolean) {
        val root = binding ?: return

        // Resets every list before the menu is restored on the next line.
        hideAllOptions()

        val menuBinding = root.volumeBinding
        menuBinding.root.visibility = View.VISIBLE

        val panel = panelView
        val dim = dimView
        if (panel != null) {
            // Non-landscape uses push_down_out_2 and landscape uses slide_right_close, chosen from
            // the panel's current configuration.
            if (animate) {
                val orientation = panel.resources.configuration.orientation
                val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE

                val anim = AnimationUtils.loadAnimation(
                    panel.context,
                    if (!isLandscape) R.anim.push_down_out_2 else R.anim.slide_right_close
                )
                panel.animation = anim
            }
            // The visibility change happens with or without animation.
            panel.visibility = View.GONE

            val orientation = panel.resources.configuration.orientation
            val width = panel.width

            // Only with preserveTitle are the progress UI and the picture's fill updated. The fill follows
            // the same isAdPlayable(8) check as in portrait layout.
            if (preserveTitle) {
                playerActions?.updateProgress(View.GONE, orientation, width)
                playerModel?.let { model ->
                    val isAdEnabled = model.isAdPlayable(8)
                    model.setAutoPlay(isAdEnabled)
                }
            }
        }
        // Runs even when panelView is null.
        dim?.visibility = View.GONE
    }

    /**
     * Hides the menu and all six sub-lists. It assigns GONE only to views not already GONE and
     * does nothing while binding is null.
     */
    fun hideAllOptions() {
        val root = binding ?: return

        if (root.volumeBinding.root.visibility != View.GONE) {
            root.volumeBinding.root.visibility = View.GONE
        }

        if (root.seekBinding.root.visibility != View.GONE) {
            root.seekBinding.root.visibility = View.GONE
        }

        if (root.captionBinding.root.visibility != View.GONE) {
            root.captionBinding.root.visibility = View.GONE
        }

        if (root.qualityBinding.root.visibility != View.GONE) {
            root.qualityBinding.root.visibility = View.GONE
        }

        if (root.timelineBinding.root.visibility != View.GONE) {
            root.timelineBinding.root.visibility = View.GONE
        }

        if (root.speedBinding.root.visibility != View.GONE) {
            root.speedBinding.root.visibility = View.GONE
        }

        if (root.controlBarBinding.root.visibility != View.GONE ) {
            root.controlBarBinding.root.visibility = View.GONE
        }
    }

    /**
     * Looks up a string through the binding's context and returns an empty string when the binding
     * is null. The bitrate comparisons in addBitrateOption therefore need a live binding.
     */
    fun getLabel(strId: Int): String {
        return binding?.root
            ?.context
            ?.getString(strId) ?: ""
    }

    /**
     * 0 gives the UHD label, 1 the super label and 2 the high label. Every other index, including
     * 3 from the SD click and negative values, gives the normal label.
     */
    fun getBitrateLabel(index: Int): String {
        return if (index == 0) {
            getLabel(R.string.txt_uhd_bitrate)
        } else {
            if (index == 1) {
                getLabel(R.string.txt_super_bitrate)
            } else {
                if (index == 2) getLabel(R.string.txt_high_bitrate) else getLabel(R.string.txt_normal_bitrate)
            }
        }
    }

    /**
     * Rewrites every menu value from playerModel. The checks are ordered: a live stream hides the
     * subtitle menu row before the PiP or size label is considered.
     */
    fun refreshControls() {
        updateQuality()
        updateSpeed()
        updateRatio()
        playerModel?.let { model ->
            when {
                model.isLiveStream() -> {
                    binding?.volumeBinding?.menuRoot?.visibility = View.GONE
                }

                model.isPipMode() -> {
                    updateSubtitleStatus(false)
                }

                else -> {
                    updateSubtitleSize()
                }
            }
        }

        // Runs after the subtitle row, whatever the stream type.
        updateAudioDescription()
    }

    fun updateQuality() {
        // Live streams hide the quality row and return early, so the label and hideSettings below
        // are skipped.
        if (playerModel?.isLiveStream() == true) {
            binding?.volumeBinding?.let { it.menuLive.visibility = View.GONE }
            return
        }
        // Stays an empty string when playerModel is null or none of the five checks holds, so the
        // menu then shows empty quality text.
        var quality: String? = ""
        val model = playerModel
        if (model != null) {
            // getAdTypeIndex turns the current rscUse into an index into the chosen list. An index
            // outside the list throws, and so does a null quality because of the !! operator.
            val rscUse = model.getCurrentRscUse()
            when {
                // Same check order as in showOption and addBitrateOption.
                model.isSeekBarVisible() -> {
                    val clipInfo = model.clipInfo
                    quality = clipInfo.vodVideoInfoList[model.getAdTypeIndex(rscUse)].quality!!
                }

                model.isPodcastShown() -> {
                    val smrClipInfo = model.smrClipInfo
                    quality = smrClipInfo.alSmrVideoInfoList[model.getAdTypeIndex(rscUse)].quality!!
                }

                model.isPipMode() -> {
                    val onAirInfo = model.onAirInfo
                    quality = onAirInfo.alOnAirVideoInfoList[model.getAdTypeIndex(rscUse)].quality!!
                }

                model.isAdEnabled() -> {
                    val vodInfo = model.vodInfo
                    quality = vodInfo.vodVideoInfoList[model.getAdTypeIndex(rscUse)].quality!!
                }

                model.isSeekable() -> {
                    val vrInfo = model.vrInfo
                    quality = vrInfo.alSmrVideoInfoList[model.getAdTypeIndex(rscUse)].quality!!
                }
            }
        }

        // Written even when the model is null, in which case the text is cleared.
        binding?.volumeBinding?.let { it.textVod.text = quality }
        // Called after every quality refresh except for live streams.
        playerActions?.hideSettings()
    }

    fun updateSpeed() {
        playerModel?.let { model ->
            binding?.volumeBinding?.let { root ->
                val speed = model.getFastSpeed()
                // Exact float match: 2.0, 1.75, 1.5, 1.25 and 0.75 get their own labels, and any
                // other value, for example 1.0 or 1.1, gets the 1x label.
                root.count.text = getLabel(
                    when (speed) {
                        2.0f -> R.string.label_speed_2x
                        1.75f -> R.string.label_speed_1_75x
                        1.5f -> R.string.label_speed_1_5x
                        1.25f -> R.string.label_speed_1_25x
                        0.75f -> R.string.label_speed_0_75x
                        else -> R.string.label_speed_1x
                    }
                )
            }
        }
    }

    /**
     * Highlights the current speed in the speed list.
     */
    fun updateSpeedOptions() {
        playerModel?.let { model ->
            binding?.captionBinding?.let {
                // The row order here must match the indexes below and speedForIndex: textItem6 is
                // 2x, textItem4 1.75x, textItem3 1.5x, textItem2 1.25x, textItem5 1x and textItem1
                // 0.75x.
                val views = arrayOf<TextView>(
                    it.textItem6,
                    it.textItem4,
                    it.textItem3,
                    it.textItem2,
                    it.textItem5,
                    it.textItem1,
                )
                val targets = arrayListOf(*views)
                val speed = model.getFastSpeed()
                // For example, a speed of 1.25 gives index 3, so textItem2 is highlighted. Any
                // speed not in the table gives 4, the 1x row.
                val selected = when (speed) {
                    2.0f -> 0
                    1.75f -> 1
                    1.5f -> 2
                    1.25f -> 3
                    0.75f -> 5
                    else -> 4
                }
                targets.forEachIndexed { index, textView ->
                    setOptionSelected(textView, index == selected)
                }
            }
        }
    }

    /**
     * Sizes and restyles the panel for an orientation value. LANDSCAPE gets a side panel and every
     * other value a bottom sheet. Both then share the button-size, font-size and margin passes
     * below, and panel.requestLayout applies the layoutParams changed in place.
     */
    fun applyLayoutMode(mode: Int) {
        val panel = panelView
        if (panel == null) {
            return
        }

        // Cast without a check; a panel whose parent is not a RelativeLayout throws here.
        val lp = panel.layoutParams as RelativeLayout.LayoutParams
        panel.isTablet
        panel.resources.isSmallScreen()

        // Bottom sheet: full width, height wrapping its content, and aligned to the bottom of the
        // parent.
        if (mode != Configuration.ORIENTATION_LANDSCAPE) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT
            lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT
            // lp.width here is the MATCH_PARENT constant, not a pixel count, so updateProgress
            // receives that flag value.
            playerActions?.updateProgress(View.VISIBLE, mode, lp.width)
            // The picture's fill follows isAdPlayable(8) in this layout, but landscape turns it off.
            playerModel?.let { model ->
                val isAdEnabled = model.isAdPlayable(8)
                model.setAutoPlay(isAdEnabled)
            }
            // The six option rows of the menu get equal 30dp margins on both sides in this layout.
            binding?.let {
                val margin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    30f,
                    panel.displayMetrics
                ).toInt()

                // Looked up by id because their visibility decides whether the extra labels below
                // are shown.
                val subtitleLayout = it.root.findViewById<ConstraintLayout>(R.id.VIDEO_PLAYER_CL_OPTION_SUBTITLE)
                val adLayout = it.root.findViewById<ConstraintLayout>(R.id.VIDEO_PLAYER_CL_OPTION_AD)

                it.root.findViewById<ConstraintLayout>(R.id.VIDEO_PLAYER_CL_OPTION_BITRATE).apply {
                    setLayoutMargins(this, margin, margin)
                }
                it.root.findViewById<ConstraintLayout>(R.id.VIDEO_PLAYER_CL_OPTION_SPEED).apply {
                    setLayoutMargins(this, margin, margin)
                }
                it.root.findViewById<ConstraintLayout>(R.id.VIDEO_PLAYER_CL_OPTION_RATIO).apply {
                    setLayoutMargins(this, margin, margin)
                }
                setLayoutMargins(subtitleLayout, margin, margin)
                setLayoutMargins(adLayout, margin, margin)

                it.root.findViewById<ConstraintLayout>(R.id.VIDEO_PLAYER_CL_OPTION_SETTINGS).apply {
                    setLayoutMargins(this, margin, margin)
                }

                // The title margins are set only while the live-subtitle panel is showing.
                val liveInfoLayout = it.speedBinding.root
                if (liveInfoLayout.visibility == View.VISIBLE) {
                    val liveInfo = it.speedBinding.titleText
                    setTextMargins(liveInfo, margin, margin)
                }
                // In this layout nextButton is shown and previousButton hidden; landscape reverses
                // this.
                it.previousButton.visibility = View.GONE
                it.nextButton.visibility = View.VISIBLE

                // The extra labels in the subtitle list and the audio-description list are shown
                // only when their option row is visible, and are hidden again in landscape.
                if (subtitleLayout.visibility == View.VISIBLE) {
                    it.timelineBinding.textTwo.visibility = View.VISIBLE
                    it.timelineBinding.textOne.visibility = View.VISIBLE
                }

                if (adLayout.visibility == View.VISIBLE) {
                    it.controlBarBinding.let {
                        it.secondText.visibility = View.VISIBLE
                        it.firstText.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            // Side panel: it stops hugging the bottom and fills the parent's height.
            lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            // Uses the larger of width and height, so the result does not depend on which axis the
            // display reports as wider.
            val widthRatio = panel.resources?.displayMetrics?.widthPixels ?: 0
            val heightRatio = panel.resources?.displayMetrics?.heightPixels ?: 0
            // The width is 48% of the longer side, capped at 372dp. For example, 1280px at density
            // 2 gives 614px, below the 744px cap. 2400px at density 3 gives 1152px, which is
            // capped to 1116px.
            val landscapeRatio = Math.max(widthRatio,heightRatio) * 0.48f
            val maxWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                372f,
                panel.displayMetrics
            ).toInt()
            val panelWidth = if (landscapeRatio.toInt() > maxWidth) {
                maxWidth
            } else {
                landscapeRatio.toInt()
            }
            lp.width = panelWidth
            // Unlike the bottom sheet, this width is a real pixel count, and it is passed to
            // updateProgress below.
            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT
            playerActions?.updateProgress(View.VISIBLE, mode, lp.width)
            // The picture keeps its own ratio in landscape.
            playerModel?.setAutoPlay(false)
            binding?.let {
                val margin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    30f,
                    panel.displayMetrics
                ).toInt()
                // Landscape uses 30dp on the left and 20dp on the right, while the bottom sheet
                // uses 30dp on both sides.
                val small_margin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    panel.displayMetrics
                ).toInt()

                val landscape_root_view = it.root

                val subtitle_root_layout = landscape_root_view.findViewById<ConstraintLayout>(R.id.VIDEO_PLAYER_CL_OPTION_SUBTITLE)
                val ad_root_layout = landscape_root_view.findViewById<ConstraintLayout>(R.id.VIDEO_PLAYER_CL_OPTION_AD)

                landscape_root_view.findViewById<ConstraintLayout>(R.id.VIDEO_PLAYER_CL_OPTION_BITRATE).apply {
                    setLayoutMargins(this, margin, small_margin)
                }
                landscape_root_view.findViewById<ConstraintLayout>(R.id.VIDEO_PLAYER_CL_OPTION_SPEED).apply {
                    setLayoutMargins(this, margin, small_margin)
                }
                landscape_root_view.findViewById<ConstraintLayout>(R.id.VIDEO_PLAYER_CL_OPTION_RATIO).apply {
                    setLayoutMargins(this, margin, small_margin)
                }

                setLayoutMargins(subtitle_root_layout, margin, small_margin)

                setLayoutMargins(ad_root_layout, margin, small_margin)

                landscape_root_view.findViewById<ConstraintLayout>(R.id.VIDEO_PLAYER_CL_OPTION_SETTINGS).apply {
                    setLayoutMargins(this, margin, small_margin)
                }

                val liveInfoLayout = it.speedBinding.root
                if (liveInfoLayout.visibility == View.VISIBLE) {
                    val liveInfo = it.speedBinding.titleText
                    setTextMargins(liveInfo, margin, small_margin)
                }
                // The reverse of the bottom-sheet button choice.
                it.previousButton.visibility = View.VISIBLE
                it.nextButton.visibility = View.GONE

                // The extra labels are dropped in the narrower side panel.
                if (subtitle_root_layout.visibility == View.VISIBLE) {
                    it.timelineBinding.textTwo.visibility = View.GONE
                    it.timelineBinding.textOne.visibility = View.GONE
                }

                if (ad_root_layout.visibility == View.VISIBLE) {
                    it.controlBarBinding.let {
                        it.secondText.visibility = View.GONE
                        it.firstText.visibility = View.GONE
                    }
                }
            }
        }
        // Both orientations give previousButton and nextButton a 62dp square, for example 186px at
        // density 3. Both buttons' layoutParams must be ConstraintLayout.LayoutParams.
        binding?.let {
            val lp = it.previousButton.layoutParams as ConstraintLayout.LayoutParams
            lp.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                62f,
                panel.displayMetrics
            ).toInt()
            lp.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                62f,
                panel.displayMetrics
            ).toInt()

            it.previousButton.layoutParams = lp
            it.previousButton.requestLayout()
        }

        binding?.let {
            val lp = it.nextButton.layoutParams as ConstraintLayout.LayoutParams
            lp.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                62f,
                panel.displayMetrics
            ).toInt()
            lp.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                62f,
                panel.displayMetrics
            ).toInt()

            it.nextButton.layoutParams = lp
            it.nextButton.requestLayout()
        }

        // Every menu text goes to 14dp. The row titles then get the plain style and the value
        // texts the highlight, which also resets colors changed elsewhere.
        binding?.volumeBinding?.let { it ->
            val fontOne = it.textCategory
            applyDefaultTextSize(fontOne)

            val fontTwo = it.textVod
            applyDefaultTextSize(fontTwo)

            val fontThree = it.indicator
            applyDefaultTextSize(fontThree)

            val fontFour = it.count
            applyDefaultTextSize(fontFour)

            val fontFive = it.textSearch
            applyDefaultTextSize(fontFive)

            val fontSix = it.textMy
            applyDefaultTextSize(fontSix)

            val fontSeven = it.time
            applyDefaultTextSize(fontSeven)

            val fontEight = it.options
            applyDefaultTextSize(fontEight)

            val fontNine = it.textLive
            applyDefaultTextSize(fontNine)

            val fontTen = it.textHome
            applyDefaultTextSize(fontTen)

            val fontEleven = it.title
            applyDefaultTextSize(fontEleven)

            // 제목은 기본, 선택 값은 강조
            setOptionSelected(fontOne, false)
            setOptionSelected(fontTwo, true)
            setOptionSelected(fontThree, false)
            setOptionSelected(fontFour, true)
            setOptionSelected(fontFive, false)
            setOptionSelected(fontSix, true)
            setOptionSelected(fontSeven, false)
            setOptionSelected(fontEight, true)
            setOptionSelected(fontNine, false)
            setOptionSelected(fontTen, true)
            setOptionSelected(fontEleven, false)
        }

        // 비트레이트
        binding?.seekBinding?.let {
            // Sets the four bitrate texts to 14dp and their row panels to 30dp side margins; these
            // are the same panels addBitrateOption shows and hides.
            val fontOne = it.textFourth
            applyDefaultTextSize(fontOne)

            val fontTwo = it.textFirst
            applyDefaultTextSize(fontTwo)

            val fontThree = it.textSecond
            applyDefaultTextSize(fontThree)

            val fontFour = it.textThird
            applyDefaultTextSize(fontFour)

            setDefaultMargins(it.panelFifth)
            setDefaultMargins(it.panelFirst)
            setDefaultMargins(it.panelSecond)
            setDefaultMargins(it.panelFourth)
        }

        // 재생속도
        binding?.captionBinding?.let {
            // Sets the six speed texts to 14dp and their rows to 30dp side margins.
            val fontSix = it.textItem6
            applyDefaultTextSize(fontSix)
            val fontFour = it.textItem4
            applyDefaultTextSize(fontFour)
            val fontThree = it.textItem3
            applyDefaultTextSize(fontThree)
            val fontTwo = it.textItem2
            applyDefaultTextSize(fontTwo)
            val fontFive = it.textItem5
            applyDefaultTextSize(fontFive)
            val fontOne = it.textItem1
            applyDefaultTextSize(fontOne)

            setDefaultMargins(it.menuItem6)
            setDefaultMargins(it.menuItem4)
            setDefaultMargins(it.menuItem3)
            setDefaultMargins(it.menuItem2)
            setDefaultMargins(it.menuItem5)
            setDefaultMargins(it.menuItem1)
        }

        // 화면비율
        binding?.qualityBinding?.let {
            // Sets both ratio texts to 14dp and their two rows to 30dp side margins.
            val fontOne = it.videoplayerTvText2
            applyDefaultTextSize(fontOne)
            val fontTwo = it.videoplayerTvText1
            applyDefaultTextSize(fontTwo)

            setDefaultMargins(it.videoplayerTvScreenFrame)
            setDefaultMargins(it.videoplayerTvFull)

        }

        // 자막
        binding?.timelineBinding?.let { it ->
            val fontOne = it.textEight
            // The six size texts are 14dp, while the two extra labels are set smaller at 12dp.
            applyDefaultTextSize(fontOne)
            val fontTwo = it.textSex
            applyDefaultTextSize(fontTwo)
            val fontThree = it.textSeven
            applyDefaultTextSize(fontThree)
            val fontFour = it.textThree
            applyDefaultTextSize(fontFour)
            val fontFive = it.textFour
            applyDefaultTextSize(fontFive)
            val fontSix = it.textFive
            applyDefaultTextSize(fontSix)
            // Converted with panel.resources, so this uses the panel's density rather than each
            // text view's own.
            val fontSevenSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                panel.resources.displayMetrics
            )
            val fontSeven = it.textTwo
            setSafeTextSize(fontSeven, fontSevenSize)

            val fontEightSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                panel.resources.displayMetrics
            )

            val fontEight = it.textOne
            setSafeTextSize(fontEight, fontEightSize)

            // The six size rows get the 30dp side margins.
            setDefaultMargins(it.layoutSeven)
            setDefaultMargins(it.layoutFive)
            setDefaultMargins(it.layoutSex)
            setDefaultMargins(it.layoutTwo)
            setDefaultMargins(it.layoutThree)
            setDefaultMargins(it.layoutFour)

            // The two extra labels also get 30dp side margins. Their layoutParams must be
            // ConstraintLayout.LayoutParams for setTextMargins.
            fontSeven.let {
                it.isTablet
                val margin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    30f,
                    it.displayMetrics
                ).toInt()
                setTextMargins(it, margin, margin)
            }

            fontEight.let {
                it.isTablet
                val margin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    30f,
                    it.displayMetrics
                ).toInt()
                setTextMargins(it, margin, margin)
            }

            // Neither extra label is ever highlighted.
            setOptionSelected(fontSeven, false)
            setOptionSelected(fontEight, false)

        }

        // 라이브 자막
        binding?.speedBinding?.let { controlBinding ->
            val fontOne = controlBinding.subTitleText
            // Live-subtitle panel: the ON/OFF rows and date text are 14dp, statusText 14dp,
            // countText and serviceText 16dp, and titleText 11dp.
            applyDefaultTextSize(fontOne)

            val fontTwo = controlBinding.timeText
            applyDefaultTextSize(fontTwo)

            val fontThree = controlBinding.dateText
            applyDefaultTextSize(fontThree)

            val fontFourSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                14f,
                panel.resources.displayMetrics
            )
            setSafeTextSize(controlBinding.statusText, fontFourSize)

            val fontFiveSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                panel.resources.displayMetrics
            )
            setSafeTextSize(controlBinding.countText, fontFiveSize)

            val fontSixSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                panel.resources.displayMetrics
            )
            setSafeTextSize(controlBinding.serviceText, fontSixSize)

            val fontSevenSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                11f,
                panel.resources.displayMetrics
            )
            setSafeTextSize(controlBinding.titleText, fontSevenSize)

            // The four row containers get 30dp side margins.
            setDefaultMargins(controlBinding.secondLayout)
            setDefaultMargins(controlBinding.thirdLayout)
            setDefaultMargins(controlBinding.fifthLayout)
            setDefaultMargins(controlBinding.fourthLayout)
        }

        // Runs last, so the search row stays hidden in PiP mode whatever orientation was applied.
        if (playerModel?.isPipMode() == true) {
            binding?.volumeBinding?.menuSearch?.visibility = View.GONE
        }
        // Needed because lp was changed in place rather than reassigned to the panel.
        panel.requestLayout()
    }



    /**
     * Highlights or dims one option text. A selected text gets the textinvert_light color and the
     * suit_800 font; an unselected one gets grey500 and suit_400.
     */
    fun setOptionSelected(view: TextView, selected: Boolean) {
        val targetColor = view.getCurrentTextColor()
        val selectColor = view.resources.getColor(
            if (selected) R.color.textinvert_light else R.color.grey500
        )

        val selectFont = if (selected) R.font.suit_800 else R.font.suit_400
        val currentFont = view.paint.isFakeBoldText

        // The color is written only when it differs; the typeface is always reapplied.
        if (selectColor != targetColor) {
            view.setTextColor(selectColor)
        }
        applyTypeface(view, selectFont)
    }

    /**
     * Closes the panel after a choice by calling showOption with OPTION_HIDE. By default there is
     * no animation and preserveTitle is true. It does nothing while the panel is hidden.
     */
    fun updateIfVisible(animate: Boolean = false, preserveTitle: Boolean = true) {
        if (panelView?.visibility == View.VISIBLE) {
            showOption(OPTION_HIDE, animate, preserveTitle)
        }
    }

    /**
     * Option ids understood by showOption. OPTION_HIDE (-2) and OPTION_MENU (-1) are control
     * codes, and 1 to 5 open the sub-lists.
     */
    companion object {
        private const val OPTION_HIDE = -2
        private const val OPTION_MENU = -1
        private const val OPTION_BITRATE = 1
        private const val OPTION_SPEED = 2
        private const val OPTION_RATIO = 3
        private const val OPTION_SUBTITLES = 4
        private const val OPTION_AUDIO_DESCRIPTION = 5

        /**
         * Indexes for getBitrateLabel; the normal label has no constant, and the SD click passes 3
         * directly.
         */
        private const val BITRATE_UHD = 0
        private const val BITRATE_SUPER = 1
        private const val BITRATE_HIGH = 2

        /**
         * Turns a speed-list index into a speed: 0 gives 2.0, 1 gives 1.75, 2 gives 1.5, 3 gives
         * 1.25 and 5 gives 0.75. Index 4 and any other value give 1.0, which matches the ordering
         * in updateSpeedOptions.
         */
        @JvmStatic
        fun speedForIndex(index: Int): Float {
            return when (index) {
                0 -> 2.0f
                1 -> 1.75f
                2 -> 1.5f
                3 -> 1.25f
                5 -> 0.75f
                else -> 1.0f
            }
        }

        /**
         * Passes 0 to 5 through unchanged and turns any other value into -1.
         */
        @JvmStatic
        fun subtitleFontIndex(index: Int): Int {
            return when (index) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                else -> -1
            }
        }

        /**
         * Maps the enum's ordinal, so reordering SubtitleLanguage changes the result. Ordinals 1
         * to 4 map to themselves, 5 and 6 swap, and 0 or any higher ordinal gives 0.
         * updateSubtitleStatus treats only 1 as on.
         */
        @JvmStatic
        fun subtitleLanguageIndex(status: SubtitleLanguage): Int {
            return when (status.ordinal) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 6
                6 -> 5
                else -> 0
            }
        }

        /**
         * Overwrites only the left and right margins. The view's layoutParams must be
         * ConstraintLayout.LayoutParams, or the cast throws.
         */
        @JvmStatic
        fun setTextMargins(view: TextView, leftMargin: Int, rightMargin: Int) {
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = leftMargin
            params.rightMargin = rightMargin
            view.layoutParams = params
        }

        /**
         * Same as setTextMargins, but for a ConstraintLayout row. Assigning layoutParams back
         * makes the new margins take effect.
         */
        @JvmStatic
        fun setLayoutMargins(layout: ConstraintLayout, leftMargin: Int, rightMargin: Int) {
            val params = layout.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = leftMargin
            params.rightMargin = rightMargin
            layout.layoutParams = params
        }
    }

    /**
     * When touch is enabled, the menu shows on or off from getAudioDescriptionMode. Otherwise the
     * audio-description row is hidden, and nothing here shows it again.
     */
    fun updateAudioDescription() {
        playerModel?.let { model ->
            binding?.run {
                val isTouch = model.isTouchEnabled()
                if (isTouch) {
                    volumeBinding.textHome.text = getLabel(
                        if (model.getAudioDescriptionMode()) R.string.txt_on else R.string.txt_off
                    )
                } else {
                    volumeBinding.menuHome.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Live streams hide the ratio row. Otherwise the row shows the fill label when isAdPlayable(8)
     * is true and the original label when it is not.
     */
    fun updateRatio() {
        playerModel?.let { model ->
            binding?.run {
                val isLiveStream = model.isLiveStream()
                if (isLiveStream) {
                    volumeBinding.menuCategory.visibility = View.GONE
                } else {
                    // The scale is used only to pick a label: 1.2 when true and 1.0 otherwise, and
                    // only a scale above 1.0 selects fill.
                    val adEnabled = model.isAdPlayable(8)
                    val ratioScale = if (adEnabled) {
                        1.2f
                    } else {
                        1.0f
                    }

                    val resourceId = if (ratioScale > 1.0f) {
                        R.string.label_ratio_fill
                    } else {
                        R.string.label_ratio_original
                    }
                    volumeBinding.textMy.text = getLabel(resourceId)
                }
            }
        }
    }

    /**
     * Shows the live-subtitle menu row when the network is available or when isDrag is true, and
     * hides it otherwise.
     */
    fun updateSubtitleStatus(isDrag: Boolean) {
        playerModel?.let { model ->
            binding?.run {
                val isNetWork = model.isNetworkAvailable()
                if (isNetWork || isDrag) {
                    volumeBinding.menuRoot.visibility = View.VISIBLE
                    val playerSubTitlesStatus = model.getPlayerSubTitlesStatus()

                    // Only language index 1 shows the live-on label. Index 0 and 2 to 6 all show
                    // the off label.
                    val label = if (subtitleLanguageIndex(
                            playerSubTitlesStatus
                        ) == 1) {
                        R.string.label_subtitle_live_on
                    } else {
                        R.string.label_subtitle_off
                    }

                    volumeBinding.options.text = getLabel(label)

                } else {
                    volumeBinding.menuRoot.visibility = View.GONE
                }
            }
        }
    }

    /**
     * When isSwitching is false, the subtitle row is hidden. When it is true, the label comes from
     * the size index, or counts as off when subtitles are not visible.
     */
    fun updateSubtitleSize() {
        playerModel?.let { model ->
            binding?.let { root ->
                if (model.isSwitching()) {
                    val fontSize = if (model.getSubtitleVisibility()) {
                        model.getSubtitleFontSizeIndex()
                    } else {
                        -1
                    }
                    // Indexes 1 to 5 map to the 50, 80, 100, 120 and 150 labels. Index 0 (off),
                    // the -1 used for hidden subtitles, and anything else show the off label.
                    val res = when (fontSize) {
                        1 -> {
                            R.string.label_subtitle_vod_50
                        }
                        2 -> {
                            R.string.label_subtitle_vod_80
                        }
                        3 -> {
                            R.string.label_subtitle_vod_100
                        }
                        4 -> {
                            R.string.label_subtitle_vod_120
                        }
                        5 -> {
                            R.string.label_subtitle_vod_150
                        }
                        else -> {
                            R.string.label_subtitle_off
                        }
                    }

                    root.volumeBinding.options.text = getLabel(res)
                } else {
                    root.volumeBinding.menuRoot.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Dispatches a click by view id. Choice rows write to playerModel, refresh one menu value and
     * close the panel through updateIfVisible. Option rows open a sub-list, and close buttons go
     * back through OPTION_MENU. Unknown ids are ignored.
     */
    fun onOptionClicked(id: Int) {
        when (id) {
            // Each speed row passes the value from speedForIndex to setVolumeLevel. For this row,
            // index 5 gives 0.75. updateSpeed then reads getFastSpeed back for the menu label.
            R.id.VIDEO_PLAYER_CL_0_75X -> {
                playerModel?.setVolumeLevel(
                    speedForIndex(5)
                )
                updateSpeed()
                updateIfVisible()
            }

            R.id.VIDEO_PLAYER_CL_1X -> {
                playerModel?.setVolumeLevel(
                    speedForIndex(4)
                )
                updateSpeed()
                updateIfVisible()
            }

            R.id.VIDEO_PLAYER_CL_1_25X -> {
                playerModel?.setVolumeLevel(
                    speedForIndex(3)
                )
                updateSpeed()
                updateIfVisible()
            }

            R.id.VIDEO_PLAYER_CL_1_5X -> {
                playerModel?.setVolumeLevel(
                    speedForIndex(2)
                )
                updateSpeed()
                updateIfVisible()
            }

            R.id.VIDEO_PLAYER_CL_1_75X -> {
                playerModel?.setVolumeLevel(
                    speedForIndex(1)
                )
                updateSpeed()
                updateIfVisible()
            }

            R.id.VIDEO_PLAYER_CL_2X -> {
                playerModel?.setVolumeLevel(
                    speedForIndex(0)
                )
                updateSpeed()
                updateIfVisible()
            }

            // The menu label is rebuilt from getAudioDescriptionMode, not from which row was
            // clicked.
            R.id.VIDEO_PLAYER_CL_AD_OFF -> {
                playerModel?.setSwipeEnabled(false)
                updateAudioDescription()
                updateIfVisible()
            }

            R.id.VIDEO_PLAYER_CL_AD_ON -> {
                playerModel?.setSwipeEnabled(true)
                updateAudioDescription()
                updateIfVisible()
            }

            // The chosen bitrate is passed to the model as its label text. FHD uses the super
            // label and HD the high label.
            R.id.VIDEO_PLAYER_CL_FHD -> {
                playerModel?.setTitleText(getBitrateLabel(BITRATE_SUPER))
                updateQuality()
                updateIfVisible()
            }

            // The ratio label is rebuilt from isAdPlayable(8), not from the value passed to
            // setRepeatMode.
            R.id.VIDEO_PLAYER_CL_FILL -> {
                playerModel?.setRepeatMode(true)
                updateRatio()
                updateIfVisible()
            }

            R.id.VIDEO_PLAYER_CL_HD -> {
                playerModel?.setTitleText(getBitrateLabel(BITRATE_HIGH))
                updateQuality()
                updateIfVisible()
            }

            // Option rows open their sub-list with animation and with preserveTitle set; the panel
            // stays open.
            R.id.VIDEO_PLAYER_CL_OPTION_AD -> {
                showOption(
                    OPTION_AUDIO_DESCRIPTION, true, true
                )
            }

            R.id.VIDEO_PLAYER_CL_OPTION_BITRATE -> {
                showOption(
                    OPTION_BITRATE,true,true
                )
            }

            R.id.VIDEO_PLAYER_CL_OPTION_RATIO -> {
                showOption(
                    OPTION_RATIO,true,true
                )
            }

            // Passes the fixed value shown to the model and leaves the panel as it is.
            R.id.VIDEO_PLAYER_CL_OPTION_SETTINGS -> {
                playerModel?.setRepeatCount(2019)
            }

            R.id.VIDEO_PLAYER_CL_OPTION_SPEED -> {
                showOption(
                    OPTION_SPEED,
                    true,
                    true,
                )
            }

            R.id.VIDEO_PLAYER_CL_OPTION_SUBTITLE -> {
                showOption(
                    OPTION_SUBTITLES,
                    true,
                    true,
                )
            }

            R.id.VIDEO_PLAYER_CL_ORIGINAL -> {
                playerModel?.setRepeatMode(false)
                updateRatio()
                updateIfVisible()
            }

            // Index 3 falls to the normal bitrate label in getBitrateLabel.
            R.id.VIDEO_PLAYER_CL_SD -> {
                playerModel?.setTitleText(getBitrateLabel(3))
                updateQuality()
                updateIfVisible()
            }

            // Turning live subtitles off resets the model's language, dims the live controls and
            // closes the panel. It then records the click and clears subtitleLiveOn, which
            // disables the sync buttons.
            R.id.VIDEO_PLAYER_CL_SUBTITLE_LIVE_OFF -> {
                applySubtitleLanguage(false)
                updateSubtitleLiveState(false, false)
                updateIfVisible()
                ("\ud50c\ub808\uc774\uc5b4/\uc790\ub9c9OFF").run {
                    // The fixed label goes to EventTracker as a click event; an empty label would
                    // be written to Logger2 instead.
                    if (length == 0) {
                        Logger2.log("-- [EA-LOG-APP] Label is wrong: \ud50c\ub808\uc774\uc5b4/\uc790\ub9c9OFF")
                    } else {
                        EventTracker.logClickWithDefaults(this)
                    }
                }
                subtitleLiveOn = false
            }

            R.id.VIDEO_PLAYER_CL_SUBTITLE_LIVE_ON -> {
                // 타임머신 재생 중에는 라이브 자막을 켜지 않는다
                if (playerModel?.getPlayerTimeMachineStatus() == TimeMachineStatus.PLAYER_TIME_MACHINE_ON) {
                    return
                }

                // This only styles the live controls and sets subtitleLiveOn. The model's language
                // is changed only by the sync Apply button, and the panel stays open.
                updateSubtitleLiveState(true, false)
                ("\ud50c\ub808\uc774\uc5b4/\uc790\ub9c9ON").run {
                    if (length == 0) {
                        Logger2.log("-- [EA-LOG-APP] Label is wrong: \ud50c\ub808\uc774\uc5b4/\uc790\ub9c9ON")
                    } else {
                        EventTracker.logClickWithDefaults(this)
                    }
                }

                subtitleLiveOn = true
            }

            // Each size row passes its list index through subtitleFontIndex, here 3 for 100%.
            // updateSubtitleSize then reads the index back from the model.
            R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_100 -> {
                playerModel?.setCaptionSize(subtitleFontIndex(3))
                updateSubtitleSize()
                updateIfVisible()
            }

            R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_120 -> {
                playerModel?.setCaptionSize(subtitleFontIndex(4))
                updateSubtitleSize()
                updateIfVisible()
            }

            R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_150 -> {
                playerModel?.setCaptionSize(subtitleFontIndex(5))
                updateSubtitleSize()
                updateIfVisible()
            }

            R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_50 -> {
                playerModel?.setCaptionSize(subtitleFontIndex(1))
                updateSubtitleSize()
                updateIfVisible()
            }

            R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_80 -> {
                playerModel?.setCaptionSize(subtitleFontIndex(2))
                updateSubtitleSize()
                updateIfVisible()
            }

            R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_OFF -> {
                playerModel?.setCaptionSize(subtitleFontIndex(0))
                updateSubtitleSize()
                updateIfVisible()
            }

            R.id.VIDEO_PLAYER_CL_UHD -> {
                playerModel?.setTitleText(getBitrateLabel(BITRATE_UHD))
                updateQuality()
                updateIfVisible()
            }

            // Both close buttons take the OPTION_MENU path. From the bitrate, ratio, subtitle or
            // audio-description list they return to the menu. From the menu or the speed list they
            // close the panel.
            R.id.VIDEO_PLAYER_IV_OPTION_CLOSE,
            R.id.VIDEO_PLAYER_IV_OPTION_CLOSE_BOTTOM -> {
                showOption(
                    OPTION_MENU,true,true
                )
            }
            R.id.VIDEO_PLAYER_IV_SUBTITLE_LIVE_SYNC_INCREMENT -> {
                if (!this.subtitleLiveOn) {
                    return
                }
                // Reads the current sync offset from playerActions, or starts from 0.0 when
                // playerActions is null.
                val current: Float = this.playerActions?.getPlaybackSpeed() ?: 0.0f

                val limit = 25.0f
                val atLimit = (current >= limit)
                // Steps up by 0.5 until the value reaches 25. For example, 24.5 becomes 25.0, and
                // a press at 25.0 keeps it at 25.0.
                var value = if (atLimit) limit else current + 0.5f
                this.playerActions?.setPlaybackSpeed(value)
                // Shows the new value as a float string, for example 25.0.
                this.binding?.speedBinding?.statusText?.text = value.toString()
            }

            // Mirror of the increment: it steps down by 0.5 with a floor of -5. For example, -4.5
            // becomes -5.0, and a press at -5.0 keeps it there.
            R.id.VIDEO_PLAYER_IV_SUBTITLE_LIVE_SYNC_DECREMENT -> {
                if (!this.subtitleLiveOn) {
                    return
                }
                val current: Float = this.playerActions?.getPlaybackSpeed() ?: 0.0f

                val limit = -5.0f
                val atLimit = (current <= limit)
                var value = if (atLimit) limit else current - 0.5f
                this.playerActions?.setPlaybackSpeed(value)
                this.binding?.speedBinding?.statusText?.text = value.toString()
            }

            // Applying the sync hides the title, sets the model's language through
            // applySubtitleLanguage(true), closes the panel and records the click.
            R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_SYNC_BUTTON_APPLY -> {
                if (!this.subtitleLiveOn) {
                    return
                }
                this.playerActions?.hideTitle()
                applySubtitleLanguage(true)
                updateIfVisible()
                ("\ud50c\ub808\uc774\uc5b4/\uc790\ub9c9\uc2f1\ud06c/\uc801\uc6a9").run {
                    if (length == 0) {
                        Logger2.log("-- [EA-LOG-APP] Label is wrong: \ud50c\ub808\uc774\uc5b4/\uc790\ub9c9\uc2f1\ud06c/\uc801\uc6a9")
                    } else {
                        EventTracker.logClickWithDefaults(this)
                    }
                }
            }

            // Like the other sync buttons, this does nothing unless the live-on row has set
            // subtitleLiveOn.
            R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_SYNC_BUTTON_RESET -> {
                if (!this.subtitleLiveOn) {
                    return
                }
                this.playerActions?.hideSettings()
                this.binding?.speedBinding?.statusText?.text = "0.0"
            }

            else -> {}
        }
    }

    /**
     * Maps the flag to a code and then to a language. true becomes code 1,
     * PLAYER_SUBTITLES_LANGUAGE_KOREAN, and false becomes code 0,
     * PLAYER_SUBTITLES_LANGUAGE_DEFAULT.
     */
    fun applySubtitleLanguage(statusCode: Boolean) {
        playerModel?.let { model ->
            val code = if (statusCode) {
                1
            } else {
                0
            }
            val subtitlesStatus = when (code) {
                1 -> {
                    SubtitleLanguage.PLAYER_SUBTITLES_LANGUAGE_KOREAN
                }
                2 -> {
                    SubtitleLanguage.PLAYER_SUBTITLES_LANGUAGE_ENGLISH
                }
                3 -> {
                    SubtitleLanguage.PLAYER_SUBTITLES_LANGUAGE_JAPANESS
                }
                4 -> {
                    SubtitleLanguage.PLAYER_SUBTITLES_LANGUAGE_CHINESE
                }
                5 -> {
                    SubtitleLanguage.PLAYER_SUBTITLES_LANGUAGE_SPANISH
                }
                6 -> {
                    SubtitleLanguage.PLAYER_SUBTITLES_LANGUAGE_PORTUGUESE
                }
                else -> {
                    SubtitleLanguage.PLAYER_SUBTITLES_LANGUAGE_DEFAULT
                }
            }
            // Nothing is written while playerModel is null.
            model.setSubtitlesStatus(subtitlesStatus)
        }
    }

    /**
     * Refreshes the live-subtitle menu row and panel. switch chooses the enabled or disabled style
     * for the live controls, and subtitle is passed to updateSubtitleStatus as isDrag.
     */
    fun updateSubtitleLiveState(switch: Boolean, subtitle: Boolean) {
        binding?.let { root ->
            if (root.speedBinding != null) {
                // Updates the menu label first, so it follows the model's language, not switch.
                updateSubtitleStatus(subtitle)
                playerModel?.let { model ->
                    val liveOffText = root.speedBinding.subTitleText
                    val liveOnText = root.speedBinding.timeText
                    val views = arrayOf<TextView>(liveOffText, liveOnText)
                    // Language index 0 highlights the OFF row (subTitleText) and 1 the ON row
                    // (timeText). Indexes 2 and above highlight neither.
                    val selected  = subtitleLanguageIndex(
                        model.getPlayerSubTitlesStatus()
                    )
                    views.forEachIndexed { index, textView ->
                        setOptionSelected(textView, index == selected)
                    }
                }
                val serviceText = root.speedBinding.serviceText
                val countText = root.speedBinding.countText
                val secondImage = root.speedBinding.secondImage
                val firstImage = root.speedBinding.firstImage
                val statusText = root.speedBinding.statusText
                val dateText = root.speedBinding.dateText
                val timeText = root.speedBinding.timeText
                val subTitleText = root.speedBinding.subTitleText
                val parentView = root.speedBinding.root
                // The explicit styling below runs after the highlight above and overrides it, so
                // the final look of the ON and OFF rows follows switch. When switch is true, the
                // OFF row is grey and the sync texts and icons use the enabled look.
                if (switch) {
                    applyTypeface(subTitleText, R.font.suit_400)
                    val grey = parentView.resources.getColor(R.color.grey500)
                    subTitleText.setTextColor(
                        grey
                    )
                    applyTypeface(timeText, 
                        R.font.suit_700
                    )
                    val lightColor = parentView.resources.getColor(R.color.textinvert_light)
                    timeText.setTextColor(
                        lightColor
                    )
                    applyTypeface(dateText, 
                        R.font.suit_700
                    )
                    val lightInvertColor = parentView.resources.getColor(R.color.textinvert_light)
                    dateText.setTextColor(
                        lightInvertColor
                    )
                    val light = parentView.resources.getColor(R.color.textinvert_light)
                    statusText.setTextColor(
                        light
                    )
                    firstImage.setImageResource(R.drawable.ico_circle_minus)
                    secondImage.setImageResource(R.drawable.ico_circle_plus)
                    val invertColor = parentView.resources.getColor(R.color.textinvert_light)
                    countText.setTextColor(
                        invertColor
                    )
                    val color = parentView.resources.getColor(R.color.textinvert_light)
                    serviceText.setTextColor(
                        color
                    )
                } else {
                    // The disabled style: the OFF row is bold and light, and every sync text turns
                    // grey with the disabled minus and plus icons.
                    applyTypeface(subTitleText, R.font.suit_700)
                    val lightColor = parentView.resources.getColor(R.color.textinvert_light)
                    subTitleText.setTextColor(
                        lightColor
                    )
                    applyTypeface(timeText, 
                        R.font.suit_400
                    )
                    val grey = parentView.resources.getColor(R.color.grey500)
                    timeText.setTextColor(
                        grey
                    )
                    applyTypeface(dateText, 
                        R.font.suit_400
                    )
                    val secondColor = parentView.resources.getColor(R.color.grey500)
                    dateText.setTextColor(
                        secondColor
                    )
                    val thirdColor = parentView.resources.getColor(R.color.grey500)
                    statusText.setTextColor(
                        thirdColor
                    )
                    firstImage.setImageResource(R.drawable.ico_circle_minus_disabled)
                    secondImage.setImageResource(R.drawable.ico_circle_plus_disabled)
                    val fifthColor = parentView.resources.getColor(R.color.grey500)
                    countText.setTextColor(
                        fifthColor
                    )
                    val fourthColor = parentView.resources.getColor(R.color.grey500)
                    serviceText.setTextColor(
                        fourthColor
                    )
                }
            }
        }
    }

    /**
     * Shows the bitrate row whose label matches name, ignoring case, and writes quality into it.
     * The row is highlighted only when it is the stream's current bitrate. A name that matches
     * none of the four labels changes nothing.
     */
    fun addBitrateOption(name: String?, quality: String?) {
        binding?.seekBinding?.let { binding ->
            var mediaName = ""
            // Finds the current bitrate's mediaName with the same check order and getAdTypeIndex
            // lookup as updateQuality. An index outside the list, or a null mediaName, throws.
            playerModel?.run {
                val rscUse = getCurrentRscUse()
                mediaName = when {
                    isSeekBarVisible() -> {
                        val clipInfo = clipInfo
                        clipInfo.vodVideoInfoList[getAdTypeIndex(rscUse)].mediaName!!
                    }
                    isPodcastShown() -> {
                        val smrClipInfo = smrClipInfo
                        smrClipInfo.alSmrVideoInfoList[getAdTypeIndex(rscUse)].mediaName!!
                    }
                    isPipMode() -> {
                        val onAirInfo = onAirInfo
                        onAirInfo.alOnAirVideoInfoList[getAdTypeIndex(rscUse)].mediaName!!
                    }
                    isAdEnabled() -> {
                        val vodInfo = vodInfo
                        vodInfo.vodVideoInfoList[getAdTypeIndex(rscUse)].mediaName!!
                    }
                    isSeekable() -> {
                        val vrInfo = vrInfo
                        vrInfo.alSmrVideoInfoList[getAdTypeIndex(rscUse)].mediaName!!
                    }

                    else -> ""
                }
            }
            // Unlike the name test below, this comparison is case-sensitive. The current stream
            // gets index 0 for UHD, 1 for super, 2 for high and 3 for anything else.
            val isHighBitrate = (mediaName == getLabel(R.string.txt_uhd_bitrate))
            val iconIndex = if (isHighBitrate) 0 else {
                if (mediaName == getLabel(R.string.txt_super_bitrate)) 1 else
                    if (mediaName == getLabel(R.string.txt_high_bitrate)) 2 else 3
            }
            // Rows map as follows: normal uses panelFourth/textThird, high panelSecond/textSecond,
            // super panelFirst/textFirst and UHD panelFifth/textFourth. For example, when the
            // current stream is high, the high row is highlighted and a normal row stays grey.
            if (getLabel(R.string.txt_normal_bitrate).equals(name, true)) {
                binding.panelFourth.visibility = View.VISIBLE
                binding.textThird.run {
                    text = quality
                    setOptionSelected(this, iconIndex == 3)
                }
            } else {
                if (getLabel(R.string.txt_high_bitrate).equals(name, true)) {
                    binding.panelSecond.visibility = View.VISIBLE
                    binding.textSecond.run {
                        text = quality
                        setOptionSelected(this, iconIndex == 2)
                    }
                } else {
                    if (getLabel(R.string.txt_super_bitrate).equals(name, true)) {
                        binding.panelFirst.visibility = View.VISIBLE
                        binding.textFirst.run {
                            text = quality
                            setOptionSelected(this, iconIndex == 1)
                        }
                    } else {
                        if (getLabel(R.string.txt_uhd_bitrate).equals(name, true)) {
                            binding.panelFifth.visibility = View.VISIBLE
                            binding.textFourth.run {
                                text = quality
                                setOptionSelected(this, iconIndex == 0)
                            }
                        }
                    }
                }
            }
        }
    }


}
