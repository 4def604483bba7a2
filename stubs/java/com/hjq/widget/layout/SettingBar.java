// Stand-in for the hjq widget set (com.hjq.widget), which the registry doesn't serve: only the members the app calls.
package com.hjq.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeno.ssfc.app.R;

/**
 * A settings row: a text on the left and a text (with an optional drawable, often an arrow) on
 * the right. Layout attributes: bar_leftText, bar_rightText, bar_rightTextHint, bar_leftDrawable,
 * bar_rightDrawable (res/values/attrs_stubs.xml).
 */
public class SettingBar extends LinearLayout {

    private final TextView leftView;
    private final TextView rightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Text sizes, colours and padding are fixed in this stub and no divider is drawn; the widget
     * set's SettingBar takes these from layout attributes and shows a bottom line by default.
     */
    public SettingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(50));
        int padding = dp(15);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(padding, 0, padding, 0);
        }

        leftView = new TextView(context);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftView.setTextColor(0xFF333333);
        leftView.setCompoundDrawablePadding(dp(10));
        addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightView = new TextView(context);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setTextColor(0xFF999999);
        rightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightView.setCompoundDrawablePadding(dp(6));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        leftView.setText(array.getText(R.styleable.SettingBar_bar_leftText));
        rightView.setText(array.getText(R.styleable.SettingBar_bar_rightText));
        rightView.setHint(array.getText(R.styleable.SettingBar_bar_rightTextHint));
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                array.getDrawable(R.styleable.SettingBar_bar_leftDrawable), null, null, null);
        setRightDrawable(array.getDrawable(R.styleable.SettingBar_bar_rightDrawable));
        array.recycle();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public SettingBar setRightText(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public CharSequence getRightText() {
        return rightView.getText();
    }

    public SettingBar setRightTextHint(int id) {
        rightView.setHint(id);
        return this;
    }

    /** The drawable after the right text; null removes it. */
    public SettingBar setRightDrawable(Drawable drawable) {
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }
}
