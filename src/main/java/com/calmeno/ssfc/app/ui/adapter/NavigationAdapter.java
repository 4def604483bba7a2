/*
 * Drives a tab bar. Tabs are added one at a time with addItem, and binding marks the icon and
 * title of the selected index as selected so their selector drawables change. A tap asks the
 * listener first and only then moves the highlight with select, which rebinds just the old and new
 * rows. When attached, the adapter gives the list a grid with one column per tab.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;

import java.util.ArrayList;
import java.util.List;

/** The home screen's bottom navigation: one item a tab, the selected one highlighted. */
public final class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ViewHolder> {

    private final Context mContext;
    private final List<NavigationItem> mItems = new ArrayList<>();
    /**
     * Starts at 0, so the first tab is highlighted before any tap. select expects an index inside
     * the list.
     */
    private int mSelectedPosition = 0;
    @Nullable
    private OnNavigationListener mListener;

    public NavigationAdapter(Context context) {
        mContext = context;
    }

    public void addItem(NavigationItem item) {
        mItems.add(item);
        notifyItemInserted(mItems.size() - 1);
    }

    public NavigationItem getItem(int position) {
        return mItems.get(position);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /** Highlights the item at the position. */
    public void select(int position) {
        if (position == mSelectedPosition) {
            return;
        }
        // Both rows are redrawn so that one loses the highlight and the other gains it; going from
        // 0 to 2 rebinds rows 0 and 2 only.
        int old = mSelectedPosition;
        mSelectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    public void setOnNavigationListener(@Nullable OnNavigationListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The span count is the number of tabs at attach time, at least 1, and later addItem calls
        // do not change it. So add every tab before the adapter is set on the list; four tabs then
        // give four equal columns.
        super.onAttachedToRecyclerView(recyclerView);
        // the tabs share the width
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, Math.max(1, getItemCount()),
                RecyclerView.VERTICAL, false));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_navigation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NavigationItem item = mItems.get(position);
        holder.iconView.setImageDrawable(item.getDrawable());
        holder.titleView.setText(item.getText());
        // setSelected sets the views' selected state, which selector resources use to pick the
        // highlighted look.
        holder.iconView.setSelected(position == mSelectedPosition);
        holder.titleView.setSelected(position == mSelectedPosition);
    }

    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final ImageView iconView;
        final TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_home_navigation_icon);
            titleView = itemView.findViewById(R.id.tv_home_navigation_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // A tap on the current tab, or on a row with no adapter position, does nothing and
            // never reaches the listener.
            if (position == RecyclerView.NO_POSITION || position == mSelectedPosition) {
                return;
            }
            // Without a listener the tab is selected at once. If the listener returns false, the
            // old highlight stays.
            if (mListener == null || mListener.onNavigationSelected(position)) {
                select(position);
            }
        }
    }

    /** A tab: its title and its icon (a selector with a selected state). */
    public static class NavigationItem {

        private final String mText;
        private final Drawable mDrawable;

        public NavigationItem(String text, Drawable drawable) {
            mText = text;
            mDrawable = drawable;
        }

        public String getText() {
            return mText;
        }

        public Drawable getDrawable() {
            return mDrawable;
        }
    }

    /** Hears a tab being tapped; true lets it be selected. */
    public interface OnNavigationListener {

        boolean onNavigationSelected(int position);
    }
}
