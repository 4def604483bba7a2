package com.calmeno.ssfc.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * What a screen offers to the parts it hands itself to: its context, its activity, and starting
 * another screen whose result comes back to a listener.
 */
public interface ActivityContext {

    Context getContext();

    Activity getActivity();

    /** Hears the result of a screen started for a result. */
    interface ActivityResultListener {

        void onActivityResult(int resultCode, @Nullable Intent data);
    }
}
