/*
 * Replaces the field's filters with a space remover and a length cap.
 */
package com.jalvadex.driver.utils;

import android.text.InputFilter;
import android.widget.EditText;

/** Small input helpers. */
public class BaseUtil {
    /** Keeps spaces out of the field and limits it to maxLength characters. */
    public static void setEditTextInhibitInputSpace(EditText editText, int maxLength) {
        // Returning null keeps the input as typed; otherwise pasting "a b" inserts "ab".
        InputFilter noSpace = (source, start, end, dest, dstart, dend) ->
                source.toString().contains(" ") ? source.toString().replace(" ", "") : null;
        // Filters run in array order, so spaces are removed before the length is counted.
        editText.setFilters(new InputFilter[]{noSpace, new InputFilter.LengthFilter(maxLength)});
    }
}
