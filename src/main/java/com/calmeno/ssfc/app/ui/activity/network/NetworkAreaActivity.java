/*
 * Collects, resubmits or displays an application for in-domain network access. initView binds the
 * views, builds the fixed seven-entry level list and wires the listeners. An application bean from
 * the intent is either prefilled for resubmission (status 2) or locked read-only (status 1).
 * initData then loads the user profile, the network type list and a single location update. Level
 * and type taps limit the area picked in LevelPickDialog, and that area scopes the community
 * picker. Submit turns the shared fields areaLevel, the region ids, communityId, verified, signed
 * and qualificationUrl into one AreaInNetworkApplyForApi post.
 */
package com.calmeno.ssfc.app.ui.activity.network;

import android.Manifest;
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
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.ui.adapter.TreeAdapter;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.base.ActivityContext;
import com.calmeno.ssfc.app.base.BaseDialog;
import com.calmeno.ssfc.app.base.ItemClicks;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.AreaInNetworkApplyForApi;
import com.calmeno.ssfc.app.http.api.ByPromoterMobileGetUserDataApi;
import com.calmeno.ssfc.app.http.api.FileBlockUploadApi;
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi;
import com.calmeno.ssfc.app.http.api.GetOnLoadUserDataApi;
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi;
import com.calmeno.ssfc.app.http.api.GetUserAreaApplyForApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity;
import com.calmeno.ssfc.app.ui.activity.service.SelectLocationActivity;
import com.calmeno.ssfc.app.ui.activity.setting.RealNameAuthenticationActivity;

import com.calmeno.ssfc.app.ui.dialog.AreaPickDialog;
import com.calmeno.ssfc.app.ui.dialog.LevelPickDialog;
import com.calmeno.ssfc.app.ui.dialog.MessageDialog;
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;

import com.hjq.http.EasyHttp;

import com.calmeno.ssfc.app.util.ImageRequestFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.hjq.http.listener.HttpCallback;
import com.calmeno.ssfc.app.util.UploadCallback;

import com.calmeno.ssfc.app.util.FileBlockSplitter;
import com.calmeno.ssfc.app.util.FileSizeHelper;
import com.calmeno.ssfc.app.util.ImageUrlHelper;
import com.calmeno.ssfc.app.util.OnSingleClickListener;

/**
 * 域内网络权限申请
 */
public class NetworkAreaActivity extends BaseActivity {
    /**
     * Sent as the pid of GetTreeConfigListApi in loadTreeConfig; the entries that come back become
     * the type list shown by typeAdapter.
     */
    private static final long DEFAULT_ID = 1L;
    //邀请类型布局
    private LinearLayout inviteTypeLayout;
    //是否有邀请人布局
    private ShapeLinearLayout inviteMethodLayout;
    //邀请注册码布局
    private ShapeLinearLayout inviteCodeLayout;
    //组
    private RadioGroup inviteRadioGroup;
    //有单选按钮
    private RadioButton inviteYesButton;
    //无单选按钮
    private RadioButton inviteNoButton;
    //输入内容编辑框
    private EditText nodeContentEdit;
    //进入区域编辑框
    private EditText accessAreaEdit;
    //所住社区编辑框
    private EditText communityEdit;
    //详细地址编辑框
    private EditText detailedAddressEdit;
    //节点名称编辑框
    private EditText nodeNameEdit;
    //选择，标注定位
    private TextView selectAddressText;
    //资格上传图片
    private ImageView qualificationImage;
    //照相布局
    private ShapeLinearLayout cameraLayout;
    //资格上传文字
    private TextView qualificationText;
    //等级文本
    private TextView levelText;
    //类型文本
    private TextView typeText;
    //等级列表
    private RecyclerView levelRecyclerView;
    //类型列表
    private RecyclerView typeRecyclerView;
    //用户名编辑框
    private EditText usernameEdit;
    //身份证编辑框
    private EditText idCardEdit;
    //身份证正面照图片
    private ImageView frontImage;
    //身份证反面照图片
    private ImageView backImage;
    //提交审核按钮
    private ShapeButton submitButton;
    //邀请人布局
    private ConstraintLayout inviterLayout;
    //邀请人姓名文本
    private TextView inviterNameText;
    //邀请人姓名文本
    private TextView inviterNameAltText;
    //查询文本
    private TextView verifyText;
    //手机编辑框
    private EditText phoneEdit;
    //分割线
    private View dividerView;
    //审核状态文本
    private TextView auditStatusText;
    //状态文本
    private TextView stateText;
    //状态文本
    private TextView stateMessageText;
    //审核手机号文本
    private TextView mobileLabel;
    //审核手机号编辑框
    private EditText mobileEdit;
    //分割线
    private View dividerView2;
    //协议布局
    private ShapeLinearLayout protocolLayout;
    //电子服务说明书文本
    private TextView digitalServiceText;
    //阅读协议文本
    private TextView readFirstText;
    //已审核布局
    private ConstraintLayout examineLayout;
    //协议布局
    private ConstraintLayout agreementLayout;
    //域内网络准入申请服务协议文本
    private TextView examineProtocolText;
    //域内网络准入申请服务协议阅读按钮
    private ShapeButton readButton;
    //域内网络准入申请服务协议同意并签约按钮
    private ShapeButton agreeSignButton;
    //是否同意
    private boolean agreed = false;
    //是否签约
    private boolean signed = false;
    //签名图片
    private String signaturePath = "";
    //是否确认推广员
    private boolean verified = false;
    //等级列表适配器
    private TreeAdapter levelAdapter;
    //类型列表适配器
    private TreeAdapter typeAdapter;
    //域内网络申请
    private GetUserAreaApplyForApi.Bean userAreaApply;
    //省名称
    private String provinceName = null;
    //省代码
    private long provinceId = 0;
    //市名称
    private String cityName = null;
    //市代码
    private long cityId = 0;
    //县名称
    private String countyName=null;
    //县代码
    private long countyId=0;
    //镇名称
    private String townName = null;
    //镇代码
    private long townId = 0;
    //自然村名称
    private String villageName = null;
    //自然村代码
    private long villageId = 0;
    //进入区域位置
    private int areaLevel = -1;
    //是否具备特许经营资质
    private boolean specialRegion=true;
    //定位经度
    private String longitude="102.833630";
    //定位纬度
    private String latitude="24.881542";
    //经纬度坐标
    private String areaCode="";
    //坐标类型
    private String coordType="1";
    //进入区域编码
    private String accessAreaCode="";
    //所属小区代码
    private long communityId = -1;
    //位置监听
    private LocationListener locationListener;
    //资质地址
    private String qualificationUrl="";
    //推广员信息对象
    private GetOnLoadUserDataApi.UserInfo inviterInfo = null;
    //等级列表数据
    private ArrayList<GetTreeConfigListApi.Bean> levelItems = new ArrayList<GetTreeConfigListApi.Bean>();
    /**
     * 获取层级信息
     */
    private void loadTreeConfig() {
        // Fetches the type entries and sets their check and unclickable flags before handing them
        // to typeAdapter. Taps on a TreeAdapter item are handled only when isUnclickable() returns
        // true, so setting the flag to true enables an item and false locks it. typeAdapter is
        // created in initView and must exist when this callback runs.
        EasyHttp.get(this)
                .api(new GetTreeConfigListApi().setPid(DEFAULT_ID))
                .request(new HttpCallback<HttpData<List<GetTreeConfigListApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<GetTreeConfigListApi.Bean>> data) {
                        // New application: every type is enabled and unchecked, then the first
                        // entry is checked so exactly one type starts selected. An empty response
                        // leaves nothing checked.
                        if (userAreaApply == null) {
                            for (GetTreeConfigListApi.Bean item : data.getData()) {
                                item.setIsCheck(false);
                                item.setUnclickable(true);
                            }
                            if (data.getData().size() > 0) {
                                data.getData().get(0).setIsCheck(true);
                            }

                        } else {
                            // Existing application: every type is locked (flag false) so its taps
                            // are ignored, and the stored type is checked again. getLevel() runs
                            // from 1 to 6, as the case comments show.
                            switch (userAreaApply.getLevel()) {
                                case 1: // 省级
                                case 2: // 市级
                                case 3: // 区县级
                                case 6: // 自然村级
                                    for (int i = 0; i < data.getData().size(); i++) {
                                        data.getData().get(i).setIsCheck(false);
                                        data.getData().get(i).setUnclickable(false);
                                    }
                                    // Turns the stored type id into a list index by subtracting 2,
                                    // so type id 2 checks entry 0 and id 4 checks entry 2. An id
                                    // below 2 or past the list end throws
                                    // IndexOutOfBoundsException.
                                    data.getData().get((int)userAreaApply.getAreaInNetworkTypeId() - 2).setIsCheck(true);
                                    break;
                                case 4: // 乡镇级
                                case 5: // 小区级
                                    for (int i = 0; i < data.getData().size(); i++) {
                                        data.getData().get(i).setIsCheck(false);
                                        data.getData().get(i).setUnclickable(false);
                                    }
                                    // Because && binds tighter than ||, the first three entries
                                    // are checked when the type id is 3 or 4 whatever
                                    // specialRegion is, or when it is 2 and specialRegion is true.
                                    // This path indexes entries 0 to 4, so it needs at least five
                                    // types.
                                    if (specialRegion && userAreaApply.getAreaInNetworkTypeId() == 2 || userAreaApply.getAreaInNetworkTypeId() == 3 || userAreaApply.getAreaInNetworkTypeId() == 4) {
                                        data.getData().get(0).setIsCheck(true);
                                        data.getData().get(1).setIsCheck(true);
                                        data.getData().get(2).setIsCheck(true);
                                        data.getData().get(3).setIsCheck(false);
                                        data.getData().get(4).setIsCheck(false);
                                    }
                                    break;
                                default:
                                    break;

                            }
                        }
                        // From here on the click handlers, updateLevelSelection and submit read
                        // and change these check flags through typeAdapter.getItems().
                        typeAdapter.setItems(data.getData());

                    }
                });
    }

    /**
     * 选择文件
     */
    private void checkStoragePermissionAndPick() {
        // Runs when the qualification image is tapped without all three permissions. If read,
        // write and camera turn out to be granted, it returns without opening the picker;
        // otherwise it requests them and opens the picker only after a full grant.
        int readPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            XXPermissions.with(this)
                    .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                            if (doNotAskAgain) {
                                showToast("被永久拒绝授权，请手动授予位置信息权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(getContext(), permissions);
                            } else {
                                showToast("获取位置信息权限失败");
                            }
                        }

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            if (all) {
                                // The selection listener uploads only when exactly one path comes
                                // back, so an empty result or several files are ignored.
                                ImageSelectActivity.startSelect(NetworkAreaActivity.this, new ImageSelectActivity.OnImageSelectListener() {
                                    @Override
                                    public void onSelected(List<String> data) {
                                        if (data.size() == 1) {
                                            uploadFile(data.get(0).toString());
                                        }
                                    }
                                }, true);
                                return;
                            }
                            showToast("获取部分权限成功，但部分权限未正常授予");
                        }
                    });
        }
    }
    private void requestLocation() {
        // Registers a listener that handles one location update and then removes itself; onDestroy
        // also removes it if no update ever arrived. Only coarse permission is tested here, so
        // when only fine location is granted, checkLocationPermission calls in but nothing is
        // registered.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 有定位权限时才请求位置更新
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // Removes an earlier listener first, so running initData again after real-name
            // authentication does not leave two listeners registered.
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
            // Zero minimum time and distance take the first update the network provider delivers.
            // That update sets longitude, latitude and coordType but not areaCode, which only the
            // map picker or a prefilled application sets. So the update only seeds the start point
            // handed to SelectLocationActivity.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener = new LocationListener() {
                //当位置更新
                @Override
                public void onLocationChanged(@NonNull Location location) {
                    //获取经度
                    longitude=String.valueOf(location.getLongitude());
                    //获取纬度
                    latitude=String.valueOf(location.getLatitude());
                    //设置编码类型
                    coordType="1";
                    // 获取地址信息
                    Geocoder geocoder = new Geocoder(NetworkAreaActivity.this, Locale.getDefault());
                    // Reverse geocoding asks for at most one address. A null or empty result is
                    // skipped, and an IOException is only printed, after which the listener is
                    // still removed below.
                    try {
                        List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            Address address = addresses.get(0);
                            // 获取最高地址信息，按照返回的Address对象层级获取。例如：省份、直辖市等
                            String adminArea = address.getAdminArea();
                            // 获取市区地址信息
                            String locality = address.getLocality();
                            // 获取区县地址信息
                            String subLocality = address.getSubLocality();
                            // 获取乡镇地址信息
                            String thorough = !TextUtils.isEmpty(address.getThoroughfare()) ? address.getThoroughfare() : address.getFeatureName();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // 停止定位，节省电量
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
            });
        }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen; initView looks up every view it uses by id from it.
        return R.layout.activity_network_area;
    }

    private void loadUserInfo() {
        // Loads the current user's profile. A failed request closes the screen. A profile whose
        // authStatus is not 1 gets a dialog that either opens real-name authentication or finishes
        // the activity.
        EasyHttp.get(this)
                .api(new GetOnLoadUserDataApi())
                .request(new HttpCallback<HttpData<GetOnLoadUserDataApi.UserInfo>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetOnLoadUserDataApi.UserInfo> data) {
                        //数据存储
                        mmkv.encode("userInfo", data.getData());
                        // Fills the identity fields. The mobile comes from currentUserInfo()
                        // masked by ImageUrlHelper.maskMobile, and the ID number is masked and
                        // shown only when present. Both ID card photos load through Glide with
                        // URLs resolved by ImageUrlHelper.
                        usernameEdit.setText(data.getData().getUserName());
                        //显示脱敏后的手机号
                        mobileEdit.setText(ImageUrlHelper.maskMobile(currentUserInfo().getUserMobile()));
                        //判断身份证
                        if(!TextUtils.isEmpty(data.getData().getIdCardNumber())) {
                            idCardEdit.setText(ImageUrlHelper.maskIdCard(data.getData().getIdCardNumber()));
                        }
                        Glide.with(NetworkAreaActivity.this).load(ImageUrlHelper.resolveUrl(data.getData().getIdCardPositive())).into(frontImage);
                        Glide.with(NetworkAreaActivity.this).load(ImageUrlHelper.resolveUrl(data.getData().getIdCardBack())).into(backImage);
                        // 判断是否已实名认证
                        if (data.getData().getAuthStatus() != 1) {
                            // setCancelable(false) leaves only the two buttons to close the
                            // dialog, so the user either goes to authenticate or leaves this
                            // screen.
                            new MessageDialog.Builder(requireContext())
                                    .setCancelable(false)
                                    .setTitle(R.string.common_notification)
                                    .setMessage(R.string.you_do_not_have_real_name_authentication_yet)
                                    .setListener(new MessageDialog.ClickListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            Intent intent = new Intent(requireContext(), RealNameAuthenticationActivity.class);
                                            startForResult(intent, new ActivityContext.ActivityResultListener() {
                                                @Override
                                                public void onActivityResult(int resultCode, @Nullable Intent data) {
                                                    if (resultCode == RESULT_OK) {
                                                        // After a successful authentication all of initData
                                                        // runs again. The profile is reloaded, and this
                                                        // dialog comes back if authStatus is still not 1.
                                                        // The type list is fetched again and location is
                                                        // requested again.
                                                        initData();
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {
                                            finish();
                                        }
                                    })
                                    .show();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // The form cannot be filled without a profile, so after super.onFail a
                        // failed load ends the activity.
                        finish();
                    }
                });
    }
    private void uploadFile(String filePath) {
        // Uploads the chosen qualification image in two stages. It first asks the server for
        // upload data with the file name, its MD5 and its size. Then, by the returned isUploaded
        // flag, it either posts the whole file as one block or splits it and posts each block. On
        // success it stores getFileUrl() and shows the image; a failure shows the placeholder
        // again.
        File file = new File(filePath);
        EasyHttp.post(NetworkAreaActivity.this)
                .api(new GetFileBlockReqDataApi().setFileName(file.getName()).setFileMd5(FileBlockSplitter.Companion.computeMd5(file)).setFileSize((long) FileSizeHelper.Companion.getFileSize(filePath, 1)))
                .request(new HttpCallback<HttpData<GetFileBlockReqDataApi.Bean>>(this){

                    @Override
                    public void onSucceed(HttpData<GetFileBlockReqDataApi.Bean> result) {
                        // isUploaded() false takes the single-block path: the whole file goes as
                        // block 1 of a total of 1 under the returned file code.
                        if (!result.getData().isUploaded()) {//整个文件作为一块上传
                            EasyHttp.post(NetworkAreaActivity.this)
                                    .api(new FileBlockUploadApi().setFileCode(result.getData().getFileCode()).setBlockNo(1).setBlockNum(1).setFile(file))
                                    .request(new UploadCallback<Void>(){
                                        @Override
                                        public void onUpdateProgress(int progress) {
                                        }

                                        @Override
                                        public void onUpdateSuccess(Void data) {
                                            Log.i("TAG", "onUpdateSuccess: "+"成功");
                                            // qualificationUrl is what submit sends as the
                                            // enclosure file URL. It is set only on success, so a
                                            // failed upload keeps any earlier value.
                                            qualificationUrl=result.getData().getFileUrl();
                                            ImageRequestFactory.create(result.getData(),Glide.with(NetworkAreaActivity.this)).into(qualificationImage);
                                            qualificationText.setVisibility(View.INVISIBLE);
                                            cameraLayout.setVisibility(View.INVISIBLE);
                                        }

                                        @Override
                                        public void onUpdateFail(Exception e) {
                                            // A failed whole-file upload brings back the
                                            // placeholder text and camera layout, inviting another
                                            // tap on the image.
                                            Log.i("TAG", "onUpdateSuccess: "+"失败");
                                            qualificationText.setVisibility(View.VISIBLE);
                                            cameraLayout.setVisibility(View.VISIBLE);
                                        }
                                    });
                        } else {//分块上传
                            // Otherwise the file is cut by FileBlockSplitter using the size value
                            // from the response, and the block list it exposes is read right after
                            // split().
                            long size = result.getData().getFileSize();
                            //对文件进行切块操作
                            FileBlockSplitter.Companion.split(new File(filePath), size);
                            ArrayList<File> fileList = FileBlockSplitter.Companion.getBlocks();
                            for(int index=0;index<fileList.size();index++) {
                                // Each block is posted as its own request inside the loop, without
                                // waiting for the previous one, and numbered from 1. With three
                                // blocks the requests carry blockNo 1, 2 and 3, each with blockNum
                                // 3.
                                EasyHttp.post(NetworkAreaActivity.this)
                                        .api(new FileBlockUploadApi().setFileCode(result.getData().getFileCode()).setBlockNo(index + 1).setBlockNum(fileList.size()).setFile(fileList.get(index)))
                                        .request(new UploadCallback<HttpData<String>>() {
                                            @Override
                                            public void onUpdateProgress(int progress) {
                                            }

                                            @Override
                                            public void onUpdateSuccess(HttpData<String> data) {
                                                Log.i("TAG", "onUpdateSuccess: "+"成功"+data.getData());
                                                // Only a response reading 文件合并完成 (file merge
                                                // complete) marks the upload finished and shows the
                                                // image; the other block responses only log.
                                                if(data.getData().equals("文件合并完成")) {
                                                    qualificationUrl=result.getData().getFileUrl();
                                                    ImageRequestFactory.create(result.getData(),Glide.with(NetworkAreaActivity.this)).into(qualificationImage);
                                                    qualificationText.setVisibility(View.INVISIBLE);
                                                    cameraLayout.setVisibility(View.INVISIBLE);

                                                }
                                            }

                                            @Override
                                            public void onUpdateFail(Exception e) {
                                                Log.i("TAG", "onUpdateSuccess: "+"失败");
                                                // Any single failed block shows the placeholder
                                                // again, even if other blocks succeed later.
                                                qualificationText.setVisibility(View.VISIBLE);
                                                cameraLayout.setVisibility(View.VISIBLE);
                                            }
                                        });
                            }
                        }
                    }
                });

    }
    private void checkLocationPermission() {
        int coarsePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int finePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        // Either coarse or fine permission counts as granted here. Otherwise both are requested,
        // and requestLocation runs only when every requested permission is granted.
        if (coarsePermission == PackageManager.PERMISSION_GRANTED || finePermission == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
            return;
        } else {
            XXPermissions.with(this)
                    .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                            if (doNotAskAgain) {
                                showToast("被永久拒绝授权，请手动授予位置信息权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(getContext(), permissions);
                            }else{
                                showToast("获取位置信息权限失败");
                            }
                        }

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            if (all){
                                requestLocation();
                            }else {
                                showToast("获取部分权限成功，但部分权限未正常授予");
                            }
                        }
                    });
        }
    }
    private void updateLevelSelection() {
        // Maps the checked level row to the area level used by LevelPickDialog, submit and the
        // community picker. Rows 0 to 3 keep their index and rows 4 to 6 shift down by one. So
        // township (row 4) becomes 3, the same as street (row 3), and village (row 6) becomes 5.
        // With no row checked the value stays 0.
        int areaIndex=0;//保留选中等级
        long areaTypeId=0;//保留选中类型id
        for(int index=0;index<levelAdapter.getItems().size();index++) {
            if(levelAdapter.getItems().get(index).getIsCheck()) {
                switch (index) {
                    case 0://省
                    case 1://市
                    case 2://县
                    case 3://街道
                        areaIndex=index;
                        break;
                    case 4://乡/镇
                    case 5://小区
                    case 6://自然村
                        areaIndex=index-1;
                        break;
                    default:
                        break;
                }
                break;
            }
        }
        // The first checked type supplies the id that scopes the dialog, and with none checked it
        // stays 0. When type rows 0 to 2 are all checked, row 0 is the one used.
        for(int index=0;index<typeAdapter.getItems().size();index++) {
            if (typeAdapter.getItems().get(index).getIsCheck()) {
                areaTypeId = typeAdapter.getItems().get(index).getId();
                break;
            }
        }
        // areaLevel is set before the dialog opens because the confirm callback below reads it to
        // decide how many names to join.
        areaLevel = areaIndex;
        //选择管理域编码
        new LevelPickDialog.Builder(this,areaTypeId)
                .setCurrentIds(provinceId, cityId, countyId, townId, villageId)
                .setLevel(areaIndex)
                //设置监听器
                .setListener(new LevelPickDialog.Listener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String prov_name, String city_name, String area_name, String town_name, String village_name, long prov_code, long city_code, long area_code, long town_code, long village_code, boolean specialRegion) {
                        // The dialog reports whether the picked region has franchise
                        // qualification. This updates the shared specialRegion flag, which the
                        // type rules below and the type tap handler read.
                        NetworkAreaActivity.this.specialRegion=specialRegion;
                        provinceName = prov_name;
                        provinceId = prov_code;
                        cityName = city_name;
                        cityId = city_code;
                        countyName = area_name;
                        countyId = area_code;
                        townName = town_name;
                        townId = town_code;
                        villageName = village_name;
                        villageId = village_code;
                        // Joins as many names as areaLevel covers, separated by single spaces. For
                        // areaLevel 2 the field reads province city county. Levels 4 and 5 both
                        // append the village name after the town, and any other value leaves the
                        // field as it was.
                        switch (areaLevel) {
                            case 0:
                                accessAreaEdit.setText(provinceName);
                                break;
                            case 1:
                                accessAreaEdit.setText(provinceName + " " + cityName);
                                break;
                            case 2:
                                accessAreaEdit.setText(provinceName + " " + cityName + " " + countyName);
                                break;
                            case 3:
                                accessAreaEdit.setText(provinceName + " " + cityName + " " + countyName + " " + townName);
                                break;
                            case 4:
                            case 5:
                                accessAreaEdit.setText(provinceName + " " + cityName + " " + countyName + " " + townName + " " + villageName);
                                break;
                            default:
                                break;
                        }
                        // The community belongs to the old area, so it is cleared whenever a new
                        // area is confirmed. Submit then refuses until a community is picked
                        // again.
                        communityEdit.setText("");
                        communityId=-1;
                        // Township row checked, franchise region: if any of the first three types
                        // is checked, all three become checked and rows 3 and 4 are unchecked.
                        if(levelAdapter.getItems().get(4).getIsCheck()) {
                            if(specialRegion) {
                                if (typeAdapter.getItems().get(0).getIsCheck() || typeAdapter.getItems().get(1).getIsCheck() || typeAdapter.getItems().get(2).getIsCheck()) {
                                    typeAdapter.getItems().get(0).setIsCheck(true);
                                    typeAdapter.getItems().get(1).setIsCheck(true);
                                    typeAdapter.getItems().get(2).setIsCheck(true);
                                    typeAdapter.getItems().get(3).setIsCheck(false);
                                    typeAdapter.getItems().get(4).setIsCheck(false);
                                }
                            }else {//无特许经营权资质
                                // Township row without franchise qualification: when all three of
                                // the first types are checked, only row 0 stays checked. These
                                // rules index five type entries.
                                if (typeAdapter.getItems().get(0).getIsCheck() && typeAdapter.getItems().get(1).getIsCheck() && typeAdapter.getItems().get(2).getIsCheck()) {
                                    typeAdapter.getItems().get(0).setIsCheck(true);
                                    typeAdapter.getItems().get(1).setIsCheck(false);
                                    typeAdapter.getItems().get(2).setIsCheck(false);
                                    typeAdapter.getItems().get(3).setIsCheck(false);
                                    typeAdapter.getItems().get(4).setIsCheck(false);
                                }
                            }
                        }
                        // Community row checked: if any of the first three types is checked, all
                        // three become checked, whatever specialRegion is.
                        if(levelAdapter.getItems().get(5).getIsCheck()
                                && (typeAdapter.getItems().get(0).getIsCheck() || typeAdapter.getItems().get(1).getIsCheck() || typeAdapter.getItems().get(2).getIsCheck())) {
                            typeAdapter.getItems().get(0).setIsCheck(true);
                            typeAdapter.getItems().get(1).setIsCheck(true);
                            typeAdapter.getItems().get(2).setIsCheck(true);
                            typeAdapter.getItems().get(3).setIsCheck(false);
                            typeAdapter.getItems().get(4).setIsCheck(false);
                        }
                        // Only the type list is redrawn here; the level rows are not changed by
                        // confirming an area.
                        typeAdapter.notifyDataSetChanged();
                    }
                })
                .show();
    }

    @Override
    public void initData() {
        // Starts the profile request, the type request and the location request in that order.
        // They complete independently, and loadTreeConfig's callback reads userAreaApply and
        // specialRegion.
        loadUserInfo();
        loadTreeConfig();
        checkLocationPermission();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the location listener in case no update ever arrived; after an update the
        // callback has already removed it.
        if (locationListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        }
    }
    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK to the caller whether or not anything was submitted.
        setResult(RESULT_OK);
        finish();
    }
    @Override
    public void onClick(View view) {
        // 查询文本
        if (view.getId() ==   R.id.tv_verify) {
            // An 11-character entry is required before the lookup. Anything else shakes the field
            // and shows an error without sending a request.
            if (phoneEdit.getText().toString().length() != 11) {
                phoneEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                showToast(R.string.common_phone_input_error);
                return;
            }
            // 隐藏软键盘
            hideKeyboard(getCurrentFocus());
            // Looks up the promoter by mobile. Success stores the returned user as inviterInfo,
            // shows the name and sets verified, which submit requires.
            EasyHttp.post(this)
                    .api(new ByPromoterMobileGetUserDataApi()
                            .setUserMobile(phoneEdit.getText().toString()))
                    .request(new HttpCallback<HttpData<GetOnLoadUserDataApi.UserInfo>>(this) {

                        @Override
                        public void onSucceed(HttpData<GetOnLoadUserDataApi.UserInfo> data) {
                            inviterInfo = data.getData();
                            inviterNameText.setText(inviterInfo.getUserName());
                            inviterNameText.setVisibility(View.VISIBLE);
                            verified = true;
                        }

                        @Override
                        public void onFail(Exception e) {
                            // On failure the inviter is dropped. Clearing the phone text also
                            // fires the text watcher, which sets verified to false again and hides
                            // the name.
                            inviterInfo = null;
                            verified = false;
                            phoneEdit.setText("");
                            inviterNameText.setVisibility(View.GONE);
                            super.onFail(e);
                        }
                    });
        }
    }




    @Override
    public void initView() {
        //获取用户域内网络申请接口对象
        userAreaApply=(GetUserAreaApplyForApi.Bean) getIntentBean("USER_AREA_APPLY_BEAN");
        //邀请类型布局
        inviteTypeLayout=findViewById(R.id.linearLayout1);
        //是否有邀请人布局
        inviteMethodLayout=findViewById(R.id.shape_linear1);
        //邀请注册码布局
        inviteCodeLayout=findViewById(R.id.shape_linear2);
        //有组
        inviteRadioGroup=findViewById(R.id.rg);
        //有单选按钮
        inviteYesButton=findViewById(R.id.rb1);
        //无单选按钮
        inviteNoButton=findViewById(R.id.rb2);
        //输入内容编辑框
        nodeContentEdit=findViewById(R.id.et_content);
        //进入区域编辑框
        accessAreaEdit=findViewById(R.id.et_access_area);
        //所住社区编辑框
        communityEdit=findViewById(R.id.et_located_community);
        //详细地址编辑框
        detailedAddressEdit=findViewById(R.id.et_detailed_address);
        //节点名称编辑框
        nodeNameEdit=findViewById(R.id.et_node_name);
        //选择，标注定位
        selectAddressText=findViewById(R.id.tv_select_address);
        //资格上传图片
        qualificationImage=findViewById(R.id.iv_qualification);
        //照相布局
        cameraLayout=findViewById(R.id.shape_linear_camera);
        //资格上传文字
        qualificationText=findViewById(R.id.tv_qualification);
        //等级文本
        levelText=findViewById(R.id.tv_level);
        //类型文本
        typeText=findViewById(R.id.tv_type);
        //等级列表
        levelRecyclerView=findViewById(R.id.recyclerView_level);
        //类型列表
        typeRecyclerView=findViewById(R.id.recyclerView_type);
        //用户名编辑框
        usernameEdit=findViewById(R.id.et_username);
        //身份证编辑框
        idCardEdit=findViewById(R.id.et_id_card);
        //身份证正面照图片
        frontImage=findViewById(R.id.iv_front);
        //身份证反面照图片
        backImage=findViewById(R.id.iv_back);
        //提交审核按钮
        submitButton=findViewById(R.id.btn_submit);
        //邀请人布局
        inviterLayout=findViewById(R.id.constraint1);
        //邀请人姓名文本
        inviterNameText=findViewById(R.id.tv_invite_name);
        //邀请人姓名文本
        inviterNameAltText=findViewById(R.id.tv_invite_name1);
        //查询文本
        verifyText=findViewById(R.id.tv_verify);
        //手机编辑框
        phoneEdit=findViewById(R.id.et_phone);
        //分割线
        dividerView=findViewById(R.id.view_line);
        //审核状态文本
        auditStatusText=findViewById(R.id.tv_audit_status);
        //状态文本
        stateText=findViewById(R.id.tv_state);
        //状态文本
        stateMessageText=findViewById(R.id.tv_state_message);
        //审核手机号文本
        mobileLabel=findViewById(R.id.tv_mobile);
        //审核手机号编辑框
        mobileEdit=findViewById(R.id.et_mobile);
        //分割线
        dividerView2=findViewById(R.id.view_line2);
        //协议布局
        protocolLayout=findViewById(R.id.shape_linear4);
        //电子服务说明书文本
        digitalServiceText=findViewById(R.id.tv_digital_service);
        //阅读协议文本
        readFirstText=findViewById(R.id.tv_please_read_first);
        //已审核布局
        examineLayout=findViewById(R.id.constraint_examine);
        //协议布局
        agreementLayout=findViewById(R.id.constraint_agreement);
        //域内网络准入申请服务协议文本
        examineProtocolText=findViewById(R.id.tv_examine_protocol);
        //域内网络准入申请服务协议阅读按钮
        readButton=findViewById(R.id.btn_read);
        //域内网络准入申请服务协议同意并签约按钮
        agreeSignButton=findViewById(R.id.btn_agree_sign);

        //组切换
        inviteRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing to have an inviter shows the phone lookup and demands a new successful
                // lookup. Choosing none hides it, drops any looked-up inviter and counts as
                // verified, so submit then sends a null inviter mobile.
                if (checkedId == R.id.rb1) {
                    inviterLayout.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.VISIBLE);
                    NetworkAreaActivity.this.verified = false;
                } else if (checkedId == R.id.rb2) {
                    inviterLayout.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                    inviterInfo = null;
                    NetworkAreaActivity.this.verified = true;
                }
            }
        });
        // 添加手机号码变化监听
        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any edit resets verified, even one that ends on the same number, so the lookup must
            // be run again. The shown name is hidden only while the text is not 11 characters
            // long.
            @Override
            public void afterTextChanged(Editable s) {
                // 内容改变，设置为未验证推荐人
                NetworkAreaActivity.this.verified = false;
                // 输入的不是完整手机号时
                if (s.toString().length() != 11) {
                    // 隐藏用户名称展示
                    inviterNameText.setVisibility(View.GONE);
                    return;
                }

            }
        });

        // Sends taps on the verify text to onClick, where the promoter lookup runs.
        setOnClickListener(R.id.tv_verify);
        // The seven level rows are built here with id 0 and are told apart only by position: 0
        // province, 1 city, 2 county, 3 street, 4 township, 5 community, 6 village. Row 0 starts
        // checked.
        levelItems.add(new GetTreeConfigListApi.Bean(0L, null, "省"));
        levelItems.add(new GetTreeConfigListApi.Bean(0L, null, "市"));
        levelItems.add(new GetTreeConfigListApi.Bean(0L, null, "县"));
        levelItems.add(new GetTreeConfigListApi.Bean(0L, null, "街道"));
        levelItems.add(new GetTreeConfigListApi.Bean(0L, null, "乡/镇"));
        levelItems.add(new GetTreeConfigListApi.Bean(0L, null, "小区"));
        levelItems.add(new GetTreeConfigListApi.Bean(0L, null, "自然村"));
        levelAdapter = new TreeAdapter(this);
        levelItems.get(0).setIsCheck(true);
        levelAdapter.setData(levelItems);
        levelAdapter.setOnItemClickListener(new ItemClicks.ItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Taps go on only when the row's isUnclickable() is true. Rows set to false, as
                // for a resubmission or after picking type row 4, ignore taps.
                if(!levelAdapter.getItem(position).isUnclickable())
                    return;

                // Changing level invalidates the picked area and community, so every name, id and
                // areaLevel is reset. The area must then be picked again through the access area
                // field.
                accessAreaEdit.setText("");
                areaLevel = -1;
                communityEdit.setText("");
                communityId=-1;
                provinceName=null;
                provinceId=0;
                cityName=null;
                cityId=0;
                countyName=null;
                countyId=0;
                townName=null;
                townId=0;
                villageName=null;
                villageId=0;
                //如果是省，市，县时
                if (position == 0 || position == 1 || position == 2) {
                    // Province, city and county enable every type and keep one checked: when more
                    // than one is checked, only row 0 is checked again.
                    for(GetTreeConfigListApi.Bean bean:typeAdapter.getItems()) {
                        bean.setUnclickable(true);
                    }
                    int num=0;
                    for (int index=0;index<typeAdapter.getItems().size();index++) {
                        if(typeAdapter.getItems().get(index).getIsCheck()) {
                            num+=1;
                        }
                    }
                    if(num>1) {
                        for(GetTreeConfigListApi.Bean bean:typeAdapter.getItems()) {
                            bean.setIsCheck(false);
                        }
                        typeAdapter.getItems().get(0).setIsCheck(true);
                        typeAdapter.notifyDataSetChanged();
                    }else
                        typeAdapter.notifyDataSetChanged();

                }else if(position == 3) {//街道
                    // Street enables every type but the last, and likewise narrows several checked
                    // types down to row 0.
                    int num=0;
                    for(int index=0;index<typeAdapter.getItems().size();index++) {
                        if(index==typeAdapter.getItems().size()-1)
                            typeAdapter.getItems().get(index).setUnclickable(false);
                        else
                            typeAdapter.getItems().get(index).setUnclickable(true);
                        if(typeAdapter.getItems().get(index).getIsCheck()) {
                            num+=1;
                        }
                    }
                    if(num>1) {
                        for(GetTreeConfigListApi.Bean bean:typeAdapter.getItems()) {
                            bean.setIsCheck(false);
                        }
                        typeAdapter.getItems().get(0).setIsCheck(true);
                        typeAdapter.notifyDataSetChanged();
                    }else
                        typeAdapter.notifyDataSetChanged();

                }else if(position == 4 || position == 5) {//乡/镇、小区
                    // Township and community enable every type but the last. If any of the first
                    // three is checked, all three become checked, the same combined choice
                    // updateLevelSelection enforces.
                    for(int index=0;index<typeAdapter.getItems().size();index++) {
                        if(index==typeAdapter.getItems().size()-1)
                            typeAdapter.getItems().get(index).setUnclickable(false);
                        else
                            typeAdapter.getItems().get(index).setUnclickable(true);
                        if(typeAdapter.getItems().get(index).getIsCheck()&&(index==0||index==1||index==2)) {
                            typeAdapter.getItems().get(0).setIsCheck(true);
                            typeAdapter.getItems().get(1).setIsCheck(true);
                            typeAdapter.getItems().get(2).setIsCheck(true);
                        }
                    }
                    typeAdapter.notifyDataSetChanged();

                }else if(position == 6) {//自然村
                    // Village enables and checks only type row 1 and locks and unchecks the rest.
                    // At most one type stays checked, so the narrowing below does not trigger.
                    int num=0;
                    for(int index=0;index<typeAdapter.getItems().size();index++) {
                        if(index==1) {
                            typeAdapter.getItems().get(index).setUnclickable(true);
                            typeAdapter.getItems().get(index).setIsCheck(true);
                        } else {
                            typeAdapter.getItems().get(index).setUnclickable(false);
                            typeAdapter.getItems().get(index).setIsCheck(false);
                        }
                        if(typeAdapter.getItems().get(index).getIsCheck()) {
                            num+=1;
                        }
                    }
                    if(num>1) {
                        for(GetTreeConfigListApi.Bean bean:typeAdapter.getItems()) {
                            bean.setIsCheck(false);
                        }
                        typeAdapter.getItems().get(0).setIsCheck(true);
                        typeAdapter.notifyDataSetChanged();
                    }else
                        typeAdapter.notifyDataSetChanged();
                }

                // Last, the tapped row becomes the only checked level.
                for (GetTreeConfigListApi.Bean bean : levelAdapter.getItems()) {
                    bean.setIsCheck(false);
                }
                levelAdapter.getItem(position).setIsCheck(true);
                levelAdapter.notifyDataSetChanged();
            }
        });
        levelRecyclerView.setAdapter(levelAdapter);
        //类型列表适配器
        typeAdapter = new TreeAdapter(this);
        typeAdapter.setOnItemClickListener(new ItemClicks.ItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Same guard as the level list: taps run only when the type's isUnclickable() is
                // true. loadTreeConfig locks every type for an existing application.
                if(!typeAdapter.getItem(position).isUnclickable())
                    return;

                accessAreaEdit.setText("");
                areaLevel = -1;
                communityEdit.setText("");
                communityId=-1;
                provinceName=null;
                provinceId=0;
                cityName=null;
                cityId=0;
                countyName=null;
                countyId=0;
                townName=null;
                townId=0;
                villageName=null;
                villageId=0;
                // A type change also clears the area and enables every level row again before the
                // tapped type becomes the only one checked.
                for(GetTreeConfigListApi.Bean bean:levelAdapter.getItems()) {
                    bean.setUnclickable(true);
                }
                levelAdapter.notifyDataSetChanged();
                for(GetTreeConfigListApi.Bean bean:typeAdapter.getItems()) {
                    bean.setIsCheck(false);
                }
                typeAdapter.getItem(position).setIsCheck(true);
                //如果点击的是省（0），市（1），县（2）
                if (position == 0 || position == 1 || position == 2) {
                    for(GetTreeConfigListApi.Bean bean:levelAdapter.getItems()) {
                        bean.setUnclickable(true);
                        if(bean.getIsCheck()) {
                        }
                    }
                    for(int index=0;index<levelAdapter.getItems().size();index++) {
                        // With township or community checked, a tap on type rows 0 to 2 in a
                        // franchise region checks all three again. Outside one, it checks the
                        // tapped row again, which stays the only one.
                        if((index==4)||(index==5)) {
                            if(levelAdapter.getItems().get(index).getIsCheck()) {
                                if (specialRegion) {
                                    typeAdapter.getItems().get(0).setIsCheck(true);
                                    typeAdapter.getItems().get(1).setIsCheck(true);
                                    typeAdapter.getItems().get(2).setIsCheck(true);
                                    typeAdapter.getItems().get(3).setIsCheck(false);
                                    typeAdapter.getItems().get(4).setIsCheck(false);
                                } else {
                                    typeAdapter.getItems().get(position).setIsCheck(true);
                                }
                            }
                        }
                    }
                    levelAdapter.notifyDataSetChanged();
                } else if (position == 4) {
                    //街道及以下等级不可选
                    for(int index=0;index<levelAdapter.getItems().size();index++) {
                        // Type row 4 locks the street, township, community and village rows,
                        // leaving province, city and county tappable. A level already checked
                        // stays checked.
                        if(index==3||index==4||index==5||index==6) {
                            levelAdapter.getItems().get(index).setUnclickable(false);
                        }
                    }
                    levelAdapter.notifyDataSetChanged();
                }

                typeAdapter.notifyDataSetChanged();
            }
        });
        typeRecyclerView.setAdapter(typeAdapter);

        //进入区域编辑框 点击
        accessAreaEdit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the area picker for the checked level and type; updateLevelSelection also
                // sets areaLevel.
                updateLevelSelection();
            }
        });
        //所住社区编辑框 点击
        communityEdit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The community picker is scoped by the id of the deepest region areaLevel covers:
                // province, city or county, or the town id for levels 3 to 5. With areaLevel -1,
                // meaning no area picked, the scope passed is null.
                String level=null;
                switch (areaLevel){
                    case 0:
                        level=String.valueOf(provinceId);
                        break;
                    case 1:
                        level=String.valueOf(cityId);
                        break;
                    case 2:
                        level=String.valueOf(countyId);
                        break;
                    case 3:
                    case 4:
                    case 5:
                        level=String.valueOf(townId);
                        break;
                }
                // The picked community's id goes to communityId, which submit checks against -1
                // and sends as the village code.
                new AreaPickDialog.Builder(NetworkAreaActivity.this,level,areaLevel)
                        .setListener(new AreaPickDialog.Listener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, String cname,long id) {
                                communityEdit.setText(cname);
                                communityId=id;
                            }
                        })
                        .show();
            }
        });
        //选择，标注定位文本 点击
        selectAddressText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 跳转到选择地址界面
                Intent intent = new Intent(NetworkAreaActivity.this, SelectLocationActivity.class);
                // The map picker starts from the current coordinates: the initial values, the last
                // location update or the last pick.
                intent.putExtra("lng", longitude);
                intent.putExtra("lat", latitude);
                intent.putExtra("coordtype", coordType);


                startForResult(intent, new ActivityContext.ActivityResultListener(){
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Only a RESULT_OK with result data changes anything; cancelling keeps the
                        // previous coordinates and address.
                        if (resultCode == RESULT_OK && data != null) {
                            //获取经度
                            longitude = data.getStringExtra("lng");
                            //获取纬度
                            latitude = data.getStringExtra("lat");
                            // Builds the coordinate string that submit sends as lngLat, longitude
                            // first: lng 10.5 and lat 20.25 give [10.5,20.25].
                            areaCode = "["+longitude+","+latitude+"]";
                            //设置编码类型
                            coordType=data.getStringExtra("coordtype");
                            String address = data.getStringExtra("address");
                            //详细地址
                            detailedAddressEdit.setText(address);
                        }
                    }
                });
            }
        });
        //资格上传图片 点击
        qualificationImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Read, write and camera must all be granted to open the picker directly.
                // Otherwise checkStoragePermissionAndPick requests them and opens the picker after
                // a full grant.
                if(XXPermissions.isGranted(NetworkAreaActivity.this, Permission.READ_EXTERNAL_STORAGE,
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.CAMERA)){
                    //已授权
                    ImageSelectActivity.startSelect(NetworkAreaActivity.this, new ImageSelectActivity.OnImageSelectListener() {
                        @Override
                        public void onSelected(List<String> data) {
                            if (data.size() == 1) {
                                uploadFile(data.get(0).toString());
                            }
                        }
                    }, true);
                }else{
                    //未授权
                    checkStoragePermissionAndPick();
                }

            }
        });
        //域内网络准入申请服务协议文本 点击
        examineProtocolText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the protocol file named by the existing application, so this action needs
                // userAreaApply to be non-null; the same three permissions gate it.
                if(XXPermissions.isGranted(NetworkAreaActivity.this, Permission.READ_EXTERNAL_STORAGE,
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.CAMERA)){
                    //已授权
                    NetworkAccessProtocolActivity.Companion.startWithUrl(requireContext(),userAreaApply.getProtocolFilePath());
                }else{
                    //未授权
                    XXPermissions.with(NetworkAreaActivity.this)
                            .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                                    if (doNotAskAgain) {
                                        showToast("被永久拒绝授权，请手动授予位置信息权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(getContext(), permissions);
                                    } else {
                                        showToast("获取位置信息权限失败");
                                    }
                                }

                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean all) {
                                    if (all){
                                        NetworkAccessProtocolActivity.Companion.startWithUrl(requireContext(),userAreaApply.getProtocolFilePath());
                                    }else {
                                        showToast("获取部分权限成功，但部分权限未正常授予");
                                    }
                                }
                            });
                }
            }
        });
        //电子服务说明书文本 点击
        digitalServiceText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The service description and the read button share this logic. Either one, once
                // permissions allow it, sets agreed before launching the document of type 1.
                if(XXPermissions.isGranted(NetworkAreaActivity.this, Permission.READ_EXTERNAL_STORAGE,
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.CAMERA)){
                    //已授权
                    NetworkAreaActivity.this.agreed = true;
                    // agreed is set when the document is launched, not when the user returns from
                    // it, and this is what lets the sign button go on.
                    readFirstText.setVisibility(View.INVISIBLE);
                    NetworkAccessProtocolActivity.Companion.startWithType(NetworkAreaActivity.this.requireContext(), 1);
                }else{
                    //未授权
                   XXPermissions.with(NetworkAreaActivity.this)
                            .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                                    if (doNotAskAgain) {
                                        showToast("被永久拒绝授权，请手动授予位置信息权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(getContext(), permissions);
                                    } else {
                                        showToast("获取位置信息权限失败");
                                    }
                                }

                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean all) {
                                    if (all){
                                        NetworkAreaActivity.this.agreed = true;
                                        readFirstText.setVisibility(View.INVISIBLE);
                                        NetworkAccessProtocolActivity.Companion.startWithType(NetworkAreaActivity.this.requireContext(), 1);
                                    }else {
                                        showToast("获取部分权限成功，但部分权限未正常授予");
                                    }
                                }
                            });
                }
            }
        });
        //域内网络准入申请服务协议阅读按钮 点击
        readButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(XXPermissions.isGranted(NetworkAreaActivity.this, Permission.READ_EXTERNAL_STORAGE,
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.CAMERA)){
                    //已授权
                    NetworkAreaActivity.this.agreed = true;
                    readFirstText.setVisibility(View.INVISIBLE);
                    NetworkAccessProtocolActivity.Companion.startWithType(NetworkAreaActivity.this.requireContext(), 1);
                }else{
                    //未授权
                    XXPermissions.with(NetworkAreaActivity.this)
                            .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                                    if (doNotAskAgain) {
                                        showToast("被永久拒绝授权，请手动授予位置信息权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(getContext(), permissions);
                                    } else {
                                        showToast("获取位置信息权限失败");
                                    }
                                }

                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean all) {
                                    if (all){
                                        NetworkAreaActivity.this.agreed = true;
                                        readFirstText.setVisibility(View.INVISIBLE);
                                        NetworkAccessProtocolActivity.Companion.startWithType(NetworkAreaActivity.this.requireContext(), 1);
                                    }else {
                                        showToast("获取部分权限成功，但部分权限未正常授予");
                                    }
                                }
                            });
                }
            }
        });
        //域内网络准入申请服务协议同意并签约按钮 点击
        agreeSignButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Signing is refused until one of the read actions has set agreed; the read prompt
                // is shown instead.
                if(!NetworkAreaActivity.this.agreed) {
                    readFirstText.setVisibility(View.VISIBLE);
                    return;
                }
                // 跳转到签名界面
                Intent intent = new Intent(NetworkAreaActivity.this.requireContext(), SignatureActivity.class);
                startForResult(intent, new ActivityContext.ActivityResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Only RESULT_OK marks the form as signed and keeps the path from the
                        // SIGNATURE_PATH extra, which submit sends as the seal file path.
                        if (resultCode == RESULT_OK) {
                            NetworkAreaActivity.this.signed = true;
                            NetworkAreaActivity.this.signaturePath = data.getStringExtra("SIGNATURE_PATH");
                            agreeSignButton.setText(R.string.have_signed);
                        }
                    }
                });
            }
        });

        //提交审核按钮
        submitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A new application needs one of the inviter radio buttons chosen. A resubmission
                // skips this because prefilling set its inviter state.
                if(userAreaApply == null&&!inviteYesButton.isChecked()&&!inviteNoButton.isChecked()) {
                    showToast(R.string.is_there_an_inviter);
                    return;
                }
                // verified is false after choosing to have an inviter, after any phone edit, and
                // after a failed lookup. So a lookup must succeed after the last edit.
                if(!verified) {
                    showToast(R.string.please_verify_the_inviter);
                    return;
                }
                // Signing is required on every visit, resubmission included, since signed starts
                // false.
                if(!signed) {
                    showToast(R.string.please_agree_and_sign_the_network_access_agreement_first);
                    return;
                }

                //域代码
                switch (areaLevel) {
                    // Builds the comma-separated region id path down to areaLevel. With province
                    // 11, city 22 and county 33 at areaLevel 2 it is 11,22,33. Levels 3 and 4 both
                    // stop at the town id, and level 5 adds the village id; -1 stops submission.
                    case 0: //省
                        accessAreaCode=String.valueOf(provinceId);
                        break;
                    case 1: //市
                        accessAreaCode=provinceId+","+cityId;
                        break;
                    case 2: //县
                        accessAreaCode=provinceId+","+cityId+","+countyId;
                        break;
                    case 3: //街道、乡/镇
                    case 4: //小区
                        accessAreaCode=provinceId+","+cityId+","+countyId+","+townId;
                        break;
                    case 5: //自然村
                        accessAreaCode=provinceId+","+cityId+","+countyId+","+townId+","+villageId;
                        break;
                    default:
                        showToast(R.string.please_select_an_access_area);
                        return;
                }
                // -1 marks a community that was never picked, or was cleared by a level tap, a
                // type tap or an area pick and has not been picked again.
                if(communityId==-1) {
                    showToast(R.string.please_select_the_site_located_in_the_community);
                    return;
                }
                // Detailed address and node name must be non-empty; the address is normally
                // written into its field by the map picker result.
                if(TextUtils.isEmpty(detailedAddressEdit.getText().toString())) {
                    showToast(R.string.please_select_a_detailed_address);
                    return;
                }

                if(TextUtils.isEmpty(nodeNameEdit.getText().toString())) {
                    showToast(R.string.please_enter_the_node_name);
                    return;
                }
                //类型
                long areaInNetworkTypeId=-1L;
                // The first checked type is sent; when several are checked, as with the township
                // or community choices, that is the lowest row. With none checked the id goes as
                // -1 and the name as an empty string.
                String areaInNetworkTypeName="";
                for(int index=0;index<typeAdapter.getItems().size();index++) {
                    if(typeAdapter.getItems().get(index).getIsCheck()) {
                        areaInNetworkTypeId = typeAdapter.getItems().get(index).getId();
                        areaInNetworkTypeName = typeAdapter.getItems().get(index).getName();
                        break;
                    }
                }
                // The last id of the path becomes the mount code, so 11,22,33 mounts on 33.
                // Long.valueOf parses it, so that id must be a decimal long.
                String[] list= accessAreaCode.split(",");
                //取最后的域代码
                if(list.length==0) {
                    showToast(R.string.please_contact_the_administrator);
                    return;
                }
                // Sends the whole form. The inviter mobile is null when no inviter was looked up,
                // and communityId goes as a string village code.
                EasyHttp.post(NetworkAreaActivity.this)
                        .api(new AreaInNetworkApplyForApi()
                                .setAdminOrgCodeList(accessAreaCode)
                                .setMountOrgCode(Long.valueOf(list[list.length-1]))
                                .setAreaInNetworkTypeId(areaInNetworkTypeId)
                                .setAreaInNetworkTypeName(areaInNetworkTypeName)
                                .setApplyMsg(nodeContentEdit.getText().toString())
                                .setAddress(detailedAddressEdit.getText().toString())
                                .setAreaName(nodeNameEdit.getText().toString())
                                .setEnclosureFileUrl(qualificationUrl)
                                .setInvitationUserMobile(inviterInfo == null ? null : inviterInfo.getUserMobile())
                                .setSealFilePath(signaturePath)
                                .setLngLat(areaCode)
                                .setVillageCode(communityId+""))
                        .request(new HttpCallback<HttpData<String>>(NetworkAreaActivity.this) {
                            // Sets RESULT_OK and closes the screen; used as the dismiss listener
                            // of the success tip.
                            private void finishWithSuccess(BaseDialog dialog) {
                                NetworkAreaActivity.this.setResult(RESULT_OK);
                                NetworkAreaActivity.this.finish();
                            }
                            @Override
                            public void onSucceed(HttpData<String> data) {
                                // Shows the server's message for 2000 ms and closes the activity
                                // with RESULT_OK once the tip is dismissed.
                                PaySuccessTip.Builder builder = new PaySuccessTip.Builder(requireContext())
                                        // 自动消失
                                        .setIcon(R.drawable.tips_finish_ic)
                                        .setMessage(data.getData())
                                        .setDuration(2000)
                                        .setOnDismissListener(this::finishWithSuccess);
                                builder.show();
                            }
                        });
            }
        });
        // 设置显示内容
        if(userAreaApply != null) {
            //未通过
            if(userAreaApply.getInNetworkStatus() == 2) {
                // Status 2 prefills a rejected application for resubmission. Every level row is
                // locked against taps, and row 0's check is cleared so only the stored level stays
                // checked.
                for(int index=0;index<levelAdapter.getItems().size();index++) {
                    levelAdapter.getItems().get(0).setIsCheck(false);
                    levelAdapter.getItems().get(index).setUnclickable(false);
                }
                // Server levels map to rows as 1 to 0, 2 to 1, 3 to 2, 4 to 4, 5 to 5 and 6 to 6,
                // so the street row is never checked here. Levels 4 to 6 show the path only down
                // to the township name.
                switch (userAreaApply.getLevel()) {
                    case 1:
                        levelAdapter.getItems().get(0).setIsCheck(true);
                        accessAreaEdit.setText(this.userAreaApply.getProvinceName());
                        break;
                    case 2:
                        levelAdapter.getItems().get(1).setIsCheck(true);
                        accessAreaEdit.setText(this.userAreaApply.getProvinceName()+" "+this.userAreaApply.getCityName());
                        break;
                    case 3:
                        levelAdapter.getItems().get(2).setIsCheck(true);
                        accessAreaEdit.setText(this.userAreaApply.getProvinceName()+" "+this.userAreaApply.getCityName()+" "+this.userAreaApply.getCountyName());
                        break;
                    case 4:
                        levelAdapter.getItems().get(4).setIsCheck(true);
                        accessAreaEdit.setText(this.userAreaApply.getProvinceName()+" "+this.userAreaApply.getCityName()+" "+this.userAreaApply.getCountyName()+" "+this.userAreaApply.getTownshipName());
                        break;
                    case 5:
                        levelAdapter.getItems().get(5).setIsCheck(true);
                        accessAreaEdit.setText(this.userAreaApply.getProvinceName()+" "+this.userAreaApply.getCityName()+" "+this.userAreaApply.getCountyName()+" "+this.userAreaApply.getTownshipName());
                        break;
                    case 6:
                        levelAdapter.getItems().get(6).setIsCheck(true);
                        accessAreaEdit.setText(this.userAreaApply.getProvinceName()+" "+this.userAreaApply.getCityName()+" "+this.userAreaApply.getCountyName()+" "+this.userAreaApply.getTownshipName());
                        break;
                    default:
                        break;
                }
                // Redraws the level list after its flags were changed directly on the beans.
                levelAdapter.notifyDataSetChanged();
                //域内网络申请邀请人名称为空的话
                if(TextUtils.isEmpty(userAreaApply.getInvitationUserName())) {
                    // No stored inviter: the phone lookup stays available and the no-inviter
                    // button is checked. That also fires the radio listener, which hides the
                    // inviter layout and sets verified.
                    inviteTypeLayout.setVisibility(View.VISIBLE);
                    phoneEdit.setVisibility(View.VISIBLE);
                    verifyText.setVisibility(View.VISIBLE);
                    inviterLayout.setVisibility(View.GONE);
                    inviterNameAltText.setVisibility(View.GONE);
                    inviteNoButton.setChecked(true);
                }else{
                    // With a stored inviter the lookup controls are hidden and the name shows as
                    // text. inviterInfo stays null, so a resubmission sends no inviter mobile.
                    inviteTypeLayout.setVisibility(View.GONE);
                    phoneEdit.setVisibility(View.GONE);
                    verifyText.setVisibility(View.GONE);
                    inviterLayout.setVisibility(View.VISIBLE);
                    inviterNameAltText.setVisibility(View.VISIBLE);
                    inviterNameAltText.setText(userAreaApply.getInvitationUserName());
                }

                //状态
                stateMessageText.setVisibility(View.VISIBLE);
                //审核状态文本
                auditStatusText.setVisibility(View.VISIBLE);
                //状态文本
                stateText.setVisibility(View.VISIBLE);
                //驳回原因
                stateMessageText.setText("驳回原因："+userAreaApply.getApprovalMsg());

                //数据
                verified=true;

                // Restores the fields submit checks. verified is already true, and the node,
                // address and community texts come from the stored application.
                nodeContentEdit.setText(this.userAreaApply.getApplyMsg());
                communityEdit.setText(this.userAreaApply.getVillageName());
                detailedAddressEdit.setText(this.userAreaApply.getAddress());
                nodeNameEdit.setText(this.userAreaApply.getAreaName());
                // areaCode is taken from the stored application, so a resubmission keeps the old
                // coordinates unless the map picker is used again.
                areaCode = this.userAreaApply.getLngLat();
                //等级
                areaLevel = this.userAreaApply.getLevel()-1;
                //省级别
                provinceName = this.userAreaApply.getProvinceName();
                // areaLevel above is the server level minus one, so server level 4 gives 3, as
                // updateLevelSelection gives for the township row. Each code must parse as a
                // decimal long, or Long.valueOf throws NumberFormatException while the view is
                // built.
                provinceId = Long.valueOf(userAreaApply.getProvinceCode());
                //市
                cityName = this.userAreaApply.getCityName();
                cityId =Long.valueOf(userAreaApply.getCityCode());
                //县
                countyName = this.userAreaApply.getCountyName();
                countyId=Long.valueOf(userAreaApply.getCountyCode());
                //镇
                townName = this.userAreaApply.getTownshipName();
                townId=Long.valueOf(userAreaApply.getTownshipCode());
                //自然村
                villageName = userAreaApply.getVillageName();
                // The village code fills both villageId and communityId, so the community check in
                // submit passes without picking again.
                villageId=Long.valueOf(userAreaApply.getVillageCode());
                //小区
                communityId=Long.valueOf(userAreaApply.getVillageCode());
                //图片地址
                if(!TextUtils.isEmpty(userAreaApply.getEnclosureFileUrl())) {
                    // A stored attachment URL is kept as qualificationUrl, so resubmitting without
                    // a new upload sends the old file.
                    qualificationUrl=userAreaApply.getEnclosureFileUrl();
                    //加载图片
                    Glide.with(this).load(ImageUrlHelper.resolveUrl(userAreaApply.getEnclosureFileUrl())).into(qualificationImage);
                    //已上传
                    qualificationText.setVisibility(View.INVISIBLE);
                    cameraLayout.setVisibility(View.INVISIBLE);
                }
            }else if(userAreaApply.getInNetworkStatus() == 1){//待审核

                // Status 1 means pending review, and the form becomes read-only. The mobile is
                // shown, the level and type lists are replaced by text labels, the review layout
                // replaces the agreement layout and submit is hidden.
                mobileLabel.setVisibility(View.VISIBLE);
                mobileEdit.setVisibility(View.VISIBLE);
                dividerView2.setVisibility(View.VISIBLE);
                //隐藏是否有邀请人布局
                inviteMethodLayout.setVisibility(View.GONE);
                levelRecyclerView.setVisibility(View.GONE);
                typeRecyclerView.setVisibility(View.GONE);

                levelText.setVisibility(View.VISIBLE);
                examineLayout.setVisibility(View.VISIBLE);
                agreementLayout.setVisibility(View.GONE);
                // Joins names as in the status 2 branch and sets the level label from the server
                // level.
                switch (userAreaApply.getLevel()) {
                    case 1:
                        accessAreaEdit.setText(this.userAreaApply.getProvinceName());
                        levelText.setText("省级");
                        break;
                    case 2:
                        accessAreaEdit.setText(this.userAreaApply.getProvinceName()+" "+this.userAreaApply.getCityName());
                        levelText.setText("市级");
                        break;
                    case 3:
                        accessAreaEdit.setText(this.userAreaApply.getProvinceName()+" "+this.userAreaApply.getCityName()+" "+this.userAreaApply.getCountyName());
                        levelText.setText("区县级");
                        break;
                    case 4:
                        accessAreaEdit.setText(this.userAreaApply.getProvinceName()+" "+this.userAreaApply.getCityName()+" "+this.userAreaApply.getCountyName()+" "+this.userAreaApply.getTownshipName());
                        levelText.setText("乡镇级");
                        break;
                    case 5:
                        accessAreaEdit.setText(this.userAreaApply.getProvinceName()+" "+this.userAreaApply.getCityName()+" "+this.userAreaApply.getCountyName()+" "+this.userAreaApply.getTownshipName());
                        levelText.setText("小区级");
                        break;
                    case 6:
                        accessAreaEdit.setText(this.userAreaApply.getProvinceName()+" "+this.userAreaApply.getCityName()+" "+this.userAreaApply.getCountyName()+" "+this.userAreaApply.getTownshipName());
                        levelText.setText("自然村级");
                        break;
                    default:
                        break;
                }
                //进入区域装饰
                accessAreaEdit.setCompoundDrawables(null, null, null, null);
                //所在小区编辑框
                communityEdit.setCompoundDrawables(null, null, null, null);
                nodeContentEdit.setText(this.userAreaApply.getApplyMsg());
                communityEdit.setText(this.userAreaApply.getVillageName());
                detailedAddressEdit.setText(this.userAreaApply.getAddress());
                nodeNameEdit.setText(this.userAreaApply.getAreaName());
                //进入区域编辑框
                accessAreaEdit.setEnabled(false);
                // Disabled views do not run their click listeners, so neither the area picker nor
                // the community picker opens from these fields.
                accessAreaEdit.setFocusable(false);
                //输入内容编辑框
                nodeContentEdit.setEnabled(false);
                nodeContentEdit.setFocusable(false);
                //所住社区编辑框不可编辑
                communityEdit.setEnabled(false);
                communityEdit.setFocusable(false);
                //详细地址编辑框不可编辑
                detailedAddressEdit.setEnabled(false);
                detailedAddressEdit.setFocusable(false);
                //节点名称编辑框
                nodeNameEdit.setEnabled(false);
                nodeNameEdit.setFocusable(false);

                //类型文字
                typeText.setVisibility(View.VISIBLE);
                // The type is shown as the stored name, while the type list stays hidden.
                typeText.setText(this.userAreaApply.getAreaInNetworkTypeName());

                //选中地址
                selectAddressText.setVisibility(View.GONE);
                //资格上传文字
                qualificationText.setVisibility(View.INVISIBLE);
                cameraLayout.setVisibility(View.INVISIBLE);
                //资格上传图片
                qualificationImage.setEnabled(false);
                //图片地址
                if(!TextUtils.isEmpty(userAreaApply.getEnclosureFileUrl())) {
                    qualificationUrl=userAreaApply.getEnclosureFileUrl();
                    //加载图片
                    Glide.with(this).load(ImageUrlHelper.resolveUrl(userAreaApply.getEnclosureFileUrl())).into(qualificationImage);
                }
                // Hiding submit keeps the pending application from being sent again from this
                // screen.
                submitButton.setVisibility(View.GONE);
            }
        }
    }
}
