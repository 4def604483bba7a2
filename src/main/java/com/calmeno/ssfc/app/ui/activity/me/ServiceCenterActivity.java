/*
 * Service center screen: lists the user's feedback tickets fetched with handle status 3 and shows
 * their total beside the list. Tapping a ticket opens its detail screen, and click handlers lead
 * to the audit list, ticket creation and a phone call. Every screen opened from here for a result
 * reloads the list when it returns RESULT_OK, so the list and count follow changes made there.
 */
package com.calmeno.ssfc.app.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetUserFeedbackListApi;
import com.calmeno.ssfc.app.http.model.HttpListData;

import com.calmeno.ssfc.app.base.BaseActivity;

import androidx.annotation.Nullable;

import com.calmeno.ssfc.app.util.PhoneCallHelper;

import com.calmeno.ssfc.app.base.ActivityContext;
import com.calmeno.ssfc.app.base.BaseAdapter;

import com.calmeno.ssfc.app.config.CharsetConfig;

import com.hjq.http.EasyHttp;

import com.hjq.http.listener.HttpCallback;

import com.calmeno.ssfc.app.ui.adapter.TicketListAdapter;

public class ServiceCenterActivity extends BaseActivity {

    public RecyclerView recyclerView;

    public TextView tvCount;

    public TicketListAdapter adapter;

    public ShapeLinearLayout shapeLinear1;
    public ShapeLinearLayout shapeLinear2;

    public ShapeLinearLayout shapeLinear3;

    public TextView tvOpenImmediately;
    public TextView tvMore;

    public int pageNum = 1;

    public int pageSize;

    @Override
    public int getLayoutId() {
        return R.layout.service_center_activity;
    }


    @Override
    public void initData() {
        loadFeedbackList();
    }

    /**
     * Each call replaces the adapter's data with the reply's items and rewrites the count, so a
     * reload after a child screen is a full refresh, not an append.
     */
    public final void loadFeedbackList() {

        EasyHttp.get(this)
                .api(new GetUserFeedbackListApi().setHandleStatus(3))
                .request(new HttpCallback<HttpListData<GetUserFeedbackListApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<GetUserFeedbackListApi.Bean> data) {
                        adapter.setData(data.getData().getItems());
                        // The count comes from the server's total, not the number of rows shown;
                        // concatenating with "" makes it text so setText does not treat the int as
                        // a string resource id.
                        tvCount.setText(data.getData().getTotalNumber()+"");
                    }
                });
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        tvCount = findViewById(R.id.tv2);
        shapeLinear1 = findViewById(R.id.shape_linear1);
        shapeLinear2 = findViewById(R.id.shape_linear2);
        shapeLinear3 = findViewById(R.id.shape_linear3);
        tvOpenImmediately = findViewById(R.id.tv_open_immediately);
        tvMore = findViewById(R.id.tv_more);
        adapter = new TicketListAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                Intent intent = new Intent(getActivity(), MeTicketDetailsActivity.class);
                intent.putExtra("id", adapter.getItem(position).getId());
                intent.putExtra("state", adapter.getItem(position).getHandleStatus());
                // The detail screen signals a change by returning RESULT_OK; any other result,
                // including backing out, leaves the list as it is.
                startActivityForResult(intent,new ActivityContext.ActivityResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK) {
                            loadFeedbackList();
                        }
                    }
                });

            }
        });
        recyclerView.setAdapter(adapter);


        // One listener serves all five views and onClick routes by id; shape_linear2 has no case
        // there, so it gets only the base handling.
        setOnClickListener(R.id.tv_open_immediately,R.id.shape_linear1,R.id.shape_linear2,R.id.shape_linear3,R.id.tv_more);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The first tile and the "more" link both open the same audit management list and
            // reload on RESULT_OK.
            case R.id.shape_linear1:
            case R.id.tv_more:
                startActivityForResult(new Intent(this, AuditManagementListActivity.class), new ActivityContext.ActivityResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK) {
                            loadFeedbackList();
                        }
                    }
                });
                break;
            case R.id.shape_linear3:
                // Dials the service number from CharsetConfig through PhoneCallHelper; no result
                // is awaited, so the list is not reloaded.
                PhoneCallHelper.callPhone(ServiceCenterActivity.this, CharsetConfig.getServicePhone());
                break;
            case R.id.tv_open_immediately:
                startActivityForResult(new Intent(this, CreateTicketActivity.class), new ActivityContext.ActivityResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK) {
                            loadFeedbackList();
                        }
                    }
                });
                break;
        }
    }
}
