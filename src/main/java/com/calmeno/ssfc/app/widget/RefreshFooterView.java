/*
 * Provides SmartRefreshLayout's load-more footer: a 50 dp grey text line that moves with the
 * content and shows pull up to load more, release to load, or loading, following the states the
 * layout reports. Once the layout marks no more data, the text says there is no more, and state
 * changes leave it alone until the flag is cleared.
 */
package com.calmeno.ssfc.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The lists' load-more footer (SmartRefreshLayout's default, set up by the Application): one line
 * of text that follows the loading state, or says that there is no more.
 */
public class RefreshFooterView extends SimpleComponent implements RefreshFooter {

    private final TextView textView;
    private boolean noMoreData;

    public RefreshFooterView(Context context) {
        super(context, null, 0);
        // Translate makes the footer move with the content as it is pulled.
        mSpinnerStyle = SpinnerStyle.Translate;
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // 50 dp in pixels; at density 3.0 it is 150.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        textView.setText("上拉加载更多");
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The flag is kept so onStateChanged leaves the no-more text in place; clearing it
        // restores the pull-up prompt.
        this.noMoreData = noMoreData;
        textView.setText(noMoreData ? "没有更多了" : "上拉加载更多");
        // Returning true tells the layout that this footer shows the no-more state itself.
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        // Loading and LoadReleased share the loading text; every other state falls back to the
        // pull-up prompt.
        switch (newState) {
            case ReleaseToLoad:
                textView.setText("释放立即加载");
                break;
            case Loading:
            case LoadReleased:
                textView.setText("正在加载…");
                break;
            default:
                textView.setText("上拉加载更多");
                break;
        }
    }
}
