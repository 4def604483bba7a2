/*
 * Shows one product's details. Data loading fires two independent GET requests keyed by the goods
 * id extra: one fills the goods section, the other fills the supplier section. The goods response
 * also stores shop id, main image URL, spec list, default spec, index and unit name in fields. The
 * buy, cart and spec buttons later feed those fields into a spec dialog whose callbacks change the
 * quantity or selection, open order confirmation or post to the cart. The main image and an
 * embedded video player take turns being visible, and the activity lifecycle is forwarded to the
 * player.
 */
package com.calmeno.ssfc.app.ui.activity.product;

import com.calmeno.ssfc.app.ui.adapter.GoodsImageAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.aop.SingleClick;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.AddUserShoppingCartDataApi;
import com.calmeno.ssfc.app.http.api.GetCommonUserGoodsInfoApi;
import com.calmeno.ssfc.app.http.api.GetSupplyInfoByGoodsIdApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.ui.activity.common.ImagePreviewActivity;

import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseDialog;

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;
import com.calmeno.ssfc.app.ui.dialog.SpecDialog;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.Arrays;
import java.util.List;

import com.hjq.http.EasyHttp;

import com.hjq.http.listener.HttpCallback;

import com.calmeno.ssfc.app.util.ImageUrlHelper;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 *  商品详情页
 */
public class ProductDetailActivity extends BaseActivity{

    /**
     * Intent extra key for the goods id; both requests and the order confirmation read it back
     * through getLong.
     */
    private static final String EXTRA_GOODS_ID = "goodsId";

    /**
     * Android refuses to start an activity from a non-Activity context unless
     * FLAG_ACTIVITY_NEW_TASK is set, so the flag is added only in that case.
     */
    public static void launch(Context context, long goodsId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Main image and video player are toggled between VISIBLE and INVISIBLE; INVISIBLE keeps their
     * layout space, so the page does not shift when switching.
     */
    private ImageView mainImage;
    private VideoView videoPlayer;
    private LinearLayout playVideoLayout;
    private TextView priceText;
    private TextView salesVolumeText;
    private TextView pTypeText;
    private TextView typeText;
    private TextView nameText;
    private TextView contentText;
    private TextView specificationText;
    private ImageView shopImage;
    private TextView shopNameText;
    private TextView shopTypeText;
    private RecyclerView imageList;
    private GoodsImageAdapter imageAdapter;
    /**
     * Stays 0 until the goods request succeeds, so tapping the shop entry earlier launches
     * ShopActivity with 0.
     */
    private long shopId;
    /**
     * Already expanded to a full URL; reused as the spec dialog's image.
     */
    private String mainImageUrl;
    private List<GetCommonUserGoodsInfoApi.GoodsSpec> specs;
    /**
     * Null until the goods response contains a default spec whose status is 1; while null,
     * showSpecDialog returns at once, so the spec, cart and buy buttons do nothing.
     */
    private GetCommonUserGoodsInfoApi.GoodsSpec selectedSpec;
    /**
     * Position of selectedSpec inside specs, handed to the dialog so it can mark the chosen entry.
     */
    private int selectedIndex;
    /**
     * Starts at 1, is kept between dialog openings and is reset to 1 whenever a different spec is
     * picked.
     */
    private int quantity = 1;
    /**
     * Shown as text and also used as the prefix of the unit label in the spec dialog.
     */
    private String goodsPType;

    @Override
    public int getLayoutId() {
        return R.layout.product_detail_activity;
    }

    @Override
    public void initView() {
        mainImage = findViewById(R.id.iv_goods_main_image);
        videoPlayer = findViewById(R.id.video_player);

        playVideoLayout = findViewById(R.id.ll_play_video);

        priceText = findViewById(R.id.tv_goods_price);
        salesVolumeText = findViewById(R.id.tv_goods_sales_volume);
        pTypeText = findViewById(R.id.tv_goods_p_type);
        typeText = findViewById(R.id.tv_goods_type);
        nameText = findViewById(R.id.tv_goods_name);
        contentText = findViewById(R.id.tv_goods_content);
        specificationText = findViewById(R.id.tv_goods_specification);
        shopImage = findViewById(R.id.iv_shop_image);
        shopNameText = findViewById(R.id.tv_shop_name);
        shopTypeText = findViewById(R.id.tv_shop_type);

        imageList = findViewById(R.id.rv_goods_images);

        // Every listed id is dispatched through onClick below.
        setOnClickListener(R.id.ll_play_video, R.id.ll_select_specification, R.id.tv_enter_the_shop, R.id.ll_shop, R.id.ll_shopping_cart, R.id.tv_add_to_cart, R.id.tv_trading);
        // When playback completes, the player is hidden and the image and play button return, so
        // the user can tap play again.
        videoPlayer.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    mainImage.setVisibility(View.VISIBLE);
                    playVideoLayout.setVisibility(View.VISIBLE);
                    videoPlayer.setVisibility(View.INVISIBLE);
                }
            }
        });
        imageAdapter = new GoodsImageAdapter(this);
        imageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int i) {
                // Opens the preview with the adapter's full image list, starting at the tapped
                // position.
                ImagePreviewActivity.start(getActivity(), imageAdapter.getData(), i, false);
            }
        });
        imageList.setAdapter(imageAdapter);
    }

    @Override
    public void initData() {
        // The two requests have no ordering between them; each callback touches only its own views
        // and fields.
        loadGoodsDetail();
        loadSupplyInfo();
    }

    @Override
    public void onBackPressed() {
        // If the player handles the back press itself, the activity stays open.
        if (videoPlayer.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPlayer.release();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_play_video) {
            // Releasing first lets a video that already completed restart from a fresh player
            // state instead of staying completed.
            videoPlayer.release();
            mainImage.setVisibility(View.INVISIBLE);
            playVideoLayout.setVisibility(View.INVISIBLE);
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.start();
        } else if (id == R.id.ll_select_specification) {
            // Dialog type codes passed to setType: 1 comes from the spec row, 2 from add-to-cart,
            // 3 from the buy button.
            showSpecDialog(1);
        } else if (id == R.id.tv_enter_the_shop || id == R.id.ll_shop) {
            ShopActivity.launch(getActivity(), shopId);
        } else if (id == R.id.ll_shopping_cart) {
            startActivity(ShoppingCartActivity.class);
        } else if (id == R.id.tv_add_to_cart) {
            showSpecDialog(2);
        } else if (id == R.id.tv_trading) {
            showSpecDialog(3);
        }
    }

    private void loadGoodsDetail() {
        EasyHttp.get(this)
                .api(new GetCommonUserGoodsInfoApi().setGoodsId(getLong(EXTRA_GOODS_ID)))
                .request(new HttpCallback<HttpData<GetCommonUserGoodsInfoApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetCommonUserGoodsInfoApi.Bean> data) {
                        shopId = data.getData().getShopId();
                        mainImageUrl = ImageUrlHelper.getFullUrl(data.getData().getMainImageUrl());
                        Glide.with(getContext())
                                .load(mainImageUrl)
                                .into(mainImage);
                        // With no video URL the play button is hidden and the player is never
                        // given a source.
                        if (TextUtils.isEmpty(data.getData().getVideoUrl())) {
                            playVideoLayout.setVisibility(View.INVISIBLE);
                        } else {
                            playVideoLayout.setVisibility(View.VISIBLE);
                            videoPlayer.setUrl(ImageUrlHelper.getFullUrl(data.getData().getVideoUrl()));
                            StandardVideoController controller = new StandardVideoController(getActivity());
                            controller.addDefaultControlComponent(data.getData().getGoodsName(), false);
                            videoPlayer.setVideoController(controller);
                        }
                        specs = data.getData().getSpecList();
                        // Keeps the last spec that matches the default id and has status 1.
                        // Example: ids [5, 7] with default 7 and status 1 give selectedIndex 1; if
                        // spec 7 has status 0, nothing is selected, the price text stays unset and
                        // the tip text is shown.
                        for (int i=0; i<specs.size(); i++) {
                            GetCommonUserGoodsInfoApi.GoodsSpec spec = specs.get(i);
                            if (spec.getId() == data.getData().getDefaultSpecId() && spec.getStatus() == 1) {
                                selectedSpec = spec;
                                selectedIndex = i;
                            }
                        }
                        if (selectedSpec != null) {
                            priceText.setText(ImageUrlHelper.formatPrice(selectedSpec.getPrice()));
                            // Formats the selected spec's name and the current quantity into one
                            // label.
                            specificationText.setText(String.format(getString(R.string.specification_selected), selectedSpec.getSpecName(), quantity));
                        } else
                        {
                            specificationText.setText(R.string.specification_tip);
                        }

                        salesVolumeText.setText(String.format(getString(R.string.sales_volume), data.getData().getSalesVolume()));
                        goodsPType = data.getData().getPType();
                        pTypeText.setText(goodsPType);
                        typeText.setText(data.getData().getGoodsType());
                        nameText.setText(data.getData().getGoodsName());
                        contentText.setText(data.getData().getGoodsContent());
                        // Image paths are comma separated: "a.jpg,b.jpg" becomes two entries,
                        // while an empty string becomes a single empty entry. Arrays.asList
                        // returns a fixed-size list.
                        List<String> images = Arrays.asList(data.getData().getGoodsImages().split(","));

                        imageAdapter.setData(images);
                    }
                });
    }

    private void loadSupplyInfo() {
        EasyHttp.get(this)
                .api(new GetSupplyInfoByGoodsIdApi().setGoodsId(getLong(EXTRA_GOODS_ID)))
                .request(new HttpCallback<HttpData<GetSupplyInfoByGoodsIdApi.Bean>>(this){

                    @Override
                    public void onSucceed(HttpData<GetSupplyInfoByGoodsIdApi.Bean> data) {
                        Glide.with(getContext())
                                .load(ImageUrlHelper.getFullUrl(data.getData().getLogoImgUrl()))
                                .transform(new RoundedCorners((int) getResources().getDimension(R.dimen.dp_3)))
                                .into(shopImage);
                        shopNameText.setText(data.getData().getSupplyName());

                        // Supplier type "A" with child "B" shows "A -B", and "A" alone shows "A".
                        // A child without a parent type hides the label and keeps its space.
                        String supplyType = data.getData().getSupplyTypeName();
                        String childSupplyType = data.getData().getChildSupplyTypeName();
                        if (!TextUtils.isEmpty(supplyType)) {
                            if (!TextUtils.isEmpty(childSupplyType)) {
                                shopTypeText.setText(supplyType + " -" + childSupplyType);
                            } else {
                                shopTypeText.setText(supplyType);
                            }
                        } else {
                            shopTypeText.setVisibility(View.INVISIBLE);
                        }

                    }
                });
    }

    private void showSpecDialog(int checked) {
        // Without a selected spec there is nothing to price or order, so no dialog opens.
        if (this.selectedSpec == null) {
            return;
        }
        new SpecDialog.Builder(this)
                .setImageUrl(mainImageUrl)
                .setSpecList(specs)
                .setSelectedSpec(selectedSpec)
                .setSelectedIndex(selectedIndex)
                .setPrice(selectedSpec.getPrice())
                .setSpecCount("（" + specs.size() + "）")
                .setQuantity(quantity)
                .setUnit(goodsPType + getString(R.string.numerical_proof))
                .setType(checked)
                .setListener(new SpecDialog.OnListener() {

                    @Override
                    public void onQuantityChanged(BaseDialog dialog, int newQuantity) {
                        // Mirrors the dialog's quantity into the field so a reopened dialog and
                        // later orders use it.
                        quantity = newQuantity;
                        specificationText.setText(String.format(getString(R.string.specification_selected), selectedSpec.getSpecName(), quantity));
                    }

                    @Override
                    public void onBuy(BaseDialog dialog) {
                        if (selectedSpec == null) {
                            toast(R.string.specification_tip);
                            return;
                        }
                        dialog.dismiss();
                        // Order confirmation receives the goods id as a string, plus the selected
                        // spec's id and the current quantity.
                        OrderConfirmActivity.startWithParams(getActivity(), false, String.valueOf(getLong(EXTRA_GOODS_ID)), selectedSpec.getId(), quantity);
                    }

                    @Override
                    public void onAddToCart(BaseDialog dialog) {
                        if (selectedSpec == null) {
                            toast(R.string.specification_tip);
                            return;
                        }
                        dialog.dismiss();
                        addToCart();
                    }

                    @Override
                    public void onSpecSelected(BaseDialog dialog, int i, GetCommonUserGoodsInfoApi.GoodsSpec s) {
                        // Picking a spec resets the quantity to 1 and refreshes both the price and
                        // the spec label from the new spec.
                        selectedIndex = i;
                        selectedSpec = s;
                        quantity = 1;
                        priceText.setText(ImageUrlHelper.formatPrice(selectedSpec.getPrice()));
                        specificationText.setText(String.format(getString(R.string.specification_selected), selectedSpec.getSpecName(), quantity));
                    }

                    @Override
                    public void onTrading(BaseDialog dialog) {
                        // Dismisses this dialog and reopens it in type 3 mode; the builder reads
                        // the current fields, so the selection and quantity carry over.
                        dialog.dismiss();
                        showSpecDialog(3);
                    }
                })
                .show();
    }

    private void addToCart() {
        // Posts the current quantity and spec id; it is reached only from onAddToCart after
        // selectedSpec is checked.
        EasyHttp.post(this)
                .api(new AddUserShoppingCartDataApi().setGoodsNum(quantity).setGoodsSpecId(selectedSpec.getId()))
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        // On success a short tip confirms the item was added; nothing is shown
                        // here on failure beyond what the HttpCallback base does.
                        new PaySuccessTip.Builder(getActivity())
                                .setIcon(R.drawable.tips_finish_ic)
                                .setMessage(R.string.add_to_shopping_cart_success)
                                .setDuration(1000)
                                .show();
                    }
                });
    }

}
