/*
 * Shows an error dialog for a failed metadata response, using the no-program-home message only for
 * HTTP 404.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import okhttp3.Response
import kr.co.raltalin.videoplayer.R

internal fun metaDataErrorUpdate(
    fragment: ProgramHomeFragment,
    response: Response
) {
    // Any other status code passes an empty string.
    var messageRes = ""
    if (response.code == 404) {
        messageRes = fragment.getString(R.string.programhome_no_program_home)
    }
    fragment.showErrorDialog(messageRes)
}
