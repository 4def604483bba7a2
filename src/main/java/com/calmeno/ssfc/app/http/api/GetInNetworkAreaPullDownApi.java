package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 入网区域（网点）下拉列表。Bean is also the element type of
 * GetInNetworkSelectAreaNetworkPullDownApi's list.
 */
public final class GetInNetworkAreaPullDownApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weixinAreaInNetworkApplyForController/getInNetworkAreaPullDown";
    }

    public static final class Bean {

        /** 网点 id */
        private long id;
        /** 网点名称 */
        private String name;
        /** 网点组织机构代码 */
        private long orgCode;

        public Bean() {
        }

        /**
         * Rebuilds a selection from a saved areaNetworkOrgCode. The merchant form submits it as
         * getOrgCode() and the supply-chain form as getId(), so both are set.
         */
        public Bean(long orgCode) {
            this.id = orgCode;
            this.orgCode = orgCode;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getOrgCode() {
            return orgCode;
        }
    }
}
