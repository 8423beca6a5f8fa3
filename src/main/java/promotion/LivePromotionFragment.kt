/*
 * Builds a promotion screen from the IntroPromotion assigned to `promotion` before the view is
 * created. onCreateView reads the promotion once and fills ItemModelBinding with an optional
 * network image and one of two layouts: a left/right button bar, or a "don't show again" row
 * chosen by hideAction. It then marks the promotion as shown. The image loads through ImageLoader
 * with a Glide CustomTarget that resizes the view and stops the loading animation. A back-press
 * callback, registered in onViewCreated and removed in onDestroyView, pops the parent back stack;
 * onDestroyView also notifies backListener with null and clears every listener.
 */
package promotion

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import image.ImageLoader
import app.player2.ActionClickListener
import app.resource.displayMetrics
import app.resource.languageCode
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import databinding.ItemModelBinding
import kr.co.raltalin.videoplayer.DispatchClickListener
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.ViewClickDispatcher
import kr.co.raltalin.videoplayer.model.IntroPromotion
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import ui.click.ClickDispatcher

class LivePromotionFragment : Fragment() {
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Receives a link URL, which may be null, as in the backListener call made from onDestroyView.
     */
    fun interface Callback {
        fun onSelected(url: String?)
    }

    /**
     * Read only inside onCreateView, so changing it afterwards does not update a view that already
     * exists.
     */
    var promotion: IntroPromotion? = null
    var leftButtonListener: Callback? = null
    var rightButtonListener: Callback? = null
    var imageLoadListener: Callback? = null
    var backListener: Callback? = null

    /**
     * Enabled from construction, but it takes effect only between its registration in
     * onViewCreated and its removal in onDestroyView.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = ItemModelBinding.inflate(inflater, container, false)
        binding.setClickListener(ActionClickListener(this@LivePromotionFragment, 5))
        binding.model.run {
            val context = root.context
            val id = promotion?.id
            val image = promotion?.image
            val url = promotion?.linkUrl
            // availableButton is compared as a string, so only a case-insensitive "true" enables
            // the button bar; null or any other value counts as false.
            val availableButton = promotion?.availableButton?.lowercase() == "true"
            val leftDetail = promotion?.buttons?.left
            val rightDetail = promotion?.buttons?.right
            // Labels use `name` only when the resource language code is exactly "ko"; for example,
            // an "en" locale shows nameEn even when name is set.
            val isKorean = context.resources.languageCode() == "ko"
            val leftText = if (isKorean) leftDetail?.name else leftDetail?.nameEn
            val rightText = if (isKorean) rightDetail?.name else rightDetail?.nameEn
            val leftUrl = leftDetail?.linkUrl
            val rightUrl = rightDetail?.linkUrl
            val hideAction = promotion?.hideAction
            val imageView = content
            if (imageView != null) {
                // Only http or https URLs start a load; a null image or any other scheme leaves
                // the image view as inflated and the loading indicator untouched.
                if (URLUtil.isNetworkUrl(image)) {
                    loadingInclude.run {
                        // The indicator shown here is hidden again in both onLoadFailed and
                        // onResourceReady, so a finished load in either direction stops the
                        // animation.
                        root?.isVisible = true
                        animView?.playAnimation()
                    }
                    ImageLoader.load(imageView, image, object : CustomTarget<Drawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) = Unit
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            loadingInclude.run {
                                root?.isGone = true
                                animView?.cancelAnimation()
                            }
                        }
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            val intrinsicWidth = resource.intrinsicWidth
                            val intrinsicHeight = resource.intrinsicHeight
                            // Drawables reporting zero or negative intrinsic sizes keep the
                            // existing layout params. Example: at density 2.0 the width is 640 px,
                            // and a 1000×500 image gives a height of 640*500/1000 = 320 px;
                            // multiplying before dividing keeps integer precision.
                            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                                // Fixed 320dp width, height keeps the image's aspect ratio
                                val width = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 320f, imageView.displayMetrics
                                ).toInt()
                                imageView.layoutParams.run {
                                    this.width = width
                                    this.height = width * intrinsicHeight / intrinsicWidth
                                }
                            }
                            imageView.setImageDrawable(resource)
                            loadingInclude.run {
                                root?.isGone = true
                                animView?.cancelAnimation()
                            }
                        }
                    })
                }
                // Set whether or not a load was started, so the image stays clickable with the
                // promotion link even when it is null.
                imageView.setOnClickListener(DispatchClickListener(4, url, this@LivePromotionFragment))
            }
            // The button bar takes precedence over hideAction; when neither applies, both sections
            // keep their inflated visibility.
            if (availableButton) {
                hidden.isGone = true
                buttons?.isVisible = true
                left?.run {
                    // A missing label hides its button and also the shared divider, so the divider
                    // stays visible only when both labels are present.
                    if (leftText.isNullOrEmpty()) {
                        isGone = true
                        divider?.isGone = true
                    } else {
                        text = leftText
                        setOnClickListener(ClickDispatcher(5, leftUrl, this@LivePromotionFragment))
                    }
                }
                right?.run {
                    if (rightText.isNullOrEmpty()) {
                        isGone = true
                        divider?.isGone = true
                    } else {
                        text = rightText
                        setOnClickListener(ViewClickDispatcher(4, rightUrl, this@LivePromotionFragment))
                    }
                }
            } else if (hideAction == "never" || hideAction == "today") {
                buttons.isGone = true
                hidden.isVisible = true
                // A null promotion id is passed as an empty string.
                check?.setOnCheckedChangeListener(DontShowAgainListener(context, hideAction, id ?: ""))
                close?.setOnClickListener(ActionClickListener(this@LivePromotionFragment, 5))
                // "today" selects the daily notice; "never" is the only other value that reaches
                // this line.
                notice?.setText(if (hideAction == "today") R.string.title_daily else R.string.title_never)
            }
        }
        // Runs on every view creation; it has no effect when promotion is null.
        promotion?.shown = true
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.remove()
        // Runs before the listeners are cleared, so backListener hears about every view
        // destruction once, with no URL.
        backListener?.onSelected(null)
        leftButtonListener = null
        rightButtonListener = null
        imageLoadListener = null
        backListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers on the activity dispatcher only while the fragment is attached, since
        // requireActivity throws otherwise.
        if (isAdded) {
            requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
        }
    }
}
