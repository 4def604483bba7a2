package com.calmeno.ssfc.app.widget.emoticon;

/** One emoji of the keyboard: its text and the drawable that shows it. */
public class Emoticon {

    public final String emoji;
    public final int icon;

    public Emoticon(String emoji, int icon) {
        this.emoji = emoji;
        this.icon = icon;
    }
}
