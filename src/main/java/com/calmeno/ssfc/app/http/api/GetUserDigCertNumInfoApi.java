package com.calmeno.ssfc.app.http.api;

import f.p0_2;

import qi.e_2;

public class GetUserDigCertNumInfoApi implements e_2 {

    /** 数字凭证类型id */
    private long digCertNumTypeId;

    /**
     * Returns this for chaining. The id is a primitive long, so it is 0 until set.
     */
    public GetUserDigCertNumInfoApi setDigCertNumTypeId(long digCertNumTypeId){
        this.digCertNumTypeId = digCertNumTypeId;
        return this;
    }

    @Override
    @p0_2
    public String f() {
        return "/yun-user-service/weixinIndex/getUserDigCertNumInfo";/*获取用户的数字凭证信息*/
    }

    public final class Bean{

        /** 累计支出*/
        private long accumulatedExpend;

        /** 累计收入*/
        private long accumulatedIncome;

        /** 数字凭证余额*/
        private int digCertNum;

        public long getAccumulatedExpend(){
            return this.accumulatedExpend;
        }

        public long getAccumulatedIncome(){
            return this.accumulatedIncome;
        }

        /**
         * The balance is an int while both running totals are long.
         */
        public int getDigCertNum(){
            return this.digCertNum;
        }}
}
