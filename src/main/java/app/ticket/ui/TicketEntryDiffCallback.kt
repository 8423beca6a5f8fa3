/*
 * Compares ticket entries for RecyclerView list diffing. areItemsTheSame always returns false. The
 * content check applies one of three rules, chosen by which fields are present.
 */
package app.ticket.ui

import androidx.recyclerview.widget.DiffUtil

import kr.co.raltalin.videoplayer.ticket.model.TicketEntryInfo

class TicketEntryDiffCallback : DiffUtil.ItemCallback<TicketEntryInfo>() {

    override fun areItemsTheSame(oldItem: TicketEntryInfo, newItem: TicketEntryInfo): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: TicketEntryInfo, newItem: TicketEntryInfo): Boolean {
        // チケット情報の種別、番組名、日付が同じ場合は同じ項目と判断する
        return if (oldItem.data != null && newItem.data != null) {

            // When both entries have data, they match only if type, program name and attendance
            // date are all non-null and equal. So if both sides have null in one of these fields,
            // the entries count as different.
            oldItem.data?.type != null && oldItem.data?.type == newItem.data?.type &&
                    oldItem.data?.program?.name != null && oldItem.data?.program?.name == newItem.data?.program?.name &&
                    oldItem.data?.date?.attandance != null && oldItem.data?.date?.attandance == newItem.data?.date?.attandance
        } else if (oldItem.participation.isNullOrEmpty() && newItem.participation.isNullOrEmpty()) {
            // バナーがない場合は並び順で判断する
            oldItem.sort != null && oldItem.sort == newItem.sort
        } else {
            // 参加バナーの場合
            run {
                val oldParticipationBanners = oldItem.participation
                val newParticipationBanners = newItem.participation
                // The lists must be the same size, and the old list must be non-null. Every index
                // must then have a non-null, equal action_url. For example, sizes 2 and 3 give
                // false at once. If one list is empty and the other is null, this branch is never
                // reached, because the sort branch takes that case.
                if ((oldParticipationBanners?.size ?: 0) == (newParticipationBanners?.size ?: 0) && oldParticipationBanners != null) {
                    oldParticipationBanners.indices.all { i ->
                        val oldParticipationBanner = oldParticipationBanners[i]
                        val newParticipationBanner = newParticipationBanners?.get(i)
                        oldParticipationBanner.content?.action_url != null && oldParticipationBanner.content?.action_url == newParticipationBanner?.content?.action_url
                    }
                } else {
                    false
                }
            }
        }
    }
}
