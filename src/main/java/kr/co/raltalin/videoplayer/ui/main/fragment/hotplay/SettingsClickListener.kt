package kr.co.raltalin.videoplayer.ui.main.fragment.hotplay

import android.view.View
import app.applink.AppLinkCodeSetting
import app.resource.parseUri
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher

/**
 * NewShortformFragment의 설정 버튼 클릭 이벤트를 처리하는 리스너 클래스
 * 클릭 시 설정 앱 링크(siapp://setting)를 전달
 *
 * @param fragment NewShortformFragment 인스턴스
 * @param action 리스너 구분 값
 */
class SettingsClickListener(
    private val fragment: NewShortformFragment,
    private val action: Int
) : View.OnClickListener {
    /**
     * Both branches post the same setting link, so every action value opens the setting screen.
     */
    override fun onClick(view: View) {
        when (action) {
            // parseUri must return non-null for this literal; otherwise the click throws at the !!
            // assertion.
            0 -> {
                // 앱 ViewModel에 설정 화면용 AppLinkIntent 설정
                fragment.getAppViewModel()
                    .appLinkIntent
                    .setValue(
                        AppLinkLauncher.AppLinkIntent(
                            AppLinkCodeSetting,
                            parseUri("siapp://setting")!!
                        )
                    )
            }
            else -> {
                // 앱 ViewModel에 설정 화면용 AppLinkIntent 설정
                fragment.getAppViewModel()
                    .appLinkIntent
                    .setValue(
                        AppLinkLauncher.AppLinkIntent(
                            AppLinkCodeSetting,
                            parseUri("siapp://setting")!!
                        )
                    )
            }
        }
    }
}
