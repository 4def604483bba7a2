// Stand-in for the emoticon keyboard XhsEmoticonsKeyboard (sj.keyboard), which the registry doesn't serve: only the members the app calls.
package sj.keyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridView;

/** The grid of one emoticon page: evenly stretched columns, no selector, no scrolling of its own. */
public class EmoticonsGridView extends GridView {

    public EmoticonsGridView(Context context) {
        this(context, null);
    }

    public EmoticonsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setStretchMode(STRETCH_COLUMN_WIDTH);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
