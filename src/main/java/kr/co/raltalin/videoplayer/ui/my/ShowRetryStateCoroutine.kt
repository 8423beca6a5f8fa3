package kr.co.raltalin.videoplayer.ui.my

import android.view.View

/**
 * Retry panel of the subscribed-program list: a tap reloads the list with the sort and genre of
 * the request that failed (CaseClickListener case 7).
 */
object ShowRetryStateCoroutine {
    fun onRetryClick(fragment: MyProgramFragment, sort: String, genre: String, view: View) {
        fragment.getMyProgram(sort, genre)
    }
}
