/*
 * Dispatches a single click listener by an integer click type, casting the untyped owner, data and
 * extra to whatever each branch expects. A wrongly typed argument throws ClassCastException on
 * click, and so does a null where the cast is not nullable. Types 0 and 1 send click analytics,
 * pause the holder's playing player, then pass an app link to the listener. Type 2 checks login
 * and subscribes on a background coroutine. Types 3 and 4 both mark a MyVodItem with
 * "edit_unselect_all" to clear edit-mode selection.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import kr.co.raltalin.videoplayer.util.AppUtils
import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import databinding.BaseContentBinding
import app.api.UserProfile
import app.applink.AppLinkCodePlayer
import app.applink.AppLinkCodeProgramHome
import app.auth.AuthManager
import androidx.core.net.toUri
import logging.Logger as BaseLogger
import app.util.OneTimeValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.myvod.MyVodItem
import kr.co.raltalin.videoplayer.ui.my.MyVodFragment
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import logging.Logger2

class HomeListClickListener(
    val owner: Any?,
    val clickType: Int,
    val data: Any?,
    val extra: Any?
    ) : View.OnClickListener
    {
        // 클릭 이벤트를 처리
        override fun onClick(view: View?)
        {
            // Branches: 0 opens a clip in the player, 1 opens program home, 2 toggles
            // subscription, 3 and 4 unselect all.
            when(clickType)
            {
                0 -> // 클립 클릭
                {
                    // These are non-null casts, so a null owner or data here fails at once.
                    val viewholder = owner as HomeListRecommClipAdapter.ViewHolder
                    val item = data as ListItem
                    val listener = extra as AppLinkLauncher.AppLinkListener?
                    
                    // 클릭 태깅
                    val trackingUrl = item.recommendation?.urls?.click ?: ""
                    // Missing tracking fields fall back to empty strings, so analytics is always
                    // sent before navigation.
                    val dataInfo = item.analytics?.data?.click ?: ""
                    viewholder.sendAnalytics(trackingUrl, dataInfo)
                    
                    // 플레이어로 이동
                    val mediaId = item.media?.id
                    val accessToken = AuthManager.getAccessToken()
                    // With a null or empty media id nothing navigates, but the click analytics has
                    // already gone out.
                    if(!mediaId.isNullOrEmpty())
                    {
                        // 다른 영상을 클릭한 경우 재생 중인 영상은 일시정지
                        if(viewholder.player != null && viewholder.player?.isPlaying == true)
                        {
                            // Pausing first keeps the preview from playing on behind the player
                            // that opens next.
                            viewholder.player?.pause()
                        }
                        
                        if(listener != null)
                        {
                            // Each user field reads the cookie again and becomes null if there is
                            // no cookie.
                            val intent = AppLinkLauncher.AppLinkIntent(
                                AppLinkCodePlayer,
                                AppUtils.buildPlayerUri(mediaId, "VOD_APP", AuthManager.getCookie()?.userId, AuthManager.getCookie()?.sbsVal, AuthManager.getCookie()?.sbsUn, "AMN", accessToken, "", "")
                            )
                            // With no listener, the player is paused but no screen opens.
                            listener.onAppLink(intent)
                        }
                    }
                }
                
                1 -> // 다시보기 클릭
                {
                    val viewholder = owner as HomeListRecommVodAdapter.ViewHolder
                    // With a null item, programid and title are both empty but the link is still
                    // built.
                    val item = data as ListItem?
                    val listener = extra as AppLinkLauncher.AppLinkListener?
                    
                    // 클릭 태깅
                    val trackingUrl = item?.recommendation?.urls?.click ?: ""
                    val dataInfo = item?.analytics?.data?.click ?: ""
                    viewholder.sendAnalytics(trackingUrl, dataInfo)
                    
                    // 다른 영상을 클릭한 경우 재생 중인 영상은 일시정지
                    if(viewholder.player != null && viewholder.player?.isPlaying == true)
                    {
                        viewholder.player?.pause()
                    }
                    
                    // 프로그램 홈으로 이동
                    if(listener != null)
                    {
                        val programid = item?.program?.smrId ?: ""
                        // Encoding keeps the title from breaking the query; for example "A&B"
                        // becomes "A%26B". The programid is inserted as it is.
                        val title = Uri.encode(item?.program?.title ?: "")
                        val intent = AppLinkLauncher.AppLinkIntent(
                            AppLinkCodeProgramHome,
                            "siapp://programhome?programid=$programid&title=$title".toUri()
                        )
                        listener.onAppLink(intent)
                    }
                }
                
                2 -> // 관심설정 클릭
                {
                    val viewholder = owner as HomeListRecommVodAdapter.ViewHolder
                    val item = data as ListItem?
                    val subscribecallback = extra as OnceObserver<ArrayList<String>>
                    
                    // 로그인 여부 확인
                    val token = AuthManager.getAccessToken()
                    
                    // A null or empty token counts as logged out.
                    if(token.isNullOrEmpty())
                    {
                        // 로그인 토큰이 없음
                        val context = viewholder.context
                        // The dialog only shows the login guide; no subscription request is made.
                        viewholder.showDialog(context, context.getString(R.string.text_login_guide))
                    }
                    else
                    {
                        // 로그인 토큰이 있음
                        val programId = item?.program?.smrId ?: ""
                        val binding = viewholder.binding
                        BaseLogger.e("setSubscribe programID : $programId")
                        // The request runs on Dispatchers.IO inside the view model's scope, so it
                        // is cancelled when that view model is cleared.
                        viewholder.viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewholder.setSubscribeCoroutine(programId, item, binding, subscribecallback)
                        }
                    }
                }

                3 -> // 전체 선택 해제 클릭
                {
                    // If the LiveData is null, no event is posted, but the count callback below
                    // still runs.
                    val eventObservable = owner as MutableLiveData<OneTimeValue<MyVodItem>?>?
                    val item = data as MyVodItem
                    val countCallback = extra as ((Boolean, Int) -> Unit)?

                    if(eventObservable != null)
                    {
                        item.headerClick = "edit_unselect_all"
                        // setValue must run on the main thread, where click events are delivered.
                        eventObservable.setValue(OneTimeValue(item))
                    }
                    // Reports the reset with true and a count of 0.
                    countCallback?.invoke(true, 0)
                }

                4 -> // 전체 선택 해제 후 삭제 개수 초기화
                {
                    val fragment = owner as MyVodFragment
                    val item = data as MyVodItem
                    val binding = extra as BaseContentBinding

                    // Uses the same marker as type 3.
                    item.headerClick = "edit_unselect_all"
                    val eventvalue = OneTimeValue(item)
                    // Calls the fragment's observer directly, so it handles the event at once
                    // rather than through LiveData.
                    fragment.activityResultObserver.onChanged(eventvalue)
                    // Shows the delete count as 0 in the header title.
                    binding.titleText.text = binding.titleText.context.getString(R.string.format_my_vod_delete_count, 0)
                }

                // No caller builds this listener with another click type.
                else -> Logger2.e("HomeListClickListener: no action for click type $clickType")
            }
        }
    }
