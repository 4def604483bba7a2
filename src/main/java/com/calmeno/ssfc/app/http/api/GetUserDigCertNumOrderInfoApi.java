/*
 * Fetches the payment or spending detail of a single digital-certificate order, chosen by its
 * primary key id. setId stores the key and returns the request for chaining, and Bean holds the
 * one record returned, read through getters only.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetUserDigCertNumOrderInfoApi implements IRequestApi {

    /** 主键Id*/
    private long id;

    /**
     * id is a primitive long, so a request built without calling setId holds 0.
     */
    public GetUserDigCertNumOrderInfoApi setId(long id){
        this.id = id;
        return this;
    }

    @Override
    @NonNull
    public String getApi() {
        return "/yun-user-service/weixinIndex/getUserDigCertNumOrderInfo";/*获取订单数字凭证支付、消费明细*/
    }

    public final class Bean{

        /** 订单号*/
        private String orderNo;

        /** 创建时间*/
        private String createTime;

        /** 交易时间*/
        private String tranDateTime;

        /** 付款人名称*/
        private String draweeName;

        /** 收款人名称*/
        private String payeeName;

        /** 类型为收入的时候为收款来源，支出的时候为消费类型*/
        private String sourceOrConsumeType;

        /** 交易类型*/
        private int tranType;

        /** 交易数字凭证*/
        private int tranDigCertNum;

        public String getCreateTime(){
            return this.createTime;
        }

        public String getDraweeName(){
            return this.draweeName;
        }

        public String getOrderNo(){
            return this.orderNo;
        }

        public String getPayeeName(){
            return this.payeeName;
        }

        /**
         * Read this together with getTranType, because the same string switches meaning between
         * the income and spending cases described on its field.
         */
        public String getSourceOrConsumeType(){
            return this.sourceOrConsumeType;
        }

        public String getTranDateTime(){
            return this.tranDateTime;
        }

        public int getTranDigCertNum(){
            return this.tranDigCertNum;
        }

        public int getTranType(){
            return this.tranType;
        }}
}
