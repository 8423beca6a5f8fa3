/*
 * Shows a user's push notification history as a single-column list, with a loading overlay and an
 * empty or error message. onCreate sets up the title, back button, accent-coloured comment and
 * swipe layout, then calls loadPushHistory(true). loadPushHistory builds one Retrofit callback. It
 * either sends that callback through a mockup Retrofit service or hands it to PushRegistry inside
 * a PushListFetcher. The callback fills the adapter from getOrCreateAdapter, or resets the list
 * and picks a message through hideError and showErrorOrEmpty. pushHistoryLoader is shared by the
 * adapter, the fetch paths and onDestroy, which cancels its calls before the views are released.
 */
package kr.co.raltalin.videoplayer.push.history

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseActivity
import callbacks.PushIntentCallback
import lifecycle.Destroyable
import config.AppConfig
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_NOT_MODIFIED
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import java.net.HttpURLConnection.HTTP_OK
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.network.retrofit.PushHistoryService
import kr.co.raltalin.videoplayer.push.PushRegistry
import kr.co.raltalin.videoplayer.push.data.PushListModel
import kr.co.raltalin.videoplayer.push.data.PushModel
import logging.Logger
import login.LoginManager
import navigation.IntentHandler
import kr.co.raltalin.videoplayer.player.data.RetrofitHelper
import okhttp3.Interceptor
import pushhistory.BackButtonListener
import pushhistory.EmptyClickListener
import pushhistory.PushHistoryAdapter
import pushhistory.PushHistoryLoader
import pushhistory.PushHistoryPresenter
import pushhistory.PushItemDecoration
import pushhistory.PushListFetcher
import pushhistory.RetrofitCallbackAdapter
import refresh.PushRefreshListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import router.AuthResultRouter
import app.util.HeaderInterceptor as AppHeaderInterceptor
import util.LoggingInterceptor
import bf.UrlUtil
import util.ViewUtils

/**
 * 푸시 히스토리 Activity
 */
class PushHistoryActivity : BaseActivity(), IntentHandler {

    /**
     * Shared request state: the adapter gets it as its loader, the mockup path stores its call in
     * listCall, PushListFetcher receives it, and onDestroy cancels it.
     */
    private val pushHistoryLoader: PushHistoryLoader = PushHistoryLoader()

    private val mainHandler = Handler(Looper.getMainLooper())

    private val refreshListener: PushRefreshListener = PushRefreshListener(this)

    private val presenter: PushHistoryPresenter = PushHistoryPresenter(this)

    var pageIndex: Int = 0

    /**
     * Kept in a field so the divider can be detached when the adapter is rebuilt and again in
     * onDestroy.
     */
    private var itemDecoration: PushItemDecoration? = null

    private val REQUEST_CODE_LOG_IN = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_activity_push_history_list)
        // When the activity is already finishing, view setup and the first load are skipped, but
        // the entry animation below still runs.
        if (!isFinishing) {
            findViewById<TextView>(R.id.sub_activity_title_common_label)?.let {
                it.setText(R.string.label_push_history)
                val leftButton = findViewById<View>(R.id.sub_activity_title_common_left_button)
                leftButton?.setOnClickListener(BackButtonListener(this))
            }
            findViewById<TextView>(R.id.push_history_comment)?.let {
                val textPlain = getString(R.string.label_push_history_comment)
                val textAccent = getString(R.string.label_push_history_comment_accent)
                val accentColor = resources.getColor(R.color.app_primary_new)
                it.setText(createSpanSelectedText(textPlain, textAccent, accentColor))
            }
            findViewById<SwipeRefreshLayout>(R.id.push_history_list_content_refresh)?.let {
                it.setOnRefreshListener(refreshListener)
                it.setColorSchemeResources(R.color.app_primary_new)
                // Pull-to-refresh stays disabled until setLoading(false) enables it after the
                // first response or failure.
                it.isEnabled = false
            }

            // true means the adapter is cleared before results are added, so the list is redrawn
            // with notifyDataSetChanged.
            loadPushHistory(true)
        }
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out_partial)
    }

    override fun onDestroy() {
        // The loader is cancelled first, then its separate stringCall; any exception from that
        // cancel is only logged, and the field is nulled so the call is not kept.
        pushHistoryLoader.cancel()
        pushHistoryLoader.stringCall?.let {
            try {
                it.cancel()
            } catch (e: Exception) {
                Logger.exception(e)
            }
            pushHistoryLoader.stringCall = null
        }
        // Passing null drops every pending callback and message, so nothing posted to this handler
        // runs after destruction.
        mainHandler.removeCallbacksAndMessages(null)
        findViewById<RecyclerView>(R.id.push_history_list_content)?.apply {
            (adapter as? Destroyable)?.destroy()
            itemDecoration?.let {
                removeItemDecoration(it)
                itemDecoration = null
            }
        }
        ViewUtils.release(window.decorView)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        handleIntent(intent)
    }

    override fun finish() {
        super.finish()

        // Applied after finish so the exit animation mirrors the one set in onCreate.
        overridePendingTransition(R.anim.push_right_in_partial, R.anim.push_right_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        when(requestCode) {
            // A login result is only checked and logged; the list is not reloaded here.
            REQUEST_CODE_LOG_IN -> {
                Logger.debug( "--     REQUEST_CODE_LOG_IN!")
                // 로그인이 되었는지 확인!
                val isMemberLogin = LoginManager.getInstance().isLoggedIn()
                Logger.info("__     isMemberLogin: $isMemberLogin")
            }
        }
    }

    override fun handleIntent(intent: Intent?) {
        val applicationContext = applicationContext
        // Requires a non-null intent, because the !! throws otherwise; routing goes through
        // AuthResultRouter with a PushIntentCallback.
        AuthResultRouter.route(applicationContext, intent!!, null, PushIntentCallback(this, 1))
    }

    /**
     * The flag is passed to ViewUtils for both the overlay and its circle. Any running swipe
     * spinner is stopped, and false enables the swipe layout. A missing view returns early and
     * skips the later steps.
     */
    fun setLoading(isRefreshing: Boolean) {
        if (isFinishing) {
            return
        }
        val progressView = findViewById<View>(R.id.push_history_list_loading) ?: return
        ViewUtils.setVisibility(View.GONE, progressView, isRefreshing)

        progressView.setOnClickListener(EmptyClickListener())

        val circle = progressView.findViewById<View>(R.id.app_loading_circle) ?: return
        ViewUtils.setVisibility(View.GONE, circle, isRefreshing)

        val layout =
            findViewById<SwipeRefreshLayout>(R.id.push_history_list_content_refresh) ?: return
        if (layout.isRefreshing) {
            layout.isRefreshing = false
        }
        if (!isRefreshing) {
            layout.isEnabled = true
        }
    }

    /**
     * Maps a status to a message: 200 or 304 gives the empty label, and 204 gives it only for a
     * non-null empty list. Every other code, such as the 404 used for failures, gives the network
     * error text.
     */
    private fun showErrorOrEmpty(httpCode: Int, pushs: ArrayList<PushModel>?) {
        val messageTextView = findViewById<TextView>(R.id.error_with_icon_title) ?: return
        messageTextView.setText(
            when (httpCode) {
                HTTP_OK, HTTP_NOT_MODIFIED -> {
                    R.string.label_list_empty
                }
                HTTP_NO_CONTENT -> {
                    // A null list with 204 falls through to the network error text.
                    val isPushEmpty = pushs != null && pushs.isEmpty()
                    if (isPushEmpty) R.string.label_list_empty
                    else R.string.popup_message_network_error
                }

                else -> {
                    R.string.popup_message_network_error
                }
            }
        )
    }

    private fun hideError() {
        if (isFinishing) {
            return
        }
        getOrCreateAdapter()?.clear()
        findViewById<View>(R.id.push_history_list_error)?.let {
            ViewUtils.setVisibility(View.GONE, it, true)
        }
    }

    /**
     * Reuses the adapter already on the RecyclerView. Otherwise it creates one, wires in the
     * shared loader, sets a one-column grid and attaches a fresh divider decoration. Returns null
     * when the RecyclerView is absent.
     */
    private fun getOrCreateAdapter(): PushHistoryAdapter? {
        val recView = findViewById<RecyclerView>(R.id.push_history_list_content) ?: return null
        val adapter: PushHistoryAdapter
        if (recView.adapter is PushHistoryAdapter) {
            adapter = recView.adapter as PushHistoryAdapter
        } else {
            adapter = PushHistoryAdapter()
            adapter.loader = pushHistoryLoader
            recView.adapter = adapter
            recView.layoutManager = GridLayoutManager(this, 1)

            // Drops any earlier decoration so only one stays attached; afterwards the field is
            // always null, so the next block always runs.
            if (itemDecoration != null) {
                recView.removeItemDecoration(itemDecoration!!)
                itemDecoration = null
            }
            if (itemDecoration == null) {
                itemDecoration = PushItemDecoration(this)

                val divider: Drawable = ColorDrawable(Color.parseColor("#eeeeee"))
                divider.setBounds(
                    0, 0,
                    resources.getDimensionPixelSize(R.dimen.dimen_1080),
                    resources.getDimensionPixelSize(R.dimen.dimen_3)
                )
                itemDecoration!!.divider = divider
                recView.addItemDecoration(itemDecoration!!)
            }
        }
        return adapter
    }

    // Colors the first occurrence of the accent text inside the plain text
    private fun createSpanSelectedText(textPlain: String, textAccent: String, accentColor: Int): CharSequence {
        val span = ForegroundColorSpan(accentColor)
        // The accent must occur in the plain text, since indexOf returns -1 otherwise and setSpan
        // rejects a negative start. For example, plain "see accent" with accent "accent" gives
        // start 4 and end 10.
        val start = textPlain.indexOf(textAccent)
        val end = textAccent.length + start
        val builder = SpannableStringBuilder(textPlain)
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.trim()
        return builder
    }

    /**
     * With refresh true, existing items are cleared and the list is redrawn. With false, new items
     * are appended and only the inserted range is notified.
     */
    fun loadPushHistory(refresh: Boolean) {
        if (isFinishing) {
            return
        }

        // Shown before the request; both onResponse and onFailure call setLoading(false) first.
        setLoading(true)

        val callback: Callback<PushListModel?> = object : Callback<PushListModel?> {

            override fun onResponse(
                call: Call<PushListModel?>?,
                response: Response<PushListModel?>?
            ) {
                setLoading(false)

                // 404 not found
                var httpCode = HTTP_NOT_FOUND
                var errorMessage: String? = null
                if (response != null) {
                    httpCode = response.code()
                }
                val error = response?.errorBody()
                // 404 and 500 always count as errors. Any other code counts as one only when an
                // error body is present, so a 304 without an error body is handled as success.
                when (httpCode) {
                    HTTP_NOT_FOUND -> {
                        errorMessage = "404 not found"
                    }
                    HTTP_INTERNAL_ERROR -> {
                        errorMessage = "500 internal server error"
                    }

                    else -> {
                        error?.let {
                            errorMessage = "unknown error body"
                        }
                    }
                }

                if (errorMessage == null) {
                    // The body is read before the finishing check, and a null body leaves pushs
                    // null.
                    val pushs: ArrayList<PushModel>? = response?.body()?.pushs
                    if (isFinishing) {
                        return
                    }
                    var list: ArrayList<PushModel>? = null
                    val adapter = getOrCreateAdapter()
                    adapter?.apply {
                        if (refresh) {
                            clear()
                        }
                        list = items
                        items.let {
                            if (!pushs.isNullOrEmpty()) {
                                // Taken before addAll, so with 10 items and 5 new pushes the range
                                // inserted is (10, 5).
                                val startIndex = itemCount
                                it.addAll(pushs)
                                if (!refresh) {
                                    notifyItemRangeInserted(startIndex, pushs.size)
                                } else {
                                    notifyDataSetChanged()
                                }
                            } else {
                                if (refresh) {
                                    notifyDataSetChanged()
                                }
                            }
                        }
                    }

                    // list is the adapter's own items after the update. It is empty only when
                    // nothing has been loaded at all, and then 204 with that empty list selects
                    // the empty label.
                    if (list?.isEmpty() == true) {
                        // show empty message
                        hideError()
                        showErrorOrEmpty(HTTP_NO_CONTENT, list)
                    }
                } else {
                    hideError()
                    // The code is re-read so that a null response maps to 404 and shows the
                    // network error text.
                    httpCode = response?.code() ?: HTTP_NOT_FOUND
                    showErrorOrEmpty(httpCode, null)
                }
            }

            // Every transport failure is shown as a 404, which gives the network error text.
            override fun onFailure(call: Call<PushListModel?>?, t: Throwable?) {
                setLoading(false)
                hideError()

                val httpCode: Int = HTTP_NOT_FOUND
                showErrorOrEmpty(httpCode, null)
            }
        }

        // Mockup mode cancels any earlier loader request. It then checks the fixed JSON URL and
        // builds a Retrofit service with header and logging interceptors. The call is stored in
        // listCall so onDestroy can cancel it.
        if (AppConfig.isMockupMode) {
            val context = applicationContext
            pushHistoryLoader.cancel()
            if (UrlUtil.isInvalid("https://static.cloud.example/app/test-only/pushs.json")) {
                // Called synchronously with null arguments; the callback ignores both.
                callback.onFailure(null, null)
            } else {
                val service = RetrofitHelper().buildRetrofit(
                    context,
                    "https://apis.example",
                    arrayListOf<Interceptor?>(AppHeaderInterceptor(context), LoggingInterceptor())
                ).create(PushHistoryService::class.java)
                val mockupCall =
                    service.getPushHistoryListMockup("https://static.cloud.example/app/test-only/pushs.json")
                val callbackAdapter = RetrofitCallbackAdapter(callback)
                pushHistoryLoader.listCall = mockupCall
                mockupCall.enqueue(callbackAdapter)
            }
        } else {
            val context = applicationContext
            // In normal mode the loader, context and callback go into a PushListFetcher, which
            // PushRegistry executes.
            context?.let {
                PushRegistry.execute(context, PushListFetcher(pushHistoryLoader, context, callback))
            }
        }
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

}
