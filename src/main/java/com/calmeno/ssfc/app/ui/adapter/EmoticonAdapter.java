/*
 * Backs the platform's ListView-style grid for one emoticon page. The cell count comes from the
 * page, and each cell is inflated once with its holder kept in the view's tag. All per-cell
 * drawing and click wiring is left to the item listener. T is only the type that getItem casts the
 * page's emoticons to.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.widget.emoticon.EmoticonItemListener;
import com.calmeno.ssfc.app.widget.emoticon.EmoticonPage;
import com.calmeno.ssfc.app.widget.emoticon.EmoticonTapListener;

import java.util.List;

/**
 * The cells of one emoticon page's grid: its emoticons, then empty cells and, where the page has
 * one, the delete key in the last cell. The item listener fills each cell.
 */
public class EmoticonAdapter<T> extends android.widget.BaseAdapter {

    private final Context context;
    private final EmoticonPage page;
    private final EmoticonTapListener tapListener;
    private EmoticonItemListener itemListener;

    public EmoticonAdapter(Context context, EmoticonPage page, EmoticonTapListener tapListener) {
        this.context = context;
        this.page = page;
        this.tapListener = tapListener;
    }

    public void setItemListener(EmoticonItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public EmoticonTapListener getTapListener() {
        return tapListener;
    }

    private boolean hasDelButton() {
        return page.getDelButton() != EmoticonPage.ScrollType.GONE;
    }

    @Override
    public int getCount() {
        List<Object> emoticons = page.getEmoticons();
        // With a delete key the page is padded to a full grid: getRows() 3 and getEmoticonSet() 7
        // give 21 cells, the last being the delete key. Without one, the count is just the number
        // of emoticons.
        return hasDelButton() ? page.getRows() * page.getEmoticonSet() : emoticons.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        List<Object> emoticons = page.getEmoticons();
        // Positions past the emoticons, which are the padding and delete cells, return null.
        return position < emoticons.size() ? (T) emoticons.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_emoticon, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // When the page has a delete key, it is the final cell, however many emoticons there are.
        boolean delButton = hasDelButton() && position == getCount() - 1;
        // A recycled cell still holds the previous image and click listener, so both are cleared
        // before the item listener binds; with no item listener the cell stays blank.
        holder.icon.setImageDrawable(null);
        holder.root.setOnClickListener(null);
        if (itemListener != null) {
            itemListener.bindItem(position, parent, holder, getItem(position), delButton);
        }
        return convertView;
    }

    /** One cell: the whole cell, its background and the emoji's image. */
    public static class ViewHolder {

        public final View root;
        public final View background;
        public final ImageView icon;

        public ViewHolder(View root) {
            this.root = root;
            this.background = root.findViewById(R.id.rl_emoticon_bg);
            this.icon = root.findViewById(R.id.iv_emoticon);
        }
    }
}
