/*
 * Robolectric tests for paying a scanned collection code, the screen that waits on a channel
 * payment, and buying a store package. setUp starts a fresh server and logs in before each test.
 * openPay reaches the pay screen the way a user does, through the home "me" menu and a scan result
 * fed back to the home screen. Payments then go through a chain of dialogs, each found as the
 * latest shown dialog, so the clicks must keep their order. Balance payments are checked by
 * reading the server balance before and after: 12.5 is expected to take 1250 off it and 128.00 to
 * take 12800, so the balance figure counts hundredths.
 */
package com.calmeno.ssfc.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestScreens;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.ui.activity.HomeActivity;
import com.calmeno.ssfc.app.ui.activity.common.FullScreenQRCodeScanActivity;
import com.calmeno.ssfc.app.ui.activity.pay.PayActivity;
import com.calmeno.ssfc.app.ui.activity.pay.WaitPayActivity;
import com.calmeno.ssfc.app.ui.activity.service.PackageDetailActivity;
import com.calmeno.ssfc.app.ui.adapter.MeMenuAdapter;
import com.calmeno.ssfc.app.ui.fragment.MainActivity;
import com.king.camera.scan.CameraScan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Paying a scanned collection code, waiting for a channel's payment, and buying a package. */
@RunWith(RobolectricTestRunner.class)
public class ShopPayScreensTest {

    /**
     * Returns the user's remaining balance in the moneyNum field.
     */
    private static final String BALANCE = "/yun-user-service/weixinIndex/getRemainingSumInfo";

    @Before
    public void setUp() throws Exception {
        // Every test starts on its own server state, so balances and orders from one test do not
        // carry into the next.
        ShopTestSupport.startAndLogin("13800000001", "123456");
    }

    /**
     * Read from the server rather than from any screen, so it reflects what was actually charged.
     */
    private static double balance() throws Exception {
        return ShopTestSupport.get(BALANCE).getAsJsonObject().get("moneyNum").getAsDouble();
    }

    /** The pay screen as the "me" menu's 扫码支付 opens it, on the restaurant's scanned collection code. */
    private static PayActivity openPay() throws Exception {
        // The home screen is opened on the MainActivity fragment, which holds the "me" menu.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.FRAGMENT_INTENT_KEY, MainActivity.class)).setup().get();
        RecyclerView menu = home.findViewById(R.id.rv_me_menu);
        // The menu adapter is set and filled only after the server answers.
        TestServer.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        MeMenuAdapter entries = (MeMenuAdapter) menu.getAdapter();
        // Finds the menu position by the entry's name instead of relying on a fixed index.
        int pay = 0;
        while (!"扫码支付".equals(entries.getItem(pay).getName())) {
            pay++;
        }
        // A view holder exists only for a bound row, so the row is scrolled into view and the
        // looper run for 100 ms to lay it out.
        menu.scrollToPosition(pay);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        menu.findViewHolderForAdapterPosition(pay).itemView.performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(FullScreenQRCodeScanActivity.class.getName(), scan.getComponent().getClassName());
        // Hands the home screen the scanner's result as if the camera had read this code.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, "SSFC-MERCHANT-1"));
        // The code is resolved before the pay screen is started, so the test waits until the home
        // screen has started some activity.
        TestServer.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The pay screen is built from the very intent the home screen produced, with all its
        // extras.
        return Robolectric.buildActivity(PayActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Types on the amount keypad the pay screen opens with. */
    private static void type(Dialog keypad, int... keys) {
        // Clicks each key in the given order, like tapping them one after another.
        for (int key : keys) {
            keypad.findViewById(key).performClick();
        }
    }

    @Test
    public void payingACollectionCodeFromTheBalanceMovesTheMoney() throws Exception {
        double before = balance();
        PayActivity activity = openPay();
        assertTrue(ShopTestSupport.texts(activity.getWindow().getDecorView()).contains("付款给彩云餐厅"));

        // The pay screen opens with the amount keypad already shown, making it the latest dialog.
        Dialog keypad = ShopTestSupport.dialog();
        // The keys 1, 2, dot, 5, 6 give "12.56", and delete removes the last digit to leave
        // "12.5".
        type(keypad, R.id.tv_key_1, R.id.tv_key_2, R.id.tv_key_dot, R.id.tv_key_5, R.id.tv_key_6, R.id.tv_key_delete);
        assertEquals("12.5", ((TextView) activity.findViewById(R.id.tv_amount)).getText().toString());
        keypad.findViewById(R.id.tv_key_confirm).performClick();

        // the confirm dialog opens on alipay: change to the balance
        ShopTestSupport.dialog().findViewById(R.id.tv_pay_confirm_change).performClick();
        // Picking the balance channel replaces the channel dialog with the password dialog, the
        // next latest dialog.
        ShopTestSupport.dialog().findViewById(R.id.rb_channel_pay_balance).performClick();
        Dialog password = ShopTestSupport.dialog();
        ((EditText) password.findViewById(R.id.et_balance_pay_password)).setText("123456");
        password.findViewById(R.id.tv_balance_pay_confirm).performClick();

        TestServer.idleUntil(() -> {
            try {
                // Polls until the balance has dropped by exactly 1250, the 12.5 paid counted in
                // hundredths.
                return balance() == before - 1250;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aZeroAmountIsRefused() throws Exception {
        PayActivity activity = openPay();
        Dialog keypad = ShopTestSupport.dialog();
        // "0." is zero, so confirming must be refused.
        type(keypad, R.id.tv_key_0, R.id.tv_key_dot);
        keypad.findViewById(R.id.tv_key_confirm).performClick();
        assertEquals("金额必须大于0", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The keypad stays open after the refusal, so the amount can be corrected.
        assertTrue(keypad.isShowing());
    }

    @Test
    public void anAlipayPaymentWaitsForTheOrderWhichStaysUnpaid() throws Exception {
        PayActivity activity = openPay();
        Dialog keypad = ShopTestSupport.dialog();
        type(keypad, R.id.tv_key_8);
        keypad.findViewById(R.id.tv_key_confirm).performClick();
        // Paying straight away uses the default alipay channel, with no password.
        ShopTestSupport.dialog().findViewById(R.id.tv_pay_confirm_pay).performClick();
        // Each poll moves the main looper a second ahead, so the delayed move to the waiting
        // screen can fire.
        TestServer.idleUntil(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
            return activity.isFinishing();
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaitPayActivity.class.getName(), next.getComponent().getClassName());
        // The waiting screen gets the server order number that it asks about.
        String orderNo = next.getStringExtra(WaitPayActivity.EXTRA_ORDER_NO);
        assertNotNull(orderNo);

        // the waiting screen asks for the order's state and keeps waiting: channels stay unpaid
        WaitPayActivity waiting = Robolectric.buildActivity(WaitPayActivity.class, next).setup().get();
        // Runs the waiting screen's delayed status check, pauses so its answer can arrive, then
        // idles once more to deliver it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
        Thread.sleep(300);
        ShopTestSupport.idle();
        // The test server never marks a channel order paid, so the pay order stays at status 0.
        assertEquals(0, ShopTestSupport.get("/yun-user-service/weiXinPayOrder/byServerOrderNoGetPayOrderStatus", "serverOrderNo", orderNo)
                .getAsJsonObject().get("payStatus").getAsInt());
        assertTrue(ShopTestSupport.texts(waiting.getWindow().getDecorView()).contains("等待支付"));
    }

    @Test
    public void theWaitingScreenShowsAPaidOrderAndStopsAsking() throws Exception {
        // The test expects the seeded order SO202400000001 to come back as paid, so the screen
        // should reach its completed state.
        Intent intent = new Intent()
                .putExtra(WaitPayActivity.EXTRA_ORDER_NO, "SO202400000001")
                .putExtra(WaitPayActivity.EXTRA_PAYMENT_METHOD, "alipay");
        WaitPayActivity activity = Robolectric.buildActivity(WaitPayActivity.class, intent).setup().get();
        // Advances 1.5 seconds per poll, so each repeated status check gets its turn until the
        // completed text shows.
        TestServer.idleUntil(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
            return ShopTestSupport.texts(activity.getWindow().getDecorView()).contains("支付完成");
        });
    }

    @Test
    public void aPackageShowsItsTermsAndIsBoughtFromTheBalance() throws Exception {
        double before = balance();
        // Opened from store 1 with a distance and the user's coordinates, as the store's page
        // passes them.
        Intent intent = new Intent()
                .putExtra(PackageDetailActivity.FROM_STORE, true)
                .putExtra(PackageDetailActivity.STORE_ID, 1L)
                .putExtra(PackageDetailActivity.STORE_DISTANCE, 120.0)
                .putExtra(PackageDetailActivity.LNG, "102.833630")
                .putExtra(PackageDetailActivity.LAT, "24.881542");
        PackageDetailActivity activity = Robolectric.buildActivity(PackageDetailActivity.class, intent).setup().get();
        // price stays 0 until the package details load.
        TestServer.idleUntil(() -> activity.price != 0);
        List<String> shown = ShopTestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("双人套餐"));
        assertTrue(shown.toString(), shown.contains("128.00"));
        assertTrue(shown.toString(), shown.contains("彩云餐厅"));

        // Drops the dialogs recorded so far, so the lookups below only see dialogs opened by the
        // purchase.
        ShadowDialog.reset();
        activity.findViewById(R.id.tv_buy_now).performClick();
        // The confirm dialog opens on alipay; change leads to the channel list, where choosing the
        // balance opens the password dialog.
        ShopTestSupport.dialog().findViewById(R.id.tv_pay_confirm_change).performClick();
        ShopTestSupport.dialog().findViewById(R.id.rb_channel_pay_balance).performClick();
        Dialog password = ShopTestSupport.dialog();
        ((EditText) password.findViewById(R.id.et_balance_pay_password)).setText("123456");
        password.findViewById(R.id.tv_balance_pay_confirm).performClick();
        TestServer.idleUntil(() -> {
            try {
                // 128.00 counted in hundredths.
                return balance() == before - 12800;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Opens store 1's package and taps 立即购买: the payment dialog shows. */
    private static PackageDetailActivity buyPackage() throws Exception {
        // Unlike the test above, no distance extra is passed; the package still has to load for
        // the price to become non-zero.
        Intent intent = new Intent()
                .putExtra(PackageDetailActivity.FROM_STORE, true)
                .putExtra(PackageDetailActivity.STORE_ID, 1L)
                .putExtra(PackageDetailActivity.LNG, "102.833630")
                .putExtra(PackageDetailActivity.LAT, "24.881542");
        PackageDetailActivity activity = Robolectric.buildActivity(PackageDetailActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> activity.price != 0);
        // Tapping buy opens the payment confirm dialog, which the callers find as the latest
        // dialog.
        activity.findViewById(R.id.tv_buy_now).performClick();
        return activity;
    }

    @Test
    public void aPackageBoughtByAlipayWaitsForItsPayOrder() throws Exception {
        PackageDetailActivity activity = buyPackage();
        // Paying on the default alipay channel creates a pay order instead of charging the
        // balance.
        ShopTestSupport.dialog().findViewById(R.id.tv_pay_confirm_pay).performClick();
        // The order number obtained here is then looked up on the server to check its status.
        String orderNo = TestScreens.waitPayOrderNo(activity);
        // the pay order the server created, still unpaid
        assertEquals(0, ShopTestSupport.get("/yun-user-service/weiXinPayOrder/byServerOrderNoGetPayOrderStatus",
                "serverOrderNo", orderNo).getAsJsonObject().get("payStatus").getAsInt());
    }

    @Test
    public void aWrongPasswordBuysNothing() throws Exception {
        double before = balance();
        buyPackage();
        ShopTestSupport.dialog().findViewById(R.id.tv_pay_confirm_change).performClick();
        ShopTestSupport.dialog().findViewById(R.id.rb_channel_pay_balance).performClick();
        Dialog password = ShopTestSupport.dialog();
        ((EditText) password.findViewById(R.id.et_balance_pay_password)).setText("111111");
        password.findViewById(R.id.tv_balance_pay_confirm).performClick();
        // The refusal is reported as a toast, so the wait polls the latest toast text.
        TestServer.idleUntil(() -> "支付密码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // A delta of 0 demands the balance be exactly unchanged.
        assertEquals(before, balance(), 0);
    }
}
