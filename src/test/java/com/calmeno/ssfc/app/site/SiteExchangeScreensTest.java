/*
 * Checks the site's exchange order screens against a fresh seeded server, logged in as the site's
 * admin. The list test selects each pay-state tab in turn and waits for the server's rows before
 * reading them. It then checks that tapping a paid order hands its whole Bean to the details under
 * "BEAN". The details test fetches that order itself with payStatus 1, builds the Bean with Gson
 * and waits for the child order rows.
 */
package com.calmeno.ssfc.app.site;

import static com.calmeno.ssfc.app.site.SiteTestSupport.count;
import static com.calmeno.ssfc.app.site.SiteTestSupport.get;
import static com.calmeno.ssfc.app.site.SiteTestSupport.row;
import static com.calmeno.ssfc.app.site.SiteTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.http.api.GetUserCommodityDigSaleOrderApi;
import com.calmeno.ssfc.app.ui.activity.me.WebsiteExchangeListActivity;
import com.calmeno.ssfc.app.ui.activity.me.WebsiteExchangeRecordDetailsActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The site's exchange records: the orders by pay state, and an order with its child orders. */
@RunWith(RobolectricTestRunner.class)
public class SiteExchangeScreensTest {

    @Before
    public void setUp() throws Exception {
        SiteTestSupport.startAndLogin(SiteTestSupport.SITE_USER);
    }

    @Test
    public void theListShowsTheOrdersByPayStateAndOpensOne() throws Exception {
        WebsiteExchangeListActivity activity = Robolectric.buildActivity(WebsiteExchangeListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebsiteExchangeListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View root = activity.findViewById(android.R.id.content);
        // Tab 0 shows both seeded orders; the two pay-state tabs hold one each, and the cancelled
        // tab holds none.
        TestServer.idleUntil(() -> count(list) == 2);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // 待支付
        tabs.getTabAt(1).select();
        TestServer.idleUntil(() -> count(list) == 1);
        assertTrue(texts(root).containsAll(List.of("订单编号：AS202400000002", "188.00", "待支付")));
        // the loading state no longer covers the list
        assertFalse(activity.getStatusLayout().isShow());
        // 已支付
        tabs.getTabAt(2).select();
        // The wait also checks the order number. The paid tab has one row, as the unpaid tab did,
        // so the count alone could already be met by the previous tab's rows before the reload.
        TestServer.idleUntil(() -> count(list) == 1 && activity.isDestroyed() == false
                && texts(root).contains("订单编号：AS202400000001"));
        // An id of 0 asks for the row's own view, so the tap lands on the whole row.
        row(root, list, 0, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebsiteExchangeRecordDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The order travels as a Serializable extra, so the details receive the whole Bean rather
        // than an id.
        GetUserCommodityDigSaleOrderApi.Bean bean = (GetUserCommodityDigSaleOrderApi.Bean) next.getSerializableExtra("BEAN");
        assertEquals("AS202400000001", bean.getMainServerOrderNo());
        // 已取消: none
        tabs.getTabAt(3).select();
        TestServer.idleUntil(() -> count(list) == 0);
    }

    @Test
    public void theDetailsShowTheOrderAndItsChildOrders() throws Exception {
        // payStatus "1" gives the paid orders. Its first record is AS202400000001, the order the
        // list's paid tab showed.
        JsonElement listed = get("/yun-user-service/weiXinAreaCommodityDigSaleChildOrderRecord/getUserCommodityDigSaleOrder", "payStatus", "1")
                .getAsJsonObject().getAsJsonArray("records").get(0);
        // Gson maps the record onto the same Bean type the list passes, so the details get the
        // fields a tap would give them.
        GetUserCommodityDigSaleOrderApi.Bean bean = new Gson().fromJson(listed, GetUserCommodityDigSaleOrderApi.Bean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebsiteExchangeRecordDetailsActivity.class).putExtra("BEAN", bean);
        WebsiteExchangeRecordDetailsActivity activity = Robolectric.buildActivity(WebsiteExchangeRecordDetailsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The details load the order's two child orders from the server.
        TestServer.idleUntil(() -> count(list) == 2);
        List<String> shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("AS202400000001", "120.00", "已支付", "红河梯田米", "张三")));
    }
}
