/*
 * Holds one LiveData of BadgeItem values wrapped in OneTimeValue for the badge screen.
 */
package kr.co.raltalin.videoplayer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.OneTimeValue
import kr.co.raltalin.videoplayer.model.badge.BadgeItem

class BadgeViewModel : ViewModel() {
    val badgeItems = MutableLiveData<OneTimeValue<BadgeItem>>()
}
