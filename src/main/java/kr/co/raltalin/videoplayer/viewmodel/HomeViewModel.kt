/*
 * Holds the home screen's LiveData: the feed, an app-link code of any type and a two-button
 * response.
 */
package kr.co.raltalin.videoplayer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kr.co.raltalin.videoplayer.model.home.HomeFeedResponse
import kr.co.raltalin.videoplayer.model.home.twobutton.TwoButtonResponse

class HomeViewModel : ViewModel() {
    val homeFeed = MutableLiveData<HomeFeedResponse>()
    /**
     * The same LiveData object as homeFeed, so setting or observing either name uses one feed.
     */
    val homeFeedData = homeFeed
    val appLinkCode = MutableLiveData<Any>()
    val twoButton = MutableLiveData<TwoButtonResponse>()
}
