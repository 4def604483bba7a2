// Stand-in for the hjq widget set (com.hjq.widget), which the registry doesn't serve: only the members the app calls.
package com.hjq.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calmeno.ssfc.app.R;

/**
 * The "send code" text: start() disables it and counts the seconds down ("59 秒", ...), then
 * gives back its own text and enables it again. Layout attribute totalTime (seconds, default 60).
 */
public class CountdownView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private int totalSeconds = 60;
    private int secondsLeft;
    private CharSequence originalText;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CountdownView);
        totalSeconds = array.getInt(R.styleable.CountdownView_totalTime, totalSeconds);
        array.recycle();
    }

    /** Starts the countdown; a countdown already running starts over. */
    public void start() {
        handler.removeCallbacks(tick);
        if (secondsLeft <= 0) {
            originalText = getText();
        }
        secondsLeft = totalSeconds;
        setEnabled(false);
        tick();
    }

    private void tick() {
        if (secondsLeft <= 0) {
            finish();
            return;
        }
        setText(secondsLeft + " 秒");
        secondsLeft--;
        handler.postDelayed(tick, 1000);
    }

    private void finish() {
        handler.removeCallbacks(tick);
        secondsLeft = 0;
        if (originalText != null) {
            setText(originalText);
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        finish();
        super.onDetachedFromWindow();
    }
}
