/*
 * A ToggleButton drawn only by its toggle drawable, with all labels blank, that can change its
 * checked state without notifying its listener. setOnCheckedChangeListener is overridden to
 * remember the current listener, because setCheckedSilently must detach it and later reattach it
 * around the state change.
 */
package kr.co.raltalin.videoplayer.ui.setting

import android.content.Context
import android.util.AttributeSet
import android.widget.ToggleButton
import kr.co.raltalin.videoplayer.R

class ToggleView(
    context: Context,
    attrs: AttributeSet?
) : ToggleButton(context, attrs) {
    private var checkedListener: OnCheckedChangeListener? = null

    init {
        setBackgroundResource(R.drawable.ico_toggle)
        text = ""
        textOn = ""
        textOff = ""
    }

    fun setCheckedSilently(checked: Boolean) {
        // 현재 리스너 백업
        val savedListener = checkedListener
        // 리스너 임시 제거
        setOnCheckedChangeListener(null)
        // 조용히 체크 상태 변경
        isChecked = checked
        // 리스너 다시 등록
        savedListener?.let { setOnCheckedChangeListener(it) }
    }

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener(listener)
        checkedListener = listener
    }
}
