/*
 * Reuses HistoryAdapter unchanged, under its own name, for the service search screen.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;

/**
 * desc   : 服务搜索的历史（同 {@link HistoryAdapter}）
 */
public final class SearchHistoryAdapter extends HistoryAdapter {

    public SearchHistoryAdapter(Context context) {
        super(context);
    }
}
