/*
 * Exercises the review home, the list for each review kind and the ticket list against the seeded
 * backend. Lists fill from asynchronous requests, so each test waits on the adapter count before
 * reading rows. Rows are taken from the laid-out decor view and clicked, and the extras PATH, TYPE
 * and ID of the started intent say which list or record opens next. A rejection is checked on two
 * sides: on the server record read through AREA, and on the list loading again without the row.
 */
package com.calmeno.ssfc.app.audit;

import static com.calmeno.ssfc.app.audit.AuditTestSupport.enterReason;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.latestToast;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.num;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.record;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.row;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.ui.activity.me.AuditManagementActivity;
import com.calmeno.ssfc.app.ui.activity.me.AuditManagementListActivity;
import com.calmeno.ssfc.app.ui.activity.me.AuditManagementTypeListActivity;
import com.calmeno.ssfc.app.ui.activity.me.AuditProductActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The review home, the list of each review kind (with its in-place rejection) and the ticket list. */
@RunWith(RobolectricTestRunner.class)
public class AuditListsTest {

    /**
     * Query path for area applications. Record 2 is the pending one in the seed and starts at
     * status 3.
     */
    private static final String AREA = "/yun-user-service/weixinVerify/queryAreaInNetworkInfoById";

    @Before
    public void setUp() throws Exception {
        AuditTestSupport.startAndLogin();
    }

    /**
     * A null adapter counts as 0. A wait on count(...) > 0 therefore keeps looping on a freshly
     * opened list whose adapter is not yet set, instead of failing.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The home builds its sections from the menu under the "审核管理" entry and the pending counts; a kind opens its list. */
    @Test
    public void homeShowsKindsWithCountsAndOpensTheirList() throws Exception {
        AuditManagementActivity home = AuditTestSupport.open(AuditManagementActivity.class, AuditTestSupport.id(2), 0);
        RecyclerView users = home.findViewById(R.id.user_list);
        // The sections come from a request, so the texts are read only once the user list has
        // rows.
        TestServer.idleUntil(() -> count(users) > 0);

        List<String> shown = texts(home);
        // All sixteen kind labels must be shown. The failure message carries the whole shown list,
        // so a missing label can be told apart from a renamed one.
        for (String kind : new String[]{"区域入网", "个人入网", "品鉴员", "专线物流", "服务业商家", "品牌商家", "慈善大使",
                "供应链商家", "弱势群体", "物流商家", "套餐审核", "农业产品", "工业产品", "提现审核", "实名认证", "发票审核"}) {
            assertTrue(kind + " missing from " + shown, shown.contains(kind));
        }
        // one area application waits for review in the seed
        assertEquals("区域入网", ((android.widget.TextView) row(home.getWindow().getDecorView(), users, 0, R.id.tv_title)).getText().toString());
        // The first row's second line holds the pending count; with the seed's single area
        // application it reads "1".
        assertEquals("1", ((android.widget.TextView) row(home.getWindow().getDecorView(), users, 0, R.id.tv_line1)).getText().toString());

        // Id 0 makes row return the row view itself, so the click lands on the whole row.
        row(home.getWindow().getDecorView(), users, 0, 0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AuditManagementTypeListActivity.class.getName(), next.getComponent().getClassName());
        // PATH picks the kind the list screen loads. The other tests open that screen directly
        // with this same extra.
        assertEquals("/auditArea", next.getStringExtra("PATH"));
    }

    /** The area list shows the pending applications; a rejection with a reason reaches the server and the list is loaded again. */
    @Test
    public void typeListRejectsInPlaceAndRefreshes() throws Exception {
        AuditManagementTypeListActivity list = AuditTestSupport.open(AuditManagementTypeListActivity.class,
                new Intent().putExtra("PATH", "/auditArea"), 0);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> count(rows) > 0);
        // Exactly one row is expected: area record 2.
        assertEquals(1, count(rows));
        assertTrue(texts(list).contains("华山街道网点"));

        row(list.getWindow().getDecorView(), rows, 0, R.id.btn_reject).performClick();
        enterReason("缴费凭证不清晰");

        // The wait reads the server record until status 2. Only then is approvalMsg checked, so it
        // is never read before the reply.
        AuditTestSupport.waitFor(() -> num(record(AREA, "areaInNetworkInfoId", 2), "inNetworkStatus") == 2);
        assertEquals("缴费凭证不清晰", AuditTestSupport.str(record(AREA, "areaInNetworkInfoId", 2), "approvalMsg"));
        // the refresh leaves nothing pending
        AuditTestSupport.waitFor(() -> count(rows) == 0);

        // the rejected tab shows it among the rejected ones
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        // Tab index 2 holds the rejected applications. "翠湖社区网点" must show there beside the one
        // just rejected.
        tabs.getTabAt(2).select();
        AuditTestSupport.waitFor(() -> texts(list).contains("华山街道网点"));
        assertTrue(texts(list).contains("翠湖社区网点"));
    }

    /** A rejection without a reason is refused on the screen and sends nothing. */
    @Test
    public void typeListRejectWithoutReasonSendsNothing() throws Exception {
        AuditManagementTypeListActivity list = AuditTestSupport.open(AuditManagementTypeListActivity.class,
                new Intent().putExtra("PATH", "/auditArea"), 0);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> count(rows) > 0);

        row(list.getWindow().getDecorView(), rows, 0, R.id.btn_reject).performClick();
        enterReason("");
        // settle lets pending work run first. The toast, the unchanged status 3 and the single
        // remaining row together show the empty reason never left the screen.
        AuditTestSupport.settle();

        assertEquals("请输入驳回原因", latestToast());
        assertEquals(3, num(record(AREA, "areaInNetworkInfoId", 2), "inNetworkStatus"));
        assertEquals(1, count(rows));
    }

    /** The product list of the agricultural kind shows its pending goods only, and a row opens the product review. */
    @Test
    public void productListFollowsItsTypeAndOpensTheReview() throws Exception {
        AuditManagementTypeListActivity list = AuditTestSupport.open(AuditManagementTypeListActivity.class,
                new Intent().putExtra("PATH", "/auditProduct").putExtra("TYPE", 1), 0);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> count(rows) > 0);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("高原蓝莓"));
        assertFalse(shown.toString(), shown.contains("不锈钢保温杯"));

        row(list.getWindow().getDecorView(), rows, 0, 0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AuditProductActivity.class.getName(), next.getComponent().getClassName());
        // ID is read as a long with default 0, so a missing extra fails as 0 instead of passing.
        assertEquals(2L, next.getLongExtra("ID", 0));
    }

    /** Back reports RESULT_OK so the home reloads its counts. */
    @Test
    public void typeListReturnsOk() throws Exception {
        AuditManagementTypeListActivity list = AuditTestSupport.open(AuditManagementTypeListActivity.class,
                new Intent().putExtra("PATH", "/auditWithdraw"), 0);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> count(rows) > 0);
        assertTrue(texts(list).contains("李四"));
        // The back click finishes the screen at once, so isFinishing is checked without a wait.
        list.findViewById(R.id.back_button).performClick();
        assertTrue(list.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, AuditTestSupport.resultCode(list));
    }

    /** The ticket list shows the user's tickets of the chosen handling state. */
    @Test
    public void ticketListShowsTicketsByState() throws Exception {
        AuditManagementListActivity tickets = AuditTestSupport.open(AuditManagementListActivity.class, new Intent(), 0);
        RecyclerView rows = tickets.findViewById(R.id.recyclerView);
        TabLayout tabs = tickets.findViewById(R.id.tab_layout);
        // After loading settles, the first tab shows no tickets for this user.
        AuditTestSupport.settle();
        assertEquals(0, count(rows));

        // Each tab select loads again, so the wait checks the exact count. A > 0 check would
        // already hold with the old rows still shown; here tab 3 must show 3 tickets and tab 1
        // just 1.
        tabs.getTabAt(3).select();
        AuditTestSupport.waitFor(() -> count(rows) == 3);
        List<String> shown = texts(tickets);
        assertTrue(shown.toString(), shown.contains("GD202400000001"));
        assertTrue(shown.toString(), shown.contains("GD202400000003"));

        tabs.getTabAt(1).select();
        AuditTestSupport.waitFor(() -> count(rows) == 1);
        assertTrue(texts(tickets).contains("GD202400000002"));
    }
}
