/*
 * Lists config-tree items by name in a choice dialog titled 选择类型 and reports the tapped one to the
 * listener.
 */
package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;

import androidx.annotation.Nullable;

import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi;

import java.util.List;

/** 选择商户类型: one of the config items the server lists under a parent. */
public class TreeSelectDialog extends ChoiceListDialog<GetTreeConfigListApi.Bean> {

    public interface OnSelectListener {
        void onSelected(@Nullable GetTreeConfigListApi.Bean bean);
    }

    private final OnSelectListener listener;

    public TreeSelectDialog(Context context, List<GetTreeConfigListApi.Bean> list, OnSelectListener listener) {
        super(context, "选择类型");
        this.listener = listener;
        setItems(list);
    }

    @Override
    protected String nameOf(GetTreeConfigListApi.Bean item) {
        return item.getName();
    }

    @Override
    protected void onChosen(List<GetTreeConfigListApi.Bean> path) {
        if (listener != null) {
            // Takes the first element of the chosen path, the top-level item; nothing is reported
            // when no listener was given.
            listener.onSelected(path.get(0));
        }
    }
}
