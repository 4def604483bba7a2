/*
 * Lists the user's merchant applications. Each holder keeps the name, type and status views of
 * item_network_merchant, and each bind fills them from the bean at the position.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.QueryUserMerchantListApi;

/** The user's merchant applications on the network entrance: name, type, state and a details button. */
public final class MerchantListAdapter extends BaseRecyclerAdapter<QueryUserMerchantListApi.Bean> {

    public MerchantListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<?>.ViewHolder {

        private final TextView nameView;
        private final TextView typeView;
        private final TextView statusView;

        /**
         * The three views are found once at creation. The layout's other views are left as
         * inflated.
         */
        Holder() {
            super(R.layout.item_network_merchant);
            nameView = findViewById(R.id.tv_network_merchant_name);
            typeView = findViewById(R.id.tv_network_merchant_type);
            statusView = findViewById(R.id.tv_network_merchant_status);
        }

        @Override
        public void onBindView(int position) {
            QueryUserMerchantListApi.Bean bean = getItem(position);
            nameView.setText(bean.getMerchantName());
            typeView.setText(bean.getLocalServerTypeName());
            // The status label comes from SupplyListAdapter.statusText, so both lists turn an
            // inNetworkStatus into the same text, and changing that method changes this list too.
            statusView.setText(SupplyListAdapter.statusText(bean.getInNetworkStatus()));
        }
    }
}
