/*
 * Holds the emoticon keyboard's pages, the provider that makes each page's view, and the icon URI
 * for the keyboard button. The Builder collects grid size, emoticons, provider, delete-key mode
 * and icon, and build() splits the emoticons into pages. The constructor is package-private, so
 * code outside this package gets a set only through build().
 */
package com.calmeno.ssfc.app.widget.emoticon;

import java.util.ArrayList;
import java.util.List;

/** The emoticons of the keyboard split into pages, the provider of the page views and the tab icon. */
public class EmoticonPageSet {

    private final List<EmoticonPage> pages;
    private final EmoticonPageProvider<EmoticonPage> pageProvider;
    private final String iconUri;

    EmoticonPageSet(List<EmoticonPage> pages, EmoticonPageProvider<EmoticonPage> pageProvider, String iconUri) {
        this.pages = pages;
        this.pageProvider = pageProvider;
        this.iconUri = iconUri;
    }

    public List<EmoticonPage> getPages() {
        return pages;
    }

    public EmoticonPageProvider<EmoticonPage> getPageProvider() {
        return pageProvider;
    }

    public String getIconUri() {
        return iconUri;
    }

    public static class Builder<T> {

        /**
         * Defaults: 3 rows of 7 columns, with the delete key in the last cell.
         */
        private int rows = 3;
        private int columns = 7;
        private List<T> emoticons = new ArrayList<>();
        private EmoticonPageProvider<EmoticonPage> pageProvider;
        private EmoticonPage.ScrollType scrollType = EmoticonPage.ScrollType.LAST;
        private String iconUri;

        public Builder<T> setRows(int rows) {
            this.rows = rows;
            return this;
        }

        public Builder<T> setColumns(int columns) {
            this.columns = columns;
            return this;
        }

        public Builder<T> setEmoticons(List<T> emoticons) {
            this.emoticons = emoticons;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder<T> setPageProvider(EmoticonPageProvider<? extends EmoticonPage> pageProvider) {
            // The unchecked cast stores a provider of any page type as one for EmoticonPage, the
            // type the set passes to it.
            this.pageProvider = (EmoticonPageProvider<EmoticonPage>) pageProvider;
            return this;
        }

        public Builder<T> setScrollMode(EmoticonPage.ScrollType scrollType) {
            this.scrollType = scrollType;
            return this;
        }

        public Builder<T> setIconUri(String iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        /** Pages of rows x columns cells; with a delete key at the end a page holds one emoticon less. */
        public EmoticonPageSet build() {
            // Unless the mode is GONE, one cell per page is kept for the delete key: the default 3
            // x 7 grid holds 20 emoticons, or 21 with GONE.
            int perPage = rows * columns - (scrollType == EmoticonPage.ScrollType.GONE ? 0 : 1);
            List<EmoticonPage> pages = new ArrayList<>();
            // At 20 per page, 45 emoticons give pages of 20, 20 and 5; an empty list gives no
            // pages.
            for (int i = 0; i < emoticons.size(); i += perPage) {
                // subList is copied, so each page owns its list and later changes to the builder's
                // list don't reach it.
                List<Object> part = new ArrayList<>(emoticons.subList(i, Math.min(emoticons.size(), i + perPage)));
                pages.add(new EmoticonPage(rows, columns, part, scrollType));
            }
            return new EmoticonPageSet(pages, pageProvider, iconUri);
        }
    }
}
