// Stand-in for TitleBar (com.hjq.bar), which the registry doesn't serve: only the members the app calls.
package com.hjq.bar;

import android.view.View;

/** Taps on the three parts of a {@link TitleBar}. */
public interface OnTitleBarListener {

    default void onLeftClick(View view) {}

    default void onTitleClick(View view) {}

    default void onRightClick(View view) {}
}
