package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;

import com.calmeno.ssfc.app.base.BaseDialog;

/**
 * 选择所在社区 (the area application): the divisions directly below the chosen area (of
 * {@link AddressPickerDialog}); the listener gets the name and code of the one chosen.
 */
public final class AreaPickDialog {

    private AreaPickDialog() {
    }

    public interface Listener {
        void onConfirm(BaseDialog dialog, String name, long id);
    }

    public static class Builder {

        private final Context context;
        private final String parentCode;
        private Listener listener;

        /** parentCode: the chosen area's code (null lists the provinces); level: its level. */
        public Builder(Context context, String parentCode, int level) {
            this.context = context;
            this.parentCode = parentCode;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public BaseDialog show() {
            BaseDialog dialog = new AddressPickerDialog.DivisionDialog(context, "选择所在社区", parentCode, 1, (d, path) -> {
                if (listener != null) {
                    listener.onConfirm(d, path.get(0).getOrgName(), Long.parseLong(path.get(0).getOrgCode()));
                }
            });
            dialog.show();
            return dialog;
        }
    }
}
