/*
 * Lists invoice headers. The label comes from the bean itself, while the tax code and the default
 * flag come from its optional mapData.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.GetUserInvoiceHeaderPullDownApi;

/**
 * The user's invoice headers (item_invoice): name, tax number and a default mark; iv_edit opens
 * the header for editing.
 */
public class InvoiceTitleAdapter extends BaseRecyclerAdapter<GetUserInvoiceHeaderPullDownApi.Bean> {

    public InvoiceTitleAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        Holder() {
            super(R.layout.item_invoice);
        }

        @Override
        public void onBindView(int position) {
            GetUserInvoiceHeaderPullDownApi.Bean bean = getItem(position);
            // mapData may be null, and every use below checks for that, so a header without it
            // shows only its label.
            GetUserInvoiceHeaderPullDownApi.MapDataBean map = bean.getMapData();
            ((TextView) findViewById(R.id.tv_title)).setText(bean.getLable());
            TextView code = findViewById(R.id.tv_code);
            code.setText(map == null || map.getRiseCode() == null ? "" : map.getRiseCode());
            // The code row is hidden whenever its text is empty, so a header with no tax number
            // takes no space, whether the value was null or an empty string.
            code.setVisibility(code.getText().length() == 0 ? View.GONE : View.VISIBLE);
            // The default mark shows only when isDefault is exactly 1; any other value hides it.
            findViewById(R.id.tv_default).setVisibility(map != null && map.isDefault() == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
