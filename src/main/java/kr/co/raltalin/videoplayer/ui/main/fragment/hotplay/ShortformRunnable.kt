package kr.co.raltalin.videoplayer.ui.main.fragment.hotplay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * NewShortformFragment 내에서 사용하는 Runnable 클래스.
 *
 * 주요 동작:
 * - schedulePlayback() 호출 (action = 0)
 * - currentSource를 결정한 뒤 RequestRelateCoroutine을 실행 (그 외)
 *
 * @param fragment NewShortformFragment의 인스턴스
 * @param run Runnable 실행 시 수행할 작업을 지정하는 값
 */
class ShortformRunnable(private val fragment: NewShortformFragment, private val run: Int) : Runnable {
    /**
     * This runs where it was posted. Reading and writing fragment fields happens here, before the
     * IO coroutine starts.
     */
    override fun run() {
        when (this.run) {
            0 -> fragment.schedulePlayback()
            else -> {
                // currentSource가 비어 있다면 relateSource를 사용
                if (fragment.currentSource.isEmpty()) {
                    fragment.currentSource = fragment.videoViewModel.relateSource
                }
                // The source is read once into a local, so the IO coroutine does not read the
                // fragment field later.
                val source = fragment.currentSource
                // Coroutine을 실행하여 관련 정보를 요청
                fragment.shortformViewModel.viewModelScope.launch(Dispatchers.IO) {
                    fragment.requestRelateCoroutine(source)
                }
            }
        }
    }
}
