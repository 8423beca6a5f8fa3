package app.callback

import android.content.Context
import android.database.Cursor
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.applink.PermissionCode
import app.debug.BaseFragment
import app.eventstore.EventDatabaseHelper
import app.eventstore.EventStoreSchema
import app.eventstore.LocalEventStore
import app.intent.ActivityResult
import app.intent.LoginResultListener
import app.log.DebugLog
import app.player.callbacks.ContextRescheduler
import app.player.callbacks.PlayerController
import app.ranges.RangeUtil
import app.task.TaskExecutor
import app.transport.cct.CctBackend
import app.transport.logging.TransportLog
import app.transport.model.ServerResponse
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.appcheck.AppCheckTokenResult
import com.google.firebase.appcheck.interop.AppCheckTokenListener
import com.google.firebase.auth.internal.IdTokenListener
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.encoders.EncodingException
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.core.Transaction
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.internal.InternalTokenResult
import kr.co.raltalin.videoplayer.IntroActivity
import kr.co.raltalin.videoplayer.PlayerActivity
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.iap.BillingActivity
import kr.co.raltalin.videoplayer.iap.BillingErrorHandler
import kr.co.raltalin.videoplayer.iap.BillingManager
import kr.co.raltalin.videoplayer.iap.ResultCodeNotifier
import kr.co.raltalin.videoplayer.iap.ResultDispatchRunnable
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.math.pow

/**
 * Single callback object for many callback interfaces; [kind] selects which handler runs on [target].
 */
class CallbackDispatcher(
    @JvmField
    val target: Any,
    @JvmField
    val kind: Int,
) :
    DoubleOperator, TaskExecutor.TaskCallback, LocalEventStore.Operation, Deferred.DeferredHandler<Any>,
    Continuation<Any?, Any?>, AppCheckTokenListener, IdTokenListener, OnSuccessListener<Any?>, LoginResultListener,
    OnApplyWindowInsetsListener, SwipeRefreshLayout.OnRefreshListener {
    override fun onResult(obj: Any?) {
        when (kind) {
            18 -> {
                val introActivity = target as IntroActivity
                obj as ActivityResult
                val loginLauncher = introActivity.loginLauncher
                loginLauncher.currentIntent.code
                loginLauncher.currentIntent.obj
                // The pending intent is cleared after every result, so a later result is not
                // matched against this request.
                loginLauncher.currentIntent = LoginIntentLauncher.emptyIntent
            }

            20 -> {
                val billingActivity = target as BillingActivity
                val activityResult = obj as ActivityResult
                val appLinkLauncher = billingActivity.appLinkLauncher
                val code = appLinkLauncher.currentIntent.code
                val obj2 = appLinkLauncher.currentIntent.obj
                // The result is forwarded only when the pending intent carries PermissionCode and
                // 12000; the pending intent is reset either way.
                if (code == PermissionCode && obj2 == 12000) {
                    billingActivity.onActivityResult(12000, activityResult.resultCode, activityResult.data)
                }
                appLinkLauncher.currentIntent = AppLinkLauncher.defaultIntent
            }

            else -> {
                val fragment = target as BaseFragment<*>
                val activityResult = obj as ActivityResult
                val loginLauncher = fragment.loginLauncher
                val code = loginLauncher.currentIntent.code
                val obj2 = loginLauncher.currentIntent.obj
                // The pending code and object are paired with the activity result, so the fragment
                // can tell which request this answers.
                fragment.handleLoginResult(LoginIntentLauncher.LoginResult(code, activityResult, obj2))
                loginLauncher.currentIntent = LoginIntentLauncher.emptyIntent
            }
        }
        return
    }

    override fun apply(obj: Any?): Any? {
        when (kind) {
            4 -> {
                val cctTransportBackend = target as CctBackend
                val transportRequest = obj as CctBackend.Request
                val logTag = TransportLog.tag("CctTransportBackend")
                if (Log.isLoggable(logTag, 4)) {
                    Log.i(logTag, String.format("Making request to: %s", transportRequest.url))
                }
                // Redirects are not followed here; 301, 302 and 307 come back as a Response
                // carrying the Location URL, so the caller decides whether to resend.
                val openConnection = transportRequest.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30 000 ms (30 s), while the read timeout comes
                // from the backend.
                openConnection.connectTimeout = 30000
                openConnection.readTimeout = cctTransportBackend.readTimeout
                openConnection.doOutput = true
                openConnection.instanceFollowRedirects = false
                openConnection.requestMethod = "POST"
                openConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"))
                // The header must match the body, which is always written through a
                // GZIPOutputStream below.
                openConnection.setRequestProperty("Content-Encoding", "gzip")
                openConnection.setRequestProperty("Content-Type", "application/json")
                openConnection.setRequestProperty("Accept-Encoding", "gzip")
                val str = transportRequest.apiKey
                if (str != null) {
                    openConnection.setRequestProperty("X-Goog-Api-Key", str)
                }
                // Only opening and writing the gzipped body map failures to status codes;
                // later I/O errors propagate to the caller.
                try {
                    // The nested use blocks close the GZIP stream before the connection stream, so
                    // the gzip trailer is written before the request body ends.
                    openConnection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                            cctTransportBackend.dataEncoder.encode(
                                transportRequest.payload,
                                BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                            )
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and UnknownHostException are IOException subclasses, so
                    // they must be caught before IOException. Otherwise an unreachable host would
                    // map to 400 instead of 500.
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctBackend.Response(500, null, 0L)
                } catch (e2: UnknownHostException) {
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e2)
                    return CctBackend.Response(500, null, 0L)
                } catch (e3: EncodingException) {
                    // Encoding failures and other write errors both map to 400. Every mapped
                    // failure reports a wait of 0.
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e3)
                    return CctBackend.Response(400, null, 0L)
                } catch (e4: IOException) {
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e4)
                    return CctBackend.Response(400, null, 0L)
                }
                val responseCode = openConnection.responseCode
                val logTag2 = TransportLog.tag("CctTransportBackend")
                if (Log.isLoggable(logTag2, 4)) {
                    Log.i(logTag2, String.format("Status Code: %d", responseCode))
                }
                TransportLog.debug(
                    "CctTransportBackend",
                    "Content-Type: %s",
                    openConnection.getHeaderField("Content-Type")
                )
                TransportLog.debug(
                    "CctTransportBackend",
                    "Content-Encoding: %s",
                    openConnection.getHeaderField("Content-Encoding")
                )
                // Any code other than 200, 301, 302 or 307 returns at once with no body read, no
                // redirect URL and no wait time.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return CctBackend.Response(responseCode, null, 0L)
                    }
                    openConnection.inputStream.use { inputStream ->
                        val inputStream2 = if ("gzip" == openConnection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        inputStream2.use { stream ->
                            val waitMillis =
                                ServerResponse.parse(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                            // The wait value comes from the parsed server response and is returned
                            // only for status 200.
                            return CctBackend.Response(responseCode, null, waitMillis)
                        }
                    }
                }
                val headerField = openConnection.getHeaderField("Location")
                return CctBackend.Response(responseCode, URL(headerField), 0L)
            }

            else -> {
                // This groups cursor rows by the long in column 0 into one set per key. A set is
                // created the first time a key is seen. An empty cursor leaves the map unchanged.
                val map = target as MutableMap<Long, MutableSet<LocalEventStore.EventRow>>
                val cursor = obj as Cursor
                val encoding = LocalEventStore.defaultEncoding
                // Reading starts from the cursor's current position and consumes it to the end;
                // the result goes only into the map, and this branch returns null.
                while (cursor.moveToNext()) {
                    val j = cursor.getLong(0)
                    var orDefault = map[j]
                    if (orDefault == null) {
                        orDefault = HashSet()
                        map[j] = orDefault
                    }
                    orDefault.add(LocalEventStore.EventRow(cursor.getString(1), cursor.getString(2)))
                }
            }
        }
        return null
    }

    override fun onRefresh() {
        (target as BaseWebFragment).webView?.reload()
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val num: Int
        val playerActivity: PlayerActivity = target as PlayerActivity
        val resources = playerActivity.resources
        // A null Resources falls through to the mask 15; only orientation 2 uses 7.
        if (resources != null && resources.configuration.orientation == 2) {
            num = 7
        } else {
            num = 15
        }
        // The chosen system insets become the view's margins instead of padding.
        val bVarF = insets.getInsets(num)
        val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.leftMargin = bVarF.left
        marginLayoutParams.topMargin = bVarF.top
        marginLayoutParams.rightMargin = bVarF.right
        marginLayoutParams.bottomMargin = bVarF.bottom
        view.layoutParams = marginLayoutParams
        // Returning CONSUMED stops these insets from reaching child views, so they are not applied
        // twice.
        return WindowInsetsCompat.CONSUMED
    }

    override fun transform(d: Double): Double {
        when (kind) {
            0 -> {
                val iface = target as ColorModel
                // The input is clamped to [min, max] before the transfer function sees it, so
                // out-of-range values give the endpoint results.
                return iface.transferFunction.transform(RangeUtil.clamp(d, iface.min, iface.max))
            }

            else -> {
                val pVar = target as TransferCoefficients
                val d2 = pVar.scale
                val d3 = pVar.threshold
                val d4 = pVar.slope
                // The curve is piecewise and splits at threshold * slope. For example, with
                // threshold 0.1 and slope 2 the split is at 0.2. With a linearShift of 0, d = 0.1
                // gives 0.1 / 2 = 0.05, and larger inputs take the power branch.
                return if (d >= d3 * d4) {
                    ((d - pVar.powerShift).pow(1.0 / pVar.gamma) - pVar.offset) / d2
                } else {
                    (d - pVar.linearShift) / d4
                }
            }
        }
    }

    fun getMaxFlingVelocity(): Any {
        return (target as ViewConfiguration).getScaledMaximumFlingVelocity()
    }

    override fun execute(): Any? {
        when (this.kind) {
            5 -> {
                (this.target as PlayerController).metrics.reset()
                return null
            }
            6 -> return (this.target as EventStoreSchema).perform()
            else -> {
                val rescheduler = this.target as ContextRescheduler
                // Every active context is rescheduled, each with the argument 1. No contexts means
                // nothing is scheduled.
                for (context in rescheduler.eventStore.activeContexts()) {
                    rescheduler.scheduler.schedule(context, 1)
                }
                return null
            }
        }
    }

    /**
     * Handles a purchase update: non-empty purchases are processed, otherwise the
     * response code (or 10001 when nothing was bought) is reported.
     */
    fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        val billingManager: BillingManager = target as BillingManager
        DebugLog.log(">> PurchasesUpdatedListener.onPurchasesUpdated().responseCode : " + billingResult.responseCode)
        val responseCode: Int = billingResult.responseCode
        val context: Context = billingManager.context
        // All outcomes are posted to a Handler on the main looper, so the notifier and dispatch
        // runnables run on the main thread whichever thread delivers this callback.
        if (responseCode == 0) {
            if (list != null && !list.isEmpty()) {
                // Only a zero code with a non-empty list shows the loading notice and hands the
                // purchases to handlePurchases.
                Handler(context.mainLooper)
                    .post(ResultCodeNotifier(billingManager, R.string.notice_loading_payment))
                billingManager.handlePurchases(7, billingManager.handler, list, 10008, true, BillingErrorHandler(
                    billingManager))
            } else {
                // A zero code with a null or empty list is reported as 10001 rather than 0.
                Handler(context.mainLooper)
                    .post(ResultDispatchRunnable(billingManager, 10001, "", 0))
            }
        } else {
            // Any non-zero code is passed through unchanged with an empty message.
            Handler(context.mainLooper)
                .post(ResultDispatchRunnable(billingManager, responseCode, "", 0))
        }
    }

    fun getDatabase(): Any {
        return (target as EventDatabaseHelper).writableDatabase
    }

    override fun handle(provider: Provider<Any>) {
        when (this.kind) {
            10 -> AnalyticsDeferredProxy.a(this.target as AnalyticsDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(this.target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    override fun onAppCheckTokenChanged(appCheckTokenResult: AppCheckTokenResult?) {
        FirebaseAppCheckTokenProvider.c(this.target as FirebaseAppCheckTokenProvider, appCheckTokenResult)
    }

    override fun onIdTokenChanged(internalTokenResult: InternalTokenResult?) {
        FirebaseAuthCredentialsProvider.c(this.target as FirebaseAuthCredentialsProvider, internalTokenResult)
    }

    override fun onSuccess(obj: Any?) {
        FirestoreClient.m(
            this.target as TaskCompletionSource<MutableMap<String, Any?>?>,
            obj as MutableMap<String, Any?>?
        )
    }

    override fun then(task: Task<Any?>): Any? {
        return when (this.kind) {
            12 -> SessionReportingCoordinator.a(this.target as SessionReportingCoordinator, task)
            13 -> CrashlyticsWorker.e(this.target as Callable<*>, task)
            else -> Transaction.b(this.target as Transaction, task)
        }
    }
}
