package app.aot;

import android.content.Intent;

import kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService;

/**
 * A control click of the always-on-top player held back while an ad plays; run, it hands the
 * click to the service.
 */
public final class PlaybackItem implements Runnable {
    public final AotPlayerService service;
    public final int resultCode;
    public final Intent data;

    public PlaybackItem(AotPlayerService service, int resultCode, Intent data) {
        this.service = service;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        service.handleControlClick(resultCode, data);
    }
}
