/*
 * Robolectric tests for the cashier, order list and order detail screens, each run against a fresh
 * test server with a logged-in user. Orders are created directly with a POST in placeOrder, and
 * each screen is then built from an intent that carries the order id. A test waits with
 * TestServer.idleUntil for the screen's asynchronous load, clicks through its dialogs, and checks
 * both the shown texts and what the server stored, read back through GET requests. startAndLogin
 * must run first, because every request and screen acts as the logged-in user.
 */
package com.calmeno.ssfc.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.ui.activity.HomeActivity;
import com.calmeno.ssfc.app.ui.activity.product.CashRegisterActivity;
import com.calmeno.ssfc.app.ui.activity.product.OrderDetailActivity;
import com.calmeno.ssfc.app.ui.activity.product.OrderListActivity;
import com.calmeno.ssfc.app.ui.fragment.OrderListFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Orders: the cashier, the order list and the order detail (cancel, pay, confirm receipt). */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderScreensTest {

    /**
     * Read back by order id to get payStatus: the tests expect 0 before paying, 1 after a
     * successful payment and 2 after cancelling.
     */
    private static final String ORDER = "/yun-user-service/yunUserOrderDataList/getUserOrderSpecifics";
    /**
     * Looked up by the parent order id; the receipt test waits for this order's orderFormStatus to
     * reach 5.
     */
    private static final String CHILD_ORDER = "/yun-user-service/yunUserOrderDataList/getUserChildOrderSpecificsByOrderId";

    /** Places an order for a spec through the server, as the order screen does; its id. */
    private static long placeOrder(long specId, int number) throws Exception {
        // Buys with shipping address 1 and returns the id field of the server's response object; a
        // response without that object or field makes the call throw.
        return ShopTestSupport.post("/yun-user-service/yunUserOrderDataList/goodsSpecDownOrder",
                "goodsSpecId", String.valueOf(specId), "buyNum", String.valueOf(number), "userShippingAddressId", "1")
                .getAsJsonObject().get("id").getAsLong();
    }

    /**
     * Callers read texts and click pay right after this returns, so it only returns once the
     * screen has its order.
     */
    private static CashRegisterActivity openCashier(long orderId) throws Exception {
        Intent intent = new Intent().putExtra(CashRegisterActivity.EXTRA_ORDER_ID, orderId);
        CashRegisterActivity activity = Robolectric.buildActivity(CashRegisterActivity.class, intent).setup().get();
        // setup() runs the activity through create, start and resume, but the order arrives later
        // from the server; orderBean staying null means it has not loaded.
        TestServer.idleUntil(() -> activity.orderBean != null);
        return activity;
    }

    /** Types the payment password into the cashier's password dialog and confirms. */
    private static void payWith(CashRegisterActivity activity, String password) {
        // Tapping pay opens the password dialog, and ShopTestSupport.dialog() returns the latest
        // shown dialog, so the lookup must happen right after the click.
        activity.findViewById(R.id.btn_pay).performClick();
        Dialog dialog = ShopTestSupport.dialog();
        ((EditText) dialog.findViewById(R.id.et_balance_pay_password)).setText(password);
        dialog.findViewById(R.id.tv_balance_pay_confirm).performClick();
    }

    /**
     * Order of two items of spec 1; the amount and the estimated deduction should both read 1.00.
     */
    @Test
    public void theCashierShowsTheAmountAndPaysWithThePassword() throws Exception {
        ShopTestSupport.startAndLogin("13800000001", "123456");
        long orderId = placeOrder(1, 2);
        CashRegisterActivity activity = openCashier(orderId);
        List<String> shown = ShopTestSupport.texts(activity.getWindow().getDecorView());
        // 2 × 0.50 of agricultural certificates
        assertTrue(shown.toString(), shown.contains("1.00"));
        assertTrue(shown.toString(), shown.contains("预计抵扣：1.00"));

        payWith(activity, "123456");
        // Both conditions are needed: paid flips on the pay answer, while the actual deduction is
        // shown only once the order has been reloaded with a non-zero payAglDigCertNum.
        TestServer.idleUntil(() -> activity.paid && activity.orderBean.getPayAglDigCertNum() != 0);
        shown = ShopTestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("支付成功"));
        assertTrue(shown.toString(), shown.contains("实际抵扣：1.00"));
        // After a successful payment the pay button is hidden but keeps its space.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_pay).getVisibility());
        // Confirms that the server recorded the payment, not just the screen.
        assertEquals(1, ShopTestSupport.get(ORDER, "porderId", String.valueOf(orderId)).getAsJsonObject().get("payStatus").getAsInt());
    }

    @Test
    public void aWrongPasswordLeavesTheOrderUnpaid() throws Exception {
        ShopTestSupport.startAndLogin("13800000001", "123456");
        long orderId = placeOrder(1, 1);
        CashRegisterActivity activity = openCashier(orderId);
        // Clears the record of earlier dialogs, so dialog() can only find the ones this payment
        // attempt opens.
        ShadowDialog.reset();
        payWith(activity, "000000");
        // The error text appears in the latest dialog shown after the failed password.
        TestServer.idleUntil(() -> ShopTestSupport.texts(ShopTestSupport.dialog().getWindow().getDecorView()).contains("支付密码错误"));
        assertFalse(activity.paid);
        // The server still holds the order as unpaid.
        assertEquals(0, ShopTestSupport.get(ORDER, "porderId", String.valueOf(orderId)).getAsJsonObject().get("payStatus").getAsInt());
    }

    @Test
    public void tooFewCertificatesOfferTheRechargeAndGoHome() throws Exception {
        ShopTestSupport.startAndLogin("13800000001", "123456");
        // 40 × 0.50 = 20.00, more than the 5.00 agricultural and 10.00 general certificates
        long orderId = placeOrder(1, 40);
        // The 15.00 in certificates falls 5.00 short of the 20.00 due, so the server refuses the
        // payment.
        CashRegisterActivity activity = openCashier(orderId);
        ShadowDialog.reset();
        payWith(activity, "123456");
        TestServer.idleUntil(() -> ShopTestSupport.texts(ShopTestSupport.dialog().getWindow().getDecorView()).contains("余额不足，请先充值"));
        // Confirming the insufficient-balance message leads away from the cashier instead of to a
        // recharge screen.
        ShopTestSupport.dialog().findViewById(R.id.tv_message_dialog_confirm).performClick();
        // Runs main-looper work queued up to one second ahead, so that navigation posted after the
        // click actually happens.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The home screen is told to open on the order list fragment.
        assertEquals(OrderListFragment.class, next.getSerializableExtra(HomeActivity.FRAGMENT_INTENT_KEY));
        assertTrue(activity.isFinishing());
        // Leaving for home does not touch the order, which stays unpaid.
        assertEquals(0, ShopTestSupport.get(ORDER, "porderId", String.valueOf(orderId)).getAsJsonObject().get("payStatus").getAsInt());
    }

    @Test
    public void theOrderListShowsEachTabsOrdersAndOpensTheirDetail() throws Exception {
        ShopTestSupport.startAndLogin("13800000001", "123456");
        // Tab index 0 opens the list on its first tab, where the seed's unpaid order shows.
        Intent intent = new Intent().putExtra(OrderListActivity.KEY_TAB_INDEX, 0);
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        // the unpaid order of the seed
        TestServer.idleUntil(() -> ShopTestSupport.texts(activity.getWindow().getDecorView()).contains("订单编号  SO202400000002"));

        // to ship: the paid coffee of the seed
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        TestServer.idleUntil(() -> ShopTestSupport.texts(activity.getWindow().getDecorView()).contains("云南小粒咖啡"));
        // Takes the list from the pager's second child, the page of tab 1 that was just selected.
        androidx.recyclerview.widget.RecyclerView list = ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp_order_pager))
                .getChildAt(1).findViewById(R.id.rv_orders);
        // The row has to be bound on screen for its view holder to be found, which is why the wait
        // above comes first.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getLongExtra(OrderDetailActivity.ORDER_ID, 0));
        // The seed's paid coffee is order 1, and coming from the to-ship tab it is opened with
        // order type 2.
        assertEquals(2, next.getIntExtra(OrderDetailActivity.ORDER_TYPE, 0));
    }

    @Test
    public void anUnpaidOrderCanBeCancelled() throws Exception {
        ShopTestSupport.startAndLogin("13800000001", "123456");
        // Three items of spec 5, opened as order type 1 (unpaid).
        long orderId = placeOrder(5, 3);
        OrderDetailActivity activity = openDetail(orderId, 1);
        List<String> shown = ShopTestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("竹编收纳篮"));
        assertTrue(shown.toString(), shown.contains("0.60"));

        activity.findViewById(R.id.tv_cancel_order).performClick();
        // Cancelling asks first; only the confirm button of the message dialog sends the request.
        ShopTestSupport.dialog().findViewById(R.id.tv_message_dialog_confirm).performClick();
        // The condition cannot throw checked exceptions, so a failed request is rethrown as an
        // AssertionError and ends the wait.
        TestServer.idleUntil(() -> {
            try {
                return ShopTestSupport.get(ORDER, "porderId", String.valueOf(orderId)).getAsJsonObject().get("payStatus").getAsInt() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // the stock came back
        JsonObject spec = ShopTestSupport.get("/yun-user-service/weiXinGoodsObjectController/getCommonUserGoodsInfo", "goodsId", "4")
                .getAsJsonObject().getAsJsonArray("goodsSpecList").get(0).getAsJsonObject();
        // The first spec of goods 4 is expected back at 200 once the three pieces of the cancelled
        // order are returned.
        assertEquals(200, spec.get("stockNum").getAsInt());
    }

    @Test
    public void aShippedOrderCanBeReceived() throws Exception {
        // 赵六's coffee, shipped with a logistics number
        ShopTestSupport.startAndLogin("13800000004", "123456");
        // Order 3 opened as type 3, which the detail shows as waiting for receipt.
        OrderDetailActivity activity = openDetail(3, 3);
        List<String> shown = ShopTestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("待收货"));
        assertTrue(shown.toString(), shown.contains("SF1000000003"));
        // A shipped order offers no cancel button.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_cancel_order).getVisibility());

        activity.findViewById(R.id.tv_confirm_receipt).performClick();
        ShopTestSupport.dialog().findViewById(R.id.tv_message_dialog_confirm).performClick();
        TestServer.idleUntil(() -> {
            try {
                // Confirming receipt is checked on the child order, which the server moves to
                // status 5.
                return ShopTestSupport.get(CHILD_ORDER, "orderId", "3").getAsJsonObject().get("orderFormStatus").getAsInt() == 5;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Builds the detail screen from an order id and type and waits until orderNo is set, the sign
     * that the order has loaded.
     */
    private static OrderDetailActivity openDetail(long orderId, int orderType) throws Exception {
        Intent intent = new Intent()
                .putExtra(OrderDetailActivity.ORDER_ID, orderId)
                .putExtra(OrderDetailActivity.ORDER_TYPE, orderType);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> activity.orderNo != null);
        return activity;
    }
}
