package com.calmeno.ssfc.app.base;

/** Other names of the adapters' click listeners ({@link BaseAdapter}). */
public final class AdapterListeners {

    private AdapterListeners() {
    }

    /** A click on a whole item. */
    public interface OnItemClickListener extends BaseAdapter.OnItemClickListener {
    }

    /** A click on a view inside an item. */
    public interface ItemClickListener extends BaseAdapter.OnChildClickListener {
    }
}
