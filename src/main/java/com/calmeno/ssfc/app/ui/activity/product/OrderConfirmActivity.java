/*
 * Shows an order confirmation screen in one of two modes chosen by the fromCart extra: a list of
 * shopping-cart groups, or a single goods spec with a quantity stepper. initView picks the mode
 * and wires the views, then initData fetches the default address, the full address list, and
 * either the cart settlement data or the goods info. Choosing an address in the picker sets
 * addressId, which submitOrder requires to be non-zero before it posts either a cart order or a
 * single-spec order. A successful order opens CashRegisterActivity with the returned order id and
 * finishes this screen.
 */
package com.calmeno.ssfc.app.ui.activity.product;

import com.calmeno.ssfc.app.ui.adapter.CartAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.aop.SingleClick;

import com.calmeno.ssfc.app.base.ActivityContext;
import com.calmeno.ssfc.app.base.BaseDialog;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GenUserShippingAddressQueryApi;
import com.calmeno.ssfc.app.http.api.GetCommonUserGoodsInfoApi;
import com.calmeno.ssfc.app.http.api.GetDefaultAddressApi;
import com.calmeno.ssfc.app.http.api.GetUserShoppingCartSettleAccountsDataApi;
import com.calmeno.ssfc.app.http.api.GoodsSpecDownOrderApi;
import com.calmeno.ssfc.app.http.api.ShoppCartDownOrderApi;
import com.calmeno.ssfc.app.http.api.UpdateUserShoppingCartDataByIdApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.http.model.HttpListData;

import com.calmeno.ssfc.app.base.BaseActivity;


import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.hjq.http.EasyHttp;

import com.hjq.http.listener.HttpCallback;

import com.calmeno.ssfc.app.util.ImageUrlHelper;

public class OrderConfirmActivity extends BaseActivity {

    /**
     * Intent extra keys, read in initView and the loaders; startWithParams writes all four of
     * them.
     */
    public static final String KEY_FROM_CART = "fromCart";
    public static final String KEY_IDS = "ids";
    /**
     * The spec id extra is used twice: to find the matching spec in loadGoodsInfo, and as the spec
     * id sent with the single-goods order.
     */
    public static final String KEY_SPEC_UNIT_DIG_ID = "spceUnitDigId";
    public static final String KEY_GOODS_NUM = "goodsNum";

    /**
     * Cart settlement groups. The adapter is built over this same list object, so loadCartGoods
     * adds into it and then notifies the adapter instead of replacing the reference.
     */
    private List<GetUserShoppingCartSettleAccountsDataApi.Bean> cartBeans = new ArrayList<>();
    /**
     * Filled by loadAddresses and handed to the picker. It is cleared before each reload, so a
     * second fetch replaces the entries instead of appending to them.
     */
    private List<GenUserShippingAddressQueryApi.Bean> addressBeans = new ArrayList<>();
    /**
     * The chosen shipping address id. It stays 0 until the default address loads or the user picks
     * one, and submitOrder treats 0 as no address chosen.
     */
    private long addressId;
    private RelativeLayout noAddressLayout;
    private LinearLayout addressLayout;
    private TextView nameView;
    private TextView mobileView;
    private TextView addressView;
    private RecyclerView cartRecycler;
    private LinearLayout detailLayout;
    private TextView groupView;
    private ImageView goodsImage;
    private TextView childView;
    private TextView specView;
    private TextView goodsPriceView;
    private TextView goodsPriceTypeView;
    private ImageView subtractButton;
    private TextView numberView;
    private ImageView addButton;
    private TextView totalMoneyView;
    private TextView submitButton;
    private CartAdapter cartAdapter;
    /**
     * The spec matched in loadGoodsInfo. It is null until that request succeeds, and
     * updateQuantity skips the total while it is null.
     */
    private GetCommonUserGoodsInfoApi.GoodsSpec goodsSpec;
    private boolean fromCart;
    /**
     * Quantity for single-goods mode, which onClick keeps at 1 or more. In that mode initView
     * overwrites it from the intent.
     */
    private int goodsNum = 1;

    /**
     * Opens the screen with a spec id of 0 and a quantity of 1, the form used for cart checkout.
     */
    public static void start(Context context, boolean fromCart, String ids) {
        startWithParams(context, fromCart, ids, 0, 1);
    }

    /**
     * ids carries the cart ids in cart mode; otherwise loadGoodsInfo parses it as a single long
     * goods id.
     */
    public static void startWithParams(Context context, boolean fromCart, String ids, long specId, int goodsNum) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra(KEY_FROM_CART, fromCart);
        intent.putExtra(KEY_IDS, ids);
        intent.putExtra(KEY_SPEC_UNIT_DIG_ID, specId);
        intent.putExtra(KEY_GOODS_NUM, goodsNum);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_confirm_activity;
    }

    @Override
    public void initView() {
        this.noAddressLayout = findViewById(R.id.rl_no_address);
        this.addressLayout = findViewById(R.id.ll_address);
        this.nameView = findViewById(R.id.tv_name);
        this.mobileView = findViewById(R.id.tv_mobile);
        this.addressView = findViewById(R.id.tv_address);
        this.cartRecycler = findViewById(R.id.rv_cart);
        this.detailLayout = findViewById(R.id.ll_detail);
        this.groupView = findViewById(R.id.tv_group);
        this.goodsImage = findViewById(R.id.iv_goods_image);
        this.childView = findViewById(R.id.tv_child);
        this.specView = findViewById(R.id.tv_specification);
        this.goodsPriceView = findViewById(R.id.tv_goods_price);
        this.goodsPriceTypeView = findViewById(R.id.tv_goods_p_type);
        this.subtractButton = findViewById(R.id.iv_number_subtract);
        this.numberView = findViewById(R.id.tv_deal_number);
        this.addButton = findViewById(R.id.iv_number_add);
        this.totalMoneyView = findViewById(R.id.tv_total_money);
        this.submitButton = findViewById(R.id.tv_submit_order);
        setOnClickListener(this.noAddressLayout, this.addressLayout, this.subtractButton, this.addButton, this.submitButton);
        this.fromCart = getBooleanExtra(KEY_FROM_CART);
        if (this.fromCart) {
            this.cartRecycler.setVisibility(View.VISIBLE);
            this.detailLayout.setVisibility(View.GONE);
            this.cartRecycler.setLayoutManager(new LinearLayoutManager(this));
            this.cartAdapter = new CartAdapter(this, this.cartBeans);
            this.cartRecycler.setAdapter(this.cartAdapter);
            // On each quantity change the total is first recomputed from the local beans, then the
            // new count for that cart id is posted; the post's result does not feed back into the
            // list.
            this.cartAdapter.setOnQuantityChangeListener(new CartAdapter.OnQuantityChangeListener() {
                @Override
                public void onQuantityChanged(long cartId, int num) {
                    OrderConfirmActivity.this.calculateTotal();
                    OrderConfirmActivity.this.updateCartItem(cartId, num);
                }
            });
            // Cart mode stops here, so goodsNum and the quantity stepper only apply to
            // single-goods mode.
            return;
        }
        this.cartRecycler.setVisibility(View.GONE);
        this.detailLayout.setVisibility(View.VISIBLE);
        this.goodsNum = getIntExtra(KEY_GOODS_NUM);
        this.numberView.setText("" + this.goodsNum);
    }

    @Override
    public void initData() {
        initToolbar();
        // The default address and the full list load independently. The default sets addressId and
        // the visible address card, while the list only feeds the picker.
        loadDefaultAddress();
        loadAddresses(false, null);
        if (this.fromCart) {
            loadCartGoods();
        } else {
            loadGoodsInfo();
        }
    }

    /** The title bar's text; its back key and listener are set up by BaseActivity. */
    private void initToolbar() {
        setTitle(R.string.shop_order_confirm_title);
    }

    private void loadDefaultAddress() {
        // A null data body means the user has no default address, so the placeholder is shown and
        // addressId keeps its current value.
        EasyHttp.get(this).api(new GetDefaultAddressApi()).request(new HttpCallback<HttpData<GetDefaultAddressApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<GetDefaultAddressApi.Bean> httpData) {
                if (httpData.getData() == null) {
                    OrderConfirmActivity.this.noAddressLayout.setVisibility(View.VISIBLE);
                    OrderConfirmActivity.this.addressLayout.setVisibility(View.GONE);
                    return;
                }
                OrderConfirmActivity.this.addressId = httpData.getData().getId();
                OrderConfirmActivity.this.noAddressLayout.setVisibility(View.GONE);
                OrderConfirmActivity.this.addressLayout.setVisibility(View.VISIBLE);
                OrderConfirmActivity.this.nameView.setText(httpData.getData().getConsignee());
                OrderConfirmActivity.this.mobileView.setText(httpData.getData().getMobile());
                // Joins province, city, district, street, community and detail with single spaces;
                // onSelected builds the same string.
                OrderConfirmActivity.this.addressView.setText(httpData.getData().getProvince() + " " + httpData.getData().getCity() + " " + httpData.getData().getDistrict() + " " + httpData.getData().getStreet() + " " + httpData.getData().getCommunity() + " " + httpData.getData().getDetail());
            }
        });
    }

    /**
     * When refreshPicker is true, builder is an open picker that receives the reloaded list. When
     * it is false, builder is never touched and may be null.
     */
    private void loadAddresses(final boolean refreshPicker, final AddressPicker.Builder builder) {
        // A page size of 10000 asks for the whole address list in one page.
        EasyHttp.get(this).api(new GenUserShippingAddressQueryApi().setPageSize(10000)).request(new HttpCallback<HttpListData<GenUserShippingAddressQueryApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpListData<GenUserShippingAddressQueryApi.Bean> httpListData) {
                OrderConfirmActivity.this.addressBeans.clear();
                if (httpListData.getData() != null) {
                    OrderConfirmActivity.this.addressBeans.addAll(httpListData.getData().getRecords());
                    if (refreshPicker) {
                        builder.setAddresses(OrderConfirmActivity.this.addressBeans);
                    }
                }
            }
        });
    }

    private void loadGoodsInfo() {
        // In single-goods mode the ids extra must hold a numeric goods id, because Long.parseLong
        // throws NumberFormatException on anything else.
        EasyHttp.get(this).api(new GetCommonUserGoodsInfoApi().setGoodsId(Long.parseLong(getStringExtra(KEY_IDS)))).request(new HttpCallback<HttpData<GetCommonUserGoodsInfoApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<GetCommonUserGoodsInfoApi.Bean> httpData) {
                OrderConfirmActivity.this.groupView.setText(httpData.getData().getGoodsName());
                Glide.with(OrderConfirmActivity.this.getContext()).load(ImageUrlHelper.fullUrl(httpData.getData().getImageUrl())).into(OrderConfirmActivity.this.goodsImage);
                OrderConfirmActivity.this.childView.setText(httpData.getData().getChildName());
                OrderConfirmActivity.this.goodsPriceTypeView.setText(httpData.getData().getPriceTypeName());
                // Scans every spec for the one whose id equals the spec id extra. If none matches,
                // goodsSpec stays null and the spec, price and total views are left unset.
                for (GetCommonUserGoodsInfoApi.GoodsSpec spec : httpData.getData().getSpecList()) {
                    if (spec.getId() == OrderConfirmActivity.this.getLongExtra(OrderConfirmActivity.KEY_SPEC_UNIT_DIG_ID)) {
                        OrderConfirmActivity.this.goodsSpec = spec;
                        OrderConfirmActivity.this.specView.setText(OrderConfirmActivity.this.goodsSpec.getSpecName());
                        OrderConfirmActivity.this.goodsPriceView.setText(ImageUrlHelper.formatPrice(OrderConfirmActivity.this.goodsSpec.getPrice()));
                        // Both factors are widened to long before multiplying; for example, a
                        // price of 1999 with goodsNum 3 gives 5997, which is passed to
                        // formatMoney.
                        OrderConfirmActivity.this.totalMoneyView.setText(ImageUrlHelper.formatMoney(((long) OrderConfirmActivity.this.goodsSpec.getPrice()) * ((long) OrderConfirmActivity.this.goodsNum)));
                    }
                }
            }
        });
    }

    private void loadCartGoods() {
        EasyHttp.get(this).api(new GetUserShoppingCartSettleAccountsDataApi().setIds(getStringExtra(KEY_IDS))).request(new HttpCallback<HttpData<List<GetUserShoppingCartSettleAccountsDataApi.Bean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<GetUserShoppingCartSettleAccountsDataApi.Bean>> httpData) {
                // Adds into the list the adapter already holds, then refreshes the adapter and the
                // total.
                OrderConfirmActivity.this.cartBeans.addAll(httpData.getData());
                OrderConfirmActivity.this.cartAdapter.notifyDataSetChanged();
                OrderConfirmActivity.this.calculateTotal();
            }
        });
    }

    /**
     * Sums price times num over every goods in every cart group; for example, goods at 500×2 and
     * 300×1 give 1300. An empty list shows a total of 0.
     */
    private void calculateTotal() {
        long total = 0;
        for (GetUserShoppingCartSettleAccountsDataApi.Bean bean : this.cartBeans) {
            for (GetUserShoppingCartSettleAccountsDataApi.Goods goods : bean.getGoodsList()) {
                total += ((long) goods.getPrice()) * ((long) goods.getNum());
            }
        }
        this.totalMoneyView.setText(ImageUrlHelper.formatMoney(total));
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        // Either address area opens the picker, whether or not an address is already set.
        if (view == this.noAddressLayout || view == this.addressLayout) {
            showAddressPicker();
            return;
        }
        if (view == this.subtractButton) {
            int i = this.goodsNum;
            // The quantity never drops below 1; a subtract tap at 1 is ignored and nothing is
            // redrawn.
            if (i <= 1) {
                return;
            }
            this.goodsNum = i - 1;
            updateQuantity();
        } else if (view == this.addButton) {
            this.goodsNum++;
            updateQuantity();
        } else if (view == this.submitButton) {
            submitOrder();
        }
    }

    private void showAddressPicker() {
        // The picker starts from the addresses loaded so far, with the current addressId
        // preselected.
        new AddressPicker.Builder(this).setAddresses(this.addressBeans).setSelectedId(this.addressId).setListener(new AddressPicker.Listener() {
            @Override
            public void onAddAddress(final AddressPicker.Builder builder) {
                // Adding an address opens AddAddressActivity. The open picker's builder is passed
                // on so that loadAddresses can push the new list into it.
                OrderConfirmActivity.this.startActivityForResult(AddAddressActivity.class, new ActivityContext.ActivityResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent intent) {
                        // Only RESULT_OK reloads the list into the open picker; any other
                        // result leaves it unchanged.
                        if (resultCode == RESULT_OK) {
                            OrderConfirmActivity.this.loadAddresses(true, builder);
                        }
                    }
                });
            }

            @Override
            public void onSelected(BaseDialog baseDialog, GenUserShippingAddressQueryApi.Bean bean) {
                // Selecting an address replaces addressId and refreshes the visible address card
                // the same way loadDefaultAddress does.
                OrderConfirmActivity.this.addressId = bean.getId();
                OrderConfirmActivity.this.noAddressLayout.setVisibility(View.GONE);
                OrderConfirmActivity.this.addressLayout.setVisibility(View.VISIBLE);
                OrderConfirmActivity.this.nameView.setText(bean.getConsignee());
                OrderConfirmActivity.this.mobileView.setText(bean.getMobile());
                OrderConfirmActivity.this.addressView.setText(bean.getProvince() + " " + bean.getCity() + " " + bean.getDistrict() + " " + bean.getStreet() + " " + bean.getCommunity() + " " + bean.getDetail());
            }
        }).show();
    }

    /**
     * Only the single-goods total depends on goodsSpec, so before the goods info arrives only the
     * count display updates.
     */
    private void updateQuantity() {
        this.numberView.setText("" + this.goodsNum);
        if (this.goodsSpec != null) {
            this.totalMoneyView.setText(ImageUrlHelper.formatMoney(((long) this.goodsSpec.getPrice()) * ((long) this.goodsNum)));
        }
    }

    private void updateCartItem(long cartId, int num) {
        // The success handler is empty, so the total already shown locally is not checked against
        // the server.
        EasyHttp.post(this).api(new UpdateUserShoppingCartDataByIdApi().setId(cartId).setGoodsNum(num)).request(new HttpCallback<HttpData<Void>>(this) {
            @Override
            public void onSucceed(HttpData<Void> httpData) {
            }
        });
    }

    private void submitOrder() {
        // An id of 0 means no shipping address has been chosen yet
        if (this.addressId == 0) {
            toast(R.string.select_address);
            return;
        }
        if (this.fromCart) {
            // Flattens every goods of every cart group into one child entry that carries its num,
            // spec id and cart id.
            ArrayList<ShoppCartDownOrderApi.ShoppCartChildBo> children = new ArrayList<>();
            for (GetUserShoppingCartSettleAccountsDataApi.Bean bean : this.cartBeans) {
                for (GetUserShoppingCartSettleAccountsDataApi.Goods goods : bean.getGoodsList()) {
                    children.add(new ShoppCartDownOrderApi.ShoppCartChildBo(goods.getNum(), goods.getSpecId(), goods.getCartId()));
                }
            }
            EasyHttp.post(this).api(new ShoppCartDownOrderApi().setListShopData(children).setUserShippingAddressId(this.addressId)).request(new HttpCallback<HttpData<ShoppCartDownOrderApi.Bean>>(this) {
                @Override
                public void onSucceed(HttpData<ShoppCartDownOrderApi.Bean> httpData) {
                    // Once the cart order succeeds, removes the stored cartIds key from mmkv, then
                    // hands the new order id to the cash register screen.
                    mmkv.removeValueForKey("cartIds");
                    CashRegisterActivity.start(OrderConfirmActivity.this.getContext(), httpData.getData().getId());
                    OrderConfirmActivity.this.finish();
                }
            });
            return;
        }
        // The single-goods order sends goodsNum, the spec id taken straight from the intent, and
        // the chosen address id.
        EasyHttp.post(this).api(new GoodsSpecDownOrderApi().setBuyNum(this.goodsNum).setGoodsSpecId(getLongExtra(KEY_SPEC_UNIT_DIG_ID)).setUserShippingAddressId(this.addressId)).request(new HttpCallback<HttpData<GoodsSpecDownOrderApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<GoodsSpecDownOrderApi.Bean> httpData) {
                CashRegisterActivity.start(OrderConfirmActivity.this.getContext(), httpData.getData().getId());
                OrderConfirmActivity.this.finish();
            }
        });
    }
}
