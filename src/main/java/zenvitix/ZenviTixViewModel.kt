package zenvitix

import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.util.OneTimeValue
import app.webview.BaseFileChooser
import weblistener.PageListener

class ZenviTixViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Payload of shareZenvitix. closeZenvitix sends null instead.
     */
    data class ZenviTixJavaScriptParam(
        val title: String? = null,
        val url: String? = null,
        val obj: Any? = null,
    )
    /**
     * 뷰와 내부 로직 연결을 컨트롤하는 플래그
     * */
    var active = false

    val savedState = savedStateHandle

    /**
     * 이전 [ZenviTixView.loadUrl] 호출에서 사용한 url 을 보관하는 키
     */
    val stateKey = "siapp://key/player/talk"

    /**
     * Each wrapper calls window.inapp.isConnected() when it runs, not when the page loads. While
     * not connected, confirm and prompt return undefined because no value is returned.
     */
    private val inAppScript = """
        (function() {
            const originalAlert = window.alert;
            const originalConfirm = window.confirm;
            const originalPrompt = window.prompt;
            
            window.alert = function(message) {
                let isConnected = window.inapp.isConnected();
                if (isConnected) {
                    originalAlert(message);
                } else {
                    console.log("alert suppressed.");
                }
            };

            window.confirm = function(message) {
                let isConnected = window.inapp.isConnected();
                if (isConnected) {
                    return originalConfirm(message);
                } else {
                    console.log("confirm suppressed.");
                }
            };

            window.prompt = function(message) {
                let isConnected = window.inapp.isConnected();
                if (isConnected) {
                    return originalPrompt(message);
                } else {
                    console.log("prompt suppressed.");
                }
            };
        })();
    """.trimIndent()

    /**
     * Methods a page calls through window.inapp.
     */
    interface ZenviTixJsBridge {

        /**
         * 플레이톡 창을 닫는다.
         */
        @JavascriptInterface
        fun closeZenvitix()

        @JavascriptInterface
        fun isConnected(): Boolean

        @JavascriptInterface
        fun shareZenvitix(title: String?, url: String?, )
    }


    /**
     * 이벤트를 통한 화면로딩 등의 처리를 위해 jsBridge에서 사용하기 위한 이벤트 정의.
     */
    internal val jsBridgeEvents = MutableLiveData<OneTimeValue<Pair<String, ZenviTixJavaScriptParam?>>>()

    /**
     * Holds the last file-chooser request and is read by ZenviTixView's callback getters.
     */
    val openFileChooserEvents = MutableLiveData<ZenviTixWebState.OpenFileParams>()

    /**
     * onAcceptTypes posts with setValue, which LiveData allows only on the main thread, unlike the
     * postValue used by the bridge.
     */
    internal val chooserListener = object : BaseFileChooser() {
        override fun onAcceptTypes(acceptTypes: Array<out String?>?) {
            // Only the array callback is filled. legacyValueCallback is always null here. The
            // chooser keeps the file callback in its acceptTypes property.
            openFileChooserEvents.setValue(ZenviTixWebState.OpenFileParams(
                fileChooserParams = chooserParams,
                valueCallback = this.acceptTypes,
                legacyValueCallback = null,
                acceptTypes = acceptTypes,
            ))
        }
    }

    /**
     * javascript interface 정의.
     */
    val jsBridge = object : ZenviTixJsBridge {
        @JavascriptInterface
        override fun closeZenvitix() {
            // JavascriptInterface methods run off the main thread, hence postValue. If several
            // posts arrive before delivery, only the last reaches observers.
            jsBridgeEvents.postValue(OneTimeValue(Pair("siapp://js/inapp/closeZenvitix", null)))
        }


        @JavascriptInterface
        override fun isConnected(): Boolean {
            // Read on the JavaScript thread while ZenviTixView writes it in loadUrl and pause.
            return active
        }

        @JavascriptInterface
        override fun shareZenvitix(title: String?, url: String?) {
            jsBridgeEvents.postValue(OneTimeValue(Pair("siapp://js/inapp/shareZenvitix", ZenviTixJavaScriptParam(title,url))))
        }
    }

    /**
     * 페이지 로딩이 끝나면 연결 상태에 따라 alert/confirm/prompt 를 막는 스크립트를 실행한다.
     * */
    val pageLoadListener = object : PageListener {
        override fun showFallbackView() {
            // event
        }

        override fun onMainFrameRequest(request: WebResourceRequest?) {
            // event
        }
        override fun onPageStarted(view: WebView?, url: String?) {
            // event
        }
        // The dialog wrappers are installed after every finished page load, so each new page gets
        // them too.
        override fun onPageFinished(view: WebView?, url: String?) {
            view?.evaluateJavascript(inAppScript, null)
        }
        override fun onReceivedSslError(handler: SslErrorHandler?) {
            // Any SSL error cancels the load. It never proceeds.
            handler?.cancel()
        }
    }

    val webStateHolder = ZenviTixWebState()

    /**
     * Drops the listener so no app links are sent after clearing, then destroys the WebView this
     * view model was given.
     */
    override fun onCleared() {
        webStateHolder.apply{
            appLinkListener = null
            webView?.destroy()
        }
    }
}
