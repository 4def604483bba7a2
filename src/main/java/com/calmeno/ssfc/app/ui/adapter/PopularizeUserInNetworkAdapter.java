/*
 * Fills the shared promotion row with a personal in-network application: user name, mobile,
 * creation time, and a status word from STATUS.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.calmeno.ssfc.app.http.api.GetPopularizeUserInNetworkListsApi;

/** The personal in-network applications the user brought in, with their state. */
public final class PopularizeUserInNetworkAdapter extends PopularizeRowAdapter<GetPopularizeUserInNetworkListsApi.Bean> {

    /** inNetworkStatus 0..4, as the screen's filter names them. */
    private static final String[] STATUS = {"待缴费", "已入网", "审核失败", "待审核", "到期"};

    public PopularizeUserInNetworkAdapter(Context context) {
        super(context);
    }

    @Override
    void bind(GetPopularizeUserInNetworkListsApi.Bean bean, TextView name, TextView detail, TextView time, TextView value) {
        name.setText(bean.getUserName());
        detail.setText(bean.getUserMobile());
        time.setText(bean.getCreateTime());
        int status = bean.getInNetworkStatus();
        // Values 0 to 4 map to words, so 3 shows "待审核". Anything outside that range leaves the
        // field blank instead of throwing.
        value.setText(status >= 0 && status < STATUS.length ? STATUS[status] : "");
    }
}
