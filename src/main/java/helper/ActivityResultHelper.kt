package helper

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import logging.Logger

/**
 * Finds, removes and pops the fragments of the activity it is wired to, for the activity, its
 * fragments and the app-link and login launchers. It holds the activity only until clear or
 * release.
 */
class ActivityResultHelper : FragmentResultListener {

    var activity: FragmentActivity? = null

    var appLinkLauncher: AppLinkLauncher? = null

    var container: Int = 0

    fun findFragment(id: Int): Fragment? {
        return activity?.supportFragmentManager?.findFragmentById(id)
    }

    fun removeFragment(fragment: Fragment) {
        activity?.supportFragmentManager?.beginTransaction()?.remove(fragment)?.commitAllowingStateLoss()
    }

    /**
     * Pops the top back stack entry; false when there is none.
     */
    fun popBackStack(): Boolean {
        val manager = activity?.supportFragmentManager ?: return false
        if (manager.backStackEntryCount == 0) {
            return false
        }
        manager.popBackStack()
        return true
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        Logger.d("fragment result $requestKey: $result")
    }

    fun clear() {
        activity = null
        appLinkLauncher = null
    }

    fun release() {
        clear()
    }

    /**
     * The back and fragment navigation that the host activity offers its fragments.
     */
    interface BackPressListener {
        fun onBackPressedByFragment(): Boolean

        fun clearAppLinkIntent()

        fun findFragmentById(id: Int): Fragment?

        fun removeFragment(fragment: Fragment)

        fun onTabReselected(position: Int?): Boolean

        /**
         * A login result came in: the login page that the activity shows itself (LoginIntentLauncher
         * puts it in fragment_container_sub_top) closes; a login shown as its own activity has
         * closed already, so the screens stay.
         */
        fun onBackPress() {
            if (findFragmentById(R.id.fragment_container_sub_top) != null) onBackPressedByFragment()
        }
    }

    /**
     * A back or tab event: the tab position and what goes with it.
     */
    data class Result(val position: Int, val data: Any?)

    data class ActivityResultData(val resultCode: Int, val data: Intent?)
}
