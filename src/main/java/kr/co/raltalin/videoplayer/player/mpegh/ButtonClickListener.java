package kr.co.raltalin.videoplayer.player.mpegh;

import android.view.View;

/**
 * Clicks of the multi-audio button (kind 3): shows the picker, or hides it when it is showing.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final MultiAudioButton button;
    public final int kind;

    public ButtonClickListener(MultiAudioButton button, int kind) {
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        MultiAudioPickerLayout picker = button.getPicker();
        if (kind == 3 && picker != null) {
            picker.setVisibility(picker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
