/*
 * Requests the summary of one digital-certificate type for the user: the balance plus running
 * income and expense totals. The type id is set through a chained setter, and getApi supplies the
 * fixed path.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetUserDigCertNumInfoApi implements IRequestApi {

    /** 数字凭证类型id */
    private long digCertNumTypeId;

    public GetUserDigCertNumInfoApi setDigCertNumTypeId(long digCertNumTypeId){
        this.digCertNumTypeId = digCertNumTypeId;
        return this;
    }

    @Override
    @NonNull
    public String getApi() {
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
         * The balance is an int while the two running totals are long, so a total can exceed
         * anything the balance field can hold.
         */
        public int getDigCertNum(){
            return this.digCertNum;
        }}
}
