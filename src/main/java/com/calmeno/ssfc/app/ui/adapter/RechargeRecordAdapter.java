/*
 * Shows one recharge order per row from recharge_record_item: product type name, account, time,
 * amount and payment state. Each is written straight from the bean on bind.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.GetUserRechargePaymentByTypeIdApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * desc   : 充值记录: one recharge order (product, account, time, amount, paid or not).
 */
public final class RechargeRecordAdapter extends BaseRecyclerAdapter<GetUserRechargePaymentByTypeIdApi.Bean> {

    public RechargeRecordAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        Holder() {
            super(R.layout.recharge_record_item);
        }

        @Override
        public void onBindView(int position) {
            GetUserRechargePaymentByTypeIdApi.Bean bean = getItem(position);
            ((TextView) findViewById(R.id.tv_name)).setText(bean.getRechargeProductTypeName());
            ((TextView) findViewById(R.id.tv_account)).setText(bean.getAccount());
            ((TextView) findViewById(R.id.tv_time)).setText(bean.getCreateTime());
            ((TextView) findViewById(R.id.tv_money)).setText("¥" + ImageUrlHelper.formatPrice(bean.getPayMoney()));
            ((TextView) findViewById(R.id.tv_state)).setText(bean.getPayStatus() == 1 ? "已支付" : "待支付");
        }
    }
}
