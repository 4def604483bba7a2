package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;

import com.calmeno.ssfc.app.base.BaseDialog;

/**
 * 选择接入区域 (the area application): the {@link AddressPickerDialog} down to the chosen level
 * (0 province, 1 city, 2 county, 3 street/township, 4 community and 5 village both the fifth
 * level). specialRegion, whether the area is franchised, is true for every division here.
 */
public final class LevelPickDialog {

    private LevelPickDialog() {
    }

    public interface Listener {
        void onConfirm(BaseDialog dialog, String provinceName, String cityName, String countyName, String townName, String villageName,
                       long provinceCode, long cityCode, long countyCode, long townCode, long villageCode, boolean specialRegion);
    }

    public static class Builder {

        private final Context context;
        private int level;
        private Listener listener;

        /** areaTypeId: the kind of area network applied for (every kind chooses from the same divisions). */
        public Builder(Context context, long areaTypeId) {
            this.context = context;
        }

        /** The codes chosen last time (the list starts at the provinces again). */
        public Builder setCurrentIds(long provinceCode, long cityCode, long countyCode, long townCode, long villageCode) {
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public BaseDialog show() {
            int depth = Math.max(1, Math.min(level + 1, 5));
            BaseDialog dialog = new AddressPickerDialog.DivisionDialog(context, "选择接入区域", null, depth, (d, path) -> {
                if (listener == null) return;
                String[] names = AddressPickerDialog.names(path);
                long[] codes = AddressPickerDialog.codes(path);
                listener.onConfirm(d, names[0], names[1], names[2], names[3], names[4],
                        codes[0], codes[1], codes[2], codes[3], codes[4], true);
            });
            dialog.show();
            return dialog;
        }
    }
}
