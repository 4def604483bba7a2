/*
 * Runs the merchant network-access form in one of two modes: a fresh application when no
 * USER_MERCHANT extra is passed, or a stored record whose status picks what happens. Status 1 is
 * read-only, status 2 shows the rejection reason, and status 3 stays editable for an update.
 * Pickers, dialogs and child screens write their results into shared fields: region ids, outlet
 * and type beans, coordinates, image paths, and signature path. The submit handler checks those
 * fields in a fixed order, then posts either the update or the apply request. initData loads the
 * user's profile, holding the page behind a dialog until real-name authentication is done, and
 * asks for one location reading. Image uploads carry a type flag that decides which slot the
 * result fills: 1 is the shop sign, 2 a gallery image and 3 the business license.
 */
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.ui.dialog.AddressPicker;
import com.calmeno.ssfc.app.ui.dialog.AreaSelectDialog;
import com.calmeno.ssfc.app.ui.dialog.MessageDialog;
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;
import com.calmeno.ssfc.app.ui.dialog.TextPickDialog;
import com.calmeno.ssfc.app.ui.dialog.TreeSelectDialog;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.ByPromoterMobileGetUserDataApi;
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi;
import com.calmeno.ssfc.app.http.api.GetInNetworkAreaPullDownApi;
import com.calmeno.ssfc.app.http.api.GetInNetworkSelectAreaNetworkPullDownApi;
import com.calmeno.ssfc.app.http.api.GetOnLoadUserDataApi;
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi;
import com.calmeno.ssfc.app.http.api.QueryUserMerchantListApi;
import com.calmeno.ssfc.app.http.api.UserMerchantApplyForApi;
import com.calmeno.ssfc.app.http.api.UserUpDataMerchantInfoApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity;
import com.calmeno.ssfc.app.ui.activity.service.SelectLocationActivity;
import com.calmeno.ssfc.app.ui.activity.setting.RealNameAuthenticationActivity;

import com.calmeno.ssfc.app.base.BaseActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calmeno.ssfc.app.util.FileBlockSplitter;
import com.calmeno.ssfc.app.util.FileSizeHelper;
import com.calmeno.ssfc.app.util.ImageUrlHelper;
import com.calmeno.ssfc.app.util.OnSingleClickListener;

import com.calmeno.ssfc.app.base.ActivityContext;
import com.calmeno.ssfc.app.base.BaseDialog;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.hjq.http.EasyHttp;

import com.calmeno.ssfc.app.ui.dialog.TipDialog;

import androidx.core.content.ContextCompat;

import com.hjq.http.listener.HttpCallback;

import com.hjq.http.request.PostRequest;

import com.calmeno.ssfc.app.ui.adapter.ImageAdapter;

/**
 * desc   : 网络接入
 */
public class NetworkMerchantActivity extends BaseActivity {
    /**
     * Passed as the pid when loading the merchant-type list in showMerchantTypeDialog; the
     * children returned for it are what the type dialog offers.
     */
    public static final long TREE_CONFIG_ID = 466L;

    public RadioGroup accessRadioGroup;
    public RadioButton inviteYesRadio;
    public RadioButton inviteNoRadio;
    public EditText contentEdit;
    public EditText merchantTypeEdit;
    public EditText merchantNameEdit;
    public EditText merchantProfileEdit;
    public EditText communityEdit;
    public EditText areaDotEditView;
    public EditText detailedAddressEdit;
    public EditText businessHoursEdit;
    public EditText usernameEdit;
    public EditText idCardEdit;
    public TextView selectAddressView;
    public ShapeLinearLayout shopSignLayout;
    public ShapeLinearLayout businessLicenseLayout;
    public TextView shopSignLabel;
    public TextView businessLicenseLabel;
    public RecyclerView imageRecycler;
    public ImageAdapter imageAdapter;
    public ShapeLinearLayout digitalServiceLayout;
    public TextView digitalServiceView;
    public TextView readFirstView;
    public ConstraintLayout examineLayout;
    public ConstraintLayout agreementLayout;
    public TextView examineProtocolView;
    public ShapeButton readButton;
    public ShapeButton agreeSignButton;
    public ImageView shopSignImage;
    public ImageView businessLicenseImage;
    public LinearLayout contentLayout;
    public ConstraintLayout inviterLayout;
    public TextView inviterNameView ,inviterNameView2;
    public EditText phoneEdit;
    public View divider;
    public ShapeLinearLayout typeSelectView;
    public ShapeLinearLayout merchantTypeView;
    public TextView verifyButton;
    public ImageView idFrontImage;
    public ImageView idBackImage;
    public ShapeButton submitButton;
    public TextView auditStatusView, stateView,stateMessageView, mobileLabel;
    public EditText mobileEdit;
    public View mobileDivider;
    /**
     * Set when the agreement reader is launched, not when it returns; agreeSignButton refuses to
     * open the signature screen while this is false.
     */
    public boolean hasReadAgreement = false ;
    /**
     * Set only by a RESULT_OK from the signature screen; submit sends nothing while it is false,
     * and this check comes after every field check has passed.
     */
    public boolean hasSigned = false ;
    public String signaturePath = "";//当前页面电子签名
    /**
     * The province, city, district and community names and ids are replaced together by the
     * AddressPicker or by a loaded record. The ids are joined into areaIds on submit and are also
     * handed back to the picker as its preselection.
     */
    public String provinceName = null;// 省
    public long provinceId = 0;
    public String cityName = null;// 市
    public long cityId = 0;
    public String districtName = null;// 区
    public long countyId = 0;
    public String communityName = null;// 小区
    public long communityId = 0;
    /**
     * An empty communityCode is how the outlet picker tells that no community has been chosen yet.
     */
    public String communityCode = null;// 小区编码
    public String areaIds = "";// 选中的元素，逗号分隔
    /**
     * The last id from the address picker; submit sends it alone as the org code and also as the
     * fifth element of areaIds.
     */
    public long areaId = 0;// 所在社区
    /**
     * Starting coordinates handed to the location picker; a device location reading or a picked
     * location replaces them.
     */
    public String longitude = "102.833630";
    public String latitude ="24.881542";
    /**
     * The bracketed "[lng,lat]" string sent as the request's coordinates. Only the location picker
     * and a loaded record set it, so a device location reading alone leaves it empty.
     */
    public String coordinates="";
    /**
     * Coordinate-type tag passed to and returned from the location picker; device location
     * readings set it to "1", the value it starts with.
     */
    public String coordType="1";
    /**
     * The outlet chosen in AreaSelectDialog, or one rebuilt from the stored org code; submit reads
     * its org code directly, relying on the outlet text check before it.
     */
    public GetInNetworkAreaPullDownApi.Bean areaBean = null;
    /**
     * Gate for submit. It is true once an inviter phone is verified, when "no inviter" is chosen,
     * or when a status 2 or 3 record is loaded. Any phone edit or a failed lookup sets it back to
     * false.
     */
    public boolean inviterVerified = false;
    /**
     * Result of the last successful inviter lookup. Its mobile and user number go into a new
     * application, and it is cleared when "no inviter" is picked or a lookup fails.
     */
    public GetOnLoadUserDataApi.UserInfo inviterInfo = null;
    /**
     * The type chosen in TreeSelectDialog, or one rebuilt from the stored record; submit reads its
     * id when building either request.
     */
    public GetTreeConfigListApi.Bean merchantTypeBean = null;
    /**
     * The record passed in as USER_MERCHANT. Null means a fresh application; otherwise its status
     * picks the page mode at the end of initView.
     */
    public QueryUserMerchantListApi.Bean merchantInfo;
    /**
     * Backing list for the gallery. initView seeds it with one empty string that serves as the add
     * tile, and stored images are inserted in front of that entry.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Server paths of the uploaded shop sign and license. Submit stops while either is empty; the
     * upload callbacks set them through the static accessors, and status 2 and 3 prefill sets them
     * from the record.
     */
    public String shopSignPath;//展示的店招路径
    public String businessLicensePath;//展示的营业执照地址
    public String uploadPath;
    /**
     * The one location listener currently registered, kept so a repeated startLocationUpdates call
     * or onDestroy can unregister it.
     */
    private LocationListener activeLocationListener;

    /**
     * Static accessors for the upload callbacks (SingleBlockUploadCallback, MergeBlockUploadCallback):
     * they store the shop sign or license path and reach its preview, overlay layout and label.
     */
    static void setShopSignPath(NetworkMerchantActivity activity, String path) {
        // Submit later sends this value as the logo url and stops while it is empty.
        activity.shopSignPath = path;
    }

    static String getShopSignPath(NetworkMerchantActivity activity) {
        return activity.shopSignPath;
    }

    static ImageView getShopSignImage(NetworkMerchantActivity activity) {
        return activity.shopSignImage;
    }

    static ShapeLinearLayout getShopSignLayout(NetworkMerchantActivity activity) {
        return activity.shopSignLayout;
    }

    static TextView getShopSignLabel(NetworkMerchantActivity activity) {
        return activity.shopSignLabel;
    }

    /**
     * Returns the field itself, the same list the delete and add-tile handlers in initView index
     * into.
     */
    static ArrayList<String> getImagePaths(NetworkMerchantActivity activity) {
        return activity.imagePaths;
    }

    static ImageAdapter getImageAdapter(NetworkMerchantActivity activity) {
        return activity.imageAdapter;
    }

    /**
     * Submit later sends this value as the license file url and stops while it is empty.
     */
    static void setBusinessLicensePath(NetworkMerchantActivity activity, String path) {
        activity.businessLicensePath = path;
    }

    static String getBusinessLicensePath(NetworkMerchantActivity activity) {
        return activity.businessLicensePath;
    }

    static ImageView getBusinessLicenseImage(NetworkMerchantActivity activity) {
        return activity.businessLicenseImage;
    }

    static ShapeLinearLayout getBusinessLicenseLayout(NetworkMerchantActivity activity) {
        return activity.businessLicenseLayout;
    }

    static TextView getBusinessLicenseLabel(NetworkMerchantActivity activity) {
        return activity.businessLicenseLabel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_merchant;
    }

    /**
     * Binds every view, wires all listeners, and only at the end applies the record in
     * merchantInfo. Prefill runs last so that the text, beans, region ids and inviterVerified flag
     * it sets are not reset by the setup above. The phone TextWatcher is already registered by
     * then, but prefill never writes the phone field, so it does not fire.
     */
    @Override
    public void initView() {
        // getExtra comes from the base class; a missing extra leaves merchantInfo null, which
        // selects the new-application path in submit and skips prefill.
        merchantInfo = (QueryUserMerchantListApi.Bean) getExtra("USER_MERCHANT");
        contentLayout = findViewById(R.id.linearLayout1);
        typeSelectView = findViewById(R.id.shape_linear1);
        merchantTypeView = findViewById(R.id.shape_linear2);

        accessRadioGroup = findViewById(R.id.rg);
        inviteYesRadio = findViewById(R.id.rb1);
        inviteNoRadio = findViewById(R.id.rb2);
        contentEdit = findViewById(R.id.et_content);
        merchantTypeEdit = findViewById(R.id.et_merchant_type);
        merchantNameEdit = findViewById(R.id.et_merchant_name);
        merchantProfileEdit = findViewById(R.id.et_merchant_profile);
        communityEdit = findViewById(R.id.et_located_community);
        areaDotEditView = findViewById(R.id.et_area_dot);
        detailedAddressEdit = findViewById(R.id.et_detailed_address);
        businessHoursEdit = findViewById(R.id.et_business_hours);
        selectAddressView = findViewById(R.id.tv_select_address);
        shopSignImage = findViewById(R.id.iv_shop_sign);//店招
        businessLicenseImage = findViewById(R.id.iv_business_license_certificate);//营业执照
        shopSignLayout = findViewById(R.id.shape_linear4);//上传店招
        businessLicenseLayout = findViewById(R.id.shape_linear6);//上传营业执照
        digitalServiceLayout = findViewById(R.id.shape_linear10);
        digitalServiceView = findViewById(R.id.tv_digital_service);
        readFirstView = findViewById(R.id.tv_please_read_first);

        examineLayout = findViewById(R.id.constraint_examine);
        agreementLayout = findViewById(R.id.constraint_agreement);
        examineProtocolView = findViewById(R.id.tv_examine_protocol);//审核中签订网络接入协议
        readButton = findViewById(R.id.btn_read);//没阅读协议时阅读按钮
        agreeSignButton = findViewById(R.id.btn_agree_sign);//没阅读，同意并签名
        shopSignLabel = findViewById(R.id.tv_shop_sign);
        imageRecycler = findViewById(R.id.recyclerView);
        imageAdapter = new ImageAdapter(this);
        // The delete icon removes the tapped entry from imagePaths and redraws the grid; the
        // adapter position is used directly as the list index.
        imageAdapter.setOnChildClickListener(R.id.iv_del, new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                imagePaths.remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
        // Tapping a filled image does nothing; only the empty add tile starts a pick. Without all
        // three permissions, pickImage asks for them first; with them, the picker opens directly.
        // Either way the chosen file uploads with type 2, the gallery slot.
        imageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.EmptyItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (!TextUtils.isEmpty(imageAdapter.getData().get(position))) {
                    return ;
                } else {
                    // 判断有没有读取存储和拍照的权限
                    if (!XXPermissions.isGranted(NetworkMerchantActivity.this, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)) {
                        pickImage(2);
                    } else {
                        ImageSelectActivity.start(NetworkMerchantActivity.this, new ImageSelectActivity.OnImageSelectListener() {
                            @Override
                            public void onSelected(List<String> data) {
                                // Uploads only when exactly one path comes back; an empty result
                                // or several paths are dropped without a message.
                                if (data.size() == 1) {
                                    uploadImage(data.get(0).toString(),2);
                                }
                            }
                        },true);
                    }
                }
            }
        });
        imageRecycler.setAdapter(imageAdapter);
        // Seeds the add tile before the first setData, so the grid starts with a single empty
        // tile; status 2 and 3 prefill insert stored images in front of it.
        imagePaths.add("");
        imageAdapter.setData(imagePaths);
        businessLicenseLabel = findViewById(R.id.tv_business_license_certificate);
        usernameEdit = findViewById(R.id.et_username);
        idCardEdit = findViewById(R.id.et_id_card);
        idFrontImage = findViewById(R.id.iv_front);
        idBackImage = findViewById(R.id.iv_back);
        submitButton = findViewById(R.id.btn_submit);
        inviterLayout = findViewById(R.id.constraint1);
        inviterNameView = findViewById(R.id.tv_invite_name);
        inviterNameView2 = findViewById(R.id.tv_invite_name1);
        verifyButton = findViewById(R.id.tv_verify);
        phoneEdit = findViewById(R.id.et_phone);
        divider = findViewById(R.id.view_line);
        auditStatusView = findViewById(R.id.tv_audit_status);
        stateView = findViewById(R.id.tv_state);
        stateMessageView = findViewById(R.id.tv_state_message);
        mobileLabel = findViewById(R.id.tv_mobile);
        mobileEdit = findViewById(R.id.et_mobile);
        mobileDivider = findViewById(R.id.view_line2);
        //打开邀请人界面
        accessRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb1) {
                    NetworkMerchantActivity.this.inviterLayout.setVisibility(View.VISIBLE); // 显示 ConstraintLayout
                    divider.setVisibility(View.VISIBLE); // 显示 divider
                    inviterVerified = false;
                } else if (checkedId == R.id.rb2) {
                    NetworkMerchantActivity.this.inviterLayout.setVisibility(View.GONE);  // 隐藏 ConstraintLayout
                    divider.setVisibility(View.GONE);  // 隐藏 divider
                    inviterInfo = null;
                    inviterVerified = true ;
                }
            }
        });
        // 监听 phoneEdit 字段改变
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // 当字段改变时，将 inviterVerified 设为 false
                inviterVerified = false;
                // Any keystroke clears a prior verification, so a verified inviter cannot be
                // swapped for another number without verifying again. The shown name is hidden
                // unless the text is exactly 11 characters; for example, deleting one digit of an
                // 11-digit number leaves 10 and hides it.
                if (s.toString().length() != 11) inviterNameView.setVisibility(View.GONE);
            }
        });
        // Verify taps on tv_verify are routed to this activity's onClick override.
        setOnClickListener(R.id.tv_verify);
        // 商户类型下拉
        merchantTypeEdit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showMerchantTypeDialog();
            }
        });
        // 请输入社区省市区信息
        communityEdit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Opens the picker preselected with the current ids, all 0 on a fresh form. A
                // selection replaces all five names and ids at once. The field text joins
                // province, city, district, community code and community name with spaces, e.g. "P
                // C D 001 N".
                new AddressPicker.Builder(NetworkMerchantActivity.this)
                        .setSelectedIds(provinceId, cityId, countyId, communityId, areaId)
                        .setListener(new AddressPicker.OnAddressSelectListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, String province, String city, String district, String code, String name, long provinceId, long cityId, long countyId, long communityId, long areaId) {
                                NetworkMerchantActivity.this.provinceName = province;
                                NetworkMerchantActivity.this.provinceId = provinceId;
                                NetworkMerchantActivity.this.cityName = city;
                                NetworkMerchantActivity.this.cityId = cityId;
                                NetworkMerchantActivity.this.districtName = district;
                                NetworkMerchantActivity.this.countyId = countyId;
                                NetworkMerchantActivity.this.communityCode = code;
                                NetworkMerchantActivity.this.communityId = communityId;
                                NetworkMerchantActivity.this.communityName = name;
                                NetworkMerchantActivity.this.areaId = areaId;
                                communityEdit.setText(provinceName + " " + cityName + " " + districtName + " " + communityCode + " " + communityName);
                            }
                        })
                        .show();
            }
        });
        // 选择所在网点
        areaDotEditView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The outlet list depends on the chosen community, so a missing community code
                // stops here with the same toast that submit's community check uses.
                if (TextUtils.isEmpty(communityCode)) {
                    toast(R.string.please_select_the_site_located_in_the_community);
                    return;
                }
                // communityId is sent as a string, e.g. 42 becomes "42".
                EasyHttp.get(NetworkMerchantActivity.this)
                        .api(new GetInNetworkSelectAreaNetworkPullDownApi()
                        .setCommunityId("" + communityId))
                        .request(new HttpCallback<HttpData<List<GetInNetworkAreaPullDownApi.Bean>>>(NetworkMerchantActivity.this) {
                            @Override
                            public void onSucceed(HttpData<List<GetInNetworkAreaPullDownApi.Bean>> result) {
                                // A null data list shows no dialog; otherwise the chosen bean
                                // becomes areaBean and its name fills the outlet field.
                                if (result.getData() != null) {
                                    // 使用结果回调
                                    new AreaSelectDialog(NetworkMerchantActivity.this, result.getData(), new AreaSelectDialog.OnSelectListener() {
                                        @Override
                                        public void onSelected(@Nullable GetInNetworkAreaPullDownApi.Bean bean) {
                                            areaBean = bean;
                                            areaDotEditView.setText(bean.getName());
                                        }
                                    }).show();
                                }
                            }
                        });
            }
        });
        // 营业时间
        businessHoursEdit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Business hours come only from TextPickDialog; the picked text is written into
                // the field as is.
                new TextPickDialog(NetworkMerchantActivity.this, new TextPickDialog.OnPickListener() {
                    @Override
                    public void onPicked(@NonNull String inputText) {
                        businessHoursEdit.setText(inputText);
                    }
                }).show();
            }
        });
        // 选择地址区域
        selectAddressView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Opens the location picker at the current longitude, latitude and tag. On
                // RESULT_OK with data, all three are replaced and coordinates is rebuilt, e.g. lng
                // "1.5" and lat "2.5" give "[1.5,2.5]". The returned address fills the
                // detailed-address field. Any other result changes nothing.
                Intent intent = new Intent(NetworkMerchantActivity.this, SelectLocationActivity.class);
                intent.putExtra("lng", longitude);
                intent.putExtra("lat", latitude);
                intent.putExtra("coordtype",coordType);
                startActivityForResult(intent, new ActivityContext.ActivityResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK && data != null) {
                            longitude = data.getStringExtra("lng");
                            latitude = data.getStringExtra("lat");
                            coordinates = "["+longitude+","+latitude+"]";
                            coordType = data.getStringExtra("coordtype");
                            String address = data.getStringExtra("address");
                            detailedAddressEdit.setText(address);
                        }
                    }
                });
            }
        });
        // 上传店招图片，Logo
        shopSignImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Same permission split as the gallery: pickImage(1) when any permission is
                // missing, the picker directly otherwise; the chosen file uploads with type 1, the
                // shop-sign slot.
                if (!XXPermissions.isGranted(NetworkMerchantActivity.this, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)) {
                    pickImage(1); // 处理选择图片为店招
                } else {
                    ImageSelectActivity.start(NetworkMerchantActivity.this, new ImageSelectActivity.OnImageSelectListener() {
                        @Override
                        public void onSelected(List<String> data) {
                            if (data.size() == 1) {
                                uploadImage(data.get(0).toString(),1);
                            }
                        }
                    },true);
                }
            }
        });
        // 上传营业执照图片
        businessLicenseImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Same split again; the chosen file uploads with type 3, so the result fills the
                // business-license slot.
                if (!XXPermissions.isGranted(NetworkMerchantActivity.this, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)) {
                    pickImage(3); // 处理选择图片为营业执照
                } else {
                    ImageSelectActivity.start(NetworkMerchantActivity.this, new ImageSelectActivity.OnImageSelectListener() {
                        @Override
                        public void onSelected(List<String> data) {
                            if (data.size() == 1) {
                                uploadImage(data.get(0).toString(),3);
                            }
                        }
                    },true);
                }
            }
        });
        // 查看审核中签订的网络接入协议
        examineProtocolView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Works only for a record that carries a protocol url; a null url makes the tap do
                // nothing. With all three permissions granted, the stored agreement opens in
                // preview. A partial grant shows a toast and opens nothing, and a permanent denial
                // sends the user to the app's permission settings.
                if (merchantInfo.getProtocolUrl() == null) return;
                if (!XXPermissions.isGranted(NetworkMerchantActivity.this, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)) {
                    // 请求存储和拍照权限
                    XXPermissions.with(NetworkMerchantActivity.this)
                            .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE,Permission.CAMERA)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean all) {
                                    if (!all) {
                                        toast("获取部分权限成功，但部分权限未正常授予");
                                        return;
                                    }
                                    NetworkAccessProtocolActivity.Companion.startPreview(getActivity(), merchantInfo.getProtocolUrl());
                                }
                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean never) {
                                    if (never) {
                                        toast("被永久拒绝授权，请手动授予位置信息权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(getContext(), permissions);
                                    } else {
                                        toast("获取位置信息权限失败");
                                    }
                                }
                            });
                } else {
                    NetworkAccessProtocolActivity.Companion.startPreview(getActivity(),merchantInfo.getProtocolUrl());
                }
            }
        });
        // 阅读网络接入协议
        digitalServiceView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // With all permissions granted, this marks the agreement as read, hides the
                // read-first prompt and opens the agreement reader with argument 2. A partial
                // grant leaves hasReadAgreement false, so signing stays blocked.
                if (!XXPermissions.isGranted(NetworkMerchantActivity.this, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)) {
                    // 请求存储和拍照权限
                    XXPermissions.with(NetworkMerchantActivity.this)
                            .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE,Permission.CAMERA)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean all) {
                                    if (!all) {
                                        toast("获取部分权限成功，但部分权限未正常授予");
                                        return;
                                    }
                                    hasReadAgreement = true;
                                    // 切换到阅读状态下
                                    readFirstView.setVisibility(View.INVISIBLE);
                                    NetworkAccessProtocolActivity.Companion.start(getActivity(), 2);
                                }
                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean never) {
                                    if (never) {
                                        toast("被永久拒绝授权，请手动授予位置信息权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(getContext(), permissions);
                                    } else {
                                        toast("获取位置信息权限失败");
                                    }
                                }
                            });
                } else {
                    hasReadAgreement = true;
                    // 切换到阅读状态下
                    readFirstView.setVisibility(View.INVISIBLE);
                    NetworkAccessProtocolActivity.Companion.start(getActivity(), 2);
                }
            }
        });
        // 阅读网络接入协议
        readButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Behaves exactly like digitalServiceView: the same permission handling, the same
                // hasReadAgreement update and the same reader launch.
                if (!XXPermissions.isGranted(NetworkMerchantActivity.this, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)) {
                    // 请求存储和拍照权限
                    XXPermissions.with(NetworkMerchantActivity.this)
                            .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE,Permission.CAMERA)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean all) {
                                    if (!all) {
                                        toast("获取部分权限成功，但部分权限未正常授予");
                                        return;
                                    }
                                    hasReadAgreement = true;
                                    // 切换到阅读状态下
                                    readFirstView.setVisibility(View.INVISIBLE);
                                    NetworkAccessProtocolActivity.Companion.start(getActivity(), 2);
                                }
                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean never) {
                                    if (never) {
                                        toast("被永久拒绝授权，请手动授予位置信息权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(getContext(), permissions);
                                    } else {
                                        toast("获取位置信息权限失败");
                                    }
                                }
                            });
                } else {
                    hasReadAgreement = true;
                    // 切换到阅读状态下
                    readFirstView.setVisibility(View.INVISIBLE);
                    NetworkAccessProtocolActivity.Companion.start(getActivity(), 2);
                }
            }
        });
        // 阅读并同意，签名
        agreeSignButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Signing is refused until one of the read entries has been used, and the refusal
                // only shows the read-first prompt. On RESULT_OK the returned SIGNATURE_PATH is
                // kept for submit and the button text changes to signed. Any other result leaves
                // hasSigned unchanged.
                if (!hasReadAgreement) {
                    readFirstView.setVisibility(View.VISIBLE);
                } else {
                    // 跳转到 SignatureActivity 页面
                    Intent intent = new Intent(getActivity(), SignatureActivity.class);
                    startActivityForResult(intent, new ActivityContext.ActivityResultListener() {
                        @Override
                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                            if (resultCode == RESULT_OK) {
                                hasSigned = true;
                                signaturePath = data.getStringExtra("SIGNATURE_PATH");
                                agreeSignButton.setText(R.string.have_signed);
                            }
                        }
                    });
                }
            }
        });
        // 提交申请
        submitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Checks run in this order and stop at the first failure, each with its own toast:
                // inviter choice, inviter verification, shop sign, name, type, community, outlet,
                // address, hours, license. The inviter-choice check applies only when no record is
                // loaded.
                if (merchantInfo == null && !inviteYesRadio.isChecked() && !inviteNoRadio.isChecked()) {
                    toast(R.string.is_there_an_inviter);
                    return;
                }
                if (!inviterVerified) {
                    toast(R.string.please_verify_the_inviter);
                    return;
                }
                if (TextUtils.isEmpty(shopSignPath)) {
                    toast(R.string.please_upload_the_store_sign);
                    return;
                }
                if (TextUtils.isEmpty(merchantNameEdit.getText().toString())) {
                    toast(R.string.please_enter_the_merchant_name);
                    return;
                }
                if (TextUtils.isEmpty(merchantTypeEdit.getText().toString())) {
                    toast(R.string.please_enter_the_merchant_type);
                    return;
                }
                if (TextUtils.isEmpty(communityEdit.getText().toString())) {
                    toast(R.string.please_select_the_site_located_in_the_community);
                    return;
                }
                if (TextUtils.isEmpty(areaDotEditView.getText().toString())) {
                    toast(R.string.please_select_an_access_area);
                    return;
                }
                if (TextUtils.isEmpty(detailedAddressEdit.getText().toString())) {
                    toast(R.string.please_select_a_detailed_address);
                    return;
                }
                if (TextUtils.isEmpty(businessHoursEdit.getText().toString())) {
                    toast(R.string.please_select_business_hours);
                    return;
                }
                if (TextUtils.isEmpty(businessLicensePath)) {
                    toast(R.string.please_upload_business_license);
                    return;
                }
                // Joins the five picker ids in order, e.g. province 1, city 2, county 3, community
                // 4 and area 5 give "1,2,3,4,5". Ids that were never picked stay 0 and still
                // appear in the string.
                areaIds = provinceId + "," + cityId + "," + countyId + "," + communityId + "," + areaId;// 省市区街道村
                if (areaIds.split(",").length == 0) {// 请联系管理员
                    toast(R.string.please_contact_the_administrator);
                    return;
                }
                // Joins every adapter entry with commas, the empty add tile included when it is
                // present: ["a","b",""] gives "a,b,".
                StringBuilder imgListUrl = new StringBuilder();
                for (int i = 0; i < imageAdapter.getData().size(); i++) {
                    imgListUrl.append(imageAdapter.getData().get(i));
                    if (imageAdapter.getData().size() - 1 != i) {
                        imgListUrl.append(",");
                    }
                }
                // Nothing is sent until the signature step has returned RESULT_OK.
                if (hasSigned) {
                    // True only for a loaded record with status 3, which goes to the update
                    // endpoint. A fresh application and a status 2 record both go to the apply
                    // endpoint below.
                    if (merchantInfo != null && (merchantInfo == null || merchantInfo.getStatus() == 3)) {
                        // merchantTypeBean.getId() and areaBean.getOrgCode() are read here; for
                        // status 3 both were rebuilt from the stored record in initView. The
                        // update request carries no inviter fields.
                        PostRequest api = EasyHttp.post(NetworkMerchantActivity.this).api(new UserUpDataMerchantInfoApi()
                                .setLngLat(coordinates)//所在坐标
                                .setAddress(detailedAddressEdit.getText().toString()) // 输入的地址
                                .setOrgCode("" + areaId) // 接入区域
                                .setApplyMsg(contentEdit.getText().toString()) // 申请内容
                                .setLogoUrl(shopSignPath) //店招logo路径
                                .setMerchantName(merchantNameEdit.getText().toString())// 输入的商户名称
                                .setLocalServerTypeName(merchantTypeEdit.getText().toString())// 商户类型
                                .setLocalServerTypeId(merchantTypeBean.getId()) // 商户类型ID
                                .setAdminOrgCodeList(areaIds)// 申请区域 id列表，逗号分隔
                                .setAreaNetworkOrgCode("" + areaBean.getOrgCode())   // 接入区域
                                .setBusinessHours(businessHoursEdit.getText().toString()) // 营业时间
                                .setExtBusinessLicenseFileUrl(businessLicensePath) // 营业执照
                                .setContentText(merchantProfileEdit.getText().toString()) // 商户简介
                                .setImgListUrl(imgListUrl.toString()) // 多图卡
                                .setMerchantId(merchantInfo != null ? merchantInfo.getMerchantId() : null)
                                .setSealFilePath(signaturePath));
                        api.request(new HttpCallback<HttpData<Void>>(NetworkMerchantActivity.this) {
                            @Override
                            public void onSucceed(HttpData<Void> data) {
                                // On success a tip dialog is shown, and only its dismissal sets
                                // RESULT_OK and closes the page, so the result is not returned
                                // while the tip is visible.
                                TipDialog.create(new PaySuccessTip.Builder(getActivity()), R.drawable.tips_finish_ic, R.string.common_modify_success, 2000)
                                        .addOnDismissListener(dialog -> finishWithResult(dialog)).show();
                            }

                            private void finishWithResult(BaseDialog dialog) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    } else {
                        // Sends the same fields as the update, plus the inviter's mobile and user
                        // number when a lookup succeeded, or null for both otherwise. merchantId
                        // is null for a fresh application and the stored id for a status 2 record.
                        PostRequest api = EasyHttp.post(NetworkMerchantActivity.this).api(new UserMerchantApplyForApi()
                                .setLngLat(coordinates)//所在坐标
                                .setAddress(detailedAddressEdit.getText().toString()) // 输入的地址
                                .setOrgCode("" + areaId) // 接入区域
                                .setApplyMsg(contentEdit.getText().toString()) // 申请内容
                                .setLogoUrl(shopSignPath) //店招logo路径
                                .setMerchantName(merchantNameEdit.getText().toString())// 输入的商户名称
                                .setLocalServerTypeName(merchantTypeEdit.getText().toString())// 商户类型
                                .setLocalServerTypeId(merchantTypeBean.getId()) // 商户类型ID
                                .setAdminOrgCodeList(areaIds)// 申请区域 id列表，逗号分隔
                                .setAreaNetworkOrgCode("" + areaBean.getOrgCode())   // 接入区域
                                .setBusinessHours(businessHoursEdit.getText().toString()) // 营业时间
                                .setExtBusinessLicenseFileUrl(businessLicensePath) // 营业执照
                                .setContentText(merchantProfileEdit.getText().toString()) // 商户简介
                                .setImgListUrl(imgListUrl.toString()) // 多图卡
                                .setMerchantId(merchantInfo != null ? merchantInfo.getMerchantId() : null)
                                .setInvitationUserMobile(inviterInfo != null ? inviterInfo.getUserMobile() : null)//被邀请人手机号 【选填】
                                .setInvitationUserNumber(inviterInfo != null ? inviterInfo.getUserNumber() : null)//被邀请人用户ID【选填】
                                .setSealFilePath(signaturePath));
                        api.request(new HttpCallback<HttpData<Void>>(NetworkMerchantActivity.this) {
                            @Override
                            public void onSucceed(HttpData<Void> data) {
                                // Same close-on-dismiss flow as the update, with the
                                // application-success text.
                                TipDialog.create(new PaySuccessTip.Builder(getActivity()), R.drawable.tips_finish_ic, R.string.application_success, 2000)
                                        .addOnDismissListener(dialog -> finishWithResult(dialog)).show();
                            }

                            private void finishWithResult(BaseDialog dialog) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }
                } else {// 请先同意并签署网络接入协议

                    toast(R.string.please_agree_and_sign_the_network_access_agreement_first);
                }
            }
        });
        // Prefill for a loaded record: the login-mobile row appears and the type-select row is
        // hidden. A status other than 1, 2 or 3 matches no case and leaves the form empty apart
        // from those visibility changes.
        if (merchantInfo != null){
            mobileLabel.setVisibility(View.VISIBLE);
            mobileEdit.setVisibility(View.VISIBLE);
            mobileDivider.setVisibility(View.VISIBLE);
            typeSelectView.setVisibility(View.GONE);
            switch (merchantInfo.getStatus()) {
                // Status 3 fills the form from the record and keeps it editable. Picker-backed
                // fields are made non-focusable so the keyboard does not open and taps reach their
                // click listeners. Marking the inviter as verified lets submit pass without an
                // inviter step.
                case 3: {
                    inviterVerified = true ;
                    merchantNameEdit.setText(merchantInfo.getMerchantName());//商户名称
                    merchantTypeEdit.setText(merchantInfo.getLocalServerTypeName());//商户类型
                    merchantTypeEdit.setFocusable(false);
                    communityEdit.setText(merchantInfo.getCommunityName());//所在社区
                    communityEdit.setFocusable(false);
                    areaDotEditView.setText(merchantInfo.getAreaNetworkName());//所在网点
                    areaDotEditView.setFocusable(false);
                    businessHoursEdit.setText(merchantInfo.getBusinessHours());//营业时间
                    businessHoursEdit.setFocusable(false);
                    detailedAddressEdit.setText(merchantInfo.getAddress());//详细地址
                    detailedAddressEdit.setFocusable(false);
                    contentEdit.setText(merchantInfo.getApplyMsg());//申请内容
                    merchantProfileEdit.setText(merchantInfo.getContentText());//商户简介
                    // 加载营业执照
                    if (!TextUtils.isEmpty(merchantInfo.getExtBusinessLicenseFileUrl())) {
                        businessLicenseLayout.setVisibility(View.INVISIBLE);
                        businessLicenseLabel.setVisibility(View.INVISIBLE);
                        Glide.with(this).load(ImageUrlHelper.getImageUrl(merchantInfo.getExtBusinessLicenseFileUrl())).into(businessLicenseImage);
                    }
                    // 加载店招
                    if (!TextUtils.isEmpty(merchantInfo.getLogoUrl())) {
                        shopSignLayout.setVisibility(View.INVISIBLE);
                        shopSignLabel.setVisibility(View.INVISIBLE);
                        Glide.with(this).load(ImageUrlHelper.getImageUrl(merchantInfo.getLogoUrl())).into(shopSignImage);
                    }
                    // Stored urls are inserted one by one at size()-1, which keeps the add tile
                    // last: [""] with "a,b" becomes ["a",""] and then ["a","b",""].
                    if (!TextUtils.isEmpty(merchantInfo.getImgListUrl())) {
                        // 加载附件
                        String[] imgList = merchantInfo.getImgListUrl().split(",");
                        for (int i = 0; i < imgList.length; i++) {
                            imagePaths.add(imagePaths.size() - 1, imgList[i]);
                        }
                        imageAdapter.setData(imagePaths);
                        imageAdapter.notifyDataSetChanged();
                    }
                    // These assignments let submit's checks pass and its request builders run
                    // without picking anything again. They restore the paths and coordinates,
                    // rebuild the type and outlet beans from stored ids, and load the five region
                    // ids as longs.
                    shopSignPath = merchantInfo.getLogoUrl();//展示的店招路径
                    businessLicensePath = merchantInfo.getExtBusinessLicenseFileUrl();//展示的营业执照地址
                    coordinates = merchantInfo.getLngLat();//坐标
                    merchantTypeBean = new GetTreeConfigListApi.Bean(merchantInfo.getLocalServerTypeId(), "", merchantInfo.getLocalServerTypeName());
                    areaBean = new GetInNetworkAreaPullDownApi.Bean(merchantInfo.getAreaNetworkOrgCode());
                    provinceName = merchantInfo.getProvinceName();// 省
                    provinceId = Long.valueOf(merchantInfo.getProvinceId());
                    cityName = merchantInfo.getCityName();// 市
                    cityId = Long.valueOf(merchantInfo.getCityId());
                    districtName = merchantInfo.getDistrictName();// 区
                    countyId = Long.valueOf(merchantInfo.getCountyId());
                    communityCode = merchantInfo.getCommunityCode();// 小区编码
                    communityId = Long.valueOf(merchantInfo.getCommunityId());
                    communityName = merchantInfo.getCommunityName();// 社区
                    areaId = Long.valueOf(merchantInfo.getAreaId());// 所在社区
                } break;
                // Status 2 prefills exactly as status 3 does, then shows the state views with the
                // rejection reason. On submit this record takes the apply path, not the update
                // path.
                case 2: {
                    inviterVerified = true ;
                    merchantNameEdit.setText(merchantInfo.getMerchantName());//商户名称
                    merchantTypeEdit.setText(merchantInfo.getLocalServerTypeName());//商户类型
                    merchantTypeEdit.setFocusable(false);
                    communityEdit.setText(merchantInfo.getCommunityName());//所在社区
                    communityEdit.setFocusable(false);
                    areaDotEditView.setText(merchantInfo.getAreaNetworkName());//所在网点
                    areaDotEditView.setFocusable(false);
                    businessHoursEdit.setText(merchantInfo.getBusinessHours());//营业时间
                    businessHoursEdit.setFocusable(false);
                    detailedAddressEdit.setText(merchantInfo.getAddress());//详细地址
                    detailedAddressEdit.setFocusable(false);
                    contentEdit.setText(merchantInfo.getApplyMsg());//申请内容
                    merchantProfileEdit.setText(merchantInfo.getContentText());//商户简介
                    // 加载营业执照
                    if (!TextUtils.isEmpty(merchantInfo.getExtBusinessLicenseFileUrl())) {
                        businessLicenseLayout.setVisibility(View.INVISIBLE);
                        businessLicenseLabel.setVisibility(View.INVISIBLE);
                        Glide.with(this).load(ImageUrlHelper.getImageUrl(merchantInfo.getExtBusinessLicenseFileUrl())).into(businessLicenseImage);
                    }
                    // 加载店招
                    if (!TextUtils.isEmpty(merchantInfo.getLogoUrl())) {
                        shopSignLayout.setVisibility(View.INVISIBLE);
                        shopSignLabel.setVisibility(View.INVISIBLE);
                        Glide.with(this).load(ImageUrlHelper.getImageUrl(merchantInfo.getLogoUrl())).into(shopSignImage);
                    }
                    if (!TextUtils.isEmpty(merchantInfo.getImgListUrl())) {
                        // 加载附件
                        String[] imgList = merchantInfo.getImgListUrl().split(",");
                        for (int i = 0; i < imgList.length; i++) {
                            imagePaths.add(imagePaths.size() - 1, imgList[i]);
                        }
                        imageAdapter.setData(imagePaths);
                        imageAdapter.notifyDataSetChanged();
                    }
                    shopSignPath = merchantInfo.getLogoUrl();//展示的店招路径
                    businessLicensePath = merchantInfo.getExtBusinessLicenseFileUrl();//展示的营业执照地址
                    coordinates = merchantInfo.getLngLat();//坐标
                    merchantTypeBean = new GetTreeConfigListApi.Bean(merchantInfo.getLocalServerTypeId(), "", merchantInfo.getLocalServerTypeName());
                    areaBean = new GetInNetworkAreaPullDownApi.Bean(merchantInfo.getAreaNetworkOrgCode());
                    provinceName = merchantInfo.getProvinceName();// 省
                    provinceId = Long.valueOf(merchantInfo.getProvinceId());
                    cityName = merchantInfo.getCityName();// 市
                    cityId = Long.valueOf(merchantInfo.getCityId());
                    districtName = merchantInfo.getDistrictName();// 区
                    countyId = Long.valueOf(merchantInfo.getCountyId());
                    communityCode = merchantInfo.getCommunityCode();// 小区编码
                    communityId = Long.valueOf(merchantInfo.getCommunityId());
                    communityName = merchantInfo.getCommunityName();// 社区
                    areaId = Long.valueOf(merchantInfo.getAreaId());// 所在社区
                    // 切换到驳回状态下
                    stateView.setVisibility(View.VISIBLE);
                    auditStatusView.setVisibility(View.VISIBLE);
                    stateMessageView.setVisibility(View.VISIBLE);
                    stateMessageView.setText("驳回原因：" + merchantInfo.getRejectReason());
                } break;
                // Status 1 is view-only. Submit and signing are hidden, the agreement link for the
                // pending review is shown, and every field is disabled, made non-focusable and
                // cleared of compound drawables. Shop sign and license previews are disabled too,
                // so their click listeners do not run.
                case 1: {
                    submitButton.setVisibility(View.GONE);
                    examineLayout.setVisibility(View.VISIBLE);
                    agreementLayout.setVisibility(View.GONE);
                    merchantNameEdit.setText(merchantInfo.getMerchantName());//商户名称
                    merchantNameEdit.setEnabled(false);
                    merchantNameEdit.setFocusable(false);
                    merchantTypeEdit.setText(merchantInfo.getLocalServerTypeName());//商户类型
                    merchantTypeEdit.setEnabled(false);
                    merchantTypeEdit.setFocusable(false);
                    merchantTypeEdit.setCompoundDrawables(null, null, null, null);
                    communityEdit.setText(merchantInfo.getCommunityName());//所在社区
                    communityEdit.setEnabled(false);
                    communityEdit.setFocusable(false);
                    communityEdit.setCompoundDrawables(null, null, null, null);
                    areaDotEditView.setText(merchantInfo.getAreaNetworkName());//所在网点
                    areaDotEditView.setEnabled(false);
                    areaDotEditView.setFocusable(false);
                    areaDotEditView.setCompoundDrawables(null, null, null, null);
                    businessHoursEdit.setText(merchantInfo.getBusinessHours());//营业时间
                    businessHoursEdit.setEnabled(false);
                    businessHoursEdit.setFocusable(false);
                    businessHoursEdit.setCompoundDrawables(null, null, null, null);
                    detailedAddressEdit.setText(merchantInfo.getAddress());//详细地址
                    detailedAddressEdit.setFocusable(false);
                    detailedAddressEdit.setEnabled(false);
                    selectAddressView.setVisibility(View.GONE);
                    contentEdit.setText(merchantInfo.getApplyMsg());//申请内容
                    contentEdit.setFocusable(false);
                    contentEdit.setEnabled(false);
                    merchantProfileEdit.setText(merchantInfo.getContentText());//商户简介
                    merchantProfileEdit.setFocusable(false);
                    merchantProfileEdit.setEnabled(false);
                    // 加载营业执照
                    businessLicenseLayout.setVisibility(View.INVISIBLE);
                    businessLicenseLabel.setVisibility(View.INVISIBLE);
                    businessLicenseImage.setEnabled(false);
                    if (!TextUtils.isEmpty(merchantInfo.getExtBusinessLicenseFileUrl())) {
                        Glide.with(this).load(ImageUrlHelper.getImageUrl(merchantInfo.getExtBusinessLicenseFileUrl())).into(businessLicenseImage);
                    }
                    // 加载店招
                    shopSignLayout.setVisibility(View.INVISIBLE);
                    shopSignLabel.setVisibility(View.INVISIBLE);
                    shopSignImage.setEnabled(false);
                    if (!TextUtils.isEmpty(merchantInfo.getLogoUrl())) {
                        Glide.with(this).load(ImageUrlHelper.getImageUrl(merchantInfo.getLogoUrl())).into(shopSignImage);
                    }
                    // 加载附件
                    String[] imagePaths = TextUtils.isEmpty(merchantInfo.getImgListUrl()) ? new String[0] : merchantInfo.getImgListUrl().split(",");
                    List<String> list = Arrays.asList(imagePaths);
                    imageAdapter.editable =  false;
                    imageAdapter.setData(list);
                    imageAdapter.notifyDataSetChanged();
                } break;
            }
        }
    }

    @Override
    public void initData() {
        // initData is also called again after real-name authentication returns RESULT_OK; each run
        // reloads the profile and starts a new single location request.
        loadUserInfo();// 加载用户信息
        checkLocationPermission();// 调用定位权限
    }

    /**
     * 加载用户信息
     */
    public final void loadUserInfo() {
        // Requests the current user's profile to fill the read-only name, mobile, id-card and
        // id-photo fields.
        EasyHttp.get(this).api(new GetOnLoadUserDataApi())
                .request(new HttpCallback<HttpData<GetOnLoadUserDataApi.UserInfo>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetOnLoadUserDataApi.UserInfo> data) {
                        // The profile is cached under "userInfo" before the fields are filled. The
                        // mobile field is filled through getLoggedUserInfo(), and the other fields
                        // straight from this response. An empty id card leaves that field
                        // untouched.
                        mmkv.encode("userInfo", data.getData());
                        usernameEdit.setText(data.getData().getUserName());
                        mobileEdit.setText(ImageUrlHelper.formatMobile(getLoggedUserInfo().getUserMobile()));
                        if (!TextUtils.isEmpty(data.getData().getIdCard())) {
                            idCardEdit.setText(ImageUrlHelper.formatIdCard(data.getData().getIdCard()));
                        }
                        Glide.with(NetworkMerchantActivity.this).load(ImageUrlHelper.getImageUrl(data.getData().getIdCardPositive())).into(idFrontImage);
                        Glide.with(NetworkMerchantActivity.this).load(ImageUrlHelper.getImageUrl(data.getData().getIdCardBack())).into(idBackImage);
                        // Any auth status other than 1 shows a dialog that cannot be cancelled.
                        // Cancel closes the page. Confirm opens real-name authentication and, on
                        // RESULT_OK, runs initData again to reload the profile.
                        if (data.getData().getAuthStatus() != 1) {
                            new MessageDialog.Builder(getActivity())
                                    .setCancelable(false)
                                    .setTitle(R.string.common_notification)
                                    .setMessage(R.string.you_do_not_have_real_name_authentication_yet)
                                    .setListener(new MessageDialog.OnListener() {
                                        @Override
                                        public void onCancel(BaseDialog dialog) {
                                            finish();
                                        }

                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            // 跳转到实名认证页面
                                            Intent intent = new Intent(getActivity(), RealNameAuthenticationActivity.class);
                                            startActivityForResult(intent, new ActivityContext.ActivityResultListener() {
                                                @Override
                                                public void onActivityResult(int resultCode, @Nullable Intent data) {
                                                    if (resultCode == RESULT_OK) {
                                                        initData();
                                                    }
                                                }
                                            });
                                        }
                                    })
                                    .show();
                        }
                    }
                    // Failures show the error and close the page, since the authentication status
                    // is unknown.
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        finish();
                    }
                });
    }
    /**
     * Requests read, write and camera permissions and, once all are granted, opens the
     * single-image picker and uploads the result with the given type. When all three are already
     * granted it does nothing, so callers reach it only after their own isGranted check fails. A
     * partial grant toasts and stops; a permanent denial opens permission settings.
     */
    public final void pickImage(int type){
        // 判断有没有读取存储和拍照的权限
        int readStatus = ContextCompat.checkSelfPermission(getContext(),Permission.READ_EXTERNAL_STORAGE);
        int writeStatus = ContextCompat.checkSelfPermission(getContext(),Permission.WRITE_EXTERNAL_STORAGE);
        int cameraStatus = ContextCompat.checkSelfPermission(getContext(),Permission.CAMERA);
        if (readStatus != PackageManager.PERMISSION_GRANTED || writeStatus != PackageManager.PERMISSION_GRANTED || cameraStatus != PackageManager.PERMISSION_GRANTED) {
            // 请求存储和拍照权限
            XXPermissions.with(this)
                    .permission(Permission.READ_EXTERNAL_STORAGE,Permission.WRITE_EXTERNAL_STORAGE,Permission.CAMERA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            if (!all) {
                                toast("获取部分权限成功，但部分权限未正常授予");
                                return;
                            }
                            ImageSelectActivity.start(NetworkMerchantActivity.this, new ImageSelectActivity.OnImageSelectListener() {
                                @Override
                                public void onSelected(List<String> data) {
                                    if (data.size() == 1) {
                                        uploadImage(data.get(0).toString(),type);
                                    }
                                }
                            },true);
                        }
                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            if (never) {
                                toast("被永久拒绝授权，请手动授予位置信息权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(getContext(), permissions);
                            } else {
                                toast("获取位置信息权限失败");
                            }
                        }
                    });
        }
    }
    /**
     * Starts the block upload by asking for upload data for this file: its name, an MD5 from
     * FileBlockSplitter and a size from FileSizeHelper. BlockUploadCallback receives the file, its
     * path and the type, handles the response, and the type decides which slot the result fills.
     */
    public final void uploadImage( String path , int type){
        File mUploadFile = new File(path);
        EasyHttp.post(this).api(new GetFileBlockReqDataApi()
                .setFileName(mUploadFile.getName())
                .setFileMd5(FileBlockSplitter.INSTANCE.getFileMd5(mUploadFile))
                .setFileSize((long) FileSizeHelper.INSTANCE.getFileSize(path,1)))
                .request(new BlockUploadCallback(this, this, mUploadFile, type, path));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only tv_verify is handled. A phone number that is not exactly 11 characters shakes the
        // field and stops before any request; otherwise the keyboard is hidden and the number is
        // looked up.
        if (id == R.id.tv_verify) {
            if (phoneEdit.getText().toString().length() != 11) {
                phoneEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }
            hideKeyboard(getCurrentFocus());
            EasyHttp.post(this)
                    .api(new ByPromoterMobileGetUserDataApi()
                            .setUserMobile(phoneEdit.getText().toString()))
                    .request(new HttpCallback<HttpData<GetOnLoadUserDataApi.UserInfo>>(this) {
                        @Override
                        public void onSucceed(HttpData<GetOnLoadUserDataApi.UserInfo> data) {
                            // A match stores the inviter, shows the inviter's name and marks
                            // verification done, which clears submit's inviter check.
                            inviterInfo = data.getData();
                            inviterNameView.setText(data.getData().getUserName());
                            inviterNameView.setVisibility(View.VISIBLE);
                            inviterVerified = true;
                        }
                        @Override
                        public void onFail(Exception e) {
                            // On failure the inviter is dropped. Clearing the phone also fires the
                            // TextWatcher, which sets inviterVerified false again and hides the
                            // name because the length is now 0.
                            inviterInfo = null;
                            inviterVerified = false;
                            phoneEdit.setText("");// 核实失败时清空填写的手机号
                            inviterNameView.setVisibility(View.GONE);
                            super.onFail(e);
                        }
                    });
        }
    }

    /**
     * 检查定位权限
     */
    public final void checkLocationPermission() {
        // The permission request is skipped when either coarse or fine is already granted; only
        // when both are missing does it ask for both. startLocationUpdates then checks coarse on
        // its own, so a grant of fine alone reaches it but registers no listener.
        int coarseStatus = ContextCompat.checkSelfPermission(this.getContext(), Permission.ACCESS_COARSE_LOCATION);
        int fineStatus = ContextCompat.checkSelfPermission(this.getContext(), Permission.ACCESS_FINE_LOCATION);
        boolean locationDenied = coarseStatus != PackageManager.PERMISSION_GRANTED && fineStatus != PackageManager.PERMISSION_GRANTED;
        if (!locationDenied) {
            startLocationUpdates();
        } else  {
            XXPermissions.with(this)
                    .permission(Permission.ACCESS_FINE_LOCATION,Permission.ACCESS_COARSE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            // A partial grant shows a toast and starts no location updates; the
                            // default coordinates stay in place.
                            if (!all) {
                                toast("获取部分权限成功，但部分权限未正常授予");
                                return;
                            }
                            startLocationUpdates();
                        }
                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            if (never) {
                                toast("被永久拒绝授权，请手动授予位置信息权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(getContext(), permissions);
                            } else {
                                toast("获取位置信息权限失败");
                            }
                        }
                    });
        }
    }

    /**
     * 获取地址
     */
    public final void startLocationUpdates() {
        // 获取 LocationManager 示例
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // 获取粗略定位的权限
        int permissionStatus = ContextCompat.checkSelfPermission(this.getContext(),Permission.ACCESS_COARSE_LOCATION);
        // Without coarse location permission nothing is registered and the current coordinates
        // stay as they are.
        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            // 创建一个 LocationListener 回调
            LocationListener locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(@NonNull Location location) {
                    // Each reading overwrites longitude, latitude and coordType, which the
                    // location picker starts from; coordinates is not changed here.
                    longitude = String.valueOf(location.getLongitude());
                    latitude = String.valueOf(location.getLatitude());
                    coordType = "1";
                    // Reverse geocoding asks for at most one address. An IOException is printed,
                    // and the listener still unregisters itself right after.
                    try {
                        // 使用 Geocoder 获取地址信息
                        Geocoder geocoder = new Geocoder(NetworkMerchantActivity.this, Locale.getDefault());
                        List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && addresses.size() > 0) {
                            Address address = addresses.get(0);
                            String locality = address.getAdminArea();
                            String city = address.getLocality();
                            String subLocality = address.getSubLocality();
                            String thoroughfare = TextUtils.isEmpty(address.getThoroughfare()) ? address.getFeatureName() : address.getThoroughfare();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // 停止接收位置更新
                    locationManager.removeUpdates(this);
                }
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
                @Override
                public void onProviderEnabled(@NonNull String provider) {
                }
                @Override
                public void onProviderDisabled(@NonNull String provider) {
                }
            };
            // Only one listener stays registered: any previous one is removed before the new one
            // is stored, and onDestroy removes whichever is current.
            if (activeLocationListener != null) {
                locationManager.removeUpdates(activeLocationListener);
            }
            // The new listener is registered on the network provider with zero minimum time and
            // distance, so the first available reading fires it. It then removes itself, which
            // makes each call a one-shot request.
            activeLocationListener = locationListener;
            // 请求位置更新
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 0L, 0.0F, locationListener
            );
        }
    }

    /**
     * 选择商户类型
     */
    public final void showMerchantTypeDialog() {
        // Loads the types under TREE_CONFIG_ID each time the field is tapped; an empty list shows
        // no dialog. The chosen bean becomes merchantTypeBean and its name fills the field that
        // submit checks.
        EasyHttp.get(this).api(new GetTreeConfigListApi().setPid(TREE_CONFIG_ID)).request(new HttpCallback<HttpData<List<GetTreeConfigListApi.Bean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<GetTreeConfigListApi.Bean>> result) {
                if (result.getData().size() > 0) {
                    // 使用结果回调
                    new TreeSelectDialog(NetworkMerchantActivity.this, (ArrayList<GetTreeConfigListApi.Bean>) result.getData(), new TreeSelectDialog.OnSelectListener() {
                        @Override
                        public void onSelected(@Nullable GetTreeConfigListApi.Bean bean) {
                            merchantTypeBean = bean;
                            merchantTypeEdit.setText(bean.getName());
                        }
                    }).show();
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Unregisters the location listener so the system stops calling into a destroyed activity,
        // then nulls it so a repeated call does nothing.
        if (activeLocationListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(activeLocationListener);
            activeLocationListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK before finishing, the same code a successful submit
        // returns, so the caller cannot tell the two apart by result code.
        setResult(RESULT_OK);
        finish();
    }
}
