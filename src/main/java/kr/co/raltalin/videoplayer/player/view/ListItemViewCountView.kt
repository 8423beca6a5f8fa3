package kr.co.raltalin.videoplayer.player.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import java.text.NumberFormat
import java.util.Locale
import kr.co.raltalin.videoplayer.ui.font.Suit500View

class ListItemViewCountView : Suit500View {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {

        var text = text
        // The digit-only check keeps toBigInteger from failing on text that isn't a number. Null, empty
        // or non-digit text hides the view, but the text is still passed on.
        if (text != null && text.isNotEmpty() && TextUtils.isDigitsOnly(text)) {

            visibility = VISIBLE
            // 조회수를 지역 형식의 숫자로 표시
            val viewcount = text.toString().toBigInteger()
            // For example, "12345" becomes "12,345" in an English locale.
            text = NumberFormat.getNumberInstance(Locale.getDefault()).format(viewcount)
        } else {
            visibility = GONE
        }

        super.setText(text, type)
    }
}
