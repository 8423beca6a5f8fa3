/*
 * Receives web view load errors, SSL errors and page start and finish events, and ignores all of
 * them. The mission result web view installs it as its error listener, so none of these events
 * gets a reaction here.
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import ee.ErrorListener;

public final class WebErrorHandler implements ErrorListener {

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
	}

	@Override
	public void onLegacyError(WebView view, int errorCode, String description, String failingUrl) {
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	@Override
	public void onPageFinished(WebView view, String url) {
	}

}
