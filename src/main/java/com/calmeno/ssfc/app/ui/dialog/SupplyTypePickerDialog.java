package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;

import androidx.annotation.Nullable;

import com.calmeno.ssfc.app.http.api.ByPidGetListTreeNodeApi;
import com.calmeno.ssfc.app.http.api.GetUserSupplyInNetworkApi;

import java.util.List;

/**
 * 选择供应链类型: the supply types of the config tree, going down into a type's sub-types until
 * one without any is chosen; the listener gets it and its path ("农业/水果").
 */
public class SupplyTypePickerDialog extends ChoiceListDialog<ByPidGetListTreeNodeApi.Bean> {

    public interface OnSupplyTypeSelectedListener {
        void onSupplyTypeSelected(@Nullable ByPidGetListTreeNodeApi.Bean selectedData, @Nullable String selectedPath);
    }

    private final OnSupplyTypeSelectedListener listener;

    /** userSupply: the user's supply chains so far (the list is the same for every user). */
    public SupplyTypePickerDialog(Context context, List<ByPidGetListTreeNodeApi.Bean> list,
                                  @Nullable GetUserSupplyInNetworkApi.PBean userSupply, OnSupplyTypeSelectedListener listener) {
        super(context, "选择供应链类型");
        this.listener = listener;
        setItems(list);
    }

    @Override
    protected String nameOf(ByPidGetListTreeNodeApi.Bean item) {
        return item.getName();
    }

    @Override
    protected List<ByPidGetListTreeNodeApi.Bean> childrenOf(List<ByPidGetListTreeNodeApi.Bean> path) {
        return path.get(path.size() - 1).getChildren();
    }

    @Override
    protected void onChosen(List<ByPidGetListTreeNodeApi.Bean> path) {
        if (listener != null) {
            listener.onSupplyTypeSelected(path.get(path.size() - 1), join(path, "/"));
        }
    }
}
