/*
 * Binds program cards in a home list and keeps them in step with subscription and like data. Each
 * row shows banner and thumbnail images, a free/part-free/not-free label, an adult label,
 * broadcast days and time and a watch button. It also loads the row's like count over the network
 * and marks the row subscribed when its smrId is in the application's stateList.
 * onCreateViewHolder stores the application, and onBindViewHolder dereferences it with !!, so a
 * holder must be created before any bind. The subscribed, liked and likeCount fields belong to the
 * whole adapter, so every row's update overwrites them.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import kotlin.jvm.internal.Ref
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import databinding.ProgramItemBindingBase

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Request

import app.auth.AuthManager
import logging.Logger2
import app.resource.createClient
import app.resource.executeSafely
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.like.LikeResponse

import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.SBSApplication
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel

import dialog.Dialog2 as ConfirmDialog

class HomeListRecommProgramAdapter(
    val viewModel: HomeViewModel,
    val items: ArrayList<ListItem>,
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val listener: HomeFragmentActions,
    val appLinkCallback: AppLinkLauncher.AppLinkListener
) :
    RecyclerView.Adapter<HomeListRecommProgramAdapter.ItemViewHolder>() {
    /**
     * Set in onCreateViewHolder and read with !! in the subscription loop of onBindViewHolder.
     */
    var application: SBSApplication? = null
    var loginDialog: ConfirmDialog? = null
    /**
     * subscribed, liked and likeCount are shared by all rows, so they hold whatever the last
     * setSubscribeState, setLikeState or getLike call wrote.
     */
    var subscribed: Boolean = false
    var liked: Boolean = false
    var likeCount: Int = 0

    init {
        // Rebind all items whenever the subscription list changes
        (context.applicationContext as SBSApplication).stateList.observe(lifecycleOwner) {
            // Every bound row is rebound, which reruns the subscription scan and starts a new like
            // request for each visible item.
            notifyDataSetChanged()
        }
    }

    class ItemViewHolder(val binding: ProgramItemBindingBase) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * Rebuilds every view of the row from items[position]. Holders are recycled, so each label and
     * state is set explicitly on every bind.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        val binding: ProgramItemBindingBase = holder.binding
        Glide.with(context)
            .load(item.program?.banner)
            .into(binding.bannerImage)

        Glide.with(context).load(item.program?.thumbnail).into(binding.thumbnailImage)
        binding.titleText.text = item.program?.title

        // The checks are case-sensitive and run in order: free == "Y" wins over freeType. A null
        // program or field matches nothing, which hides all three labels.
        if (item.program?.free.equals("Y", false)) {
            binding.freeLabel.visibility = View.VISIBLE
            binding.partFreeLabel.visibility = View.GONE
            binding.notFreeLabel.visibility = View.GONE
        } else if (item.program?.freeType.equals("partfree", false)) {
            binding.freeLabel.visibility = View.GONE
            binding.partFreeLabel.visibility = View.VISIBLE
            binding.notFreeLabel.visibility = View.GONE
        } else if (item.program?.freeType.equals("notfree", false)) {
            binding.freeLabel.visibility = View.GONE
            binding.partFreeLabel.visibility = View.GONE
            binding.notFreeLabel.visibility = View.VISIBLE
        } else {
            binding.freeLabel.visibility = View.GONE
            binding.partFreeLabel.visibility = View.GONE
            binding.notFreeLabel.visibility = View.GONE
        }

        if (item.program?.targetAge.equals("19", false)) {
            binding.adultLabel.visibility = View.VISIBLE
        } else {
            binding.adultLabel.visibility = View.GONE
        }

        // Each day is followed by ", ", for example two days A and B give "A, B, ", and the last
        // two characters are cut to leave "A, B". A null entry is written as "0".
        var days = ""
        for (j in 0 until (item.program?.broadcast?.day?.size ?: 0)) {
            days += "${item.program?.broadcast?.day?.get(j) ?: 0}, "
        }
        // With no days the text is cleared.
        if (days.length > 2) {
            binding.broadcastDayText.text = days.substring(0, days.length - 2)
        } else {
            binding.broadcastDayText.text = ""
        }

        // Only an empty day list clears the time. A null broadcast or day list makes size null,
        // which is not 0, so formatTime still runs with the start time or "".
        val schedule = if (item.program?.broadcast?.day?.size == 0) {
            ""
        } else {
            analytics.AnalyticsTracker.formatTime(item.program?.broadcast?.time?.start ?: "")
        }
        binding.broadcastTimeText.text = schedule

        if (item.program?.ui?.watch?.queryUrl.isNullOrEmpty()) {
            binding.watchButton.visibility = View.GONE
        } else {
            binding.watchButton.text = item.program?.ui?.watch?.text
            // The same Ref object goes to the fetcher coroutine and to the more-click listener, so
            // any value written into element is seen by the listener. Until then it holds "".
            val program_url = Ref.ObjectRef<String>().apply { element = "" }
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                RecommProgramMediaFetcher(this@HomeListRecommProgramAdapter, item, program_url).fetch()
            }
            binding.setMoreClickListener(
                ItemClickListener(
                    program_url,
                    this,
                    item
                )
            )
        }

        // The row is reset to unsubscribed first, so a recycled holder never keeps the previous
        // item's state. Only a match found below turns it back on.
        setSubscribeState(false, binding)
        if (!item.program?.smrId.isNullOrEmpty()) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                // getLike does its request on IO and switches to Main itself before touching the
                // views.
                getLike(item.program?.smrId ?: "", binding)
            }

            // Linear, case-sensitive scan of stateList against the item's smrId. The !! requires
            // application and a non-null stateList value. Several matches simply repeat
            // setSubscribeState(true).
            for (i in 0 until application?.stateList?.value?.size!!) {
                if (application!!.stateList.value?.get(i).equals(item.program?.smrId, false)) {
                    setSubscribeState(true, binding)
                }
            }
        }


        binding.setShareClickListener(ProgramClickListener(item, this))
        binding.setLikeClickListener(promotion.CaseClickListener(this, 5, item, holder))

        binding.setSubscribeClickListener(ItemClickListener(this, item, holder, 2))
        binding.setContentClickListener(ProgramClickListener(this, item))
        binding.executePendingBindings()
    }

    /**
     * Same request and event as the suspend version in the ranking adapter, but fire-and-forget in
     * viewModelScope. Callers do not wait for it, and any result is discarded.
     */
    fun sendAnalytics(recommendUrl: String, analyticsUrl: String) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            if (recommendUrl.isNotEmpty()) {
                createClient(context, app.auth.AuthManager.getAccessToken(), null)
                    .newCall(Request.Builder().url(recommendUrl).get().build())
                    .executeSafely().close()
            }
            analytics.tracking.EventTracker.logEtcEvent(analyticsUrl)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Refreshed on every holder creation, so application is non-null before the first bind.
        application = context.applicationContext as SBSApplication
        return ItemViewHolder(
            ProgramItemBindingBase.inflate(
                inflater, parent, false
            )
        )
    }


    /**
     * Both branches write the same count text from the adapter-wide likeCount, so set likeCount
     * before calling. Only the icon depends on isLike.
     */
    fun setLikeState(isLike: Boolean, binding: ProgramItemBindingBase) {
        val likeText = binding.likeCountText
        val likeImg = binding.likeImage

        if (isLike) {
            likeImg.setImageResource(R.drawable.ico_like_filled)
            likeText.text = analytics.AnalyticsTracker.formatCount(likeCount)
        } else {
            likeImg.setImageResource(R.drawable.ico_like)
            likeText.text = analytics.AnalyticsTracker.formatCount(likeCount)
        }

        liked = isLike
    }

    /**
     * The label text and colour resource change together with the icon; subscribed keeps the last
     * state applied.
     */
    fun setSubscribeState(isSubscribed: Boolean, binding: ProgramItemBindingBase) {
        val textView = binding.subscribeText
        val imageView = binding.subscribeImage
        if (isSubscribed) {
            imageView.setImageResource(R.drawable.ico_check_box)
            textView.text = "구독중"
            textView.setTextColor(textView.context.resources.getColor(R.color.texttertiary))
        } else {
            imageView.setImageResource(R.drawable.ico_plus_box)
            textView.text = "구독"
            textView.setTextColor(textView.context.resources.getColor(R.color.textprimary))
        }
        subscribed = isSubscribed
    }

    /**
     * Fetches the like data for one program with an authenticated GET. The JSON body is parsed as
     * a map keyed by program id. use closes the response whether or not the call succeeded. A
     * non-success code is only logged, and the row keeps its current like state.
     */
    suspend fun getLike(programId: String, binding: ProgramItemBindingBase) : Unit = withContext(Dispatchers.IO) {
        val client = createClient(context, AuthManager.getAccessToken(), null)
        val response = client.newCall(
            Request.Builder()
                .url("https://api.player.example/play-api/2.0/program/likecount/$programId")
                .build()
        ).executeSafely()

        response.use {
            if (!response.isSuccessful) {
                Logger2.d( "Unexpected code $response")
            } else {
                val jsonData = response.body?.string()
                val mapType = object : TypeToken<Map<String, LikeResponse>>() {}.type
                val map: Map<String, LikeResponse> = Gson().fromJson(jsonData, mapType)

                // Views are updated on Main. An answer without this programId leaves the like
                // count and icon unchanged.
                withContext(Dispatchers.Main) {
                    if (map.containsKey(programId)) {
                        likeCount = map.getValue(programId).likeCount
                        liked = map.getValue(programId).isLike
                        setLikeState(liked, binding)
                    }
                }
            }
        }
    }

    /**
     * Dismisses any visible earlier dialog, then shows a new non-cancelable one with cancel and
     * login buttons. Button results go to a DialogCallback bound to this adapter. The context must
     * be a FragmentActivity for the fragment manager. Any exception, including a failed cast, is
     * caught and logged, so no dialog appears in that case.
     */
    fun showLoginDialog(context: Context, message: String) {
        try {
            if (loginDialog != null && loginDialog!!.isVisible)
                loginDialog!!.dismiss()
            loginDialog = ConfirmDialog()
            loginDialog!!.setCancelable(false)

            loginDialog!!.setMessage(message)
            loginDialog!!.setNegativeButton(context.getString(R.string.str_cancel))
            loginDialog!!.setPositiveButton(context.getString(R.string.label_button_login))
            loginDialog!!.listener = DialogCallback(this)
            loginDialog!!.showDialog((context as FragmentActivity).supportFragmentManager, false)
        } catch (e: Exception) {
            logging.Logger2.error(e)
        }
    }
}
