/*
 * Lists orders for the invoice screen, with an optional check box on each row. The checkable flag,
 * set through setCheckable, decides for every row whether the box shows. Each box shows its bean's
 * isCheck and reports taps to the listener along with the row's position. The adapter never writes
 * isCheck itself, so unless the listener updates the bean, a rebind puts the box back to its old
 * state.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.GetUserUninvoicedOrdersListApi;

/**
 * A store's paid orders for the invoice screen (item_store_invoice_management). While checkable
 * (orders not yet invoiced) each row has a check box that shows the row's isCheck and reports a
 * tap to the listener; invoiced orders are shown without it.
 */
public class UninvoicedOrdersAdapter extends BaseRecyclerAdapter<GetUserUninvoicedOrdersListApi.Bean> {

    /**
     * False by default, so the boxes stay hidden until setCheckable(true) is called.
     */
    private boolean checkable;
    private OnCheckedChangeListener checkedChangeListener;

    public UninvoicedOrdersAdapter(Context context) {
        super(context);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        // Rebinds the rows already shown, so their boxes appear or disappear at once.
        notifyDataSetChanged();
    }

    public void setOnCheckedChange(OnCheckedChangeListener listener) {
        // No rebind is needed, because the listener is read only when a box changes.
        checkedChangeListener = listener;
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        Holder() {
            super(R.layout.item_store_invoice_management);
        }

        @Override
        public void onBindView(int position) {
            // The invoiceable amount is divided by 100 and shown with two decimals, so 5000 shows
            // as ¥50.00.
            GetUserUninvoicedOrdersListApi.Bean bean = getItem(position);
            ((TextView) findViewById(R.id.tv_order_no)).setText("订单编号：" + bean.getServiceOrderNo());
            ((TextView) findViewById(R.id.tv_pay_user)).setText(bean.getPayUserName());
            ((TextView) findViewById(R.id.tv_time)).setText(bean.getPayDate());
            ((TextView) findViewById(R.id.tv_amount)).setText(String.format("¥%.2f", bean.getCanInvoicingAmount() / 100f));
            CheckBox check = findViewById(R.id.cb_check);
            check.setVisibility(checkable ? View.VISIBLE : View.GONE);
            // Detaches the old listener first; otherwise setChecked would fire it for the bean a
            // recycled row showed before, reporting a tap that never happened.
            check.setOnCheckedChangeListener(null);
            check.setChecked(bean.isCheck());
            check.setOnCheckedChangeListener((view, isChecked) -> {
                if (checkedChangeListener != null) {
                    // The position comes from getViewHolderPosition when the box changes, not from
                    // the position argument of this bind.
                    checkedChangeListener.onCheckedChanged(view, getViewHolderPosition(), isChecked);
                }
            });
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, int position, boolean isChecked);
    }
}
