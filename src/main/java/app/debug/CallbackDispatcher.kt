package app.debug

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import app.applink.TicketBarcodeCode
import app.ticket.ui.TicketFragment
import app.ticket.ui.TicketPagerAdapter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import kr.co.raltalin.videoplayer.AdInitCallback
import kr.co.raltalin.videoplayer.BaseActivity
import kr.co.raltalin.videoplayer.IntroActivity
import kr.co.raltalin.videoplayer.MainActivity
import kr.co.raltalin.videoplayer.MyTicketActivity
import kr.co.raltalin.videoplayer.WebActivity
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher
import kr.co.raltalin.videoplayer.activitylauncher.PermissionLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.ui.DebugActivity
import kr.co.raltalin.videoplayer.util.AppUtils as ShareUtil
import access.PermissionIntroPostNotification as IntroPermissionCode

/** Routes callback interface calls to the target selected by kind. */
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : OnCompleteListener<Any?>,
    ActivityResultCallback<Any?>,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    /**
     * kind decides both what target is cast to and how o is read. A kind paired with the wrong
     * target type throws ClassCastException. Branches that read a launcher request reset it to
     * its default intent at the end, so a later result is not paired with an old code and object.
     */
    override fun onActivityResult(o: Any?) {
        when (kind) {
            14 -> {
                val activity = target as BaseActivity
                val granted = o as Boolean
                val launcher = activity.permissionLauncher
                // code and obj are read before the reset below, so the result carries the request
                // that started it.
                val code = launcher.currentInfo.code
                val obj = launcher.currentInfo.obj
                val viewModel = activity.getViewModel()
                val result = PermissionLauncher.PermissionGranted(code, granted, obj)
                viewModel.permissionGranted.setValue(result)
                launcher.currentInfo = PermissionLauncher.emptyInfo
            }

            15 -> {
                // The granted flag is not read here. Only a request made with IntroPermissionCode
                // marks permission as checked and continues the intro, and the request is cleared
                // either way.
                val activity = target as IntroActivity
                val launcher = activity.permissionLauncher
                val code = launcher.currentInfo.code
                launcher.currentInfo.obj
                if (code == IntroPermissionCode) {
                    activity.viewModel.permissionRequested = true
                    activity.checkStartupConditions()
                }
                launcher.currentInfo = PermissionLauncher.emptyInfo
            }

            16 -> {
                val activity = target as MainActivity
                val activityResult = o as ActivityResult
                val launcher = activity.billingLauncher
                val code = launcher.currentIntent.code
                val obj = launcher.currentIntent.obj
                val viewModel = activity.mainViewModel
                val result = BillingLauncher.BillingResult(code, activityResult, obj)
                viewModel.billingResult.setValue(result)
                launcher.currentIntent = BillingLauncher.defaultIntent
            }

            17 -> {
                val activity = target as MyTicketActivity
                val launcher = activity.appLinkLauncher
                val code = launcher.currentIntent.code
                launcher.currentIntent.obj
                // Only a barcode request restarts the entrance check. It also needs a ticket on
                // the current page whose enterance is not "yes", ignoring case.
                if (code == TicketBarcodeCode) {
                    val viewPager = activity.binding.pager
                    val adapter = viewPager.adapter as? TicketPagerAdapter
                    val currentItem = viewPager.currentItem
                    val fragment = adapter?.getFragment(currentItem) as? TicketFragment
                    if (fragment != null) {
                        val ticket = fragment.ticket
                        if (ticket != null && !"yes".equals(ticket.enterance, ignoreCase = true)) {
                            // Restart the entrance check with a fresh thread
                            val running = fragment.entranceCheckThread
                            // The old thread is flagged stopped and interrupted before a new one
                            // is created, so it is told to end before the replacement starts.
                            if (running != null) {
                                running.stopped = true
                                running.interrupt()
                                fragment.entranceCheckThread = null
                            }
                            if (fragment.entranceCheckThread == null) {
                                val thread = app.ticket.ui.EntranceCheckThread(
                                    fragment.checkHandler,
                                    fragment.checkInterval,
                                    fragment.checkCallback
                                )
                                fragment.entranceCheckThread = thread
                                // params and resultListener are set before start(), so the new
                                // thread has them from its first run.
                                thread.params = fragment.createCheckParams()
                                thread.resultListener = fragment.checkResultListener
                                thread.start()
                            }
                        }
                    }
                }
                launcher.currentIntent = AppLinkLauncher.defaultIntent
            }

            18 -> {
                // No launcher request is read or cleared in this branch. The result's a and b go
                // straight to the file chooser view model.
                val activity = target as WebActivity
                val activityResult = o as ActivityResult
                activity.viewModel3
                    .onActivityResult(activity, activityResult.resultCode, activityResult.data)
            }

            20 -> {
                // The result is not used.
            }

            else -> {
                // Any kind not listed above is treated as a BaseFragment result.
                val fragment = target as BaseFragment
                val activityResult = o as ActivityResult
                val launcher = fragment.appLinkLauncher
                val code = launcher.currentIntent.code
                val obj = launcher.currentIntent.obj
                fragment.onAppLinkResult(AppLinkLauncher.AppLinkResult(code, activityResult, obj))
                launcher.currentIntent = AppLinkLauncher.defaultIntent
            }
        }
    }

    // The library callbacks R8 merged into this class (datatransport store cleanup, Firebase
    // sessions and Crashlytics deferred proxies, ExoPlayer seek/display/track-selection helpers)
    // are the libraries' own lambdas: each library runs its own copy, so they are not kept here.

    /**
     * Kinds 0 and 1 hand the token result to the developer, as a share sheet or a dialog. A failed
     * task shows failedMessage instead.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        val failedMessage = "토큰 획득에 실패했습니다."
        when (kind) {
            0 -> {
                val activity = target as DebugActivity
                ShareUtil.shareText(
                    activity,
                    "공유하기",
                    if (task.isSuccessful) task.result as String? else failedMessage
                )
            }

            1 -> {
                val activity = target as DebugActivity
                // A successful task with a null result gives a null message, not failedMessage.
                val message = if (task.isSuccessful) task.result as String? else failedMessage
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(message)
                builder.show()
            }

            // Any other kind was kotlinx-coroutines' own Task.await callback, merged here by R8.
            else -> Unit
        }
    }

    /**
     * formError is not inspected. A consent update failure still calls onConsentGatheringComplete.
     */
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        (target as AdInitCallback).onConsentGatheringComplete()
    }
}
