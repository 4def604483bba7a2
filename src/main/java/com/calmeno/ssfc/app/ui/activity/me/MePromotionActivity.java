/*
 * Lists users promoted by the current user for a chosen year and month, with pull-to-refresh and
 * paged load-more, under three header figures. initData sends three separate requests: the total
 * amount, today's and all-time promotion counts, and page 1 of the list. Paging state lives in two
 * fields: page is the page being requested, and savedPage is where to return if a refresh fails.
 * Choosing a month resets to page 1 and reloads only the list.
 */
package com.calmeno.ssfc.app.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.action.StatusCallback;

import com.calmeno.ssfc.app.ui.adapter.PromotionUserAdapter;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseDialog;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetExtUserOutDigNumApi;
import com.calmeno.ssfc.app.http.api.GetPopularizeUserListsApi;
import com.calmeno.ssfc.app.http.api.GetPopularizeUserStatisticsApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.http.model.HttpListData;
import com.calmeno.ssfc.app.widget.StatusLayout;

import com.calmeno.ssfc.app.ui.dialog.DatePickerDialog;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.hjq.http.listener.HttpCallback;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class MePromotionActivity extends BaseActivity implements OnRefreshLoadMoreListener, StatusCallback {

    private TextView promotionNumberView;

    private TextView promotionalUsersView;

    private TextView certificatesNumberView;

    private TextView dateView;

    private SmartRefreshLayout refreshLayout;

    private StatusLayout statusLayout;

    private RecyclerView recyclerView;

    private int year;

    private int month;

    /**
     * 1-based number of the page in flight or last loaded; each handler sets it before calling
     * loadUserList.
     */
    private int page = 1;

    /**
     * Non-zero only between a pull-to-refresh and its response; it holds the page loaded before
     * that refresh.
     */
    private int savedPage;

    private PromotionUserAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.me_promotion_activity;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void initView() {
        promotionNumberView = findViewById(R.id.tv_promotion_number);
        promotionalUsersView = findViewById(R.id.tv_promotional_users_number);
        certificatesNumberView = findViewById(R.id.tv_number_certificates);
        dateView = findViewById(R.id.tv_date);
        refreshLayout = findViewById(R.id.srl_refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);

        refreshLayout.setOnRefreshLoadMoreListener(this);

        adapter = new PromotionUserAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            }
        });
        recyclerView.setAdapter(adapter);

        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog.Builder(MePromotionActivity.this)
                        .setYearMonthOnly()
                        .setListener(new DatePickerDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                // The chosen year and month become the list filter; the header
                                // figures are not requested again.
                                MePromotionActivity.this.year = year;
                                MePromotionActivity.this.month = month;
                                dateView.setText(year + "-" + month);
                                // No savedPage is stored here, so if this load fails, page stays
                                // at 1.
                                page = 1;
                                loadUserList();
                            }
                        }).show();
            }
        });

        year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the usual month number; March becomes 3,
        // and the label has no zero padding.
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        dateView.setText(year + "-" + month);

    }

    @Override
    public void initData() {
        loadTotalAmount();
        loadUserStatistics();
        loadUserList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Stores the current page for onFail. For example, after pages 1 to 3, a failed refresh
        // sets page back to 3, and the next load-more asks for page 4.
        savedPage = page;
        page = 1;
        loadUserList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so onFail can undo it by stepping back one.
        page++;
        loadUserList();
    }

    private void loadTotalAmount() {
        com.hjq.http.EasyHttp.get(this).api(new GetExtUserOutDigNumApi()).request(new HttpCallback<HttpData<GetExtUserOutDigNumApi.Bean>>(this) {
            // Dividing as a double turns cents into yuan, so 250 shows as 2.50.
            @Override
            public void onSucceed(HttpData<GetExtUserOutDigNumApi.Bean> data) {
                // 金额单位为分，转换为元显示
                certificatesNumberView.setText(String.format("%.2f", data.getData().getAmount().doubleValue() / 100));
            }
        });
    }

    private void loadUserStatistics() {
        com.hjq.http.EasyHttp.get(this).api(new GetPopularizeUserStatisticsApi()).request(new HttpCallback<HttpData<GetPopularizeUserStatisticsApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<GetPopularizeUserStatisticsApi.Bean> data) {
                // Appending an empty string passes text, not a number, to setText.
                promotionNumberView.setText(data.getData().getTodayNum()+"");
                promotionalUsersView.setText(data.getData().getTotalNum() + "");
            }
        });
    }

    private void loadUserList(){
        // Clears any empty state left by an earlier load before new rows arrive.
        statusLayout.hide();
        com.hjq.http.EasyHttp.get(this).api(new GetPopularizeUserListsApi().setPage(page).setQueryYear(year).setQueryMonth(month)).request(new HttpCallback<HttpListData<GetPopularizeUserListsApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpListData<GetPopularizeUserListsApi.Bean> data) {
                finishRefreshOrLoadMore();
                // Page 1 comes from initData, a refresh or a month change. Old rows are dropped,
                // the load-more flags reset, and savedPage is cleared because the refresh
                // succeeded.
                if(page==1) {
                    adapter.clearData();
                    savedPage = 0;
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.setNoMoreData(false);
                }
                // A null payload and an empty first page both show the empty state. On page 1 the
                // rows have already been cleared by then.
                if(data.getData() == null){
                    showEmpty();
                    return;
                }
                List<GetPopularizeUserListsApi.Bean> list = data.getData().getList();
                if (!list.isEmpty()) {
                    adapter.addData(list);

                    // If the first page is also the last, load-more is turned off entirely; a
                    // later last page shows the no-more-data footer instead.
                    if (data.getData().isLastPage()) {
                        if(page>1) {
                            refreshLayout.setNoMoreData(true);
                        }else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                } else if (page > 1) {
                    // An empty page after the first means the list has ended; the rows already
                    // shown stay.
                    refreshLayout.setNoMoreData(true);
                } else {
                    // The rows were already cleared above, so only the empty state remains.
                    showEmpty();
                }
            }

            @Override
            public void onFail(Exception e) {
                // The base callback's failure handling runs before the page number is adjusted.
                super.onFail(e);
                finishRefreshOrLoadMore();
                // 请求失败时恢复之前的页码
                if(savedPage != 0) {
                    // A failed refresh returns to the page held before it, while a failed
                    // load-more steps back one page, so a failed page 4 returns to 3.
                    page = savedPage;
                    savedPage = 0;
                }else if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Page decides which indicator stops: page 1 stops the refresh header, and any higher page
     * stops the load-more footer.
     */
    private void finishRefreshOrLoadMore() {
        if(page==1) {
            refreshLayout.finishRefresh();
        }else {
            refreshLayout.finishLoadMore();
        }
    }
}
