/*
 * Text input for chat that watches for the back key before the input method handles it. When a
 * listener has been set, it hides the player page's chat input layout and the soft keyboard.
 */
package kr.co.raltalin.videoplayer.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.l_2;

import callback.PlayerBackPressListener;
import kr.co.raltalin.videoplayer.pages.PlayerPage;
import util.KeyboardUtils;

public class ChatEditText extends l_2 {
    /**
     * This interface declares no methods. It only serves as the type of the listener field.
     */
    public interface OnBackPressListener {}
    public OnBackPressListener onBackPressListener;
    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The key action is not checked, so this runs on both key-down and key-up. The result of
        // super is returned, so the event is not consumed here. A listener that is not a
        // PlayerBackPressListener, or a target that is not a PlayerPage, throws
        // ClassCastException.
        if (keyCode == KeyEvent.KEYCODE_BACK && onBackPressListener != null) {
            // The listener carries the player page whose chat input gets closed.
            PlayerPage page = (PlayerPage) ((PlayerBackPressListener) onBackPressListener).target;
            page.chatInputLayout.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(page);
        }
        return super.onKeyPreIme(keyCode, event);
    }
    public void setOnBackPressListener(OnBackPressListener listener){
        onBackPressListener = listener;
    }
}
