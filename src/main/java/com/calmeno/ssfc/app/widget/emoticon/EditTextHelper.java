package com.calmeno.ssfc.app.widget.emoticon;

import android.graphics.Paint;
import android.widget.EditText;

/** Sizes for emoji shown inside an input field. */
public final class EditTextHelper {

    private EditTextHelper() {
    }

    /** The height of one line of the field's text, so an emoji is as tall as the text. */
    public static int getEmojiSize(EditText editText) {
        Paint.FontMetrics metrics = editText.getPaint().getFontMetrics();
        return (int) Math.ceil(metrics.descent - metrics.ascent);
    }
}
