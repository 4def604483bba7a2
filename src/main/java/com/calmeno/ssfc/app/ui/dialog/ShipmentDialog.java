/*
 * Inflates its view binding in onCreate and prefills the village name and the editable address
 * from the constructor arguments. On confirm it checks the address first and then the logistics
 * number. For the first one that is blank it shows a toast and stays open. Only when both pass
 * does it dismiss and then call the listener.
 */
package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;
import com.calmeno.ssfc.app.databinding.DialogConfirmShipmentBinding;

/**
 * Ships an order (dialog_confirm_shipment): the shop's village and address are given, the
 * address can be changed, and the logistics number is entered. Confirm hands the address, the
 * village code and the number to the listener.
 */
public class ShipmentDialog extends BaseDialog {

    private final String villageName;
    private final String villageCode;
    private final String address;
    private final Listener listener;

    public ShipmentDialog(Context context, String villageName, String villageCode, String address, Listener listener) {
        super(context);
        this.villageName = villageName;
        this.villageCode = villageCode;
        this.address = address;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without being attached; setContentView attaches the binding's root.
        DialogConfirmShipmentBinding binding = DialogConfirmShipmentBinding.inflate(getLayoutInflater(), findViewById(android.R.id.content), false);
        setContentView(binding.getRoot());
        binding.tvVillageName.setText(villageName);
        binding.etAddress.setText(address);
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            // Both values are trimmed, so input of only spaces counts as empty and the listener
            // gets no outer whitespace.
            String deliveryAddress = binding.etAddress.getText().toString().trim();
            String logisticsNo = binding.etLogisticsNo.getText().toString().trim();
            if (TextUtils.isEmpty(deliveryAddress)) {
                Toast.makeText(getContext(), R.string.please_enter_the_delivery_address, Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(logisticsNo)) {
                Toast.makeText(getContext(), R.string.please_enter_the_logistics_no, Toast.LENGTH_SHORT).show();
                return;
            }
            // Dismissed before the callback, so the listener runs with the dialog already closing.
            dismiss();
            if (listener != null) {
                // A null villageCode is passed on as an empty string, so the listener never
                // receives null for it.
                listener.onConfirm(deliveryAddress, villageCode == null ? "" : villageCode, logisticsNo);
            }
        });
    }

    public interface Listener {
        void onConfirm(String address, String villageCode, String thirdPartyLogisticsOrderNumber);
    }
}
