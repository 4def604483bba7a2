/*
 * Reacts to the result of the bind-inviter screen: when it returns RESULT_OK, the owning
 * SettingActivity reruns initData so the newly bound inviter appears; any other result is ignored.
 */
package com.calmeno.ssfc.app.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.calmeno.ssfc.app.base.ActivityContext;

/**
 * 绑定邀请人效果回传
 */
public class InviterResultCallback implements ActivityContext.ActivityResultListener {
    private final SettingActivity activity;

    public InviterResultCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            activity.initData();
        }
    }
}
