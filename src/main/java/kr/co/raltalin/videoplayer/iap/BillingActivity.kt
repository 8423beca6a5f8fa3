/*
 * Runs an in-app purchase screen. It reads the login from AuthManager, builds a BillingManager
 * that reports back through the BillingResultListener callbacks, and then, depending on the intent
 * extras, restores a purchase, checks membership first, or starts a purchase straight away. Each
 * outcome is shown in a dialog, and closing that dialog finishes the activity with RESULT_OK or
 * RESULT_CANCELED. Purchase success and failure are also sent to EventTracker. When Google payment
 * is off, or the billing manager sends a message, the screen opens a web page through an app-link
 * intent and finishes when that page returns to onActivityResult. Callers build the launching
 * intent with IntentFactory or the companion helpers, and checkMembership runs the same membership
 * query without the screen.
 */
package kr.co.raltalin.videoplayer.iap

import analytics.tracking.EventTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.coroutineScope
import app.applink.SpassCode
import app.auth.AuthManager
import com.android.billingclient.api.BillingClient
import app.util.AnalyticsLogger
import app.util.HeaderInterceptor
import app.util.NoCacheInterceptor
import promotion.PromotionDialogs
import access.AccessChecker
import kr.co.raltalin.eventanalytics.model.ProductModel
import kr.co.raltalin.eventanalytics.model.ProductType
import kr.co.raltalin.eventanalytics.model.PurchaseMethod
import kr.co.raltalin.eventanalytics.model.PurchaseResultModel
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.activitylauncher.PermissionLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.databinding.ActivityBillingBinding
import kr.co.raltalin.videoplayer.iap.model.BillingPurchaseModel
import kr.co.raltalin.videoplayer.player.data.RetrofitHelper
import logging.Logger2
import okhttp3.Interceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.resource.encodeUrl
import app.ui.DarkModeUtils
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class BillingActivity : AppCompatActivity(), BillingResultListener {

    /**
     * Assigned in onCreate before setContentView, so every later callback that touches views
     * relies on onCreate having run.
     */
    private lateinit var binding: ActivityBillingBinding

    /**
     * Holds the membership request in flight, so onDestroy can cancel it and the callback does not
     * outlive the screen.
     */
    private var membershipCall: Call<BillingPurchaseModel>? = null

    /**
     * Filled by initBilling from AuthManager; fetchMembership sends these three values with every
     * membership query.
     */
    private lateinit var userId: String
    private lateinit var userNo: String
    private lateinit var loginToken: String

    /**
     * Assigned only when initBilling finds a full login, so it stays uninitialized while the login
     * dialog is showing.
     */
    private lateinit var billingManager: BillingManager

    private val resultGuard = AtomicBoolean(false)
    /**
     * Set to true by onResponseCode and back to false by onLoginSuccess; while it is true, the
     * back button does nothing instead of cancelling.
     */
    private var paymentPending = false

    /**
     * Registered in onCreate with this activity as the lifecycle owner, so it replaces the default
     * back behaviour only while the activity is alive.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (paymentPending) return
            finishCancelled()
        }
    }

    /**
     * Launchers are created in property initializers because registerForActivityResult has to be
     * called before the activity starts. A successful login runs initBilling again; any other
     * result cancels the screen.
     */
    val loginLauncher = LoginIntentLauncher(
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                initBilling()
            } else {
                finishCancelled()
            }
        }
    )
    private val permissionLauncher = PermissionLauncher(
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}
    )

    /**
     * This property is declared after loginLauncher, so loginLauncher is already initialized when
     * the also block hands it over.
     */
    internal val appLinkLauncher = AppLinkLauncher(
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    ).also {
        it.loginLauncher = loginLauncher
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBillingBinding.inflate(layoutInflater)
        // On API 35 and later, the listener returns the insets unchanged, so the root view passes
        // them on instead of applying its own inset handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                insets
            }
        }
        setContentView(binding.root)

        // Billing starts before the back callback is added; if there is no login, initBilling only
        // shows a dialog here.
        initBilling()

        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancelling the stored call means fetchMembership's Retrofit callback does not run for a
        // destroyed screen; the reference is cleared afterwards.
        membershipCall?.let {
            try {
                it.cancel()
            } catch (e: Exception) {
                Logger2.e(e)
            }

            membershipCall = null
        }

        // The catch also covers a billingManager that was never assigned, because reading an unset
        // lateinit property throws.
        try {
            billingManager.terminate()
        } catch (e: Exception) {
            Logger2.e(e)
        }
    }

    override fun finish() {
        super.finish()
        Logger2.i(">> finish()")
        Logger2.i("  ++ object : $this")
        // Passing zero for both animations makes the activity close without a transition.
        overridePendingTransition(0, 0)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.i(">> onActivityResult()")
        Logger2.i("  ++ code : $requestCode ($resultCode)")
        resultGuard.set(false)

        // The request code tells which launched screen returned. REQUEST_BILLING comes from the
        // web page opened by onMessage, and REQUEST_BUY comes from the default billing page opened
        // by purchase.
        when (requestCode) {
            REQUEST_BILLING -> {
                // IntentFactory always sets this content type, so for intents it builds, a result
                // code of 11001 re-checks membership before finishing.
                if (intent.getStringExtra("extra.content.type") == "content.type.voucher") {
                    when (resultCode) {
                        11001 -> {
                            // Passing false sends "N" to the membership query. For example, a
                            // reply with billYn "Y" shows the success notice and then finishes OK;
                            // otherwise the screen finishes OK at once.
                            fetchMembership(false) { isMember, _, _ ->
                                if (isMember) {
                                    showResourceDialog(R.string.notice_success_payment) {
                                        finishOk()
                                    }
                                } else {
                                    finishOk()
                                }
                            }
                        }

                        else -> {
                            finishOk()
                        }
                    }
                } else {
                    finishOk()
                }
            }

            REQUEST_BUY -> {
                finishOk()
            }

            // Another screen's OK result restarts billing from the login check; any other result
            // cancels.
            REQUEST_GOOGLE_BILLING -> {
                if (resultCode == RESULT_OK) {
                    initBilling()
                } else {
                    finishCancelled()
                }
            }
        }
    }

    /**
     * Shows the pending notice under the loading spinner; the spinner itself was already made
     * visible by initBilling.
     */
    override fun onConnected() {
        setStatusText(getString(R.string.notice_loading_pending))
    }

    override fun onLoginSuccess() {
        paymentPending = false
        setStatusText("")
        hideLoading()
    }

    /**
     * The code is a string resource id passed to getString. Setting paymentPending blocks the back
     * button until onLoginSuccess clears it.
     */
    override fun onResponseCode(code: Int) {
        paymentPending = true
        setStatusText(getString(code))
        showLoading()
    }

    /**
     * Picks one of three paths. A restore action restores by product type. The membership extra
     * (true when absent) queries membership before buying. Otherwise the screen goes straight to
     * purchase.
     */
    override fun onPurchaseReady() {
        Logger2.i(">> onBillingModulesIsReady()")
        if (intent.getStringExtra("extra.action.type") == "action.type.restore.voucher") {
            intent.getStringExtra("extra.product.type")?.also { productType ->
                if (productType.isNotEmpty()) {
                    // Only the two BillingClient product types are accepted; a missing, empty or
                    // other type shows ERROR4 and cancels.
                    val isValid = (productType == BillingClient.ProductType.SUBS) || (productType == BillingClient.ProductType.INAPP)
                    if (isValid) {
                        billingManager.restore(productType)
                    } else {
                        showPaymentError(ERROR4)
                    }
                } else {
                    showPaymentError(ERROR4)
                }
            } ?: showPaymentError(ERROR4)
        } else if (intent.getBooleanExtra("extra.query.membership", true)) {
            // Posting to the main looper runs the view change on the main thread at a later turn,
            // whatever thread delivered this callback.
            Handler(mainLooper).post {
                showLoading()
            }

            // Passing true sends "Y" to the query. A network or response error shows ERROR3, an
            // existing membership ends with the already-a-member notice and RESULT_OK, and having
            // no membership leads to purchase.
            fetchMembership(true) { hasMembership, overseasYn, hasError ->
                Logger2.i(">> queryMembership.callback()")
                Logger2.i("  ++ hasMembership : $hasMembership")
                Logger2.i("  ++ error : $hasError")

                hideLoading()

                if (hasError) {
                    showPaymentError(errorCode = ERROR3)
                } else {
                    if (hasMembership) {
                        showResourceDialog(R.string.notice_already_having_membership) {
                            finishOk()
                        }
                    } else {
                        // API 24 and later read the first entry of the locale list; older versions
                        // fall back to the single deprecated locale field.
                        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            resources.configuration.locales.get(0)
                        } else {
                            @Suppress("DEPRECATION")
                            resources.configuration.locale
                        }

                        if (overseasYn || ((locale != Locale.KOREA) && (locale != Locale.KOREAN))) {
                            purchase()
                        } else {
                            purchase()
                        }
                    }
                }
            }
        } else {
            // With the membership check turned off by the extra, the spinner is hidden and the
            // purchase starts at once.
            hideLoading()
            purchase()
        }
    }

    override fun onPurchaseError(errorCode: Int, debugMessage: String?) {
        // Once the activity is finishing, no further dialog is shown.
        if (isFinishing) {
            return
        }

        Logger2.e(">> onFailureRestore()")
        Logger2.e("  ++ errorCode : $errorCode")

        // 10007 and 10010 show their own restore notices and cancel. 10009 shows the auth failure
        // with debugMessage filled into the text, and closing that dialog retries
        // billingManager.auth() instead of finishing. Any other code is written into the generic
        // restore-failure message, and the screen cancels.
        when (errorCode) {
            10007 -> {
                showResourceDialog(R.string.notice_no_restore) {
                    finishCancelled()
                }
            }

            10009 -> {
                val message = getString(R.string.notice_failed_to_auth, debugMessage)
                showDialog(message) {
                    billingManager.auth()
                }
            }

            10010 -> {
                showResourceDialog(R.string.notice_no_restore_with_cs) {
                    finishCancelled()
                }
            }

            else -> {
                val message = getString(R.string.notice_failed_to_restore, errorCode.toString())
                showDialog(message) {
                    finishCancelled()
                }
            }
        }
    }

    override fun onBillingUnavailable() {
        resultGuard.set(false)

        if (isFinishing) {
            return
        }

        Logger2.e(">> onSuccessRestore()")

        // Closing this notice finishes with RESULT_OK.
        showResourceDialog(R.string.notice_success_restore) {
            finishOk()
        }
    }

    override fun onFailure2(errorCode: Int, debugMessage: String?) {
        resultGuard.set(false)

        if (isFinishing) {
            return
        }

        Logger2.e(">> onFailurePayment()")
        Logger2.e("  ++ errorCode : $errorCode")

        // For codes 1 and 3, the screen cancels only when the payment selection layout is not
        // visible; otherwise it stays open so another choice can be made. Code 7 cancels at once,
        // 10008 retries auth after its dialog closes, and every other code goes to
        // showPaymentError.
        when (errorCode) {
            1,
            3 -> {
                if (binding.paymentSelectionLayout.visibility != View.VISIBLE) {
                    finishCancelled()
                }
            }

            7 -> {
                finishCancelled()
            }

            10008 -> {
                val message = getString(R.string.notice_failed_to_auth, debugMessage)
                showDialog(message) {
                    billingManager.auth()
                }
            }

            else -> {
                showPaymentError(errorCode = errorCode)
            }
        }

        // Analytics: 결제 실패
        val psLogComCode = intent.getStringExtra("extra.combi.id") ?: ""
        // These extras come from IntentFactory. A missing price reads as 0, and an event is logged
        // only when both the combi id and the combi name are non-empty.
        val psLogComName = intent.getStringExtra("extra.combi.name") ?: ""
        val psLogComPrice = intent.getIntExtra("extra.combi.price", 0)
        val psLogComProdType = intent.getStringExtra("extra.product.type") ?: ""
        val psLogResultReason = errorCode.toString()

        if (psLogComCode.isNotEmpty() && psLogComName.isNotEmpty()) {
            AnalyticsLogger.EventHelper.setUserProperty()
            EventTracker.logPurchase2(
                method = PurchaseMethod.INAPP,
                product = ProductModel(
                    code = psLogComCode,
                    name = psLogComName,
                    price = psLogComPrice,
                    type = when (psLogComProdType) {
                        // The product type string is mapped to an analytics type. For example,
                        // BillingClient.ProductType.SUBS, the string "subs", becomes SUBSCRIPTION,
                        // and a null extra, read here as "", becomes ETC.
                        BillingClient.ProductType.SUBS -> ProductType.SUBSCRIPTION
                        BillingClient.ProductType.INAPP -> ProductType.TERM
                        else -> ProductType.ETC
                    }
                ),
                purchaseResult = PurchaseResultModel(
                    status = false,
                    failReason = psLogResultReason
                )
            )
        }
    }

    override fun onPurchaseSuccess() {
        resultGuard.set(false)

        if (isFinishing) {
            return
        }

        Logger2.i(">> onSuccess()")

        // The background alone is made visible, covering the screen behind the success dialog
        // without showing the spinner.
        binding.loadingBackground.visibility = View.VISIBLE

        // The finish waits for the dialog's onHide, while the analytics below run straight away.
        showResourceDialog(R.string.notice_success_payment) {
            finishOk()
        }
        // Analytics: 결제 완료
        val psLogComCode = intent.getStringExtra("extra.combi.id") ?: ""
        // Same extraction and type mapping as onFailure2, but the event is logged with status true
        // and an empty fail reason.
        val psLogComName = intent.getStringExtra("extra.combi.name") ?: ""
        val psLogComPrice = intent.getIntExtra("extra.combi.price", 0)
        val psLogComProdType = intent.getStringExtra("extra.product.type") ?: ""
        if (psLogComCode.isNotEmpty() && psLogComName.isNotEmpty()) {
            AnalyticsLogger.EventHelper.setUserProperty()
            EventTracker.logPurchase2(
                method = PurchaseMethod.INAPP,
                product = ProductModel(
                    code = psLogComCode,
                    name = psLogComName,
                    price = psLogComPrice,
                    type = when (psLogComProdType) {
                        BillingClient.ProductType.SUBS -> ProductType.SUBSCRIPTION
                        BillingClient.ProductType.INAPP -> ProductType.TERM
                        else -> ProductType.ETC
                    }
                ),
                purchaseResult = PurchaseResultModel(
                    status = true,
                    failReason = ""
                )
            )
        }
    }

    /**
     * The message is URL-encoded as UTF-8 and appended with '&', so the billing URL is expected to
     * already carry a query string. For example, "a b" becomes "&gtt=a+b".
     */
    override fun onMessage(message: String?) {
        // A null or empty message opens nothing. The page's result returns under REQUEST_BILLING.
        if (!message.isNullOrEmpty()) {
            goWebPage(
                REQUEST_BILLING,
                R.string.title_payment,
                if (message.isNotEmpty()) {
                    "${intent.getStringExtra("extra.billing.url")}&gtt=${URLEncoder.encode(message, "UTF-8")}"
                } else {
                    intent.getStringExtra("extra.billing.url")
                }
            )
        }
    }

    /**
     * Every exit path goes through this function or finishCancelled, so the caller always gets an
     * explicit result code.
     */
    fun finishOk() {
        setResult(RESULT_OK)
        finish()
    }

    fun finishCancelled() {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun showPaymentError(errorCode: Int) {
        // The code is written into the text. For example, ERROR5 appears as "10005". Closing the
        // dialog cancels the screen.
        val message = getString(R.string.notice_failed_to_payment, errorCode.toString())
        showDialog(message) {
            finishCancelled()
        }
    }

    private fun goWebPage(requestCode: Int, titleId: Int, url: String?) {
        Logger2.i(">> goWebPage()")
        Logger2.i("  ++ url : $url")

        // The target URL is encoded into a siapp webview link together with the title and flags.
        // AppLinkLauncher may return null, and then nothing opens and no error is shown.
        if (!url.isNullOrEmpty()) {
            val webUri = Uri.parse(
                "siapp://webview?title=${getString(titleId)}&useragent=true&multiwindow=true&targeturl=${encodeUrl(url)}"
            )
            val intent = AppLinkLauncher.buildIntent(this, SpassCode, webUri, loginLauncher, null)
            if (null != intent) {
                try {
                    // A launch that throws is logged and reported as ERROR6, as is an empty or
                    // null URL.
                    startActivityForResult(intent, requestCode)
                } catch (e: Exception) {
                    Logger2.e(e)
                    showPaymentError(errorCode = ERROR6)
                }
            }
        } else {
            showPaymentError(errorCode = ERROR6)
        }
    }

    private fun showResourceDialog(resId: Int, onDismiss: () -> Unit) {
        val message = getString(resId)
        showDialog(message, onDismiss)
    }

    private fun showDialog(message: String, onDismiss: () -> Unit) {
        // The dialog has only an OK button; onDismiss runs through onHide, and that is where
        // callers finish, retry auth or open a page.
        PromotionDialogs.createPopupDialog(
            context = this,
            dark = DarkModeUtils.isSystemInDarkMode(this),
            message = message,
            cancelText = getString(R.string.str_ok),
            extraText = null,
            onHide = onDismiss
        )
    }

    private fun initBilling() {
        // Missing values become empty strings, so one check covers them all. Billing starts only
        // when the user number, id and token are all present; otherwise the login dialog appears,
        // and its result comes back through loginLauncher.
        loginToken = AuthManager.getAccessToken() ?: ""
        userNo = AuthManager.getCookie()?.sbsUno ?: ""
        userId = AuthManager.getCookie()?.id ?: ""
        if (userNo.isNotEmpty() && userId.isNotEmpty() && loginToken.isNotEmpty()) {
            // The activity is passed in as both the context and the result listener, so every
            // BillingResultListener callback above is driven by this manager. It is tied to the
            // lifecycle coroutine scope.
            billingManager = BillingManager(this, lifecycle.coroutineScope, userNo, userId, loginToken, this)

            showLoading()
        } else {
            val message = getString(R.string.notice_need_to_login)
            showDialog(message) {
                LoginAction(this)()
            }
        }
    }

    private fun hideLoading() {
        binding.loadingBackground.visibility = View.GONE
        binding.loading.visibility = View.GONE
    }

    private fun showLoading() {
        binding.loadingBackground.visibility = View.VISIBLE
        binding.loading.visibility = View.VISIBLE
    }

    private fun purchase() {
        // Intents from IntentFactory enable Google payment for every provider but one. When it is
        // on, the product type must be one of the two BillingClient types, and the product and
        // combi ids must be non-empty; otherwise ERROR5 is shown and the screen cancels.
        if (intent.getBooleanExtra("extra.support.google.payment", false)) {
            intent.getStringExtra("extra.product.type")?.also { productType ->
                if (productType.isNotEmpty()) {
                    val isValid = (productType == BillingClient.ProductType.SUBS) || (productType == BillingClient.ProductType.INAPP)
                    if (isValid) {
                        val productId = intent.getStringExtra("extra.product.id")
                        val combiId = intent.getStringExtra("extra.combi.id")
                        if (!productId.isNullOrEmpty() && !combiId.isNullOrEmpty()) {
                            billingManager.purchase(productId, productType, combiId)
                        } else {
                            showPaymentError(ERROR5)
                        }
                    } else {
                        showPaymentError(ERROR5)
                    }
                } else {
                    showPaymentError(ERROR5)
                }
            } ?: showPaymentError(ERROR5)
        } else {
            // With Google payment off, a notice comes first, and closing it opens the default
            // billing page under REQUEST_BUY, whose return finishes OK.
            showResourceDialog(R.string.notice_no_support_vod_payment) {
                goWebPage(
                    REQUEST_BUY,
                    R.string.title_menu_button_buy_coupon,
                    AccessChecker.defaultBillingUrl(this)
                )
            }
        }
    }

    private fun fetchMembership(isSubscriptionVoucher: Boolean, onCompleted: (isSubscriptionCompleted: Boolean, overseasYn: Boolean, hasError: Boolean) -> Unit) {
        // On a finishing activity, the query is skipped and onCompleted is never called, so
        // callers get no result.
        if (isFinishing) {
            return
        }

        Logger2.i(">> queryMembership()")
        // The flag is sent as "Y" or "N" with the user id, number and token that initBilling
        // stored.
        val call = createRetrofit().queryMembership(userId, userNo, loginToken, if (isSubscriptionVoucher) "Y" else "N")
        val response = object : Callback<BillingPurchaseModel> {
            override fun onFailure(call: Call<BillingPurchaseModel>, t: Throwable) {
                if (isFinishing) {
                    return
                }
                onCompleted(false, false, true)
            }

            override fun onResponse(call: Call<BillingPurchaseModel>, response: Response<BillingPurchaseModel>) {
                if (isFinishing) {
                    return
                }
                // A failed call or an error response reports (false, false, true). Otherwise
                // billYn "Y" means a membership, and overseasYn "Y" sets the second value. A null
                // body reads as no membership and not overseas, without an error.
                if (RetrofitHelper.checkResponseError(response) != RetrofitHelper.ERROR_OK) {
                    onCompleted(false, false, true)
                } else {
                    if (response.body()?.billYn == "Y") {
                        onCompleted(true, response.body()?.overseasYn == "Y", false)
                    } else {
                        onCompleted(false, response.body()?.overseasYn == "Y", false)
                    }
                }
            }
        }

        // The call is stored before it is enqueued, so onDestroy can cancel it while it is
        // pending.
        membershipCall = call
        call.enqueue(response)
    }

    private fun createRetrofit(): BillingService {
        // A new Retrofit service is built for each query, with the no-cache and header
        // interceptors attached.
        return RetrofitHelper().buildRetrofit(
            applicationContext, "https://api.videoservice.example",
            arrayListOf<Interceptor?>(NoCacheInterceptor(), HeaderInterceptor(applicationContext))
        ).create(
            BillingService::class.java
        )
    }

    private fun setStatusText(message: String?) {
        // A null or empty message clears the label and hides it, so onLoginSuccess can remove the
        // status by passing "".
        if (!message.isNullOrEmpty()) {
            binding.loadingText.text = message
            binding.loadingText.visibility = View.VISIBLE
        } else {
            binding.loadingText.text = ""
            binding.loadingText.visibility = View.GONE
        }
    }

    object IntentFactory {
        /**
         * Every intent built here is a voucher payment with the membership check on. The content
         * type, action type, product fields, combi fields and billing URL land in the extras that
         * onPurchaseReady, purchase, onMessage and the analytics read back.
         */
        fun createIntent(activity: FragmentActivity, provider: String?, productType: String?, productId: String?, combiId: String?, combiName: String?, combiPrice: Int, billingUrl: String?): Intent {
            val intent = Intent(activity, BillingActivity::class.java)
            intent.putExtra("extra.content.type", "content.type.voucher")
            intent.putExtra("extra.action.type", "action.type.payment")
            intent.putExtra("extra.product.type", productType)
            intent.putExtra("extra.product.id", productId)
            intent.putExtra("extra.combi.id", combiId)
            intent.putExtra("extra.combi.name", combiName)
            intent.putExtra("extra.combi.price", combiPrice)
            intent.putExtra("extra.billing.url", billingUrl)
            intent.putExtra("extra.query.membership", true)

            // Only the provider string "sbs" turns Google payment off; any other value, including
            // null, turns it on.
            if (provider == "sbs") {
                intent.putExtra("extra.support.google.payment", false)
            } else {
                intent.putExtra("extra.support.google.payment", true)
            }

            return intent
        }

        /**
         * The older web page's purchase call: productCode is the combi id and the int extra its
         * price.
         */
        @JvmStatic
        fun create(activity: FragmentActivity, productId: String?, title: String?, price: String?, productType: String?, packageName: String?, extraPrice: Int, productCode: String?): Intent =
            createIntent(activity, null, productType, productId, productCode, title, extraPrice, null)
    }

    companion object {
        /**
         * These request codes tell the web-page results apart in onActivityResult.
         */
        const val REQUEST_BILLING = 12000
        const val REQUEST_BUY = 13000
        const val REQUEST_GOOGLE_BILLING = 14000

        const val DEFAULT_CODE = 0

        /**
         * These codes are shown to the user inside the payment-failure message.
         */
        const val ERROR3 = 10003
        const val ERROR4 = 10004
        const val ERROR5 = 10005
        const val ERROR6 = 10006

        /** The older web page's purchase with options: the product is its own combi. */
        @JvmStatic
        fun createPaymentIntent(activity: FragmentActivity, productId: String?, title: String?, price: String?, productType: String?, period: String?): Intent =
            IntentFactory.createIntent(activity, null, productType, productId, productId, title, price?.toIntOrNull() ?: 0, null)

        /** The older web page's plain purchase of one product, whose type is not given. */
        @JvmStatic
        fun createBillingIntent(activity: FragmentActivity, productId: String?): Intent =
            IntentFactory.createIntent(activity, null, null, productId, productId, null, 0, null)

        // Reports (hasMembership, overseasYn) for the logged-in user; (false, false) when not logged in or on error.
        @JvmStatic
        fun checkMembership(context: Context, onResult: (hasMembership: Boolean, overseasYn: Boolean) -> Unit) {
            // Each missing login value short-circuits to (false, false) without a network call.
            if (!AuthManager.isLoggedIn()) {
                onResult(false, false)
                return
            }
            val sbsId = AuthManager.getCookie()?.sbsId
            if (sbsId.isNullOrEmpty()) {
                onResult(false, false)
                return
            }
            val sbsUno = AuthManager.getCookie()?.sbsUno
            val token = AuthManager.getAccessToken()
            if (sbsId.isEmpty() || sbsUno.isNullOrEmpty() || token.isNullOrEmpty()) {
                onResult(false, false)
                return
            }
            val service = RetrofitHelper().buildRetrofit(
                context, "https://api.videoservice.example",
                arrayListOf<Interceptor?>(NoCacheInterceptor(), HeaderInterceptor(context))
            ).create(
                BillingService::class.java
            )
            // The query always sends "N", and the callbacks do not check any activity state before
            // calling onResult.
            service.queryMembership(sbsId, sbsUno, token, "N").enqueue(object : Callback<BillingPurchaseModel> {
                override fun onFailure(call: Call<BillingPurchaseModel>, t: Throwable) {
                    onResult(false, false)
                }

                override fun onResponse(call: Call<BillingPurchaseModel>, response: Response<BillingPurchaseModel>) {
                    if (RetrofitHelper.checkResponseError(response) != RetrofitHelper.ERROR_OK) {
                        onResult(false, false)
                    } else {
                        onResult(response.body()?.billYn == "Y", response.body()?.overseasYn == "Y")
                    }
                }
            })
        }
    }
}
