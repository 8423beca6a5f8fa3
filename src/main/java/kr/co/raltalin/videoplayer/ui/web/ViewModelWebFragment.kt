/*
 * PlainWebFragment variant whose resolveViewModel returns the LauncherViewModel obtained from
 * getAppViewModel.
 */
package kr.co.raltalin.videoplayer.ui.web

import kr.co.raltalin.videoplayer.viewmodel.LauncherViewModel

class ViewModelWebFragment : PlainWebFragment() {

    override fun resolveViewModel(): LauncherViewModel = getAppViewModel()
}
