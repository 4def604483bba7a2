/*
 * Shows the cart grouped by store, lets the user change quantities or delete lines, and settles
 * every line at once. The same cartBeans list is handed to CartAdapter, so loadCart refills it in
 * place and notifies the adapter; showTotal sums the same list. The cart reloads on each onResume,
 * which is also its first load, because initData does nothing. Settling joins every cart id with
 * commas, stores it under CART_IDS_KEY in mmkv and opens OrderConfirmActivity with the same
 * string.
 */
package com.calmeno.ssfc.app.ui.activity.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.aop.SingleClick;
import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.http.api.ByIdDeleteUserShoppingCartApi;
import com.calmeno.ssfc.app.http.api.GetUserShoppingCartSettleAccountsDataApi;
import com.calmeno.ssfc.app.http.api.UpdateUserShoppingCartDataByIdApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.ui.adapter.CartAdapter;
import com.calmeno.ssfc.app.ui.dialog.MessageDialog;
import com.calmeno.ssfc.app.util.ImageUrlHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 购物车：按店铺列出购物车里的商品（可改数量、可删除），结算时带着全部购物车 id 去确认订单
 */
public final class ShoppingCartActivity extends BaseActivity {

    /** The cart ids being settled; the order screen removes them once the order is placed. */
    public static final String CART_IDS_KEY = "cartIds";

    /**
     * The adapter holds this same instance, so it is cleared and refilled, never replaced.
     */
    private final List<GetUserShoppingCartSettleAccountsDataApi.Bean> cartBeans = new ArrayList<>();
    private CartAdapter cartAdapter;
    private TextView emptyView;
    private TextView totalMoneyView;
    private TextView settleView;

    @Override
    public int getLayoutId() {
        return R.layout.shopping_cart_activity;
    }

    @Override
    public void initView() {
        RecyclerView cartList = findViewById(R.id.rv_cart);
        emptyView = findViewById(R.id.tv_empty);
        totalMoneyView = findViewById(R.id.tv_total_money);
        settleView = findViewById(R.id.tv_settle);
        setOnClickListener(settleView);
        cartAdapter = new CartAdapter(this, cartBeans);
        // The total is redrawn at once from cartBeans, before the server answers.
        cartAdapter.setOnQuantityChangeListener((cartId, num) -> {
            showTotal();
            EasyHttp.post(this)
                    .api(new UpdateUserShoppingCartDataByIdApi().setId(cartId).setGoodsNum(num))
                    .request(new HttpCallback<HttpData<Void>>(this) {
                        // Nothing follows a successful update; the next reload shows the server's
                        // state.
                        @Override
                        public void onSucceed(HttpData<Void> result) {
                        }
                    });
        });
        // 删除 a line, once confirmed (as the address list does); the cart then reloads
        cartAdapter.setOnDeleteListener(cartId -> new MessageDialog.Builder(this)
                .setTitle(R.string.common_confirm_delete)
                .setMessage(R.string.shop_cart_delete_tip)
                .setListener(dialog -> EasyHttp.post(this)
                        .api(new ByIdDeleteUserShoppingCartApi().setIds(String.valueOf(cartId)))
                        .request(new HttpCallback<HttpData<Void>>(this) {
                            @Override
                            public void onSucceed(HttpData<Void> result) {
                                // Reloads the whole cart rather than removing the line locally.
                                loadCart();
                            }
                        }))
                .show());
        cartList.setAdapter(cartAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        // Also the first load, since initData is empty.
        super.onResume();
        // back from the order screen the ordered items are gone from the cart
        loadCart();
    }

    private void loadCart() {
        // no ids: the server answers with the whole cart
        EasyHttp.get(this)
                .api(new GetUserShoppingCartSettleAccountsDataApi().setIds(""))
                .request(new HttpCallback<HttpData<List<GetUserShoppingCartSettleAccountsDataApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<GetUserShoppingCartSettleAccountsDataApi.Bean>> result) {
                        // Cleared before refilling; null data leaves an empty cart and shows the
                        // empty view.
                        cartBeans.clear();
                        if (result.getData() != null) {
                            cartBeans.addAll(result.getData());
                        }
                        cartAdapter.notifyDataSetChanged();
                        emptyView.setVisibility(cartBeans.isEmpty() ? View.VISIBLE : View.GONE);
                        showTotal();
                    }
                });
    }

    private void showTotal() {
        // Sums every line of every store; the price is widened to long before multiplying, so for
        // example 1999 × 3 adds 5997 without int overflow.
        long total = 0;
        for (GetUserShoppingCartSettleAccountsDataApi.Bean bean : cartBeans) {
            for (GetUserShoppingCartSettleAccountsDataApi.Goods goods : bean.getGoodsList()) {
                total += (long) goods.getPrice() * goods.getNum();
            }
        }
        totalMoneyView.setText(ImageUrlHelper.formatMoney(total));
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // The settle button is the only view registered here.
        if (view != settleView) {
            return;
        }
        // Every line in the cart is settled; there is no per-line selection.
        List<String> ids = new ArrayList<>();
        for (GetUserShoppingCartSettleAccountsDataApi.Bean bean : cartBeans) {
            for (GetUserShoppingCartSettleAccountsDataApi.Goods goods : bean.getGoodsList()) {
                ids.add(String.valueOf(goods.getCartId()));
            }
        }
        // An empty cart shows a hint and opens nothing.
        if (ids.isEmpty()) {
            toast(R.string.shop_cart_empty);
            return;
        }
        // Ids 12 and 15 become "12,15".
        String cartIds = TextUtils.join(",", ids);
        // Stored before the order screen opens, so it can find them there.
        mmkv.encode(CART_IDS_KEY, cartIds);
        OrderConfirmActivity.start(this, true, cartIds);
    }
}
