/*
 * Describes a parameterless request for the number of vouchers the promoted users have transferred
 * out, returned as one BigDecimal amount in Bean.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.math.BigDecimal;

/**
 * 获取推广用户的凭证转出数量
 */
public final class GetExtUserOutDigNumApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/WeixinPopularizeAdmin/getExtUserOutDigNum";
    }

    public static final class Bean {

        /** 数量（分） */
        private BigDecimal amount;

        public BigDecimal getAmount() {
            return amount;
        }
    }
}
