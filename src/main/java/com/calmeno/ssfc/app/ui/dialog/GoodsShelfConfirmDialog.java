package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import com.calmeno.ssfc.app.base.BaseDialog;
import com.calmeno.ssfc.app.databinding.DialogSpecificationUnmountBinding;
import com.calmeno.ssfc.app.http.api.GetUserGoodsInfoApi;

import java.util.Locale;

/**
 * Asks to put a spec on the shelf or take it off (dialog_specification_unmount): a spec on the
 * shelf (goodsStatus 1) is asked to come off, any other to go on. Confirm calls the listener.
 */
public class GoodsShelfConfirmDialog extends BaseDialog {

    private final GetUserGoodsInfoApi.GoodsSpecBean spec;
    private final OnConfirmListener listener;

    public GoodsShelfConfirmDialog(Context context, GetUserGoodsInfoApi.GoodsSpecBean spec, OnConfirmListener listener) {
        super(context);
        this.spec = spec;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogSpecificationUnmountBinding binding = DialogSpecificationUnmountBinding.inflate(getLayoutInflater(), findViewById(android.R.id.content), false);
        setContentView(binding.getRoot());
        boolean onShelf = spec.getGoodsStatus() == 1;
        binding.tvTitle.setText(onShelf ? "确定下架该规格吗？" : "确定上架该规格吗？");
        binding.tvConfirm.setText(onShelf ? "下架" : "上架");
        binding.tvSpecContent.setText(spec.getSpecContentMsg());
        binding.tvPrice.setText(String.format(Locale.ROOT, "￥%.2f", spec.getSpecUnitPrice() / 100.0));
        binding.tvStock.setText("库存：" + spec.getStockNum());
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
