/*
 * Lists unpaid orders page by page through the shared OrderListFragment logic, and each item is
 * one order that may span several shops. The request always uses payStatus 0, whatever status the
 * arguments carry. That argument is still what getStatus hands to the detail screen.
 */
package com.calmeno.ssfc.app.ui.fragment;

import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.WeiXinUserShopOrderRecordVoQueryApi;
import com.calmeno.ssfc.app.http.model.HttpListData;
import com.calmeno.ssfc.app.ui.adapter.PendingOrderAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 * desc   : 待交易：未支付的订单（一单可含几家店铺的商品）
 */
public final class PendingPaymentFragment extends OrderListFragment {

    /** The orders' payStatus while they wait for payment. */
    private static final int UNPAID = 0;

    public static PendingPaymentFragment newInstance(int status) {
        return withStatus(new PendingPaymentFragment(), status);
    }

    private PendingOrderAdapter adapter;

    @Override
    protected BaseRecyclerAdapter<WeiXinUserShopOrderRecordVoQueryApi.Bean> createAdapter() {
        // Kept in a field so getOrderId can read the typed item's id.
        adapter = new PendingOrderAdapter(getAttachActivity());
        return adapter;
    }

    @Override
    protected long getOrderId(int position) {
        return adapter.getItem(position).getId();
    }

    @Override
    protected void loadOrders(int page) {
        // setPage takes the base class's page counter, which is 1 for the first load and again
        // after a refresh.
        EasyHttp.get(this)
                .api(new WeiXinUserShopOrderRecordVoQueryApi().setPayStatus(UNPAID).setPage(page))
                .request(new HttpCallback<HttpListData<WeiXinUserShopOrderRecordVoQueryApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<WeiXinUserShopOrderRecordVoQueryApi.Bean> result) {
                        onOrdersLoaded(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Rolls the page counter back after a failed load-more and ends the
                        // refresh animations.
                        onOrdersFailed();
                    }
                });
    }
}
