/*
 * Shows the user's shipping addresses as a paged list and lets the user add, edit, delete or set a
 * default address. Every page load goes through loadAddresses, which reads the shared page field
 * and, on failure, rolls it back using previousPage. Load-more calls advance page before loading,
 * and onRefresh and resetList set it back to 1 first. Each successful add, edit, delete or default
 * change calls resetList and then loadAddresses, so the list is rebuilt from page 1. finishLoading
 * picks the refresh or load-more indicator to stop from the current page.
 */
package com.calmeno.ssfc.app.ui.activity.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.ui.dialog.MessageDialog;
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GenUserShippingAddressDeleteByIdApi;
import com.calmeno.ssfc.app.http.api.GenUserShippingAddressQueryApi;
import com.calmeno.ssfc.app.http.api.SetUpDefaultAddressApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.http.model.HttpListData;
import com.calmeno.ssfc.app.ui.activity.product.AddAddressActivity;
import com.calmeno.ssfc.app.widget.StatusLayout;

import com.calmeno.ssfc.app.ui.adapter.AddressAdapter;

import com.calmeno.ssfc.app.action.StatusCallback;

import com.calmeno.ssfc.app.base.BaseActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calmeno.ssfc.app.base.ActivityContext;
import com.calmeno.ssfc.app.base.AdapterListeners;
import com.calmeno.ssfc.app.base.BaseDialog;

import java.util.List;

import com.hjq.http.EasyHttp;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.hjq.http.listener.HttpCallback;

import com.calmeno.ssfc.app.util.RefreshLoadListener;

/**
 *收货地址
 */
public class AddressActivity extends BaseActivity implements RefreshLoadListener , StatusCallback {
    public SmartRefreshLayout refreshLayout;
    public StatusLayout statusLayout;
    public RecyclerView recyclerView;
    public AddressAdapter adapter;

    /**
     * page is the 1-based page number that the next loadAddresses call requests. previousPage
     * holds the page in use before onRefresh jumped to 1, so a failed refresh can go back to it,
     * and 0 means there is nothing to restore.
     */
    public int page = 1, previousPage;
    @Override
    public int getLayoutId() {
        return R.layout.address_activity;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
    @Override
    public void showCustomStatus(StatusLayout.OnRetryListener listener) {
        StatusCallback.super.showCustomStatus(listener);
    }

    @Override
    public void showStatusMessage(int messageId) {
        StatusCallback.super.showStatusMessage(messageId);
    }

    @Override
    public void showStatusWithIcon(Drawable drawable, CharSequence message, StatusLayout.OnRetryListener listener) {
        StatusCallback.super.showStatusWithIcon(drawable, message, listener);
    }

    @Override
    public void showStatusWithImage(int imageId, int messageId, StatusLayout.OnRetryListener listener) {
        StatusCallback.super.showStatusWithImage(imageId, messageId, listener);
    }

    @Override
    public void hideStatus() {
        StatusCallback.super.hideStatus();
    }
    @Override
    public void showLoadingStatus() {
        StatusCallback.super.showLoadingStatus();
    }

    @Override
    public void showEmptyStatus() {
        StatusCallback.super.showEmptyStatus();
    }
    /**
     * Binds the views, wires this activity as the refresh and load-more listener, and registers
     * three row child-click handlers, each keyed by a child view id, that act on the address at
     * the clicked position.
     */
    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.srl_refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.rv_address);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Pull-down refresh is switched off, so the user can only page forward by loading more.
        // Page 1 is requested through initData, onRefresh or resetList.
        refreshLayout.setEnableRefresh(false);
        adapter = new AddressAdapter(getContext());
        adapter.setOnChildClickListener(R.id.iv_edit, new AdapterListeners.ItemClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View viewHolder, int position) {
                Intent intent = new Intent(getActivity(), AddAddressActivity.class);
                // Passing addressId opens AddAddressActivity on an existing address. onRightClick
                // opens the same screen without this extra.
                intent.putExtra("addressId", adapter.getItem(position).getId());
                startIntentForResult(intent, new ActivityContext.ActivityResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Only RESULT_OK from the edit screen triggers a reload, so backing out
                        // leaves the list unchanged.
                        if (resultCode != RESULT_OK){
                            return;
                        }

                        resetList();
                        loadAddresses();
                    }
                });
            }
        });
        adapter.setOnChildClickListener(R.id.ll_default, new AdapterListeners.ItemClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View viewHolder, int position) {
                // Sends the default change straight away, with no confirmation, and reloads the
                // list on success.
                setDefaultAddress(adapter.getItem(position).getId());
            }
        });
        adapter.setOnChildClickListener(R.id.tv_delete, new AdapterListeners.ItemClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View viewHolder, int position) {
                // Deletion goes through a confirmation dialog first. deleteAddress runs only from
                // its confirm callback.
                confirmDelete(adapter.getItem(position).getId());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadAddresses();
    }

    /**
     * The title bar's right button opens the add-address screen with no id. A RESULT_OK return
     * reloads from page 1, the same way the edit flow does.
     */
    @Override
    public void onRightClick(View v) {
        startClassForResult(AddAddressActivity.class, new ActivityContext.ActivityResultListener() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                if (resultCode != RESULT_OK){
                    return;
                }

                resetList();
                loadAddresses();
            }
        });


    }

    /**
     * 加载
     */
    public final void loadAddresses(){
        // Clears any empty or error status from an earlier load so it does not cover the list
        // while this request runs.
        statusLayout.hide();
        EasyHttp.get(this)
                .api(new GenUserShippingAddressQueryApi().setPageNumber(page))
                .request(new HttpCallback<HttpListData<GenUserShippingAddressQueryApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<GenUserShippingAddressQueryApi.Bean> data) {
                        finishLoading();

                        // A page-1 response replaces the list instead of adding to it, so a reload
                        // after an edit does not leave duplicates.
                        if(page == 1) {
                            adapter.clearData();
                        }
                        // A response with no data object shows the empty status on any page, after
                        // the adapter has already been cleared if page is 1.
                        if(data.getData() ==null){
                            showEmptyStatus();
                            return;
                        }
                        // 获取全部的数据
                        List<GenUserShippingAddressQueryApi.Bean> list = data.getData().getItems();

                        if(!list.isEmpty()) {
                            adapter.addData(list);
                            // On the last page the result depends on the page number. If page 1 is
                            // also the last page, load-more is turned off. For a later page,
                            // load-more stays on and shows its no-more-data footer.
                            if (data.getData().isLastPage()) {
                                if(page > 1){
                                    refreshLayout.setNoMoreData(true);
                                }else {
                                    // 代表当前是没有更多数据了
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        }
                        else if(page > 1){
                            // An empty page past the first means the previous page was the end.
                            // The rows already loaded are kept.
                            refreshLayout.setNoMoreData(true);
                        }
                        else{
                            // An empty first page means the user has no addresses at all.
                            showEmptyStatus();
                        }
                    }
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        finishLoading();
                        // 请求失败时恢复之前的页码
                        if(previousPage!= 0){
                            // Example: on page 3, onRefresh sets previousPage to 3 and page to 1;
                            // if that request fails, page goes back to 3 and previousPage to 0.
                            // Example: a load-more from 1 sets page to 2; on failure, with
                            // previousPage 0, page drops back to 1.
                            page = previousPage;
                            previousPage = 0;
                        }else if(page > 1){
                            page--;
                        }
                    }
                });
    }

    /**
     * 删除
     */
    public final void deleteAddress(long id){
        EasyHttp.post(this)
                .api(new GenUserShippingAddressDeleteByIdApi().setId(id))
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        // Shows a success tip, then reloads from page 1 so the deleted row
                        // disappears.
                        new PaySuccessTip.Builder(getActivity())
                                .setIcon(R.drawable.tips_finish_ic)
                                .setMessage(R.string.common_delete_success)
                                .show();

                        resetList();
                        loadAddresses();
                    }
                });
    }


    /**
     * 设置成默认
     */
    public final void setDefaultAddress(long id){
        EasyHttp.post(this)
                .api(new SetUpDefaultAddressApi().setId(id))
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        // Reloads the whole list because the server's default flag can change on
                        // more than one row.
                        new PaySuccessTip.Builder(getActivity())
                                .setIcon(R.drawable.tips_finish_ic)
                                .setMessage(R.string.common_modify_success)
                                .show();

                        resetList();
                        loadAddresses();
                    }
                });
    }

    /**
     * Must run after page has already been changed for the request, since page 1 means a refresh
     * finished and any other page means a load-more finished.
     */
    public final void finishLoading() {
        if(page == 1) {
            refreshLayout.finishRefresh();
        }
        else{
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Puts paging back to its start. It clears the no-more-data footer and re-enables load-more,
     * since a page-1 result may have turned either off. Callers then call loadAddresses.
     */
    public final void resetList(){
        page = 1;
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.autoRefresh();
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Saves the current page before jumping to 1, so onFail in loadAddresses can restore it.
        previousPage = page;
        page = 1;

        loadAddresses();
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced before the request, so onFail must undo the increment if the load
        // fails.
        page += 1;
        loadAddresses();
    }

    public final void confirmDelete(long id){
        // The dialog's confirm callback captures id, so the address chosen when the dialog opened
        // is the one deleted.
        new MessageDialog.Builder(getActivity())
                .setTitle(R.string.common_confirm_delete)
                .setMessage(R.string.delete_address_tip)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteAddress(id);
                    }
                })
                .show();
    }

}
