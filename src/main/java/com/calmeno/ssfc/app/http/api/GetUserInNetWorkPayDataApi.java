/*
 * Fetches the payment data for one network-entry application, chosen by its id. The id is set
 * through a chained setter, and Bean carries the amount, a payment type and further values held as
 * strings.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetUserInNetWorkPayDataApi implements IRequestApi {

    /** 入网信息id*/
    private long userInNetWorkId;

    public GetUserInNetWorkPayDataApi setUserInNetWorkId(long userInNetWorkId){
        this.userInNetWorkId = userInNetWorkId;
        return this;
    }

    @Override
    @NonNull
    public String getApi() {
        return "/yun-user-service/weixinUserInNetworkApply/getUserInNetWorkPayData";/*获取指定入网支付价格*/
    }

    public final class Bean{

        /** 数据id*/
        private long dataId;

        /** 附加参数*/
        private String extParms;

        /** 标识值*/
        private String flageValue;

        /** 支付类型*/
        private String payDisburseType;

        /** 支付入网价格*/
        private int payMoney;

        public long getDataId(){
            return this.dataId;
        }

        public String getExtParms(){
            return this.extParms;
        }

        public String getFlageValue(){
            return this.flageValue;
        }

        public String getPayDisburseType(){
            return this.payDisburseType;
        }

        /**
         * payMoney is an int, while extParms and flageValue are opaque strings that this class
         * neither parses nor checks.
         */
        public int getPayMoney(){
            return this.payMoney;
        }}
}
