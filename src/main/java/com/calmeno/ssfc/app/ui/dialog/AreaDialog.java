package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;

/**
 * 选择所在地区 (the shipping address): {@link AddressPicker} under the name the address screen
 * uses; the listener gets province, city, district, street and community names and codes.
 */
public final class AreaDialog {

    private AreaDialog() {
    }

    public interface OnListener extends AddressPicker.OnAddressSelectListener {
    }

    public static class Builder extends AddressPicker.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
