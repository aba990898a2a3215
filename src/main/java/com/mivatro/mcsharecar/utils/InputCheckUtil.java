package com.mivatro.mcsharecar.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Arrays;

public class InputCheckUtil {

    /**
     * Drops typed or pasted characters the field does not take. Mode 1 (names, invoice header):
     * Chinese characters, letters, digits and brackets. Mode 2 (taxpayer id): letters and digits.
     * The filter is added to those the field already has (e.g. a maxLength from the layout).
     */
    public static void addTextLimit(EditText editText, final int mode) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                boolean changed = false;
                // Only the inserted range start..end is checked, not the text already in dest.
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (allowed(c, mode)) {
                        sb.append(c);
                    } else {
                        changed = true;
                    }
                }
                // null keeps the source as typed
                return changed ? sb.toString() : null;
            }
        };
        InputFilter[] old = editText.getFilters();
        // The new filter goes last and runs after the field's own filters.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    private static boolean allowed(char c, int mode) {
        boolean letterOrDigit = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
        // Any mode other than 2 gets the mode 1 set.
        if (mode == 2) {
            return letterOrDigit;
        }
        // Brackets are taken in both ASCII and full-width form.
        return letterOrDigit || (c >= '\u4e00' && c <= '\u9fa5') || "()（）".indexOf(c) >= 0;
    }
}
