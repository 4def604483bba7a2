/*
 * Lists balance changes: each bind looks up the row's three text views and sets them from the bean
 * at that position. It turns the amount from cents into a signed figure with two decimals and
 * colours income differently from the rest.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.GetUserRemainingSumChangeInfoApi;

/**
 * desc   : 余额变动: what changed the balance, when, and the amount (income +, payment and
 *          withdrawal -, from cents).
 */
public final class BalanceAdapter extends BaseRecyclerAdapter<GetUserRemainingSumChangeInfoApi.Bean> {

    public BalanceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        Holder() {
            super(R.layout.balance_item);
        }

        @Override
        public void onBindView(int position) {
            GetUserRemainingSumChangeInfoApi.Bean bean = getItem(position);
            ((TextView) findViewById(R.id.tv_name)).setText(bean.getSourceContentText());
            ((TextView) findViewById(R.id.tv_time)).setText(bean.getTranDateTime());
            // Only changeType 1 is income; every other type gets a minus sign and the dark colour.
            boolean income = bean.getChangeType() == 1;
            TextView money = findViewById(R.id.tv_money);
            // Dividing by 100F gives yuan: a moneyNum of 1250 shows as +12.50 for income, or
            // -12.50 otherwise.
            money.setText((income ? "+" : "-") + String.format("%.2f", bean.getMoneyNum() / 100F));
            money.setTextColor(income ? 0xFFF55435 : 0xFF333333);
        }
    }
}
