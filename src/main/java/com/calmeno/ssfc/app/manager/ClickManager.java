/*
 * Enables or disables one main view from a set of text fields: addView and setMain collect them,
 * and build attaches this watcher to each field and sets the starting state. Every later edit
 * re-runs notifyChanged, which disables the view as soon as one field is empty.
 */
package com.calmeno.ssfc.app.manager;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Enables a main button only while every input it watches has text. */
public final class ClickManager implements TextWatcher {

    private final List<TextView> mViews = new ArrayList<>();
    private View mMainView;

    private ClickManager() {
    }

    public static ClickManager with(Activity activity) {
        return new ClickManager();
    }

    public ClickManager addView(TextView... views) {
        for (TextView view : views) {
            mViews.add(view);
        }
        return this;
    }

    public ClickManager setMain(View view) {
        mMainView = view;
        return this;
    }

    /**
     * Call this after addView and setMain: fields added later get no listener, and without a main
     * view notifyChanged does nothing.
     */
    public ClickManager build() {
        for (TextView view : mViews) {
            view.addTextChangedListener(this);
        }
        notifyChanged();
        return this;
    }

    public void notifyChanged() {
        if (mMainView == null) {
            return;
        }
        for (TextView view : mViews) {
            // Whitespace counts as text, so a field holding a single space still enables the
            // button.
            if (view.getText().toString().isEmpty()) {
                mMainView.setEnabled(false);
                return;
            }
        }
        mMainView.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }
}
