/*
 * Subtitle view that shows the text of the first cue it is given, word-wrapped by hand into lines
 * no wider than subtitleMaxWidth. The list form of setCue extracts the text, the private setCue
 * measures and joins the lines, and setSubtitleTextSize changes the text size and the width limit
 * and then rewraps currentText, so the text on screen follows the new size.
 */
package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

import kotlin.text.StringsKt;

import kr.co.raltalin.videoplayer.R;

import logging.Logger;

import util.OrientationUtils;

public final class PlayerSubtitleView extends RelativeLayout {

    public final FrameLayout subtitleLayout;
    public final TextView subtitleText;

    /**
     * Starts at the dimen_954 width; only setSubtitleTextSize switches it, to dimen_1824 when the
     * orientation check returns 2.
     */
    public int subtitleMaxWidth = getResources().getDimensionPixelSize(R.dimen.dimen_954);
    /**
     * Last unwrapped text shown, kept so a size change can rewrap it; empty means the subtitle is
     * hidden.
     */
    public String currentText = "";

    public PlayerSubtitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // layout
        inflate(context, R.layout.view_player_subtitle, this);

        // FindViewById
        View findView;
        findView = findViewById(R.id.subtitleLayout);
        subtitleLayout = (FrameLayout) findView;
        findView = findViewById(R.id.subtitleText);
        subtitleText = (TextView) findView;
    }

    public final void setSubtitleTextSize(float textSize) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size follows the user's font scale.
        this.subtitleText.setTextSize(2, textSize);

        int maxWidthDimenId = OrientationUtils.getOrientation(this.getContext()) == 2 ? R.dimen.dimen_1824 : R.dimen.dimen_954;
        this.subtitleMaxWidth = this.getResources().getDimensionPixelSize(maxWidthDimenId);
        // 방향 회전에 대응하기 위해 subtitleMaxWidth 를 조정해야 한다.

        setCue(this.currentText);
    }

    private void setCue(String text) {
        // Empty text hides the whole subtitle frame rather than showing an empty box.
        if (text.length() == 0) {
            this.currentText = "";
            this.subtitleLayout.setVisibility(GONE);
            return;
        }

        Paint paint = this.subtitleText.getPaint();
        String line = "";
        String subtitle = "";

        int maxWidth = this.subtitleMaxWidth;
        int textLength = text.length();

        // Each pass lets breakText count how many characters from index fit in maxWidth, then cuts
        // the line back to the last space. Example with room for 8 characters and "hello world
        // foo": count is 8, character 8 is 'r', the inner loop backs down through 'r', 'o' and 'w'
        // to the space at 5, so the line is "hello" and the next pass starts at that space, which
        // the trim then removes.
        for (int index = 0, count = 0; index < textLength; index += count) {
            //index : 시작값, count : 글자수(다음 줄로 넘어갈때까지(index)의 글자수)
            count = index <= -1 || textLength <= -1 ? -1 : paint.breakText(text, index, textLength, true, maxWidth, null);
            if (count < 0)
                break;
            // Only lines that are not the last get the word-break check and a trailing newline;
            // the last line is appended without one.
            if (index + count < textLength) {

                if (index + count > -1 && text.charAt(index + count) != ' ') {
                    int countCopy = count;
                    // 줄 끝이 문장 중간인 경우,
                    // 띄어쓰기 단위로 문장 자르기 위한 처리.
                    for (int k = index + countCopy; k > index; --k) {
                        if (text.charAt(k) == ' ')
                            break;
                        --count;
                    }
                    // 줄 안에 띄어쓰기가 없으면 측정된 폭에서 자른다.
                    if (count <= 0)
                        count = countCopy;
                }

                try {
                    line = text.substring(index, index + count);
                    subtitle = subtitle + StringsKt.trim((CharSequence) line).toString();
                    subtitle = subtitle + "\n";
                } catch (StringIndexOutOfBoundsException e) {
                    Logger.logException(e);
                    subtitle = "" + subtitle;
                }

            } else {
                try {
                    line = text.substring(index, index + count);
                    subtitle = subtitle + StringsKt.trim((CharSequence) line).toString();
                } catch (StringIndexOutOfBoundsException e) {
                    Logger.logException(e);
                    subtitle = "" + subtitle;
                }

            }
        }

        // The frame is shown again here because an earlier empty text may have hidden it.
        this.subtitleLayout.setVisibility(VISIBLE);
        this.subtitleText.setText(subtitle);
        this.currentText = text;
    }

    /**
     * 첫 번째 cue 의 텍스트를 표시하고, cue 가 없으면 자막을 숨긴다.
     */
    public final void setCue(@NonNull List<Cue> cues) {
        if (cues.isEmpty()) {
            this.currentText = "";
            this.subtitleLayout.setVisibility(GONE);
            return;
        }
        String text = "";
        CharSequence charSequence = cues.get(0).text;
        // A cue without text, such as a bitmap cue, becomes empty text and so hides the subtitle.
        if (charSequence != null) {
            String str = charSequence.toString();
            if (str != null) {
                text = str;
            }
        }
        setCue(text);
    }
}
