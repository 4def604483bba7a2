/*
 * Checks the site user's goods review screens against a fresh seeded test server, logged in as the
 * site's admin before each test. The list test selects each state tab and waits for that tab's row
 * count, since rows arrive asynchronously from the server, then checks that the pass button opens
 * the details for the right goods id. The details tests open a goods by id and approve or reject
 * it through the dialogs. They poll the server's copy until goodsStatus moves from 1 to 3 on
 * approval or to 2 on rejection, then let the timed tip run out so the screen finishes.
 */
package com.calmeno.ssfc.app.site;

import static com.calmeno.ssfc.app.site.SiteTestSupport.count;
import static com.calmeno.ssfc.app.site.SiteTestSupport.dialog;
import static com.calmeno.ssfc.app.site.SiteTestSupport.goods;
import static com.calmeno.ssfc.app.site.SiteTestSupport.idle;
import static com.calmeno.ssfc.app.site.SiteTestSupport.passTime;
import static com.calmeno.ssfc.app.site.SiteTestSupport.row;
import static com.calmeno.ssfc.app.site.SiteTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.ui.activity.me.WebsiteAuditManagementActivity;
import com.calmeno.ssfc.app.ui.activity.me.WebsiteAuditManagementDetailsActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The site's reviews of goods: the list by state, and a goods approved with its spec ratios or rejected. */
@RunWith(RobolectricTestRunner.class)
public class SiteAuditScreensTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the seed data and an approval or
        // rejection in one test doesn't carry into another.
        SiteTestSupport.startAndLogin(SiteTestSupport.SITE_USER);
    }

    /**
     * Reads the status from the server, not from the screen, so the assertions check what the
     * review actually stored.
     */
    private static int status(long goodsId) throws Exception {
        return goods(goodsId).get("goodsStatus").getAsInt();
    }

    /** The details as the list opens them (the goods id under "ID"), its goods shown. */
    private static WebsiteAuditManagementDetailsActivity openDetails(long goodsId) throws Exception {
        // The goods id goes as a long under "ID", the same key and type the list test sees the
        // list send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebsiteAuditManagementDetailsActivity.class).putExtra("ID", goodsId);
        WebsiteAuditManagementDetailsActivity activity = Robolectric.buildActivity(WebsiteAuditManagementDetailsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.goods_name_text);
        // Polls until the goods request has answered and filled the name; idle() runs the
        // main-thread callbacks that deliver it.
        TestServer.idleUntil(() -> {
            idle();
            return name.getText().length() > 0;
        });
        return activity;
    }

    @Test
    public void theReviewListShowsTheSitesGoodsByStateAndOpensOne() throws Exception {
        // the site's home opens it without extras: the goods of the user's own site
        WebsiteAuditManagementActivity activity = Robolectric.buildActivity(WebsiteAuditManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebsiteAuditManagementActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View root = activity.findViewById(android.R.id.content);
        // Tab 0 is the opening state and lists two of the site's goods. Tabs 1 and 2 hold three
        // and one, and going back to tab 0 must reload the same two.
        TestServer.idleUntil(() -> count(list) == 2);
        assertTrue(texts(root).containsAll(java.util.List.of("高原蓝莓", "不锈钢保温杯")));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        TestServer.idleUntil(() -> count(list) == 3);
        assertTrue(texts(root).contains("云南小粒咖啡"));
        tabs.getTabAt(2).select();
        TestServer.idleUntil(() -> count(list) == 1);
        assertTrue(texts(root).contains("手工香皂"));
        tabs.getTabAt(0).select();
        TestServer.idleUntil(() -> count(list) == 2);
        // Tapping the pass button of the first row on tab 0 opens the details with that goods' id,
        // 7, as a long extra.
        row(root, list, 0, R.id.btn_pass).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebsiteAuditManagementDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7L, next.getLongExtra("ID", 0));
    }

    @Test
    public void approvingPutsTheGoodsOnSaleWithItsSpecRatios() throws Exception {
        WebsiteAuditManagementDetailsActivity activity = openDetails(2);
        View root = activity.findViewById(android.R.id.content);
        assertTrue(texts(root).containsAll(java.util.List.of("高原蓝莓", "云南省-昆明市-五华区-红山街道", "125g×4盒", "驳回", "通过")));
        // Read before approving: the spec's spceUnitDigNum must come through the approval
        // unchanged.
        int held = goods(2).getAsJsonArray("goodsSpecList").get(0).getAsJsonObject().get("spceUnitDigNum").getAsInt();
        // Approval is confirmed in a message dialog before the server is asked.
        activity.findViewById(R.id.approve_button).performClick();
        dialog().findViewById(R.id.tv_message_dialog_confirm).performClick();
        // The lambda cannot throw checked exceptions, so a failed server read is rethrown as an
        // AssertionError and fails the test at once.
        TestServer.idleUntil(() -> {
            try {
                return status(2) == 3;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JsonObject spec = goods(2).getAsJsonArray("goodsSpecList").get(0).getAsJsonObject();
        // Approval sets the spec's ratios to 0.15 for digProportional and 0.85 for proportional,
        // which add up to 1. The tolerance absorbs floating-point rounding from the JSON.
        assertEquals(0.15, spec.get("digProportional").getAsDouble(), 1e-9);
        assertEquals(0.85, spec.get("proportional").getAsDouble(), 1e-9);
        // each spec's unit price goes as its certificate number, in the hundredths the server holds
        assertEquals(held, spec.get("spceUnitDigNum").getAsInt());
        // the tip shows for 2 s, then the screen closes with OK for the list to reload
        idle();
        // idle() first runs what the response posted. Then 3000 ms of virtual time outlasts the 2
        // s tip, so its dismissal has finished the screen.
        passTime(3000);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Rejects through the input dialog: the reject button opens it, the reason is typed and
     * confirmed. An empty reason is passed through unchanged for the screen to refuse.
     */
    private static void reject(WebsiteAuditManagementDetailsActivity activity, String reason) {
        activity.findViewById(R.id.comment_button).performClick();
        Dialog input = dialog();
        ((EditText) input.findViewById(R.id.et_input_dialog_content)).setText(reason);
        input.findViewById(R.id.tv_input_dialog_confirm).performClick();
    }

    @Test
    public void rejectingKeepsTheReasonOnTheGoods() throws Exception {
        WebsiteAuditManagementDetailsActivity activity = openDetails(7);
        reject(activity, "图片不清晰");
        TestServer.idleUntil(() -> {
            try {
                // Rejection sets the status to 2 and keeps the typed reason in msgContent.
                return status(7) == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("图片不清晰", goods(7).get("msgContent").getAsString());
        idle();
        passTime(3000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRejectionWithoutAReasonIsRefused() throws Exception {
        WebsiteAuditManagementDetailsActivity activity = openDetails(7);
        reject(activity, "");
        // The refusal shows as a toast, so the test waits for one rather than for a server change.
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请输入驳回原因", ShadowToast.getTextOfLatestToast());
        // After the same 3000 ms that closed the screen in the other tests, this screen stays open
        // and the goods keeps status 1.
        passTime(3000);
        assertFalse(activity.isFinishing());
        assertEquals(1, status(7));
    }
}
