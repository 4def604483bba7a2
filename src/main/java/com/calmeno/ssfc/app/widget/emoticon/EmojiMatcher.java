package com.calmeno.ssfc.app.widget.emoticon;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Finds the emoji (pictographs, symbols and dingbats) in a text. */
public final class EmojiMatcher {

    private static final Pattern EMOJI = Pattern.compile("[\\x{1F300}-\\x{1FAFF}\\x{2600}-\\x{27BF}]");

    private EmojiMatcher() {
    }

    public static Matcher match(CharSequence text) {
        return text == null ? null : EMOJI.matcher(text);
    }
}
