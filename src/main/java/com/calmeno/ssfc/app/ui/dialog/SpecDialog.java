/*
 * A bottom sheet builder for choosing a goods spec and a quantity. The state lives in the builder
 * (specList, selectedIndex, selectedSpec and quantity), and each setter updates both its field and
 * its view, while showSpecs redraws the spec views from specList and selectedIndex. A tap on a
 * spec goes through selectSpec, which updates the label and price, resets the quantity and
 * notifies the listener. The plus and minus icons change the quantity. onClick routes the action
 * buttons by id and by type. The caller sets selectedIndex and selectedSpec separately, so it must
 * keep them in agreement when setting up the dialog.
 */
package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;
import com.calmeno.ssfc.app.http.api.GetCommonUserGoodsInfoApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

import java.util.List;

/**
 * desc   : 选择规格与数量。type 1（规格行打开）有“加入购物车”和“立即交易”两个按钮，
 *          type 2（加入购物车打开）的确定是加入购物车，type 3（立即交易打开）的确定是下单。
 */
public final class SpecDialog {

    private SpecDialog() {
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final ImageView imageView;
        private final TextView priceView;
        private final TextView unitView;
        private final TextView selectedView;
        private final TextView countView;
        private final LinearLayout specLayout;
        private final TextView quantityView;
        private final TextView addToCartView;
        private final TextView tradingView;
        private final TextView confirmView;

        /**
         * Kept as passed; showSpecs reads it on every redraw.
         */
        private List<GetCommonUserGoodsInfoApi.GoodsSpec> specList;
        private GetCommonUserGoodsInfoApi.GoodsSpec selectedSpec;
        /**
         * Defaults to 0, so the first spec shows as selected until setSelectedIndex is called.
         */
        private int selectedIndex;
        private int quantity = 1;
        private int type = 1;
        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.spec_dialog);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            imageView = findViewById(R.id.iv_spec_image);
            priceView = findViewById(R.id.tv_spec_price);
            unitView = findViewById(R.id.tv_spec_unit);
            selectedView = findViewById(R.id.tv_spec_selected);
            countView = findViewById(R.id.tv_spec_count);
            specLayout = findViewById(R.id.ll_spec_list);
            quantityView = findViewById(R.id.tv_spec_quantity);
            addToCartView = findViewById(R.id.tv_spec_add_to_cart);
            tradingView = findViewById(R.id.tv_spec_trading);
            confirmView = findViewById(R.id.tv_spec_confirm);
            setOnClickListener(R.id.iv_spec_close, R.id.iv_spec_subtract, R.id.iv_spec_add,
                    R.id.tv_spec_add_to_cart, R.id.tv_spec_trading, R.id.tv_spec_confirm);
            // Shows the default quantity of 1 before any setter runs.
            quantityView.setText(String.valueOf(quantity));
        }

        public Builder setImageUrl(String url) {
            Glide.with(getContext())
                    .load(url)
                    .placeholder(R.drawable.image_loading_ic)
                    .error(R.drawable.image_error_ic)
                    .into(imageView);
            return this;
        }

        /**
         * Redraws right away; a null list just empties the spec area.
         */
        public Builder setSpecList(List<GetCommonUserGoodsInfoApi.GoodsSpec> list) {
            specList = list;
            showSpecs();
            return this;
        }

        /**
         * Changes only the selected label. It neither moves selectedIndex nor redraws the specs.
         */
        public Builder setSelectedSpec(GetCommonUserGoodsInfoApi.GoodsSpec spec) {
            selectedSpec = spec;
            selectedView.setText(spec == null ? "" : spec.getSpecName());
            return this;
        }

        /**
         * The index is not range-checked; an index outside specList marks no spec view.
         */
        public Builder setSelectedIndex(int index) {
            selectedIndex = index;
            showSpecs();
            return this;
        }

        public Builder setPrice(int price) {
            priceView.setText(ImageUrlHelper.formatPrice(price));
            return this;
        }

        public Builder setSpecCount(String count) {
            countView.setText(count);
            return this;
        }

        /**
         * No lower bound is enforced here; the minus button keeps the quantity at 1 or more by
         * itself.
         */
        public Builder setQuantity(int quantity) {
            this.quantity = quantity;
            quantityView.setText(String.valueOf(quantity));
            return this;
        }

        public Builder setUnit(String unit) {
            unitView.setText(unit);
            return this;
        }

        /** 1 the spec row, 2 add to cart, 3 trading: which button opened the dialog. */
        public Builder setType(int type) {
            // Only type 1 shows the two separate buttons. Every other value, 2, 3 or anything
            // else, shows the single confirm button instead.
            this.type = type;
            boolean both = type == 1;
            addToCartView.setVisibility(both ? View.VISIBLE : View.GONE);
            tradingView.setVisibility(both ? View.VISIBLE : View.GONE);
            confirmView.setVisibility(both ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        /** One view per spec; only specs with status 1 can be chosen. */
        private void showSpecs() {
            specLayout.removeAllViews();
            if (specList == null) {
                return;
            }
            for (int i = 0; i < specList.size(); i++) {
                GetCommonUserGoodsInfoApi.GoodsSpec spec = specList.get(i);
                // The root of spec_item is cast to a TextView; the view is inflated unattached and
                // added at the end of the loop.
                TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.spec_item, specLayout, false);
                view.setText(spec.getSpecName());
                view.setSelected(i == selectedIndex);
                // Specs whose status is not 1 are disabled; the selected state marks the chosen
                // one.
                view.setEnabled(spec.getStatus() == 1);
                // Copied into a final local so that each lambda captures its own iteration's
                // index.
                final int index = i;
                view.setOnClickListener(v -> selectSpec(index));
                specLayout.addView(view);
            }
        }

        private void selectSpec(int index) {
            // Tapping the spec that is already chosen does nothing: no price change, no quantity
            // reset and no callback.
            if (index == selectedIndex) {
                return;
            }
            // The order is label, price, quantity back to 1, then a redraw so the new spec shows
            // as selected. Only after that does the listener run, so it sees the dialog already
            // updated.
            selectedIndex = index;
            GetCommonUserGoodsInfoApi.GoodsSpec spec = specList.get(index);
            setSelectedSpec(spec);
            setPrice(spec.getPrice());
            // a new spec starts again at quantity 1
            setQuantity(1);
            showSpecs();
            if (listener != null) {
                listener.onSpecSelected(getDialog(), index, spec);
            }
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_spec_close) {
                dismiss();
            } else if (id == R.id.iv_spec_subtract) {
                // Minus stops at 1: at quantity 1 it neither changes the quantity nor notifies the
                // listener.
                if (quantity <= 1) {
                    return;
                }
                setQuantity(quantity - 1);
                if (listener != null) {
                    listener.onQuantityChanged(getDialog(), quantity);
                }
            } else if (id == R.id.iv_spec_add) {
                // Plus has no upper limit here; for example, 3 becomes 4 and onQuantityChanged
                // receives 4.
                setQuantity(quantity + 1);
                if (listener != null) {
                    listener.onQuantityChanged(getDialog(), quantity);
                }
            } else if (listener == null) {
                dismiss();
            } else if (id == R.id.tv_spec_add_to_cart) {
                listener.onAddToCart(getDialog());
            } else if (id == R.id.tv_spec_trading) {
                listener.onTrading(getDialog());
            } else if (id == R.id.tv_spec_confirm) {
                // For confirm, type 2 adds to the cart, and every other type places the order.
                if (type == 2) {
                    listener.onAddToCart(getDialog());
                } else {
                    listener.onBuy(getDialog());
                }
            }
        }
    }

    /**
     * Every callback receives the dialog. No handler in the builder dismisses it after an action
     * while a listener is set, so closing it is up to the listener.
     */
    public interface OnListener {

        /** The number changed (at least 1). */
        void onQuantityChanged(BaseDialog dialog, int quantity);

        /** Confirm of a dialog opened by trading: place the order. */
        void onBuy(BaseDialog dialog);

        /**
         * Called by the add-to-cart button and by confirm when type is 2.
         */
        void onAddToCart(BaseDialog dialog);

        /** Another spec was chosen; the number is back to 1. */
        void onSpecSelected(BaseDialog dialog, int index, GetCommonUserGoodsInfoApi.GoodsSpec spec);

        /** Trading from a dialog opened by the spec row. */
        void onTrading(BaseDialog dialog);
    }
}
