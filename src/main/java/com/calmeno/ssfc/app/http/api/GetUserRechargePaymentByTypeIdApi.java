package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 按充值类型查询用户充值记录（分页）
 */
public final class GetUserRechargePaymentByTypeIdApi implements IRequestApi {

    private int page;
    /** 充值类型 id */
    private long typeId;

    public GetUserRechargePaymentByTypeIdApi setPage(int page) {
        this.page = page;
        return this;
    }

    public GetUserRechargePaymentByTypeIdApi setTypeId(long typeId) {
        this.typeId = typeId;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weiXinRechargeOrderRecord/getUserRechargePaymentByTypeId";
    }

    /**
     * One recharge record. No screen in this module reads its fields; RechargeRecordAdapter
     * (outside this module) shows the row.
     */
    public static final class Bean {
    }
}
