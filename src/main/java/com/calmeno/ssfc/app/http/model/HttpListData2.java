package com.calmeno.ssfc.app.http.model;

import java.util.List;

/**
 * desc   : 分页列表数据格式封装
 */
public class HttpListData2<T> extends HttpData<HttpListData2.Bean<T>> {
    /**
     * The page data sits under listData and uses this file's own ListBean, which cannot be swapped
     * with HttpListData.ListBean.
     */
    public static class Bean<T> {
        /**
         * incomeStatistics 收入统计
         * payStatistics 支出统计
         */

        private int incomeStatistics;
        private int payStatistics;
        private ListBean<T> listData;

        public int getIncomeStatistics() {
            return incomeStatistics;
        }

        public int getPayStatistics() {
            return payStatistics;
        }

        public ListBean<T> getListData() {
            return listData;
        }
    }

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

        /**
         * 是否是最后一页
         */
        public boolean isLastPage() {
            // A current page at or past the page count is the last page, so 0 pages with current
            // at 1 returns true.
            return current >= pages;
        }
    }


}
