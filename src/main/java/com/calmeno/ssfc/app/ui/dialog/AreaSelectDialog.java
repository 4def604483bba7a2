/*
 * Offers the server's area networks as a one-level list, named by each bean's name. childrenOf is
 * not overridden here, so the first tap closes the dialog and hands over a path of exactly one
 * bean.
 */
package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;

import androidx.annotation.Nullable;

import com.calmeno.ssfc.app.http.api.GetInNetworkAreaPullDownApi;

import java.util.List;

/** 选择所在网点: one of the area networks the server offers (the merchant application's site). */
public class AreaSelectDialog extends ChoiceListDialog<GetInNetworkAreaPullDownApi.Bean> {

    public interface OnSelectListener {
        void onSelected(@Nullable GetInNetworkAreaPullDownApi.Bean bean);
    }

    private final OnSelectListener listener;

    public AreaSelectDialog(Context context, List<GetInNetworkAreaPullDownApi.Bean> list, OnSelectListener listener) {
        super(context, "选择网点");
        this.listener = listener;
        // A null list falls back to an empty one in the base class, leaving only the title and
        // cancel.
        setItems(list);
    }

    @Override
    protected String nameOf(GetInNetworkAreaPullDownApi.Bean item) {
        return item.getName();
    }

    @Override
    protected void onChosen(List<GetInNetworkAreaPullDownApi.Bean> path) {
        if (listener != null) {
            // The path holds only the tapped bean, because no lower level exists.
            listener.onSelected(path.get(0));
        }
    }
}
