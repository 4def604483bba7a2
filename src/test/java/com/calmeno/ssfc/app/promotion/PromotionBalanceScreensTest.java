/*
 * Robolectric tests that drive the balance list, its filter dialog and hide-amount toggle, the
 * balance recharge screen, the promotion code screen and the QR scanner against a test server that
 * is logged in before each test. Each test builds an activity with Robolectric and waits with
 * TestServer.idleUntil until the asynchronous replies have reached adapters or views. It then
 * clicks views and checks what the screen shows or what the server stored. openBalanceList points
 * the list at the seed's month before loading, and viewWithText finds a TextView by its exact text
 * so dialogs can be worked without ids.
 */
package com.calmeno.ssfc.app.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestScreens;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.ui.activity.common.FullScreenQRCodeScanActivity;
import com.calmeno.ssfc.app.ui.activity.me.BalanceRechargeActivity;
import com.calmeno.ssfc.app.ui.activity.me.ExtensionCodeActivity;
import com.calmeno.ssfc.app.ui.activity.me.MyBalanceDetailsActivity;
import com.calmeno.ssfc.app.ui.activity.me.MyBalanceListActivity;
import com.calmeno.ssfc.app.ui.adapter.QrCodeAdapter;
import com.calmeno.ssfc.app.util.ScanResultUtils;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The balance and its changes, a balance recharge, and the QR scanner. */
@RunWith(RobolectricTestRunner.class)
public class PromotionBalanceScreensTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts logged in as the same user; tests that count
        // stored records read a baseline first instead of assuming an empty store.
        PromotionTestSupport.startAndLogin("13800000001", "123456");
    }

    /** The balance list on the seed's month (it opens on the current one). */
    private static MyBalanceListActivity openBalanceList() throws Exception {
        MyBalanceListActivity activity = Robolectric.buildActivity(MyBalanceListActivity.class).setup().get();
        // Lets the work queued by setup run before the month fields are changed and the list is
        // loaded again.
        PromotionTestSupport.idle();
        // The screen opens on the current month, so year, month and page are overwritten to
        // December 2026 and page 1 before the reload; the wait below returns only once rows have
        // arrived, so a month without data would not give a usable list.
        activity.year = 2026;
        activity.month = 12;
        activity.page = 1;
        activity.loadBalanceList();
        TestServer.idleUntil(() -> activity.adapter.getCount() > 0);
        return activity;
    }

    /**
     * Depth-first search that returns the first TextView whose characters equal the text, or null;
     * callers click the result directly, so a missing label ends the test with an exception.
     */
    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theMonthsBalanceChangesShowAndOpenTheirDetails() throws Exception {
        MyBalanceListActivity list = openBalanceList();
        // The seed month holds two changes; the screen shows the signed amount with two decimals,
        // the source label and the balance.
        assertEquals(2, list.adapter.getCount());
        List<String> texts = PromotionTestSupport.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("-128.00") && texts.contains("推广收益") && texts.contains("5128.00"));
        PromotionTestSupport.tapRow(list.recyclerView, 0);
        // Robolectric only records the started intent, so the details screen is built from it
        // here; an order number starting with "BR" shows that its reply has been applied.
        Intent next = shadowOf(list).getNextStartedActivity();
        MyBalanceDetailsActivity details = Robolectric.buildActivity(MyBalanceDetailsActivity.class, next).setup().get();
        TestServer.idleUntil(() -> details.tvOrderNumber.getText().toString().startsWith("BR"));
        assertEquals(list.adapter.getItem(0).getSourceContentText(), details.tvName.getText().toString());
    }

    @Test
    public void theFilterKeepsOnlyTheChosenKindOfChange() throws Exception {
        MyBalanceListActivity list = openBalanceList();
        list.tvFiltrate.performClick();
        // The dialog is only looked up once ShadowDialog reports one, since it may appear only
        // after queued work runs.
        TestServer.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        Dialog filter = PromotionTestSupport.dialog();
        // Choosing "支出" and confirming reloads the list down to one row, "购买套餐", and closes the
        // dialog.
        viewWithText(filter.getWindow().getDecorView(), "支出").performClick();
        viewWithText(filter.getWindow().getDecorView(), "确定").performClick();
        TestServer.idleUntil(() -> list.adapter.getCount() == 1);
        assertEquals("购买套餐", list.adapter.getItem(0).getSourceContentText());
        assertFalse(filter.isShowing());
    }

    @Test
    public void hiddenAmountsStayHiddenAfterARefresh() throws Exception {
        MyBalanceListActivity list = openBalanceList();
        // Waits until the totals hold real, unmasked text, so the checkbox click has loaded values
        // to mask.
        TestServer.idleUntil(() -> list.tvTotal.length() > 0 && !list.tvTotal.getText().toString().equals("*****"));
        list.hideAmountCheckBox.performClick();
        assertEquals("*****", list.tvTotal.getText().toString());

        // a pull to refresh, until it has ended
        boolean[] started = {false};
        // autoRefresh returns false if no refresh starts; the assertion stops the wait below from
        // passing on a refresh that never began.
        assertTrue(list.refreshLayout.autoRefresh());
        // The array lets the lambda keep a flag across passes; the condition is true only after
        // the state has left None and come back, and each pass advances the main looper 100 ms so
        // the refresh can finish.
        TestServer.idleUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            RefreshState state = list.refreshLayout.getState();
            started[0] |= state != RefreshState.None;
            return started[0] && state == RefreshState.None;
        });
        // After the reload the checkbox is still checked and the total, income and expense fields
        // stay masked.
        assertTrue(list.hideAmountCheckBox.isChecked());
        assertEquals("*****", list.tvTotal.getText().toString());
        assertEquals("*****", list.tvIncome.getText().toString());
        assertEquals("*****", list.tvExpense.getText().toString());
    }

    @Test
    public void aBalanceRechargeByAChannelStaysUnpaid() throws Exception {
        // The new pay order is read at index before, which assumes the store appends it at the end
        // of the list.
        int before = PromotionTestSupport.stored("payOrders").size();
        BalanceRechargeActivity activity = Robolectric.buildActivity(BalanceRechargeActivity.class).setup().get();
        RecyclerView rules = activity.getBinding().recyclerView;
        PromotionTestSupport.waitForRows(rules, 3);
        assertTrue(PromotionTestSupport.texts(rules).contains("充100送5"));
        // the loading state no longer covers the rules
        assertFalse(activity.getStatusLayout().isShow());
        PromotionTestSupport.tapRow(rules, 0);
        activity.getBinding().payButton.performClick();
        Dialog confirm = PromotionTestSupport.dialog();
        confirm.findViewById(R.id.tv_pay_confirm_pay).performClick();
        // The idleUntil condition cannot throw checked exceptions, so the exception from stored is
        // rethrown unchecked.
        TestServer.idleUntil(() -> {
            try {
                return PromotionTestSupport.stored("payOrders").size() > before;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        JsonObject order = PromotionTestSupport.stored("payOrders").get(before);
        // The order made through this channel has payType 993 and payStatus 0, meaning it was
        // created but not paid.
        assertEquals(993, order.get("payType").getAsInt());
        assertEquals(0, order.get("payStatus").getAsInt());
        // the rule tapped first is what the order asks for
        int payMoney = ((com.calmeno.ssfc.app.ui.adapter.BalanceRuleAdapter) rules.getAdapter()).getItem(0).getPayMoney();
        assertEquals(payMoney, order.get("payMoney").getAsInt());
        // the waiting screen then asks for that pay order
        assertEquals(order.get("serverOrderNo").getAsString(), TestScreens.waitPayOrderNo(activity));
    }

    @Test
    public void thePromotionCodeScreenShowsTheChosenTabsCounts() throws Exception {
        // The screen opens on the tab given by selectIndex; the wait ends once the "剩余推广数：" label
        // is laid out.
        Intent intent = new Intent().putExtra("selectIndex", 2);
        ExtensionCodeActivity activity = Robolectric.buildActivity(ExtensionCodeActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> PromotionTestSupport.texts(activity.getWindow().getDecorView()).toString().contains("剩余推广数："));
        List<String> texts = PromotionTestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("已推广数：")));
        ((android.widget.CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        assertTrue(PromotionTestSupport.texts(activity.getWindow().getDecorView()).contains("已推广数：**"));
    }

    @Test
    public void theScannerAnswersWithTheDecodedText() {
        FullScreenQRCodeScanActivity scanner = Robolectric.buildActivity(FullScreenQRCodeScanActivity.class).setup().get();
        // A 400-pixel QR bitmap goes straight to the analyzer with no camera; the screen then
        // finishes with RESULT_OK and an intent whose parsed result is the encoded text.
        scanner.getCameraScan().analyzeFrame(QrCodeAdapter.createQrCode("SSFC-USER-1", 400));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("SSFC-USER-1", ScanResultUtils.parseResult(shadowOf(scanner).getResultIntent()));
    }
}
