package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;

import com.calmeno.ssfc.app.base.BaseDialog;

/**
 * 选择所在社区 (the merchant application): the {@link AddressPickerDialog} down to the community;
 * the listener gets province, city, district, street and community names and codes.
 */
public final class AddressPicker {

    private AddressPicker() {
    }

    public interface OnAddressSelectListener {
        void onSelected(BaseDialog dialog, String province, String city, String district, String street, String community,
                        long provinceId, long cityId, long districtId, long streetId, long communityId);
    }

    public static class Builder {

        private final AddressPickerDialog.Builder picker;

        public Builder(Context context) {
            picker = new AddressPickerDialog.Builder(context);
        }

        /** The ids chosen last time (the list starts at the provinces again). */
        public Builder setSelectedIds(long provinceId, long cityId, long districtId, long streetId, long communityId) {
            picker.setCodes(provinceId, cityId, districtId, streetId, communityId);
            return this;
        }

        public Builder setListener(OnAddressSelectListener listener) {
            picker.setListener(listener == null ? null : listener::onSelected);
            return this;
        }

        public BaseDialog show() {
            return picker.show();
        }
    }
}
