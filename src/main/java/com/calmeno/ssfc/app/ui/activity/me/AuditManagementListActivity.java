/*
 * A list of the user's feedback tickets in four tabs, each filtering by handling status, with
 * pull-to-refresh and paged loading. Selecting a tab sets tabType and resets to page 1. Refresh
 * and load-more change page and previousPage before calling loadFeedbackList. On success it
 * replaces or appends rows; on failure it rolls page back. The request reads page and tabType when
 * it is built, so they must be set before each call. Tapping a row opens the ticket details and
 * reloads page 1 when that screen returns RESULT_OK.
 */
package com.calmeno.ssfc.app.ui.activity.me;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetUserFeedbackListApi;
import com.calmeno.ssfc.app.http.model.HttpListData;
import com.calmeno.ssfc.app.widget.StatusLayout;

import com.calmeno.ssfc.app.action.StatusCallback;

import com.calmeno.ssfc.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import com.calmeno.ssfc.app.ui.adapter.FeedbackAdapter;

public class AuditManagementListActivity extends BaseActivity implements
        OnRefreshLoadMoreListener,
        StatusCallback {

    public TabLayout tabLayout;
    public SmartRefreshLayout refreshLayout;
    public StatusLayout statusLayout;
    public RecyclerView recyclerView;
    public FeedbackAdapter adapter;

    public ArrayList<TabLayout.Tab> tabs = new ArrayList<>();

    /**
     * Titles in tab order; initData gives each index its status tag.
     */
    public String[] tabTitles = {"待回复", "处理中", "已完成", "全部工单"};

    /**
     * Status sent with each request; an Integer so the all-tickets tab can send null.
     */
    public Integer tabType;
    /**
     * The page being requested, starting at 1.
     */
    public int page = 1;
    /**
     * The page held before a refresh reset it to 1, kept so a failed refresh can restore it; 0
     * means no restore is pending.
     */
    public int previousPage;
    public int selectedTabIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.audit_management_list_activity;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        refreshLayout = findViewById(R.id.srl_ticket_refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);

        refreshLayout.setOnRefreshLoadMoreListener(this);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the status value set in initData; the all-tickets tab yields null.
                tabType = (Integer) tab.getTag();
                page = 1;
                // Paging restarts for the new filter, so the no-more-data state of the previous
                // tab is cleared and load-more is enabled again.
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.autoRefresh();
                loadFeedbackList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}


            @Override
            public void onTabReselected(TabLayout.Tab tab) {}

        });

        adapter = new FeedbackAdapter(this);
        // Passes the ticket id and status to the details screen; on RESULT_OK the list reloads
        // from page 1 so a changed status shows.
        adapter.setOnItemClickListener((recyclerView1, itemView, position) -> {
            Intent intent = new Intent(getContext(), MeTicketDetailsActivity.class);
            intent.putExtra("id", adapter.getItem(position).getId());
            intent.putExtra("state", adapter.getItem(position).getHandleStatus());
            startActivityForResult(intent, (resultCode, data) -> {
                if (resultCode == RESULT_OK) {
                    page = 1;
                    loadFeedbackList();
                }
            });
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Tabs are added unselected, so no selection event fires while they are built; the posted
        // select below then fires onTabSelected, which starts the first load.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // 标签的 tag 即请求用的处理状态，全部工单不带状态
            switch (i) {
            case 0:
                tab.setTag(0);
                break;
            // The order differs here: the second tab sends status 2 and the third sends 1.
            case 1:
                tab.setTag(2);
                break;
            case 2:
                tab.setTag(1);
                break;
            case 3:
                tab.setTag(null);
                break;
            }
            tab.setText(tabTitles[i]);
            tabLayout.addTab(tab, false);
        }
        // Posted so the selection runs after initData returns and all four tabs exist.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(selectedTabIndex).select();
            }
        });

    }

    public final void loadFeedbackList() {
        // Hides any earlier empty state so it does not cover the new results.
        statusLayout.hide();
        EasyHttp.get(this)
                .api(new GetUserFeedbackListApi()
                        .setPage(page)
                        .setHandleStatus(tabType))
                .request(new HttpCallback<HttpListData<GetUserFeedbackListApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<GetUserFeedbackListApi.Bean> result) {
                        // This runs before the result checks, so the spinner always stops; which
                        // spinner stops depends on page.
                        finishRefreshOrLoadMore();
                        // A success clears any pending restore from a refresh.
                        previousPage = 0;
                        // On page 1 the old rows are cleared first, so a refresh or tab switch
                        // replaces the list instead of appending to it, and paging starts over.
                        if (page == 1) {
                            adapter.clearData();
                            refreshLayout.resetNoMoreData();
                            refreshLayout.setEnableLoadMore(true);
                        }
                        // With no data object at all, the empty state is shown.
                        if (result.getData() == null) {
                            showEmptyState();
                            return;
                        }
                        List<GetUserFeedbackListApi.Bean> list = result.getData().getRecords();
                        // An empty page past page 1 means the end was reached; on page 1 it means
                        // there are no tickets.
                        if (list.isEmpty()) {
                            if (page > 1) {
                                refreshLayout.setNoMoreData(true);
                            } else {
                                showEmptyState();
                            }
                            return;
                        }
                        adapter.addData(list);
                        // On the last page, later pages show the no-more-data footer, while a
                        // single page of results turns load-more off altogether.
                        if (result.getData().isLastPage()) {
                            if (page > 1) {
                                refreshLayout.setNoMoreData(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        finishRefreshOrLoadMore();
                        // Undoes the page change of the failed request. A refresh from page 3 goes
                        // back to 3. A load-more from 3 to 4 steps back to 3. A failed page 1 stays 1.
                        if (previousPage != 0) {
                            page = previousPage;
                            previousPage = 0;
                        } else if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    public final void finishRefreshOrLoadMore() {
        // Page 1 means the request came from a refresh, a tab switch or a reload; any other page
        // came from load-more.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Remembers the current page so onFail can put it back if the reload fails.
        previousPage = page;
        page = 1;
        loadFeedbackList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before the request; onFail steps back one page if it fails.
        page++;
        loadFeedbackList();
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK, so the calling screen can treat any return as a reason to
        // refresh.
        setResult(RESULT_OK);
        finish();
    }
}
