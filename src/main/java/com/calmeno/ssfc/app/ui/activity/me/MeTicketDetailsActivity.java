/*
 * Shows one support ticket's message thread, lets the user send text, emoji, images and videos to
 * it, and lets them rate and close the ticket. The ticket id and state arrive as intent extras set
 * by launch. The id goes with every request, and the state picks the header label and whether the
 * rating button and input area show. Messages load through loadMessages, with page-based
 * pull-to-refresh and load-more, while a main-thread handler polls for unread messages from two
 * seconds after setup until onDestroy. Images and videos pass through uploadFile, which uploads
 * the file whole or in blocks and then posts its URL through sendMessage, which appends the
 * server's copy of the message to the adapter.
 */
package com.calmeno.ssfc.app.ui.activity.me;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.action.StatusCallback;

import com.calmeno.ssfc.app.base.AdapterListeners;
import com.calmeno.ssfc.app.base.BaseDialog;

import com.hjq.http.listener.HttpCallback;
import com.calmeno.ssfc.app.util.UploadCallback;

import com.calmeno.ssfc.app.ui.adapter.MessageAdapter;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.FileBlockUploadApi;
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi;
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi;
import com.calmeno.ssfc.app.http.api.GetUnreadMsgStatisticsApi;
import com.calmeno.ssfc.app.http.api.GetUserToCustomerMsgListApi;
import com.calmeno.ssfc.app.http.api.UpdateCustomerServiceMsgReadStateApi;
import com.calmeno.ssfc.app.http.api.UserAppraiseFeedbackProcessingOutcomeApi;
import com.calmeno.ssfc.app.http.api.UserSendMsgApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.http.model.HttpListData;
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity;
import com.calmeno.ssfc.app.ui.activity.common.VideoSelectActivity;
import com.calmeno.ssfc.app.ui.activity.common.VideoPlayActivity;
import com.calmeno.ssfc.app.widget.StatusLayout;
import com.calmeno.ssfc.app.widget.XhsEmoticonsKeyBoard;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;
import com.calmeno.ssfc.app.ui.dialog.TreePicker;

import com.calmeno.ssfc.app.widget.emoticon.EmojiMatcher;
import com.calmeno.ssfc.app.widget.emoticon.EmojiSpan;
import com.calmeno.ssfc.app.widget.emoticon.Emoticon;
import com.calmeno.ssfc.app.widget.emoticon.EmoticonData;

import com.calmeno.ssfc.app.ui.adapter.EmoticonAdapter;
import com.calmeno.ssfc.app.widget.emoticon.EmoticonConfig;

import com.calmeno.ssfc.app.widget.emoticon.EmoticonPage;
import com.calmeno.ssfc.app.widget.emoticon.EmoticonPageSet;

import com.calmeno.ssfc.app.widget.emoticon.EmojiWatcherBase;
import com.calmeno.ssfc.app.widget.emoticon.EmoticonItemListener;
import com.calmeno.ssfc.app.widget.emoticon.EmoticonPageProvider;
import com.calmeno.ssfc.app.widget.emoticon.EmoticonTapListener;

import com.calmeno.ssfc.app.widget.emoticon.EditTextHelper;

import com.calmeno.ssfc.app.util.FileBlockSplitter;
import com.calmeno.ssfc.app.util.FileSizeHelper;

import com.calmeno.ssfc.app.util.ImageSource;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

import com.hjq.http.EasyHttp;

import com.calmeno.ssfc.app.util.RefreshLoadListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import sj.keyboard.widget.EmoticonPageView;

import com.calmeno.ssfc.app.util.PermissionHelper;

/**
 * Acts as its own refresh and load-more listener for the SmartRefreshLayout, and hands
 * statusLayout to StatusCallback.
 */
public class MeTicketDetailsActivity extends BaseActivity implements RefreshLoadListener, StatusCallback {

    /**
     * Page requested by loadMessages. It starts at 1, onRefresh sets it back to 1, onLoadMore
     * increments it, and a failed load rolls it back.
     */
    private int page =1;
    /**
     * Page in effect before a pull-to-refresh, kept so a failed refresh can restore it. 0 means
     * there is nothing to restore, and every successful load resets it to 0.
     */
    private int previousPage;
    private MessageAdapter adapter;
    private XhsEmoticonsKeyBoard keyboard;
    /**
     * Bound to the main looper, so the poll runs on the UI thread and its callbacks may touch the
     * adapter and views.
     */
    private Handler handler = new Handler(Looper.getMainLooper()); // 轮询任务的处理器

    /**
     * Created by startPolling during initView and removed in onDestroy. Each run reposts itself.
     */
    private Runnable pollRunnable; // 轮询任务的可运行对象
    private static final String ID_KEY = "id";
    private static final String STATE_KEY = "state";
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private TextView ticketNoText;
    private TextView stateText;
    private TextView confirmButton;
    private ConstraintLayout constraintLayout;
    private RecyclerView recyclerView;
    /**
     * Parent id sent to GetTreeConfigListApi to fetch the close-reason options shown in the rating
     * dialog.
     */
    private static final long TREE_CONFIG_ID = 995L;

    /**
     * 启动界面
     */
    public static void launch(Context context, long id, int state) {
        // The ticket id travels as a long extra and the state as an int extra. initData reads them
        // back through getLongParam and getIntParam under the same keys.
        Intent intent = new Intent(context, MeTicketDetailsActivity.class);
        intent.putExtra(ID_KEY, id);
        intent.putExtra(STATE_KEY, state);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_ticket_details_activity;
    }



    @Override
    protected void initView() {
        keyboard = findViewById(R.id.ek_bar);
        refreshLayout = findViewById(R.id.srl_package_refresh);
        statusLayout = findViewById(R.id.status_layout);
        ticketNoText = findViewById(R.id.tv_ticket_no);
        stateText = findViewById(R.id.tv_state);
        confirmButton = findViewById(R.id.tv_confirm);
        constraintLayout = findViewById(R.id.constraint1);
        recyclerView = findViewById(R.id.recyclerView);
        // Both pull-to-refresh and load-more call back into this activity through onRefresh and
        // onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new MessageAdapter(this);
        // Only video messages, content type 4, react to taps. Their sendContentText holds the file
        // path, which ImageUrlHelper turns into the URL handed to the player.
        adapter.setOnItemClickListener(new AdapterListeners.OnItemClickListener() {
            @Override
            public void onItemClick( RecyclerView recyclerView, View itemView, int position) {
                GetUserToCustomerMsgListApi.Bean message = adapter.getItem(position);
                if (message.getContentType() == 4) {
                    new VideoPlayActivity.Parameters().setPath(ImageUrlHelper.getImageUrl(message.getSendContentText())).start(MeTicketDetailsActivity.this);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // 设置表情符号适配器和键盘
        List<Object> pageSetEntities = new ArrayList<>();
        Collections.addAll(pageSetEntities, EmoticonData.getEmoticons());
        EmoticonPageSet emoticonPageSet = new EmoticonPageSet.Builder<>()
                .setRows(3) // 设置行数
                .setColumns(7) // 设置列数
                .setEmoticons((List) pageSetEntities) // 设置表情符号数据
                .setPageProvider(emoticonPageProvider) // 设置页提供者
                .setScrollMode(EmoticonPage.ScrollType.LAST) // 设置滚动模式
                .setIconUri(ImageSource.Scheme.DRAWABLE.toUri("icon_emoji")) // 设置表情符号图标URI
                .build();

        EmoticonConfig emoticonConfig = new EmoticonConfig();
        emoticonConfig.setPageSet(emoticonPageSet);
        keyboard.init(emoticonConfig);
        // EmojiTextWatcher replaces emoji characters that are typed or inserted into the field
        // with fixed-size drawable spans.
        keyboard.getEditText().addEmoticonFilter(new EmojiTextWatcher()); // 添加表情过滤器

        // 设置发送按钮点击事件
        keyboard.getSendButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input is ignored. Content type 1 marks a text message. The bubble added to
                // the list comes from the server response in sendMessage, not from this local
                // text, and the field is cleared once the request is started.
                if (!TextUtils.isEmpty(keyboard.getEditText().getText().toString())) {
                    keyboard.reset();
                    sendMessage(keyboard.getEditText().getText().toString(),1);
                    keyboard.getEditText().setText("");
                }
            }
        });

        // 设置图片按钮点击事件
        keyboard.getImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If any of the three permissions is missing, checkPermissionsAndPick runs the
                // request and opens the same picker only after a full grant.
                if (!XXPermissions.isGranted(
                        MeTicketDetailsActivity.this,
                        Permission.READ_EXTERNAL_STORAGE,
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.CAMERA)) {
                    // 如果没有权限，则请求图片选择所需的权限
                    checkPermissionsAndPick(true);
                } else {
                    // 打开图片选择界面
                    ImageSelectActivity.launch(MeTicketDetailsActivity.this, new ImageSelectActivity.Callback() {
                        @Override
                        public void onSelected(List<String> data) {
                            // Only a single selected image is sent. Content type 2 marks an image.
                            if (data.size() == 1) {
                                // 发送选择的图片
                                uploadFile(data.get(0).toString(),2);

                            }
                        }
                    }, true);
                }
            }
        });

        // 设置视频按钮点击事件
        keyboard.getVideoButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!XXPermissions.isGranted(
                        MeTicketDetailsActivity.this,
                        Permission.READ_EXTERNAL_STORAGE,
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.CAMERA)) {
                    // 如果没有权限，则请求视频选择所需的权限
                    checkPermissionsAndPick(false);
                } else {
                    // 打开视频选择器
                    VideoSelectActivity.launch(MeTicketDetailsActivity.this, new VideoSelectActivity.Callback() {
                        @Override
                        public void onSelected(List<VideoSelectActivity.VideoItem> data) {
                            // Content type 4 marks a video, which matches the tap handling on the
                            // message list.
                            if (data.size() == 1) {
                                // 发送选择的视频
                                uploadFile(data.get(0).getPath(),4);

                            }
                        }
                    });
                }
            }
        });



        // Opens the close-reason and rating dialog. Its choice is submitted by
        // submitAppraisalResult, which closes this screen once the server confirms.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 显示满意度评价对话框
                showTreePickerDialog();
            }
        });
        // Polling starts as soon as the views are set up, whatever the ticket state is.
        startPolling();

    }

    /**
     * Asks the server how to upload the file, identified by its name, MD5 and byte size, then
     * uploads it either whole or in blocks, and finally sends the file URL returned by that first
     * request as a message of the given content type. Progress is not shown and failures are only
     * logged, so a failed upload sends no message.
     */
    private void uploadFile(String filePath,int contentType) {
        // 获取文件
        File file = new File(filePath);
        // 向服务器请求文件块的数据信息
        EasyHttp.post(this).api(new GetFileBlockReqDataApi()
                        .setFileName(file.getName())
                        .setFileMd5(FileBlockSplitter.INSTANCE.getMd5(file)) // 获取文件的 MD5
                        .setFileSize((long) FileSizeHelper.INSTANCE.getSize(filePath, FileSizeHelper.SIZE_TYPE_B)) // 获取文件大小
        ).request(new HttpCallback<HttpData<GetFileBlockReqDataApi.Bean>>(this){
            @Override
            public void onSucceed(HttpData<GetFileBlockReqDataApi.Bean> data) {
                // 根据返回结果选择分片上传或整体上传
                if (data.getData().isUploaded()) {
                    long size = data.getData().getBlockSize();
                    // split fills the splitter's shared block list, which getBlocks reads next, so
                    // these two calls must stay in this order.
                    FileBlockSplitter.INSTANCE.split(new File(filePath), size);
                    // 计算文件分片
                    ArrayList<File> blocks = FileBlockSplitter.INSTANCE.getBlocks();
                    // 循环上传每个分片
                    for (int i = 0; i<blocks.size(); i++){
                        EasyHttp.post(MeTicketDetailsActivity.this).api(new FileBlockUploadApi()
                                        .setFileCode(data.getData().getFileCode())
                                        .setBlockNo(i+1)
                                        .setBlockNum(blocks.size())
                                        .setFile(blocks.get(i))
                        ).request(new UploadCallback<HttpData<String>>(){
                            @Override
                            public void onProgress(int progress) {

                            }
                            @Override
                            public void onSucceed(HttpData<String> result) {
                                Log.i("TAG", "onUpdateSuccess: 成功" + result.getData());
                                // Only the block response whose data equals the server's
                                // merge-complete text triggers the message, so it is posted once
                                // even though every block reports success.
                                if (result.getData().equals("文件合并完成")) {
                                    sendMessage(data.getData().getFileUrl(),contentType);

                                }
                            }
                            @Override
                            public void onError(Exception e) {
                                Log.i("TAG", "onUpdateSuccess: 失败");
                            }
                        });
                    }
                } else {
                    // Whole-file path: the same block API is used with blockNo 1 and blockNum 1,
                    // and the untouched original file is sent.
                    FileBlockUploadApi fileBlockUploadApi = new FileBlockUploadApi()
                            .setFileCode(data.getData().getFileCode())
                            .setBlockNo(1)
                            .setBlockNum(1)
                            .setFile(file);
                    EasyHttp.post(MeTicketDetailsActivity.this).api(fileBlockUploadApi)
                            .request(new UploadCallback<Void>() {

                                @Override
                                public void onProgress(int progress) {

                                }

                                @Override
                                public void onSucceed(Void result) {
                                    Log.i("TAG", "onUpdateSuccess: 成功");
                                    // Any success response sends the URL from the earlier
                                    // GetFileBlockReqDataApi result, not from this upload's
                                    // response.
                                    sendMessage(data.getData().getFileUrl(),contentType);

                                }

                                @Override
                                public void onError(Exception e) {
                                    Log.i("TAG", "onUpdateSuccess: 失败");
                                }

                            });

                }
            }


        });
    }
    /**
     * Fetches the close-reason options under TREE_CONFIG_ID and shows them in a TreePicker. An
     * empty list shows no dialog at all.
     */
    private void showTreePickerDialog() {
        EasyHttp.get(this).api(new GetTreeConfigListApi()
                .setPid(TREE_CONFIG_ID)
        ).request(new HttpCallback<HttpData<List<GetTreeConfigListApi.Bean>>>(this){
            @Override
            public void onSucceed(HttpData<List<GetTreeConfigListApi.Bean>> body) {
                if (body.getData().size()>0){
                    // Clears every flag and then checks the first item, so the dialog opens with
                    // exactly one default choice.
                    for (GetTreeConfigListApi.Bean item : body.getData()) {
                        item.setIsCheck(false);
                    }
                    body.getData().get(0).setIsCheck(true);
                    new TreePicker.Builder(MeTicketDetailsActivity.this)
                            .setCancelable(true)
                            .setItems(body.getData())

                            .setOnPickListener(new TreePicker.OnPickListener() {

                                @Override
                                public void onPicked(BaseDialog dialog, GetTreeConfigListApi.Bean pickedBean, Integer state) {
                                    dialog.dismiss();
                                    // state is the rating picked in the dialog and may be null.
                                    // The dialog is dismissed before the request, so a failed
                                    // submit leaves the screen open with no dialog.
                                    submitAppraisalResult(pickedBean, state);
                                }
                            }).show();
                }


            }
        });

    }

    /**
     * Maps the rating to a label: 1 is good, 2 neutral, 3 poor, and any other number gives an
     * empty string. For state 2 the request carries serviceEval 2 and content "中评". For a null
     * state, both fields are sent as null.
     */
    private void submitAppraisalResult(GetTreeConfigListApi.Bean pickedBean, Integer state) {
        Integer serviceScore = state;
        String serviceEval;
        if (serviceScore != null) {
            if (serviceScore == 1) {
                serviceEval = "好评";
            } else if (serviceScore == 2) {
                serviceEval = "中评";
            } else if (serviceScore == 3) {
                serviceEval = "差评";
            }else {
                serviceEval = "";
            }
        } else {
            serviceEval = "";
        }

        EasyHttp.post(this).api(new UserAppraiseFeedbackProcessingOutcomeApi()
                .setCloseReasonId(pickedBean.getId())
                .setCloseReasonName(pickedBean.getName())
                .setId(getLongParam(ID_KEY))
                .setServiceEval(serviceScore)
                .setEcalContent(serviceScore == null ? null : serviceEval)
        ).request(new HttpCallback<HttpData<String>>(this) {

            /**
             * 提示关闭后返回结果并关闭界面
             */
            private void finishWithResult(BaseDialog dialog) {

                // Reports RESULT_OK to the screen that started this one, then closes.
                setResult(RESULT_OK);

                finish();
            }

            @Override
            public void onSucceed(HttpData<String> data) {
                // Shows the server's reply text for 2000 ms. The screen closes only after the tip
                // is dismissed, through finishWithResult.
                new PaySuccessTip.Builder(MeTicketDetailsActivity.this.getActivity())
                        .setIconRes(R.drawable.tips_finish_ic)
                        .setMessage(data.getData())
                        .setDuration(2000)
                        .setOnDismissListener(this::finishWithResult)
                        .show();
            }
        });
    }
    /**
     * 检查权限并选择图片或视频。
     */
    private void checkPermissionsAndPick(boolean isImage) {
        // Re-checks each permission on its own. If all three are already granted, nothing happens
        // and no picker opens, so callers reach this only after XXPermissions has reported one
        // missing.
        int readPermissionCheck = PermissionHelper.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermissionCheck = PermissionHelper.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermissionCheck = PermissionHelper.checkSelfPermission(getContext(), Manifest.permission.CAMERA);

        // 如果有未授予的权限，则向用户请求存储和相机权限
        if (readPermissionCheck != PackageManager.PERMISSION_GRANTED ||
                writePermissionCheck != PackageManager.PERMISSION_GRANTED ||
                cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {

            XXPermissions.with(this)
                    .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            // A partial grant stops here with a toast and opens no picker.
                            if (!all) {
                                toast("获取部分权限成功，但部分权限未正常授予");
                                return;
                            }
                            if (isImage) {
                                // 打开图片选择界面
                                ImageSelectActivity.launch(MeTicketDetailsActivity.this, new ImageSelectActivity.Callback() {
                                    @Override
                                    public void onSelected(List<String> data) {
                                        if (data.size() == 1) {
                                            // 发送选择的图片
                                            uploadFile(data.get(0).toString(),2);
                                        }
                                    }
                                }, true);
                            } else {
                                // 打开视频选择器
                                VideoSelectActivity.launch(MeTicketDetailsActivity.this, new VideoSelectActivity.Callback() {
                                    @Override
                                    public void onSelected(List<VideoSelectActivity.VideoItem> data) {
                                        if (data.size() == 1) {
                                            // 发送选择的视频
                                            uploadFile(data.get(0).getPath(),4);
                                        }
                                    }

                                });
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            // never is true when the user has denied permanently. The app's system
                            // permission settings page is then opened for the denied permissions.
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void initData() {
        ticketNoText.setText("工单："+getLongParam(ID_KEY));
        int state = getIntParam(STATE_KEY);
        // States 0 and 2 keep the confirm button visible. State 1 hides both the confirm button
        // and constraintLayout. Any other value only loads messages and leaves the views as
        // inflated. Every branch loads the first page.
        switch (state) {
            case 0:
                stateText.setText("待回复");
                stateText.setTextColor(Color.parseColor("#3FA863"));
                stateText.setBackgroundResource(R.drawable.bg_me_ticket_details_state_type1);
                confirmButton.setVisibility(View.VISIBLE);
                loadMessages();
                break;
            case 1:
                stateText.setText("已完成");
                stateText.setTextColor(Color.parseColor("#878787"));
                stateText.setBackgroundResource(R.drawable.bg_me_ticket_details_state_type2);
                confirmButton.setVisibility(View.GONE);
                constraintLayout.setVisibility(View.GONE);
                loadMessages();
                break;
            case 2:
                stateText.setText("处理中");
                stateText.setTextColor(Color.parseColor("#3FA863"));
                stateText.setBackgroundResource(R.drawable.bg_me_ticket_details_state_type1);
                confirmButton.setVisibility(View.VISIBLE);
                loadMessages();
                break;
            default:
                loadMessages();
                break;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting poll so that no further loads are posted after the activity is
        // gone.
        handler.removeCallbacks(pollRunnable);
    }
    private void scrollToBottom() {
        // 先请求重新布局，布局完成后再滚动
        recyclerView.requestLayout();
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // 滚动到适配器中数据项的最后一项
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }



    private void startPolling() {
        // 开始定期轮询以加载未读消息
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                loadUnreadMessages();
                // The next poll runs 10 s after this one starts, whether or not the previous
                // request has returned.
                handler.postDelayed(this, 10000L);
            }
        };
        // 首次轮询的延迟时间
        int initialPollingDelay = 2000; // 2 秒
        handler.postDelayed(pollRunnable, initialPollingDelay);
    }
    /**
     * 去读未读消息
     * 该方法用于获取客户服务ID对应的未读消息列表，并将其添加到适配器中，同时滚动到底部。
     */
    private void loadUnreadMessages() {
        // Each poll fetches the unread messages for this ticket. An empty result changes nothing
        // and skips markRead. Otherwise the messages are appended after the existing items, even
        // while loadMessages is still loading.
        EasyHttp.get(this).api(new GetUnreadMsgStatisticsApi()
                        .setCustomerServiceId(getLongParam(ID_KEY)))
                .request(new HttpCallback<HttpListData<GetUserToCustomerMsgListApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<GetUserToCustomerMsgListApi.Bean> data) {
                        List<GetUserToCustomerMsgListApi.Bean> beans = data.getData().getList();
                        // Reversed in place before appending, the same ordering step that
                        // loadMessages applies to each page.
                        Collections.reverse(beans);
                        if (!beans.isEmpty()) {
                            adapter.addMessages(beans);
                            scrollToBottom();
                            // 调用标记消息已读的接口
                            markRead();
                        }
                    }
                });
    }
    /**
     * Marks every message of this ticket as read on the server, using only the ticket id. The
     * response is ignored.
     */
    private void markRead() {
        // 更新客户服务消息的已读状态

        EasyHttp.post(this).api(new UpdateCustomerServiceMsgReadStateApi()
                .setCustomerServiceId(getLongParam(ID_KEY))).request(new HttpCallback<HttpData<Void>>(this) {
            @Override
            public void onSucceed(HttpData<Void> data) {
            }
        });

    }
    /**
     * Posts one message. At the call sites, contentType 1 carries text, 2 an image URL and 4 a
     * video URL. On success the returned message is wrapped in a one-item list, appended and
     * scrolled to. On failure nothing is added.
     */
    private void sendMessage(String content,int contentType){
        EasyHttp.post(this).api(new UserSendMsgApi().setContentType(contentType).setSendContentText(content)
                .setCustomerServiceId(getLongParam(ID_KEY))).request(new HttpCallback<HttpData<GetUserToCustomerMsgListApi.Bean>>(this){
            @Override
            public void onSucceed(HttpData<GetUserToCustomerMsgListApi.Bean> data) {
                List<GetUserToCustomerMsgListApi.Bean> messages = new ArrayList<>();
                messages.add(data.getData());
                adapter.addMessages(messages);
                scrollToBottom();

            }

        });
    }


    /**
     * Loads page number page with a limit of 1000 messages. Page 1 clears the adapter first, so a
     * refresh replaces the thread and a later page appends to it.
     */
    private void loadMessages() {
        if (statusLayout != null){
            statusLayout.hide();
        }
        EasyHttp.get(this).api(new GetUserToCustomerMsgListApi()

                .setPage(page).setLimtnum(1000).setCustomerServiceId(getLongParam(ID_KEY))
        ).request(new HttpCallback<HttpListData<GetUserToCustomerMsgListApi.Bean>>(this) {

            @Override
            public void onSucceed(HttpListData<GetUserToCustomerMsgListApi.Bean> data) {
               finishRefresh();
                // A successful response means page now holds the right value, so there is no
                // refresh rollback left to keep.
                previousPage = 0;
                if (page == 1) {
                    adapter.clear();
                    // Load-more is re-enabled on every first page, because an earlier single-page
                    // result may have turned it off.
                    refreshLayout.setEnableLoadMore(true);
                }
                // With null data, the refresh indicator is still stopped but nothing is added, and
                // load-more state stays as it was.
                if (data.getData() != null) {

                    List<GetUserToCustomerMsgListApi.Bean> beans = data.getData().getList();

                    Collections.reverse(beans);
                    if (!beans.isEmpty()) {
                        // 检查是否有未读消息，并标记为已读
                        for (GetUserToCustomerMsgListApi.Bean message : beans) {
                            // One unread message is enough, because markRead clears the whole
                            // ticket. The loop breaks after the first call.
                            if (message.getReadStatus() == 0) {

                                // 调用标记消息已读的接口
                                markRead();
                                break;
                            }
                        }

                        adapter.addMessages(beans);

                        // Checked only when the page is not empty. On the last page, page 1 turns
                        // load-more off entirely, while a later page shows the no-more-data
                        // footer.
                        if ((data.getData().isLastPage())) {
                            if (page > 1) {
                                refreshLayout.setNoMoreData(true);
                            } else{
                                refreshLayout.setEnableLoadMore(false);
                            }

                        }
                        scrollToBottom();
                    }
                }

            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                finishRefresh();
                // Rollback example: a refresh from page 3 that fails restores page 3. A load-more
                // from page 2 to 3 that fails has previousPage 0, so page drops back to 2.
                if (previousPage != 0) {
                    page = previousPage;
                    previousPage = 0;
                } else if (page > 1) {
                    page--;
                }

            }
        });
    }
    /**
     * 完成刷新操作
     */
    private void finishRefresh() {
        // Uses page to tell which gesture started the load. onFail calls this before rolling page
        // back, so the indicator that matches the request is the one stopped.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    // 自定义的文本监听器用于处理表情更改
    public class EmojiTextWatcher extends EmojiWatcherBase {

        /**
         * -1 means not measured yet. It is filled on the first text change from EditTextHelper,
         * and if it is still -1, drawables keep their intrinsic size.
         */
        int emojiHeight = -1;



        @Override
        public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {



            if (emojiHeight == -1) {
                emojiHeight =   EditTextHelper.getEmojiSize(editText);
            }
            CharSequence text = s.toString();
            // Spans from the change point to the end are removed first, so scanning again never
            // stacks a second span over the same text.
            removeEmojiSpans(editText.getText(), start, text.length());

            // Only the text from start onward is matched, so match offsets are relative to start
            // and are shifted by start when each span is set.
            Matcher matcher = EmojiMatcher.match(text.toString().substring(start, text.length()));
            if (null == matcher) return;
            while (matcher.find()) {
                String emojiText = matcher.group();
                int codePoint = Character.codePointAt(emojiText, 0);
                String hexString = Integer.toHexString(codePoint);
                // The drawable name is built from the first code point in hex. A match that starts
                // with U+1F600 looks up emoji_0x1f600. A match with no such drawable is skipped
                // and stays plain text.
                String name = "emoji_0x" + hexString;
                Drawable drawable = getDrawable(editText.getContext(), name);
                if (drawable == null) continue;
                int height = emojiHeight;
                int width;
                if (height == -1) {
                    height = drawable.getIntrinsicHeight();
                    width = drawable.getIntrinsicWidth();
                } else {
                    // With a known emoji height, the drawable is drawn as a square of that height.
                    width = height;
                }
                drawable.setBounds(0, 0, width, height);
                EmojiSpan emojiSpan = new EmojiSpan(drawable);
                // Example: with start 5 and a match at 0 to 2 in the substring, the span covers 5
                // to 7. Inclusive-exclusive means text typed right before the span joins it and
                // text typed right after it does not.
                editText.getText().setSpan(emojiSpan, start + matcher.start(), start + matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        private void removeEmojiSpans(Spannable text, int start, int end) {
            // An empty range has no spans to clear.
            if (start == end) return;
            EmojiSpan[] oldSpans = text.getSpans(start, end, EmojiSpan.class);
            for (int i = 0; i < oldSpans.length; i++) {
                text.removeSpan(oldSpans[i]);
            }
        }
    }


    /**
     * Shared by every grid cell. The delete cell sends the input a DEL key-down event, the same
     * event a hardware backspace would deliver.
     */
    private EmoticonTapListener emoticonClickListener = new EmoticonTapListener() {

        @Override
        public void onEmoticonClick(Object emoticon, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                keyboard.getEditText().onKeyDown(KeyEvent.KEYCODE_DEL, event);
                return;
            }

            if (emoticon == null) {
                return;
            }
            String content = null;
            if (emoticon instanceof Emoticon) {
                content = ((Emoticon) emoticon).emoji;
            }

            // Inserts the emoji's text at the cursor. EmojiTextWatcher then swaps it for an image
            // span.
            int index = keyboard.getEditText().getSelectionStart();
            Editable editable = keyboard.getEditText().getText();
            editable.insert(index, content);
        }
    };


    private EmoticonItemListener emoticonItemListener = new EmoticonItemListener() {
        @Override
        public void bindItem(int index, ViewGroup parent, EmoticonAdapter.ViewHolder holder, Object model, boolean empty) {
            // empty marks the delete cell, which shows icon_del. A null model that is not the
            // delete cell is left unbound, with no click handler.
            final Emoticon emoticon = (Emoticon) model;
            if (emoticon == null && !empty) {
                return;
            }
            holder.background.setBackgroundResource(R.drawable.bg_emoticon);
            holder.icon.setImageResource(empty ? R.drawable.icon_del : emoticon.icon);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emoticonClickListener.onEmoticonClick(emoticon, 0, empty);

                }
            });
        }
    };

    /**
     * Builds each page view only once and caches it on its EmoticonPage. Later calls return the
     * cached view. If adapter setup throws, the view is still returned and cached, without an
     * adapter on its grid.
     */
    private EmoticonPageProvider emoticonPageProvider = new EmoticonPageProvider< EmoticonPage>(){

        @Override
        public View createPageView(ViewGroup parent, int position, EmoticonPage entity) {
            EmoticonPageView view = null;
            if (entity.getView() == null) {
                view = new EmoticonPageView(parent.getContext());
                view.setNumColumns(entity.getEmoticonSet());
                entity.setView(view);
                try {
                    EmoticonAdapter<Emoticon> emoticonAdapter = new EmoticonAdapter<>(parent.getContext(), entity, null);
                    emoticonAdapter.setItemListener(emoticonItemListener);
                    view.getEmoticonsGridView().setAdapter(emoticonAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return view == null ? entity.getView() : view;
        }


    };


    /**
     * loadMessages hides this layout before each request.
     */
    @Override
    public StatusLayout getStatusLayout() {
        // 返回状态布局实例
        return statusLayout;

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshable) {
        // 设置刷新状态并加载数据
        previousPage = page;
        page = 1;
        loadMessages();


    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshable) {
        // 加载更多数据
        page++;
        loadMessages();


    }



}
