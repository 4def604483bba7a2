package com.calmeno.ssfc.app.widget.emoticon;

import android.view.View;

import java.util.List;

/** One page of emoticons: its rows and columns, its emoticons and, once built, its view. */
public class EmoticonPage {

    /** Where a page's delete key goes. */
    public enum ScrollType {
        LAST, FOLLOW, GONE
    }

    private final int rows;
    private final int columns;
    private final List<Object> emoticons;
    private final ScrollType delButton;
    private View view;

    public EmoticonPage(int rows, int columns, List<Object> emoticons, ScrollType delButton) {
        this.rows = rows;
        this.columns = columns;
        this.emoticons = emoticons;
        this.delButton = delButton;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    /** The columns of the page's grid. */
    public int getEmoticonSet() {
        return columns;
    }

    public int getRows() {
        return rows;
    }

    public List<Object> getEmoticons() {
        return emoticons;
    }

    public ScrollType getDelButton() {
        return delButton;
    }
}
