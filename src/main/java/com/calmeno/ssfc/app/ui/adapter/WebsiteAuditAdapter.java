/*
 * Shows goods awaiting a site's review, one row per entry, using data binding and a Glide-loaded
 * cover. Each Holder reads the entry at its position, fills the binding, and decides whether the
 * pass and reject buttons show. The screen attaches the button click handlers through
 * setOnItemChildClickListener.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.databinding.ItemWebsiteAuditManagementBinding;
import com.calmeno.ssfc.app.http.api.GetNetworkApprovalOrControlUserListDataApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * The goods a site reviews (item_website_audit_management); goods still waiting offer btn_pass and
 * btn_reject, which the screen handles.
 */
public class WebsiteAuditAdapter extends BaseRecyclerAdapter<GetNetworkApprovalOrControlUserListDataApi.Bean> {

    /** goodsStatus of goods waiting for review. */
    private static final int STATUS_PENDING = 1;

    public WebsiteAuditAdapter(Context context) {
        super(context);
    }

    /** The same as {@link #setOnChildClickListener(int, OnChildClickListener)}. */
    public void setOnItemChildClickListener(@IdRes int id, OnChildClickListener listener) {
        setOnChildClickListener(id, listener);
    }

    /** Empties the list (the first page of a reload replaces it). */
    public void clear() {
        clearData();
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent so the row gets its layout params, but not attached, because
        // the RecyclerView attaches the row itself.
        return new Holder(ItemWebsiteAuditManagementBinding.inflate(LayoutInflater.from(getContext()), parent, false));
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ItemWebsiteAuditManagementBinding binding;

        Holder(ItemWebsiteAuditManagementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBindView(int position) {
            GetNetworkApprovalOrControlUserListDataApi.Bean bean = getItem(position);
            binding.setBean(bean);
            // Applies the new bean at once, so a recycled row does not briefly show the previous
            // entry's values.
            binding.executePendingBindings();
            // Any status other than 1 hides both buttons; for example, goodsStatus 2 gives GONE.
            // Both are set on every bind because a row reused from a pending entry would otherwise
            // keep its visible buttons.
            int buttons = bean.getGoodsStatus() == STATUS_PENDING ? View.VISIBLE : View.GONE;
            binding.btnPass.setVisibility(buttons);
            binding.btnReject.setVisibility(buttons);
            // The stored cover path goes through ImageUrlHelper before Glide loads it into
            // ivCover, and the request is tied to the adapter's context.
            Glide.with(getContext()).load(ImageUrlHelper.getImageUrl(bean.getGoodsCoverImgUrl())).into(binding.ivCover);
        }
    }
}
