package com.calmeno.ssfc.app.http.model;

import java.util.List;

/**
 * desc   : 分页列表数据格式封装
 */
public class HttpListData<T> extends HttpData<HttpListData.ListBean<T>> {

    public static class ListBean<T> {

        private int current;
        private int pages;
        private int size;
        private int total;
        private List<T> records;

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public List<T> getRecords() {
            return records;
        }

        /** Same list as getRecords. */
        public List<T> getItems() {
            return records;
        }

        /** Same as getTotal. */
        public int getTotalNumber() {
            return total;
        }

        /** Same list as getRecords. */
        public List<T> getList() {
            return records;
        }

        /** Same as isLastPage (Kotlin callers read it as lastPage). */
        public boolean getLastPage() {
            return isLastPage();
        }

        /**
         * 是否是最后一页
         */
        public boolean isLastPage() {
            // A current page at or past the page count is the last page, so an empty result with
            // 0 pages and current at 1 is reported as the last page.
            return current >= pages;
        }
    }


}
