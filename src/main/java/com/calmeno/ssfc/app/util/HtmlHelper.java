package com.calmeno.ssfc.app.util;

import android.text.Html;

/** Text that the server sends as HTML, made into styled text for a TextView. */
public final class HtmlHelper {

    private HtmlHelper() {}

    public static CharSequence fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
