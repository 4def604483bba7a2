/*
 * Lists balance changes for one month, one page at a time, under a summary of total, income and
 * withdrawals that can be masked. The date dialog and the tree filter dialog each write filter
 * fields and reset paging, and loadBalanceList sends every filter with the request. page and
 * savedPage are shared by refresh, load-more and the callbacks: refresh remembers the old page so
 * a failed request can restore it, and load-more steps back on failure. The summary strings are
 * cached so the hide checkbox can swap between masked and real values without a new request.
 */
package com.calmeno.ssfc.app.ui.activity.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.ui.dialog.DateDialog;
import com.calmeno.ssfc.app.ui.dialog.TreePickerDialog;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetRemainingSumInfoApi;
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi;
import com.calmeno.ssfc.app.http.api.GetUserRemainingSumChangeInfoApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.http.model.HttpListData3;
import com.calmeno.ssfc.app.widget.StatusLayout;

import com.calmeno.ssfc.app.action.StatusCallback;

import com.calmeno.ssfc.app.base.AppActivity;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.util.OnSingleClickListener;

import java.util.Calendar;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.calmeno.ssfc.app.ui.adapter.BalanceAdapter;

public class MyBalanceListActivity extends AppActivity implements OnRefreshLoadMoreListener, StatusCallback {

    /**
     * Parent id sent to GetTreeConfigListApi to fetch the filter options shown in the tree picker.
     */
    public static final int TREE_CONFIG_ID = 601;

    public CheckBox hideAmountCheckBox;
    public TitleBar titleBar;
    public TextView tvTotal;
    public TextView tvIncome;
    public TextView tvExpense;
    public TextView tvDate;
    public TextView tvExpenditureIncome;
    public TextView tvFiltrate;
    public TextView tvRecharge;

    public SmartRefreshLayout refreshLayout;

    public StatusLayout statusLayout;
    public TextView tvWithdrawalLabel;
    public TextView tvBalanceLabel;
    public TextView tvWithdrawals;
    /**
     * One-based page of the latest list request; onLoadMore increments it before requesting, and
     * onFail steps it back or restores savedPage.
     */
    public int page = 1;
    public BalanceAdapter adapter;

    /**
     * Month filter sent with every list request; initView sets both to today, with month one-based
     * (Calendar.MONTH plus one).
     */
    public int year   = 0;
    public int month  = 0;
    public RecyclerView recyclerView;
    /**
     * Amount bounds in whole units; null means no bound, otherwise they are multiplied by 100 when
     * sent, so 5 goes out as 500.
     */
    public Integer minAmount;
    public Integer maxAmount;
    /**
     * Chosen filter node; null or a node with id 0 sends no valueFlage.
     */
    public GetTreeConfigListApi.Bean selectedConfig;
    /**
     * Page held before a pull refresh; 0 means nothing to restore, and it is cleared on every
     * success and after use in onFail.
     */
    public int savedPage;
    /**
     * Formatted summary values, empty until loadSummary succeeds; the checkbox restores these when
     * unchecked.
     */
    public String totalAmountText = "";
    public String incomeText = "";
    public String expenseText = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_digital_certificate_list;
    }

    @Override
    public void initView() {

        titleBar                           = findViewById(R.id.title_bar);
        tvTotal                            = findViewById(R.id.tv_total);
        tvWithdrawals                      = findViewById(R.id.tv_withdrawals);
        tvIncome                           = findViewById(R.id.tv_type1);
        tvBalanceLabel                     = findViewById(R.id.tv1);
        tvExpense                          = findViewById(R.id.tv_type2);
        tvWithdrawalLabel                  = findViewById(R.id.tv2);
        tvDate                             = findViewById(R.id.tv_date);
        tvExpenditureIncome                = findViewById(R.id.tv_expenditure_income);
        tvFiltrate                         = findViewById(R.id.tv_filtrate);
        tvRecharge                         = findViewById(R.id.tv_recharge);
        hideAmountCheckBox                 = findViewById(R.id.checkbox);
        refreshLayout                      = findViewById(R.id.srl_refresh);
        statusLayout                       = findViewById(R.id.status_layout);
        recyclerView                       = findViewById(R.id.recyclerView);

        refreshLayout.setOnRefreshLoadMoreListener(this);


        // Tapping a row opens the detail screen with that row's id.
        adapter = new BalanceAdapter(this);
        adapter.setOnItemClickListener(new com.calmeno.ssfc.app.base.BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                MyBalanceDetailsActivity.start(MyBalanceListActivity.this,adapter.getItem(position).getId());
            }
        });
        recyclerView.setAdapter(adapter);
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Month-only picker; a choice replaces year and month, resets paging and
                // load-more, and reloads page 1 but not the summary.
                new DateDialog.Builder(MyBalanceListActivity.this)
                        .setIgnoreDay()
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(com.calmeno.ssfc.app.base.BaseDialog dialog, int year2, int month2, int day2) {
                                year = year2;
                                month = month2;
                                tvDate.setText(year + "年" + month + "月");
                                page = 1;
                                refreshLayout.setNoMoreData(false);
                                refreshLayout.setEnableLoadMore(true);
                                loadBalanceList();
                            }
                        })
                        .show(); // 显示弹窗
            }
        });

        hideAmountCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the three summary views are masked; the list and the income/expense line
                // stay visible.
                if (isChecked) {
                    tvTotal.setText("*****");
                    tvIncome.setText("*****");
                    tvExpense.setText("*****");
                } else {
                    tvTotal.setText(totalAmountText);
                    tvIncome.setText(incomeText);
                    tvExpense.setText(expenseText);
                }
            }
        });
        tvFiltrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTreeConfigPicker();
            }
        });

        tvRecharge.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                startActivity(BalanceRechargeActivity.class);
            }
        });

        // Defaults the filter to the current month so the first request has a year and month.
        year = Calendar.getInstance().get(Calendar.YEAR);
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        tvDate.setText(year + "年" + month + "月");

        titleBar.setTitle(R.string.my_balance);
        hideAmountCheckBox.setText(R.string.available_balance);
        tvBalanceLabel.setText(R.string.available_balance);
        tvWithdrawalLabel.setText(R.string.cumulative_withdrawal);
    }

    @Override
    public void reload() {
        // Loads summary and page 1; page is not reset here, so it uses whatever page currently
        // holds.
        tvWithdrawals.setVisibility(View.VISIBLE);
        loadSummary();
        loadBalanceList();
    }

    @Override
    public StatusLayout getStatusLayout() {

        return statusLayout;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Keeps the current page so that, if the page-1 request fails, onFail can return to it;
        // for example refreshing from page 3 fails and page goes back to 3.
        savedPage = page;
        page = 1;
        loadSummary();
        loadBalanceList();
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Incremented before the request so the callbacks see the page just asked for.
        page++;
        loadBalanceList();
    }
    public final void loadSummary() {
        com.hjq.http.EasyHttp.get(this).api(new GetRemainingSumInfoApi())
                .request(new com.hjq.http.listener.HttpCallback<HttpData<GetRemainingSumInfoApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetRemainingSumInfoApi.Bean> result) {
                        // Values come in hundredths: 12345 becomes "123.45". They are cached
                        // always but shown only when the checkbox is unchecked.
                        totalAmountText = String.format("%.2f", result.getData().getMoneyNum() / 100F);
                        incomeText = String.format("%.2f", result.getData().getAccumulatedIncome() / 100F);
                        expenseText = String.format("%.2f", result.getData().getAccumulatedDrawMoney() / 100F);
                        if (!hideAmountCheckBox.isChecked()) {
                            tvTotal.setText(totalAmountText);
                            tvIncome.setText(String.format("%.2f", result.getData().getAccumulatedIncome() / 100F));
                            tvExpense.setText(String.format("%.2f", result.getData().getAccumulatedDrawMoney() / 100F));
                        }
                    }
                });
    }

    public final void loadBalanceList() {
        // Clears a previous empty state before the new request.
        statusLayout.hide();
        // Sends the page and all filters together; year and month are always sent, while amount
        // bounds and valueFlage may be null.
        com.hjq.http.EasyHttp.get(this).api(new GetUserRemainingSumChangeInfoApi().setPage(page)
                .setMinMoney(minAmount == null ? null : minAmount * 100)
                .setMaxMoney(maxAmount == null ? null : maxAmount * 100)
                .setValueFlage((selectedConfig == null || selectedConfig.getId() == 0) ? null : selectedConfig.getValueFlage())
                .setYear(year)
                .setMonth(month))
                .request(new com.hjq.http.listener.HttpCallback<HttpListData3<GetUserRemainingSumChangeInfoApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData3<GetUserRemainingSumChangeInfoApi.Bean> result) {
                        // Called while page still names the finished request, so the matching
                        // refresh or load-more indicator is stopped.
                        updateRefreshState();
                        savedPage = 0;
                        // A page-1 result replaces the list and turns load-more back on.
                        if (page == 1) {
                            adapter.clearData();
                            refreshLayout.setEnableLoadMore(true);
                        }
                        // A null body shows the empty state after the page-1 clear above, leaving
                        // the list empty.
                        if (result.getData() == null) {
                            showEmpty();
                            return;
                        }
                        // Period totals for the filtered month, also in hundredths.
                        tvExpenditureIncome.setText("支出  ¥" + String.format("%.2f", result.getData().getExpenditure() / 100F) + "  收入  ¥" + String.format("%.2f", result.getData().getIncome() / 100F));
                        List<GetUserRemainingSumChangeInfoApi.Bean> arrays = result.getData().getListData().getItems();
                        // On the last page, a later page marks no more data, but page 1 disables
                        // load-more instead, because marking no-more during a refresh would also
                        // block the refresh.
                        if (!arrays.isEmpty()) {
                            adapter.addData(arrays);
                            //设置是否加载更多
                            if (result.getData().getListData().isLastPage()) {
                                //如果是前台刷新则不禁止加载更多，但是会禁止前台刷新
                                if (page > 1)
                                    refreshLayout.setNoMoreData(true);
                                else    //如果在加载更多时禁止前台刷新，则会同时禁止加载更多，所以不能在前台刷新时禁止
                                    refreshLayout.setEnableLoadMore(false);
                            }
                        } else if (page > 1) {
                            // An empty later page only ends paging and keeps the rows already
                            // shown.
                            refreshLayout.setNoMoreData(true);
                        } else {
                            // An empty first page shows the empty state.
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Stops the indicator before page is rolled back, while page still matches
                        // the failed request.
                        updateRefreshState();
                        // 加载失败，那么就使用本地保存的上一个页码
                        if (savedPage != 0) {
                            page = savedPage;
                            savedPage = 0;
                            // 使用完成后记得重置
                        } else if (page > 1) {
                            page--;
                        }
                    }

                });

    }
    public final void updateRefreshState() {
        // Page 1 means a refresh or filter reload, any later page means load-more.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * 加载筛选树选择器
     */
    public final void showTreeConfigPicker() {
        // Fetches the options under TREE_CONFIG_ID and opens the picker only if at least one
        // exists, prefilled with the current bounds and selection.
        com.hjq.http.EasyHttp.get(this).api(new GetTreeConfigListApi().setPid(TREE_CONFIG_ID))
                .request(new com.hjq.http.listener.HttpCallback<HttpData<List<GetTreeConfigListApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<GetTreeConfigListApi.Bean>> result) {
                        if (result.getData().size() > 0) {
                            new TreePickerDialog.Builder(MyBalanceListActivity.this)
                                    .setAmountEnabled(true)
                                    .setMinAmount(minAmount)
                                    .setMaxAmount(maxAmount)
                                    .setList(result.getData())
                                    .setSelected(selectedConfig)
                                    .setListener(new TreePickerDialog.OnTreeSelectListener() {
                                        @Override
                                        public void onReset(com.calmeno.ssfc.app.base.BaseDialog dialog) {
                                            // Clears every filter except the month, resets paging
                                            // and reloads page 1 before closing the dialog.
                                            page = 1;
                                            refreshLayout.setNoMoreData(false);
                                            refreshLayout.setEnableLoadMore(true);
                                            minAmount = null;
                                            maxAmount = null;
                                            selectedConfig = null;
                                            loadBalanceList();
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onSelected(com.calmeno.ssfc.app.base.BaseDialog dialog, GetTreeConfigListApi.Bean selectedBean, Integer minAmountTree, Integer maxAmountTree) {
                                            // Stores the picked node and bounds exactly as
                                            // returned (either may be null), then reloads page 1
                                            // with them.
                                            page = 1;
                                            refreshLayout.setNoMoreData(false);
                                            refreshLayout.setEnableLoadMore(true);
                                            minAmount = minAmountTree;
                                            maxAmount = maxAmountTree;
                                            selectedConfig = selectedBean;
                                            loadBalanceList();
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
    }
}
