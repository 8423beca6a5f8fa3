package app.debug

import android.database.Cursor
import android.os.Bundle
import android.view.Display
import androidx.appcompat.app.AlertDialog
import app.applink.TicketBarcodeCode
import app.request.IntroPermissionCode
import app.share.ShareUtil
import app.ticket.ui.TicketFragment
import app.ticket.ui.TicketPagerAdapter
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import java.util.concurrent.Callable
import kotlinx.coroutines.CompletableDeferred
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
import kr.co.raltalin.videoplayer.viewmodel.FileChooserViewModel

/** Routes callback interface calls to the target selected by kind. */
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : OnCompleteListener<Any?>,
    h0.j_2,
    z5.b_2.a_2<Any?>,
    y5.o_2.a_2<Any?, Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    b2.b_2<Any?>,
    AnalyticsEventLogger,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    o5.g_2<Any?, Any?>,
    f.b_2<Any?>,
    q7.c_2.a_2 {

    /**
     * kind decides both what target is cast to and how o is read. A kind paired with the wrong
     * target type throws ClassCastException. Branches that read a launcher request reset it to
     * NONE at the end, so a later result is not paired with an old code and object.
     */
    override fun a(o: Any?) {
        when (kind) {
            14 -> {
                val activity = target as BaseActivity
                val granted = o as Boolean
                val launcher = activity.permissionLauncher
                // code and obj are read before the reset below, so the result carries the request
                // that started it.
                val code = launcher.request.code
                val obj = launcher.request.obj
                val viewModel = activity.appViewModel()
                val result = PermissionLauncher.PermissionGranted(code, granted, obj)
                viewModel.permissionResult().k(result)
                launcher.request = PermissionLauncher.NONE
            }

            15 -> {
                // The granted flag is not read here. Only a request made with IntroPermissionCode
                // marks permission as checked and continues the intro, and the request is cleared
                // either way.
                val activity = target as IntroActivity
                val launcher = activity.permissionLauncher
                val code = launcher.request.code
                launcher.request.obj
                if (code == IntroPermissionCode) {
                    activity.introViewModel().permissionChecked = true
                    activity.proceed()
                }
                launcher.request = PermissionLauncher.NONE
            }

            16 -> {
                val activity = target as MainActivity
                val activityResult = o as f.a_2
                val launcher = activity.billingLauncher
                val code = launcher.request.code
                val obj = launcher.request.obj
                val viewModel = activity.mainViewModel()
                val result = BillingLauncher.BillingResult(code, activityResult, obj)
                viewModel.billingResult().k(result)
                launcher.request = BillingLauncher.NONE
            }

            17 -> {
                val activity = target as MyTicketActivity
                val launcher = activity.appLinkLauncher
                val code = launcher.request.code
                launcher.request.obj
                // Only a barcode request restarts the entrance check. It also needs a ticket on
                // the current page whose enterance is not "yes", ignoring case.
                if (code == TicketBarcodeCode) {
                    val viewPager = activity.binding.viewPager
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
                launcher.request = AppLinkLauncher.NONE
            }

            18 -> {
                // No launcher request is read or cleared in this branch. The result's a and b go
                // straight to the file chooser view model.
                val activity = target as WebActivity
                val activityResult = o as f.a_2
                (activity.fileChooserViewModel.value as FileChooserViewModel)
                    .onFileChooserResult(activity, activityResult.a, activityResult.b)
            }

            20 -> {
                // The result is not used.
            }

            else -> {
                // Any kind not listed above is treated as an AppLinkFragment result.
                val fragment = target as AppLinkFragment
                val activityResult = o as f.a_2
                val launcher = fragment.appLinkLauncher
                val code = launcher.request.code
                val obj = launcher.request.obj
                fragment.onAppLinkResult(AppLinkLauncher.AppLinkResult(code, activityResult, obj))
                launcher.request = AppLinkLauncher.NONE
            }
        }
    }

    /**
     * Kind 4 walks every cursor row and returns null. Each row passes column 0 as the count and
     * column 1 as the log source, with MESSAGE_TOO_OLD as the reason. Every other kind logs o as a
     * SessionEvent.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        4 -> {
            val store = target as y5.o_2
            val cursor = o as Cursor
            // An empty cursor makes no calls.
            while (cursor.moveToNext()) {
                val count = cursor.getInt(0)
                val logSource = cursor.getString(1)
                store.a(count.toLong(), u5.c_2.a_2.MESSAGE_TOO_OLD, logSource)
            }
            null
        }

        else -> EventGDTLogger.a(target as EventGDTLogger, o as SessionEvent)
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection =
        RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)

    override fun d(d1: Double): Double {
        val colorSpace = target as h0.s_2
        return pa.g_2.B1(colorSpace.k.d(d1), colorSpace.e, colorSpace.f)
    }

    override fun execute(): Any? = (target as y5.d_2).cleanUp()

    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.a(target as CrashlyticsNativeComponentDeferredProxy, provider)
    }

    override fun logEvent(s: String, bundle: Bundle?) {
        AnalyticsDeferredProxy.b(target as AnalyticsDeferredProxy, s, bundle)
    }

    /**
     * Kinds 0 and 1 hand the token result to the developer, as a share sheet or a dialog. A failed
     * task shows failedMessage instead. Any other kind completes the CompletableDeferred from the
     * task.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        val failedMessage = "토큰 획득에 실패했습니다."
        when (kind) {
            0 -> {
                val activity = target as DebugActivity
                ShareUtil.share(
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

            else -> kotlinx.coroutines.tasks.a(target as CompletableDeferred<Any?>, task)
        }
    }

    /**
     * formError is not inspected. A consent update failure still calls onConsentGatheringComplete.
     */
    override fun onConsentInfoUpdateFailure(formError: q7.e_2) {
        (target as AdInitCallback).onConsentGatheringComplete()
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, display)
    }

    /**
     * Kind 11 treats target as a Runnable, and every other kind treats it as a Callable.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? = when (kind) {
        11 -> CrashlyticsWorker.b(target as Runnable, task)
        else -> CrashlyticsWorker.f(target as Callable<Any?>, task)
    }

    override fun timeUsToTargetTime(l: Long): Long = (target as FlacStreamMetadata).getSampleNumber(l)
}
