/*
 * Binds one recommendation row of the player's media list, with one of two layouts chosen from the
 * current screen orientation. Each bind reads the orientation again, then sets the click listener,
 * card color, root padding, thumbnail size and card constraints. It then loads the thumbnail, sets
 * the tag badges, and fills either the landscape or the portrait title and info views while hiding
 * the other pair. Holders are recycled, so each branch writes every property it touches in both
 * cases, and values from a previous item or orientation do not carry over.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.content.res.Configuration
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.webkit.URLUtil
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.MutableLiveData
import databinding.ItemListMediaRecommendationBinding
import image.ImageLoader
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.player.data.PlayerListItem
import app.resource.displayMetrics

class PlayerListViewHolder2(
    private val binding: ItemListMediaRecommendationBinding
) : PlayerListViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

    override fun bind(position: Int, lifecycleOwner: MutableLiveData<app.util.OneTimeValue<PlayerListItem>>?, item: PlayerListItem) {
        if (item.mediaId != null) {
            // Only rows with a media id get a click listener.
            binding.setClickListener(SortClickListener(2, lifecycleOwner, item))
        } else {
            // Clearing the listener matters for recycled holders: without it, a row with no media
            // id would keep the previous item's click handler.
            binding.setClickListener(null)
        }

        // If the resources or configuration are null, this comparison is false and the row falls
        // back to the portrait layout.
        val isLandscape = binding.root.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

        // 카드 배경색 설정
        binding.cardView.setCardBackgroundColor(
            if (isLandscape) {
                binding.cardView.resources.getColor(R.color.surfacebase0_dark)
            } else {
                binding.cardView.resources.getColor(R.color.surfacebase0)
            }
        )

        // 1. 여백 설정
        val paddingLeftDp = if (isLandscape) 22f else 7.5f
        val paddingRightDp = if (isLandscape) 0f else 7.5f
        // Only the first row differs from the rest: in landscape it gets 9 dp instead of 10, and
        // in portrait it gets 10 dp instead of 7.5.
        val itemMarginBottomDp = when {
            isLandscape && position == 0 -> 9f
            isLandscape -> 10f
            position == 0 -> 10f
            else -> 7.5f
        }
        val itemPaddingBottomDp = if (isLandscape) 10f else 7.5f

        // The second argument of setPadding is the top, so itemMarginBottomDp becomes top padding.
        // For example, the first landscape row gets 22, 9, 0 and 10 dp for left, top, right and
        // bottom, which at density 2.0 become 44, 18, 0 and 20 px. toInt() truncates, so 7.5 dp at
        // density 1.5 gives 11 px, not 12.
        binding.root.setPadding(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingLeftDp, binding.root.displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemMarginBottomDp, binding.root.displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingRightDp, binding.root.displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemPaddingBottomDp, binding.root.displayMetrics).toInt()
        )

        // 2. 썸네일 width/height (dp→px)
        val thumbWidth: Int
        val thumbHeight: Int
        // Both sizes are close to 16:9 (113 by 64 and 160 by 90 dp), and they are also passed to
        // the image loader as the requested size.
        if (isLandscape) {
            thumbWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 113f, binding.root.displayMetrics).toInt()
            thumbHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, binding.root.displayMetrics).toInt()
        } else {
            thumbWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160f, binding.root.displayMetrics).toInt()
            thumbHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90f, binding.root.displayMetrics).toInt()
        }
        // In landscape the card keeps the fixed thumbnail width and its end constraint is cleared
        // (-1 is UNSET). In portrait it spans the parent, with end-to-end set to 0, which is the
        // parent id.
        binding.cardView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = if (isLandscape) thumbWidth else ConstraintLayout.LayoutParams.MATCH_PARENT
            endToEnd = if (isLandscape) -1 else 0
        }

        // Picks the first non-empty field in the order large, medium, small, origin, so the
        // largest available image wins. If none is set, the loader gets an empty string.
        val thumbnailUrl = when {
            !item.large.isNullOrEmpty() -> item.large
            !item.medium.isNullOrEmpty() -> item.medium
            !item.small.isNullOrEmpty() -> item.small
            !item.origin.isNullOrEmpty() -> item.origin
            else -> ""
        }

        // a URL that is not a network URL must still be non-null
        if (!URLUtil.isNetworkUrl(thumbnailUrl)) {
            thumbnailUrl!!
        }

        ImageLoader.load(binding.thumbnail, thumbnailUrl ?: "", thumbWidth, thumbHeight)

        // 태그 (기본)
        val isVod = item.mediaType == "VOD"
        // The free badge appears only for VOD items whose free flag is set, and the status badge
        // is hidden on every bind.
        val isFree = isVod && item.free
        val tagView = binding.tagView
        tagView.setBadgeVisible(isFree)
        tagView.hideStatusBadge()
        // Shown when targetAge is 19 or more, hidden otherwise.
        tagView.setProgressVisible(item.targetAge >= 19)

        // landscapeInfo, portraitInfo 설정
        binding.landscapeInfo.also { tv ->
            if (isLandscape) {
                tv.visibility = View.VISIBLE
                val infoText = PlayerListText.buildInfoText(item, null, if (isVod) 5 else 0, 3)
                val ratingText = if (isVod) PlayerListText.getRatingText(item) else null
                // The bold span covers the first length characters of infoText, where length is
                // the rating text's length. For a non-VOD item or an empty rating, the text stays
                // unstyled.
                val length = ratingText?.length ?: 0
                val displayText = if (length > 0) {
                    SpannableStringBuilder(infoText).apply {
                        setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    infoText
                }
                tv.text = displayText
            } else {
                tv.visibility = View.GONE
            }
        }

        binding.landscapeTitle.also { tv ->
            if (isLandscape) {
                tv.visibility = View.VISIBLE
                tv.text = item.programTitle
            } else {
                tv.visibility = View.GONE
            }
        }

        // Mirrors the landscape block: portrait builds the same info text and bold prefix, so a
        // change to one block needs the same change in the other.
        binding.portraitInfo.also { tv ->
            if (isLandscape) {
                tv.visibility = View.GONE
            } else {
                tv.visibility = View.VISIBLE
                val infoText = PlayerListText.buildInfoText(item, null, if (isVod) 5 else 0, 3)
                val ratingText = if (isVod) PlayerListText.getRatingText(item) else null
                val length = ratingText?.length ?: 0

                val displayText = if (length > 0) {
                    SpannableStringBuilder(infoText).apply {
                        setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    infoText
                }

                tv.text = displayText
            }
        }

        binding.portraitTitle.also { tv ->
            if (isLandscape) {
                tv.visibility = View.GONE
            } else {
                tv.visibility = View.VISIBLE
                tv.text = item.programTitle
            }
        }
    }
}
