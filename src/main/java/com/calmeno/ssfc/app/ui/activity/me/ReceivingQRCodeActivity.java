/*
 * Lists the user's collection QR codes in a RecyclerView. initView builds the adapter and its
 * click handlers, then initData fetches the list over EasyHttp. A non-empty result fills the
 * adapter. A null or empty one is treated as missing permission and shows a dialog whose exit
 * closes the screen.
 */
package com.calmeno.ssfc.app.ui.activity.me;

import com.calmeno.ssfc.app.ui.adapter.QrCodeAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.ui.dialog.MessageDialog;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetOnLoadUserCollectionQrCodeVoApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseDialog;

import java.util.List;

import com.hjq.http.EasyHttp;

import com.hjq.http.listener.HttpCallback;

/**
 *    desc  : 收款码
 */
public class ReceivingQRCodeActivity extends BaseActivity {

    public RecyclerView recyclerView;

    public QrCodeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.receiving_qr_code_activity;
    }


    @Override
    public void initData() {
        loadQrCodeList();
    }

    /**
     * The reply arrives in onSucceed on a callback tied to this activity, and the adapter must
     * already exist, so this depends on initView running before initData.
     */
    public final void loadQrCodeList() {

        EasyHttp.get(this)
                .api(new GetOnLoadUserCollectionQrCodeVoApi())
                .request(new HttpCallback<HttpData<List<GetOnLoadUserCollectionQrCodeVoApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<GetOnLoadUserCollectionQrCodeVoApi.Bean>> data) {
                        // Guards both a null response and an empty list; a reply with zero entries
                        // goes to the dialog instead of leaving a blank list.
                        if (data != null && data.getData().size() > 0) {
                            adapter.setData(data.getData());
                        } else {
                            // 权限控制
                            showNoPermissionDialog();
                        }
                    }
                });
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv_qr_code);
        adapter = new QrCodeAdapter(getContext());
        adapter.setOnItemClickListener(new BaseAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                // Tapping a row only moves the adapter's selection to that position; nothing is
                // opened.
                adapter.setSelectPosition(position);
            }
        });

        adapter.setOnChildClickListener(R.id.tv_save_qr_code, new BaseAdapter.ItemClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position) {
            }
        });

        adapter.setOnChildClickListener(R.id.rl_record, new BaseAdapter.ItemClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public final void showNoPermissionDialog() {
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // the confirm button, which calls finish(), is the way out.
        new MessageDialog.Builder(getActivity())
                .setCancelable(false)
                .setCancel(null)
                .setTitle(R.string.common_notification)
                .setMessage(R.string.no_operation_permission_tip)
                .setConfirm(R.string.common_exit)
                .setListener(new MessageDialog.Listener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        finish();
                    }
                }).show();
    }
}
