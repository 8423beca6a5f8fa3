/*
 * Tells DiffUtil how to compare participation banners: two banners count as the same item only
 * when both share a non-null action_url, and their contents match only when the objects are equal.
 */
package app.ticket.ui

import androidx.recyclerview.widget.DiffUtil
import kr.co.raltalin.videoplayer.network.datatype.participation.ParticipationBannerInfo

class ParticipationBannerDiffCallback : DiffUtil.ItemCallback<ParticipationBannerInfo>() {
    override fun areItemsTheSame(oldItem: ParticipationBannerInfo, newItem: ParticipationBannerInfo): Boolean {
        return oldItem.content?.action_url != null && oldItem.content?.action_url == newItem.content?.action_url } override fun areContentsTheSame(oldItem: ParticipationBannerInfo, newItem: ParticipationBannerInfo): Boolean { return oldItem == newItem }
}
