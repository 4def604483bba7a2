/*
 * Shows feedback tickets in item_ticket_list rows. Each holder finds its four TextViews once when
 * it is built. Every bind writes all four straight from the bean's getters, with no formatting and
 * no fallback for empty values.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.GetUserFeedbackListApi;

/**
 * The user's feedback tickets in the service center: number, type, content and submit time.
 */
public final class TicketListAdapter extends BaseRecyclerAdapter<GetUserFeedbackListApi.Bean> {

    public TicketListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share one layout, so the view type is ignored.
        return new Holder();
    }

    private final class Holder extends BaseAdapter<?>.ViewHolder {

        private final TextView noView;
        private final TextView typeView;
        private final TextView contentView;
        private final TextView timeView;

        /**
         * Caches the views once per holder, so each bind only sets their text.
         */
        Holder() {
            super(R.layout.item_ticket_list);
            noView = findViewById(R.id.tv_ticket_no);
            typeView = findViewById(R.id.tv_ticket_type);
            contentView = findViewById(R.id.tv_ticket_content);
            timeView = findViewById(R.id.tv_ticket_time);
        }

        @Override
        public void onBindView(int position) {
            GetUserFeedbackListApi.Bean bean = getItem(position);
            // The ticket number and the submit time are shown exactly as the bean returns them.
            noView.setText(bean.getWorkOrderNo());
            typeView.setText(bean.getCustomerServiceTypeName());
            contentView.setText(bean.getContentText());
            timeView.setText(bean.getSubmitTime());
        }
    }
}
