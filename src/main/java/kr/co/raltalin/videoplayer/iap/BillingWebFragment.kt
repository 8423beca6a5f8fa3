/*
 * Hosts a billing web page in a web view and connects it to a BillingManager. The page calls
 * getPriceList through the JavaScript interface, which parses the requested products, queries
 * subscription and one-time prices synchronously and returns them as a JSON array string. The
 * billing manager is created in onCreate and again in onResume when absent, and is torn down with
 * endConnection in onPause and onDestroyView; while the field is null, getPriceList returns an
 * empty array. The saved instance state is held until billing reports readiness or failure, and
 * only then restored into the web view. Matching intent URLs start a login flow, and a successful
 * result from that flow reloads the page.
 */
package kr.co.raltalin.videoplayer.iap

import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.coroutineScope
import access.LoginCodeBillingWeb
import app.auth.AuthManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.ui.web.PlainWebFragment
import kr.co.raltalin.videoplayer.viewmodel.LauncherViewModel
import kotlinx.coroutines.runBlocking
import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import access.AccessChecker

class BillingWebFragment : PlainWebFragment(), BillingResultListener {

    /**
     * Null before onCreate, after onPause or onDestroyView, and after a billing failure; every use
     * checks it first.
     */
    private var billingManager: BillingManager? = null
    /**
     * Bundle from onCreate, held back until billing is ready or fails; restoreState clears it
     * after use.
     */
    private var savedState: Bundle? = null

    private fun initBillingManager() {
        if (!isAdded) return
        // Missing token or cookie values become empty strings rather than stopping creation of the
        // manager.
        val token = AuthManager.getAccessToken() ?: ""
        val uno = AuthManager.getCookie()?.sbsUno ?: ""
        val id = AuthManager.getCookie()?.id ?: ""
        billingManager = BillingManager(requireActivity(), lifecycle.coroutineScope, uno, id, token, this)
    }

    @JavascriptInterface
    override fun closeWebPage() {
        // Sets the fragment result code before closing the window that opened the page.
        finishWithResult(11001)
        closeOpenerWindow()
    }

    override fun onMessage(message: String?) {}

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getPriceList(products: String?): String {
        var resultJson = "[]"
        val productArray = try {
            JSONArray(products)
        } catch (e: Throwable) {
            Logger.warn(e)
            null
        }
        // Unparseable or empty input yields "[]" without touching billing.
        if (productArray == null || productArray.length() == 0) return resultJson

        billingManager?.also { manager ->
            val productList = List(productArray.length()) { index ->
                val json = productArray.getJSONObject(index)
                // Each element must carry string productId and productType fields; otherwise
                // getString throws JSONException out of this method, as declared.
                val productId = json.getString("productId")
                val productType = json.getString("productType")
                ProductInfo(productId, productType)
            }
            // 구독상품 조회
            Logger.debug(">> queryProducts()")
            Logger.info("++ products: $productList")
            val subsResponse = if (productList.isEmpty()) {
                null
            } else {
                val subsProducts = productList
                    .filter { it.productType == BillingClient.ProductType.SUBS }
                    .map {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it.productId)
                            .setProductType(it.productType)
                            .build()
                    }
                val params = QueryProductDetailsParams.newBuilder().setProductList(subsProducts).build()
                // runBlocking holds the calling thread until the query returns or its three-second
                // timeout fires.
                runBlocking { querySubsProducts(manager, params) }
            }
            // 일반상품 조회
            Logger.debug(">> queryProducts()")
            Logger.info("++ products: $productList")
            val inAppResponse = if (productList.isEmpty()) {
                null
            } else {
                val inAppProducts = productList
                    .filter { it.productType == BillingClient.ProductType.INAPP }
                    .map {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it.productId)
                            .setProductType(it.productType)
                            .build()
                    }
                val params = QueryProductDetailsParams.newBuilder().setProductList(inAppProducts).build()
                runBlocking { queryInAppProducts(manager, params) }
            }

            // In-app entries come first, then subscriptions: for products a (inapp) and b (subs),
            // the result is [a, b].
            val resultList = if (subsResponse != null) {
                inAppResponse.orEmpty().plus(subsResponse)
            } else {
                inAppResponse
            }
            resultJson = JSONArray(resultList).toString()
            Logger.info("product: $resultJson")
        }
        return resultJson
    }

    override fun onResponseCode(resultCode: Int) {}

    override fun onConnected() {}

    override fun onPurchaseReady() {
        // Restores only when nothing is loaded yet, so a page already shown is not replaced when
        // billing reconnects after onResume.
        if (webView?.url.isNullOrEmpty())
            restoreState(savedState)
    }

    override fun onPurchaseError(resultCode: Int, resultMsg: String?) {}

    override fun onFailure2(resultCode: Int, resultMsg: String?) {
        billingManager?.let {
            try {
                it.client.endConnection()
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        billingManager = null
        // Shows the page even though billing failed; getPriceList then returns "[]" because the
        // manager is null.
        restoreState(savedState)
    }

    override fun onBillingUnavailable() {}

    override fun onDisconnected() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState
        initBillingManager()
    }

    override fun onDestroyView() {
        billingManager?.let {
            try {
                it.client.endConnection()
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        billingManager = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (billingManager == null) return

        billingManager?.let {
            try {
                it.client.endConnection()
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        billingManager = null
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the manager dropped in onPause.
        if (billingManager == null) initBillingManager()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // Clearing it makes the saved bundle apply only once, even if both the readiness and the
        // failure callbacks arrive.
        if (savedState != null) savedState = null
    }

    override fun onLoginSuccess() {}

    override fun onLoginResult(loginResult: LoginIntentLauncher.LoginResult) {
        val loginCode = loginResult.code
        loginResult.obj
        // Only the login started by handleCustomIntent shows the loading indicator and reloads the
        // page; other codes go straight to the superclass.
        if (loginCode == LoginCodeBillingWeb) {
            setLoadingVisible(true)
            webView?.reload()
        }
        super.onLoginResult(loginResult)
    }

    override fun handleCustomIntent(intent: Intent): Boolean {
        intent.data?.also { uri ->
            if (AccessChecker.urlMatcher.matches(uri.toString()) && isAdded) {
                loginLauncher.launch(
                    LoginIntentLauncher.LoginIntent(
                        code = LoginCodeBillingWeb,
                        intent = LoginIntentLauncher.LoginIntentFactory.createIntent(
                            requireActivity(),
                            "billingweb",
                            null
                        )
                    )
                )
                return true
            }
        }
        return false
    }

    override fun resolveViewModel(): LauncherViewModel {
        return getAppViewModel()
    }

    override fun onRestoreFragment(savedInstanceState: Bundle?) {
        // Shows the loading indicator whenever the fragment is restored.
        setLoadingVisible(true)
    }

    override fun onBackPressed(): Boolean {
        return super.onBackPressed()
    }

    override fun applyCloseTransition(activity: FragmentActivity) {
        activity.overridePendingTransition(R.anim.slide_left, R.anim.slide_right_close)
    }
}
