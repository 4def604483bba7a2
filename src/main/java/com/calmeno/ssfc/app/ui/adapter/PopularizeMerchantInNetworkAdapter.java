/*
 * Fills the shared promotion row with a merchant application: merchant name, service type name,
 * creation time, and a status word looked up in STATUS.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.calmeno.ssfc.app.http.api.GetPopularizeMerchantInNetworkListsApi;

/** The merchant applications the user brought in, with their state. */
public final class PopularizeMerchantInNetworkAdapter extends PopularizeRowAdapter<GetPopularizeMerchantInNetworkListsApi.Bean> {

    /** inNetworkStatus 0..2, as the screen's filter names them. */
    private static final String[] STATUS = {"待审核", "已入网", "审核失败"};

    public PopularizeMerchantInNetworkAdapter(Context context) {
        super(context);
    }

    @Override
    void bind(GetPopularizeMerchantInNetworkListsApi.Bean bean, TextView name, TextView detail, TextView time, TextView value) {
        name.setText(bean.getMerchantName());
        detail.setText(bean.getLocalServerTypeName());
        time.setText(bean.getCreateTime());
        int status = bean.getInNetworkStatus();
        // Only indexes 0 to 2 are mapped, so status 1 shows "已入网" while -1 or 3 leave the field
        // empty instead of throwing.
        value.setText(status >= 0 && status < STATUS.length ? STATUS[status] : "");
    }
}
