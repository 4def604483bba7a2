/*
 * Lists the user's feedback tickets: each holder inflates item_audit_feedback and looks up its
 * five text views once. Every bind sets them from the ticket at that position and maps the numeric
 * handling status to one of three string resources.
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
 * Feedback tickets: number, kind, content, time and handling state of each.
 */
public final class FeedbackAdapter extends BaseRecyclerAdapter<GetUserFeedbackListApi.Bean> {

    public FeedbackAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<?>.ViewHolder {

        private final TextView orderNoView;
        private final TextView stateView;
        private final TextView typeView;
        private final TextView contentView;
        private final TextView timeView;

        Holder() {
            super(R.layout.item_audit_feedback);
            orderNoView = findViewById(R.id.tv_feedback_order_no);
            stateView = findViewById(R.id.tv_feedback_state);
            typeView = findViewById(R.id.tv_feedback_type);
            contentView = findViewById(R.id.tv_feedback_content);
            timeView = findViewById(R.id.tv_feedback_time);
        }

        @Override
        public void onBindView(int position) {
            GetUserFeedbackListApi.Bean bean = getItem(position);
            // The work order number, the service type's name and the content are shown as the bean
            // holds them.
            orderNoView.setText(bean.getWorkOrderNo());
            // handle status: 0 waiting for a reply, 2 in hand, 1 done (the screen's tabs)
            switch (bean.getHandleStatus()) {
                // Only 0 and 2 are matched before the default, so only those two values show a
                // not-done state.
                case 0:
                    stateView.setText(R.string.audit_feedback_waiting);
                    break;
                case 2:
                    stateView.setText(R.string.audit_feedback_handling);
                    break;
                // Status 1 and any value not listed, negative or unknown, fall here and read as
                // done.
                default:
                    stateView.setText(R.string.audit_feedback_done);
                    break;
            }
            typeView.setText(bean.getCustomerServiceTypeName());
            contentView.setText(bean.getContentText());
            // The submit time is shown as the bean's string, with no formatting here.
            timeView.setText(bean.getSubmitTime());
        }
    }
}
