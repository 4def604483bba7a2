/*
 * Provides SmartRefreshLayout's pull-to-refresh header: a 56 dp grey text line that moves with the
 * content and switches between pull down to refresh, release to refresh and refreshing as the
 * layout reports its state.
 */
package com.calmeno.ssfc.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The lists' pull-to-refresh header (SmartRefreshLayout's default, set up by the Application):
 * one line of text that follows the refresh state.
 */
public class RefreshHeaderView extends SimpleComponent implements RefreshHeader {

    private final TextView textView;

    public RefreshHeaderView(Context context) {
        super(context, null, 0);
        // Translate makes the header move with the content as it is pulled down.
        mSpinnerStyle = SpinnerStyle.Translate;
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // 56 dp in pixels; at density 2.0 it is 112.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, context.getResources().getDisplayMetrics());
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        textView.setText("下拉刷新");
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Refreshing and RefreshReleased share the refreshing text; every other state falls back
        // to the pull-down prompt.
        switch (newState) {
            case ReleaseToRefresh:
                textView.setText("释放立即刷新");
                break;
            case Refreshing:
            case RefreshReleased:
                textView.setText("正在刷新…");
                break;
            default:
                textView.setText("下拉刷新");
                break;
        }
    }
}
