/*
 * Shows a list of events fetched from a URL carried in the launching intent's query parameters,
 * with the "style" parameter choosing one of three adapter, decoration and layout setups for a
 * single RecyclerView. onCreate sets the title, builds the adapter for the style, wires
 * pull-to-refresh and starts a forced load; loadEvents fetches with Retrofit and hands the result
 * to whatever getCurrentAdapter returns. Each get*Adapter method reuses the RecyclerView's adapter
 * when it already has the matching type, so repeated getCurrentAdapter calls keep the loaded data.
 * The activity owns eventListCall, pagingListener, player and the main-thread handler, and
 * onDestroy tears them down. A successful result for one request code builds a new intent and
 * passes it through onNewIntent to handleIntent.
 */
package kr.co.raltalin.videoplayer.sub.eventlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import navigation.IntentBuilder
import router.AuthResultRouter
import lifecycle.Destroyable
import component.ResettableAdapter
import base.BaseActivity
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.network.datatype.EventListModel
import kr.co.raltalin.videoplayer.network.datatype.EventModel
import navigation.IntentHandler
import kr.co.raltalin.videoplayer.pages.NoOpClickListener as ConsumeClickListener
import eventlist.DefaultEventListAdapter
import eventlist.SpacingDecoration
import eventlist.PageScrollListener
import hotluvstarlist.LuvStarHotListAdapter
import horizontaleventlist.HorizontalEventListAdapter
import horizontaleventlist.HorizontalItemDecoration
import decoration.DividerDecoration
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import common.PagingAdapter
import util.ViewUtils
import common.ApiFactory
import common.StringUtil
import logging.Logger
import login.LoginManager
import paging.EndlessScrollListener
import player.Player
import refresh.RefreshListener
import callback.ResultCallback

/**
 * Subclasses may override openPlayer, setupRefresh, loadEvents and onDestroy, while onCreate,
 * finish, handleIntent, onNewIntent and onActivityResult are final.
 */
open class EventListSubActivity : BaseActivity(), IntentHandler {

    companion object {
        /**
         * Paging for the hot list starts at defaultPosition + 1, which is page 1, and onResponse
         * also starts its position from this value.
         */
        private const val defaultPosition = 0
    }

    @JvmField protected var player: Player? = null

    /**
     * Holds the request in flight so loadEvents can cancel it before starting another and
     * onDestroy can cancel it on teardown.
     */
    private var eventListCall: Call<EventListModel>? = null

    /**
     * Created at most once, and only for the "luvstarhot" style; the null check in
     * getHotLuvstarAdapter keeps a second scroll listener from being attached.
     */
    private var pagingListener: EndlessScrollListener? = null

    /**
     * Returns null by default, so the hot-list adapter gets no player unless a subclass overrides
     * this.
     */
    open fun openPlayer() : Player? = null

    private val refreshListener: RefreshListener = RefreshListener(this)
    private val pageScrollListener: PageScrollListener = PageScrollListener(this)
    /**
     * Bound to the main looper; onDestroy removes every callback and message queued on it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Each decoration is kept as a single instance so removeItemDecoration can find it by
     * identity; every adapter builder removes all three and then adds its own, so at most one of
     * them is attached at a time.
     */
    private val itemDecoration: HorizontalItemDecoration = HorizontalItemDecoration().apply { isFullWidth = true }
    private val spacingDecoration: SpacingDecoration = SpacingDecoration()
    private val dividerDecoration: DividerDecoration = DividerDecoration()

    /**
     * Starts at -1 and becomes 0 only when onCreate runs setup on an activity that is not
     * finishing.
     */
    @JvmField protected var currentState: Int = -1
    /**
     * Of these three codes, only this one leads to any action in onActivityResult; the other two
     * only log.
     */
    private val requestCodeLuvstarCheck: Int = 1000
    private val requestCodeLuvstarDiscovery: Int = 1001
    private val requestCodeLogIn: Int = 1002

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_activity_sub_event_list)
        // When the activity is already finishing, setup and loading are skipped, but the enter
        // transition at the end still runs.
        if(!isFinishing){
            this.currentState = 0
            this.run {
                // The back button is wired only when the title label exists, because its lookup
                // sits inside this check.
                val handyTextView: TextView? = findViewById<TextView>(R.id.sub_activity_title_common_label)
                if (handyTextView != null) {
                    handyTextView.text = intent.data?.getQueryParameter("title")?.let { Uri.decode(it) }

                    val handyButtonView: View? = findViewById<View>(R.id.sub_activity_title_common_left_button)
                    handyButtonView?.setOnClickListener { finish() }
                }
            }

            // This mapping from style to adapter must match the one in getCurrentAdapter; a
            // missing or unknown style falls to the default adapter.
            when(intent.data?.getQueryParameter("style")) {
                "program" -> {
                    this.getHorizontalAdapter()
                }
                "luvstarhot" -> {
                    this.getHotLuvstarAdapter()
                }
                else -> {
                    this.getDefaultAdapter()
                }
            }
            this.setupRefresh()

            // Shows the loading overlay at once; loadEvents shows it again after it finds a valid
            // URL, or hides it when there is none.
            this.setLoading(true)
            this.loadEvents(true)
        }

        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out_partial)
    }

    /**
     * A null intent is ignored; any other is passed with a ResultCallback for this activity to
     * AuthResultRouter.
     */
    final override fun handleIntent(intent: Intent?) {
        val applicationContext: Context = applicationContext
        if (intent == null) {
            return
        }
        AuthResultRouter.route(applicationContext, intent, null, ResultCallback(this, 1))
    }

    fun getDefaultAdapter(): DefaultEventListAdapter {
        return this.run {
            // The !! throws if the layout lacks this view; onDestroy instead uses a nullable
            // lookup.
            val handyRecyclerView: RecyclerView =  findViewById<RecyclerView>(R.id.sub_event_list_content)!!
            if (handyRecyclerView.adapter is DefaultEventListAdapter){
                handyRecyclerView.adapter as DefaultEventListAdapter
            }
            else{
                DefaultEventListAdapter().apply {
                    handyRecyclerView.adapter = this@apply

                    // drop any decoration left by another style before adding this one's
                    handyRecyclerView.removeItemDecoration(spacingDecoration)
                    handyRecyclerView.removeItemDecoration(dividerDecoration)
                    handyRecyclerView.removeItemDecoration(itemDecoration)
                    handyRecyclerView.addItemDecoration(spacingDecoration)

                    // A one-column grid, paired with spacingDecoration for this style.
                    handyRecyclerView.layoutManager = GridLayoutManager(this@EventListSubActivity, 1)
                }
            }
        }
    }

    fun getHorizontalAdapter(): HorizontalEventListAdapter {
        return this.run {
            val handyRecyclerView: RecyclerView =  findViewById<RecyclerView>(R.id.sub_event_list_content)!!
            if (handyRecyclerView.adapter is HorizontalEventListAdapter){
                handyRecyclerView.adapter as HorizontalEventListAdapter
            }
            else{
                HorizontalEventListAdapter().apply {
                    handyRecyclerView.adapter = this@apply

                    handyRecyclerView.removeItemDecoration(spacingDecoration)
                    handyRecyclerView.removeItemDecoration(dividerDecoration)
                    handyRecyclerView.removeItemDecoration(itemDecoration)
                    // The "program" style uses the full-width horizontal decoration in a
                    // one-column grid.
                    handyRecyclerView.addItemDecoration(itemDecoration)

                    handyRecyclerView.layoutManager = GridLayoutManager(this@EventListSubActivity, 1)
                }
            }
        }
    }

    fun getHotLuvstarAdapter(): LuvStarHotListAdapter {
        return this.run {
            val handyRecyclerView: RecyclerView =  findViewById<RecyclerView>(R.id.sub_event_list_content)!!
            if (handyRecyclerView.adapter is LuvStarHotListAdapter){
                handyRecyclerView.adapter as LuvStarHotListAdapter
            }
            else{
                LuvStarHotListAdapter().apply {
                    handyRecyclerView.adapter = this@apply
                    // The same Player goes to the adapter and to the activity field, so the
                    // release in onDestroy covers the adapter's player too.
                    this.player = openPlayer().also { this@EventListSubActivity.player = it }

                    handyRecyclerView.removeItemDecoration(spacingDecoration)
                    handyRecyclerView.removeItemDecoration(dividerDecoration)
                    handyRecyclerView.removeItemDecoration(itemDecoration)
                    handyRecyclerView.addItemDecoration(dividerDecoration)

                    // Two columns with the divider decoration; this is the only style that pages
                    // on scroll.
                    handyRecyclerView.layoutManager = GridLayoutManager(this@EventListSubActivity, 2)

                    if(this@EventListSubActivity.pagingListener == null){
                        this@EventListSubActivity.pagingListener = EndlessScrollListener().apply {
                            this.addListener(this@EventListSubActivity.pageScrollListener)
                            // With defaultPosition 0, paging begins at page 1.
                            this.startPage = defaultPosition + 1
                            this.isLoadMoreEnabled = true
                            handyRecyclerView.addOnScrollListener(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the style again on each call; because each builder returns the existing adapter when
     * its type matches, this does not clear loaded items.
     */
    fun getCurrentAdapter(): RecyclerView.Adapter<*>{
        return when(intent.data?.getQueryParameter("style")) {
            "program" -> {
                this.getHorizontalAdapter()
            }
            "luvstarhot" -> {
                this.getHotLuvstarAdapter()
            }
            else -> {
                this.getDefaultAdapter()
            }
        }
    }

    open fun setupRefresh(){
        // Returns silently when the layout has no SwipeRefreshLayout, leaving pull-to-refresh
        // unwired.
        val swipeRefreshLayout: SwipeRefreshLayout = findViewById(R.id.sub_event_list_content_refresh) ?: return
        swipeRefreshLayout.setOnRefreshListener(refreshListener)
        swipeRefreshLayout.setColorSchemeResources(R.color.app_primary_new)
    }

    final override fun finish() {
        super.finish()
        // Plays the reverse of the slide-in animation set in onCreate.
        overridePendingTransition(R.anim.push_right_in_partial, R.anim.push_right_out)
    }

    final override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The intent is not stored with setIntent, so loadEvents and getCurrentAdapter keep
        // reading the launch intent's parameters.
        this.handleIntent(intent)
    }

    /**
     * Releases the player, cancels the request, clears the handler, destroys the adapter and
     * detaches paging before super.onDestroy runs.
     */
    override fun onDestroy() {
        this.player?.release()

        this.eventListCall?.run {
            try {
                cancel()
            }
            catch (e: Exception){
                Logger.printStackTrace(e)
            }
            // Inside run, this name refers to the activity's field, so the call is dropped even
            // when cancel threw.
            eventListCall = null
        }

        this.handler.removeCallbacksAndMessages(null)

        val handyRecyclerView: RecyclerView? = findViewById(R.id.sub_event_list_content)
        val adapter: RecyclerView.Adapter<*>? = handyRecyclerView?.adapter
        // Only adapters that implement Destroyable get destroy(); other adapters are left as they
        // are.
        if(adapter is Destroyable){
            adapter.destroy()
        }

        // Detaches the paging listener from the RecyclerView and unlinks pageScrollListener, so no
        // scroll event can trigger a load after teardown.
        pagingListener?.let {
            handyRecyclerView?.removeOnScrollListener(it)
            pagingListener?.removeListener(pageScrollListener)
            pagingListener = null
        }

        super.onDestroy()
    }

    /**
     * Each lookup returns early when its view is missing, which also skips every later step,
     * including stopping the refresh spinner and the load-more reset.
     */
    fun setLoading(isLoading: Boolean){
        val handyCommonLayout: View = findViewById<View>(R.id.sub_event_list_loading) ?: return
        ViewUtils.setVisibility(View.GONE, handyCommonLayout, isLoading)
        // The overlay consumes taps so they do not reach the list beneath it.
        handyCommonLayout.setOnClickListener(ConsumeClickListener())

        val handyProgressBar: View = handyCommonLayout.findViewById<View>(R.id.app_loading_circle) ?: return
        ViewUtils.setVisibility(View.GONE, handyProgressBar, isLoading)

        val handyRefresh: SwipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.sub_event_list_content_refresh) ?: return
        if(handyRefresh.isRefreshing){
            handyRefresh.isRefreshing = false
        }
        ((getCurrentAdapter()) as PagingAdapter).setLoadingMore(false)
    }

    /**
     * Resets adapters that implement ResettableAdapter, redraws the list, and updates the error
     * container through ViewUtils with the flag true; onResponse calls this on error and on empty
     * forced loads.
     */
    fun refreshContent() {
        val currentAdapter: RecyclerView.Adapter<*> = this.getCurrentAdapter()
        (currentAdapter as? ResettableAdapter)?.reset()
        currentAdapter.notifyDataSetChanged()

        val container: View? = findViewById(R.id.sub_event_list_error)
        if (container != null) {
            ViewUtils.setVisibility(View.GONE, container, true)
        }
    }

    open fun loadEvents(isForce: Boolean){
        try {
            eventListCall?.cancel()
        }
        catch (e: Exception){
            Logger.printStackTrace(e)
        }
        finally {
            // The field is cleared in finally, so it ends up null even when cancel throws.
            eventListCall = null
        }

        if(isFinishing)
            return

        // return@run yields the decoded URL; when StringUtil.isValid rejects it, setLoading(false)
        // and the bare return leave loadEvents, so no request starts.
        val url: String? = this.run {
            var url:String? = intent.data?.getQueryParameter("listdataurl")
            if (url != null){
                url = Uri.decode(url)
            }

            if(StringUtil.isValid(url))
                return@run url
            setLoading(false)
            return
        }

        setLoading(true)

        // On Android, Retrofit delivers these callbacks on the main thread by default, and the
        // view updates inside them depend on that.
        val apiFactory = ApiFactory.get(applicationContext, url)
        this.eventListCall = apiFactory.getCoverEventMainList(url)
        this.eventListCall?.enqueue(object: Callback<EventListModel> {
            override fun onResponse(call: Call<EventListModel>?, response: Response<EventListModel>?) {
                // Skips all view work once the activity is finishing.
                if(isFinishing){
                    return
                }
                // A null response counts as 404. For example, a 503 with an error body gives
                // "unknown error body", while a 200 with no error body gives null and goes on to
                // parse; the text serves only as a flag.
                val code: Int = response?.code()?:404
                val errorBody: ResponseBody? = response?.errorBody()
                val handymessage = when {
                    code == 404 -> {
                        "404 not found"
                    }
                    code == 500 -> {
                        "500 internal server error"
                    }
                    errorBody != null -> {
                        "unknown error body"
                    }
                    else -> {
                        null
                    }
                }
                if(handymessage != null){
                    setLoading(false)
                    refreshContent()
                    return
                }

                val handyModel: EventListModel? = response?.body()
                var position: Int = defaultPosition

                // A forced load with null or empty events clears the list and stops here; a load
                // that is not forced skips these checks and passes whatever arrived.
                if(isForce) {
                    if (handyModel?.events == null){
                        refreshContent()
                        setLoading(false)
                        return
                    }
                    if ((handyModel.events?.size ?: 0) <= 0 ){
                        refreshContent()
                        setLoading(false)
                        return
                    }
                    position = 0
                }
                val currentAdapter: RecyclerView.Adapter<*> = getCurrentAdapter()

                if (currentAdapter is HorizontalEventListAdapter) {
                    // The horizontal adapter receives isForce and handles replacing or appending
                    // on its own.
                    currentAdapter.setEvents(handyModel?.events, isForce)
                } else if (currentAdapter is DefaultEventListAdapter) {
                    val newList: ArrayList<EventModel>? = handyModel?.events
                    val adapterList: ArrayList<EventModel> = currentAdapter.events

                    if(isForce){
                        // A forced load replaces the items; any other load appends to them.
                        adapterList.clear()
                    }

                    if (newList != null && newList.isNotEmpty()) {
                        // For example, with 20 items already loaded and 10 new ones, position
                        // becomes 20 and the list grows to 30.
                        position = adapterList.size
                        adapterList.addAll(newList)
                        currentAdapter.notifyDataSetChanged()
                    }
                }

                setLoading(false)
            }

            override fun onFailure(call: Call<EventListModel>?, t: Throwable?) {
                if(isFinishing){
                    return
                }
                // A failure only hides the loading state; unlike the error-code path it does not
                // call refreshContent, so items already shown stay.
                setLoading(false)
            }
        })
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only requestCodeLuvstarCheck with RESULT_OK acts: it copies eventid, programid, title
        // and personid from the launch intent into a discovery intent, using personid for both
        // hotstar and subHotstar.
        when (requestCode){
            requestCodeLuvstarCheck -> {
                Logger.i("--     REQUEST_CODE_LUVSTAR_CHECK!")

                if(resultCode != Activity.RESULT_OK)
                    return

                val originIntent: Intent? = getIntent()

                val uri: Uri? = originIntent?.data
                val eventid: String? = uri?.getQueryParameter("eventid")
                val programid: String? = uri?.getQueryParameter("programid")
                val title: String? = uri?.getQueryParameter("title")
                val personid: String? = uri?.getQueryParameter("personid")
                val intent: Intent? = IntentBuilder.build(IntentBuilder.Builder().apply {
                    redirect = "discovery"
                    type = "location"
                    event = eventid
                    program = programid
                    this.title = title
                    hotstar = personid
                    force = true
                    subHotstar = personid
                    version = "0004"
                })
                // Goes through onNewIntent to handleIntent, which ignores a null result from
                // IntentBuilder.build.
                this.onNewIntent(intent)
            }
            requestCodeLuvstarDiscovery -> {
                Logger.i("--     REQUEST_CODE_LUVSTAR_DISCOVERY!")
            }
            requestCodeLogIn -> {
                Logger.i("--     REQUEST_CODE_LOG_IN!")
                // Logs the current login state from LoginManager after a login request returns.
                Logger.e("__     isMemberLogin: ${LoginManager.getInstance().isLoggedIn()}")
            }
        }
    }
}
