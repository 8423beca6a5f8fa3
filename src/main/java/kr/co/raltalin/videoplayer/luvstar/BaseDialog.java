package kr.co.raltalin.videoplayer.luvstar;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog of the luvstar screens, shown with show(FragmentManager, tag).
 */
public class BaseDialog extends DialogFragment {
}
