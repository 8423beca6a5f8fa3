package databinding;

import android.view.View;
import android.widget.ImageView;

/**
 * The player's program home link: its label and its icon, both of which open program home.
 */
public final class ProgramHomeBinding {

    public final View homeButton;

    public final ImageView homeIcon;

    private View.OnClickListener programHomeListener;

    public ProgramHomeBinding(View homeButton, ImageView homeIcon) {
        this.homeButton = homeButton;
        this.homeIcon = homeIcon;
    }

    public View.OnClickListener getProgramHomeListener() {
        return programHomeListener;
    }

    public void setProgramHomeListener(View.OnClickListener listener) {
        this.programHomeListener = listener;
        homeButton.setOnClickListener(listener);
        homeIcon.setOnClickListener(listener);
    }
}
