/*
 * Request that marks one online customer-service message as read; the message is picked by the id
 * set through setCustomerServiceId, which stays 0 if never set.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 更新线上客服消息状态
 */
public class UpdateCustomerServiceMsgReadStateApi implements IRequestApi {

    private long customerServiceId;//消息id

    public UpdateCustomerServiceMsgReadStateApi setCustomerServiceId(long customerServiceId) {
        this.customerServiceId = customerServiceId;
        return this;
    }

    @Override
    @NonNull
    public String getApi() {
        return "/yun-user-service/weiXinCustomerService/updateCustomerServiceMsgReadState";
    }

}
