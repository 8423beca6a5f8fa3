/*
 * Shows the signed-in user's tickets for the current day in a swipeable pager, and sends users who
 * are not logged in to a login flow first. onCreate may first show a one-time tip overlay; tapping
 * it or pressing back continues the flow. The flow then either calls getTickets or opens the login
 * app link, and both launcher callbacks re-check login to fetch or finish. getTickets does its
 * network and parsing work on IO and fills the pager on Main. On failure it shows a popup whose
 * confirm finishes the activity and whose cancel calls getTickets again. setLoading toggles the
 * loading overlay, and every path ends by hiding it.
 */
package kr.co.raltalin.videoplayer

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import app.applink.AppLinkSource2
import app.resource.readBody
import app.auth.AuthManager
import promotion.PromotionDialogs
import logging.Logger2
import app.resource.buildRequest
import app.resource.createClient
import app.resource.executeSafely
import app.resource.languageCode
import androidx.core.net.toUri
import app.ticket.ui.TicketPagerAdapter
import app.time.isAvailable
import app.ui.DarkModeUtils
import app.util.Prefs
import databinding.IndicatorPagerBinding2 as ActivityTicketBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.library.common.utility.CryptorUtil
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.ticket.model.MyTicket
import kr.co.raltalin.videoplayer.network.datatype.TicketMyTicketsType
import kr.co.raltalin.videoplayer.viewmodel.LauncherViewModel

class MyTicketActivity : AppCompatActivity() {

    private val viewModel: LauncherViewModel by viewModels()

    /**
     * Created in a property initializer so registerForActivityResult runs before the activity is
     * started, as the result API requires. When the launched screen returns, login is checked
     * again: if it succeeded the tickets are fetched, otherwise the activity closes.
     */
    val loginLauncher = LoginIntentLauncher(
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (AuthManager.isLoggedIn()) getTickets() else finish()
        }
    )

    /**
     * Same result handling as loginLauncher, so returning from the login app link either fetches
     * tickets or closes the screen.
     */
    val appLinkLauncher = AppLinkLauncher(
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (AuthManager.isLoggedIn()) getTickets() else finish()
        }
    )

    /**
     * Assigned in onCreate; onBackPressed, onDestroy and setLoading read it, so they depend on
     * onCreate having run.
     */
    lateinit var binding: ActivityTicketBinding

    /**
     * Every exit goes through here, including back, the left button, popup confirm and a failed
     * login, so each plays the slide-down exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.hold, R.anim.push_down_out)
    }

    override fun onBackPressed() {
        // While the tip overlay is visible, back dismisses it and continues exactly as tapping it
        // would, instead of leaving the screen.
        if (binding.imageView.isVisible) {
            binding.imageView.visibility = View.GONE
            if (AuthManager.isLoggedIn()) {
                getTickets()
            } else {
                appLinkLauncher.launch(
                    this,
                    AppLinkLauncher.AppLinkIntent(
                        AppLinkSource2,
                        "siapp://login?type=my_ticket".toUri()
                    )
                )
            }
            return
        }
        // finishOnBack is a private val set to true, so back normally goes through finish() and
        // gets the custom exit animation.
        if (finishOnBack) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Wired up before any appLinkLauncher.launch call below.
        appLinkLauncher.loginLauncher = loginLauncher
        binding = DataBindingUtil.setContentView<ActivityTicketBinding>(this, R.layout.activity_ticket)!!
        binding.apply {
            // The padding listener is installed only on API 35 and newer, where apps targeting
            // that level are drawn edge to edge.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // Pads the content by the system bar insets
                ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                    // The insets are returned unconsumed so child views still receive them.
                    insets
                }
            }
            setLeftClickListener { finish() }
        }
        // Entry animation; it pairs with the exit animation set in finish().
        overridePendingTransition(R.anim.push_up_in_3, R.anim.hold)

        // Prefs
        val isTipShown = synchronized(Prefs::class.java) {
            Prefs.isTipShown(this, "KEY_TIP_MY_TICKET_V2")
        }
        // The tip is marked as shown before it is displayed, so it appears only once even if the
        // user leaves without tapping it.
        if (!isTipShown) {
            Prefs.markMyTicketTipShown(this)
            binding.imageView.also {
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    it.visibility = View.GONE
                    if (AuthManager.isLoggedIn()) {
                        getTickets()
                    } else {
                        appLinkLauncher.launch(
                            this@MyTicketActivity,
                            AppLinkLauncher.AppLinkIntent(
                                AppLinkSource2,
                                "siapp://login?type=my_ticket".toUri()
                            )
                        )
                    }
                }
            }
            // Returning here delays the fetch or login until the overlay is tapped or dismissed
            // with back.
            return
        }

        if (AuthManager.isLoggedIn()) {
            getTickets()
        } else {
            appLinkLauncher.launch(
                this@MyTicketActivity,
                AppLinkLauncher.AppLinkIntent(
                    AppLinkSource2,
                    "siapp://login?type=my_ticket".toUri(),
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Lottie
        try {
            binding.lottieView.cancelAnimation()
        } catch (t: Throwable) {
            Logger2.setLoggingThrowable(t)
        }
        try {
            binding.lottieView.clearAnimation()
        } catch (t: Throwable) {
            Logger2.setLoggingThrowable(t)
        }

        intent.extras?.let {
            if (it.containsKey("KEY_SHOW_FROM_ENTRY")) {
                it.getBoolean("KEY_SHOW_FROM_ENTRY")
            }
        }
    }

    fun getTickets() {
        // Network and parsing run on IO. Each UI change switches to Main. The job is bound to the
        // activity's lifecycle scope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val key = AuthManager.getAccessToken()
            val uat = AuthManager.getCookie()
            val id = uat?.id
            // Without a user id no request can be built, so the network-error popup is shown
            // instead.
            if (id.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    PromotionDialogs.createPopupDialog(
                        context = this@MyTicketActivity,
                        dark = DarkModeUtils.isSystemInDarkMode(this@MyTicketActivity),
                        onConfirm = { _, _ -> finish() },
                        onCancel = { _, _ -> getTickets() },
                        extraText = getString(R.string.popup_btn_retry),
                        cancelText = getString(R.string.str_cancel),
                        message = getString(R.string.label_error_retry_network_error),
                    )
                    setLoading(false)
                }
                return@launch
            }

            // URL
            val user = try {
                // If encryption throws, user is null and String.format writes the literal text
                // "null" into the query.
                if (id.length <= 0) "" else CryptorUtil.encrypt(this@MyTicketActivity, id)
            } catch (t: Throwable) {
                Logger2.setLoggingThrowable(t)
                null
            }
            // Values are inserted without URL encoding; a null key or sbsUno also becomes the text
            // "null".
            val url = String.format(
                "https://api.tickets.example/mobile_ticket/v1/ticket/get_my_tickets.jsp?user=%s&member=%s&lang=%s&token=%s&userNo=%s",
                user,
                "yes",
                resources.languageCode(true),
                key,
                uat?.sbsUno
            )

            // Request
            createClient(
                    this@MyTicketActivity,
                    key,
                    null
                ).newCall(buildRequest(url)).executeSafely()?.use { response ->
                if (response.isSuccessful) {
                    // If executeSafely returns null, the ?.use block is skipped, so no popup is
                    // shown and the loading state is left as it is.
                    val body = response.readBody()

                    val ticketTypeResult = try {
                        // A parse failure is logged and treated like an empty result, so the user
                        // sees the empty-tickets popup rather than a crash.
                        Gson().fromJson(body, TicketMyTicketsType::class.java)
                    } catch (t: Throwable) {
                        Logger2.setLoggingThrowable(t)
                        null
                    }
                    val validTickets = ticketTypeResult?.tickets
                    if (ticketTypeResult == null || validTickets.isNullOrEmpty()) {
                        withContext(Dispatchers.Main) {
                            PromotionDialogs.createPopupDialog(
                                context = this@MyTicketActivity,
                                dark = DarkModeUtils.isSystemInDarkMode(this@MyTicketActivity),
                                message = getString(R.string.label_error_my_ticket_empty),
                                onConfirm = { _, _ -> finish() },
                                onCancel = { _, _ -> getTickets() },
                                extraText = getString(R.string.popup_btn_retry),
                                cancelText = getString(R.string.str_cancel),
                            )
                            setLoading(false)
                        }
                        return@launch
                    }

                    // The timestamp comes from the server's response, so the day check follows
                    // server time rather than device time; it may be null.
                    val timestamp = ticketTypeResult.response?.timestamp
                    // Only tickets for the day of the response timestamp are kept.
                    val ticketList = validTickets
                        .filter { ticket ->
                            ticket.date?.attandance.isAvailable(timestamp)
                        }

                    if (ticketList.isNotEmpty()) {
                        // Map
                        val map = HashMap<Int, MyTicket>()
                        // Keys are assigned from the growing map size, so they match list order:
                        // three tickets get keys 0, 1 and 2.
                        for (ticket in ticketList) {
                            map[map.size] = ticket
                        }

                        withContext(Dispatchers.Main) {
                            // Adapter
                            binding.leftLayout.visibility = View.VISIBLE
                            // The adapter receives the same timestamp that was used for filtering.
                            // ownerName is set right after construction, before the pager shows
                            // any page.
                            binding.pager.adapter = TicketPagerAdapter(
                                supportFragmentManager,
                                map,
                                timestamp
                            ).also {
                                it.ownerName = ticketTypeResult.user?.name
                            }
                            // The page indicator is shown only when there is more than one page;
                            // with a single ticket it is hidden.
                            if (map.size > 1) {
                                binding.indicator.also { pageIndicator ->
                                    pageIndicator.visibility = View.VISIBLE
                                    pageIndicator.setViewPager(binding.pager)
                                }
                            } else {
                                binding.indicator.visibility = View.GONE
                            }
                            setLoading(false)
                        }
                    } else {
                        // Empty
                        withContext(Dispatchers.Main) {
                            // When tickets exist but none are for today, only the loading state is
                            // cleared; no popup is shown and the pager is left unchanged.
                            setLoading(false)
                        }
                    }
                } else {
                    // Error
                    withContext(Dispatchers.Main) {
                        // A non-successful HTTP status shows the same retry popup as a missing
                        // user id.
                        PromotionDialogs.createPopupDialog(
                            context = this@MyTicketActivity,
                            dark = DarkModeUtils.isSystemInDarkMode(this@MyTicketActivity),
                            message = getString(R.string.label_error_retry_network_error),
                            onConfirm = { _, _ -> finish() },
                            onCancel = { _, _ -> getTickets() },
                            extraText = getString(R.string.popup_btn_retry),
                            cancelText = getString(R.string.str_cancel),
                        )
                        setLoading(false)
                    }
                    return@launch
                }
            }
        }
    }

    /**
     * rightLayout acts as the loading overlay and lottieView as its animation; both follow the
     * visibility computed here.
     */
    fun setLoading(isLoading: Boolean) {
        val visibility = if (isLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Visibility is written only when it actually changes.
        if (visibility != binding.rightLayout.visibility) {
            binding.rightLayout.visibility = visibility
        }
        binding.lottieView.also {
            if (visibility == View.VISIBLE) {
                // The empty listener makes the overlay clickable, so taps during loading do not
                // reach the views behind it.
                binding.rightLayout.setOnClickListener {
                    // Consumes clicks while loading
                }
                it.playAnimation()
            } else {
                binding.rightLayout.setOnClickListener(null)
                it.cancelAnimation()
            }
        }
    }

    private val finishOnBack = true

    companion object {
        const val EMPTY_FLAG = 0
    }
}
