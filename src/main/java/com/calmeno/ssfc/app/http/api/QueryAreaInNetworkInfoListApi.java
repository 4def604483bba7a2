/*
 * Describes a paged request for area in-network applications with a given status: the setters
 * chain, getApi gives the path, and each application becomes a Bean whose getters the list screen
 * reads.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 区域入网审核列表（分页）
 */
public final class QueryAreaInNetworkInfoListApi implements IRequestApi {

    /** 入网状态 */
    private int inNetworkStatus;
    /**
     * Page to fetch; it stays 0 until setPage is called.
     */
    private int page;

    public QueryAreaInNetworkInfoListApi setInNetworkStatus(int inNetworkStatus) {
        this.inNetworkStatus = inNetworkStatus;
        return this;
    }

    public QueryAreaInNetworkInfoListApi setPage(int page) {
        this.page = page;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weixinVerify/queryAreaInNetworkInfoList";
    }

    /**
     * One application row; the rest of the row is shown by AreaAccessAdapter.
     */
    public static final class Bean {

        /** 入网信息 id */
        private long id;
        private String areaName;
        private String userName;
        private String userMobile;
        private String applyTime;
        /** 3 in review, 1 approved, 2 rejected */
        private int inNetworkStatus;

        /** The list screen reads the id as idAlt. */
        public long getIdAlt() {
            return id;
        }

        /**
         * Name, user, mobile and apply time arrive as text and are passed on unchanged.
         */
        public String getAreaName() {
            return areaName;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getApplyTime() {
            return applyTime;
        }

        /**
         * The status codes do not follow the order of progress: 3 is the pending state, and 1 and
         * 2 are the outcomes.
         */
        public int getInNetworkStatus() {
            return inNetworkStatus;
        }
    }
}
