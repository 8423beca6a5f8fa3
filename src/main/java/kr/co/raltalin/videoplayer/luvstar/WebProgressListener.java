/*
 * Accepts web view progress updates and ignores them; installed as the mission result page's
 * progress listener.
 */
package kr.co.raltalin.videoplayer.luvstar;

import ee.ProgressListener;

public final class WebProgressListener implements ProgressListener {

	@Override
	public void onProgressChanged(int progress) {
	}

}
