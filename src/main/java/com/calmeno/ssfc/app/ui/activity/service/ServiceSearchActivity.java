/*
 * Searches for stores near a location passed in at launch, matching typed text, and keeps a saved
 * search history. Each change of the search text drives the flow: empty text shows the history,
 * while non-empty text is added to an insertion-ordered set, saved as JSON under
 * "serviceSearchHistory" through mmkv, and starts a fresh page-one request. Load-more raises the
 * shared page counter and fetches again, and the reply handler checks that counter and the current
 * keyword to decide whether to replace results, append them or drop them. loadHistory uses
 * historyAdapter, so initView must run before initData.
 */
package com.calmeno.ssfc.app.ui.activity.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.action.StatusAction;

import com.calmeno.ssfc.app.aop.SingleClick;

import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseDialog;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetWeixinInNetworkMerchantVoApi;
import com.calmeno.ssfc.app.http.model.HttpListData;
import com.calmeno.ssfc.app.widget.StatusLayout;

import com.calmeno.ssfc.app.base.AppActivity;

import com.calmeno.ssfc.app.ui.dialog.MessageDialog;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.ui.adapter.SearchHistoryAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.calmeno.ssfc.app.ui.adapter.StoreAdapter;

import com.calmeno.ssfc.app.util.LaunchUtils;
import com.calmeno.ssfc.app.util.LocationUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class ServiceSearchActivity extends AppActivity implements OnRefreshLoadMoreListener, StatusAction {
    /**
     * Intent extra keys written by start and read back in initData as the request coordinates.
     */
    public static final String LNG_EXTRA = "lng";
    public static final String LAT_EXTRA = "lat";
    private EditText keywordEdit;
    private TextView searchView;
    private LinearLayout recentLayout;
    private ImageView deleteView;
    private RecyclerView historyList;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView dataList;

    /**
     * keyword always holds the current search text; a reply is applied only if it still equals the
     * keyword captured when its request was sent.
     */
    private String longitude, latitude, keyword, historyJson;
    private SearchHistoryAdapter historyAdapter;
    private StoreAdapter storeAdapter;
    /**
     * One-based page of the next or current request; onFail lowers it again when a request fails.
     */
    private int page = 1;
    /**
     * Zero means no refresh is pending; otherwise it holds the page to restore if a refresh fails.
     */
    private int previousPage;
    private List<String> historyItems;
    /**
     * Duplicates are dropped and first-insertion order is kept, so searching an old keyword again
     * does not move it.
     */
    private Set<String> historySet = new LinkedHashSet<>();
    /**
     * A TypeToken is needed because erasure hides the String element type from Gson at runtime.
     */
    private Type listType = new TypeToken<List<String>>() {
    }.getType();
    private Gson gson = new Gson();

    public static void start(Context context, String lng, String lat) {
        Intent intent = new Intent(context, ServiceSearchActivity.class);
        intent.putExtra(LNG_EXTRA, lng);
        intent.putExtra(LAT_EXTRA, lat);
        // A non-Activity context has no task to join, so the new-task flag is required to start
        // the screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_search_activity;
    }

    @Override
    public void initData() {
        // Passing true rebuilds historySet from storage, so later searches append to the saved
        // history instead of replacing it.
        loadHistory(true);
        longitude = getString(LNG_EXTRA);
        latitude = getString(LAT_EXTRA);
    }

    @Override
    public void initView() {
        keywordEdit = findViewById(R.id.et_keyword);
        searchView = findViewById(R.id.tv_search);
        recentLayout = findViewById(R.id.ll_search_recent);
        deleteView = findViewById(R.id.iv_search_delete);
        historyList = findViewById(R.id.rv_history);
        refreshLayout = findViewById(R.id.srl_refresh);
        statusLayout = findViewById(R.id.status_layout);
        dataList = findViewById(R.id.rv_data);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Pull-to-refresh is switched off, so new results arrive only through a new search or
        // load-more.
        refreshLayout.setEnableRefresh(false);
        setOnClickListener(searchView, deleteView);
        historyAdapter = new SearchHistoryAdapter(getActivity());
        historyAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Setting the text fires onTextChanged, which runs the search, so tapping a
                // history item searches it.
                keyword = historyAdapter.getItem(position);
                keywordEdit.setText(keyword);
            }
        });
        historyList.setAdapter(historyAdapter);
        storeAdapter = new StoreAdapter(getActivity());
        storeAdapter.setOnChildClickListener(R.id.ll_store, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                StoreDetailActivity.start(getActivity(), storeAdapter.getItem(position).getId(), storeAdapter.getItem(position).getDistance(), longitude, latitude);
            }
        });
        storeAdapter.setOnChildClickListener(R.id.ll_navigation, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                // Navigation is skipped for stores without stored coordinates.
                if (!TextUtils.isEmpty(storeAdapter.getItem(position).getLngLat())) {
                    double[] result = LocationUtils.parse(storeAdapter.getItem(position).getLngLat());
                    LaunchUtils.navigate(getContext(), storeAdapter.getItem(position).getMerchantName(), result[1], result[0]);
                }

            }
        });
        storeAdapter.setOnChildClickListener(R.id.ll_mobile, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                LaunchUtils.dial(getContext(), storeAdapter.getItem(position).getCallMobile());
            }
        });
        dataList.setAdapter(storeAdapter);
        setupSearchWatcher();
    }

    private void setupSearchWatcher() {
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke triggers a request and a save, so typing "ab" records both "a"
                // and "ab" in the history.
                keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    recentLayout.setVisibility(View.VISIBLE);
                    statusLayout.setVisibility(View.INVISIBLE);
                    // false redisplays the stored list without rebuilding the set, which already
                    // matches what was saved.
                    loadHistory(false);
                } else {
                    recentLayout.setVisibility(View.GONE);
                    statusLayout.setVisibility(View.VISIBLE);
                    historySet.add(keyword);
                    // The set is written as a JSON array, oldest first, which is the order
                    // loadHistory expects.
                    historyJson = gson.toJson(historySet);
                    mmkv.encode("serviceSearchHistory", historyJson);
                    refreshFirstPage();
                    loadStores();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Clears the no-more-data state and re-enables load-more, both of which a last-page reply may
     * have set for an earlier keyword.
     */
    private void refreshFirstPage() {
        page = 1;
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.closeHeaderOrFooter();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Re-runs the current keyword from the first page.
        if (view == searchView) {
            refreshFirstPage();
            loadStores();
        } else if (view == deleteView) {
            new MessageDialog.Builder(getActivity())
                    .setCancelable(false)
                    .setTitle(R.string.common_tip)
                    .setMessage(R.string.common_clear_search_history_tip)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            historySet.clear();
                            // An empty stored value makes loadHistory take its early return and
                            // show an empty list.
                            mmkv.encode("serviceSearchHistory", "");
                            loadHistory(false);
                        }
                    })
                    .show();
        }
    }

    /**
     * An empty stored value shows an empty list and returns early, leaving historySet untouched.
     * When shouldUpdateSet is true, the set is rebuilt in the stored, oldest-first order.
     */
    private void loadHistory(boolean shouldUpdateSet) {
        historyJson = mmkv.decodeString("serviceSearchHistory");
        if (TextUtils.isEmpty(historyJson)) {
            historyAdapter.setData(new ArrayList<>());
            return;
        }
        // Reversing the stored list puts the newest entries first: stored ["a","b","c"] is shown
        // as c, b, a.
        historyItems = gson.fromJson(historyJson, listType);
        // Newest searches are shown first
        Collections.reverse(historyItems);
        historyAdapter.setData(historyItems);

        if (shouldUpdateSet) {
            // A copy is reversed back, so the rebuilt set is a, b, c and new keywords still go on
            // the end.
            List<String> storedOrder = new ArrayList<>(historyItems);
            Collections.reverse(storedOrder);
            historySet = new LinkedHashSet<>(storedOrder);
        }
    }


    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The page rises before the request; onFail undoes this if the request fails.
        page = page + 1;
        loadStores();
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Saving the old page lets onFail restore it, since the reset to 1 would otherwise lose
        // it.
        previousPage = page;
        page = 1;
        loadStores();
    }

    private void loadStores() {
        // Captured now so that onSucceed can tell whether the user typed something else while the
        // request was running.
        final String requestKeyword = keyword;
        // Hides any previous empty or complete status before new results arrive.
        statusLayout.hide();
        com.hjq.http.EasyHttp.get(this)
                .api(new GetWeixinInNetworkMerchantVoApi()
                        .setLng(longitude)
                        .setLat(latitude)
                        .setName(keyword)
                        .setPage(page))
                .request(new com.hjq.http.listener.HttpCallback<HttpListData<GetWeixinInNetworkMerchantVoApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<GetWeixinInNetworkMerchantVoApi.Bean> result) {
                        // A reply for a keyword that is no longer current is dropped.
                        if (!TextUtils.equals(requestKeyword, keyword)) {
                            return;
                        }
                        // Must run before any early return so the refresh or load-more indicator
                        // always stops.
                        finishRefreshing();
                        if (page == 1) {
                            // A first-page reply replaces the list; later pages only append.
                            storeAdapter.clearData();
                        }
                        if (result.getData() == null) {
                            // With no data object, a later page keeps the rows already shown,
                            // while page one shows the empty state.
                            if (page > 1) {
                                showComplete();
                            } else {
                                showEmpty();
                            }
                            return;
                        }
                        List<GetWeixinInNetworkMerchantVoApi.Bean> data = result.getData().getRecords();
                        if (!data.isEmpty()) {
                            storeAdapter.addData(data);
                            // On the last page, a first-page result turns load-more off entirely,
                            // while later pages show the no-more-data footer.
                            if (result.getData().isLastPage()) {
                                if (page > 1) {
                                    refreshLayout.setNoMoreData(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        } else {
                            // An empty records list is handled like missing data: complete for
                            // later pages, empty state for page one.
                            if (page > 1) {
                                showComplete();
                            } else {
                                showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        finishRefreshing();
                        // A failed pull-to-refresh restores the page it started from
                        if (previousPage != 0) {
                            page = previousPage;
                            previousPage = 0;
                        } else {
                            // A failed load-more, for example from page 2, returns the counter to
                            // 1 so the next load-more asks for page 2 again.
                            if (page > 1) {
                                page--;
                            }
                        }
                    }
                });
    }


    /**
     * Picks the indicator from the current page: page 1 came from a refresh or new search, higher
     * pages from load-more.
     */
    private void finishRefreshing() {
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void showLayout(int id, int iconId, StatusLayout.OnRetryListener listener) {
        StatusAction.super.showLayout(id, iconId, listener);
    }

    @Override
    public void showEmpty() {
        StatusAction.super.showEmpty();
    }

    @Override
    public void showLayout(Drawable drawable, CharSequence hint, StatusLayout.OnRetryListener listener) {
        StatusAction.super.showLayout(drawable, hint, listener);
    }

    @Override
    public void showLoading(int id) {
        StatusAction.super.showLoading(id);
    }

    @Override
    public void showComplete() {
        StatusAction.super.showComplete();
    }

    @Override
    public void showLoading() {
        StatusAction.super.showLoading();
    }

    @Override
    public void showError(StatusLayout.OnRetryListener listener) {
        StatusAction.super.showError(listener);
    }
}
