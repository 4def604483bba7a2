package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi;

/**
 * The genders of the registration form: each one's name, the checked one marked in green.
 */
public final class GenderAdapter extends BaseRecyclerAdapter<GetTreeConfigListApi.Bean> {

    public GenderAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<?>.ViewHolder {

        private final TextView nameView;

        Holder() {
            super(R.layout.item_gender);
            nameView = findViewById(R.id.tv_gender_name);
        }

        @Override
        public void onBindView(int position) {
            GetTreeConfigListApi.Bean bean = getItem(position);
            nameView.setText(bean.getName());
            boolean checked = Boolean.TRUE.equals(bean.getIsCheck());
            nameView.setSelected(checked);
            nameView.setBackgroundColor(checked ? Color.parseColor("#3FA863") : Color.parseColor("#F2F2F2"));
            nameView.setTextColor(checked ? Color.WHITE : Color.parseColor("#333333"));
        }
    }
}
