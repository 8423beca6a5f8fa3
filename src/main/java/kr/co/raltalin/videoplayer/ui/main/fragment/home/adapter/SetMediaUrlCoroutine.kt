/*
 * Copies the preview URL from a parsed response to the holder. If the response or any nested field
 * is null, it stores an empty string.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import kr.co.raltalin.videoplayer.model.home.recommvod.RecommVodResponse

/**
 * 미리보기 url 획득
 */
fun SetMediaUrlCoroutine(holder : HomeListRecommClipAdapter.ViewHolder, model : RecommVodResponse?)
{
    val previewUrl = model?.vod?.source?.mediasource?.mediaurl ?: ""
    holder.previewUrl = previewUrl
}
