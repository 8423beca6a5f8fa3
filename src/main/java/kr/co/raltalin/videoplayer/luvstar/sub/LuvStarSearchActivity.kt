/*
 * Runs the star search screen: the user types a query, and the activity asks LuvStarGridView for
 * pages of SEARCH_COUNT stars, then shows a highlighted result summary or a no-result panel.
 * initViews wires the views and at once loads a first page with an empty query through
 * LoadStarsCallback. submitSearch clears the grid and calls requestSearchResults at offset 0,
 * whose callback fills the grid. The totalCount field is set only by an offset-0 response, and it
 * decides for every later page whether items are appended or the no-result panel shows. onFinish
 * detaches the EndlessScrollListener that carries loadMoreListener before the closing animation.
 */
package kr.co.raltalin.videoplayer.luvstar.sub

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout


import df.MissionViewParameters
import df.DialogUtils

import base.BaseActivity

import mission.MissionClickListener

import paging.EndlessScrollListener

import util.LocaleUtil

import java.text.NumberFormat
import java.util.ArrayList

import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMission
import kr.co.raltalin.videoplayer.luvstar.view.CommonTitleLayout
import kr.co.raltalin.videoplayer.luvstar.view.LuvStarGridView
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarListModel
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import handlers.EditorActionListener
import handlers.LoadMoreListener
import handlers.DialogDismissListener
import kr.co.raltalin.videoplayer.pages.NoOpClickListener
import handlers.LoadStarsCallback
import handlers.StarsRefreshListener

import grid.LuvStarGridAdapter

import rf.CloseClickListener

import clicks.SelectBoxClickListener

class LuvStarSearchActivity : BaseActivity() {

    companion object {
        /**
         * Index 0 of the queryMode mapping in requestSearchResults, where 1 is "group" and any
         * other value sends no request.
         */
        private const val QUERY_MODE_PERSON = 0
        /**
         * Page size passed to every loadStars call, both the initial load and each search page.
         */
        private const val SEARCH_COUNT = 20

        /**
         * searchState starts here, and submitSearch moves it to STATE_SEARCH_START.
         */
        private const val STATE_SEARCH_INIT = 0
        private const val STATE_SEARCH_START = 1
    }

    /**
     * Created with the activity and added to the scroll listener in initViews, then removed again
     * in onFinish.
     */
    private val loadMoreListener = LoadMoreListener(this)

    private var searchEditText: EditText? = null
    private var queryMode = 0
    private var resultText: TextView? =null
    private var gridView: LuvStarGridView? =null
    /**
     * Server count from the latest offset-0 response; later pages reuse it to choose between
     * appending and showing the no-result panel.
     */
    private var totalCount = 0
    private var scrollListener: EndlessScrollListener? =null
    private var noResultLayout: LinearLayout? =null
    private var refreshLayout: SwipeRefreshLayout? =null
    private var searchState = STATE_SEARCH_INIT
    private var loadingView:View? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogUtils.register(this)
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.hold)
    }

    /**
     * Detaches the scroll listener from the grid's list and drops it, so the finished activity no
     * longer gets scroll callbacks.
     */
    override fun onFinish() {
        if (scrollListener !== null) {
            val listView = gridView?.listView
            listView?.removeOnScrollListener(scrollListener !!)
            scrollListener !!.removeListener(loadMoreListener)
            scrollListener = null
        }

        val _enterKyeOut: Int
        val _exit: Int

        // On API 19 the screen slides down over a held background; on other versions the
        // popup-close animation is used with no enter animation.
        if (Build.VERSION.SDK_INT != 19) {
            _enterKyeOut = R.anim.activity_popup_close
            _exit = 0
        } else {
            _enterKyeOut = R.anim.slide_out_to_bottom
            _exit = R.anim.hold
        }

        // The first argument is the enter animation of the revealed screen and the second is the
        // exit animation of this one, so the close animation is applied to the leaving activity.
        overridePendingTransition(_exit, _enterKyeOut)
    }

    override fun initViews() {

        val titleLayout = findViewById<CommonTitleLayout>(R.id.RL_STAR_SEARCH_TITLE)!!
        titleLayout.setCloseClickListener(CloseClickListener(this, 2))
        val selectBoxButton = findViewById<RelativeLayout>(R.id.LL_SELECT_BOX)!!
        selectBoxButton.setOnClickListener(SelectBoxClickListener(this, 1))
        queryMode = QUERY_MODE_PERSON
        searchEditText = findViewById(R.id.ET_STAR_SEARCH)
        searchEditText?.setOnEditorActionListener(EditorActionListener(this))

        val searchButton = findViewById<ImageView>(R.id.IV_STAR_SEARCH_ARROW)!!
        searchButton.setOnClickListener { submitSearch() }
        resultText = findViewById(R.id.TV_RESULT_TEXT)
        noResultLayout = findViewById(R.id.LL_NO_RESULT)
        var noSearchText = findViewById<TextView>(R.id.TV_NO_RESULT_DESC_TOP)!!
        val LANG = LocaleUtil.getLanguage(applicationContext)

        // For languages other than Korean the whole line is bold. For Korean only indices 0 to
        // length-2 are bold, so a 10-character string has characters 0 to 8 bold and the last one
        // plain.
        if("ko".equals(LANG, true) == false) {
            noSearchText.setTypeface(null, Typeface.BOLD)
        } else {
            val spannableString = SpannableStringBuilder(noSearchText.context.getString(R.string.luvstar_search_no_result_description_1));
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, spannableString.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            noSearchText.setText(spannableString)
        }

        val requestStarButton = findViewById<TextView>(R.id.TV_REQUEST_STAR)!!
        requestStarButton.setOnClickListener { startActivity(Intent(this, LuvStarApplicationPopup::class.java)) }


        gridView = findViewById(R.id.GV_CONTENTS)

        gridView?.adapter?.missionClickListener = object : MissionClickListener {

            override fun onMissionClick(mission: LuvStarMission, position: Int) {
                val context = this@LuvStarSearchActivity
                // The item is looked up again in the adapter by position instead of using the
                // mission argument, and it is opened only when that item has a person.
                val actualItem = context.gridView?.adapter?.items?.get(position)

                if (actualItem != null && actualItem.person != null) {
                    // 데이터 복사
                    val data = MissionViewParameters()
                    // 입력 방식만 view 로 설정
                    data.type = "view"
                    data.mission = LuvStarModel.convertToLuvStarMission(actualItem)
                    // url
                    data.successUrl = actualItem.achievement?.successUrl
                    // 클리어한 이미지
                    data.imageUrl = actualItem.achievement?.photo?.imageUrl

                    // 인텐트 생성 및 진행
                    val intent = Intent()
                    // The result screen is addressed by class name through a ComponentName, not by
                    // a class reference.
                    intent.component = ComponentName(context.applicationContext, "kr.co.raltalin.videoplayer.luvstar.MissionResultActivity")
                    intent.putExtra("extra_mission_view_parameters", data)
                    context.startActivity(intent)
                    context.overridePendingTransition(R.anim.activity_enter_next, R.anim.activity_exit_next)

                }
            }
        }

        val listView = gridView?.listView
        scrollListener = EndlessScrollListener()
        scrollListener?.setListener(loadMoreListener)
        // With a threshold of 1, the scroll listener reacts when one item or fewer is left below
        // the visible area.
        scrollListener?.visibleThreshold = 1;
        listView?.let { recyclerView ->
            recyclerView.addOnScrollListener(scrollListener!!)
        }
        refreshLayout = findViewById(R.id.luvstar_sub_collection_item_refresh)
        refreshLayout?.setColorSchemeResources(R.color.luvstar_background,R.color.app_primary_new)

        // Pull-to-refresh starts enabled and not spinning; submitSearch later turns it off while a
        // search runs.
        if ((refreshLayout != null) && !refreshLayout!!.isEnabled) {
            refreshLayout!!.setEnabled(true)
        }
        if ((refreshLayout != null) && refreshLayout!!.isRefreshing && (refreshLayout != null)) {
            refreshLayout!!.setRefreshing(false)
        }

        refreshLayout?.setOnRefreshListener(StarsRefreshListener(this))

        loadingView = findViewById(R.id.PB_LOADING);

        if(loadingView != null) {
            var windowColor: Int;

            // Context.getColor exists from API 23, so older versions use the Resources variant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                windowColor=getColor(R.color.color_44ffffff);
            } else {
                windowColor=getResources().getColor(R.color.color_44ffffff);
            }

            loadingView!!.setBackgroundColor(windowColor);
            var tmpItem = loadingView!!.findViewById<View>(R.id.loading_bar);
            var tmpItemCircle = loadingView!!.findViewById<View>(R.id.loading_circle);

            var tmpItemVisibility:Int? = null;
            var tmpItemCircleVisibility:Int? = null;

            if(tmpItem != null) {
                tmpItemVisibility=tmpItem.visibility
            }

            if(tmpItemCircle != null) {
                tmpItemCircleVisibility=tmpItemCircle.visibility
            }

            // Inside the overlay the bar is hidden and the circle shown, each only when it exists
            // and is not already in that state.
            if ((tmpItemVisibility == null) || (View.GONE != tmpItemVisibility)) {
                if(tmpItem != null) {
                    tmpItem.setVisibility(View.GONE);
                }
            }

            if ((tmpItemCircleVisibility == null) || (View.VISIBLE != tmpItemCircleVisibility)) {
                if(tmpItemCircle != null) {
                    tmpItemCircle.setVisibility(View.VISIBLE);
                }
            }

            // A click listener makes the overlay clickable, so taps on it are consumed instead of
            // reaching the grid underneath.
            loadingView!!.setOnClickListener(NoOpClickListener());
        }
        val tmpItemTitle = findViewById<CommonTitleLayout>(R.id.RL_STAR_SEARCH_TITLE);
        // Replaces the CloseClickListener set earlier on the same title layout, so a close tap
        // finishes the activity directly.
        tmpItemTitle?.setCloseClickListener { finish() };

        hideNoResultView();
        clearResults();

        if (loadingView != null) {
            loadingView!!.setVisibility(View.VISIBLE);
        }
        // Initial load: person mode, empty query, offset 0, handled by LoadStarsCallback rather
        // than the callback built in requestSearchResults.
        gridView?.loadStars("person","", 0, SEARCH_COUNT, LoadStarsCallback(this,0,true));

    }

    private fun clearResults() {
        // Finds the RecyclerView inside the grid and clears it only when its adapter is a
        // LuvStarGridAdapter; it does nothing if the list is missing.
        val tmpRecyclerView = gridView?.findViewById<RecyclerView>(R.id.luvstar_sub_collection_item_list) ?: return
        val adapter = tmpRecyclerView.adapter

        if (adapter is LuvStarGridAdapter) {
            adapter.clearItems()
        }
    }

    /**
     * Returns false when the field is empty, after showing a notice that cannot be cancelled.
     * Otherwise it resets the grid, disables pull-to-refresh and requests the first page.
     */
    fun submitSearch(): Boolean {
        val editText = searchEditText
        try {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;

            // The keyboard is hidden only while the field is the active input target. Any failure
            // here does not stop the search.
            if (inputManager.isActive(editText)) {
                inputManager.hideSoftInputFromWindow(editText?.windowToken, 0);
            }

        } catch (e: Exception) {
            // 키보드 토글 실패는 무시
        }

        // The check runs after the keyboard is hidden, so an empty submit still closes the
        // keyboard.
        if (TextUtils.isEmpty(searchEditText!!.text)) {
            val alertView = DialogUtils.showAlertDialog(
                    this,
                    getString(R.string.title_notice_common),
                    getString(R.string.input_search),
                    DialogDismissListener(this)
            )

            alertView.setCancelable(false)
            alertView.show()

            return false
        }

        hideNoResultView()
        clearResults()
        if(refreshLayout != null) {
            refreshLayout!!.setEnabled(false);
        }
        searchState = STATE_SEARCH_START
        requestSearchResults(0, true)

        return true
    }

    /**
     * Requests SEARCH_COUNT stars starting at offset for the current field text. The append flag
     * is passed on to appendItems when the response has results.
     */
    fun requestSearchResults(offset: Int, append: Boolean) {

        // Maps queryMode to the server keyword; an unknown mode returns before the loading overlay
        // is shown.
        val mode = when (queryMode) {
            QUERY_MODE_PERSON ->  {
                "person"
            }
            1 -> {
                "group"
            } else -> {
                return
            }
        }

        if(loadingView != null) {
            loadingView!!.setVisibility(View.VISIBLE);
        }

        gridView?.loadStars(mode, searchEditText?.text?.toString(), offset, SEARCH_COUNT, object : Callback<LuvStarListModel> {

            override fun onResponse(call: Call<LuvStarListModel>, response: Response<LuvStarListModel>?) {
                // Both the adapter's loading flag and the overlays are cleared before any result
                // handling, so they end even when the body is empty.
                resetLoadingState()
                hideLoadingIndicators()

                if(gridView != null) {
                    gridView!!.setVisibility(View.VISIBLE);
                }

                var modelStars:ArrayList<LuvStarModel>?=null;

                // Only the first page rebuilds the summary text and stores totalCount; a null
                // response or body counts as 0.
                if (offset == 0) {
                    totalCount = response?.body()?.count ?: 0

                    val mode = queryMode
                    val text = resultText
                    val query = searchEditText!!.text.toString()
                    // Shadows the field with the same value for use in the summary.
                    val totalCount = response?.body()?.count ?: 0

                    // With an empty query the summary is made invisible, but it is still filled
                    // and styled below.
                    if (TextUtils.isEmpty(query)) {
                        text !!.setVisibility(View.INVISIBLE)
                    }

                    val context = text!!.context
                    val textColor: Int

                    textColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        context.getColor(R.color.color_fb504a)
                    } else {
                        context.resources.getColor(R.color.color_fb504a)
                    }

                    if (totalCount > 0) {
                        // Grouping follows the default locale, so 1500 reads "1,500" in a locale
                        // with comma separators; past six integer digits the high-order digits are
                        // cut off.
                        val strCount = NumberFormat.getInstance().let {
                            it.maximumIntegerDigits = 6
                            it.format(totalCount)
                        }
                        val fmt = context.getString(R.string.luvstar_search_result, query, strCount)
                        // Highlights the first case-sensitive match of the query in the formatted
                        // message.
                        val start1 = fmt.indexOf(query, 0, false)
                        val end1 = start1 + query.length
                        val sp = SpannableStringBuilder(fmt).apply {
                            setSpan(ForegroundColorSpan(textColor), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                            val start2 = fmt.indexOf(strCount, 0, false)
                            // The span runs one character past the number, so "1,500" starting at
                            // index 10 is colored over 10 to 15 inclusive.
                            val end2 = start2 + strCount.length + 1
                            setSpan(ForegroundColorSpan(textColor), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        text.text = sp
                    } else {
                        // Mode 0 fills the no-result message with the star word and any other mode
                        // with the group word, and only the query is highlighted.
                        val fmt = if (mode == 0) {
                            context.getString(R.string.luvstar_search_no_result, query, context.getString(R.string.luvstar_search_no_result_star))
                        } else {
                            context.getString(R.string.luvstar_search_no_result, query, context.getString(R.string.luvstar_search_no_result_group))
                        }
                        val sp = SpannableStringBuilder(fmt).apply {
                            val start1 = fmt.indexOf(query, 0, false)
                            val end1 = start1 + query.length
                            setSpan(ForegroundColorSpan(textColor), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        text.text = sp
                    }

                    // Assumes the summary sits in a RelativeLayout; this sets a 44-dimen bottom
                    // margin and a text size taken in pixels from dimen_42.
                    val params = text.layoutParams as RelativeLayout.LayoutParams
                    params.bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.dimen_44)
                    text.gravity = Gravity.CENTER_VERTICAL
                    text.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources
                            .getDimensionPixelSize(R.dimen.dimen_42)
                            .toFloat()
                    )
                }

                modelStars = response?.body()?.stars

                // Uses the stored count, so a later page still appends as long as the first page
                // reported results.
                if(totalCount>0) {
                    if(noResultLayout != null) {
                        noResultLayout!!.setVisibility(View.GONE);
                    }
                    if(gridView != null) {
                        gridView!!.appendItems(modelStars,append);
                    }
                } else {
                    // With no results the grid is hidden and the no-result panel shown instead.
                    if(gridView != null) {
                        gridView!!.setVisibility(View.GONE);
                    }
                    if(noResultLayout != null) {
                        noResultLayout!!.setVisibility(View.VISIBLE);
                    }
                }

            }

            // A failure only clears the loading state; the grid keeps its current visibility,
            // which is INVISIBLE right after a new search.
            override fun onFailure(call: Call<LuvStarListModel>, t: Throwable) {
                resetLoadingState()
                hideLoadingIndicators()
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.luvstar_activity_star_search
    }

    override fun getTitleLayoutId(): Int {
        return R.id.RL_STAR_SEARCH_TITLE
    }

    /**
     * Hides the loading overlay and stops the pull-to-refresh spinner if it is running.
     */
    private fun hideLoadingIndicators() {
        loadingView?.visibility = View.GONE
        if (refreshLayout != null && refreshLayout!!.isRefreshing) {
            refreshLayout?.isRefreshing = false
        }
    }

    private fun resetLoadingState() {
        // Clears the adapter's loadingVisible flag.
        gridView?.adapter?.loadingVisible = false
    }

    private fun hideNoResultView() {
        if (noResultLayout != null && noResultLayout!!.visibility == View.VISIBLE) {
            noResultLayout?.setVisibility(View.GONE);
        }
        if (gridView != null) {
            // INVISIBLE keeps the grid's layout space while a request is pending; onResponse makes
            // it VISIBLE or GONE.
            gridView?.setVisibility(View.INVISIBLE);
        }
    }

}
