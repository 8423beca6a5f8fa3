/*
 * Writes a debug log line for each login and logout callback, with no other effect.
 */
package kr.co.raltalin.videoplayer.luvstar;

import login.LoginListener;
import logging.Logger;

public final class LoginStateLogger implements LoginListener {

	@Override
	public void onLogin() {
		Logger.debug("-- 로그인!");
	}

	@Override
	public void onLogout() {
		Logger.debug("-- 로그아웃!");
	}

}
