package com.calmeno.ssfc.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * A frame over a screen's content that can show a state in its place: loading (a progress
 * wheel), or an icon with a hint (empty, error) that retries on a tap when a listener is set.
 */
public final class StatusLayout extends FrameLayout {

    private LinearLayout mStatusView;
    private ProgressBar mProgressView;
    private ImageView mIconView;
    private TextView mHintView;
    private OnRetryListener mListener;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the state view over the content. */
    public void show() {
        if (mStatusView == null) {
            initLayout();
        }
        if (isShow()) {
            return;
        }
        mStatusView.setVisibility(VISIBLE);
    }

    /** Hides the state view: the content shows again. */
    public void hide() {
        if (mStatusView == null || !isShow()) {
            return;
        }
        mStatusView.setVisibility(INVISIBLE);
    }

    public boolean isShow() {
        return mStatusView != null && mStatusView.getVisibility() == VISIBLE;
    }

    /** Shows the loading state: a progress wheel, no icon, no hint, no retry. */
    public void showLoading() {
        show();
        mProgressView.setVisibility(VISIBLE);
        mIconView.setVisibility(GONE);
        setHint("");
        setOnRetryListener(null);
    }

    public void setIcon(@DrawableRes int id) {
        setIcon(id == 0 ? null : ContextCompat.getDrawable(getContext(), id));
    }

    public void setIcon(Drawable drawable) {
        if (mStatusView == null) {
            return;
        }
        mProgressView.setVisibility(GONE);
        mIconView.setImageDrawable(drawable);
        mIconView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setHint(@StringRes int id) {
        setHint(id == 0 ? "" : getResources().getString(id));
    }

    public void setHint(CharSequence text) {
        if (mStatusView == null) {
            return;
        }
        mHintView.setText(text == null ? "" : text);
        mHintView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    /** The loading animation's resource: the wheel stands for it. */
    public void setAnimResource(int id) {
        if (mStatusView == null) {
            return;
        }
        mIconView.setVisibility(GONE);
        mProgressView.setVisibility(VISIBLE);
    }

    /** A tap on the state view calls the listener (a retry); null makes it inert. */
    public void setOnRetryListener(OnRetryListener listener) {
        mListener = listener;
        if (mStatusView == null) {
            return;
        }
        mStatusView.setClickable(listener != null);
    }

    private void initLayout() {
        Context context = getContext();
        mStatusView = new LinearLayout(context);
        mStatusView.setOrientation(LinearLayout.VERTICAL);
        mStatusView.setGravity(Gravity.CENTER);
        mStatusView.setBackgroundColor(Color.WHITE);
        mStatusView.setVisibility(INVISIBLE);
        mStatusView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onRetry(this);
            }
        });
        mStatusView.setClickable(mListener != null);
        int size = (int) (getResources().getDisplayMetrics().density * 120);
        mProgressView = new ProgressBar(context);
        mStatusView.addView(mProgressView, new LinearLayout.LayoutParams(size / 3, size / 3));
        mIconView = new ImageView(context);
        mIconView.setVisibility(GONE);
        mStatusView.addView(mIconView, new LinearLayout.LayoutParams(size, size));
        mHintView = new TextView(context);
        mHintView.setTextColor(Color.GRAY);
        mHintView.setGravity(Gravity.CENTER);
        mHintView.setVisibility(GONE);
        mStatusView.addView(mHintView, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mStatusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // the state view stays on top of content added later
        if (mStatusView != null && child != mStatusView) {
            mStatusView.bringToFront();
        }
    }

    /** A tap on a state that offers to retry. */
    public interface OnRetryListener {

        void onRetry(StatusLayout layout);
    }

    /** Another name of {@link OnRetryListener}. */
    public interface ActionListener extends OnRetryListener {
    }
}
