package com.calmeno.ssfc.app.widget.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

/** Watches an input field's text to show its emoji (added to the keyboard's field). */
public abstract class EmojiWatcherBase {

    public abstract void onTextChanged(EditText editText, CharSequence s, int start, int before, int count);

    /** The drawable of that name, or null when the app has none. */
    public Drawable getDrawable(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }
}
