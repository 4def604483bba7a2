/*
 * Gives RecyclerView adapters a shared base in which each holder binds its own item and the
 * adapter wires click and long-click listeners onto the holder's views on every bind.
 * onBindViewHolder first lets the holder show its item, then bindClicks attaches the listeners
 * currently stored on the adapter. Setting any listener asks for a full rebind, so holders already
 * on screen pick it up. The attached RecyclerView is kept only while attached and is handed to
 * every click callback, and positionOffset shifts each position those callbacks receive.
 */
package com.calmeno.ssfc.app.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's RecyclerView adapters: a context, view holders that bind themselves
 * ({@link ViewHolder#onBindView(int)}), and click listeners for whole items and for views
 * inside the items. For a list of data, extend {@link BaseRecyclerAdapter}.
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context context;
    /**
     * Set only while the adapter is attached and null otherwise; while null, click callbacks
     * receive null and notifyIfBound does nothing.
     */
    private RecyclerView recyclerView;

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    /**
     * Keyed by view id, with one listener per id, so a later set for the same id replaces the
     * earlier one; a null value makes bindClicks clear that child's listener.
     */
    private final SparseArray<OnChildClickListener> childClickListeners = new SparseArray<>();
    private final SparseArray<OnChildLongClickListener> childLongClickListeners = new SparseArray<>();

    /** Added to the holders' layout positions, for adapters whose items start further on. */
    private int positionOffset = 0;

    public BaseAdapter(Context context) {
        this.context = context;
        if (context == null) throw new IllegalArgumentException("are you ok?");
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The holder shows its item first; clicks are then rewired on each bind, so listeners set
        // since a holder's last bind reach recycled holders too.
        holder.onBindView(position);
        holder.bindClicks();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public String getString(@StringRes int id) {
        return context.getString(id);
    }

    public String getString(@StringRes int id, Object... formatArgs) {
        return context.getString(id, formatArgs);
    }

    @ColorInt
    public int getColor(int id) {
        return ContextCompat.getColor(context, id);
    }

    public Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public void setPositionOffset(int offset) {
        positionOffset = offset;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // An existing layout manager is never replaced, and a subclass whose
        // generateDefaultLayoutManager returns null leaves the RecyclerView without one.
        if (recyclerView.getLayoutManager() == null) {
            RecyclerView.LayoutManager layoutManager = generateDefaultLayoutManager(context);
            if (layoutManager != null) recyclerView.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    /** The layout manager given to a RecyclerView that has none. */
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        // A null listener is stored too; item click lambdas already on views re-read this field at
        // click time, so they then do nothing.
        notifyIfBound();
    }

    /** Calls the listener when the view with this id inside an item is clicked. */
    public void setOnChildClickListener(@IdRes int id, OnChildClickListener listener) {
        childClickListeners.put(id, listener);
        notifyIfBound();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
        notifyIfBound();
    }

    public void setOnChildLongClickListener(@IdRes int id, OnChildLongClickListener listener) {
        childLongClickListeners.put(id, listener);
        notifyIfBound();
    }

    private void notifyIfBound() {
        // holders bound before the listener was set get it on their next bind
        if (recyclerView != null && !recyclerView.isComputingLayout()) notifyDataSetChanged();
    }

    /** A holder that inflates its layout and binds its item itself. */
    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@LayoutRes int id) {
            // Inflates against the RecyclerView, or a spare FrameLayout while detached, without
            // attaching, so the root's layout_width and layout_height become layout params;
            // RecyclerView adds the item view itself later.
            this(LayoutInflater.from(getContext()).inflate(id,
                    recyclerView != null ? recyclerView : new FrameLayout(getContext()), false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /** Shows the item at this position. */
        public abstract void onBindView(int position);

        /** The position of this holder's item in the adapter. */
        protected final int getViewHolderPosition() {
            // Example: with offset 1, layout position 3 gives 4. NO_POSITION (-1) stays unshifted
            // so the click guards reject it; a negative offset can also give a negative result,
            // which the guards reject the same way.
            int position = getLayoutPosition();
            return position == RecyclerView.NO_POSITION ? RecyclerView.NO_POSITION : position + positionOffset;
        }

        public final View getItemView() {
            return itemView;
        }

        public final <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }

        void bindClicks() {
            // Item listeners are set only when present; a holder bound before a listener was
            // removed keeps its old lambda, which is why each lambda checks the field again.
            if (itemClickListener != null) {
                itemView.setOnClickListener(v -> {
                    int position = getViewHolderPosition();
                    if (itemClickListener != null && position >= 0) {
                        itemClickListener.onItemClick(recyclerView, v, position);
                    }
                });
            }
            if (itemLongClickListener != null) {
                itemView.setOnLongClickListener(v -> {
                    int position = getViewHolderPosition();
                    // Returns false, leaving the long click unconsumed, when there is no listener
                    // or no valid position; otherwise the listener's answer decides.
                    return itemLongClickListener != null && position >= 0
                            && itemLongClickListener.onItemLongClick(recyclerView, v, position);
                });
            }
            for (int i = 0; i < childClickListeners.size(); i++) {
                OnChildClickListener listener = childClickListeners.valueAt(i);
                View child = findViewById(childClickListeners.keyAt(i));
                // Ids absent from this item's layout are skipped, so one set of child listeners
                // can serve items with different layouts.
                if (child == null) continue;
                if (listener == null) {
                    child.setOnClickListener(null);
                    continue;
                }
                child.setOnClickListener(v -> {
                    int position = getViewHolderPosition();
                    // The listener is captured on each loop pass, so every child keeps the
                    // listener that was registered for its own id at bind time.
                    if (position >= 0) listener.onChildClick(recyclerView, v, position);
                });
            }
            for (int i = 0; i < childLongClickListeners.size(); i++) {
                OnChildLongClickListener listener = childLongClickListeners.valueAt(i);
                View child = findViewById(childLongClickListeners.keyAt(i));
                if (child == null) continue;
                if (listener == null) {
                    child.setOnLongClickListener(null);
                    continue;
                }
                child.setOnLongClickListener(v -> {
                    int position = getViewHolderPosition();
                    return position >= 0 && listener.onChildLongClick(recyclerView, v, position);
                });
            }
        }
    }

    /** A click on a whole item. */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    /** A click on a view inside an item. */
    public interface OnChildClickListener {
        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnChildLongClickListener {
        boolean onChildLongClick(RecyclerView recyclerView, View childView, int position);
    }

    /** Another name of {@link OnItemClickListener}. */
    public interface ItemClickCallback extends OnItemClickListener {
    }

    /** Another name of {@link OnChildClickListener}. */
    public interface ItemClickListener extends OnChildClickListener {
    }
}
