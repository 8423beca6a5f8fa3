package promotion

import androidx.recyclerview.widget.DiffUtil
import kr.co.raltalin.videoplayer.model.AppPromotionItem

/**
 * Items are matched by id; a null old id never matches. Contents compare the whole item.
 */
class PromotionDiffCallback : DiffUtil.ItemCallback<AppPromotionItem>() {
    override fun areItemsTheSame(oldItem: AppPromotionItem, newItem: AppPromotionItem): Boolean =
        oldItem.id?.let { it == newItem.id } ?: false

    override fun areContentsTheSame(oldItem: AppPromotionItem, newItem: AppPromotionItem): Boolean =
        oldItem == newItem
}
