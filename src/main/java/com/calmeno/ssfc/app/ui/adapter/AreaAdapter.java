/*
 * Lists the site's goods categories with their pending-review counts: the holder wraps a view
 * binding of item_website_classify, and each bind writes the category name and the count after a
 * 待审核 label.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.databinding.ItemWebsiteClassifyBinding;
import com.calmeno.ssfc.app.http.api.GetAreaAdministrateInfoApi;

/**
 * The site home's goods categories (item_website_classify): the category, how many of its goods
 * wait for the site's review, and tv_audit, which the screen handles.
 */
public class AreaAdapter extends BaseRecyclerAdapter<GetAreaAdministrateInfoApi.ListBean> {

    public AreaAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so RecyclerView adds the row itself with
        // the parent's layout params.
        return new Holder(ItemWebsiteClassifyBinding.inflate(LayoutInflater.from(getContext()), parent, false));
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ItemWebsiteClassifyBinding binding;

        Holder(ItemWebsiteClassifyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBindView(int position) {
            GetAreaAdministrateInfoApi.ListBean bean = getItem(position);
            binding.tvName.setText(bean.getGoodsTypeName());
            // The count follows a fixed label and a space, so a verifyNum of 3 shows as 待审核 3.
            binding.tvCount.setText("待审核 " + bean.getVerifyNum());
        }
    }
}
