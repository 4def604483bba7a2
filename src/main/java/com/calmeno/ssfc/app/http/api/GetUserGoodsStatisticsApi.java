/*
 * Fetches counts of one supplier's goods by review state: approved, draft and awaiting review. The
 * supplier id is a primitive long, so it stays 0 unless setSupplyId is called.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

public final class GetUserGoodsStatisticsApi implements IRequestApi {

    private long supplyId;

    public GetUserGoodsStatisticsApi setSupplyId(long supplyId){
        this.supplyId = supplyId;
        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/weiXinGoodsObjectController/getUserGoodsStatistics";/*获取货品统计数据*/
    }

    /**
     * Static, so it can be created without a request instance.
     */
    public final static class Bean{

        /** 已通过数量*/
        private int approve;

        /** 草稿数量*/
        private int draft;

        /** 待审核数量 */
        private int verify;

        public int getApprove(){
            return this.approve;
        }

        public int getDraft(){
            return this.draft;
        }

        public int getVerify(){
            return this.verify;
        }}
}
