/*
 * Shows the service categories returned as children of a fixed parent id, and opens a detail form
 * for the one tapped. initView must run before initData, because the request's success callback
 * fills the adapter that initView creates. A tap passes that row's id and name to
 * OfficialServiceDetailsActivity.start.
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

public class OfficialServiceActivity extends BaseActivity {

    /**
     * Sent as the pid of the tree-config request, and the returned child entries become the list
     * rows.
     */
    public static final long SERVICE_ID = 596L;

    public RecyclerView serviceList;

    public TreeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.official_service_activity;
    }

    @Override
    public void initView() {
        serviceList = findViewById(R.id.rv_service_life);
        adapter = new TreeAdapter(this);
        // The row is looked up by position when the click happens, so it matches the data from the
        // latest setNewData call.
        adapter.setOnItemClickListener((recyclerView, itemView, position) ->
                OfficialServiceDetailsActivity.start(this, adapter.getItem(position).getId(), adapter.getItem(position).getName()));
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
                        // Replaces all rows with the response list, so running the load again does
                        // not add duplicate rows.
                        adapter.setNewData(data.getData());
                    }
                });
    }
}
