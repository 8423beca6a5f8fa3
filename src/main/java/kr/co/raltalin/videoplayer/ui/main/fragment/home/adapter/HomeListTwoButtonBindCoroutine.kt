/*
 * Fetches the data for one two-button row in the home list and binds the two button labels and
 * click actions to that row. The outer invokeSuspend checks connectivity, builds a client with the
 * current access token, requests the module's data URL and parses the JSON body into a
 * TwoButtonResponse. It stores that response in the view model and then runs ButtonsBindCoroutine
 * on the main dispatcher. Failed or unusable requests hide the row, and going offline calls the
 * adapter listener instead. The companion click handlers choose between a login flow and the
 * response's link URLs by checking whether an access token is present.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import ui.click.ClickDispatcher
import promotion.CaseClickListener
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.home.twobutton.TwoButtonResponse
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import app.applink.AppLinkSource2
import app.auth.AuthManager
import dialog.Dialog2
import logging.Logger2
import app.resource.createClient
import app.resource.executeSafely
import app.util.NetworkUtils
import app.util.TextDeviceUtils
import app.resource.parseUri

/**
 * 홈 리스트 2버튼 항목의 데이터를 불러와 두 버튼의 문구와 클릭 동작을 바인딩합니다.
 */
class HomeListTwoButtonBindCoroutine(private val holder: RecommListAdapter.ItemViewHolder, private val adapter: RecommListAdapter, private val item: ListItem, private val position: Int) {

    /**
     * Used only on the offline path of the outer invokeSuspend, which calls it inside
     * Dispatchers.Main.
     */
    class ReloadDataCoroutine(private val adapter: RecommListAdapter) {

        suspend fun invokeSuspend() {
            adapter.listener.showLoginPrompt()
        }
    }

    /**
     * Hides the row's root view but leaves the item in adapter.items, so the positions of the
     * other rows do not change.
     */
    class HideProgressCoroutine(private val holder: RecommListAdapter.ItemViewHolder) {

        suspend fun invokeSuspend() {
            holder.binding.root.visibility = View.GONE
        }
    }

    class ButtonsBindCoroutine(private val model: TwoButtonResponse, private val adapter: RecommListAdapter, private val holder: RecommListAdapter.ItemViewHolder, private val position: Int) {

        /**
         * Removes the row whose response has no Android buttons. The position must still be a
         * valid index in adapter.items, or removeAt throws.
         */
        class RemoveItemCoroutine(private val adapter: RecommListAdapter, private val position: Int) {

            suspend fun invokeSuspend() {
                adapter.items.removeAt(position)
                adapter.notifyItemRemoved(position)
                // Rebinds the rows from position onward, because each of them has moved up by one
                // index.
                adapter.notifyItemRangeChanged(position, adapter.items.size)
            }
        }

        /**
         * Must run on the main thread because it changes views and adapter contents. The outer
         * invokeSuspend calls it inside Dispatchers.Main.
         */
        suspend fun invokeSuspend() {
            if (model.quickbutton?.android.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    RemoveItemCoroutine(adapter,position).invokeSuspend()
                }
                // 버튼 정보가 없으면 항목을 제거한 뒤 바인딩하지 않음
                return
            }
            val s = TextDeviceUtils.getLocaleLanguage(adapter.context)
            // Only the exact value "ko" selects the title field. Any other locale, such as "en" or
            // "ja", uses title_en.
            val isKo = s.equals("ko")

            // A logged-in user sees the first entry's title. A logged-out user with no token sees
            // the register/login string. A logged-out user who still has a token sees an empty
            // label.
            val btnLeft: String = if (AuthManager.isLoggedIn()) {

                if (isKo) {
                    model.quickbutton?.android?.get(0)?.title.toString()
                } else {
                    model.quickbutton?.android?.get(0)?.title_en.toString()
                }

            } else if ((AuthManager.getAccessToken() ?:"").isBlank())
                holder.itemView.resources.getString(R.string.main_two_buttom_regist_login)
            else
                ""

            val btnRight: String = if (isKo)
                // getOrNull(1) means a list with only one entry leaves the right button empty
                // instead of throwing.
                model.quickbutton?.android?.getOrNull(1)?.title.orEmpty()
            else
                model.quickbutton?.android?.getOrNull(1)?.title_en.orEmpty()

            holder.binding.leftButtonView.text = btnLeft
            holder.binding.rightButtonView.text = btnRight

            holder.binding.setLeftAction(ClickDispatcher(12, adapter, model))
            holder.binding.setRightAction(CaseClickListener(adapter, 6, holder, model))
        }

        companion object {
            fun onFirstButtonClick(adapter: RecommListAdapter, model: TwoButtonResponse, v: View) {

                // A null token counts as blank, so either case opens the login app link instead of
                // the first entry's linkUrl.
                if ((AuthManager.getAccessToken() ?: "").isBlank()) {
                    val uri = parseUri("siapp://login?type=my")
                    adapter.launcher?.onAppLink(AppLinkLauncher.AppLinkIntent(AppLinkSource2, uri!!))
                } else {
                    adapter.launcher?.onAppLink(AppLinkLauncher.AppLinkIntent(AppLinkSource2, parseUri(model.quickbutton?.android?.get(0)?.linkUrl)))
                }
            }

            // 로그인 전이면 로그인 안내 다이얼로그, 로그인 후에는 두 번째 버튼 링크 실행
            fun onSecondButtonClick(adapter: RecommListAdapter, holder: RecommListAdapter.ItemViewHolder, model: TwoButtonResponse, v: View?) {

                // Without a token, a login guide dialog is shown instead of opening the second
                // entry's link.
                if ((AuthManager.getAccessToken() ?: "").isBlank()) {

                    val mContext = holder.itemView.context

                    val subTitles = holder.itemView.resources.getString(R.string.text_login_guide_two_button)

                    try {

                        // Any dialog the adapter is already showing is dismissed first, so the
                        // adapter keeps a single current dialog in callback.
                        if (adapter.callback!= null && adapter.callback?.isVisible == true) {
                            adapter.callback?.dismiss()
                        }

                        adapter.callback = Dialog2().apply {
                            isCancelable = false
                        }
                        adapter.callback?.apply {
                            setMessage(subTitles)
                            setNegativeButton(mContext.getString(R.string.str_cancel))
                            setPositiveButton(mContext.getString(R.string.onair_preview_login_message))
                            listener = ConfirmDialogListener(adapter)
                            // The cast needs the row's context to be a FragmentActivity. If it is
                            // not, the exception is caught and logged below, and no dialog is
                            // shown.
                            showDialog((mContext as FragmentActivity).supportFragmentManager, false)
                        }
                    } catch (e: Exception) {
                        Logger2.logException(e)
                    }

                } else {
                    adapter.launcher?.onAppLink(AppLinkLauncher.AppLinkIntent(AppLinkSource2, parseUri(model.quickbutton?.android?.getOrNull(1)?.linkUrl)))
                }
            }
        }

    }


    /**
     * Runs the network call on the caller's dispatcher and switches to Dispatchers.Main only for
     * view work.
     */
    suspend fun invokeSuspend() {
        val mContext = holder.itemView.context
        if (NetworkUtils.isNetworkAvailable2(mContext)) {

            val accessToken: String? = AuthManager.getAccessToken()

            // The client gets the same access token that the click handlers later test for
            // blankness.
            val client: OkHttpClient = createClient(adapter.context, accessToken, null)

            // A missing or unusable data URL hides the row without making a request.
            val dataUrl = (item.module?.urls?.data?.url ?: "").toHttpUrlOrNull()
            if (dataUrl == null) {
                withContext(Dispatchers.Main) {
                    HideProgressCoroutine(holder).invokeSuspend()
                }
                return
            }
            val response = client.newCall(
                Request.Builder().url(dataUrl).build()
            ).executeSafely()

            Logger2.log("btnlist response : $response")

            // use closes the response on every path, including the early return for a failed
            // status.
            response.use {

                if (!response.isSuccessful) {
                    withContext(Dispatchers.Main) {
                        HideProgressCoroutine(holder).invokeSuspend()
                    }
                    return
                }

                val bodyString = response.body?.string()
                val model = Gson().fromJson(bodyString, TwoButtonResponse::class.java)

                //저장
                adapter.viewModel.twoButton.postValue(model)


                // postValue may be called off the main thread, while the binding below needs Main,
                // so the two steps use different threads.
                withContext(Dispatchers.Main) {
                    ButtonsBindCoroutine(model, adapter, holder, position).invokeSuspend()

                }

            }
        } else {
            withContext(Dispatchers.Main) {
                ReloadDataCoroutine(adapter).invokeSuspend()
            }
        }
    }




}
