/*
 * Describes the request for unread-message statistics of one customer service id, which a chaining
 * setter stores and which is 0 if never set.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetUnreadMsgStatisticsApi  implements IRequestApi {

    private long customerServiceId;

    public GetUnreadMsgStatisticsApi setCustomerServiceId(long customerServiceId){

        this.customerServiceId = customerServiceId;

        return this;
    }


    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weiXinCustomerService/getUnreadMsgStatistics";
    }
}
