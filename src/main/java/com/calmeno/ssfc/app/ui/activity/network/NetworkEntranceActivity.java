/*
 * Shows the state of one enrollment application and lets the user act on it; the integer extra
 * under EXTRA_TYPE picks the category. initData loads that category's status from the server:
 * types 1 and 2 store a status code and bean, types 3 and 4 fill the list, and types 5 to 9 only
 * set a title. onClick reads the stored state and either opens a follow-up screen for a result,
 * whose RESULT_OK reruns initData, or starts a payment. Online payment first loads
 * userInNetWorkPayBean, then runs showInputDialog, showChannelPayDialog and showBalancePayDialog
 * into submitPayOrder. Offline area payment needs uploadFile to set uploadedPath before the
 * dialog's submit is accepted.
 */
package com.calmeno.ssfc.app.ui.activity.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.ui.adapter.MerchantListAdapter;
import com.calmeno.ssfc.app.ui.adapter.SupplyListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calmeno.ssfc.app.base.ActivityContext;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseDialog;

import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.widget.view.RegexEditText;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.FileBlockUploadApi;
import com.calmeno.ssfc.app.http.api.GetAreaInNetWorkPayDataApi;
import com.calmeno.ssfc.app.http.api.GetAreaInNetworkApplyForPageListApi;
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi;
import com.calmeno.ssfc.app.http.api.GetOnLoadUserInNetWorkDataApi;
import com.calmeno.ssfc.app.http.api.GetUserAreaApplyForApi;
import com.calmeno.ssfc.app.http.api.GetUserInNetWorkPayDataApi;
import com.calmeno.ssfc.app.http.api.GetUserSupplyInNetworkApi;
import com.calmeno.ssfc.app.http.api.QueryUserMerchantListApi;
import com.calmeno.ssfc.app.http.api.SubmitOfflinePaymentCertificateApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.http.model.HttpListData;
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity;
import com.calmeno.ssfc.app.ui.activity.pay.WaitPayActivity;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.config.CharsetConfig;

import com.calmeno.ssfc.app.ui.dialog.ChannelPayDialog;
import com.calmeno.ssfc.app.ui.dialog.InputDialog2;
import com.calmeno.ssfc.app.ui.dialog.InputDialog3;
import com.calmeno.ssfc.app.ui.dialog.OfflinePayDialog;
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import com.hjq.http.listener.HttpCallback;
import com.calmeno.ssfc.app.util.UploadCallback;

import com.hjq.http.EasyHttp;

import com.calmeno.ssfc.app.ui.dialog.TipDialog;

import com.calmeno.ssfc.app.util.FileBlockSplitter;
import com.calmeno.ssfc.app.util.FileSizeHelper;
import com.calmeno.ssfc.app.util.ImageUrlHelper;
import com.calmeno.ssfc.app.util.PasswordEncryptor;

/**
 * 功能描述: 入网
 */
public class NetworkEntranceActivity extends BaseActivity {

    /**
     * Intent extra key holding the category number; initData and onClick both switch on it, so 1
     * to 9 are the meaningful values.
     */
    public static final String EXTRA_TYPE = "type";

    /**
     * 入网的状态
     * 0：待支付
     * 1：审核通过
     * 2：审核驳回
     * 3：审核中
     */
    private int applyStatus = -1;

    private TitleBar titleBar;
    private ImageView stateImage;
    private TextView stateMessage;
    /**
     * Shown only for a rejected application (status 2) and hidden for pending-payment and approved
     * ones, so the approval message in messageEdit appears only when it matters.
     */
    private ShapeLinearLayout shapeLayout;
    private RegexEditText messageEdit;
    private ShapeButton stateButton;
    private RecyclerView recyclerView;

    /**
     * Server payment method id chosen in submitPayOrder from the channel string; an unrecognised
     * channel leaves the value from the previous call in place.
     */
    private long payMethodId;
    /**
     * Filled only when the user application is pending payment (status 0); loadUserPayData sends
     * it to fetch the amount due.
     */
    private long userInNetWorkId;
    /**
     * Filled only when the area application is pending payment; loadAreaPayData sends it to fetch
     * the amount due.
     */
    private long areaInNetWorkId;
    //入网缴费信息
    private GetUserInNetWorkPayDataApi.Bean userInNetWorkPayBean = null;
    //用户入网信息
    private GetOnLoadUserInNetWorkDataApi.Bean userNetworkBean = null;
    //区域入网信息
    private GetUserAreaApplyForApi.Bean userAreaBean = null;
    //供应链入网信息
    private GetUserSupplyInNetworkApi.PBean userSupplyBean = null;
    /**
     * Only one adapter is attached to recyclerView at a time: the supply loader attaches this one
     * and the merchant loader attaches the next.
     */
    private SupplyListAdapter supplyAdapter;
    private MerchantListAdapter merchantAdapter;

    // 上传成功后返回的路径
    private String uploadedPath = "";

    /**
     * Starts the screen for one category number; FLAG_ACTIVITY_NEW_TASK is added for a
     * non-Activity context because Android refuses to start an activity from such a context
     * without it.
     */
    public static void startNetworkEntranceActivity(Context context, int type) {
        Intent intent = new Intent(context, NetworkEntranceActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_entrance;
    }

    /**
     * Binds the views and builds both list adapters. Each adapter's details button opens the
     * matching edit screen for a result and reloads this screen through initData when that screen
     * returns RESULT_OK.
     */
    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        stateImage = findViewById(R.id.iv_state);
        stateMessage = findViewById(R.id.tv_state_message);
        shapeLayout = findViewById(R.id.sll);
        messageEdit = findViewById(R.id.et_message);
        stateButton = findViewById(R.id.btn_state);
        recyclerView = findViewById(R.id.recyclerView);
        supplyAdapter = new SupplyListAdapter(this);
        supplyAdapter.setOnChildClickListener(R.id.btn_details, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                Intent intent = new Intent(getActivity(), NetworkSupplyChainActivity.class);
                // Sends the whole supply bean plus the clicked row index, not the single row, so
                // the supply screen picks the entry itself.
                intent.putExtra("USER_SUPPLY_BEAN", userSupplyBean);
                intent.putExtra("POSITION", position);
                startActivityForResult(intent, new ActivityContext.ActivityResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            initData();
                        }
                    }
                });

            }
        });
        merchantAdapter = new MerchantListAdapter(this);
        merchantAdapter.setOnChildClickListener(R.id.btn_details, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                Intent intent = new Intent(getActivity(), NetworkMerchantActivity.class);
                // Unlike the supply list, the merchant row object itself is taken from the adapter
                // at the clicked position and sent on.
                intent.putExtra("USER_MERCHANT", merchantAdapter.getData().get(position));
                startActivityForResult(intent, new ActivityContext.ActivityResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            initData();
                        }
                    }
                });
            }
        });
        // Only the state button is routed to onClick; all other taps come through the adapter
        // listeners above.
        setOnClickListener(R.id.btn_state);
    }

    /**
     * Sets the title and starts the loader for the category; it also runs again after a child
     * screen returns RESULT_OK or a payment finishes. It does not reset applyStatus or view
     * visibility, so each loader overwrites only what its own branch sets.
     */
    @Override
    public void initData() {
        switch (getInt(EXTRA_TYPE)) {
            case 1:
                titleBar.setTitle(R.string.network_user);
                loadUserStatus();
                break;
            case 2:
                titleBar.setTitle(R.string.network_area);
                loadAreaApplyStatus();
                break;
            case 3:
                titleBar.setTitle(R.string.network_shop);
                loadMerchantData();
                break;
            case 4:
                titleBar.setTitle(R.string.network_supply);
                loadSupplyData();
                break;
            // Types 5 to 9 have a title but no loader, so their screen keeps the layout's default
            // state.
            case 5:
                titleBar.setTitle(R.string.network_logistics);
                break;
            case 6:
                titleBar.setTitle(R.string.network_logistics_shop);
                break;
            case 7:
                titleBar.setTitle(R.string.network_charity);
                break;
            case 8:
                titleBar.setTitle(R.string.network_brand);
                break;
            case 9:
                titleBar.setTitle(R.string.network_taster);
                break;
        }
    }

    /**
     * Turns the state button tap into an action for the current category and status. Branches that
     * return act on the spot (payment, dialog or nothing); branches that break build an intent,
     * which is launched at the end with a listener that reloads on RESULT_OK.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_state) {
            Intent intent;
            switch (getInt(EXTRA_TYPE)) {
                case 1:
                    // Pending payment: fetch the amount due first; the payment dialogs open only
                    // from that request's success callback.
                    if (applyStatus == 0) {
                        loadUserPayData();
                        return;
                    }

                    // Approved: opens the user screen read-only with the protocol file path.
                    // userNetworkBean is stored by loadUserStatus only for statuses 1 and 2, so
                    // this branch and the rejected one depend on that load having completed.
                    if (applyStatus == 1) {
                        intent = new Intent(getActivity(), NetworkUserActivity.class);
                        intent.putExtra("NETWORK_USER_SUCCESS", true);
                        intent.putExtra("PROTOCOL_FILE_PATH", userNetworkBean.getProtocolFilePath());
                        startActivity(intent);
                        return;
                    }

                    // Under review (3) and status 4 leave the button with no action.
                    if (applyStatus == 3 || applyStatus == 4) {
                        return;
                    }

                    // Rejected: reopens the form in edit mode, carrying the approval message, the
                    // inviting user's name and the earlier application message.
                    if (applyStatus == 2) {
                        intent = new Intent(getActivity(), NetworkUserActivity.class);
                        intent.putExtra("NETWORK_USER_IS_EDIT", true);
                        intent.putExtra("NETWORK_USER_APPROVAL_MSG", userNetworkBean.getApprovalMsg());
                        intent.putExtra("NETWORK_USER_INVITATION_USER_NAME", userNetworkBean.getInvitationUserName());
                        intent.putExtra("NETWORK_USER_APPLY_MSG", userNetworkBean.getApplyMsg());
                    } else {
                        // Any other value, including the initial -1 when no application exists,
                        // opens an empty application form.
                        intent = new Intent(getActivity(), NetworkUserActivity.class);
                    }


                    break;
                case 2:

                    // Area pending payment splits on the bean's pay type: 1 pays online like the
                    // user flow, 2 opens the offline dialog for uploading proof; any other pay
                    // type does nothing.
                    if (applyStatus == 0) {
                        if(userAreaBean.getPayType() == 1){
                            loadAreaPayData();
                            return;
                        }
                        if(userAreaBean.getPayType() == 2){
                            // The dialog is kept in a field so onSubmit can close it after sending
                            // the proof.
                            offlinePayDialog = new OfflinePayDialog(this, userAreaBean, new OfflinePayDialog.Listener() {
                                @Override
                                public void onSelectImage() {
                                    // The picker needs storage and camera permissions. If any are
                                    // missing they are requested first, and a grant that is only
                                    // partial stops with a toast instead of opening the picker.
                                    if (!XXPermissions.isGranted(NetworkEntranceActivity.this, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)) {
                                        XXPermissions.with(NetworkEntranceActivity.this)
                                                .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)
                                                .request(new OnPermissionCallback() {
                                                    @Override
                                                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                                                        if (!all) {
                                                            toast("获取部分权限成功，但部分权限未正常授予");
                                                            return;
                                                        }
                                                        ImageSelectActivity.start(NetworkEntranceActivity.this, new ImageSelectActivity.ResultCallback() {
                                                            @Override
                                                            public void onSelected(List<String> data) {
                                                                // A selection is used only when it holds exactly one
                                                                // path; any other count is ignored.
                                                                if (data.size() == 1) {
                                                                    uploadFile(data.get(0).toString());
                                                                }
                                                            }
                                                        }, true);
                                                    }

                                                    @Override
                                                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                                                        // On a permanent refusal the system permission
                                                        // settings page is opened, because the in-app
                                                        // request can no longer show a prompt.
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
                                        ImageSelectActivity.start(NetworkEntranceActivity.this, new ImageSelectActivity.ResultCallback() {
                                            @Override
                                            public void onSelected(List<String> data) {
                                                if (data.size() == 1) {
                                                    uploadFile(data.get(0).toString());
                                                }
                                            }
                                        }, true);
                                    }
                                }
                                @Override
                                public void onSubmit() {
                                    // An empty uploadedPath means no upload has finished yet, so
                                    // submitting is refused with a toast. Otherwise the area id
                                    // and stored path are posted, and on success the server's
                                    // message is shown and the status reloaded.
                                    if (!uploadedPath.isEmpty()) {
                                        EasyHttp.post(NetworkEntranceActivity.this)
                                                .api(new SubmitOfflinePaymentCertificateApi()
                                                        .setAreaNetWorkId(userAreaBean.getId())
                                                        .setDisburseProve(uploadedPath)
                                                )
                                                .request(new HttpCallback<HttpData<String>>(NetworkEntranceActivity.this) {

                                                    @Override
                                                    public void onSucceed(HttpData<String> result) {
                                                        NetworkEntranceActivity.this.toast(result.getData());
                                                        initData();
                                                    }

                                                });
                                        // The dialog closes as soon as the request is sent,
                                        // without waiting for its result.
                                        offlinePayDialog.dismiss();
                                    }else {
                                        NetworkEntranceActivity.this.toast(R.string.please_submit_proof_of_payment);
                                    }

                                }
                            });
                            offlinePayDialog.show();

                        }



                        return;
                    }

                    if (applyStatus == 3 || applyStatus == 4) {
                        return;
                    }

                    // Approved or rejected area applications open the area screen with the stored
                    // bean; other statuses open it empty.
                    if (applyStatus == 1 || applyStatus == 2) {
                        intent = new Intent(getActivity(), NetworkAreaActivity.class);
                        intent.putExtra("USER_AREA_APPLY_BEAN", userAreaBean);
                    } else {
                        intent = new Intent(getActivity(), NetworkAreaActivity.class);
                    }

                    break;
                // Merchant applications are always started from an empty form here; existing ones
                // are reached through the list rows.
                case 3:
                    intent = new Intent(getActivity(), NetworkMerchantActivity.class);
                    break;
                case 4:
                    // userSupplyBean is still null when the supply list came back empty, so the
                    // supply screen then receives no bean.
                    intent = new Intent(getActivity(), NetworkSupplyChainActivity.class);
                    intent.putExtra("USER_SUPPLY_BEAN", userSupplyBean);
                    break;
                // Types 5 to 9 and unknown values have no button action.
                default:
                    return;
            }
            // Shared launch for every branch that built an intent; RESULT_OK reruns initData so
            // the new status is shown.
            startActivityForResult(intent, new ActivityContext.ActivityResultListener() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        initData();
                    }
                }
            });
        }
    }

    /***********
     * 用户
     ************/

    private void loadUserStatus() {
        // Loads the user's application and sets image, text and button for it. No data means no
        // application, so the apply prompt is shown and applyStatus stays as it was. Statuses 0
        // and 3 store applyStatus and return early, while 1 and 2 fall through to also store the
        // bean that onClick reads. An unknown status returns without changing applyStatus.
        EasyHttp.get(this)
                .api(new GetOnLoadUserInNetWorkDataApi())
                .request(new HttpCallback<HttpData<GetOnLoadUserInNetWorkDataApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<GetOnLoadUserInNetWorkDataApi.Bean> result) {
                        if (result.getData() == null) {
                            Glide.with(getContext())
                                    .load(R.drawable.icon_network_1)
                                    .into(stateImage);
                            stateMessage.setText(String.format(getString(R.string.whether_to_apply_directly), getString(R.string.network_user)));
                            return;
                        }
                        switch (result.getData().getInNetworkStatus()) {
                            case 0:
                                Glide.with(getContext())
                                        .load(R.drawable.icon_network_2)
                                        .into(stateImage);
                                shapeLayout.setVisibility(View.GONE);
                                stateMessage.setText(R.string.please_process_it);
                                stateButton.setText(R.string.pay);
                                applyStatus = result.getData().getInNetworkStatus();
                                // The id is kept only here, because status 0 is the only state in
                                // which the button starts a payment.
                                userInNetWorkId = result.getData().getId();
                                return;
                            case 3:
                                Glide.with(getContext())
                                        .load(R.drawable.icon_network_3)
                                        .into(stateImage);
                                messageEdit.setVisibility(View.GONE);
                                stateMessage.setText(R.string.your_application_is_under_review);
                                // INVISIBLE rather than GONE keeps the button's space in the
                                // layout; the approved branch makes it visible again in case an
                                // earlier load hid it.
                                stateButton.setVisibility(View.INVISIBLE);
                                applyStatus = result.getData().getInNetworkStatus();
                                return;
                            case 1:
                                Glide.with(getContext())
                                        .load(R.drawable.icon_network_4)
                                        .into(stateImage);
                                shapeLayout.setVisibility(View.GONE);
                                stateMessage.setText(R.string.click_to_view_personal_information);
                                stateButton.setVisibility(View.VISIBLE);
                                stateButton.setText(R.string.details);
                                break;
                            case 2:
                                Glide.with(getContext())
                                        .load(R.drawable.icon_network_3)
                                        .into(stateImage);
                                shapeLayout.setVisibility(View.VISIBLE);
                                stateMessage.setText(R.string.your_audit_record_is_rejected);
                                stateButton.setText(R.string.common_edit);
                                messageEdit.setText(result.getData().getApprovalMsg());
                                break;
                            default:
                                return;
                        }
                        // Reached only from the approved and rejected cases.
                        applyStatus = result.getData().getInNetworkStatus();
                        userNetworkBean = result.getData();
                    }

                });
    }

    /**
     * Fetches the amount due for userInNetWorkId, keeps the result for submitPayOrder, and opens
     * the confirm dialog with the formatted amount and Alipay as the preselected channel.
     */
    private void loadUserPayData(){
        EasyHttp.post(this)
                .api(new GetUserInNetWorkPayDataApi().setUserInNetWorkId(userInNetWorkId))
                .request(new HttpCallback<HttpData<GetUserInNetWorkPayDataApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetUserInNetWorkPayDataApi.Bean> result) {
                        userInNetWorkPayBean = result.getData();
                        showInputDialog(ImageUrlHelper.format(result.getData().getPayMoney()), "alipay");
                    }
                });
    }



    /***********
     * 区域
     ************/

    private void loadAreaApplyStatus() {
        // Mirrors loadUserStatus for area applications. Here status 0 breaks instead of returning,
        // so the bean is also stored for pending payment; the offline branch of onClick needs it
        // for the pay type and id. A failed request is treated the same as having no application.
        EasyHttp.get(this)
                .api(new GetUserAreaApplyForApi())
                .request(new HttpCallback<HttpData<GetUserAreaApplyForApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<GetUserAreaApplyForApi.Bean> result) {
                        if (result.getData() == null) {
                            Glide.with(getContext())
                                    .load(R.drawable.icon_network_1)
                                    .into(stateImage);
                            stateMessage.setText(String.format(getString(R.string.whether_to_apply_directly), getString(R.string.network_area)));
                            return;
                        }
                        switch (result.getData().getInNetworkStatus()) {
                            case 0:
                                Glide.with(getContext())
                                        .load(R.drawable.icon_network_2)
                                        .into(stateImage);
                                shapeLayout.setVisibility(View.GONE);
                                stateMessage.setText(R.string.please_process_it);
                                stateButton.setText(R.string.pay);
                                applyStatus = result.getData().getInNetworkStatus();
                                areaInNetWorkId = result.getData().getId();
                                break;
                            case 3:
                                Glide.with(getContext())
                                        .load(R.drawable.icon_network_3)
                                        .into(stateImage);
                                messageEdit.setVisibility(View.GONE);
                                stateMessage.setText(R.string.your_application_is_under_review);
                                stateButton.setVisibility(View.INVISIBLE);
                                applyStatus = result.getData().getInNetworkStatus();
                                return;
                            case 1:
                                Glide.with(getContext())
                                        .load(R.drawable.icon_network_4)
                                        .into(stateImage);
                                shapeLayout.setVisibility(View.GONE);
                                stateMessage.setText(R.string.click_to_view_personal_information);
                                stateButton.setVisibility(View.VISIBLE);
                                stateButton.setText(R.string.details);
                                break;
                            case 2:
                                Glide.with(getContext())
                                        .load(R.drawable.icon_network_3)
                                        .into(stateImage);
                                shapeLayout.setVisibility(View.VISIBLE);
                                stateMessage.setText(R.string.your_audit_record_is_rejected);
                                stateButton.setText(R.string.common_edit);
                                messageEdit.setText(result.getData().getApprovalMsg());
                                break;
                            default:
                                return;
                        }
                        applyStatus = result.getData().getInNetworkStatus();
                        userAreaBean = result.getData();
                    }

                    @Override
                    public void onFail(Exception e) {
                        Glide.with(getContext())
                                .load(R.drawable.icon_network_1)
                                .into(stateImage);
                        stateMessage.setText(String.format(getString(R.string.whether_to_apply_directly), getString(R.string.network_area)));
                    }
                });
    }

    /**
     * Fetches the area amount due, but reads the reply into the user pay bean type and the same
     * field. That lets submitPayOrder serve both user and area payments without knowing which one
     * started it.
     */
    private void loadAreaPayData(){
        EasyHttp.post(this)
                .api(new GetAreaInNetWorkPayDataApi().setAreaInNetWorkId(areaInNetWorkId))
                .request(new HttpCallback<HttpData<GetUserInNetWorkPayDataApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetUserInNetWorkPayDataApi.Bean> result) {
                        userInNetWorkPayBean = result.getData();
                        showInputDialog(ImageUrlHelper.format(result.getData().getPayMoney()), "alipay");
                    }
                });
    }



    //线下
    private OfflinePayDialog offlinePayDialog;
    /**
     * Uploads one proof image in two stages. First it sends name, hash and size to get an upload
     * plan with a file code, a server file path and whether to split. An unsplit file goes up as
     * block 1 of 1. A split file is cut into server-sized blocks that are all posted at once from
     * the loop, without waiting for each other. Only after a successful upload is the plan's path
     * stored and shown in the offline dialog.
     */
    private void uploadFile(String filePath) {
        File file = new File(filePath);
        long fileSize = (long) FileSizeHelper.INSTANCE.getFileSize(filePath, 1);
        FileBlockSplitter.Splitter split = FileBlockSplitter.INSTANCE;
        String fileHash = split.getFileHash(file);

        EasyHttp.post(NetworkEntranceActivity.this)
                .api(new GetFileBlockReqDataApi()
                        .setFileName(file.getName())
                        .setFileHash(fileHash)
                        .setFileSize(fileSize))
                .request(new HttpCallback<HttpData<GetFileBlockReqDataApi.Bean>>(NetworkEntranceActivity.this) {
                    @Override
                    public void onSucceed(HttpData<GetFileBlockReqDataApi.Bean> result) {
                        if (!result.getData().isBlock()) {
                            EasyHttp.post(NetworkEntranceActivity.this)
                                    .api(new FileBlockUploadApi()
                                            .setFileCode(result.getData().getFileCode())
                                            .setBlockNo(1)
                                            .setBlockNum(1)
                                            .setFile(file)
                                    )
                                    .request(new UploadCallback<Void>() {
                                        @Override
                                        public void onUpdateSuccess(Void data) {
                                            Log.i("TAG", "onUpdateSuccess: 成功");
                                            // The stored path comes from the plan response, not
                                            // from the upload reply, which carries no data here.
                                            uploadedPath = result.getData().getFilePath();
                                            OfflinePayDialog.Companion.setProofImage(NetworkEntranceActivity.this, uploadedPath);
                                        }

                                        @Override
                                        public void onUpdateFail(Exception e) {
                                            Log.i("TAG", "onUpdateSuccess: 失败");
                                            toast("上传失败");
                                        }

                                        @Override
                                        public void onUpdateProgress(int progress) {
                                        }
                                    });

                        } else {
                            long blockSize = result.getData().getBlockSize();
                            // The splitter is a shared singleton; split fills it and getBlocks
                            // reads the blocks back, so both calls must stay in this order with
                            // nothing else splitting in between.
                            split.split(new File(filePath), blockSize);
                            ArrayList<File> fileBlocks = split.getBlocks();
                            for (int i = 0; i < fileBlocks.size(); i++) {
                                // Block numbers are 1-based and each request repeats the total;
                                // for three blocks the requests carry 1/3, 2/3 and 3/3.
                                EasyHttp.post(NetworkEntranceActivity.this)
                                        .api(new FileBlockUploadApi()
                                                .setFileCode(result.getData().getFileCode())
                                                .setBlockNo(i + 1)
                                                .setBlockNum(fileBlocks.size())
                                                .setFile(fileBlocks.get(i))
                                        )
                                        .request(new UploadCallback<HttpData<String>>() {
                                            @Override
                                            public void onUpdateSuccess(HttpData<String> data) {
                                                Log.i("TAG", "onUpdateSuccess: 成功" + data.getData());
                                                // Only the reply whose message says the server
                                                // finished merging the file sets the path; replies
                                                // for the other blocks are only logged.
                                                if (data.getData().equals("文件合并完成")) {
                                                    uploadedPath = result.getData().getFilePath();
                                                    OfflinePayDialog.Companion.setProofImage(NetworkEntranceActivity.this, uploadedPath);
                                                }
                                            }

                                            @Override
                                            public void onUpdateFail(Exception e) {
                                                Log.i("TAG", "onUpdateSuccess: 失败");
                                                toast("上传失败");
                                            }

                                            @Override
                                            public void onUpdateProgress(int progress) {
                                            }
                                        });
                            }
                        }
                    }


                });
    }





    /***********
     * 供应链
     ************/

    private void loadSupplyData() {
        // Loads the user's supply applications. An empty list shows the apply prompt and leaves
        // userSupplyBean unset. Otherwise the bean is kept for the supply screens and its list
        // goes into the supply adapter, which is attached here.
        EasyHttp.get(this)
                .api(new GetUserSupplyInNetworkApi())
                .request(new HttpCallback<HttpData<GetUserSupplyInNetworkApi.PBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetUserSupplyInNetworkApi.PBean> result) {
                        if (result.getData().getList().size() == 0) {
                            Glide.with(getContext())
                                    .load(R.drawable.icon_network_1)
                                    .into(stateImage);
                            stateMessage.setText(String.format(getString(R.string.whether_to_apply_directly), getString(R.string.network_supply)));
                        } else {
                            Glide.with(getContext())
                                    .load(R.drawable.icon_network_3)
                                    .into(stateImage);
                            stateMessage.setText(R.string.please_process_it_as_soon_as_possible);
                            userSupplyBean = result.getData();
                            recyclerView.setAdapter(supplyAdapter);
                            supplyAdapter.setData(result.getData().getList());
                            supplyAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }



    /***********
     * 商户
     ************/


    private void loadMerchantData() {
        // Loads the user's merchant applications, judging emptiness by the reported total rather
        // than by the item list, and puts the items into the merchant adapter, which is attached
        // here.
        EasyHttp.get(this)
                .api(new QueryUserMerchantListApi())
                .request(new HttpCallback<HttpListData<QueryUserMerchantListApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<QueryUserMerchantListApi.Bean> result) {
                        if (result.getData().getTotal() == 0) {
                            Glide.with(getContext())
                                    .load(R.drawable.icon_network_1)
                                    .into(stateImage);
                            stateMessage.setText(String.format(getString(R.string.whether_to_apply_directly), getString(R.string.network_shop)));
                        } else {
                            Glide.with(getContext())
                                    .load(R.drawable.icon_network_3)
                                    .into(stateImage);
                            stateMessage.setText(R.string.please_process_it_as_soon_as_possible);
                            recyclerView.setAdapter(merchantAdapter);
                            merchantAdapter.setData(result.getData().getItems());
                            merchantAdapter.notifyDataSetChanged();
                        }
                    }

                });
    }


    /***********
     * 支付管理
     ************/
    /**
     * 支付确认
     */
    private void showInputDialog(String amount, String orderId) {
        // Although the parameter is named orderId, it carries the payment channel string
        // ("alipay", "wechat"). Confirming submits with that channel and no password; changing
        // method closes this dialog and opens the channel chooser with the same amount.
        new InputDialog2.MessageDialogBuilder(this)
                .setAmount(amount)
                .setPayType(orderId)
                .setListener(new InputDialog2.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content, String orderId) {
                        submitPayOrder(orderId, content, null);
                    }

                    @Override
                    public void onChangeMethod(BaseDialog dialog, String content, String orderId) {
                        dialog.dismiss();
                        showChannelPayDialog(content, orderId);
                    }

                }).show();
    }


    /**
     * 选择支付方式
     */
    private void showChannelPayDialog(String amount, String orderId) {
        // Alipay and WeChat return to the confirm dialog with the new channel; balance goes to the
        // password dialog. Any other channel closes the chooser and does nothing.
        new ChannelPayDialog.ChoiceDialogBuilder(this)
                .setAmount(amount)
                .setPayType(orderId)
                .setListener(new ChannelPayDialog.ChoiceDialogListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, String content, String orderId) {
                        dialog.dismiss();
                        switch (orderId) {
                            case "alipay":
                                showInputDialog(content, "alipay");
                                break;
                            case "wechat":
                                showInputDialog(content, "wechat");
                                break;
                            case "balance":
                                showBalancePayDialog(content);
                                break;
                        }
                    }
                }).show();
    }

    /**
     * 余额支付密码框
     */
    private void showBalancePayDialog(String amount) {
        // An empty amount opens nothing, so the balance password is never asked for without a sum.
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        new InputDialog3.InputDialogBuilder(this)
                .setAmount(amount)
                .setTitle(getString(R.string.payment_balance))
                .setAutoDismiss(false)
                .setListener(new InputDialog3.InputDialogListener() {

                    @Override
                    public void onChangeMethod(BaseDialog dialog, String content) {
                        dialog.dismiss();
                        showChannelPayDialog(content, "balance");
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        dialog.dismiss();
                        // Here content is the entered password, and the amount passed on is the
                        // one this dialog was opened with.
                        submitPayOrder("balance", amount, content);
                    }

                }).show();
    }


    /**
     * Places the order for the pay data loaded earlier. A non-empty password is encrypted first,
     * the channel string picks payMethodId, and the call stops if no pay bean has been loaded. The
     * amount sent is the bean's own payMoney, not the Amount argument. On success balance shows a
     * tip and reloads when it closes, WeChat stops, and Alipay opens the waiting screen.
     */
    private void submitPayOrder(String orderId, String Amount, String Pwd) {
        if (!TextUtils.isEmpty(Pwd)) {
            try {
                Pwd = PasswordEncryptor.encrypt(Pwd, CharsetConfig.getKey());
            } catch (UnsupportedEncodingException e) {
                // An encoding failure while encrypting is rethrown unchecked, so no order is sent.
                throw new RuntimeException(e);
            }
        }

        switch (orderId) {
            case "alipay":
                payMethodId = 993;//支付宝
                break;
            case "wechat":
                payMethodId = 992;//微信
                break;
            case "balance":
                payMethodId = 491;//余额
                break;
        }


        // Checked after payMethodId is set, so an early return still leaves the new method id
        // stored.
        if (userInNetWorkPayBean == null) {
            return;
        }

        EasyHttp.post(this)
                .api(new GetAreaInNetworkApplyForPageListApi()
                        .setDataId(userInNetWorkPayBean.getDataId())
                        .setFlageValue(userInNetWorkPayBean.getFlageValue())
                        .setPayMoney(userInNetWorkPayBean.getPayMoney())
                        .setPayMethodId(payMethodId)
                        .setPayPassword(Pwd)
                )
                .request(new HttpCallback<HttpData<GetAreaInNetworkApplyForPageListApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetAreaInNetworkApplyForPageListApi.Bean> result) {

                        // Balance payment is finished at this point: a success tip is shown, and
                        // closing it reruns initData so the new status appears.
                        if (orderId == "balance") {
                            TipDialog.create(new PaySuccessTip.Builder(getActivity()), R.drawable.tips_finish_ic, R.string.pay_success, 2000)
                                    .addOnDismissListener(dialog -> onCancelDialog(dialog))
                                    .show();
                            return;
                        }


                        if (orderId == "wechat") {
                            return;
                        }


                        // After a one-second delay, opens the waiting-for-payment screen with the
                        // server's order id and number plus the channel, then closes this screen.
                        if (orderId == "alipay") {
                            postDelayed(() -> {
                                WaitPayActivity.startWaitPayActivity(getActivity()
                                        , result.getData().getOrderId()
                                        , result.getData().getOrderNo()
                                        , orderId

                                );
                                finish();
                            }, 1000);
                            return;
                        }

                    }

                    // Dismiss handler for the balance success tip; reloads the current category's
                    // status.
                    private void onCancelDialog(BaseDialog dialog) {
                        initData();
                    }

                });
    }


}
