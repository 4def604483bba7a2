/*
 * Lists invoice applications. Each bind reads the bean at the position and writes its header,
 * type, amount, status label and submit time into item_store_invoice_management2. The holder keeps
 * no view fields, so every bind looks its views up again.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.UserGetUserInvoiceListApi;

/**
 * A store's invoice applications (item_store_invoice_management2): header, type, amount, state and time.
 */
public class InvoiceListAdapter extends BaseRecyclerAdapter<UserGetUserInvoiceListApi.Bean> {

    public InvoiceListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        Holder() {
            super(R.layout.item_store_invoice_management2);
        }

        @Override
        public void onBindView(int position) {
            // The amount is moneyNum divided by 100, shown with two decimals after a yuan sign, so
            // 12345 becomes ¥123.45.
            UserGetUserInvoiceListApi.Bean bean = getItem(position);
            ((TextView) findViewById(R.id.tv_rise_name)).setText(bean.getRiseName());
            ((TextView) findViewById(R.id.tv_invoice_type)).setText(bean.getInvoiceTypeName());
            ((TextView) findViewById(R.id.tv_amount)).setText(String.format("¥%.2f", bean.getMoneyNum() / 100f));
            // recordStatus 0 to 4 each map to a fixed label; for example, 3 gives the rejected
            // label. Any other value leaves the status text empty instead of showing the number.
            String status;
            switch (bean.getRecordStatus()) {
                case 0: status = "待提交"; break;
                case 1: status = "通过"; break;
                case 2: status = "申请中"; break;
                case 3: status = "驳回"; break;
                case 4: status = "取消作废"; break;
                default: status = ""; break;
            }
            ((TextView) findViewById(R.id.tv_status)).setText(status);
            ((TextView) findViewById(R.id.tv_time)).setText(bean.getSubmitTime());
        }
    }
}
