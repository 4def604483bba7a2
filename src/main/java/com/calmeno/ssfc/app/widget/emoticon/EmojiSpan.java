package com.calmeno.ssfc.app.widget.emoticon;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** Shows an emoji's text as its drawable. */
public class EmojiSpan extends ImageSpan {

    public EmojiSpan(Drawable drawable) {
        super(drawable, ImageSpan.ALIGN_BOTTOM);
    }
}
