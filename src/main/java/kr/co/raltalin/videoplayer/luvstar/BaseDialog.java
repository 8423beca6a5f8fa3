package kr.co.raltalin.videoplayer.luvstar;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog of the luvstar screens, shown with show(FragmentManager, tag). Its screen hands it its
 * listener and data, and shows it again when the screen is made again (the phone turned), so the
 * copy that the fragment manager restores without them is dropped; the screen's onDestroy
 * dismisses it after its fragment manager has let it go, when there is nothing left to close.
 */
public class BaseDialog extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public void dismiss() {
        if (isAdded()) super.dismiss();
    }
}
