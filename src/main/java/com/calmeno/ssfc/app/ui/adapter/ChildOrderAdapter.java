/*
 * Lists the child orders of one exchange order. The holder keeps a view binding of
 * item_website_exchange_record_child, and the layout's binding expressions fill the text from the
 * bean. The cover image is loaded separately with Glide after ImageUrlHelper turns the stored path
 * into a URL.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.databinding.ItemWebsiteExchangeRecordChildBinding;
import com.calmeno.ssfc.app.http.api.QueryChildOrderDataByMainServerOrderNoApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

import java.util.List;

/**
 * The child orders of an exchange order (item_website_exchange_record_child): the commodity, its
 * number, the amount, who paid and when.
 */
public class ChildOrderAdapter extends BaseRecyclerAdapter<QueryChildOrderDataByMainServerOrderNoApi.Bean> {

    public ChildOrderAdapter(Context context) {
        super(context);
    }

    /** The same as {@link #setData(List)}. */
    public void setList(List<QueryChildOrderDataByMainServerOrderNoApi.Bean> list) {
        setData(list);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemWebsiteExchangeRecordChildBinding.inflate(LayoutInflater.from(getContext()), parent, false));
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ItemWebsiteExchangeRecordChildBinding binding;

        Holder(ItemWebsiteExchangeRecordChildBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBindView(int position) {
            QueryChildOrderDataByMainServerOrderNoApi.Bean bean = getItem(position);
            binding.setBean(bean);
            // Runs the bindings at once, so the row's text matches this bean before the image
            // request starts.
            binding.executePendingBindings();
            // Glide ties the request to the adapter's context and to ivCover, so this request
            // replaces any earlier one that a recycled row started on that view.
            Glide.with(getContext()).load(ImageUrlHelper.getImageUrl(bean.getCommodityCoverImgUrl())).into(binding.ivCover);
        }
    }
}
