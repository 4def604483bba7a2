package com.calmeno.ssfc.app.http.model;

import java.util.List;

/**
 * desc   : 分页列表数据格式封装
 */
public class HttpListData3<T> extends HttpData<HttpListData3.Bean<T>> {
    /**
     * The page data sits under changeList, not listData, and uses this file's own ListBean type.
     */
    public static class Bean<T> {
        /**
         * incomeStatistics 收入统计
         * payStatistics 支出统计
         */
        private int drawMoneyStatistics;
        private int incomeStatistics;
        private int payStatistics;
        private ListBean<T> changeList;

        public int getIncomeStatistics() {
            return incomeStatistics;
        }

        public ListBean<T> getChangeList() {
            return changeList;
        }

        public int getPayStatistics() {
            return payStatistics;
        }

        /** The month's payments (what the balance list shows as 支出). */
        public int getExpenditure() {
            return payStatistics;
        }

        /** The month's income (收入). */
        public int getIncome() {
            return incomeStatistics;
        }

        /** The page of changes. */
        public ListBean<T> getListData() {
            return changeList;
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

        /** The same as {@link #getRecords()}. */
        public List<T> getItems() {
            return records;
        }

        /**
         * 是否是最后一页
         */
        public boolean isLastPage() {
            // A current page at or past the page count is the last page, so 0 pages with current
            // at 1, or current past pages, returns true.
            return current >= pages;
        }
    }


}
