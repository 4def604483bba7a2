package com.calmeno.ssfc.app.widget.emoticon;

/** What the emoticon keyboard shows: its set of emoticon pages. */
public class EmoticonConfig {

    private EmoticonPageSet pageSet;

    public EmoticonPageSet getPageSet() {
        return pageSet;
    }

    public void setPageSet(EmoticonPageSet pageSet) {
        this.pageSet = pageSet;
    }
}
