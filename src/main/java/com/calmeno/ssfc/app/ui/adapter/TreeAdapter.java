package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi;

import java.util.List;

/**
 * Config-tree entries (tree_item) as choices: each shows its name, highlighted while the entry's
 * isCheck is true. Callers change isCheck themselves and then notify the adapter.
 */
public class TreeAdapter extends BaseRecyclerAdapter<GetTreeConfigListApi.Bean> {

    public TreeAdapter(Context context) {
        super(context);
    }

    /** Another name of {@link #setData(List)}. */
    public void setNewData(List<GetTreeConfigListApi.Bean> data) {
        setData(data);
    }

    /** Another name of {@link #setData(List)}. */
    public void setItems(List<GetTreeConfigListApi.Bean> data) {
        setData(data);
    }

    /** Another name of {@link #getData()}. */
    public List<GetTreeConfigListApi.Bean> getItems() {
        return getData();
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        Holder() {
            super(R.layout.tree_item);
        }

        @Override
        public void onBindView(int position) {
            GetTreeConfigListApi.Bean bean = getItem(position);
            TextView name = findViewById(R.id.tv_name);
            name.setText(bean.getName());
            boolean checked = Boolean.TRUE.equals(bean.getIsCheck());
            name.setSelected(checked);
            name.setTextColor(checked ? 0xFFFFFFFF : 0xFF333333);
            name.setBackgroundColor(checked ? 0xFFF55435 : 0xFFF5F5F5);
        }
    }
}
