/*
 * Base ViewModel whose lazily created LiveData carry login, permission, billing and app-link
 * results, plus three untyped results. MainViewModel extends it, so the main screen's model
 * exposes all of these fields too.
 */
package kr.co.raltalin.videoplayer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.activitylauncher.PermissionLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher

open class LauncherViewModel : ViewModel() {
    /**
     * Each lazy LiveData is created on first access and holds no value until one is set.
     */
    val loginResult: MutableLiveData<LoginIntentLauncher.LoginResult> by lazy { MutableLiveData() }
    var pending = false

    val permissionGranted: MutableLiveData<PermissionLauncher.PermissionGranted> by lazy { MutableLiveData() }

    val firstResult: MutableLiveData<Any> by lazy { MutableLiveData() }

    val secondResult: MutableLiveData<Any> by lazy { MutableLiveData() }

    val thirdResult: MutableLiveData<Any> by lazy { MutableLiveData() }

    val billingResult: MutableLiveData<BillingLauncher.BillingResult> by lazy{ MutableLiveData() }

    val appLinkIntent: MutableLiveData<AppLinkLauncher.AppLinkIntent> by lazy { MutableLiveData() }
    /**
     * Sets the value directly, so the call must be made on the main thread, and active observers
     * receive it at once.
     */
    fun sendAppLinkIntent(value: AppLinkLauncher.AppLinkIntent) {
        appLinkIntent.value = value
    }
    val appLinkResult: MutableLiveData<AppLinkLauncher.AppLinkResult> by lazy { MutableLiveData() }

    override fun onCleared() {}
}
