/*
 * Runs a product search screen. Each non-empty edit of the keyword box does three things: it adds
 * the keyword to a history set, saves that set as JSON under the mmkv key goodsSearchHistory, and
 * resets paging to request page 1 of matching goods. An empty box hides the results and shows the
 * stored history, newest first. Tapping a history entry fills the box, and the text watcher then
 * runs the same search. Paging goes through the refresh layout's load-more, and page and lastPage
 * record what was asked so that a failed request can roll the page back.
 */
package com.calmeno.ssfc.app.ui.activity.product;


import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.hjq.http.listener.HttpCallback;

import com.calmeno.ssfc.app.aop.SingleClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetUserGoodsListApi;
import com.calmeno.ssfc.app.http.model.HttpListData;
import com.calmeno.ssfc.app.widget.StatusLayout;

import com.calmeno.ssfc.app.base.BaseDialog;

import com.calmeno.ssfc.app.ui.dialog.MessageDialog;

import com.calmeno.ssfc.app.ui.adapter.HistoryAdapter;

import com.hjq.http.EasyHttp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.Gson;

import com.calmeno.ssfc.app.util.RefreshLoadListener;

import com.google.gson.reflect.TypeToken;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.calmeno.ssfc.app.action.StatusAction;

/**
 *    desc   : 商品搜索界面
 */
public class ProductSearchActivity extends BaseActivity
        implements RefreshLoadListener, StatusAction {

    private EditText keywordEdit;
    private TextView searchButton;
    private LinearLayout recentLayout;
    private ImageView deleteIcon;
    private RecyclerView historyList;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView dataList;

    private HistoryAdapter historyAdapter;
    private GoodsAdapter goodsAdapter;

    /**
     * Page number sent with the next request; it starts at 1 and only load-more raises it.
     */
    private int page = 1;
    /**
     * Page in use before onRefresh reset to 1. onFail restores it, and 0 means there is nothing to
     * restore.
     */
    private int lastPage;
    private String keyword;
    private String historyJson;
    /**
     * Keeps keywords in first-insertion order and ignores repeats. A keyword typed again keeps its
     * old position.
     */
    private Set<String> historySet = new LinkedHashSet<>();
    private List<String> historyItems;
    /**
     * Generic list type that Gson needs to turn the stored JSON array back into a List of String.
     */
    private Type listType = new TypeToken<List<String>>() {}.getType();
    private Gson gson = new Gson();

    @Override
    public int getLayoutId() {
        return R.layout.common_search_activity;
    }

    @Override
    public void initView() {
        keywordEdit = findViewById(R.id.et_keyword);
        searchButton = findViewById(R.id.tv_search);
        recentLayout = findViewById(R.id.ll_search_recent);
        deleteIcon = findViewById(R.id.iv_search_delete);
        historyList = findViewById(R.id.rv_history);
        refreshLayout = findViewById(R.id.srl_refresh);
        statusLayout = findViewById(R.id.status_layout);
        dataList = findViewById(R.id.rv_data);

        // Refresh is turned off, so only load-more gestures reach the listener.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableRefresh(false);
        // Both views route their clicks to onClick below.
        setOnClickListener(searchButton, deleteIcon);

        historyAdapter = new HistoryAdapter(getActivity());
        historyAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            // setText fires the text watcher, so the search runs and the keyword is added to
            // history from there, not from this listener.
            keyword = historyAdapter.getItem(position);
            keywordEdit.setText(keyword);
        });
        historyList.setAdapter(historyAdapter);

        goodsAdapter = new GoodsAdapter(getActivity());
        goodsAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            ProductDetailActivity.launch(getActivity(), goodsAdapter.getItem(position).getId());
        });
        dataList.setAdapter(goodsAdapter);
        dataList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives every result cell a 14 pixel gap on each side.
                outRect.left = outRect.right = outRect.top = outRect.bottom = 14;
            }
        });

        setupSearchWatcher();
    }

    @Override
    public void initData() {
        // Passing true rebuilds historySet from storage, so keywords from earlier sessions survive
        // new additions.
        loadHistory(true);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == searchButton) {
            // Clears any no-more-data state from an earlier keyword before page 1 is requested
            // again.
            resetAndRefresh();
            loadGoods();
        } else if (v == deleteIcon) {
            new MessageDialog.Builder(getActivity())
                    .setCancelable(false)
                    .setTitle(R.string.common_tip)
                    .setMessage(R.string.common_clear_search_history_tip)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            historySet.clear();
                            // Storing an empty string makes loadHistory take its empty branch and
                            // show an empty list.
                            mmkv.encode("goodsSearchHistory", "");
                            loadHistory(false);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Saves the current page so that a failed refresh can return to it. For example,
        // refreshing from page 3 sets lastPage to 3 and page to 1.
        lastPage = page;
        page = 1;
        loadGoods();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request and lowered again in onFail if the request fails.
        page++;
        loadGoods();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    private void setupSearchWatcher() {
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke. Typing "ab" stores both "a" and "ab" in history and
                // sends two requests; the stale-reply check drops the reply for "a" if it arrives
                // last.
                keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    recentLayout.setVisibility(View.VISIBLE);
                    statusLayout.setVisibility(View.INVISIBLE);
                    // Reloads the list so that keywords added while typing appear, while keeping
                    // the in-memory set.
                    loadHistory(false);
                } else {
                    recentLayout.setVisibility(View.GONE);
                    statusLayout.setVisibility(View.VISIBLE);
                    historySet.add(keyword);
                    historyJson = gson.toJson(historySet);
                    // The whole set is written back each time, so storage always matches
                    // historySet.
                    mmkv.encode("goodsSearchHistory", historyJson);
                    resetAndRefresh();
                    loadGoods();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void resetAndRefresh() {
        page = 1;
        refreshLayout.resetNoMoreData();
        // Load-more may have been switched off when the previous first page was also the last one.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.closeHeaderOrFooter();
    }

    private void loadGoods() {
        // The keyword is captured at send time so that onSucceed can compare it with the keyword
        // current when the reply arrives.
        final String requestKeyword = keyword;
        statusLayout.showLoading();
        EasyHttp.get(this)
                .api(new GetUserGoodsListApi().setKeyWord(keyword).setPage(page))
                .request(new HttpCallback<HttpListData<GetUserGoodsListApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<GetUserGoodsListApi.Bean> result) {
                        // A reply for a keyword that is no longer current is dropped.
                        if (!TextUtils.equals(requestKeyword, keyword)) {
                            return;
                        }
                        finishLoading();
                        // The first page replaces old results, and later pages append to them.
                        if (page == 1) {
                            goodsAdapter.clearData();
                        }
                        if (result.getData() == null) {
                            // With no data past the first page, the items already shown stay and
                            // only the loading state is cleared. On page 1 the empty state is
                            // shown.
                            if (page > 1) {
                                showComplete();
                            } else {
                                showEmpty();
                            }
                            return;
                        }
                        List<GetUserGoodsListApi.Bean> list = result.getData().getRecords();
                        if (!list.isEmpty()) {
                            // the loading state shown before the request covers the results
                            showComplete();
                            goodsAdapter.addData(list);
                            // 没有更多了
                            if (result.getData().isLastPage()) {
                                // A later page shows the no-more-data footer. If page 1 is already
                                // the last, load-more is disabled, and resetAndRefresh turns it
                                // back on.
                                if (page > 1) {
                                    refreshLayout.setNoMoreData(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        } else {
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
                        finishLoading();
                        // A nonzero lastPage means this request came from onRefresh. For example,
                        // after a refresh from page 3 fails, page returns to 3 and lastPage to 0.
                        if (lastPage != 0) {
                            page = lastPage;
                            lastPage = 0;
                        } else if (page > 1) {
                            // A failed load-more undoes its increment, so page 4 failing leaves
                            // page at 3 for the next attempt.
                            page--;
                        }
                    }
                });
    }

    private void finishLoading() {
        // Picks which indicator to stop by the page just requested: page 1 counts as a refresh,
        // and any later page as load-more.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void loadHistory(boolean setHistorySet) {
        historyJson = mmkv.decodeString("goodsSearchHistory");
        if (TextUtils.isEmpty(historyJson)) {
            historyAdapter.setData(new ArrayList<>());
            return;
        }
        historyItems = gson.fromJson(historyJson, listType);
        if (setHistorySet) {
            // The set is copied before the reverse below, so it keeps oldest-first order while the
            // display list is flipped.
            historySet = new LinkedHashSet<>(historyItems);
        }
        // Stored order is oldest first, and reversing it puts the most recently added keyword at
        // the top.
        Collections.reverse(historyItems);
        historyAdapter.setData(historyItems);
    }
}
