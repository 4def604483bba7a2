/*
 * Runs a paged, pull-to-refresh order list for one status and leaves the request, the adapter and
 * the id lookup to subclasses. initView wires the refresh layout and the adapter, and initData
 * loads page 1. Each subclass's loadOrders reply comes back through onOrdersLoaded or
 * onOrdersFailed, which end the refresh animations and keep the shared page counter right. A
 * refresh, or a return to the page, resets the counter to 1, while load-more raises it before it
 * requests.
 */
package com.calmeno.ssfc.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.base.LazyFragment;
import com.calmeno.ssfc.app.http.model.HttpListData;
import com.calmeno.ssfc.app.ui.activity.product.OrderDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * desc   : 我的订单的一页：某一状态的订单，分页加载；点开看订单详情（订单类型即本页的状态），
 *          回到本页时重新加载，显示详情里改过的状态
 */
public abstract class OrderListFragment extends LazyFragment<BaseActivity> implements OnRefreshLoadMoreListener {

    public static final String KEY_STATUS = "status";

    /**
     * Stores the status in the arguments bundle so it survives the fragment being recreated;
     * getStatus reads it back, and gives 0 when no arguments were set.
     */
    protected static <F extends OrderListFragment> F withStatus(F fragment, int status) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    private SmartRefreshLayout refreshLayout;
    private TextView emptyView;
    private BaseRecyclerAdapter<?> adapter;
    /**
     * The 1-based page of the latest request. onLoadMore raises it before requesting, and
     * onOrdersFailed lowers it again so the next load-more asks for the same page.
     */
    private int page = 1;
    private boolean resumedBefore;

    @Override
    protected int getLayoutId() {
        return R.layout.order_list_fragment;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.srl_refresh);
        emptyView = findViewById(R.id.tv_empty);
        RecyclerView orderList = findViewById(R.id.rv_orders);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = createAdapter();
        adapter.setOnItemClickListener((recyclerView, itemView, position) ->
                OrderDetailActivity.launch(getAttachActivity(), getOrderId(position), getStatus()));
        orderList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadOrders(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // the first resume loads through initData; later ones (back from the detail) load again
        if (resumedBefore && adapter != null) {
            reload();
        }
        resumedBefore = true;
    }

    /** The status this page lists, also the order type its detail screen gets. */
    public int getStatus() {
        return getArguments() == null ? 0 : getArguments().getInt(KEY_STATUS);
    }

    protected abstract BaseRecyclerAdapter<?> createAdapter();

    /** The id of the order at this position, for its detail screen. */
    protected abstract long getOrderId(int position);

    /** Requests this page of orders and hands the reply to onOrdersLoaded / onOrdersFailed. */
    protected abstract void loadOrders(int page);

    @SuppressWarnings("unchecked")
    protected <T> void onOrdersLoaded(HttpListData.ListBean<T> data) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 (first load, refresh or reload) replaces the list; later pages are appended.
        if (page == 1) {
            adapter.clearData();
        }
        List<T> list = data == null ? null : data.getRecords();
        ((BaseRecyclerAdapter<T>) adapter).addData(list);
        // Load-more stops on null data, on an empty page, or when the reply says it is the last
        // page.
        refreshLayout.setNoMoreData(data == null || list == null || list.isEmpty() || data.isLastPage());
        // Goes by the adapter's total count, so the empty text shows only when nothing at all is
        // listed.
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    protected void onOrdersFailed() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Example: a failed load of page 3 sets page back to 2, so the next load-more asks for 3
        // again. Page 1 stays 1.
        if (page > 1) {
            page--;
        }
    }

    private void reload() {
        page = 1;
        // Clears the no-more-data flag that an earlier last page set, so load-more works again
        // after a reload.
        refreshLayout.resetNoMoreData();
        loadOrders(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reload();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadOrders(page);
    }
}
