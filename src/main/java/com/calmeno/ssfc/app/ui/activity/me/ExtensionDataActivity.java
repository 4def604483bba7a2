/*
 * Shows three tabs of counts (today, week, month, total) and a paged list for the chosen year and
 * month, with a status filter on tabs 1 and 2. Tab selection, date picking, filter choice,
 * pull-to-refresh and load-more all set pageNumber and then call the statistics and list loaders
 * that match tabType. Every network callback compares tabType with its own tab and drops responses
 * that arrive after a switch. The list callbacks share pageNumber and previousPageNumber with
 * onRefresh and onLoadMore, and finishRefreshing uses pageNumber to pick which refresh indicator
 * to end.
 */
package com.calmeno.ssfc.app.ui.activity.me;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.action.StatusCallback;

import com.calmeno.ssfc.app.ui.adapter.PopularizeMerchantInNetworkAdapter;
import com.calmeno.ssfc.app.ui.adapter.PopularizeUserAdapter;
import com.calmeno.ssfc.app.ui.adapter.PopularizeUserInNetworkAdapter;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.base.BaseDialog;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetPopularizeMerchantInNetworkListsApi;
import com.calmeno.ssfc.app.http.api.GetPopularizeMerchantInNetworkStatisticsApi;
import com.calmeno.ssfc.app.http.api.GetPopularizeUserInNetworkListsApi;
import com.calmeno.ssfc.app.http.api.GetPopularizeUserInNetworkStatisticsApi;
import com.calmeno.ssfc.app.http.api.GetPopularizeUserListsApi;
import com.calmeno.ssfc.app.http.api.GetPopularizeUserStatisticsApi;
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.http.model.HttpListData;
import com.calmeno.ssfc.app.widget.StatusLayout;

import com.calmeno.ssfc.app.ui.dialog.DatePickerDialog;
import com.calmeno.ssfc.app.ui.dialog.SelectDialog;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.calmeno.ssfc.app.util.OnSingleClickListener;

import com.hjq.http.EasyHttp;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.hjq.http.listener.HttpCallback;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Receives pull-to-refresh and load-more events from refreshLayout, and returns statusLayout
 * through getStatusLayout for the StatusCallback interface, whose showEmpty the list callbacks
 * call.
 */
public class ExtensionDataActivity extends BaseActivity implements OnRefreshLoadMoreListener, StatusCallback {

    private TabLayout tabLayout;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;

    private TextView todayView;
    private TextView weekView;
    private TextView monthView;
    private TextView totalView;
    private TextView dateView;
    private TextView remainingQuantityView;
    private TextView filtrateView;

    /**
     * Page to request next. It is reset to 1 on every tab switch, date change, filter change or
     * onRefresh, and raised by one in onLoadMore.
     */
    private int pageNumber = 1;
    /**
     * Page that was showing before onRefresh reset to page 1. A failed list request restores it so
     * the counter does not stay at 1. It is zero when nothing is saved.
     */
    private int previousPageNumber;
    /**
     * Selected tab: 0 is the user list, 1 the in-network user list, 2 the in-network merchant
     * list. It equals the tag given to each tab in initData, and each response callback checks it
     * before touching views.
     */
    private int tabType = 0;

    /**
     * Year and month sent with every list request, never with a statistics request. The month is
     * 1-based, so March is stored as 3.
     */
    private int startYear;
    private int startMonth;

    /**
     * Current status filters for tabs 1 and 2. Null means no filter. A bean with id -1 also means
     * all statuses, and both cases send null as the status.
     */
    private GetTreeConfigListApi.Bean userInNetworkFilter;
    private GetTreeConfigListApi.Bean merchantInNetworkFilter;

    /**
     * One adapter per tab, created once and kept. Each one is put on the shared recyclerView only
     * when its tab's list request succeeds, so its rows stay until its next page-1 response clears
     * them.
     */
    private PopularizeUserAdapter userListAdapter;
    private PopularizeUserInNetworkAdapter userInNetworkAdapter;
    private PopularizeMerchantInNetworkAdapter merchantInNetworkAdapter;

    private final ArrayList<TabLayout.Tab> tabs = new ArrayList<>();
    /**
     * The index of each title becomes that tab's tag and so its tabType value.
     */
    private final String[] tabTitles = {"用户", "个人", "商家"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_extension_data;
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        refreshLayout = findViewById(R.id.srl_ticket_refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        // Sends refresh and load-more gestures to onRefresh and onLoadMore on this activity.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        todayView = findViewById(R.id.tv_today);
        weekView = findViewById(R.id.tv_week);
        monthView = findViewById(R.id.tv_month);
        totalView = findViewById(R.id.tv_total);
        dateView = findViewById(R.id.tv_date);
        remainingQuantityView = findViewById(R.id.tv_remaining_quantity);
        filtrateView = findViewById(R.id.tv_filtrate);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's value is cast to int and drives the same 0/1/2 switch used by the date
                // picker, onRefresh and onLoadMore.
                tabType = (int)tab.getTag();
                // The no-more state and load-more are reset here because the previous tab may have
                // turned them off. The loads below then run at page 1, so finishRefreshing later
                // ends the refresh header that autoRefresh shows.
                pageNumber = 1;
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.autoRefresh();
                switch (tabType) {
                    case 0:
                        loadUserStatisticsData();
                        loadUserListPage();
                        break;
                    case 1:
                        loadUserInNetworkStatisticsData();
                        loadUserInNetworkListPage();
                        break;
                    case 2:
                        loadMerchantInNetworkStatisticsData();
                        loadMerchantInNetworkListPage();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        userListAdapter = new PopularizeUserAdapter(this);
        userInNetworkAdapter = new PopularizeUserInNetworkAdapter(this);
        merchantInNetworkAdapter = new PopularizeMerchantInNetworkAdapter(this);

        // Opens a year-and-month picker. ignoreDay means the day argument of onSelected goes
        // unused.
        dateView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                new DatePickerDialog.Builder(ExtensionDataActivity.this)
                        .ignoreDay().setListener(new DatePickerDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                startYear = year;
                                startMonth = month;
                                // Shown without zero padding, so month 3 appears as "-3" after the
                                // year.
                                dateView.setText(year + "-" + month);

                                // Only pageNumber is reset here. The no-more state and load-more
                                // switch are restored by the page-1 branch of the list callback
                                // when it succeeds. The statistics request runs again even though
                                // it takes no date.
                                pageNumber = 1;
                                switch (tabType) {
                                    case 0:
                                        loadUserStatisticsData();
                                        loadUserListPage();
                                        break;
                                    case 1:
                                        loadUserInNetworkStatisticsData();
                                        loadUserInNetworkListPage();
                                        break;
                                    case 2:
                                        loadMerchantInNetworkStatisticsData();
                                        loadMerchantInNetworkListPage();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).show();
            }
        });

        // The filter has no options on tab 0. The tab 0 statistics callback also hides this view.
        filtrateView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(android.view.View view) {
                switch (tabType) {
                    case 0:
                        break;
                    case 1:
                        new SelectDialog.Builder(ExtensionDataActivity.this)
                                .setSingleSelect(true)
                                .setList(new ArrayList<GetTreeConfigListApi.Bean>(){{
                                    add(new GetTreeConfigListApi.Bean(-1, null,"全部类型"));
                                    add(new GetTreeConfigListApi.Bean(0,null,"待缴费"));
                                    add(new GetTreeConfigListApi.Bean(1,null,"已入网"));
                                    add(new GetTreeConfigListApi.Bean(2,null,"审核失败"));
                                    add(new GetTreeConfigListApi.Bean(3,null,"待审核"));
                                    add(new GetTreeConfigListApi.Bean(4,null,"到期"));
                                }})
                                .setSelect(userInNetworkFilter)
                                .setListener(new SelectDialog.OnListener() {
                                    @Override
                                    public void onClear(BaseDialog dialog) {
                                        // Clearing removes the filter and reloads only the list
                                        // from page 1. The statistics do not depend on the filter.
                                        pageNumber = 1;
                                        userInNetworkFilter = null;
                                        loadUserInNetworkListPage();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onSelected(BaseDialog dialog, GetTreeConfigListApi.Bean data) {
                                        pageNumber = 1;
                                        // The chosen bean is stored as a whole.
                                        // loadUserInNetworkListPage reads only its id, for example
                                        // id 2 sends status 2.
                                        userInNetworkFilter = data;
                                        loadUserInNetworkListPage();
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                        break;
                    case 2:
                        // The merchant tab offers ids 0 to 2 plus -1 for all, and these map to
                        // statuses as on tab 1.
                        new SelectDialog.Builder(ExtensionDataActivity.this)
                                .setSingleSelect(true)
                                .setList(new ArrayList<GetTreeConfigListApi.Bean>(){{
                                    add(new GetTreeConfigListApi.Bean(-1, null,"全部类型"));
                                    add(new GetTreeConfigListApi.Bean(0,null,"待审核"));
                                    add(new GetTreeConfigListApi.Bean(1,null,"已入网"));
                                    add(new GetTreeConfigListApi.Bean(2,null,"审核失败"));
                                }})
                                .setSelect(merchantInNetworkFilter)
                                .setListener(new SelectDialog.OnListener() {
                                    @Override
                                    public void onClear(BaseDialog dialog) {
                                        pageNumber = 1;
                                        merchantInNetworkFilter = null;
                                        loadMerchantInNetworkListPage();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onSelected(BaseDialog dialog, GetTreeConfigListApi.Bean data) {
                                        pageNumber = 1;
                                        merchantInNetworkFilter = data;
                                        loadMerchantInNetworkListPage();
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                        break;
                    default:
                        break;
                }
            }
        });

        // Defaults the query to the current month. Calendar.MONTH is zero-based, hence the +1.
        startYear =  Calendar.getInstance().get(Calendar.YEAR);
        startMonth =  Calendar.getInstance().get(Calendar.MONTH) + 1;
        dateView.setText(startYear + "-" + startMonth);
    }

    @Override
    public void initData() {
        // Tabs are added unselected, so adding them does not fire onTabSelected while they are
        // being built.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setTag(i);
            tab.setText(tabTitles[i]);
            tabLayout.addTab(tab, false);
        }
        // Posted so the selection runs after the current message, once the tabs are attached.
        // Selecting fires onTabSelected, which resets paging and loads the tab's data again after
        // the requests issued by the switch below.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(tabType).select();
            }
        });
        switch (tabType) {
            case 0:
                pageNumber = 1;
                loadUserStatisticsData();
                loadUserListPage();
                break;
            case 1:
                pageNumber = 1;
                loadUserInNetworkStatisticsData();
                loadUserInNetworkListPage();
                break;
            case 2:
                pageNumber = 1;
                loadMerchantInNetworkStatisticsData();
                loadMerchantInNetworkListPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK to the caller on back, then closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Saves the current page so a failed refresh can put it back. For example, a refresh from
        // page 3 stores 3 and requests page 1.
        previousPageNumber = pageNumber;
        pageNumber = 1;
        switch (tabType) {
            case 0:
                loadUserStatisticsData();
                loadUserListPage();
                break;
            case 1:
                loadUserInNetworkStatisticsData();
                loadUserInNetworkListPage();
                break;
            case 2:
                loadMerchantInNetworkStatisticsData();
                loadMerchantInNetworkListPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The statistics request runs again on every onLoadMore as well, not only for the list.
        pageNumber++;
        switch (tabType) {
            case 0:
                loadUserStatisticsData();
                loadUserListPage();
                break;
            case 1:
                loadUserInNetworkStatisticsData();
                loadUserInNetworkListPage();
                break;
            case 2:
                loadMerchantInNetworkStatisticsData();
                loadMerchantInNetworkListPage();
                break;
            default:
                break;
        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    // Load user data
    private void loadUserStatisticsData() {
        // The statistics request carries no page, date or filter, so it returns the same counts
        // whatever the list shows.
        EasyHttp.get(this).api(new GetPopularizeUserStatisticsApi())
                .request(new HttpCallback<HttpData<GetPopularizeUserStatisticsApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetPopularizeUserStatisticsApi.Bean> result) {
                        // Drops the response if the user has switched to another tab while it was
                        // in flight, so that tab's views are not overwritten.
                        if (tabType != 0) {
                            return;
                        }
                        // The user tab has neither a remaining-invite count nor a filter. Each
                        // statistics callback sets both views for its own tab, and only while that
                        // tab is selected.
                        remainingQuantityView.setVisibility(View.GONE);
                        filtrateView.setVisibility(View.GONE);
                        // Concatenating with an empty string turns each numeric count into text.
                        // result.getData() is used without a null check here, unlike in the list
                        // callbacks.
                        todayView.setText(result.getData().getToday() + "");
                        weekView.setText(result.getData().getWeek() + "");
                        monthView.setText(result.getData().getMonth() + "");
                        totalView.setText(result.getData().getTotal() + "");
                    }
                });
    }

    private void loadUserListPage() {
        // Hides any empty view left by an earlier response before the new request goes out.
        statusLayout.hide();
        EasyHttp.get(this).api(new GetPopularizeUserListsApi()
                .setPage(pageNumber)
                .setQueryYear(startYear)
                .setQueryMonth(startMonth))
                .request(new HttpCallback<HttpListData<GetPopularizeUserListsApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<GetPopularizeUserListsApi.Bean> result) {
                        if (tabType != 0) {
                            return;
                        }
                        // All three tabs share one RecyclerView, so the adapter is set again on
                        // each success. A tab switch shows the new tab's adapter only once its
                        // list arrives.
                        recyclerView.setAdapter(userListAdapter);
                        // Runs before anything else changes, while pageNumber still tells whether
                        // this was a refresh (page 1) or a load-more.
                        finishRefreshing();
                        // Clears the saved page on success, so a later failed load-more steps back
                        // by one instead of restoring an old refresh value.
                        previousPageNumber = 0;
                        // Page 1 replaces the rows instead of appending to them, and turns
                        // load-more back on in case an earlier last page turned it off.
                        if (pageNumber == 1) {
                            userListAdapter.clearData();
                            refreshLayout.resetNoMoreData();
                            refreshLayout.setEnableLoadMore(true);
                        }
                        // A null body is shown as empty. On page 1 the rows were already cleared,
                        // but on a later page the earlier rows stay behind the empty view.
                        if (result.getData() == null) {
                            showEmpty();
                            return;
                        }
                        final List<GetPopularizeUserListsApi.Bean> list = result.getData().getItems();
                        if (!list.isEmpty()) {
                            userListAdapter.addData(list);
                            // A single-page result turns load-more off entirely, while reaching
                            // the last page after paging shows the no-more footer. For example,
                            // page 1 as last page calls setEnableLoadMore(false), and page 3 as
                            // last page calls setNoMoreData(true).
                            if (result.getData().isLastPage()) {
                                if (pageNumber > 1)
                                    refreshLayout.setNoMoreData(true);
                                else
                                    refreshLayout.setEnableLoadMore(false);
                            }
                        } else if (pageNumber > 1) {
                            // An empty later page ends load-more; an empty page 1 calls showEmpty.
                            refreshLayout.setNoMoreData(true);
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Failures that arrive after a tab switch leave the new tab's paging state
                        // untouched.
                        if (tabType != 0) {
                            return;
                        }
                        // Called before pageNumber is restored, so a failed refresh still sees
                        // page 1 and ends the refresh header.
                        finishRefreshing();
                        // Undoes the page change. After a failed refresh from page 3,
                        // previousPageNumber is 3, so the counter returns to 3 and the saved value
                        // is cleared. A failed onLoadMore from page 2 to 3 steps back to 2.
                        if (previousPageNumber != 0) {
                            pageNumber = previousPageNumber;
                            previousPageNumber = 0;
                        } else if (pageNumber > 1) {
                            pageNumber--;
                        }
                    }
                });
    }

    // Load individual data
    private void loadUserInNetworkStatisticsData() {
        EasyHttp.get(this).api(new GetPopularizeUserInNetworkStatisticsApi())
                .request(new HttpCallback<HttpData<GetPopularizeUserInNetworkStatisticsApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetPopularizeUserInNetworkStatisticsApi.Bean> result) {
                        if (tabType != 1) {
                            return;
                        }
                        remainingQuantityView.setVisibility(View.GONE);
                        filtrateView.setVisibility(View.VISIBLE);
                        todayView.setText(result.getData().getToday() + "");
                        weekView.setText(result.getData().getWeek() + "");
                        monthView.setText(result.getData().getMonth() + "");
                        totalView.setText(result.getData().getTotal() + "");
                    }
                });
    }

    /**
     * Works like loadUserListPage, but also sends the status from userInNetworkFilter. getId is
     * cast to int, and null or -1 sends null.
     */
    private void loadUserInNetworkListPage() {
        statusLayout.hide();
        EasyHttp.get(this).api(new GetPopularizeUserInNetworkListsApi()
                .setPage(pageNumber)
                .setQueryYear(startYear)
                .setQueryMonth(startMonth)
                .setInNetworkStatus(userInNetworkFilter != null && userInNetworkFilter.getId() != -1 ? (int)userInNetworkFilter.getId() : null)
        ).request(new HttpCallback<HttpListData<GetPopularizeUserInNetworkListsApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpListData<GetPopularizeUserInNetworkListsApi.Bean> result) {
                if (tabType != 1) {
                    return;
                }
                // Installs this tab's adapter on the shared list, then ends the indicator that
                // matches pageNumber.
                recyclerView.setAdapter(userInNetworkAdapter);
                finishRefreshing();
                // Clears the saved page, as in loadUserListPage, so later failures step back by
                // one.
                previousPageNumber = 0;
                // Page 1 replaces the rows and restores load-more. Later pages append.
                if (pageNumber == 1) {
                    userInNetworkAdapter.clearData();
                    refreshLayout.resetNoMoreData();
                    refreshLayout.setEnableLoadMore(true);
                }
                if (result.getData() == null) {
                    showEmpty();
                    return;
                }
                final List<GetPopularizeUserInNetworkListsApi.Bean> list = result.getData().getItems();
                if (!list.isEmpty()) {
                    userInNetworkAdapter.addData(list);
                    // As in loadUserListPage, a last page disables load-more when it is page 1 and
                    // marks no more data otherwise.
                    if (result.getData().isLastPage()) {
                        if (pageNumber > 1)
                            refreshLayout.setNoMoreData(true);
                        else
                            refreshLayout.setEnableLoadMore(false);
                    }
                } else if (pageNumber > 1) {
                    // An empty later page ends load-more, while an empty page 1 shows the empty
                    // view below.
                    refreshLayout.setNoMoreData(true);
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Ignores failures once the user has left tab 1.
                if (tabType != 1) {
                    return;
                }
                finishRefreshing();
                // Restores the page saved by onRefresh or undoes the increment from onLoadMore.
                // For example, a failed load of page 4 returns pageNumber to 3.
                if (previousPageNumber != 0) {
                    pageNumber = previousPageNumber;
                    previousPageNumber = 0;
                } else if (pageNumber > 1) {
                    pageNumber--;
                }
            }
        });
    }

    // Load business data
    private void loadMerchantInNetworkStatisticsData() {
        EasyHttp.get(this).api(new GetPopularizeMerchantInNetworkStatisticsApi())
                .request(new HttpCallback<HttpData<GetPopularizeMerchantInNetworkStatisticsApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetPopularizeMerchantInNetworkStatisticsApi.Bean> result) {
                        if (tabType != 2) {
                            return;
                        }
                        // Only the merchant tab shows the remaining invite count. The tab 0 and
                        // tab 1 callbacks hide this view again.
                        remainingQuantityView.setVisibility(View.VISIBLE);
                        // The count from the response is appended after a fixed label.
                        remainingQuantityView.setText(new StringBuilder().append("剩余邀请数：").append(result.getData().getRemainingQuantity()).toString());
                        filtrateView.setVisibility(View.VISIBLE);
                        todayView.setText(result.getData().getToday() + "");
                        weekView.setText(result.getData().getWeek() + "");
                        monthView.setText(result.getData().getMonth() + "");
                        totalView.setText(result.getData().getTotal() + "");
                    }
                });
    }

    private void loadMerchantInNetworkListPage() {
        statusLayout.hide();
        // Works like loadUserInNetworkListPage, but sends merchantInNetworkFilter's id as the
        // status. Ids 0 to 2 are passed through, and null or -1 sends null.
        EasyHttp.get(this).api(new GetPopularizeMerchantInNetworkListsApi()
                .setPage(pageNumber)
                .setQueryYear(startYear)
                .setQueryMonth(startMonth)
                .setInNetworkStatus(merchantInNetworkFilter != null && merchantInNetworkFilter.getId() != -1 ? (int)merchantInNetworkFilter.getId() : null)
        ).request(new HttpCallback<HttpListData<GetPopularizeMerchantInNetworkListsApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpListData<GetPopularizeMerchantInNetworkListsApi.Bean> result) {
                // Drops responses that arrive after the user has left tab 2.
                if (tabType != 2) {
                    return;
                }
                // Puts the merchant adapter on the shared list and ends the indicator chosen by
                // pageNumber.
                recyclerView.setAdapter(merchantInNetworkAdapter);
                finishRefreshing();
                previousPageNumber = 0;
                // Page 1 clears the merchant rows and resets the no-more state, and later pages
                // append.
                if (pageNumber == 1) {
                    merchantInNetworkAdapter.clearData();
                    refreshLayout.resetNoMoreData();
                    refreshLayout.setEnableLoadMore(true);
                }
                if (result.getData() == null) {
                    showEmpty();
                    return;
                }
                final List<GetPopularizeMerchantInNetworkListsApi.Bean> list = result.getData().getItems();
                if (!list.isEmpty()) {
                    merchantInNetworkAdapter.addData(list);
                    // A single-page result disables load-more, while a last page reached by paging
                    // shows the no-more footer.
                    if (result.getData().isLastPage()) {
                        if (pageNumber > 1)
                            refreshLayout.setNoMoreData(true);
                        else
                            refreshLayout.setEnableLoadMore(false);
                    }
                } else if (pageNumber > 1) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                if (tabType != 2) {
                    return;
                }
                // Ends the indicator first and then restores the page, as in the other two list
                // loaders.
                finishRefreshing();
                if (previousPageNumber != 0) {
                    pageNumber = previousPageNumber;
                    previousPageNumber = 0;
                } else if (pageNumber > 1) {
                    pageNumber--;
                }
            }
        });
    }

    /**
     * Chooses the indicator to end from pageNumber alone. Page 1 means a refresh, tab switch, date
     * change or filter change started the load, and any higher page means load-more did. For
     * example, onLoadMore from page 1 to 2 calls finishLoadMore.
     */
    private void finishRefreshing() {
        if (pageNumber == 1)
            refreshLayout.finishRefresh();
        else
            refreshLayout.finishLoadMore();
    }
}
