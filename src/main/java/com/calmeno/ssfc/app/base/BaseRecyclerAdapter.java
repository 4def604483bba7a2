/*
 * Keeps a list of T behind a RecyclerView adapter and pairs each change with the matching
 * notification: whole-list changes use notifyDataSetChanged, while single items and appended
 * ranges use the item notifications. A null list counts as empty in getCount, getItem and
 * containsItem, and the addItem methods create an ArrayList when the list is null.
 */
package com.calmeno.ssfc.app.base;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of data. {@link #setData(List)} keeps the list it is given (callers
 * that change that list afterwards call notifyDataSetChanged themselves).
 */
public abstract class BaseRecyclerAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    private List<T> data;

    public BaseRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Delegates to getCount, so an override of getCount changes the count RecyclerView sees.
        return getCount();
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void addData(List<T> more) {
        if (more == null || more.isEmpty()) return;
        // With a null or empty list the given list itself is adopted, so later additions write
        // into the caller's list.
        if (data == null || data.isEmpty()) {
            setData(more);
            return;
        }
        data.addAll(more);
        // The start index is the old size: with 3 items and 2 added, positions 3 and 4 are
        // announced.
        notifyItemRangeInserted(data.size() - more.size(), more.size());
    }

    public void clearData() {
        // Nothing is notified when there is nothing to clear.
        if (data == null || data.isEmpty()) return;
        data.clear();
        notifyDataSetChanged();
    }

    public boolean containsItem(@NonNull T item) {
        return data != null && data.contains(item);
    }

    public T getItem(int position) {
        return data == null ? null : data.get(position);
    }

    public void setItem(int position, @NonNull T item) {
        if (data == null) data = new ArrayList<>();
        data.set(position, item);
        notifyItemChanged(position);
    }

    public void addItem(@NonNull T item) {
        if (data == null) data = new ArrayList<>();
        addItem(data.size(), item);
    }

    public void addItem(int position, @NonNull T item) {
        if (data == null) data = new ArrayList<>();
        // A position at or past the end appends: addItem(10, x) on 4 items puts x at index 4 and
        // notifies position 4.
        if (position < data.size()) {
            data.add(position, item);
        } else {
            data.add(item);
            position = data.size() - 1;
        }
        notifyItemInserted(position);
    }

    public void removeItem(@NonNull T item) {
        // indexOf uses equals, so only the first equal item is removed.
        int index = data == null ? -1 : data.indexOf(item);
        if (index != -1) removeItem(index);
    }

    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    /** Another name of {@link BaseAdapter.OnChildClickListener}. */
    public interface ItemClickListener extends BaseAdapter.OnChildClickListener {
    }

    /** Another name of {@link BaseAdapter.OnItemClickListener}. */
    public interface EmptyItemClickListener extends BaseAdapter.OnItemClickListener {
    }
}
