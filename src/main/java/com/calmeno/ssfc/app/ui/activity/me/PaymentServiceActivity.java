/*
 * Lists the payment service categories returned as children of a fixed parent id, and opens a
 * recharge list for the one tapped. initView creates the adapter, initData requests the children,
 * and the success callback replaces the rows, so initView has to run first. A tap passes the row's
 * id and name to PrepaidRechargeListActivity.start.
 */
package com.calmeno.ssfc.app.ui.activity.me;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.base.BaseActivity;

import java.util.List;

import com.calmeno.ssfc.app.ui.adapter.TreeAdapter;

import com.hjq.http.EasyHttp;

import com.hjq.http.listener.HttpCallback;

public class PaymentServiceActivity extends BaseActivity {

    /**
     * Sent as the pid of the tree-config request, and its children become the rows.
     */
    public static final long SERVICE_ID = 573L;

    public RecyclerView serviceList;

    public TreeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.payment_service_activity;
    }

    @Override
    public void initView() {
        serviceList = findViewById(R.id.rv_service_life);
        adapter = new TreeAdapter(this);
        // The item is read by position when the click happens, so it matches the rows currently in
        // the adapter.
        adapter.setOnItemClickListener((recyclerView, itemView, position) ->
                PrepaidRechargeListActivity.start(this, adapter.getItem(position).getId(), adapter.getItem(position).getName()));
        serviceList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadServiceList();
    }

    public final void loadServiceList() {
        EasyHttp.get(this)
                .api(new GetTreeConfigListApi().setPid(SERVICE_ID))
                .request(new HttpCallback<HttpData<List<GetTreeConfigListApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<GetTreeConfigListApi.Bean>> data) {
                        // Replaces every row with the response list, so a repeat load does not
                        // append duplicates.
                        adapter.setNewData(data.getData());
                    }
                });
    }
}
