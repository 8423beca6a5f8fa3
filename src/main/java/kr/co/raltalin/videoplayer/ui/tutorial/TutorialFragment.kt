/*
 * Shows a seven-page image tutorial in a ViewPager2 and lets the user start a login from it. The
 * fragment feeds the indices 0 to 6 to TutorialPagerAdapter, which maps each index to a drawable
 * through Glide. TutorialPageChangeListener swaps rootLayout and bottomLayout when the last page
 * is selected. onViewCreated subscribes the login and app-link observers and records the tutorial
 * in Prefs. onLoginResult closes the screen after a successful tutorial login.
 */
package kr.co.raltalin.videoplayer.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import access.LoginCodeTutorial
import app.auth.AuthManager
import app.debug.BaseFragment
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import databinding.AbstractPagerBinding
import databinding.ImageItemBaseBinding
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import app.player2.ActionClickListener
import logging.Logger2
import app.resource.layoutInflater
import app.util.Prefs

/**
 * 튜토리얼 화면입니다.
 *
 * [ViewPager2]를 사용하여 7장의 튜토리얼 이미지를 순서대로 보여줍니다.
 */
class TutorialFragment : BaseFragment() {

    // ─── 상태 필드 ───

    /** ViewBinding 인스턴스 */
    var binding: AbstractPagerBinding? = null

    // ─── 페이저 어댑터 ───

    /**
     * 튜토리얼 이미지를 [ViewPager2] 페이지로 표시하는 어댑터입니다.
     *
     * 각 페이지는 0~6 범위의 인덱스로 식별되며,
     * 인덱스에 따라 해당 리소스 이미지를 로드합니다.
     */
    class TutorialPagerAdapter(diffCallback: DiffUtil.ItemCallback<Int>) :
        ListAdapter<Int, RecyclerView.ViewHolder>(diffCallback) {

        /** 페이지별 ViewHolder를 생성합니다. */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The page is inflated with attachToParent false because RecyclerView attaches the
            // holder's root itself.
            val binding = DataBindingUtil.inflate<ImageItemBaseBinding>(
                parent.layoutInflater, R.layout.item_tutorial, parent, false
            )
            return TutorialPageHolder(binding)
        }

        /** 페이지 인덱스에 따라 해당 튜토리얼 이미지를 로드합니다. */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The item is looked up by the holder's binding adapter position, not the position
            // argument; for position 3 the list holds 3, so img_tutorial_3 is loaded.
            val index = getItem(holder.getBindingAdapterPosition())
            if (holder is TutorialPageHolder) {
                val page = index!!
                val imageView = holder.binding.imageView
                // Glide clears any earlier request on the same ImageView, so a recycled holder
                // does not show the previous page's image.
                Glide.with(imageView.getContext())
                    .load(
                        when (page) {
                            // Indices map one-to-one to drawables; any value outside 0..6 falls
                            // back to img_tutorial_0.
                            0 -> R.drawable.img_tutorial_0
                            1 -> R.drawable.img_tutorial_1
                            2 -> R.drawable.img_tutorial_2
                            3 -> R.drawable.img_tutorial_3
                            4 -> R.drawable.img_tutorial_4
                            5 -> R.drawable.img_tutorial_5
                            6 -> R.drawable.img_tutorial_6
                            else -> R.drawable.img_tutorial_0
                        }
                    )
                    .into(imageView)
            }
        }
    }

    /** 튜토리얼 페이지용 ViewHolder */
    class TutorialPageHolder(binding: ImageItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /** 이 ViewHolder의 [ImageItemBaseBinding] */
        val binding: ImageItemBaseBinding

        init {
            this.binding = binding
        }
    }

    /** 페이지 변경 콜백 — 마지막 페이지 여부에 따라 두 뷰의 표시를 전환합니다. */
    class TutorialPageChangeListener(private val mAdapter: TutorialPagerAdapter, private val mBinding: AbstractPagerBinding) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            val itemCount = mAdapter.getItemCount()
            // With an empty adapter there is no last page, so neither layout is changed.
            if (itemCount <= 0)
                return
            // Only the last page, position 6 of 7 items, hides rootLayout (INVISIBLE keeps its
            // space) and shows bottomLayout.
            if (position == itemCount - 1) {
                mBinding.rootLayout.setVisibility(View.INVISIBLE)
                mBinding.bottomLayout.setVisibility(View.VISIBLE)
            } else {
                mBinding.bottomLayout.setVisibility(View.INVISIBLE)
                mBinding.rootLayout.setVisibility(View.VISIBLE)
            }
        }
    }

    /** 인덱스 기반 아이템 비교 콜백 */
    class TutorialDiffCallback : DiffUtil.ItemCallback<Int>() {

        /**
         * Items are identified by their value, so the list should hold distinct indices for
         * DiffUtil to pair pages correctly.
         */
        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem.compareTo(newItem) == 0
    }

    // ─── 프래그먼트 라이프사이클 ───

    /** 화면 전환 애니메이션을 적용합니다. */
    override fun applyCloseTransition(activity: FragmentActivity) {
        // The enter animation is R.anim.hold, and 0 means the exit side gets no animation.
        activity.overridePendingTransition(R.anim.hold, 0)
    }

    /** 페이저 바인딩, 이미지 어댑터, 페이지 리스너를 설정합니다. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pageBinding = DataBindingUtil.inflate<AbstractPagerBinding>(
            inflater, R.layout.fragment_tutorial, container, false
        )
        // The binding is kept in the field so that onDestroyView can drop the reference when the
        // view goes away.
        binding = pageBinding

        pageBinding.setClickListener(ActionClickListener(this, 24))

        // The listener advances one page; on the last page 6 + 1 = 7 exceeds the seven items, and
        // ViewPager2 clamps the request to the last index.
        val nextPageListener = View.OnClickListener { pageBinding.viewPager.currentItem = pageBinding.viewPager.currentItem + 1 }
        pageBinding.setNextClickListener(nextPageListener)

        val pageListener = View.OnClickListener {
            // The request carries LoginCodeTutorial, and onLoginResult matches on that code to
            // close this screen.
            loginLauncher.launch(
                LoginIntentLauncher.LoginIntent(
                    LoginCodeTutorial,
                    LoginIntentLauncher.LoginIntentFactory.createIntent(requireContext(), "tutorial", null)
                )
            )
        }
        pageBinding.setIndicatorListener(pageListener)

        val diffCallback = TutorialDiffCallback()
        val adapter = TutorialPagerAdapter(diffCallback)
        // The list size sets the last position (6) that TutorialPageChangeListener checks against.
        val items = listOf(0, 1, 2, 3, 4, 5, 6)
        adapter.submitList(items)

        val viewPager: ViewPager2 = pageBinding.viewPager
        viewPager.setAdapter(adapter)
        // The callback reads the adapter's item count at each selection, so it follows any later
        // list change.
        viewPager.registerOnPageChangeCallback(TutorialPageChangeListener(adapter, pageBinding))

        val pageIndicator = pageBinding.pageIndicator
        // The indicator is bound after the adapter is set, so it can read the page count from the
        // pager.
        pageIndicator.setViewPager2(viewPager)

        // Logged-in users get the str_start subtitle and lose the title; each change depends only
        // on AuthManager at view creation.
        val isLoggedIn1 = AuthManager.isLoggedIn()
        if (isLoggedIn1) {
            pageBinding.subtitleView.setText(R.string.str_start)
        }

        val isLoggedIn2 = AuthManager.isLoggedIn()
        if (isLoggedIn2) {
            pageBinding.titleView.setVisibility(View.GONE)
        }

        return pageBinding.root
    }

    /** 뷰 바인딩 참조를 해제합니다. */
    override fun onDestroyView() {
        // Clearing the field lets the view hierarchy be collected while the fragment instance
        // lives on.
        if (binding != null) {
            binding = null
        }
        super.onDestroyView()
    }

    /** 로그인 결과 및 앱 링크 이벤트를 구독하고, 튜토리얼 표시 여부를 기록합니다. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!isAdded()) return
        val activity = requireActivity()

        val loginResultData = getAppViewModel().loginResult
        val loginObserver = this.loginResultEvent
        OnceObserver.markDelivered(loginObserver)
        // The activity is the lifecycle owner, so this observer follows the activity's lifecycle,
        // not this fragment's view.
        loginResultData.observe(activity, loginObserver)

        val appLinkResultData = getAppViewModel().appLinkResult
        val appLinkObserver = this.appLinkEvent
        OnceObserver.markDelivered(appLinkObserver)
        appLinkResultData.observe(activity, appLinkObserver)

        // The flag is written only when Prefs reports the tutorial as not yet shown.
        val isShown = Prefs.isTutorialShown(activity)
        if (!isShown) {
            synchronized(Prefs::class.java) {
                // A failed write is only logged, so view setup still completes.
                try {
                    Prefs.putBoolean(activity, "KEY_TUTORIAL_REV2_V2", true)
                } catch (e: Exception) {
                    Logger2.logError(e)
                }
            }
        }
    }

    // ─── 로그인 결과 처리 ───

    /** 튜토리얼 로그인이 성공하면 화면을 닫고, 부모 클래스 처리를 이어갑니다. */
    override fun onLoginResult(result: LoginIntentLauncher.LoginResult) {
        val code = result.code
        result.obj
        if (code == LoginCodeTutorial) {
            val activityResult = result.result
            // -1 is Activity.RESULT_OK; a cancelled or missing result leaves the tutorial open.
            if (activityResult != null && activityResult.resultCode == -1) {
                closeCurrentScreen()
            }
        }
        // super runs for every result code, including non-tutorial ones.
        super.onLoginResult(result)
    }
}
