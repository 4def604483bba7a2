/*
 * Handles a successful password update from PasswordForgotActivity by showing a success tip
 * dialog. When the dialog is dismissed, the activity finishes.
 */
package com.calmeno.ssfc.app.ui.activity.setting;

import com.calmeno.ssfc.app.base.BaseDialog;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;

import com.hjq.http.listener.HttpCallback;
import androidx.lifecycle.LifecycleOwner;

import com.calmeno.ssfc.app.ui.dialog.TipDialog;

public class UpdatePasswordCallback extends HttpCallback<HttpData<Void>> {
    private final PasswordForgotActivity activity;

    public UpdatePasswordCallback(PasswordForgotActivity activity, LifecycleOwner lifecycle) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<Void> result) {
        // Finishing is tied to the dialog's dismissal, so the tip is visible before the screen
        // closes.
        TipDialog.build(new PaySuccessTip.Builder(activity.getActivity())
                , R.drawable.tips_finish_ic, R.string.common_modify_success, 2000)
                .addOnDismissListener(dialog -> finishAfterTips(dialog))
                .show();
    }

    /**
     * The dialog argument is not read; the method closes the activity that made the request.
     */
    private void finishAfterTips(BaseDialog dialog) {
        activity.finish();
    }
}
