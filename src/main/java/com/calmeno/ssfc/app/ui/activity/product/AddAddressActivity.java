/*
 * Screen for entering a shipping address, used both to create one and, when a nonzero address id
 * is passed in, to edit an existing one. initData picks the mode: a nonzero id turns on edit mode,
 * retitles the bar and fetches the record, whose region ids and text fill the form. Tapping the
 * area view opens an area dialog seeded with the five current region ids, and its choice replaces
 * those ids and the shown area text. Saving checks the fields in order, posts either an add or an
 * update request, and on success shows a tip whose dismissal finishes the screen with RESULT_OK.
 */
package com.calmeno.ssfc.app.ui.activity.product;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.aop.SingleClick;

import com.calmeno.ssfc.app.base.BaseDialog;

import com.hjq.widget.view.SwitchButton;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GenUserShippingAddressAddApi;
import com.calmeno.ssfc.app.http.api.GenUserShippingAddressQueryByIdApi;
import com.calmeno.ssfc.app.http.api.GenUserShippingAddressUpdateByIdApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.ui.dialog.AreaDialog;
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;

import com.hjq.http.EasyHttp;

import com.hjq.http.listener.HttpCallback;

import com.calmeno.ssfc.app.ui.dialog.TipDialog;

import com.hjq.http.request.PostRequest;

public class AddAddressActivity extends BaseActivity {

    /**
     * Extra key for the address id; a value of 0 read from it keeps the screen in add mode.
     */
    public static final String ADDRESS_ID = "addressId";
    public EditText nameInput;
    public EditText mobileInput;
    public TextView areaView;
    public EditText addressInput;
    public SwitchButton defaultSwitch;
    public Button saveButton;
    public boolean isEditMode;

    /**
     * Region ids stay 0 until they are loaded in edit mode or picked in the dialog, and submit
     * sends them as they stand. The name fields are set only by the dialog; loadAddress writes its
     * names straight to the area view.
     */
    public String provinceName = null;
    public long provinceId = 0L;
    public String cityName = null;
    public long cityId = 0L;
    public String districtName = null;
    public long districtId = 0L;
    public String streetName = null;
    public long streetId = 0L;
    public String communityName = null;
    public long communityId = 0L;

    public String consignee;
    public String phone;
    /**
     * Holds the shown area text for the empty check, then is overwritten with the id list that is
     * sent.
     */
    public String areaText;
    public String detailAddress;
    public int isDefault;

    @Override
    public int getLayoutId() {
        return R.layout.add_address_activity;
    }

    @Override
    public void initView() {
        nameInput = findViewById(R.id.et_name);
        mobileInput = findViewById(R.id.et_mobile);
        areaView = findViewById(R.id.tv_area);
        addressInput = findViewById(R.id.et_address);
        defaultSwitch = findViewById(R.id.sb_default);
        saveButton = findViewById(R.id.btn_save);

        setOnClickListener(areaView, saveButton);
    }

    @Override
    public void initData() {
        if (getLong(ADDRESS_ID) != 0) {
            isEditMode = true;
            setBarTitle(R.string.modify_address);
            loadAddress(getLong(ADDRESS_ID));
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == areaView) {
            chooseArea();
        } else if (v == saveButton) {
            submitAddress();
        }
    }

    /**
     * Checks stop at the first failure, so only one toast shows per tap, and no request is made
     * unless every check passes.
     */
    public final void submitAddress() {
        consignee = nameInput.getText().toString().trim();
        phone = mobileInput.getText().toString().trim();
        areaText = areaView.getText().toString().trim();
        detailAddress = addressInput.getText().toString().trim();
        isDefault = defaultSwitch.isChecked() ? 1 : 0;

        if (TextUtils.isEmpty(consignee)) {
            toast(R.string.consignee_tip);
        } else if (TextUtils.isEmpty(phone)) {
            toast(R.string.common_phone_input_hint);
        } else if (phone.length() != 11) {
            mobileInput.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
            toast(R.string.common_phone_input_error);
        } else if (TextUtils.isEmpty(areaText)) {
            toast(R.string.select_area_tip);
        } else if (TextUtils.isEmpty(detailAddress)) {
            toast(R.string.detailed_address_tip);
        } else {
            // The area is sent as the comma-separated ids of the chosen regions
            areaText = provinceId + "," +
                    cityId + "," +
                    districtId + "," +
                    streetId + "," +
                    communityId;

            // Edit mode calls the update API with the id from the extras, and add mode calls the
            // add API. Both send the same fields, with the community id as the org code, so an
            // unpicked community is sent as "0".
            PostRequest request = isEditMode ?
                    EasyHttp.post(this)
                            .api(new GenUserShippingAddressUpdateByIdApi()
                                    .setId(getLong(ADDRESS_ID))
                                    .setShippingUserName(consignee)
                                    .setShippingUserMobile(phone)
                                    .setAdminOrgCodeList(areaText)
                                    .setAddress(detailAddress)
                                    .setDefaultType(isDefault)
                                    .setOrgCode(String.valueOf(communityId))) :
                    EasyHttp.post(this)
                            .api(new GenUserShippingAddressAddApi()
                                    .setShippingUserName(consignee)
                                    .setShippingUserMobile(phone)
                                    .setAdminOrgCodeList(areaText)
                                    .setAddress(detailAddress)
                                    .setDefaultType(isDefault)
                                    .setOrgCode(String.valueOf(communityId)));

            request.request(new HttpCallback<HttpData<Void>>(this) {

                @Override
                public void onSucceed(HttpData<Void> result) {
                    // The screen does not close here. It finishes only once the tip is dismissed,
                    // so the caller sees RESULT_OK after the tip goes away.
                    TipDialog.create(new PaySuccessTip.Builder(getActivity())
                            , R.drawable.tips_finish_ic, isEditMode ? R.string.common_modify_success : R.string.common_save_success
                            , 1500)
                            .addOnDismissListener(baseDialog -> finishWithResult(baseDialog))
                            .show();
                }

                private void finishWithResult(BaseDialog dialog) {
                    // The result is set before finish() so that it reaches the calling activity.
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    /**
     * Fetches the saved address and fills the form and the region ids, so a later save or dialog
     * opening uses the stored regions.
     */
    public final void loadAddress(long addressId) {
        EasyHttp.post(this)
                .api(new GenUserShippingAddressQueryByIdApi()
                        .setId(addressId))
                .request(new HttpCallback<HttpData<GenUserShippingAddressQueryByIdApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<GenUserShippingAddressQueryByIdApi.Bean> result) {

                        // Long.parseLong throws NumberFormatException if a returned id is null or
                        // not numeric, and then none of the fields below are filled.
                        provinceId = Long.parseLong(result.getData().getProvinceId());
                        cityId = Long.parseLong(result.getData().getCityId());
                        districtId = Long.parseLong(result.getData().getDistrictId());
                        streetId = Long.parseLong(result.getData().getStreetId());
                        communityId = Long.parseLong(result.getData().getCommunityId());

                        nameInput.setText(result.getData().getShippingUserName());
                        mobileInput.setText(result.getData().getShippingUserMobile());
                        // The five names are joined with single spaces, matching the format the
                        // dialog callback uses.
                        areaView.setText(result.getData().getProvinceName() + " " +
                                result.getData().getCityName() + " " +
                                result.getData().getDistrictName() + " " +
                                result.getData().getStreetName() + " " +
                                result.getData().getCommunityName());
                        addressInput.setText(result.getData().getAddress());
                        // Only a defaultType of 1 turns the switch on; any other value leaves it
                        // off.
                        defaultSwitch.setChecked(result.getData().getDefaultType() == 1);
                    }
                });
    }

    public final void chooseArea() {
        // Seeding with the current ids makes the dialog open at the previously chosen or loaded
        // region, or with no selection while all ids are 0.
        new AreaDialog.Builder(this)
                .setSelectedIds(provinceId, cityId, districtId, streetId, communityId)
                .setListener(new AreaDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, String province, String city, String district, String street, String community, long provinceId
                            , long cityId, long districtId, long streetId, long communityId) {
                        provinceName = province;
                        // The callback parameters have the same names as the id fields, so the
                        // fields must be reached through AddAddressActivity.this.
                        AddAddressActivity.this.provinceId = provinceId;
                        cityName = city;
                        AddAddressActivity.this.cityId = cityId;
                        districtName = district;
                        AddAddressActivity.this.districtId = districtId;
                        streetName = street;
                        AddAddressActivity.this.streetId = streetId;
                        communityName = community;
                        AddAddressActivity.this.communityId = communityId;

                        // String concatenation turns a null name into the text "null" in the shown
                        // area.
                        areaView.setText(provinceName + " " + cityName + " " + districtName + " " + streetName + " " + communityName);
                    }
                })
                .show();
    }
}
