/*
 * Wraps text in Unicode direction marks and embedding characters so it keeps its own direction
 * when placed inside text of another base direction. unicodeWrap first decides the text's overall
 * direction with the given heuristic. It then calls getEntryDirection and getExitDirection, which
 * walk the text with BidiScanner and count embedding depth, to choose the marks that go before and
 * after it. The two shared instances use flags 2 and the FIRSTSTRONG_LTR heuristic, and differ
 * only in the context direction.
 */
package text;

import android.text.SpannableStringBuilder;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

public final class BidiFormatter {
    public static final BidiFormatter DEFAULT_LTR_INSTANCE;
    public static final BidiFormatter DEFAULT_RTL_INSTANCE;
    /**
     * LRM and RLM are the invisible marks that unicodeWrap places before or after the text to
     * restore the surrounding context's direction.
     */
    public static final String LRM = Character.toString('\u200e');
    public static final String RLM = Character.toString('\u200f');
    /**
     * Only bit 2 is tested, in unicodeWrap, to decide whether a leading mark is added.
     */
    public final int flags;
    public final boolean isRtlContext;
    public final TextDirectionHeuristicCompat defaultTextDirectionHeuristic;

    public static final class BidiScanner {
        /**
         * Holds the directionality of every char below 1792, filled once at class load; higher
         * chars are looked up with Character.getDirectionality directly.
         */
        public static final byte[] charTypes = new byte[1792];
        public final int length;
        public final CharSequence text;
        public int pos;
        public char curChar;

        static {
            for (int i = 0; i < 1792; i++) {
                charTypes[i] = Character.getDirectionality(i);
            }
        }

        public BidiScanner(CharSequence charSequence) {
            this.text = charSequence;
            this.length = charSequence.length();
        }

        /**
         * Steps pos back over one char, or over a whole surrogate pair when it lands on a low
         * surrogate, and returns that code point's directionality. It requires pos > 0, and both
         * callers check this before each call.
         */
        public final byte previousDirectionality() {
            CharSequence charSequence = this.text;
            int i = this.pos - 1;
            char current = charSequence.charAt(i);
            this.curChar = current;
            if (Character.isLowSurrogate(current)) {
                int codePointBefore = Character.codePointBefore(charSequence, this.pos);
                this.pos -= Character.charCount(codePointBefore);
                return Character.getDirectionality(codePointBefore);
            }
            this.pos--;
            char c = this.curChar;
            if (c < 1792) {
                return charTypes[c];
            }
            return Character.getDirectionality(c);
        }
    }

    static {
        TextDirectionHeuristicCompat heuristic = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
        DEFAULT_LTR_INSTANCE = new BidiFormatter(false, 2, heuristic);
        DEFAULT_RTL_INSTANCE = new BidiFormatter(true, 2, heuristic);
    }

    public BidiFormatter(boolean isRtlContext, int flags, TextDirectionHeuristicCompat heuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.defaultTextDirectionHeuristic = heuristic;
    }

    // Returns -1 for left-to-right, 1 for right-to-left and 0 when unknown.
    public static int getEntryDirection(CharSequence charSequence) {
        // Scans forward for the first strong char outside any embedding and returns its direction
        // at once. Weak chars and neutrals at depth 0 keep the scan going, so "123" and the empty
        // string return 0. The scan stops early only on a non-neutral char inside an embedding,
        // and records that char's depth.
        BidiScanner bidiScanner = new BidiScanner(charSequence);
        bidiScanner.pos = 0;
        int firstNonEmptyEmbeddingLevel = 0;
        int embeddingLevelDir = 0;
        int embeddingLevel = 0;
        while (bidiScanner.pos < bidiScanner.length && firstNonEmptyEmbeddingLevel == 0) {
            byte directionality;
            CharSequence text = bidiScanner.text;
            char current = text.charAt(bidiScanner.pos);
            bidiScanner.curChar = current;
            if (Character.isHighSurrogate(current)) {
                int codePointAt = Character.codePointAt(text, bidiScanner.pos);
                bidiScanner.pos += Character.charCount(codePointAt);
                directionality = Character.getDirectionality(codePointAt);
            } else {
                bidiScanner.pos++;
                char c = bidiScanner.curChar;
                directionality = c < 1792 ? BidiScanner.charTypes[c] : Character.getDirectionality(c);
            }
            switch (directionality) {
                case 0: // strong left-to-right
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                case 1: // strong right-to-left
                case 2: // right-to-left Arabic
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                case 9: // boundary neutral
                    break;
                case 14: // left-to-right embedding
                case 15: // left-to-right override
                    embeddingLevel++;
                    embeddingLevelDir = -1;
                    break;
                case 16: // right-to-left embedding
                case 17: // right-to-left override
                    embeddingLevel++;
                    embeddingLevelDir = 1;
                    break;
                case 18: // pop directional format
                    embeddingLevel--;
                    embeddingLevelDir = 0;
                    break;
                default:
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
            }
        }
        if (firstNonEmptyEmbeddingLevel == 0) {
            return 0;
        }
        // The direction of the most recently opened embedding or override still applies, unless a
        // pop has reset it to 0.
        if (embeddingLevelDir != 0) {
            return embeddingLevelDir;
        }
        // Otherwise walks back from where the scan stopped to the embedding start whose depth
        // matches the recorded one. Pops met on the way raise the depth and earlier starts lower
        // it; if none matches, the result is 0.
        while (bidiScanner.pos > 0) {
            switch (bidiScanner.previousDirectionality()) {
                case 14:
                case 15:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case 16:
                case 17:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case 18:
                    embeddingLevel++;
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    // Returns -1 for left-to-right, 1 for right-to-left and 0 when unknown.
    public static int getExitDirection(CharSequence charSequence) {
        // Mirrors getEntryDirection, scanning from the end: a strong char at depth 0 decides at
        // once, and pops raise the depth because each one closes an embedding. For example, codes
        // 16, 0, 18 read backward reach depth 1 at the 0, so the 16 returns 1 even though that
        // char is left-to-right.
        BidiScanner bidiScanner = new BidiScanner(charSequence);
        bidiScanner.pos = bidiScanner.length;
        int embeddingLevel = 0;
        int lastNonEmptyEmbeddingLevel = 0;
        while (bidiScanner.pos > 0) {
            switch (bidiScanner.previousDirectionality()) {
                case 0:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case 1:
                case 2:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case 16:
                case 17:
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case 18:
                    embeddingLevel++;
                    break;
                default:
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
            }
        }
        return 0;
    }

    /**
     * Returns null for null input. textDirectionHeuristic must be non-null because it is asked for
     * the whole text's direction first.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence, TextDirectionHeuristicCompat textDirectionHeuristic) {
        if (charSequence == null) {
            return null;
        }
        int length = charSequence.length();
        boolean textIsRtl = textDirectionHeuristic.isRtl(charSequence, 0, length);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int stereoReset = this.flags & 2;
        String exitMark = "";
        String rlm = RLM;
        String lrm = LRM;
        boolean rtlContext = this.isRtlContext;
        if (stereoReset != 0) {
            // The fixed RTL and LTR heuristics answer true and false, so entryIsRtl equals
            // textIsRtl. In a left-to-right context an LRM goes first when the text is
            // right-to-left or starts right-to-left; a right-to-left context mirrors this with
            // RLM.
            boolean entryIsRtl = (textIsRtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR).isRtl(charSequence, 0, charSequence.length());
            spannableStringBuilder.append(!rtlContext && (entryIsRtl || getEntryDirection(charSequence) == 1) ? lrm
                    : rtlContext && (!entryIsRtl || getEntryDirection(charSequence) == -1) ? rlm : "");
        }
        // When text and context directions differ, the text goes between an opening embedding char
        // (8235 for right-to-left, 8234 for left-to-right) and the closing char 8236. For example,
        // DEFAULT_LTR_INSTANCE with text judged right-to-left gives LRM, 8235, the text, 8236,
        // LRM.
        if (textIsRtl != rtlContext) {
            spannableStringBuilder.append(textIsRtl ? (char) 8235 : (char) 8234);
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append((char) 8236);
        } else {
            spannableStringBuilder.append(charSequence);
        }
        // The trailing mark follows the same rule as the leading one but uses getExitDirection,
        // and it is added regardless of flags.
        boolean exitIsRtl = (textIsRtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR).isRtl(charSequence, 0, charSequence.length());
        if (!rtlContext && (exitIsRtl || getExitDirection(charSequence) == 1)) {
            exitMark = lrm;
        } else if (rtlContext && (!exitIsRtl || getExitDirection(charSequence) == -1)) {
            exitMark = rlm;
        }
        spannableStringBuilder.append(exitMark);
        return spannableStringBuilder;
    }
}
