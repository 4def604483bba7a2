/*
 * Shows a bottom, full-width dialog of the user's shipping addresses, with one row per address. A
 * tap on a row records its id, reports the dialog and the address to the listener, and then
 * dismisses. The add-address button hands the builder itself to the listener, so the caller can
 * pass a reloaded list into setAddresses while the dialog is still showing. setAddresses and
 * setSelectedId each rebuild every row, so they may be called in either order.
 */
package com.calmeno.ssfc.app.ui.activity.product;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;
import com.calmeno.ssfc.app.http.api.GenUserShippingAddressQueryApi;

import java.util.List;

/**
 * desc   : 确认订单时选择收货地址（或去新增一个）。入网申请的区域选择另有 ui.dialog.AddressPicker。
 */
public final class AddressPicker {

    /**
     * Never instantiated; it only groups Builder and Listener.
     */
    private AddressPicker() {
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final LinearLayout listLayout;
        private List<GenUserShippingAddressQueryApi.Bean> addresses;
        private long selectedId;
        private Listener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.address_picker_dialog);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            listLayout = findViewById(R.id.ll_address_list);
            // Routes the add button's clicks to onClick below.
            setOnClickListener(R.id.tv_add_address);
        }

        /** Shows these addresses; called again after an address was added. */
        public Builder setAddresses(List<GenUserShippingAddressQueryApi.Bean> addresses) {
            this.addresses = addresses;
            showAddresses();
            return this;
        }

        /**
         * Marks the row with this id as chosen.
         */
        public Builder setSelectedId(long id) {
            selectedId = id;
            showAddresses();
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        private void showAddresses() {
            // Rows are rebuilt from scratch, so calling this again does not duplicate them.
            listLayout.removeAllViews();
            if (addresses == null) {
                // With no list yet, the dialog stays empty.
                return;
            }
            for (GenUserShippingAddressQueryApi.Bean bean : addresses) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.address_picker_item, listLayout, false);
                ((TextView) view.findViewById(R.id.tv_address_user)).setText(bean.getConsignee() + "  " + bean.getMobile());
                ((TextView) view.findViewById(R.id.tv_address_detail)).setText(bean.getProvince() + " " + bean.getCity() + " "
                        + bean.getDistrict() + " " + bean.getStreet() + " " + bean.getCommunity() + " " + bean.getDetail());
                // Rows are matched by id, so after a reload the chosen address stays marked if its
                // id is still in the list.
                view.setSelected(bean.getId() == selectedId);
                view.setOnClickListener(v -> {
                    // Recorded before the dialog closes, so a later setAddresses keeps this row
                    // marked.
                    selectedId = bean.getId();
                    if (listener != null) {
                        listener.onSelected(getDialog(), bean);
                    }
                    dismiss();
                });
                listLayout.addView(view);
            }
        }

        @Override
        public void onClick(View view) {
            // Without a listener the add button does nothing.
            if (view.getId() == R.id.tv_add_address && listener != null) {
                listener.onAddAddress(this);
            }
        }
    }

    public interface Listener {

        /** Add a new address; the picker stays open for the list to be reloaded into it. */
        void onAddAddress(Builder builder);

        void onSelected(BaseDialog dialog, GenUserShippingAddressQueryApi.Bean bean);
    }
}
