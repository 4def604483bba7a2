/*
 * Describes a parameterless request for the current user's money summary and the shape of its
 * reply, whose three amounts (accumulated withdrawals, accumulated income and remaining promotion
 * money) are plain ints read through getters only.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetRemainingSumInfoApi  implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weixinIndex/getRemainingSumInfo";
    }

    public final class Bean {

        //累计提现金额
        private int accumulatedDrawMoney;

        //累计收益
        private int accumulatedIncome;

        //当前用户剩余推广金额
        private int moneyNum;

        public int getAccumulatedDrawMoney() {
            return accumulatedDrawMoney;
        }

        public int getAccumulatedIncome() {
            return accumulatedIncome;
        }

        public int getMoneyNum() {
            return moneyNum;
        }
    }

}
