package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;

import androidx.annotation.Nullable;

import com.calmeno.ssfc.app.http.api.GetInNetworkAreaPullDownApi;

import java.util.List;

/** 选择接入区域: one of the area networks the server offers (the supply-chain application's area). */
public class AreaPickerDialog extends AreaSelectDialog {

    public interface OnAreaSelectedListener {
        void onAreaSelected(@Nullable GetInNetworkAreaPullDownApi.Bean bean);
    }

    public AreaPickerDialog(Context context, List<GetInNetworkAreaPullDownApi.Bean> list, OnAreaSelectedListener listener) {
        super(context, list, listener == null ? null : listener::onAreaSelected);
    }
}
