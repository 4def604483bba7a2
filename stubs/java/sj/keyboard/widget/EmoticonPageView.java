// Stand-in for the emoticon keyboard XhsEmoticonsKeyboard (sj.keyboard), which the registry doesn't serve: only the members the app calls.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** One page of the emoticon keyboard: a grid of emoticons filling the page. */
public class EmoticonPageView extends RelativeLayout {

    private final EmoticonsGridView gridView;

    public EmoticonPageView(Context context) {
        this(context, null);
    }

    public EmoticonPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridView = new EmoticonsGridView(context);
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The grid; its adapter supplies the emoticons (and the delete key) of this page. */
    public EmoticonsGridView getEmoticonsGridView() {
        return gridView;
    }

    public void setNumColumns(int columns) {
        gridView.setNumColumns(columns);
    }
}
