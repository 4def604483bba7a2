package com.calmeno.ssfc.app.widget.emoticon;

import android.view.ViewGroup;

import com.calmeno.ssfc.app.ui.adapter.EmoticonAdapter;

/** Fills one cell of an emoticon page; empty is true for the page's delete key. */
public interface EmoticonItemListener {

    void bindItem(int index, ViewGroup parent, EmoticonAdapter.ViewHolder holder, Object model, boolean empty);
}
