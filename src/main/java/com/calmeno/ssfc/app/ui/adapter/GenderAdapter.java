package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;

import com.calmeno.ssfc.app.R;

/**
 * The genders of the registration form: each one's name, the checked one marked in green, in a
 * cell of fixed width (the list runs across).
 */
public final class GenderAdapter extends TypeAdapter {

    public GenderAdapter(Context context) {
        super(context, R.layout.item_gender);
    }
}
