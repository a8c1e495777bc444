/*
 * Stand-in for com.mabeijianxi.jianxiexpression.ExpressionShowFragment (jianxiexpression, not
 * served by any registry here): its static helpers that type an emoji into an EditText at the
 * cursor and delete the character (or emoji) before it.
 */
package com.mabeijianxi.jianxiexpression;

import android.text.Editable;
import android.widget.EditText;

public class ExpressionShowFragment {
    public static void input(EditText editText, String expression) {
        if (editText == null || expression == null) return;
        int start = Math.max(editText.getSelectionStart(), 0), end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), expression);
    }

    public static void delete(EditText editText) {
        if (editText == null) return;
        Editable text = editText.getText();
        int start = editText.getSelectionStart(), end = editText.getSelectionEnd();
        if (start != end && start >= 0 && end >= 0) {
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (end > 0) {
            text.delete(Character.offsetByCodePoints(text, end, -1), end);
        }
    }
}
