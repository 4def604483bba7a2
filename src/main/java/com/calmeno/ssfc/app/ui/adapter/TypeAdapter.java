/*
 * Shows question-type beans as selectable cells, with the cell layout fixed for each adapter. The
 * public constructor uses item_ticket_type, and a subclass may pass any layout that contains
 * tv_type_name. Each bind sets the name and derives the selected state, the background and the
 * text colour from the bean's isCheck. This adapter only reads isCheck and never changes it.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi;

/**
 * Question types of a feedback ticket: each type's name, the checked one marked in green.
 * A cell layout of its own holds a TextView tv_type_name.
 */
public class TypeAdapter extends BaseRecyclerAdapter<GetTreeConfigListApi.Bean> {

    /**
     * The layout every holder inflates, fixed for the adapter's life.
     */
    @LayoutRes
    private final int cellLayout;

    public TypeAdapter(Context context) {
        this(context, R.layout.item_ticket_type);
    }

    /**
     * The layout must hold a TextView with id tv_type_name; otherwise nameView is null and the
     * first bind throws.
     */
    protected TypeAdapter(Context context, @LayoutRes int cellLayout) {
        super(context);
        this.cellLayout = cellLayout;
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<?>.ViewHolder {

        private final TextView nameView;

        Holder() {
            super(cellLayout);
            nameView = findViewById(R.id.tv_type_name);
        }

        @Override
        public void onBindView(int position) {
            GetTreeConfigListApi.Bean bean = getItem(position);
            nameView.setText(bean.getName());
            // A null isCheck counts as unchecked, the same as false.
            boolean checked = Boolean.TRUE.equals(bean.getIsCheck());
            nameView.setSelected(checked);
            // Background and text colour both follow the checked flag, so a recycled cell drops
            // the previous type's highlight.
            nameView.setBackgroundColor(checked ? Color.parseColor("#3FA863") : Color.parseColor("#F2F2F2"));
            nameView.setTextColor(checked ? Color.WHITE : Color.parseColor("#333333"));
        }
    }
}
