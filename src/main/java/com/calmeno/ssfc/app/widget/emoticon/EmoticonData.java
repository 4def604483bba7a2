/*
 * Lists the emoji the chat keyboard offers, each built from its code point and paired with its
 * drawable resource.
 */
package com.calmeno.ssfc.app.widget.emoticon;

import com.calmeno.ssfc.app.R;

/** The emoji the chat keyboard offers; each drawable is named emoji_0x plus its code point in hex. */
public final class EmoticonData {

    private EmoticonData() {
    }

    /**
     * A new array is built on each call, so callers may change it freely; Character.toChars gives
     * two UTF-16 chars for each of these code points, since all lie above 0xFFFF.
     */
    public static Emoticon[] getEmoticons() {
        return new Emoticon[]{
                new Emoticon(new String(Character.toChars(0x1f600)), R.drawable.emoji_0x1f600),
                new Emoticon(new String(Character.toChars(0x1f601)), R.drawable.emoji_0x1f601),
                new Emoticon(new String(Character.toChars(0x1f602)), R.drawable.emoji_0x1f602),
                new Emoticon(new String(Character.toChars(0x1f60a)), R.drawable.emoji_0x1f60a),
                new Emoticon(new String(Character.toChars(0x1f60d)), R.drawable.emoji_0x1f60d),
                new Emoticon(new String(Character.toChars(0x1f622)), R.drawable.emoji_0x1f622),
                new Emoticon(new String(Character.toChars(0x1f44d)), R.drawable.emoji_0x1f44d),
                new Emoticon(new String(Character.toChars(0x1f64f)), R.drawable.emoji_0x1f64f),
        };
    }
}
