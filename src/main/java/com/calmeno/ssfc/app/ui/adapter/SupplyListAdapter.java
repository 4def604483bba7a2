/*
 * Shows the user's supply-chain applications in item_network_supply rows. Each Holder caches its
 * three TextViews when it is built, and onBindView fills them from the bean. statusText turns the
 * numeric network status into a string resource id.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.GetUserSupplyInNetworkApi;

/** The user's supply-chain applications on the network entrance: name, type, state and a details button. */
public final class SupplyListAdapter extends BaseRecyclerAdapter<GetUserSupplyInNetworkApi.Bean> {

    public SupplyListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    /** 1 in the network, 2 rejected, anything else still in review. */
    static int statusText(int inNetworkStatus) {
        // Returns a resource id, not text: 1 gives network_status_passed, 2 gives
        // network_status_rejected, and 0, 3 or any other value gives network_status_reviewing.
        if (inNetworkStatus == 1) return R.string.network_status_passed;
        if (inNetworkStatus == 2) return R.string.network_status_rejected;
        return R.string.network_status_reviewing;
    }

    private final class Holder extends BaseAdapter<?>.ViewHolder {

        private final TextView nameView;
        private final TextView typeView;
        private final TextView statusView;

        Holder() {
            super(R.layout.item_network_supply);
            // Looked up once per holder and reused on every bind.
            nameView = findViewById(R.id.tv_network_supply_name);
            typeView = findViewById(R.id.tv_network_supply_type);
            statusView = findViewById(R.id.tv_network_supply_status);
        }

        @Override
        public void onBindView(int position) {
            GetUserSupplyInNetworkApi.Bean bean = getItem(position);
            nameView.setText(bean.getSupplyName());
            typeView.setText(bean.getSupplyTypeName());
            // setText with an int resolves the string resource whose id statusText returned.
            statusView.setText(statusText(bean.getInNetworkStatus()));
        }
    }
}
