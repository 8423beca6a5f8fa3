/*
 * Tells the loaded page whether a fixed package can be launched, by calling the page's
 * downloadCompleteAllApp with 1 or 0. When it can't, the activity-scoped MainViewModel's
 * enabledFlag is raised to true.
 */
package kr.co.raltalin.videoplayer.ui.web

import androidx.lifecycle.ViewModelProvider
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import logging.Logger2

internal fun BaseWebFragment.isDownloadedAllAppCoroutine() {
	// A missing context, missing package manager or any thrown error counts as not installed.
	val install = try {
		val pm = context?.packageManager
		pm?.getLaunchIntentForPackage("com.appgate.gorealra")
	} catch (t: Throwable) {
		Logger2.d(t)
		null
	}

	// 앱 설치 여부
	val result = install != null

	// The script checks that the function exists first, returning 'function_not_found' instead of
	// throwing.
	val javascriptCode = """
            (function() {
                if (typeof downloadCompleteAllApp === 'function') {
                    downloadCompleteAllApp(${if (result) "1" else "0"});
                    return 'success';
                } else {
                    console.log('downloadCompleteAllApp 함수가 존재하지 않습니다');
                    return 'function_not_found';
                }
                    })();
                """.trimIndent()


	webView?.evaluateJavascript(javascriptCode) { logExecutionResult(it) }

	if (result) {
		Logger2.e("isDownloadedAllApp goreala have")
	} else {
		Logger2.e("isDownloadedAllApp goreala not have")

		val bindingModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
		// Writes only when the flag isn't already true, so observers see no repeated update.
		if (bindingModel.enabledFlag.value != true) bindingModel.enabledFlag.value = true
	}
}

private fun logExecutionResult(result: String?) {
	Logger2.e("실행 결과: $result")
}
