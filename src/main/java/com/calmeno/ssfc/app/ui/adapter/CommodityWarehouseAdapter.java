package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.AreaBaseCommodityDataQueryApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * The area's base commodities (item_commodity_warehouse): cover, name, type, price, stock and state; the left button takes one off or puts it on the shelf, the centre one edits, the right one deletes.
 */
public class CommodityWarehouseAdapter extends BaseRecyclerAdapter<AreaBaseCommodityDataQueryApi.Bean> {

    public CommodityWarehouseAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        Holder() {
            super(R.layout.item_commodity_warehouse);
        }

        @Override
        public void onBindView(int position) {
            AreaBaseCommodityDataQueryApi.Bean bean = getItem(position);
            Glide.with(getContext()).load(ImageUrlHelper.fullUrl(bean.getCommodityCoverImgUrl())).into((ImageView) findViewById(R.id.iv_image));
            ((TextView) findViewById(R.id.tv_name)).setText(bean.getCommodityName());
            ((TextView) findViewById(R.id.tv_type)).setText(bean.getCommodityTypePname() + "/" + bean.getCommodityTypeName());
            ((TextView) findViewById(R.id.tv_price)).setText(String.format("成本价 ¥%.2f", bean.getUnitMoneyNum() / 100f));
            ((TextView) findViewById(R.id.tv_stock)).setText("库存 " + bean.getStockNum() + "  已售 " + bean.getSuccessTranNum());
            TextView status = findViewById(R.id.tv_status);
            // status 1 is on the shelf (its left button takes it off), any other is off (the button puts it on)
            boolean on = bean.getStatus() == 1;
            status.setText(on ? "上架" : "下架");
            status.setTextColor(getColor(on ? R.color._3FA863 : R.color._FF1A1A));
            ((TextView) findViewById(R.id.tv_left)).setText(on ? "下架" : "上架");
        }
    }
}
