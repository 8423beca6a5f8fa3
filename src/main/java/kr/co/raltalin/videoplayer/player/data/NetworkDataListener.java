/*
 * Receives NetworkThread results; the overloads differ in whether an extra-parameter map and an
 * attached object are passed along.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.HashMap;

public interface NetworkDataListener
{
	public void onNetworkCallback(int resultCode, int from, String urlPath, String jsonData);
	public void onNetworkCallback(int resultCode, int from, String urlPath, String jsonData, Object data);
	public void onNetworkCallback(int resultCode, int from, String urlPath, String jsonData, HashMap<String, String> arrExtraParam, Object data);
}
