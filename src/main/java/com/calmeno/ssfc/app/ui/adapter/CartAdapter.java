/*
 * Shows cart lines grouped by supplier. Each group row rebuilds its goods views on every bind, and
 * each goods line's plus and minus buttons write the new number into that goods bean before
 * telling the quantity listener. Because the adapter's data is the caller's list, the screen reads
 * changed numbers from the same beans. Whether the delete listener is set decides if the delete
 * buttons are shown at all.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.GetUserShoppingCartSettleAccountsDataApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

import java.util.List;

/**
 * desc   : 购物车结算：按店铺分组的商品，每件商品可加减数量（不少于 1）；购物车里还可删除
 */
public final class CartAdapter extends BaseRecyclerAdapter<GetUserShoppingCartSettleAccountsDataApi.Bean> {

    /**
     * Optional; when it is null, a quantity change still updates the bean and the number view.
     */
    private OnQuantityChangeListener listener;
    /**
     * Null hides every line's delete button.
     */
    private OnDeleteListener deleteListener;

    /** The adapter keeps the given list itself, so the caller fills it in place. */
    public CartAdapter(Context context, List<GetUserShoppingCartSettleAccountsDataApi.Bean> data) {
        super(context);
        setData(data);
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        this.listener = listener;
    }

    /** With this set, each line shows 删除 (the cart screen; the settle screen doesn't set it). */
    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final TextView groupView;
        private final LinearLayout goodsLayout;

        private ViewHolder() {
            super(R.layout.cart_group_item);
            groupView = findViewById(R.id.tv_group);
            goodsLayout = findViewById(R.id.ll_goods);
        }

        @Override
        public void onBindView(int position) {
            GetUserShoppingCartSettleAccountsDataApi.Bean bean = getItem(position);
            groupView.setText(bean.getSupplyName());
            // Rows are recycled, so goods views left from an earlier group are removed before this
            // group's are added; a group with a null goods list shows only its supplier name.
            goodsLayout.removeAllViews();
            if (bean.getGoodsList() == null) {
                return;
            }
            for (GetUserShoppingCartSettleAccountsDataApi.Goods goods : bean.getGoodsList()) {
                // One view per goods line is inflated on each bind, inflated against the container
                // without attaching, then added at the end of the loop.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.cart_goods_item, goodsLayout, false);
                Glide.with(getContext())
                        .load(ImageUrlHelper.getImageUrl(goods.getGoodsCoverImgUrl()))
                        .placeholder(R.drawable.image_loading_ic)
                        .error(R.drawable.image_error_ic)
                        .into((ImageView) view.findViewById(R.id.iv_goods_image));
                ((TextView) view.findViewById(R.id.tv_child)).setText(goods.getGoodsName());
                ((TextView) view.findViewById(R.id.tv_specification)).setText(goods.getSpecContentMsg());
                ((TextView) view.findViewById(R.id.tv_goods_price)).setText(ImageUrlHelper.formatPrice(goods.getPrice()));
                TextView numberView = view.findViewById(R.id.tv_deal_number);
                numberView.setText(String.valueOf(goods.getNum()));
                // The minus button stops at 1: a line showing 1 ignores the tap, and one showing 3
                // goes to 2.
                view.findViewById(R.id.iv_number_subtract).setOnClickListener(v -> {
                    if (goods.getNum() <= 1) {
                        return;
                    }
                    changeQuantity(goods, numberView, goods.getNum() - 1);
                });
                // The plus button has no cap in this adapter, so a line at 5 goes to 6.
                view.findViewById(R.id.iv_number_add).setOnClickListener(v ->
                        changeQuantity(goods, numberView, goods.getNum() + 1));
                TextView deleteView = view.findViewById(R.id.tv_delete);
                deleteView.setVisibility(deleteListener != null ? View.VISIBLE : View.GONE);
                // The cart id, not the row position, identifies the line to delete.
                deleteView.setOnClickListener(v -> deleteListener.onDelete(goods.getCartId()));
                goodsLayout.addView(view);
            }
        }

        /** The new number goes into the bean first, so the listener's total sees it. */
        private void changeQuantity(GetUserShoppingCartSettleAccountsDataApi.Goods goods, TextView numberView, int num) {
            // The number view is updated directly instead of through a rebind, so the group row is
            // not rebuilt on each tap.
            goods.setNum(num);
            numberView.setText(String.valueOf(num));
            if (listener != null) {
                listener.onQuantityChanged(goods.getCartId(), num);
            }
        }
    }

    public interface OnQuantityChangeListener {

        /** A cart line's number changed: its cart id and the new number. */
        void onQuantityChanged(long cartId, int num);
    }

    public interface OnDeleteListener {

        /** 删除 was tapped on a cart line: its cart id. */
        void onDelete(long cartId);
    }
}
