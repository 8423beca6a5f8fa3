package kr.co.raltalin.videoplayer.ui.web

/**
 * The web search page (siapp://search?q=), shown without the title bar in SearchWebActivity or
 * over the main screen; its links go through the common web handling of [BaseWebFragment].
 */
class SearchWebFragment : PlainWebFragment()
