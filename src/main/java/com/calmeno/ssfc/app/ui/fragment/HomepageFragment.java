/*
 * Shows a shop's goods in a paged list with pull-to-refresh and load-more. Each load sends the
 * supply id from the host activity's extras, the sort key from getSortKeyType and the current
 * page. Page 1 replaces the adapter's data, while later pages append to it. The page counter is
 * shared by refresh, load-more and the response handlers, and a failed load-more rolls it back so
 * the same page is asked for again.
 */
package com.calmeno.ssfc.app.ui.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.base.BaseFragment;
import com.calmeno.ssfc.app.http.api.GetUserGoodsListApi;
import com.calmeno.ssfc.app.http.model.HttpListData;
import com.calmeno.ssfc.app.ui.activity.product.GoodsAdapter;
import com.calmeno.ssfc.app.ui.activity.product.ProductDetailActivity;
import com.calmeno.ssfc.app.ui.activity.product.ShopActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * desc   : 店铺首页：店铺（ShopActivity 的 supplyId）在售的商品，分页加载
 */
public class HomepageFragment extends BaseFragment<BaseActivity> implements OnRefreshLoadMoreListener {

    public static HomepageFragment newInstance() {
        return new HomepageFragment();
    }

    private SmartRefreshLayout refreshLayout;
    private GoodsAdapter goodsAdapter;
    /**
     * The page that the next or running request asks for; starts at 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.homepage_fragment;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.srl_refresh);
        RecyclerView goodsList = findViewById(R.id.rv_goods);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        goodsAdapter = new GoodsAdapter(getAttachActivity());
        // Opens the tapped product using the id of the adapter's item at that position.
        goodsAdapter.setOnItemClickListener((recyclerView, itemView, position) ->
                ProductDetailActivity.launch(getAttachActivity(), goodsAdapter.getItem(position).getId()));
        goodsList.setAdapter(goodsAdapter);
    }

    @Override
    protected void initData() {
        loadGoods();
    }

    /** The sort order sent with the list (null: the shop's own order, pinned goods first). */
    protected Integer getSortKeyType() {
        // A subclass may return another key, and should call reload() after the key changes.
        return null;
    }

    /** Loads the first page again, e.g. after the sort order changed. */
    protected void reload() {
        page = 1;
        // Clears the no-more-data flag that an earlier last page set, so load-more works again
        // after the new first page.
        refreshLayout.resetNoMoreData();
        loadGoods();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reload();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request is sent; onFail steps it back if the request fails.
        page++;
        loadGoods();
    }

    private void loadGoods() {
        EasyHttp.get(this)
                .api(new GetUserGoodsListApi()
                        .setSupplyId(getAttachActivity().getLong(ShopActivity.SUPPLY_ID_EXTRA))
                        .setSortKeyType(getSortKeyType())
                        .setPage(page))
                .request(new HttpCallback<HttpListData<GetUserGoodsListApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<GetUserGoodsListApi.Bean> result) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Clearing only on the first page makes a refresh replace the list, while
                        // load-more responses append to it.
                        if (page == 1) {
                            goodsAdapter.clearData();
                        }
                        HttpListData.ListBean<GetUserGoodsListApi.Bean> data = result.getData();
                        List<GetUserGoodsListApi.Bean> list = data == null ? null : data.getRecords();
                        goodsAdapter.addData(list);
                        // A missing body, an empty page or the server's last-page flag each stop
                        // further load-more.
                        refreshLayout.setNoMoreData(data == null || list == null || list.isEmpty() || data.isLastPage());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Undoes the increment from onLoadMore: if page 3 fails, page returns to
                        // 2, so the next load-more asks for page 3 again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }
}
