/*
 * Fills the shared promotion row with a referred user: name, mobile, join time and a verified
 * flag.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.calmeno.ssfc.app.http.api.GetPopularizeUserListsApi;

/** The users the user brought in: name, mobile, when they joined, whether they are verified. */
public class PopularizeUserAdapter extends PopularizeRowAdapter<GetPopularizeUserListsApi.Bean> {

    public PopularizeUserAdapter(Context context) {
        super(context);
    }

    @Override
    void bind(GetPopularizeUserListsApi.Bean bean, TextView name, TextView detail, TextView time, TextView value) {
        // The user name is used only when the nickname is null; an empty nickname is shown as it
        // is.
        name.setText(bean.getNickName() != null ? bean.getNickName() : bean.getUserName());
        detail.setText(bean.getUserMobile());
        time.setText(bean.getCreateTime());
        // Only authStatus 1 counts as verified; every other value shows "未认证".
        value.setText(bean.getAuthStatus() == 1 ? "已认证" : "未认证");
    }
}
