package com.calmeno.ssfc.app.widget.emoticon;

/** A tap on an emoji of the keyboard, or on its delete key. */
public interface EmoticonTapListener {

    void onEmoticonClick(Object emoticon, int actionType, boolean isDelBtn);
}
