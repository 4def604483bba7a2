/*
 * Shows the user's shipping addresses. The holder inflates address_item and looks up its views
 * once, and onBindView fills them from the bean at each position. The address line joins the
 * region parts and the detail in a fixed order, and the default type sets both the icon's selected
 * state and the label.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.GenUserShippingAddressQueryApi;

/**
 * desc   : 收货地址列表：收货人、电话、地址，是否默认（ll_default 设为默认）、编辑（iv_edit）和删除（tv_delete）
 */
public final class AddressAdapter extends BaseRecyclerAdapter<GenUserShippingAddressQueryApi.Bean> {

    public AddressAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final TextView nameView;
        private final TextView mobileView;
        private final TextView addressView;
        private final ImageView defaultIcon;
        private final TextView defaultView;

        private ViewHolder() {
            super(R.layout.address_item);
            nameView = findViewById(R.id.tv_address_name);
            mobileView = findViewById(R.id.tv_address_mobile);
            addressView = findViewById(R.id.tv_address_detail);
            defaultIcon = findViewById(R.id.iv_default);
            defaultView = findViewById(R.id.tv_default);
        }

        @Override
        public void onBindView(int position) {
            GenUserShippingAddressQueryApi.Bean bean = getItem(position);
            nameView.setText(bean.getConsignee());
            mobileView.setText(bean.getMobile());
            // The parts are joined with no separator, province first and detail last, and a null
            // part adds nothing.
            addressView.setText(text(bean.getProvince()) + text(bean.getCity()) + text(bean.getDistrict())
                    + text(bean.getStreet()) + text(bean.getCommunity()) + text(bean.getDetail()));
            // Only defaultType 1 counts as default; any other value, 0 included, shows the
            // set-default label.
            boolean isDefault = bean.getDefaultType() == 1;
            defaultIcon.setSelected(isDefault);
            defaultView.setText(isDefault ? R.string.default_address : R.string.set_default_address);
        }
    }

    /**
     * Turns null into an empty string so the joined address never contains the word null; any
     * other value is returned as it is.
     */
    private static String text(String part) {
        return part == null ? "" : part;
    }
}
