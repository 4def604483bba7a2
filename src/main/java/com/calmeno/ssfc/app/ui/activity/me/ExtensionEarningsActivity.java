/*
 * Shows earnings figures and a paged list of earnings records for three tabs that share one
 * summary header, one RecyclerView and one pull-to-refresh layout. Selecting a tab, picking a
 * month or applying an amount range sets page back to 1 and calls that tab's loaders; pull-down
 * and pull-up call onRefresh and onLoadMore, which move page and reload only the list. Every HTTP
 * callback first compares currentTab with its own tab and drops the response if they differ, so
 * the shared views and page counter only change for the tab in view. Each tab has its own adapter
 * and min/max bounds, while year, month, page and savedPage are shared by all tabs.
 */
package com.calmeno.ssfc.app.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.ui.dialog.DatePickerDialog;
import com.calmeno.ssfc.app.ui.dialog.RangeDialog;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetMerchantPopularizeDataListsApi;
import com.calmeno.ssfc.app.http.api.GetMerchantPopularizeStatisticsApi;
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi;
import com.calmeno.ssfc.app.http.api.GetUserInNetworkPopularizeDataListsApi;
import com.calmeno.ssfc.app.http.api.GetUserInNetworkPopularizeStatisticsApi;
import com.calmeno.ssfc.app.http.api.GetUserPopularizeDataListsApi;
import com.calmeno.ssfc.app.http.api.GetUserPopularizeStatisticsApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.http.model.HttpListData;
import com.calmeno.ssfc.app.widget.StatusLayout;

import com.calmeno.ssfc.app.base.BaseActivity;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.util.OnSingleClickListener;

import com.calmeno.ssfc.app.base.BaseDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.calmeno.ssfc.app.action.StatusCallback;

import com.hjq.http.EasyHttp;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.hjq.http.listener.HttpCallback;

import com.calmeno.ssfc.app.util.RefreshLoadListener;

import com.calmeno.ssfc.app.ui.adapter.InNetworkAdapter;
import com.calmeno.ssfc.app.ui.adapter.MerchantAdapter;
import com.calmeno.ssfc.app.ui.adapter.UserAdapter;

/**
 * Implements RefreshLoadListener so the refresh layout's gestures land in onRefresh and onLoadMore
 * here, and StatusCallback, with getStatusLayout supplying the shared StatusLayout.
 */
public class ExtensionEarningsActivity extends BaseActivity implements RefreshLoadListener, StatusCallback {

    /**
     * 1-based page of the list being requested, shared by all three tabs, so every tab switch,
     * month change and filter change sets it back to 1; onLoadMore raises it before the request
     * and a failure lowers it again.
     */
    public int page = 1;
    /**
     * Page in view before a pull-to-refresh, kept so a failed refresh can return to it; 0 means no
     * refresh is waiting for a rollback, and every successful list response sets it back to 0.
     */
    public int savedPage;

    /**
     * 当前选中的tab
     * 0 用户，默认
     * 1 个人
     * 2 商家
     */
    public int currentTab = 0;

    /**
     * One TabLayout, refresh layout, status layout and RecyclerView serve all three tabs; the list
     * loaders swap adapters on the RecyclerView instead of keeping separate lists.
     */
    public TabLayout tabLayout;
    public SmartRefreshLayout refreshLayout;
    public StatusLayout statusLayout;
    public RecyclerView recyclerView;

    /**
     * Header amounts for the selected tab, written by the statistics loaders as the server value
     * divided by 100 with two decimals.
     */
    public TextView todayTextView;
    public TextView weekTextView;
    public TextView monthTextView;

    public TextView totalTextView;
    /**
     * dateTextView shows the chosen year-month and opens the month picker, proportionTextView
     * shows the share percentage, and filterTextView opens the amount range dialog for the
     * selected tab.
     */
    public TextView dateTextView;
    public TextView proportionTextView;
    public TextView filterTextView;

    /**
     * Year and month sent with every list request; month runs 1 to 12, starts from the calendar in
     * initView and is replaced by the date picker.
     */
    public int year;
    public int month;

    /**
     * Amount bounds, one pair per tab, in the unit the header displays; null means no bound, and
     * the list loaders multiply by 100 before sending.
     */
    public Integer userMinAmount;
    public Integer userMaxAmount;

    public Integer inNetworkMinAmount;
    public Integer inNetworkMaxAmount;

    public Integer merchantMinAmount;
    public Integer merchantMaxAmount;

    public GetTreeConfigListApi.Bean firstTreeConfig;
    public GetTreeConfigListApi.Bean secondTreeConfig;

    public ArrayList<TabLayout.Tab> tabs = new ArrayList<>();
    // 标题
    public String[] tabTitles = new String[]{"用户","个人","商家"};

    /**
     * One adapter per tab, each keeping its own rows; only the page-1 branch of that tab's own
     * list loader clears it.
     */
    public UserAdapter userAdapter;

    public InNetworkAdapter inNetworkAdapter;

    public MerchantAdapter merchantAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_extension_earnings;
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        refreshLayout = findViewById(R.id.srl_ticket_refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        // Registers this activity so pull-down calls onRefresh and pull-up calls onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // 今日收益
        todayTextView = findViewById(R.id.tv_today);
        // 本周收益
        weekTextView = findViewById(R.id.tv_week);
        // 本月收益
        monthTextView = findViewById(R.id.tv_month);
        // 累计收益
        totalTextView = findViewById(R.id.tv_total);
        dateTextView = findViewById(R.id.tv_date);
        proportionTextView = findViewById(R.id.tv_proportion);
        filterTextView = findViewById(R.id.tv_filtrate);
        // Selecting a tab resets paging and load-more, then loads both the header figures and page
        // 1 of that tab's list.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the Integer index set in initData, so it matches the case codes below
                // and the values the HTTP callbacks compare currentTab against.
                currentTab = (int) tab.getTag();
                page = 1;
                // These two calls undo an end-of-list state left by the previous tab; autoRefresh
                // puts the layout in its refreshing state, which the page-1 response closes
                // through finishRefreshOrLoad.
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.autoRefresh();
                switch (currentTab) {
                    case 1:
                        loadInNetworkStatistics();
                        loadInNetworkList();
                        break;
                    case 2:
                        loadMerchantStatistics();
                        loadMerchantList();
                        break;
                    case 0:
                        loadUserStatistics();
                        loadUserList();
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        // Adapters are created here but attached to recyclerView only when a list response for
        // their tab succeeds.
        userAdapter = new UserAdapter(this);
        inNetworkAdapter = new InNetworkAdapter(this);
        merchantAdapter = new MerchantAdapter(this);
        // Picking a month reloads the header and page 1 of the list for the selected tab; the
        // amount bounds are left as they are.
        dateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignoreDay limits the picker to year and month; the day argument of onSelected is
                // not used.
                new DatePickerDialog.Builder(ExtensionEarningsActivity.this)
                        .ignoreDay()
                        .setListener(new DatePickerDialog.OnDateListener() {
                            @Override
                            public void onSelected(final BaseDialog dialog, int year, int month, int day) {
                                // The fields are assigned through ExtensionEarningsActivity.this
                                // because the callback parameters year and month shadow them.
                                ExtensionEarningsActivity.this.year = year;
                                ExtensionEarningsActivity.this.month = month;
                                // Same text format as initView, without zero padding, so month 3
                                // shows as -3 after the year.
                                dateTextView.setText(year + "-" + month);
                                page = 1;
                                switch (currentTab) {
                                    case 1:
                                        loadInNetworkStatistics();
                                        loadInNetworkList();
                                        break;
                                    case 2:
                                        loadMerchantStatistics();
                                        loadMerchantList();
                                        break;
                                    case 0:
                                        loadUserStatistics();
                                        loadUserList();
                                        break;
                                }
                            }
                        }).show();
            }
        });
        // Opens a range dialog prefilled with the selected tab's current bounds; confirming or
        // resetting changes only that tab's bounds and reloads page 1 of its list, not the header
        // figures.
        filterTextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // builder stays null only when currentTab matches no case, and the default branch
                // returns before builder.show() is reached.
                RangeDialog.Builder builder = null;
                switch (currentTab) {
                    case 1:
                        builder = new RangeDialog.Builder(ExtensionEarningsActivity.this)
                                .setCancelable(true)
                                .setMinAmount(inNetworkMinAmount)
                                .setMaxAmount(inNetworkMaxAmount)
                                .setListener(new RangeDialog.OnRangeListener() {
                                    @Override
                                    public void onReset(BaseDialog dialog) {
                                        // Reset sets both bounds to null so the next request
                                        // passes null for each, then reloads from page 1.
                                        page = 1;
                                        inNetworkMinAmount = null;
                                        inNetworkMaxAmount = null;
                                        loadInNetworkList();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onConfirm(BaseDialog dialog, Integer min, Integer max) {
                                        // Confirm stores the dialog's values as given, null
                                        // included, and reloads from page 1.
                                        page = 1;
                                        inNetworkMinAmount = min;
                                        inNetworkMaxAmount = max;
                                        loadInNetworkList();
                                        dialog.dismiss();
                                    }
                                });
                        break;
                    case 2:
                        // Same as case 1, but reading and writing the merchant bounds and
                        // reloading the merchant list.
                        builder = new RangeDialog.Builder(ExtensionEarningsActivity.this)
                                .setCancelable(true)
                                .setMinAmount(merchantMinAmount)
                                .setMaxAmount(merchantMaxAmount)
                                .setListener(new RangeDialog.OnRangeListener() {
                                    @Override
                                    public void onReset(BaseDialog dialog) {
                                        page = 1;
                                        merchantMinAmount = null;
                                        merchantMaxAmount = null;
                                        loadMerchantList();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onConfirm(BaseDialog dialog, Integer min, Integer max) {
                                        page = 1;
                                        merchantMinAmount = min;
                                        merchantMaxAmount = max;
                                        loadMerchantList();
                                        dialog.dismiss();
                                    }
                                });
                        break;
                    case 0:
                        // Same as case 1, but for the user bounds and the user list.
                        builder = new RangeDialog.Builder(ExtensionEarningsActivity.this)
                                .setCancelable(true)
                                .setMinAmount(userMinAmount)
                                .setMaxAmount(userMaxAmount)
                                .setListener(new RangeDialog.OnRangeListener() {
                                    @Override
                                    public void onReset(BaseDialog dialog) {
                                        page = 1;
                                        userMinAmount = null;
                                        userMaxAmount = null;
                                        loadUserList();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onConfirm(BaseDialog dialog, Integer min, Integer max) {
                                        page = 1;
                                        userMinAmount = min;
                                        userMaxAmount = max;
                                        loadUserList();
                                        dialog.dismiss();
                                    }
                                });
                        break;
                    default:
                        return;
                }
                builder.show();
            }
        });
        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12, the form the list requests
        // and the date text use.
        year = Calendar.getInstance().get(Calendar.YEAR);
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        dateTextView.setText(year + "-" + month);
    }

    @Override
    public void initData() {
        // Each tab's tag is its index in tabTitles, which is the currentTab code that selecting it
        // sets.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setTag(i);
            tab.setText(tabTitles[i]);
            // Passing false adds the tab without selecting it, so no selection callback fires
            // while the tabs are built.
            tabLayout.addTab(tab, false);
        }
        // Selection is posted so it runs after the TabLayout has handled the added tabs; select()
        // then fires onTabSelected for the starting tab.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(currentTab).select();
            }
        });
        // Loads the header and the first list page for the starting tab directly, with page set to
        // 1 before the list request reads it.
        switch (currentTab) {
            case 1:
                page = 1;
                loadInNetworkStatistics();
                loadInNetworkList();
                break;
            case 2:
                page = 1;
                loadMerchantStatistics();
                loadMerchantList();
                break;
            case 0:
                page = 1;
                loadUserStatistics();
                loadUserList();
                break;
        }
    }


    /**
     * Fetches the header figures for tab 1; the request carries no page, month or range, so these
     * figures do not follow the date picker or filters.
     */
    public final void loadInNetworkStatistics() {
        EasyHttp.get(this)
                .api(new GetUserInNetworkPopularizeStatisticsApi())
                .request(new HttpCallback<HttpData<GetUserInNetworkPopularizeStatisticsApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetUserInNetworkPopularizeStatisticsApi.Bean> result) {
                        // Drops the response if the user has moved to another tab, so another
                        // tab's figures never overwrite the header.
                        if (currentTab != 1) {
                            return;
                        }
                        // Proportion is a fraction scaled to percent by a double multiply, so 0.5
                        // shows as 50.0%; each amount is divided by 100 and formatted to two
                        // decimals, so 12345 shows as 123.45.
                        proportionTextView.setText("分成比例：" + result.getData().getStatistics().getProportion() * 100.0 + "%");
                        todayTextView.setText(String.format("%.2f", result.getData().getStatistics().getToday() / 100f));
                        weekTextView.setText(String.format("%.2f", result.getData().getStatistics().getWeek() / 100f));
                        monthTextView.setText(String.format("%.2f", result.getData().getStatistics().getMonth() / 100f));
                        totalTextView.setText(String.format("%.2f", result.getData().getStatistics().getTotal() / 100f));
                    }
                });
    }

    /**
     * Same as loadInNetworkStatistics, for tab 2 with the merchant statistics request.
     */
    public final void loadMerchantStatistics() {
        EasyHttp.get(this)
                .api(new GetMerchantPopularizeStatisticsApi())
                .request(new HttpCallback<HttpData<GetMerchantPopularizeStatisticsApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetMerchantPopularizeStatisticsApi.Bean> result) {
                        if (currentTab != 2) {
                            return;
                        }
                        proportionTextView.setText("分成比例：" + result.getData().getStatistics().getProportion() * 100.0 + "%");
                        todayTextView.setText(String.format("%.2f", result.getData().getStatistics().getToday() / 100f));
                        weekTextView.setText(String.format("%.2f", result.getData().getStatistics().getWeek() / 100f));
                        monthTextView.setText(String.format("%.2f", result.getData().getStatistics().getMonth() / 100f));
                        totalTextView.setText(String.format("%.2f", result.getData().getStatistics().getTotal() / 100f));
                    }
                });
    }

    /**
     * Same as loadInNetworkStatistics, for tab 0 with the user statistics request.
     */
    public final void loadUserStatistics() {
        EasyHttp.get(this)
                .api(new GetUserPopularizeStatisticsApi())
                .request(new HttpCallback<HttpData<GetUserPopularizeStatisticsApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetUserPopularizeStatisticsApi.Bean> result) {
                        if (currentTab != 0) {
                            return;
                        }
                        proportionTextView.setText("分成比例：" + result.getData().getStatistics().getProportion() * 100.0 + "%");
                        todayTextView.setText(String.format("%.2f", result.getData().getStatistics().getToday() / 100f));
                        weekTextView.setText(String.format("%.2f", result.getData().getStatistics().getWeek() / 100f));
                        monthTextView.setText(String.format("%.2f", result.getData().getStatistics().getMonth() / 100f));
                        totalTextView.setText(String.format("%.2f", result.getData().getStatistics().getTotal() / 100f));
                    }
                });
    }

    /**
     * Requests the current page of the user list for the stored year, month and bounds and merges
     * it into userAdapter; callers must set page and savedPage first, because the request reads
     * page when it is built.
     */
    public final void loadUserList() {
        // Hides any empty view left by an earlier request before the new one starts.
        statusLayout.hide();
        // Each bound is multiplied by 100 as an int before the cast, so a bound of 5 goes out as
        // 500.0, and null stays null.
        EasyHttp.get(this)
                .api(new GetUserPopularizeDataListsApi()
                        .setPage(page)
                        .setYear(year)
                        .setMonth(month)
                        .setMinAmount(userMinAmount == null ? null : (double) (userMinAmount * 100))
                        .setMaxAmount(userMaxAmount == null ? null : (double) (userMaxAmount * 100)))
                .request(new HttpCallback<HttpListData<GetUserPopularizeDataListsApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<GetUserPopularizeDataListsApi.Bean> result) {
                        // A response for a tab that is no longer selected is ignored.
                        if (currentTab != 0) {
                            return;
                        }
                        // Attaching the adapter on each success is what switches the shared
                        // RecyclerView to this tab's rows.
                        recyclerView.setAdapter(userAdapter);
                        // Closes the refresh or load-more state that matches page, then clears
                        // savedPage, since a successful response leaves no refresh to roll back.
                        finishRefreshOrLoad();
                        savedPage = 0;
                        // A page-1 response replaces the rows: it clears the adapter and turns
                        // load-more back on in case an earlier last page turned it off.
                        if (page == 1) {
                            userAdapter.clearData();
                            refreshLayout.resetNoMoreData();
                            refreshLayout.setEnableLoadMore(true);
                        }
                        // A missing data body shows the empty view on any page and returns before
                        // the adapter is touched again.
                        if (result.getData() == null) {
                            showEmpty();
                            return;
                        }
                        List<GetUserPopularizeDataListsApi.Bean> userDataBeans = result.getData().getItems();
                        // An empty first page shows the empty view; an empty later page ends
                        // load-more and keeps the earlier rows.
                        if (userDataBeans.isEmpty()) {
                            if (page > 1) {
                                refreshLayout.setNoMoreData(true);
                            } else {
                                showEmpty();
                            }
                        } else {
                            userAdapter.addData(userDataBeans);
                            // On the last page, page 1 turns pull-up off entirely, while a later
                            // page keeps it on in its no-more-data state; a one-page result
                            // disables load-more, and page 3 being last marks no more data.
                            if (result.getData().isLastPage()) {
                                if (page > 1) {
                                    refreshLayout.setNoMoreData(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // super.onFail runs before the tab check, so the base HttpCallback's
                        // failure handling runs even for a tab no longer shown.
                        super.onFail(e);
                        if (currentTab != 0) {
                            return;
                        }
                        finishRefreshOrLoad();
                        // A nonzero savedPage means a pull-to-refresh replaced the page, so it is
                        // restored; otherwise a load-more's increment is undone.
                        // finishRefreshOrLoad runs first because it decides from the page that
                        // just failed.
                        if (savedPage != 0) {
                            page = savedPage;
                            savedPage = 0;
                        } else if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Mirror of loadUserList for tab 1, reading the in-network bounds and filling
     * inNetworkAdapter, with the same paging, empty and failure rules.
     */
    public final void loadInNetworkList() {
        statusLayout.hide();
        EasyHttp.get(this)
                .api(new GetUserInNetworkPopularizeDataListsApi()
                        .setPage(page)
                        .setYear(year)
                        .setMonth(month)
                        .setMinAmount(inNetworkMinAmount == null ? null : (double) (inNetworkMinAmount * 100))
                        .setMaxAmount(inNetworkMaxAmount == null ? null : (double) (inNetworkMaxAmount * 100)))
                .request(new HttpCallback<HttpListData<GetUserInNetworkPopularizeDataListsApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<GetUserInNetworkPopularizeDataListsApi.Bean> result) {
                        if (currentTab != 1) {
                            return;
                        }
                        recyclerView.setAdapter(inNetworkAdapter);
                        finishRefreshOrLoad();
                        savedPage = 0;
                        if (page == 1) {
                            inNetworkAdapter.clearData();
                            refreshLayout.resetNoMoreData();
                            refreshLayout.setEnableLoadMore(true);
                        }
                        if (result.getData() == null) {
                            showEmpty();
                            return;
                        }
                        List<GetUserInNetworkPopularizeDataListsApi.Bean> userInNetworkDataBeans = result.getData().getItems();
                        if (userInNetworkDataBeans.isEmpty()) {
                            if (page > 1) {
                                refreshLayout.setNoMoreData(true);
                            } else {
                                showEmpty();
                            }
                        } else {
                            inNetworkAdapter.addData(userInNetworkDataBeans);
                            if (result.getData().isLastPage()) {
                                if (page > 1) {
                                    refreshLayout.setNoMoreData(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (currentTab != 1) {
                            return;
                        }
                        finishRefreshOrLoad();
                        // Same rollback as loadUserList: a failed refresh returns to savedPage, a
                        // failed load-more steps page back by one.
                        if (savedPage != 0) {
                            page = savedPage;
                            savedPage = 0;
                        } else if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Mirror of loadUserList for tab 2, reading the merchant bounds and filling merchantAdapter,
     * with the same paging, empty and failure rules.
     */
    public final void loadMerchantList() {
        statusLayout.hide();
        EasyHttp.get(this)
                .api(new GetMerchantPopularizeDataListsApi()
                        .setPage(page)
                        .setYear(year)
                        .setMonth(month)
                        .setMinAmount(merchantMinAmount == null ? null : (double) (merchantMinAmount * 100))
                        .setMaxAmount(merchantMaxAmount == null ? null : (double) (merchantMaxAmount * 100)))
                .request(new HttpCallback<HttpListData<GetMerchantPopularizeDataListsApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<GetMerchantPopularizeDataListsApi.Bean> result) {
                        if (currentTab != 2) {
                            return;
                        }
                        recyclerView.setAdapter(merchantAdapter);
                        finishRefreshOrLoad();
                        savedPage = 0;
                        if (page == 1) {
                            merchantAdapter.clearData();
                            refreshLayout.resetNoMoreData();
                            refreshLayout.setEnableLoadMore(true);
                        }
                        if (result.getData() == null) {
                            showEmpty();
                            return;
                        }
                        List<GetMerchantPopularizeDataListsApi.Bean> merchantDataBeans = result.getData().getItems();
                        if (merchantDataBeans.isEmpty()) {
                            if (page > 1) {
                                refreshLayout.setNoMoreData(true);
                            } else {
                                showEmpty();
                            }
                        } else {
                            merchantAdapter.addData(merchantDataBeans);
                            if (result.getData().isLastPage()) {
                                if (page > 1) {
                                    refreshLayout.setNoMoreData(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (currentTab != 2) {
                            return;
                        }
                        finishRefreshOrLoad();
                        if (savedPage != 0) {
                            page = savedPage;
                            savedPage = 0;
                        } else if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Decides which gesture to close from page alone: page 1 ends a refresh and any higher page
     * ends a load-more, so page 1 closes the refresh and page 4 closes the load-more.
     */
    public final void finishRefreshOrLoad() {
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK to the caller on every back press before finishing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances page before the request reads it; with pages 1 to 3 loaded, pull-up requests
        // page 4, and if that fails page returns to 3 so the next pull-up asks for 4 again.
        page++;
        switch (currentTab) {
            case 1:
                loadInNetworkList();
                break;
            case 2:
                loadMerchantList();
                break;
            case 0:
                loadUserList();
                break;
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Remembers the page in view, then reloads from 1; with page 3 loaded, savedPage becomes
        // 3, a success clears it to 0 and continues from page 1, and a failure keeps the old rows
        // and restores page to 3 so load-more resumes at page 4.
        savedPage = page;
        page = 1;
        switch (currentTab) {
            case 1:
                loadInNetworkList();
                break;
            case 2:
                loadMerchantList();
                break;
            case 0:
                loadUserList();
                break;
        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
