/*
 * Drives each review screen for people's network applications against the seeded backend and
 * checks the result by reading the record back through the same service's query paths. Every test
 * opens one screen for a seeded record, clicks pass or reject, answers the confirm or reason step,
 * then waits until the stored status changes before checking that the screen finishes. In these
 * assertions status 1 follows a pass and 2 a rejection. Where the screen refuses a step, the
 * status is read at once to show that nothing was sent. Stored ratios are compared as doubles
 * within 1e-9.
 */
package com.calmeno.ssfc.app.audit;

import static com.calmeno.ssfc.app.audit.AuditTestSupport.awaitFinished;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.click;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.confirm;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.enterReason;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.id;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.latestToast;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.num;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.open;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.record;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.resultCode;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.str;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.texts;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.ui.activity.me.AuditAppraiserActivity;
import com.calmeno.ssfc.app.ui.activity.me.AuditAreaAccessActivity;
import com.calmeno.ssfc.app.ui.activity.me.AuditCharityAmbassadorActivity;
import com.calmeno.ssfc.app.ui.activity.me.AuditDedicatedLineLogisticsActivity;
import com.calmeno.ssfc.app.ui.activity.me.AuditDisadvantagedGroupsActivity;
import com.calmeno.ssfc.app.ui.activity.me.AuditPersonalAccessActivity;
import com.calmeno.ssfc.app.ui.activity.me.AuditRealNameAuthenticationActivity;
import com.calmeno.ssfc.app.ui.activity.me.AuditSupplyChainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reviews of people's network applications: area, personal, appraiser, special line, supply chain, charity, disadvantaged groups, real name. */
@RunWith(RobolectricTestRunner.class)
public class AuditApplicationsTest {

    /**
     * Prefix of every query path below; it is joined as U + "weixinVerify/...", so it must keep
     * its trailing slash.
     */
    private static final String U = "/yun-user-service/";

    /**
     * Runs before every test, so each test begins logged in. The tests count on the seeded records
     * being in their starting states, for example area record 2 at status 3.
     */
    @Before
    public void setUp() throws Exception {
        AuditTestSupport.startAndLogin();
    }

    /** An area application paid offline can't pass without a payment proof; it can be rejected with a reason. */
    @Test
    public void areaNeedsProofToPassAndIsRejectedWithReason() throws Exception {
        AuditAreaAccessActivity screen = open(AuditAreaAccessActivity.class, id(2), R.id.tv_area_name);
        assertTrue(texts(screen).contains("华山街道网点"));
        assertTrue(texts(screen).contains("王五"));

        // An approve click without a payment proof stops at the toast. Reading status 3 right
        // after shows that no update reached the server.
        click(screen, R.id.btn_approve);
        assertEquals("请上传打款凭证材料", latestToast());
        assertEquals(3, num(record(U + "weixinVerify/queryAreaInNetworkInfoById", "areaInNetworkInfoId", 2), "inNetworkStatus"));

        click(screen, R.id.btn_reject);
        // The typed reason goes out with the rejection. The reply is asynchronous, so the test
        // waits for status 2 before it expects the screen to finish.
        enterReason("凭证缺失");
        waitFor(() -> num(record(U + "weixinVerify/queryAreaInNetworkInfoById", "areaInNetworkInfoId", 2), "inNetworkStatus") == 2);
        awaitFinished(screen);
        // The finished screen hands RESULT_OK to whatever started it.
        assertEquals(Activity.RESULT_OK, resultCode(screen));
    }

    /** A personal application paid online passes without a proof. */
    @Test
    public void personalApplicationPasses() throws Exception {
        AuditPersonalAccessActivity screen = open(AuditPersonalAccessActivity.class, id(1), R.id.tv_user_name);
        assertTrue(texts(screen).contains("王五"));

        // Unlike the area case, a pass here needs no proof: a click and a confirm are enough, and
        // record 1 moves to status 1.
        click(screen, R.id.btn_approve);
        confirm();
        waitFor(() -> num(record(U + "weixinVerify/getUserInNetworkApplyInfo", "infoId", 1), "inNetworkStatus") == 1);
        awaitFinished(screen);
        assertEquals(Activity.RESULT_OK, resultCode(screen));
    }

    /** An appraiser application passes; a rejection without a reason is refused on the screen. */
    @Test
    public void appraiserPassesAndNeedsReasonToReject() throws Exception {
        AuditAppraiserActivity screen = open(AuditAppraiserActivity.class, id(1), R.id.tv_user_name);
        assertTrue(texts(screen).contains("王五"));

        click(screen, R.id.btn_comment);
        // With an empty reason the screen shows only the toast. The same screen can still pass the
        // record right after, which shows the refused rejection left it usable.
        enterReason("");
        assertEquals("请输入驳回原因", latestToast());

        click(screen, R.id.btn_submit);
        confirm();
        waitFor(() -> num(record(U + "mobileBrandUserApproval/getBrandUserInNetworkApplyById", "applyId", 1), "inNetworkStatus") == 1);
        awaitFinished(screen);
    }

    /** A special-line application passes with the default cash ratio 0.85 when none is typed. */
    @Test
    public void specialLinePassesWithDefaultRatio() throws Exception {
        AuditDedicatedLineLogisticsActivity screen = open(AuditDedicatedLineLogisticsActivity.class, id(1), R.id.tv_logistics_name);
        assertTrue(texts(screen).contains("王五冷链"));

        // No ratio is typed, so the check at 424 expects the stored proportional to come out at
        // the default 0.85.
        click(screen, R.id.submit_button);
        confirm();
        waitFor(() -> num(record(U + "weixinVerify/getSpecialInNetworkApplyForData", "id", 1), "inNetworkStatus") == 1);
        assertEquals(0.85, record(U + "weixinVerify/getSpecialInNetworkApplyForData", "id", 1).get("proportional").getAsDouble(), 1e-9);
        awaitFinished(screen);
    }

    /** A supply-chain application passes with the typed ratio; a ratio above 1 is refused. */
    @Test
    public void supplyChainPassesWithTypedRatio() throws Exception {
        AuditSupplyChainActivity screen = open(AuditSupplyChainActivity.class, id(2), R.id.tv_supply_name);
        assertTrue(texts(screen).contains("李四加工坊"));
        EditText ratio = screen.findViewById(R.id.et_proportion);

        // A value of 1.5 breaks the at-most-1 rule and is refused with a toast. The later 0.5 is
        // stored as moneyProportional 0.5.
        ratio.setText("1.5");
        click(screen, R.id.btn_pass);
        assertEquals("获得数证比例不能大于1", latestToast());

        ratio.setText("0.5");
        click(screen, R.id.btn_pass);
        confirm();
        waitFor(() -> num(record(U + "weixinVerify/getSupplyInNetworkApplyForInfoById", "supplyInNetworkInfoId", 2), "inNetworkStatus") == 1);
        assertEquals(0.5, record(U + "weixinVerify/getSupplyInNetworkApplyForInfoById", "supplyInNetworkInfoId", 2).get("moneyProportional").getAsDouble(), 1e-9);
        awaitFinished(screen);
    }

    /** A supply-chain application in review passes with the stored ratio its locked field shows. */
    @Test
    public void supplyChainPassesWithStoredRatio() throws Exception {
        AuditSupplyChainActivity screen = open(AuditSupplyChainActivity.class, id(2), R.id.tv_supply_name);
        assertTrue(texts(screen).contains("李四加工坊"));

        // Nothing is typed here, yet the stored ratio is 0.1, the seed's value shown in the locked
        // field, not the 0.85 default of the special line.
        click(screen, R.id.btn_pass);
        confirm();
        waitFor(() -> num(record(U + "weixinVerify/getSupplyInNetworkApplyForInfoById", "supplyInNetworkInfoId", 2), "inNetworkStatus") == 1);
        assertEquals(0.1, record(U + "weixinVerify/getSupplyInNetworkApplyForInfoById", "supplyInNetworkInfoId", 2).get("moneyProportional").getAsDouble(), 1e-9);
        awaitFinished(screen);
    }

    /** A charity ambassador is rejected with the typed reason. */
    @Test
    public void charityAmbassadorIsRejected() throws Exception {
        AuditCharityAmbassadorActivity screen = open(AuditCharityAmbassadorActivity.class, id(1), R.id.tv_user_name);
        assertTrue(texts(screen).contains("王五"));

        // The typed reason is expected back unchanged in approvalMsg, next to status 2.
        click(screen, R.id.btn_reject);
        enterReason("材料不全");
        waitFor(() -> num(record(U + "weixinVerify/getDisabledMessengerInfo", "id", 1), "inNetworkStatus") == 2);
        assertEquals("材料不全", str(record(U + "weixinVerify/getDisabledMessengerInfo", "id", 1), "approvalMsg"));
        awaitFinished(screen);
    }

    /** A disadvantaged-group application passes. */
    @Test
    public void disadvantagedGroupPasses() throws Exception {
        AuditDisadvantagedGroupsActivity screen = open(AuditDisadvantagedGroupsActivity.class, id(1), R.id.tv_user_name);
        assertTrue(texts(screen).contains("王五"));

        // This screen's approve button has a different id (approve_button), but the pass flow is
        // the same.
        click(screen, R.id.approve_button);
        confirm();
        waitFor(() -> num(record(U + "weixinVerify/getDisabledVerifyById", "id", 1), "inNetworkStatus") == 1);
        awaitFinished(screen);
    }

    /** A real-name authentication passes. */
    @Test
    public void realNamePasses() throws Exception {
        AuditRealNameAuthenticationActivity screen = open(AuditRealNameAuthenticationActivity.class, id(1), R.id.tv_user_name);
        assertTrue(texts(screen).contains("王五"));

        click(screen, R.id.btn_approve);
        confirm();
        // Real-name records keep their result in authStatus, not inNetworkStatus, so the wait
        // reads that field.
        waitFor(() -> num(record(U + "weixinVerify/userAttestationVerifyQueryById", "id", 1), "authStatus") == 1);
        awaitFinished(screen);
        assertEquals(Activity.RESULT_OK, resultCode(screen));
    }
}
