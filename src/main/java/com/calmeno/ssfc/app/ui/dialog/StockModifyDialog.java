/*
 * Builds its binding in onCreate and shows the spec's goods name, spec text and current stock. On
 * confirm it validates the entered number. An entry that is blank or not an integer shows the same
 * toast and leaves the dialog open. A valid entry closes the dialog and reaches the listener.
 */
package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;
import com.calmeno.ssfc.app.databinding.DialogSpecificationInventoryModificationBinding;
import com.calmeno.ssfc.app.http.api.GetShopStockAdminListApi;

/**
 * Asks for a spec's new stock (dialog_specification_inventory_modification): it shows the spec
 * and its stock, and on confirm hands the number entered to the listener.
 */
public class StockModifyDialog extends BaseDialog {

    private final GetShopStockAdminListApi.GoodsSpecsBean spec;
    private final OnConfirmListener listener;

    public StockModifyDialog(Context context, GetShopStockAdminListApi.GoodsSpecsBean spec, OnConfirmListener listener) {
        super(context);
        this.spec = spec;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogSpecificationInventoryModificationBinding binding =
                DialogSpecificationInventoryModificationBinding.inflate(getLayoutInflater(), findViewById(android.R.id.content), false);
        setContentView(binding.getRoot());
        binding.tvGoodsName.setText(spec.getGoodsName());
        binding.tvSpecContent.setText(spec.getSpecContentMsg());
        // A null stock is shown as 0 rather than as the text null.
        binding.tvStock.setText("当前库存：" + (spec.getStockNum() == null ? 0 : spec.getStockNum()));
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            // Trimmed first, so a field of only spaces counts as empty.
            String text = binding.etStock.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(getContext(), R.string.please_enter_the_stock_num, Toast.LENGTH_SHORT).show();
                return;
            }
            int count;
            try {
                // parseInt rejects text such as "12a" or a value beyond the int range; these get
                // the same toast as an empty field.
                count = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                Toast.makeText(getContext(), R.string.please_enter_the_stock_num, Toast.LENGTH_SHORT).show();
                return;
            }
            // Dismissed before onConfirm, so the listener runs with the dialog already closing.
            dismiss();
            if (listener != null) {
                listener.onConfirm(count);
            }
        });
    }

    /**
     * Receives the parsed whole number exactly as entered.
     */
    public interface OnConfirmListener {
        void onConfirm(int count);
    }
}
