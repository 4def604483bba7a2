/*
 * Drives the store owner's invoice screens against a local test server and checks both what each
 * screen shows and what the server ends up storing. Each test logs the seeded owner in, builds one
 * screen with the extras it reads, and waits on the server or the main looper before asserting.
 * The management list totals the chosen uninvoiced orders and passes them to confirmation.
 * Confirmation picks a header and invoice type and posts the application. Header adding, header
 * selection and the details screen are each checked alone, and selection is also checked as a
 * result passed back to confirmation.
 */
package com.calmeno.ssfc.app.store;

import static com.calmeno.ssfc.app.store.StoreTestSupport.byId;
import static com.calmeno.ssfc.app.store.StoreTestSupport.dialog;
import static com.calmeno.ssfc.app.store.StoreTestSupport.get;
import static com.calmeno.ssfc.app.store.StoreTestSupport.idle;
import static com.calmeno.ssfc.app.store.StoreTestSupport.passTime;
import static com.calmeno.ssfc.app.store.StoreTestSupport.records;
import static com.calmeno.ssfc.app.store.StoreTestSupport.row;
import static com.calmeno.ssfc.app.store.StoreTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.config.CharsetConfig;
import com.calmeno.ssfc.app.ui.activity.me.StoreInvoiceAddActivity;
import com.calmeno.ssfc.app.ui.activity.me.StoreInvoiceConfirmationInformationActivity;
import com.calmeno.ssfc.app.ui.activity.me.StoreInvoiceDetailsActivity;
import com.calmeno.ssfc.app.ui.activity.me.StoreInvoiceManagementActivity;
import com.calmeno.ssfc.app.ui.activity.me.StoreInvoiceTitleSelectionActivity;
import com.calmeno.ssfc.app.ui.adapter.UninvoicedOrdersAdapter;
import com.calmeno.ssfc.app.util.PasswordEncryptor;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/** The store's invoices: orders to invoice, the application, its header and its state. */
@RunWith(RobolectricTestRunner.class)
public class StoreInvoiceScreensTest {

    /**
     * Paged list of the merchant's invoice applications; tests count its records to see whether an
     * application was stored.
     */
    private static final String INVOICES = "/yun-user-service/weiXinInvoiceRecord/userGetUserInvoiceList";
    /**
     * Dropdown list of the user's invoice headers, read as a bare JSON array, unlike the paged
     * lists.
     */
    private static final String HEADERS = "/yun-user-service/userInvoiceHeader/getUserInvoiceHeaderPullDown";

    /**
     * Runs before every test, so each one starts from a freshly seeded server with the owner
     * already logged in.
     */
    @Before
    public void setUp() throws Exception {
        StoreTestSupport.startAndLogin();
    }

    /**
     * An explicit intent for a screen, used to give Robolectric a screen's launch extras.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void managementListsTheUninvoicedOrdersAndSendsTheChosenOnesToConfirm() throws Exception {
        // ID 1 is the merchant whose orders the seeded server holds.
        StoreInvoiceManagementActivity activity = Robolectric.buildActivity(StoreInvoiceManagementActivity.class,
                intent(StoreInvoiceManagementActivity.class).putExtra("ID", 1L)).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        // The orders arrive asynchronously, so the test waits until the adapter exists and holds
        // both seeded orders.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View root = activity.getBinding().getRoot();
        // 173.00 is the sum of the two orders, 45.00 plus 128.00.
        assertTrue(texts(root).contains("173.00"));
        assertTrue(texts(root).contains("订单编号：PO202400000002"));

        // one order of 45.00 is under the 100.00 an application needs
        UninvoicedOrdersAdapter orders = (UninvoicedOrdersAdapter) list.getAdapter();
        // Finds which row holds the 4500 order instead of assuming the adapter's order; the
        // amounts are hundredths, so 4500 is shown as 45.00.
        int small = orders.getItem(0).getCanInvoicingAmount() == 4500 ? 0 : 1;
        row(root, list, small, R.id.cb_check).performClick();
        assertEquals("已选：45.00元", activity.getBinding().selectedAmountText.getText().toString());
        assertFalse(activity.getBinding().submitButton.isEnabled());

        // Select-all adds the 128.00 order, giving 173.00, which reaches the minimum and enables
        // submitting.
        activity.getBinding().selectAllCheckBox.performClick();
        assertEquals("已选：173.00元", activity.getBinding().selectedAmountText.getText().toString());
        assertTrue(activity.getBinding().submitButton.isEnabled());
        activity.getBinding().submitButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreInvoiceConfirmationInformationActivity.class.getName(), next.getComponent().getClassName());
        // TOTAL travels as an int in hundredths: 17300 for 173.00.
        assertEquals(17300, next.getIntExtra("TOTAL", 0));
        assertEquals(1L, next.getLongExtra("ID", 0));
        // The order ids are compared as sets, so the test holds whatever order the adapter reports
        // them in.
        assertEquals(new HashSet<>(Arrays.asList(2L, 3L)), new HashSet<>((ArrayList<?>) next.getSerializableExtra("IDS")));
    }

    @Test
    public void managementLoadsTheNextPageOfOrdersUnderTheChosenOnes() throws Exception {
        // nine more packages sold: eleven orders to invoice, two pages
        for (int i = 0; i < 9; i++) {
            // Each post buys a package for business 1 and pays with the owner's password,
            // encrypted with the app's key as the app itself would send it.
            TestServer.post("/yun-user-service/weixinAreaInNetworkApplyForController/getAreaInNetworkApplyForPageList",
                    "serviceName", "merchantPackageOrderService", "businessId", "1", "payType", "491",
                    "payPassword", PasswordEncryptor.encrypt("123456", CharsetConfig.getEncryptKey()));
        }
        StoreInvoiceManagementActivity activity = Robolectric.buildActivity(StoreInvoiceManagementActivity.class,
                intent(StoreInvoiceManagementActivity.class).putExtra("ID", 1L)).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        // Lets a second of timed work run on the main looper before polling for the first page.
        passTime(1000);
        // A page holds ten orders, so the eleventh is not there yet.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        View root = activity.getBinding().getRoot();
        UninvoicedOrdersAdapter orders = (UninvoicedOrdersAdapter) list.getAdapter();
        // Picks the row of the 128.00 order, wherever it landed among the ten.
        int big = orders.getItem(0).getCanInvoicingAmount() == 12800 ? 0 : 1;
        // Keeps that order's id so the test can later check that it alone is sent on.
        long chosen = orders.getItem(big).getIdValue();
        row(root, list, big, R.id.cb_check).performClick();
        assertEquals("已选：128.00元", activity.getBinding().selectedAmountText.getText().toString());

        // the opening refresh ends first: a load-more is refused while it is still closing
        passTime(1000);
        // autoLoadMore returns true here only because the refresh had a second to finish.
        assertTrue(activity.getBinding().refreshLayout.autoLoadMore());
        passTime(1000);
        // Waits for the count to move off 10; the assertion that follows pins it at exactly 11.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() != 10);
        assertEquals(11, list.getAdapter().getItemCount());
        // Appending the second page leaves the earlier choice and its 128.00 total in place.
        assertEquals("已选：128.00元", activity.getBinding().selectedAmountText.getText().toString());
        activity.getBinding().submitButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(12800, next.getIntExtra("TOTAL", 0));
        // Only the one order chosen before the page load is passed on, not the new one.
        assertEquals(Arrays.asList(chosen), next.getSerializableExtra("IDS"));
    }

    /**
     * Opens confirmation with the extras the management screen sends for both seeded orders (total
     * 17300, ids 2 and 3), waits for the default header and chooses the first invoice type.
     */
    private StoreInvoiceConfirmationInformationActivity openConfirmation() throws Exception {
        StoreInvoiceConfirmationInformationActivity activity = Robolectric.buildActivity(StoreInvoiceConfirmationInformationActivity.class,
                intent(StoreInvoiceConfirmationInformationActivity.class).putExtra("TOTAL", 17300).putExtra("ID", 1L)
                        .putExtra("IDS", new ArrayList<>(Arrays.asList(2L, 3L)))).setup().get();
        // the default header (the company one) is filled in
        TestServer.idleUntil(() -> activity.getInvoiceId() != null);
        // That header is the seeded company header, so its type reads as company.
        assertTrue(texts(activity.getBinding().getRoot()).contains("昆明彩云餐饮有限公司"));
        assertEquals("企业", activity.getBinding().tvRiseType.getText().toString());
        // the invoice type comes from the config tree
        activity.getBinding().tvInvoiceType.performClick();
        // The dialog's list of types is filled from the server, so the test waits for a dialog
        // that already holds a ListView.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        ListView types = findList(dialog().getWindow().getDecorView());
        // Clicks the first item with no view and id 0.
        types.performItemClick(null, 0, 0);
        idle();
        assertEquals("增值税普通发票", activity.getBinding().tvInvoiceType.getText().toString());
        return activity;
    }

    @Test
    public void confirmationSubmitsTheApplicationForTheChosenOrders() throws Exception {
        // The helper leaves the header and invoice type already set, so a description is the one
        // field left to fill.
        StoreInvoiceConfirmationInformationActivity activity = openConfirmation();
        activity.getBinding().etContent.setText("餐饮服务");
        activity.getBinding().btnSubmit.performClick();
        Dialog confirm = dialog();
        // The confirmation dialog repeats the total being applied for.
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("173.00元"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        // Three applications are seeded, so a fourth record means the submission reached the
        // server.
        TestServer.idleUntil(() -> {
            try {
                return records(INVOICES, "merchantId", "1").size() == 4;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The new application receives the next id after the seeded ones, 4.
        JsonObject applied = byId(records(INVOICES, "merchantId", "1"), 4);
        assertEquals(17300, applied.get("moneyNum").getAsInt());
        assertEquals(2, applied.get("recordStatus").getAsInt());
        assertEquals("增值税普通发票", applied.get("invoiceTypeName").getAsString());
        assertEquals("昆明彩云餐饮有限公司", applied.get("riseName").getAsString());
        // the orders are invoiced now
        assertEquals(0, records("/yun-user-service/weiXinInvoiceRecord/getUserUninvoicedOrdersList", "merchantId", "1").size());
        // Waits for the confirmation dialog to give way to the one shown after the reply.
        TestServer.idleUntil(() -> dialog() != confirm);
        // The screen closes only once the 2 s tip after the server's reply has run out.
        passTime(3000);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void confirmationWantsADescriptionBeforeAnything() throws Exception {
        StoreInvoiceConfirmationInformationActivity activity = openConfirmation();
        activity.getBinding().btnSubmit.performClick();
        idle();
        assertEquals(activity.getString(R.string.please_enter_invoice_description), ShadowToast.getTextOfLatestToast());
        // Still the three seeded applications: nothing was posted.
        assertEquals(3, records(INVOICES, "merchantId", "1").size());
    }

    @Test
    public void headerAddChecksTheCompanyFieldsAndStoresAPersonalHeader() throws Exception {
        StoreInvoiceAddActivity activity = Robolectric.buildActivity(StoreInvoiceAddActivity.class,
                intent(StoreInvoiceAddActivity.class)).setup().get();
        View root = activity.getBinding().getRoot();
        // company: the tax number is required too
        row(root, activity.getBinding().rvTree, 1, 0).performClick();
        assertEquals(View.VISIBLE, activity.getBinding().layoutRow1.getVisibility());
        activity.getBinding().etRiseName.setText("昆明测试有限公司");
        activity.getBinding().btnSubmit.performClick();
        idle();
        assertEquals(activity.getString(R.string.please_enter_the_header_number), ShadowToast.getTextOfLatestToast());
        // The two seeded headers remain; the missing tax number stopped the request.
        assertEquals(2, get(HEADERS).getAsJsonArray().size());

        passTime(1000);
        // The first option chooses a personal header and hides the tax number row, so the name
        // alone is enough.
        row(root, activity.getBinding().rvTree, 0, 0).performClick();
        assertEquals(View.GONE, activity.getBinding().layoutRow1.getVisibility());
        activity.getBinding().etRiseName.setText("王小二");
        activity.getBinding().btnSubmit.performClick();
        TestServer.idleUntil(() -> {
            try {
                // A third header in the dropdown means the personal one was stored.
                return get(HEADERS).getAsJsonArray().size() == 3;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JsonObject added = null;
        for (com.google.gson.JsonElement e : get(HEADERS).getAsJsonArray()) {
            // The dropdown names the header's text "lable", and the test reads that key exactly as
            // the server spells it.
            if (e.getAsJsonObject().get("lable").getAsString().equals("王小二")) {
                added = e.getAsJsonObject();
            }
        }
        assertNotNull(added);
        // The stored header is personal, and it carries riseType 1.
        assertEquals(1, added.getAsJsonObject("mapData").get("riseType").getAsInt());
    }

    @Test
    public void titleSelectionSortsTheHeadersByTypeAndReturnsTheChosenOne() throws Exception {
        StoreInvoiceTitleSelectionActivity activity = Robolectric.buildActivity(StoreInvoiceTitleSelectionActivity.class,
                intent(StoreInvoiceTitleSelectionActivity.class)).setup().get();
        // The screen splits the headers between a company adapter and a personal adapter, one of
        // each in the seed.
        TestServer.idleUntil(() -> activity.getCompanyTitleAdapter().getItemCount() == 1);
        assertEquals(1, activity.getPersonalTitleAdapter().getItemCount());
        assertEquals("昆明彩云餐饮有限公司", activity.getCompanyTitleAdapter().getItem(0).getLable());
        assertEquals("李四", activity.getPersonalTitleAdapter().getItem(0).getLable());
        // Choosing a header returns it to the caller and closes the screen.
        row(activity.getBinding().getRoot(), activity.getBinding().rvCompanyTitles, 0, 0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The caller receives the chosen header's id, 1 for the company one, under INVOICE_ID.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("INVOICE_ID", -1));
    }

    @Test
    public void theSelectionDropsTheRowsOfHeadersDeletedWhileItWasOpen() throws Exception {
        StoreInvoiceTitleSelectionActivity activity = Robolectric.buildActivity(StoreInvoiceTitleSelectionActivity.class,
                intent(StoreInvoiceTitleSelectionActivity.class)).setup().get();
        TestServer.idleUntil(() -> activity.getCompanyTitleAdapter().getItemCount() == 1);
        View root = activity.getBinding().getRoot();
        // The edit icon starts the header edit screen, whose result the test answers by hand
        // below.
        row(root, activity.getBinding().rvCompanyTitles, 0, R.id.iv_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // Deletes every header on the server while the selection screen is still open.
        for (var header : get(HEADERS).getAsJsonArray()) {
            TestServer.post("/yun-user-service/userInvoiceHeader/deleteById", "id", header.getAsJsonObject().get("value").getAsString());
        }
        // An OK result from the edit screen makes the selection reload its headers from the
        // server.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
        // A condition that always holds, so this only lets the pending reload and its replies run
        // once.
        TestServer.idleUntil(() -> true);
        assertFalse(texts(root).contains("昆明彩云餐饮有限公司"));
    }

    @Test
    public void leavingTheHeaderSelectionByBackKeepsTheHeader() throws Exception {
        // No IDS extra here: choosing a header does not need the orders.
        StoreInvoiceConfirmationInformationActivity activity = Robolectric.buildActivity(StoreInvoiceConfirmationInformationActivity.class,
                intent(StoreInvoiceConfirmationInformationActivity.class).putExtra("TOTAL", 17300).putExtra("ID", 1L)).setup().get();
        TestServer.idleUntil(() -> activity.getInvoiceId() != null);
        activity.getBinding().llSelectHeader.performClick();
        // Clicking the header row starts the selection screen, and its intent is used to build
        // that screen.
        Intent select = shadowOf(activity).getNextStartedActivity();
        StoreInvoiceTitleSelectionActivity selection = Robolectric.buildActivity(StoreInvoiceTitleSelectionActivity.class, select).setup().get();
        // Leaving by the back button finishes the selection without choosing a header.
        selection.getBinding().btnBack.performClick();
        assertTrue(selection.isFinishing());
        // Hands the selection's own result code and intent back to confirmation, the same way the
        // system would.
        shadowOf(activity).receiveResult(select, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
        idle();
        assertFalse(activity.isFinishing());
        // The header chosen before is still shown, and confirmation stays open.
        assertTrue(texts(activity.getBinding().getRoot()).contains("昆明彩云餐饮有限公司"));
    }

    @Test
    public void detailsShowTheApplicationAndItsState() throws Exception {
        StoreInvoiceDetailsActivity activity = Robolectric.buildActivity(StoreInvoiceDetailsActivity.class,
                intent(StoreInvoiceDetailsActivity.class).putExtra("ID", 3L)).setup().get();
        // Application 3 is seeded as rejected, so the test waits for its status text to arrive
        // from the server.
        TestServer.idleUntil(() -> activity.getBinding().tvStatus.getText().toString().equals("驳回"));
        // A rejected application also shows the reason it was rejected.
        assertTrue(texts(activity.getBinding().getRoot()).contains("抬头税号有误"));
        assertTrue(texts(activity.getBinding().getRoot()).contains("50.00元"));
    }

    /**
     * Depth-first search of a view tree that returns the first ListView it meets, or null when the
     * tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
