package com.calmeno.ssfc.app.ui.activity.network;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeno.ssfc.app.ui.dialog.AddressPickerDialog;
import com.calmeno.ssfc.app.ui.dialog.AreaPickerDialog;
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;
import com.calmeno.ssfc.app.ui.dialog.SupplyTypePickerDialog;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.ByPidGetListTreeNodeApi;
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi;
import com.calmeno.ssfc.app.http.api.GetInNetworkAreaPullDownApi;
import com.calmeno.ssfc.app.http.api.GetInNetworkSelectAreaNetworkPullDownApi;
import com.calmeno.ssfc.app.http.api.GetOnLoadUserDataApi;
import com.calmeno.ssfc.app.http.api.GetUserSupplyInNetworkApi;
import com.calmeno.ssfc.app.http.api.SupplyInNetworkApplyForApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity;
import com.calmeno.ssfc.app.ui.activity.service.SelectLocationActivity;

import com.calmeno.ssfc.app.base.BaseActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calmeno.ssfc.app.util.FileBlockSplitter;
import com.calmeno.ssfc.app.util.FileSizeHelper;
import com.calmeno.ssfc.app.util.ImageUrlHelper;
import com.calmeno.ssfc.app.util.OnSingleClickListener;

import com.calmeno.ssfc.app.base.ActivityContext;
import com.calmeno.ssfc.app.base.BaseDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import com.hjq.http.EasyHttp;

import androidx.core.content.ContextCompat;

import com.hjq.http.listener.HttpCallback;

import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;

/**
 * Form for applying to join a supply network. It opens blank, or with the extras
 * "USER_SUPPLY_BEAN" and "POSITION" to show one earlier application. Status 1 shows that
 * application read-only. Status 2 refills it for resubmission and shows the rejection reason. Any
 * other status, or no position, leaves a blank editable form.
 */
public class NetworkSupplyChainActivity extends BaseActivity {

    /**
     * Parent id handed to ByPidGetListTreeNodeApi when the supply type picker loads its list.
     */
    public static final long ROOT_NODE_ID = 470L;

    // UI 组件
    private ShapeLinearLayout supplyChainLayout;
    private EditText contentInput;
    private EditText supplyTypeInput;
    private EditText supplyNameInput;
    private EditText communityInput;
    private EditText areaDotInput;
    private EditText detailedAddressInput;
    private TextView selectAddressView;
    private EditText usernameInput;
    private EditText  mobileInput;
    private ShapeButton submitButton;
    private EditText idCardInput;
    private ImageView frontImageView;
    private ImageView backImageView;

    private  TextView auditStatusView;
    private  TextView stateView;
    private ImageView authorizationDocumentView;
    private ShapeLinearLayout authorizationLayout;
    private TextView authorizationLabel;
    private ImageView businessLicenseImageView;
    private ShapeLinearLayout businessLicenseLayout;
    private TextView businessLicenseLabel;
    private ImageView circulationDocumentImageView;
    private ShapeLinearLayout circulationLayout;
    private TextView circulationLabel;
    private ImageView productionDocumentImageView;
    private ShapeLinearLayout productionLayout;
    private TextView productionLabel;
    private TextView stateMessageView;
    private TextView  mobileLabel;
    private View   dividerLine;


    // 数据变量
    private String provinceName = null;
    /**
     * Region codes stay 0 until the address picker or a status 2 refill sets them. All five are
     * passed back to the picker as its starting selection and are joined into regionCodes on
     * submit.
     */
    private long provinceCode = 0;
    private String cityName = null;
    private long cityCode = 0;
    private String districtName = null;
    private long districtCode = 0;
    private String streetName = null;
    private long streetCode = 0;
    private String townName = null;
    private long townCode = 0;

    /**
     * Starting coordinates handed to the map picker. A picker result or the first device location
     * update replaces them.
     */
    private String longitude = "102.833630";
    private String latitude = "24.881542";
    /**
     * Sent as the LngLat field on submit. Only a map picker result or a status 2 refill sets it. A
     * device location update changes longitude and latitude but leaves this untouched, so it stays
     * empty until one of those two happens.
     */
    private String addressText = "";
    private String regionCodes = "";
    /**
     * Passed to the map picker and read back from it under "coordtype". A device location update
     * sets it back to "1".
     */
    private String coordinateType = "1";

    private ImageView supplyChainLogoView;
    private ShapeLinearLayout logoLayout;
    private TextView logoLabel;


    // 选中的业务对象
    private ByPidGetListTreeNodeApi.Bean selectedCommunity = null;
    /**
     * selectedCommunity holds the supply type node chosen in SupplyTypePickerDialog, and
     * selectedAreaBean holds the entry chosen in AreaPickerDialog. Submit reads getId() and
     * getName() from the first and getId() from the second. Both must therefore be set by a picker
     * or by the status 2 refill before submit runs.
     */
    private GetInNetworkAreaPullDownApi.Bean selectedAreaBean = null;

    private GetOnLoadUserDataApi.UserInfo userInfo = null;

    // 已上传图片地址
    private String logoUrl = null;
    /**
     * These URLs, together with logoUrl, are written by BlockUploadCallback and
     * MergeUploadCallback after an upload, or by the status 2 refill. Submit sends them as they
     * are, so an image never uploaded goes as null.
     */
    private String authorizationUrl = null;
    private String businessLicenseUrl = null;
    private String circulationUrl = null;
    private String productionUrl = null;

    private GetUserSupplyInNetworkApi.PBean userSupplyBean = null;
    private int listPosition = -1;

    private LocationListener locationListener = null;

    /**
     * These package-level static accessors let the upload callback classes store a slot's URL and
     * reach its preview, overlay layout and label. Each of the five slots has the same four: URL
     * setter, image view, layout and label.
     */
    static void setLogoUrl(NetworkSupplyChainActivity activity, String url) {
        activity.logoUrl = url;
    }

    static ImageView getSupplyChainLogoView(NetworkSupplyChainActivity activity) {
        return activity.supplyChainLogoView;
    }

    static ShapeLinearLayout getLogoLayout(NetworkSupplyChainActivity activity) {
        return activity.logoLayout;
    }

    static TextView getLogoLabel(NetworkSupplyChainActivity activity) {
        return activity.logoLabel;
    }

    static void setAuthorizationUrl(NetworkSupplyChainActivity activity, String url) {
        activity.authorizationUrl = url;
    }

    static ImageView getAuthorizationDocumentView(NetworkSupplyChainActivity activity) {
        return activity.authorizationDocumentView;
    }

    static ShapeLinearLayout getAuthorizationLayout(NetworkSupplyChainActivity activity) {
        return activity.authorizationLayout;
    }

    static TextView getAuthorizationLabel(NetworkSupplyChainActivity activity) {
        return activity.authorizationLabel;
    }

    static void setBusinessLicenseUrl(NetworkSupplyChainActivity activity, String url) {
        activity.businessLicenseUrl = url;
    }

    static ImageView getBusinessLicenseImageView(NetworkSupplyChainActivity activity) {
        return activity.businessLicenseImageView;
    }

    static ShapeLinearLayout getBusinessLicenseLayout(NetworkSupplyChainActivity activity) {
        return activity.businessLicenseLayout;
    }

    static TextView getBusinessLicenseLabel(NetworkSupplyChainActivity activity) {
        return activity.businessLicenseLabel;
    }

    static void setCirculationUrl(NetworkSupplyChainActivity activity, String url) {
        activity.circulationUrl = url;
    }

    static ImageView getCirculationDocumentImageView(NetworkSupplyChainActivity activity) {
        return activity.circulationDocumentImageView;
    }

    static ShapeLinearLayout getCirculationLayout(NetworkSupplyChainActivity activity) {
        return activity.circulationLayout;
    }

    static TextView getCirculationLabel(NetworkSupplyChainActivity activity) {
        return activity.circulationLabel;
    }

    static void setProductionUrl(NetworkSupplyChainActivity activity, String url) {
        activity.productionUrl = url;
    }

    static ImageView getProductionDocumentImageView(NetworkSupplyChainActivity activity) {
        return activity.productionDocumentImageView;
    }

    static ShapeLinearLayout getProductionLayout(NetworkSupplyChainActivity activity) {
        return activity.productionLayout;
    }

    static TextView getProductionLabel(NetworkSupplyChainActivity activity) {
        return activity.productionLabel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_supply_chain;
    }

    @Override
    public void initView() {
        // Views must be bound before setupClicks, because it attaches listeners to them and also
        // refills the form from the extras.
        bindViews();
        setupClicks();
    }

    private void bindViews() {
        supplyChainLayout = findViewById(R.id.shape_linear2);
        contentInput = findViewById(R.id.et_content);
        supplyTypeInput = findViewById(R.id.et_supply_type);
        communityInput = findViewById(R.id.et_located_community);
        areaDotInput = findViewById(R.id.et_area_dot);

        detailedAddressInput = findViewById(R.id.et_detailed_address);
        selectAddressView = findViewById(R.id.tv_select_address);
        supplyChainLogoView = findViewById(R.id.iv_supply_chain_logo);
        authorizationDocumentView = findViewById(R.id.iv_authorization_document);
        businessLicenseImageView = findViewById(R.id.iv_business_license_certificate);
        circulationDocumentImageView = findViewById(R.id.iv_circulation_document);
        productionDocumentImageView = findViewById(R.id.iv_production_document);

        logoLayout = findViewById(R.id.shape_linear7);
        authorizationLayout = findViewById(R.id.shape_linear4);
        businessLicenseLayout = findViewById(R.id.shape_linear6);
        circulationLayout = findViewById(R.id.shape_linear8);
        productionLayout = findViewById(R.id.shape_linear9);

        logoLabel = findViewById(R.id.tv_supply_chain_logo);
        authorizationLabel = findViewById(R.id.tv_authorization_document);
        businessLicenseLabel = findViewById(R.id.tv_business_license_certificate);
        circulationLabel = findViewById(R.id.tv_circulation_document);
        productionLabel = findViewById(R.id.tv_production_document);

        supplyNameInput = findViewById(R.id.et_supply_name);
        usernameInput = findViewById(R.id.et_username);
        idCardInput = findViewById(R.id.et_id_card);
        frontImageView = findViewById(R.id.iv_front);
        backImageView = findViewById(R.id.iv_back);
        submitButton = findViewById(R.id.btn_submit);
        auditStatusView  = findViewById(R.id.tv_audit_status);
        stateView   = findViewById(R.id.tv_state);
        stateMessageView = findViewById(R.id.tv_state_message);
        mobileLabel = findViewById(R.id.tv_mobile);
        mobileInput = findViewById(R.id.et_mobile);
        dividerLine  = findViewById(R.id.view_line2);

    }

    /**
     * Attaches all listeners, then at the end refills the form from the launch extras.
     */
    private void setupClicks() {
        // 选择供应链类型
        supplyTypeInput.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                loadCommunityTree();
            }
        });

        // 选择小区
        communityInput.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The picker opens on the previously chosen codes, which are all 0 on a first
                // open. On confirm, all ten name and code fields are overwritten and the field
                // shows the five names joined by spaces.
                new AddressPickerDialog.Builder(NetworkSupplyChainActivity.this).setCodes(provinceCode,cityCode,districtCode,streetCode, townCode).setListener(new AddressPickerDialog.OnAddressSelectedListener() {

                    /**
                     * 选择地址列表事件
                     *
                     * @param dialog 对话框对象
                     */
                    @Override
                    public void onAddressConfirmed(BaseDialog dialog, String provinceName, String cityName, String countyName, String streetName, String villageName, long provinceCode, long cityCode, long countyCode, long streetCode, long villageCode) {
                        NetworkSupplyChainActivity.this.provinceName = provinceName;
                        NetworkSupplyChainActivity.this.provinceCode = provinceCode;

                        NetworkSupplyChainActivity.this.cityName = cityName;
                        NetworkSupplyChainActivity.this.cityCode = cityCode;

                        NetworkSupplyChainActivity.this.districtName = countyName;
                        NetworkSupplyChainActivity.this.districtCode = countyCode;

                        NetworkSupplyChainActivity.this.streetName = streetName;
                        NetworkSupplyChainActivity.this.streetCode = streetCode;

                        NetworkSupplyChainActivity.this.townName = villageName;
                        NetworkSupplyChainActivity.this.townCode = villageCode;

                        communityInput.setText(NetworkSupplyChainActivity.this.provinceName+" "+NetworkSupplyChainActivity.this.cityName+" "+NetworkSupplyChainActivity.this.districtName+" "+NetworkSupplyChainActivity.this.streetName+" "+NetworkSupplyChainActivity.this.townName);

                    }

                })
                        .show();
            }
        });

        // 选择举源区
        areaDotInput.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The access area list is requested by street code, so a street must be chosen
                // first. The check is on streetName, which the address picker and the status 2
                // refill set.
                if (TextUtils.isEmpty(streetName)) {
                    showToast(com.calmeno.ssfc.app.R.string.please_select_the_site_located_in_the_community);
                    return;
                }

                GetRequest request = EasyHttp.get(NetworkSupplyChainActivity.this)
                        .api(new GetInNetworkSelectAreaNetworkPullDownApi()
                                .setParentId(streetCode + ""));

                request.request(new HttpCallback<HttpData<List<GetInNetworkAreaPullDownApi.Bean>>>(NetworkSupplyChainActivity.this) {
                    @Override
                    public void onSucceed(HttpData<List<GetInNetworkAreaPullDownApi.Bean>> result) {
                        List<GetInNetworkAreaPullDownApi.Bean> list = result.getData();
                        // A null list shows no picker and no message.
                        if (list != null) {
                            new AreaPickerDialog(NetworkSupplyChainActivity.this, list, new AreaPickerDialog.OnAreaSelectedListener() {
                                @Override
                                public void onAreaSelected(@Nullable GetInNetworkAreaPullDownApi.Bean GetInNetworkBean) {
                                    selectedAreaBean = GetInNetworkBean;
                                    areaDotInput.setText(GetInNetworkBean.getName());
                                }
                            }).show();
                        }


                    }
                });

            }
        });

        // 选择定位地址
        selectAddressView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent mapIntent = new Intent(NetworkSupplyChainActivity.this,
                        SelectLocationActivity.class);
                // The map picker opens at the current coordinates and coordinate type.
                mapIntent.putExtra("lng", longitude);
                mapIntent.putExtra("lat", latitude);
                mapIntent.putExtra("coordtype", coordinateType);

                startActivityForResult(mapIntent, new ActivityContext.ActivityResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Only an OK result with data changes anything. A cancelled picker keeps
                        // the previous coordinates and address.
                        if (resultCode == RESULT_OK && data != null) {
                            longitude = data.getStringExtra("lng");
                            latitude = data.getStringExtra("lat");
                            // For example, lng "120.5" and lat "30.2" give "[120.5,30.2]".
                            addressText = "[" + longitude + "," + latitude + "]";
                            coordinateType = data.getStringExtra("coordtype");
                            String address = data.getStringExtra("address");
                            detailedAddressInput.setText(address);
                        }
                    }
                });



                }
        });

        // 图片上传点击
        supplyChainLogoView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Slot numbers 1 to 5 mean logo, authorization document, business license,
                // circulation document and production document. The upload callbacks switch on the
                // same numbers. Without all three permissions the request path is taken; otherwise
                // the picker opens directly.
                if (!XXPermissions.isGranted(NetworkSupplyChainActivity.this,
                        Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)) {
                    requestImagePermission(1);
                } else {
                    startImageSelect(1);
                }
            }
        });

        authorizationDocumentView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (!XXPermissions.isGranted(NetworkSupplyChainActivity.this, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)) {
                    requestImagePermission(2);
                } else {
                    startImageSelect(2);
                }
            }
        });

        businessLicenseImageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (!XXPermissions.isGranted(NetworkSupplyChainActivity.this,
                        Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)) {
                    requestImagePermission(3);
                } else {
                    startImageSelect(3);
                }
            }
        });

        circulationDocumentImageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (!XXPermissions.isGranted(NetworkSupplyChainActivity.this, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)) {
                    requestImagePermission(4);
                } else {
                    startImageSelect(4);
                }
            }
        });

        productionDocumentImageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (!XXPermissions.isGranted(NetworkSupplyChainActivity.this, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)) {
                    requestImagePermission(5);
                } else {
                    startImageSelect(5);
                }
            }
        });

        // 提交申请
        submitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Fields are checked in form order by their displayed text, and only the first
                // empty one is reported. The text may come from the pickers or from the status 2
                // refill.
                if (TextUtils.isEmpty(supplyTypeInput.getText().toString())) {
                    showToast(com.calmeno.ssfc.app.R.string.please_select_supply_chain_type);
                    return;
                } else if (TextUtils.isEmpty(supplyNameInput.getText().toString())) {
                    showToast(com.calmeno.ssfc.app.R.string.please_enter_a_supply_chain_name);
                    return;
                } else if (TextUtils.isEmpty(communityInput.getText().toString())) {
                    showToast(com.calmeno.ssfc.app.R.string.please_select_the_site_located_in_the_community);
                    return;
                } else if (TextUtils.isEmpty(areaDotInput.getText().toString())) {
                    showToast(com.calmeno.ssfc.app.R.string.please_select_an_access_area);
                    return;
                } else if (TextUtils.isEmpty(detailedAddressInput.getText().toString())) {
                    showToast(com.calmeno.ssfc.app.R.string.please_select_a_detailed_address);
                    return;
                }

                // Codes are joined in province, city, district, street, town order. For example,
                // 1, 2, 3, 4, 5 gives "1,2,3,4,5". Codes never chosen appear as 0.
                regionCodes = provinceCode + "," + cityCode + "," + districtCode + "," + streetCode + "," + townCode;
                if (regionCodes.split(",").length == 0) {
                    showToast(com.calmeno.ssfc.app.R.string.please_contact_the_administrator);
                    return;
                }

                // The village code field carries townCode. selectedCommunity and selectedAreaBean
                // are dereferenced here, so they must already be set. Image URLs never uploaded go
                // as null, and the remark may be empty.
                PostRequest request = EasyHttp.post(NetworkSupplyChainActivity.this)
                        .api(new SupplyInNetworkApplyForApi()
                                .setLngLat(addressText)
                                .setAddress(detailedAddressInput.getText().toString())
                                .setVillageCode(townCode + "")
                                .setRemark(contentInput.getText().toString())
                                .setLogoUrl(logoUrl)
                                .setSupplyName(supplyNameInput.getText().toString())
                                .setSupplyTypeId(selectedCommunity.getId())
                                .setAuthorizationUrl(authorizationUrl)
                                .setSupplyTypeName(selectedCommunity.getName())
                                .setRegionCodes(regionCodes)
                                .setAreaNetworkId(selectedAreaBean.getId() + "")
                                .setProductionUrl(productionUrl)
                                .setCirculationUrl(circulationUrl)
                                .setBusinessLicenseUrl(businessLicenseUrl));

                request.request(new HttpCallback<HttpData<String>>(NetworkSupplyChainActivity.this) {
                    // Closing with RESULT_OK tells the opener the application was sent. This runs
                    // when the tip dialog is dismissed.
                    private void finishWithResult(BaseDialog dialog) {
                        // 设置返回结果
                        setResult(RESULT_OK);
                        // 关闭当前页面
                        finish();
                    }

                    @Override
                    public void onSucceed(HttpData<String> result) {

                        // The tip shows the server's message for 2000 ms, and the page closes when
                        // it is dismissed.
                        new PaySuccessTip.Builder(NetworkSupplyChainActivity.this.getActivity())
                                .setIcon(com.calmeno.ssfc.app.R.drawable.tips_finish_ic)
                                .setMessage(result.getData())
                                .setDuration(2000).setOnDismissListener(this::finishWithResult)
                                .show();



                    }
                });
            }

        });

        // 数据回显逻辑
        userSupplyBean = (GetUserSupplyInNetworkApi.PBean) getParcelable("USER_SUPPLY_BEAN");
        // -1 means no application was passed, so the form stays blank. When a position is given,
        // userSupplyBean must hold a list that contains it.
        if (getInt("POSITION", -1) != -1) {
            GetUserSupplyInNetworkApi.Bean bean = userSupplyBean.getList().get(getIntExtra("POSITION"));
            // Status 1 locks the form; status 2 refills it for editing.
            switch (bean.getStatus()) {
                case 1: {
                    // The mobile row and its divider appear only for a passed application.
                    mobileLabel.setVisibility(View.VISIBLE);
                    mobileInput.setVisibility(View.VISIBLE);
                    dividerLine.setVisibility(View.VISIBLE);
                    // 锁定表单
                    supplyTypeInput.setText(bean.getSupplyTypeName());
                    // The field is disabled as well as unfocusable, so the click listener that
                    // opens the picker no longer fires.
                    supplyTypeInput.setFocusable(false);
                    supplyTypeInput.setEnabled(false);
                    // Clearing the compound drawables removes the icon drawn beside the text.
                    supplyTypeInput.setCompoundDrawables(null, null, null, null);

                    supplyNameInput.setText(bean.getSupplyName());
                    supplyNameInput.setFocusable(false);
                    supplyNameInput.setEnabled(false);

                    communityInput.setText(bean.getVillageName());
                    communityInput.setFocusable(false);
                    communityInput.setEnabled(false);
                    communityInput.setCompoundDrawables(null, null, null, null);

                    areaDotInput.setText(bean.getAreaNetworkOrgName());
                    areaDotInput.setFocusable(false);
                    areaDotInput.setEnabled(false);
                    areaDotInput.setCompoundDrawables(null, null, null, null);

                    detailedAddressInput.setText(bean.getAddress());
                    detailedAddressInput.setFocusable(false);
                    detailedAddressInput.setEnabled(false);
                    selectAddressView.setVisibility(View.GONE); // 隐藏选择按钮

                    contentInput.setText(bean.getApplyMsg());
                    contentInput.setFocusable(false);
                    contentInput.setEnabled(false);
                    // 加载logo
                    logoLayout.setVisibility(View.INVISIBLE);
                    // Hiding the overlay layout and label lets the loaded image show, and
                    // disabling the image view stops its upload click. The image loads only when a
                    // URL exists, so an empty slot shows nothing.
                    logoLabel.setVisibility(View.INVISIBLE);
                    supplyChainLogoView.setEnabled(false);

                    if (!TextUtils.isEmpty(bean.getLogoImgUrl())) {
                        Glide.with(this).load(ImageUrlHelper.buildImageUrl(bean.getLogoImgUrl())).into(supplyChainLogoView);
                    }

                    authorizationLayout.setVisibility(View.INVISIBLE);
                    authorizationLabel.setVisibility(View.INVISIBLE);
                    authorizationDocumentView.setEnabled(false);

                    if (!TextUtils.isEmpty(bean.getExtAuthFileUrl())) {
                        Glide.with(this).load(ImageUrlHelper.buildImageUrl(bean.getExtAuthFileUrl())).into(authorizationDocumentView);
                    }

                    businessLicenseLayout.setVisibility(View.INVISIBLE);
                    businessLicenseLabel.setVisibility(View.INVISIBLE);
                    businessLicenseImageView.setEnabled(false);

                    if (!TextUtils.isEmpty(bean.getExtBusinessLicenseFileUrl())) {
                        Glide.with(this).load(ImageUrlHelper.buildImageUrl(bean.getExtBusinessLicenseFileUrl())).into(businessLicenseImageView);
                    }

                    circulationLayout.setVisibility(View.INVISIBLE);
                    circulationLabel.setVisibility(View.INVISIBLE);
                    circulationDocumentImageView.setEnabled(false);

                    if (!TextUtils.isEmpty(bean.getExtCirculationFileUrl())) {
                        Glide.with(this).load(ImageUrlHelper.buildImageUrl(bean.getExtCirculationFileUrl())).into(circulationDocumentImageView);
                    }

                    productionLayout.setVisibility(View.INVISIBLE);
                    productionLabel.setVisibility(View.INVISIBLE);
                    productionDocumentImageView.setEnabled(false);

                    if (!TextUtils.isEmpty(bean.getExtProductionFileUrl())) {
                        Glide.with(this).load(ImageUrlHelper.buildImageUrl(bean.getExtProductionFileUrl())).into(productionDocumentImageView);
                    }


                    // A locked application cannot be resubmitted.
                    submitButton.setVisibility(View.GONE);

                  break;
                }


                case 2: {
                    mobileLabel.setVisibility(View.VISIBLE);
                    mobileInput.setVisibility(View.VISIBLE);
                    dividerLine.setVisibility(View.VISIBLE);
                    // 驳回状态，回显数据
                    supplyTypeInput.setText(bean.getSupplyTypeName());
                    // Picker fields are made unfocusable but stay enabled, so tapping still opens
                    // their pickers. Name and remark stay freely editable.
                    supplyTypeInput.setFocusable(false);


                    supplyNameInput.setText(bean.getSupplyName());

                    communityInput.setText(bean.getVillageName());
                    communityInput.setFocusable(false);


                    areaDotInput.setText(bean.getAreaNetworkOrgName());
                    areaDotInput.setFocusable(false);

                    detailedAddressInput.setText(bean.getAddress());
                    detailedAddressInput.setFocusable(false);


                    contentInput.setText(bean.getApplyMsg());

                    // Restoring URLs, coordinates and codes means a resubmission without changes
                    // sends the stored values. It also makes the pickers open on the stored
                    // region.
                    logoUrl = bean.getLogoImgUrl();
                    authorizationUrl = bean.getExtAuthFileUrl();
                    businessLicenseUrl = bean.getExtBusinessLicenseFileUrl();
                    circulationUrl = bean.getExtCirculationFileUrl();
                    productionUrl = bean.getExtProductionFileUrl();
                    addressText = bean.getLngLat();
                    provinceName = bean.getProvinceName();
                    // Long.valueOf throws NumberFormatException if a code is null or not a number,
                    // which stops the refill here.
                    provinceCode = Long.valueOf(bean.getProvinceCode());
                    cityName = bean.getCityName();
                    cityCode = Long.valueOf(bean.getCityCode());
                    districtName = bean.getCountyName();
                    districtCode = Long.valueOf(bean.getCountyCode());
                    streetName = bean.getTownshipName();
                    streetCode = Long.valueOf(bean.getTownshipCode());
                    townName = bean.getVillageName();
                    townCode = Long.valueOf(bean.getVillageCode());
                    // These beans are rebuilt so submit can read their id and name without the
                    // user picking again. The area bean is built from the area network org code.
                    selectedCommunity = new ByPidGetListTreeNodeApi.Bean(bean.getChildSupplyTypeId(),bean.getChildSupplyTypeName() );
                    selectedAreaBean = new GetInNetworkAreaPullDownApi.Bean(bean.getAreaNetworkOrgCode());




                    // Overlays are hidden only where a stored image exists; other slots keep their
                    // upload prompt.
                    if (!TextUtils.isEmpty(bean.getLogoImgUrl())) {
                        logoLayout.setVisibility(View.INVISIBLE);
                        logoLabel.setVisibility(View.INVISIBLE);
                        Glide.with(this).load(ImageUrlHelper.buildImageUrl(bean.getLogoImgUrl())).into(supplyChainLogoView);
                    }

                    if (!TextUtils.isEmpty(bean.getExtAuthFileUrl())) {
                        authorizationLayout.setVisibility(View.INVISIBLE);
                        authorizationLabel.setVisibility(View.INVISIBLE);
                        Glide.with(this).load(ImageUrlHelper.buildImageUrl(bean.getExtAuthFileUrl())).into(authorizationDocumentView);
                    }

                    if (!TextUtils.isEmpty(bean.getExtBusinessLicenseFileUrl())) {
                        businessLicenseLayout.setVisibility(View.INVISIBLE);
                        businessLicenseLabel.setVisibility(View.INVISIBLE);
                        Glide.with(this).load(ImageUrlHelper.buildImageUrl(bean.getExtBusinessLicenseFileUrl())).into(businessLicenseImageView);
                    }

                    if (!TextUtils.isEmpty(bean.getExtCirculationFileUrl())) {
                        circulationLayout.setVisibility(View.INVISIBLE);
                        circulationLabel.setVisibility(View.INVISIBLE);
                        Glide.with(this).load(ImageUrlHelper.buildImageUrl(bean.getExtCirculationFileUrl())).into(circulationDocumentImageView);
                    }

                    if (!TextUtils.isEmpty(bean.getExtProductionFileUrl())) {
                        productionLayout.setVisibility(View.INVISIBLE);
                        productionLabel.setVisibility(View.INVISIBLE);
                        Glide.with(this).load(ImageUrlHelper.buildImageUrl(bean.getExtProductionFileUrl())).into(productionDocumentImageView);
                    }

                    // The status views and the rejection reason appear only for a rejected
                    // application.
                    stateMessageView.setVisibility(View.VISIBLE);
                    auditStatusView.setVisibility(View.VISIBLE);
                    stateView.setVisibility(View.VISIBLE);


                    stateMessageView.setText("驳回原因："+bean.getApprovalMsg());



                    break;
                }
                default:

                    break;
            }

        }
    }

    // ================= 权限与图片处理 =================

    private void requestImagePermission(int position) {
        // Asks for storage and camera permissions. Once all are granted, it opens the image picker
        // and uploads the choice into the given slot. If all three are already granted, nothing
        // happens here; callers check first and call startImageSelect instead.
        int readPermission = ContextCompat.checkSelfPermission(getContext(), Permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(getContext(), Permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(getContext(), Permission.CAMERA);

        if (readPermission != PackageManager.PERMISSION_GRANTED ||
                writePermission != PackageManager.PERMISSION_GRANTED ||
                cameraPermission != PackageManager.PERMISSION_GRANTED) {

            XXPermissions.with(NetworkSupplyChainActivity.this)
                    .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            // A partial grant only shows a message, and no picker opens.
                            if (all) {
                                ImageSelectActivity.start(NetworkSupplyChainActivity.this, new ImageSelectActivity.SelectCallback() {
                                    @Override
                                    public void onSelected(List<String> data) {
                                        // Only a single chosen image is uploaded; none or several
                                        // are ignored.
                                        if (data.size() == 1) {
                                            uploadFile(data.get(0).toString(), position);
                                        }
                                    }
                                }, true);
                            } else {
                                showToast("获取部分权限成功，但部分权限未正常授予");
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            if (never) {
                                showToast("被永久拒绝授权，请手动授予位置信息权限");
                                XXPermissions.startPermissionActivity(getContext(), permissions);
                            } else {
                                showToast("获取位置信息权限失败");
                            }
                        }
                    });
        }
    }

    private void requestLocationPermission() {
        // 判断是否有定位权限
        int coarsePermission = ContextCompat.checkSelfPermission(getContext(), Permission.ACCESS_COARSE_LOCATION);
        int finePermission = ContextCompat.checkSelfPermission(getContext(), Permission.ACCESS_FINE_LOCATION);
        // The request is made only when neither location permission is held. Holding either one
        // goes straight to startLocation, which itself checks coarse location only.
        if (coarsePermission != PackageManager.PERMISSION_GRANTED && finePermission != PackageManager.PERMISSION_GRANTED) {
            // 申请定位权限
            XXPermissions.with(NetworkSupplyChainActivity.this)
                     .permission(Permission.ACCESS_FINE_LOCATION
                     ,Permission.ACCESS_COARSE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            if (all) {
                                startLocation();
                                return;
                            }
                            showToast("获取部分权限成功，但部分权限未正常授予");

                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            if (never) {
                                showToast("被永久拒绝授权，请手动授予位置信息权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(getContext(), permissions);
                            } else {
                                showToast("获取位置信息权限失败");
                            }
                        }
                    });
        } else {
            startLocation();
        }
    }
    private void startImageSelect(int position) {
        ImageSelectActivity.start(this, new ImageSelectActivity.SelectCallback() {
            @Override
            public void onSelected(List<String> data) {
                // Same rule as the permission path: exactly one image is uploaded, otherwise
                // nothing happens.
                if (data.size() == 1) {
                    uploadFile(data.get(0).toString(), position);
                }
            }
        }, true);
    }

    private void uploadFile(String selectedUrl, int position) {
        // The upload starts by asking the server for block request data from the file's name, MD5
        // and size. FileUploadCallback continues from that reply with the chosen slot number.
        File file = new File(selectedUrl);
        PostRequest postRequest = EasyHttp.post(this)
                .api(new GetFileBlockReqDataApi()
                        .setFileName(file.getName())
                        .setFileMd5(FileBlockSplitter.DEFAULT.computeMd5(file))
                        .setFileSize((long) FileSizeHelper.DEFAULT.getSize(selectedUrl, 1)));

        postRequest.request(new FileUploadCallback(this, this, file, position, selectedUrl));
    }

    // ================= 地图定位逻辑 =================

    /**
     * 开始定位
     */
    private void startLocation() {
        // Takes a single location reading from the network provider with no time or distance
        // threshold. It sets longitude, latitude and coordinateType.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        int coarsePermission = ContextCompat.checkSelfPermission(getContext(), Permission.ACCESS_COARSE_LOCATION);
        // Without coarse location nothing is requested, and the current coordinates stay.
        if (coarsePermission == PackageManager.PERMISSION_GRANTED) {
            // 使用LocationManager进行定位的逻辑
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(@NonNull Location location) {
                    longitude = String.valueOf(location.getLongitude());
                    latitude = String.valueOf(location.getLatitude());
                    coordinateType = "1";

                    Geocoder geocoder = new Geocoder(NetworkSupplyChainActivity.this, Locale.getDefault());
                    try {
                        List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            Address addressObj = addresses.get(0);
                            String provinceName = addressObj.getAdminArea(); // 省份
                            String cityName = addressObj.getLocality(); // 城市
                            String districtName = addressObj.getSubLocality(); // 区/县
                            String streetName;
                            if (TextUtils.isEmpty(addressObj.getThoroughfare()) ){
                                 streetName = addressObj.getFeatureName(); // 街道
                            }else{
                                 streetName = addressObj.getThoroughfare(); // 街道
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The listener removes itself inside its first callback, so only one update is
                    // handled.
                    locationManager.removeUpdates(this);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                    // 定位状态变化的回调
                }

                @Override
                public void onProviderEnabled(@NonNull String provider) {
                    // 定位提供器启用的回调
                }
                @Override
                public void onProviderDisabled(@NonNull String provider) {
                    // 定位提供器禁用的回调
                }
            });
        }
    }

    @Override
    public void initData() {
        // The user data and the location request start together; neither waits for the other.
        loadUserData();
        requestLocationPermission();
     }

    /**
     * Back also returns RESULT_OK, so the opener gets the same result whether or not anything was
     * submitted.
     */
    @Override
    public void onBackPressed() {
        // 设置成功标记
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (locationListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
            locationListener = null;
        }
        super.onDestroy();
    }
    // ================= API 请求与回调 =================

    private void loadCommunityTree() {
        // Supply types are the children of ROOT_NODE_ID. The dialog also receives userSupplyBean.
        GetRequest request = EasyHttp.get(this)
                .api(new ByPidGetListTreeNodeApi().setPid(ROOT_NODE_ID));

        request.request(new HttpCallback<HttpData<List<ByPidGetListTreeNodeApi.Bean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<ByPidGetListTreeNodeApi.Bean>> result) {
                new SupplyTypePickerDialog(NetworkSupplyChainActivity.this, result.getData(),userSupplyBean, new SupplyTypePickerDialog.OnSupplyTypeSelectedListener() {
                    @Override
                    public void onSupplyTypeSelected(@Nullable ByPidGetListTreeNodeApi.Bean selectedData, @Nullable String selectedPath) {
                        // 存下选中bean
                        selectedCommunity = selectedData;

                        // The chosen node later supplies the supply type id and name on submit.
                        supplyTypeInput.setText(selectedData.getName());
                    }
                }).show();
            }
        });
    }

    private void loadUserData() {
        EasyHttp.get(NetworkSupplyChainActivity.this)
                .api(new GetOnLoadUserDataApi())
                .request(new HttpCallback<HttpData<GetOnLoadUserDataApi.UserInfo>>(NetworkSupplyChainActivity.this) {
                    @Override
                    public void onSucceed(HttpData<GetOnLoadUserDataApi.UserInfo> result) {
                        // User info is cached under "userInfo" before the fields are filled.
                        BaseActivity.mmkv.encode("userInfo", result.getData());

                        usernameInput.setText(result.getData().getUserName());
                        mobileInput.setText(ImageUrlHelper.maskMobile(NetworkSupplyChainActivity.this.getUserInfo().getUserMobile()));
                        // The ID number is set only when present, and it is masked like the phone
                        // number.
                        if (!TextUtils.isEmpty(result.getData().getIdCardNo())) {
                            idCardInput.setText(ImageUrlHelper.maskIdCard(result.getData().getIdCardNo()));
                         }

                        Glide.with(NetworkSupplyChainActivity.this).load(ImageUrlHelper.buildImageUrl(result.getData().getIdCardPositive())).into(frontImageView);
                        Glide.with(NetworkSupplyChainActivity.this).load(ImageUrlHelper.buildImageUrl(result.getData().getIdCardBack())).into(backImageView);
                    }

                    // A failed load leaves the user fields empty; super reports the error.
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


}
