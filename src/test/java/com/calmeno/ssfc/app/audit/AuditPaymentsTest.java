/*
 * Robolectric tests of the invoice and withdrawal review screens, each run against a fresh test
 * server as the auditor. A test opens a screen for record 1 and waits until a chosen text view has
 * loaded. It then taps buttons through helpers that first advance the main looper past the click
 * guard, and checks the toast or reads the record back from the server. Rejecting is always two
 * steps: the reject tap opens the reason dialog, and only then can enterReason fill and confirm
 * it.
 */
package com.calmeno.ssfc.app.audit;

import static com.calmeno.ssfc.app.audit.AuditTestSupport.awaitFinished;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.click;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.enterReason;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.id;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.latestToast;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.num;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.open;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.record;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.settle;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.str;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.texts;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.ui.activity.me.AuditInvoiceActivity;
import com.calmeno.ssfc.app.ui.activity.me.AuditWithdrawalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reviews of money matters: invoice applications and withdrawals. */
@RunWith(RobolectricTestRunner.class)
public class AuditPaymentsTest {

    /**
     * Prefix shared by every record path below, so each read goes to the same user-service
     * requests the screens use.
     */
    private static final String U = "/yun-user-service/";

    /**
     * Runs before each test, so every test starts with a fresh server and an auditor token in the
     * request header; without it the screens' requests would go out without a login.
     */
    @Before
    public void setUp() throws Exception {
        AuditTestSupport.startAndLogin();
    }

    /** An invoice can't pass without its file; a rejection with a reason reaches the server. */
    @Test
    public void invoiceNeedsFileAndIsRejected() throws Exception {
        // open returns only after tv_merchant_name has text, which means the detail request has
        // been answered; without the wait the text checks below would see empty views.
        AuditInvoiceActivity screen = open(AuditInvoiceActivity.class, id(1), R.id.tv_merchant_name);
        // texts lays the tree out first, so only views that are actually shown count toward the
        // match.
        assertTrue(texts(screen).contains("昆明彩云餐饮有限公司"));
        assertTrue(texts(screen).contains("128.00"));

        // No file has been attached, so approving must be refused on the screen with the
        // upload-proof toast.
        click(screen, R.id.btn_approve);
        assertEquals("请上传打款凭证材料", latestToast());

        // The reject tap must come first, because enterReason fails unless an input dialog is
        // already showing.
        click(screen, R.id.btn_reject);
        enterReason("抬头有误");
        // waitFor polls the server record, passing 50 ms of looper time each round, until
        // recordStatus turns 3; it gives up after about 10 s.
        waitFor(() -> num(record(U + "weixinVerify/queryUserInvoiceVerifyInfo", "id", 1), "recordStatus") == 3);
        // The typed reason is stored as approvalContent on the same record.
        assertEquals("抬头有误", str(record(U + "weixinVerify/queryUserInvoiceVerifyInfo", "id", 1), "approvalContent"));
        // The screen closes itself only after its tip has run out, so this keeps idling in 500 ms
        // steps until isFinishing is true.
        awaitFinished(screen);
    }

    /** An invoice rejection without a reason is refused: the screen stays and nothing changes. */
    @Test
    public void invoiceRejectionWithoutReasonIsRefused() throws Exception {
        AuditInvoiceActivity screen = open(AuditInvoiceActivity.class, id(1), R.id.tv_merchant_name);

        click(screen, R.id.btn_reject);
        // An empty reason, confirmed exactly like a real one.
        enterReason("");
        // settle idles the looper for about 600 ms, so any reply would already have been handled
        // before the checks below.
        settle();
        assertEquals("请输入驳回原因", latestToast());
        assertFalse(screen.isFinishing());
        // The status is still 2, the value it had before the review, so no rejection reached the
        // server.
        assertEquals(2, num(record(U + "weixinVerify/queryUserInvoiceVerifyInfo", "id", 1), "recordStatus"));
    }

    /** A withdrawal can't be passed without a transfer proof; a rejection refunds the user and closes it. */
    @Test
    public void withdrawalNeedsProofAndIsRejected() throws Exception {
        // The withdrawal screen counts as loaded once tv_user_name has text.
        AuditWithdrawalActivity screen = open(AuditWithdrawalActivity.class, id(1), R.id.tv_user_name);
        assertTrue(texts(screen).contains("李四"));
        assertTrue(texts(screen).contains("200.00"));
        assertTrue(texts(screen).contains("13800000002"));

        // The pass button with no transfer proof attached gets the same upload-proof toast as the
        // invoice screen.
        click(screen, R.id.btn_pass);
        assertEquals("请上传打款凭证材料", latestToast());

        // On this screen btn_comment opens the reason dialog that leads to a rejection.
        click(screen, R.id.btn_comment);
        enterReason("账户信息有误");
        // A rejected withdrawal shows outStatus 2 when read back by its id.
        waitFor(() -> num(record(U + "weixinVerify/getWithdrawalsInfoById", "id", 1), "outStatus") == 2);
        awaitFinished(screen);
    }
}
