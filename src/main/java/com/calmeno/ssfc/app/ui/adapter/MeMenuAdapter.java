/*
 * Shows the entries of the "me" tab's menu in a plain RecyclerView.Adapter that owns its list.
 * setData copies the given entries into that list and redraws every row. Each row gets its bean
 * through data binding. A tap looks up the entry at the holder's current position and hands it to
 * the listener, if one is set.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.databinding.ItemMeMenuBinding;
import com.calmeno.ssfc.app.http.api.GetLoginUserMobileMenmuVoByPathApi;

import java.util.ArrayList;
import java.util.List;

/** The "me" tab's menu: one row an entry (item_me_menu), a tap goes to the listener. */
public final class MeMenuAdapter extends RecyclerView.Adapter<MeMenuAdapter.ViewHolder> {

    private final Context mContext;
    private final List<GetLoginUserMobileMenmuVoByPathApi.Bean> mItems = new ArrayList<>();
    @Nullable
    private OnMenuClickListener mListener;

    public MeMenuAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the caller's list rather than keeping it, so later changes to that list have no
     * effect until setData is called again. Passing null empties the menu.
     */
    public void setData(@Nullable List<GetLoginUserMobileMenmuVoByPathApi.Bean> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public GetLoginUserMobileMenmuVoByPathApi.Bean getItem(int position) {
        return mItems.get(position);
    }

    public void setOnMenuClickListener(@Nullable OnMenuClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemMeMenuBinding(null,
                LayoutInflater.from(mContext).inflate(R.layout.item_me_menu, parent, false)));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.setBean(mItems.get(position));
        holder.binding.executePendingBindings();
    }

    final class ViewHolder extends RecyclerView.ViewHolder {

        final ItemMeMenuBinding binding;

        ViewHolder(ItemMeMenuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(v -> {
                // The position is read at tap time because the holder is reused for other rows.
                // NO_POSITION means the row is being removed or the data was just reset, and in
                // that case the tap is dropped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && mListener != null) {
                    mListener.onMenuClick(mItems.get(position));
                }
            });
        }
    }

    public interface OnMenuClickListener {

        void onMenuClick(GetLoginUserMobileMenmuVoByPathApi.Bean item);
    }
}
