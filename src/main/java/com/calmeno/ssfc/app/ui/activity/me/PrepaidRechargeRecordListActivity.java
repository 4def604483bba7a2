/*
 * Shows a paged list of recharge records for the type id passed to start, with pull-to-refresh and
 * load-more from SmartRefreshLayout. onRefresh and onLoadMore only adjust page and previousPage,
 * then call loadRecords, which requests the current page. On success the adapter is cleared for
 * page 1 and extended otherwise, and the footer or empty state is updated. On failure page is
 * rolled back so the next attempt asks for the same page again, and finishLoading stops whichever
 * indicator matches the page being loaded.
 */
package com.calmeno.ssfc.app.ui.activity.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.action.StatusCallback;

import com.calmeno.ssfc.app.ui.adapter.RechargeRecordAdapter;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.base.BaseAdapter;

import com.hjq.http.listener.HttpCallback;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetUserRechargePaymentByTypeIdApi;
import com.calmeno.ssfc.app.http.model.HttpListData;
import com.calmeno.ssfc.app.widget.StatusLayout;

import com.hjq.http.EasyHttp;

import java.util.List;

import com.calmeno.ssfc.app.util.RefreshLoadListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * @Description: 充值记录列表
 */
public class PrepaidRechargeRecordListActivity extends BaseActivity
        implements RefreshLoadListener, StatusCallback {

    public final static String EXTRA_TYPE_ID = "typeId";

    public SmartRefreshLayout refreshLayout;
    public StatusLayout statusLayout;

    public RecyclerView recordList;

    public RechargeRecordAdapter recordAdapter;

    /**
     * One-based page number sent with each request; it is changed before the request and rolled
     * back if the request fails.
     */
    public int page = 1;

    /**
     * Non-zero only while a refresh is in flight, holding the page the list was on. For example,
     * at page 3 a refresh stores 3 and sets page to 1, and a failure restores page 3.
     */
    public int previousPage;

    public static void start(Context context, long typeId) {
        Intent intent = new Intent(context, PrepaidRechargeRecordListActivity.class);
        intent.putExtra(EXTRA_TYPE_ID, typeId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.prepaid_recharge_record_list_activity;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.srl_package_refresh);
        statusLayout = findViewById(R.id.status_layout);
        recordList = findViewById(R.id.rv_recharge_record);
        // This activity handles both the refresh and the load-more callbacks.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recordAdapter = new RechargeRecordAdapter(this);
        recordAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });
        recordList.setAdapter(recordAdapter);
    }

    @Override
    public void initData() {
        loadRecords();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        previousPage = page;
        page = 1;
        loadRecords();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadRecords();
    }

    public final void loadRecords() {
        // Hides any empty state left from an earlier load; the null check skips this when there is
        // no status view.
        if (statusLayout != null) {
            statusLayout.hide();
        }
        EasyHttp.get(this)
                .api(new GetUserRechargePaymentByTypeIdApi()
                        .setPage(page)
                        .setTypeId(getLong(EXTRA_TYPE_ID)))
                .request(new HttpCallback<HttpListData<GetUserRechargePaymentByTypeIdApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<GetUserRechargePaymentByTypeIdApi.Bean> result) {
                        // Runs before any page change, so it stops the indicator that matches the
                        // page just requested.
                        finishLoading();
                        previousPage = 0;
                        // Page 1 replaces the list, and load-more is switched back on because an
                        // earlier single-page result may have turned it off.
                        if (page == 1) {
                            recordAdapter.clearData();
                            refreshLayout.setEnableLoadMore(true);
                        }
                        // A missing data object shows the empty state whatever the page.
                        if (result.getData() == null) {
                            showEmpty();
                            return;
                        }
                        List<GetUserRechargePaymentByTypeIdApi.Bean> data = result.getData().getItems();
                        // An empty item list shows the empty state on page 1 and marks no more data
                        // on later pages. Earlier items stay in the adapter because only page 1 clears it.
                        if (!data.isEmpty()) {
                            recordAdapter.addData(data);
                            // On the last page, a later page marks the footer as having no more
                            // data, while a single-page result turns load-more off altogether.
                            if (result.getData().isLastPage()) {
                                if (page > 1) {
                                    refreshLayout.setNoMoreData(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        } else if (page > 1) {
                            refreshLayout.setNoMoreData(true);
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // finishLoading runs before page is restored, so it still sees the page
                        // whose request failed.
                        finishLoading();
                        // A saved previousPage means the failed call was a refresh. It is restored
                        // and the mark is cleared. Otherwise the load-more increment is undone;
                        // a failed page 1 stays at 1.
                        if (previousPage != 0) {
                            page = previousPage;
                            previousPage = 0;
                        } else if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Page 1, whether from the first load or a refresh, ends the refresh indicator; any higher
     * page ends the load-more indicator.
     */
    public final void finishLoading() {
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
