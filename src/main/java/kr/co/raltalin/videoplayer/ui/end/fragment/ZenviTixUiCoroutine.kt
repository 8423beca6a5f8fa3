/*
 * Updates a ProgramHomeFragment's views from a fetched ZenviTixResponse. showZenviTix shows or
 * hides the control layout depending on whether any docs came back, enlarges the count text on
 * tablets, and binds a click listener carrying the model. onZenviTixClick needs a logged-in user:
 * it builds a web page URL from the first doc's code and adds a child fragment showing that page
 * into the ad container, hiding the container when there is no code. Views are reached through
 * fragment.binding with safe calls, so a null binding skips those updates.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import access.AccessChecker
import app.auth.AuthManager
import app.resource.parseUri
import app.util.Prefs
import com.google.android.gms.common.util.DeviceProperties
import kr.co.raltalin.videoplayer.DispatchClickListener
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.model.zenvitix.ZenviTixResponse

object ZenviTixUiCoroutine {
    fun onZenviTixClick(response: ZenviTixResponse, fragment: ProgramHomeFragment, view: View) {
        val accessToken = AuthManager.getAccessToken()

        // A null or empty token counts as logged out and shows the login dialog instead.
        if (accessToken != null && accessToken.isNotEmpty()) {
            val doc = response.docs?.firstOrNull()
            // Only the first doc is used; null docs, an empty list or a null code all become an
            // empty code, which takes the hide branch.
            val codeValue = doc?.code ?: ""

            // isBlank also treats a whitespace-only code as missing.
            if (codeValue.isBlank()) {
                fragment.binding?.adContainer?.visibility = View.GONE
            } else {
                fragment.binding?.adContainer?.let { container ->
                    val context = container.context
                    val httpUrlPattern = AccessChecker.urlMatcher
                    // This boolean preference, false by default, switches to the development page
                    // host.
                    val url = if (Prefs.getBoolean(context, "sbs_dev_play_talk_web", false)) {
                        "https://main-dev.developers.broadcaster.example/talk/module_app.html?code=%s"
                    } else {
                        "https://www.broadcaster.example/talk/module_app.html?code=%s"
                    }
                    // The doc code fills the single %s, so code ab12 ends the URL with ?code=ab12.
                    val formatted = String.format(url, *arrayOf<Any>(codeValue))
                    val uri = parseUri(formatted)

                    // The intent is never started; it only carries the page URI and a showtitle
                    // flag of false to the child fragment.
                    val intent = Intent().setData(uri)
                    intent.putExtra("showtitle", false)

                    val beginTransaction = fragment.childFragmentManager.beginTransaction()
                    val containerId = container.id

                    val zenviTixFragment = ProgramHomeZenviTixFragment()
                    val args = Bundle()
                    // ProgramHomeZenviTixFragment receives its target URL as the Intent stored
                    // under "intent".
                    args.putParcelable("intent", intent)
                    zenviTixFragment.arguments = args

                    // add places the new fragment on top of any already in the container, so
                    // repeated clicks add further instances.
                    beginTransaction.add(containerId, zenviTixFragment)

                    // Recording the transaction on the child back stack lets popping that stack
                    // remove the added fragment.
                    beginTransaction.addToBackStack(null)
                    // commit is asynchronous, so the fragment attaches on a later main-thread
                    // pass, while the container turns visible right away.
                    beginTransaction.commit()

                    container.visibility = View.VISIBLE
                }
            }

        } else {
            fragment.showLoginDialog(
                fragment.requireContext(),
                fragment.getString(R.string.text_login_guide),
                fragment.loginType
            )
        }
    }

    fun showZenviTix(model: ZenviTixResponse?, fragment: ProgramHomeFragment) {
        val docs = model?.docs
        // Visibility depends only on having at least one doc; INVISIBLE, unlike GONE, keeps the
        // layout's space.
        if (docs != null && docs.isNotEmpty()) {
            fragment.binding?.controlLayout?.visibility = View.VISIBLE

            if (DeviceProperties.isTablet(fragment.requireContext())) {
                // getDimensionPixelSize already returns pixels, so the size is set with
                // COMPLEX_UNIT_PX to avoid scaling it again.
                val dpr = fragment.resources.getDimensionPixelSize(R.dimen.dimen_27)
                fragment.binding?.countText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpr.toFloat())
            }

        } else {
            fragment.binding?.controlLayout?.visibility = View.INVISIBLE
        }
        // The listener is bound in both branches, even when the model is null.
        fragment.binding?.setVideoItem(DispatchClickListener(8, model, fragment))
    }
}
