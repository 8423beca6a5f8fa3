package app.callback

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.core.view.c_2
import androidx.core.view.k0_2

import app.intent.ActivityResult
import app.callback.ResultCallback
import app.player2.PlayerLayout

import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.ProgressiveDownloader
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

import inputcontent.InputContentInfoCompat
import inputcontent.OnCommitContentListener

import java.util.concurrent.CountDownLatch

import kr.co.raltalin.videoplayer.AgeCheckWebActivity
import kr.co.raltalin.videoplayer.BaseActivity
import kr.co.raltalin.videoplayer.IntroActivity
import kr.co.raltalin.videoplayer.MyTicketActivity
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.iap.BillingActivity
import kr.co.raltalin.videoplayer.player.data.AVTypeMarketingLog
import kr.co.raltalin.videoplayer.player.data.MarketingLogController
import kr.co.raltalin.videoplayer.player.data.MarketingLogUtil
import kr.co.raltalin.videoplayer.viewmodel.FileChooserViewModel

import access.LoginCodeBilling
import access.LoginCodeMyTicket

import app.debug.BaseFragment

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

/**
 * Shared implementation of many callback interfaces; the tag selects which target a callback is routed to.
 */
class TaggedDispatcher(val target: Any, val tag: Int) :
    ResultCallback,
    TransferFunction,
    OnCommitContentListener,
    RequirementsWatcher.Listener,
    CacheWriter.ProgressListener,
    BreadcrumbSource,
    Continuation<Any?, Any?>,
    Deferred.DeferredHandler<Any?>,
    OnFailureListener,
    MarketingLogUtil.OnCreateDataListener,
    EventListener.Factory {
    /**
     * The tag decides which type the target is cast to; a target of another type throws
     * ClassCastException. Any tag outside 10 to 14 treats the target as a BaseFragment.
     */
    override fun dispatchResult(result: Any?) {
        when (tag) {
            10 -> {
                val ageCheckWebActivity = target as AgeCheckWebActivity
                result as ActivityResult
                val vm = ageCheckWebActivity.viewModel2.value as FileChooserViewModel
                vm.onActivityResult(ageCheckWebActivity, result.resultCode, result.data)
            }

            11 -> {
                val billingActivity = target as BaseActivity
                result as ActivityResult
                // The code and obj are read from the launcher's current intent, so they must be
                // captured before the intent is reset below.
                val launcher = billingActivity.billingLauncher
                val code = launcher.currentIntent.code
                val obj = launcher.currentIntent.obj
                val viewModel = billingActivity.getViewModel()
                val bilResult = BillingLauncher.BillingResult(code, result, obj)
                viewModel.getBillingResult().k(bilResult)
                // Resetting after the result is posted means a later result is not paired with
                // this request's code.
                launcher.currentIntent = BillingLauncher.defaultIntent
            }

            12 -> {
                val introActivity = target as IntroActivity
                result as ActivityResult
                val launcher = introActivity.appLinkLauncher
                val code = launcher.currentIntent.code
                val obj = launcher.currentIntent.obj
                launcher.currentIntent = AppLinkLauncher.defaultIntent
            }

            13 -> {
                val myTicketActivity = target as MyTicketActivity
                result as ActivityResult
                val launcher = myTicketActivity.launcher
                val code = launcher.currentIntent.code
                val obj = launcher.currentIntent.obj
                // Only a result from a launch made with LoginCodeMyTicket completes the login.
                // Other results are dropped, but the intent is still reset.
                if (code == LoginCodeMyTicket) {
                    myTicketActivity.onLoginCompleted()
                }
                launcher.currentIntent = LoginIntentLauncher.emptyIntent
            }

            14 -> {
                val type = target as BillingActivity
                result as ActivityResult
                val launcher = type.loginLauncher
                val code = launcher.currentIntent.code
                val obj = launcher.currentIntent.obj
                // The result is forwarded with request code 14000 only when the login was started
                // with LoginCodeBilling.
                if (code == LoginCodeBilling) {
                    type.onActivityResult(
                        14000,
                        result.resultCode,
                        result.data
                    )
                }
            }

            else -> {
                val dialogFragment = target as BaseFragment
                val activityResult = result as ActivityResult
                val billingLauncher = dialogFragment.billingLauncher
                val code = billingLauncher.currentIntent.code
                val obj = billingLauncher.currentIntent.obj
                val bilResult = BillingLauncher.BillingResult(code, activityResult, obj)
                dialogFragment.onBillingResult(bilResult)
                billingLauncher.currentIntent = BillingLauncher.defaultIntent
            }
        }
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        // The target must be the View that receives the committed content.
        val view = target as View
        var opts = opts
        // flag 1: the IME granted read permission for the content URI
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.impl.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            val contentInfoParcel = inputContentInfo.impl.getInputContentInfo() as Parcelable
            // Work on a copy so the caller's Bundle is never modified. A null opts gets a fresh
            // Bundle.
            opts = if (opts == null) Bundle() else Bundle(opts)
            opts.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO",
                contentInfoParcel
            )
        }
        val contentInfo = inputContentInfo.impl
        val clip = ClipData(
            contentInfo.getDescription(),
            ClipData.Item(contentInfo.getContentUri())
        )

        // source 2: input method
        val builder: c_2.b_2
        // On API 31 and above one builder kind is created from the clip and source. Below that, a
        // compat builder is used and its fields are set directly.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = c_2.a_2(clip, 2)
        } else {
            val compatBuilder = c_2.c_3()
            builder = compatBuilder
            compatBuilder.a = clip
            compatBuilder.b = 2
        }
        builder.a(contentInfo.getLinkUri())
        builder.setExtras(opts)
        // The commit counts as handled only when this call returns null.
        return k0_2.n(
            view,
            builder.build()
        ) == null
    }

    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }

    /**
     * The curve is split at the threshold. For example, with threshold 0.04 and slope 0.1, an
     * input of 0.02 gives 0.002. Inputs at or above the threshold use the power branch.
     */
    override fun toLinear(x: Double): Double {
        val params = target as TransferParameters
        return if (x >= params.threshold) Math.pow(
            params.scale * x + params.offset,
            params.gamma
        ) else x * params.slope
    }

    /**
     * Tag 7 routes to the App Check provider, and every other tag routes to the auth credentials
     * provider.
     */
    override fun handle(provider: Provider<Any?>) {
        when (tag) {
            7 -> FirebaseAppCheckTokenProvider.b(
                target as FirebaseAppCheckTokenProvider,
                provider
            )
            else -> FirebaseAuthCredentialsProvider.b(target as FirebaseAuthCredentialsProvider, provider)
        }
    }

    override fun onCreate(log: AVTypeMarketingLog?): Boolean {
        val player = target as PlayerLayout
        val result: Boolean
        // A null log, or an empty or null ltype, sends nothing and returns false.
        if (log != null && !TextUtils.isEmpty(log.ltype)) {
            val api = MarketingLogController.getInstance()
            api.request(player.context, MarketingLogController.API.EX, null, log, null)
            result = true
        } else {
            result = false
        }
        return result
    }

    override fun onFailure(e: Exception) {
        FirestoreClient.r(target as TaskCompletionSource<*>, e)
    }

    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        ProgressiveDownloader.a(
            target as ProgressiveDownloader,
            requestLength,
            bytesCached,
            newBytesCached
        )
    }

    override fun onRequirementsStateChanged(requirementsWatcher: RequirementsWatcher, i: Int) {
        DownloadManager.a(target as DownloadManager, requirementsWatcher, i)
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        AnalyticsDeferredProxy.c(target as AnalyticsDeferredProxy, handler)
    }

    /**
     * Tag 5 waits on a CountDownLatch target, and every other tag hands the task to a
     * SuccessContinuation.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (tag) {
            5 -> Utils.a(target as CountDownLatch, task)
            else -> CrashlyticsWorker.d(target as SuccessContinuation<Any?, Any>, task)
        }
    }
}
