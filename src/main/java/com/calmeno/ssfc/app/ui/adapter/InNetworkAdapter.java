/*
 * Fills the four text views that PopularizeRowAdapter passes in for each in-network promotion row.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.calmeno.ssfc.app.http.api.GetUserInNetworkPopularizeDataListsApi;

/** The promotion income from personal in-network applications: user, order, time and amount. */
public final class InNetworkAdapter extends PopularizeRowAdapter<GetUserInNetworkPopularizeDataListsApi.Bean> {

    public InNetworkAdapter(Context context) {
        super(context);
    }

    /**
     * The amount is not formatted here; the raw tranMoney goes to the base class's income helper,
     * and the other three fields are shown as received.
     */
    @Override
    void bind(GetUserInNetworkPopularizeDataListsApi.Bean bean, TextView name, TextView detail, TextView time, TextView value) {
        name.setText(bean.getUserName());
        detail.setText(bean.getSourceTableOrderNo());
        time.setText(bean.getTranDateTime());
        value.setText(income(bean.getTranMoney()));
    }
}
