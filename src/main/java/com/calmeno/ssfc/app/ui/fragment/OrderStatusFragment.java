/*
 * Lists the order goods of one paid-order status and fetches each page by payStatus into the
 * shared list logic of OrderListFragment. createAdapter picks the adapter's title text from the
 * status and keeps the adapter, so getOrderId can read item ids from it.
 */
package com.calmeno.ssfc.app.ui.fragment;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.WeiXinShopUserOrderDataChildVoQueryApi;
import com.calmeno.ssfc.app.http.model.HttpListData;
import com.calmeno.ssfc.app.ui.adapter.OrderGoodsAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 * desc   : 待发货（2）、待收货（3）、已完成（4）、取消的订单（5）：各店铺的订单商品
 */
public final class OrderStatusFragment extends OrderListFragment {

    public static OrderStatusFragment newInstance(int status) {
        return withStatus(new OrderStatusFragment(), status);
    }

    private OrderGoodsAdapter adapter;

    @Override
    protected BaseRecyclerAdapter<WeiXinShopUserOrderDataChildVoQueryApi.Bean> createAdapter() {
        // Statuses 2, 3 and 4 get their own titles. Any other value, including 5 and the 0 from
        // missing arguments, shows the canceled-order title.
        int title;
        switch (getStatus()) {
            case 2:
                title = R.string.wait_sent;
                break;
            case 3:
                title = R.string.wait_receive;
                break;
            case 4:
                title = R.string.completed;
                break;
            default:
                title = R.string.canceled_order;
                break;
        }
        adapter = new OrderGoodsAdapter(getAttachActivity(), getString(title));
        return adapter;
    }

    @Override
    protected long getOrderId(int position) {
        return adapter.getItem(position).getId();
    }

    @Override
    protected void loadOrders(int page) {
        EasyHttp.get(this)
                .api(new WeiXinShopUserOrderDataChildVoQueryApi().setPayStatus(getStatus()).setPage(page))
                .request(new HttpCallback<HttpListData<WeiXinShopUserOrderDataChildVoQueryApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<WeiXinShopUserOrderDataChildVoQueryApi.Bean> result) {
                        // The reply's data may be null, and onOrdersLoaded treats that as an empty
                        // last page.
                        onOrdersLoaded(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The base callback's failure handling runs first. Then the page counter
                        // is rolled back and the refresh animations end.
                        super.onFail(e);
                        onOrdersFailed();
                    }
                });
    }
}
