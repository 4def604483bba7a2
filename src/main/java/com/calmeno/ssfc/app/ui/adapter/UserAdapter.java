/*
 * Fills PopularizeRowAdapter's shared row layout with promotion income from users; the base class
 * hands over the four views and bind writes this bean's fields into them.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.calmeno.ssfc.app.http.api.GetUserPopularizeDataListsApi;

/** The promotion income from users: user, order, time and amount. */
public final class UserAdapter extends PopularizeRowAdapter<GetUserPopularizeDataListsApi.Bean> {

    public UserAdapter(Context context) {
        super(context);
    }

    @Override
    void bind(GetUserPopularizeDataListsApi.Bean bean, TextView name, TextView detail, TextView time, TextView value) {
        name.setText(bean.getUserName());
        detail.setText(bean.getSourceTableOrderNo());
        time.setText(bean.getTranDateTime());
        // income formats the transaction money for the value view.
        value.setText(income(bean.getTranMoney()));
    }
}
