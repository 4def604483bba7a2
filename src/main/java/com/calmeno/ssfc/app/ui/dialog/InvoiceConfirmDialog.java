package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calmeno.ssfc.app.base.BaseDialog;
import com.calmeno.ssfc.app.databinding.DialogInvoiceConfirmationBinding;

/**
 * Shows an invoice application before it is sent: the amount (in cents, shown in yuan), the
 * header's type and name. Confirm closes the dialog and calls the listener; cancel only closes it.
 */
public class InvoiceConfirmDialog extends BaseDialog {

    private final int amount;
    private final CharSequence riseType;
    private final CharSequence riseName;
    private final OnConfirmListener listener;

    public InvoiceConfirmDialog(Context context, int amount, CharSequence riseType, CharSequence riseName,
                                OnConfirmListener listener) {
        super(context);
        this.amount = amount;
        this.riseType = riseType;
        this.riseName = riseName;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogInvoiceConfirmationBinding binding = DialogInvoiceConfirmationBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // as wide as its layout asks (the Builder's dialogs take it from the layout; this one is inflated without a parent)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        binding.tvAmount.setText(String.format("%.2f元", amount / 100f));
        binding.tvRiseType.setText(riseType);
        binding.tvRiseName.setText(riseName);
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onConfirm();
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
