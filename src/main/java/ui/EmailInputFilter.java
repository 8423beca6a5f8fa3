/*
 * Input filter for an e-mail field: each typed or pasted span is scanned and every disallowed
 * character dropped.
 */
package ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps only the characters of an e-mail address part: letters, digits, '.', '_', '-' and '+'.
 */
public final class EmailInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '.' || c == '_' || c == '-' || c == '+') {
                kept.append(c);
            } else {
                changed = true;
            }
        }
        // Null tells the framework to keep the source as it is; only when something was dropped is
        // the shortened text returned, e.g. pasting "a b@c" gives "abc".
        return changed ? kept : null;
    }
}
