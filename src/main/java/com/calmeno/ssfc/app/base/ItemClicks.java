package com.calmeno.ssfc.app.base;

/** Another name of the adapters' item click listener ({@link BaseAdapter}). */
public final class ItemClicks {

    private ItemClicks() {
    }

    /** A click on a whole item. */
    public interface ItemClickListener extends BaseAdapter.OnItemClickListener {
    }
}
