package c4;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the subtitle body that fragment_player includes under the subtitle_body id.
 * The player binding binds it only to check that the include is there.
 */
public final class SubtitleBodyBinding implements ViewBinding {

    private final View rootView;

    private SubtitleBodyBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SubtitleBodyBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SubtitleBodyBinding(rootView);
    }
}
