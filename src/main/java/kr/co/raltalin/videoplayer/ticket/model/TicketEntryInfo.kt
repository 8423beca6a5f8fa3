/*
 * Carries participation banners, a total count, an ApplicableTicket and a timestamp; only sort,
 * headerClick and showTicket can change after construction.
 */
package kr.co.raltalin.videoplayer.ticket.model

import kr.co.raltalin.videoplayer.network.datatype.participation.ParticipationBannerInfo

data class TicketEntryInfo(
        val participation: List<ParticipationBannerInfo>? = null,
        val totalCount: Int = 0,
        val data: ApplicableTicket? = null,
        val timestamp: String? = null,
        var sort: String? = null,
        var headerClick : String? = null,
        var showTicket: Boolean = false
)
