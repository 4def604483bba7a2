package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;

/** The users the user brought in (my promotion screen): the rows of {@link PopularizeUserAdapter}. */
public final class PromotionUserAdapter extends PopularizeUserAdapter {

    public PromotionUserAdapter(Context context) {
        super(context);
    }
}
