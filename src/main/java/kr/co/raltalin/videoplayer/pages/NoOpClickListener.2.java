package kr.co.raltalin.videoplayer.pages;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // 이벤트를 전달하지 않도록 한다!
    }
}
