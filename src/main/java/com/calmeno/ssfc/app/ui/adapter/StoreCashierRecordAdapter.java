/*
 * Lists a store's cashier records page by page: a screen calls clear when it reloads and addAll
 * with each page it fetches. Each Holder uses item_store_cashier_record and looks its TextViews up
 * again on every bind.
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
import com.calmeno.ssfc.app.http.api.GetMerchantPackageBuyListRecordByMerchantIdApi;

import java.util.List;

/**
 * A store's cashier records (item_store_cashier_record): order number, payer, amount and time.
 */
public class StoreCashierRecordAdapter extends BaseRecyclerAdapter<GetMerchantPackageBuyListRecordByMerchantIdApi.Bean> {

    public StoreCashierRecordAdapter(Context context) {
        super(context);
    }

    /** Empties the list (the first page of a reload replaces it). */
    public void clear() {
        // Delegates to clearData. Call it before adding the first page of a reload, or the new
        // page comes after the old rows.
        clearData();
    }

    public void addAll(List<GetMerchantPackageBuyListRecordByMerchantIdApi.Bean> list) {
        // Passes a fetched page to addData, which adds it to the rows already held.
        addData(list);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        Holder() {
            super(R.layout.item_store_cashier_record);
        }

        @Override
        public void onBindView(int position) {
            // The amount is divided by 100 and printed with two decimals, so a value of 1234 shows
            // as ¥12.34. The order number gets the 订单编号： prefix.
            GetMerchantPackageBuyListRecordByMerchantIdApi.Bean bean = getItem(position);
            ((TextView) findViewById(R.id.tv_order_no)).setText("订单编号：" + bean.getServiceOrderNo());
            ((TextView) findViewById(R.id.tv_pay_user)).setText(bean.getPayUserName());
            ((TextView) findViewById(R.id.tv_amount)).setText(String.format("¥%.2f", bean.getPayMoneyNum() / 100f));
            ((TextView) findViewById(R.id.tv_time)).setText(bean.getPayDate());
        }
    }
}
