package com.calmeno.ssfc.app.widget.emoticon;

import android.view.View;
import android.view.ViewGroup;

/** Builds the view of one page of the emoticon keyboard. */
public interface EmoticonPageProvider<T extends EmoticonPage> {

    View createPageView(ViewGroup parent, int position, T entity);
}
