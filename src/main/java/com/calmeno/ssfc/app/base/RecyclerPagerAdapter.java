/*
 * Shows each item of a RecyclerView adapter as one ViewPager page. instantiateItem creates and
 * binds a new holder for the position and returns its itemView, which isViewFromObject matches by
 * identity and destroyItem removes from the container. Holders are created anew for each page and
 * not reused.
 */
package com.calmeno.ssfc.app.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

/**
 * desc   : 把 RecyclerView 的适配器当作 ViewPager 的适配器用：每一页是适配器的一个条目
 */
public final class RecyclerPagerAdapter extends PagerAdapter {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    @SuppressWarnings("unchecked")
    public RecyclerPagerAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        // The cast only widens the holder type; holders passed back to the adapter are always ones
        // it created itself.
        mAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        // Only onChanged is handled, so the pager recounts after notifyDataSetChanged on the
        // adapter, while item-range notifications do not reach it.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return mAdapter.getItemCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView.ViewHolder holder = mAdapter.createViewHolder(container, mAdapter.getItemViewType(position));
        container.addView(holder.itemView);
        // bindViewHolder (not onBindViewHolder) records the holder's position for its clicks
        mAdapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object returned by instantiateItem is the page view itself, so identity comparison
        // is enough.
        return view == object;
    }
}
