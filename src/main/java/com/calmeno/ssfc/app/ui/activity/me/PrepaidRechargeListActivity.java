/*
 * Lists the child entries under the config id passed to start, titled with the passed name.
 * Tapping a row opens the details screen for that entry's id and image. Tapping its name view
 * opens that entry's recharge records instead.
 */
package com.calmeno.ssfc.app.ui.activity.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.ui.adapter.RechargeListAdapter;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.base.BaseAdapter;

import com.hjq.http.listener.HttpCallback;

import com.hjq.bar.TitleBar;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.hjq.http.EasyHttp;

import java.util.List;

/**
 * @Description: 充值列表
 */
public class PrepaidRechargeListActivity extends BaseActivity {

    /**
     * Intent extra keys; the name becomes the title, and the id is the parent id for the list
     * request.
     */
    public final static String EXTRA_NAME = "name";
    public final static String EXTRA_ID = "id";

    public RecyclerView rechargeList;

    public RechargeListAdapter optionAdapter;

    public TitleBar titleBar;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only when the context is not an Activity, as Android
     * requires for such starts.
     */
    public static void start(Context context, long id, String name) {
        Intent intent = new Intent(context, PrepaidRechargeListActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.prepaid_recharge_list_activity;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        rechargeList = findViewById(R.id.rv_recharge);
        titleBar.setTitle(getString(EXTRA_NAME));
        optionAdapter = new RechargeListAdapter(this);
        optionAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // The entry's id becomes the details screen's id, which there selects the form and
                // the parent of its amounts.
                PrepaidRechargeDetailsActivity.start(PrepaidRechargeListActivity.this, optionAdapter.getItem(position).getId(), optionAdapter.getItem(position).getImgUrl());
            }
        });
        // Only taps on the tv_name view go to the record list, keyed by the same entry id.
        optionAdapter.setOnChildClickListener(R.id.tv_name,new BaseAdapter.ItemClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                PrepaidRechargeRecordListActivity.start(PrepaidRechargeListActivity.this, optionAdapter.getItem(position).getId());
            }
        });
        rechargeList.setAdapter(optionAdapter);
    }

    @Override
    public void initData() {
        loadRechargeList();
    }

    public final void loadRechargeList() {
        // Replaces the adapter's data with the entries whose parent is this screen's id.
        EasyHttp.get(this)
                .api(new GetTreeConfigListApi().setPid(getLong(EXTRA_ID)))
                .request(new HttpCallback<HttpData<List<GetTreeConfigListApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<GetTreeConfigListApi.Bean>> result) {
                        optionAdapter.setData(result.getData());
                    }
                });
    }
}
