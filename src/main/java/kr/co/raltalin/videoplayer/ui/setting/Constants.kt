package kr.co.raltalin.videoplayer.ui.setting

/** Keys of the extras the settings screen hands to the screens it starts. */
object Constants {
    /** The arguments (a Bundle) of the fragment a SubFragmentActivity shows. */
    const val KEY_EXTRA_PARAM = "extra_param"
}
