/*
 * Robolectric tests drive the order screens of a shop and of the official store: listing by state
 * tab, shipping with a logistics number, cancelling with a reason, and paging with pull-to-refresh
 * and load-more. Orders beyond the seeded ones come from buyCoffee, which switches the test
 * server's single login to a buyer and back to OWNER. Any code that runs after it therefore runs
 * as the owner again. Results are read back by order id through order and status, and ship fills
 * in and confirms the ship dialog that a tap has opened.
 */
package com.calmeno.ssfc.app.supply;

import static com.calmeno.ssfc.app.supply.SupplyTestSupport.OFFICIAL;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.OWNER;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.awaitRows;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.awaitServer;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.dialog;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.get;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.idle;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.passTime;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.row;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.ui.activity.me.OfficialSupplyChainOrderDetailsActivity;
import com.calmeno.ssfc.app.ui.activity.me.OfficialSupplyChainOrderManagementActivity;
import com.calmeno.ssfc.app.ui.activity.me.SupplyChainOrderDetailsActivity;
import com.calmeno.ssfc.app.ui.activity.me.SupplyChainOrderManagementActivity;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A shop's orders: the list by state, shipping (the order becomes 4, shipped) and cancelling (6,
 * cancelled by the seller), from the list and from the details.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplyOrderScreensTest {

    /**
     * Order query keyed by "orderId". Its reply carries orderFormStatus,
     * thirdPartyLogisticsOrderNo and cancelCause, which the tests check.
     */
    private static final String ORDER = "/yun-user-service/yunUserOrderDataList/getMerchantOrderSpecifics";

    private static JsonObject order(long id) throws Exception {
        return get(ORDER, "orderId", String.valueOf(id)).getAsJsonObject();
    }

    /**
     * Each call goes to the server again, so awaitServer lambdas built on it see the status change
     * as soon as the server records it.
     */
    private static int status(long id) throws Exception {
        return order(id).get("orderFormStatus").getAsInt();
    }

    /** The extras the shop's dashboard puts: its id, the tab and where it ships from. */
    private static Intent intent(Class<?> screen, long id, int tab) {
        // ADDRESS is the text the ship dialog shows prefilled, and ship() asserts it. SELECT_INDEX
        // picks the tab the list opens on.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("ID", id)
                .putExtra("SELECT_INDEX", tab)
                .putExtra("VILLAGE_NAME", "红山社区")
                .putExtra("VILLAGE_CODE", "530102002001")
                .putExtra("ADDRESS", "红山东路88号");
    }

    /** A buyer's unpaid order of one 500g coffee from shop 1; returns its order number. */
    private static String buyCoffee() throws Exception {
        // The order is placed as a buyer: spec 1, quantity 1, shipping address 3. The login
        // switches back to OWNER before returning, so callers keep acting as the shop. Skipping
        // that second login would leave every later request running as the buyer.
        TestServer.login("13800000004", "123456");
        String orderNo = TestServer.post("/yun-user-service/yunUserOrderDataList/goodsSpecDownOrder",
                        "goodsSpecId", "1", "buyNum", "1", "userShippingAddressId", "3")
                .getAsJsonObject().get("serverOrderNo").getAsString();
        TestServer.login(OWNER, "123456");
        return orderNo;
    }

    /**
     * This needs a ship dialog already open, from a list row's tv_shipments or a details screen's
     * btnShip. It checks the prefilled address, types the number and confirms.
     */
    private static void ship(String logisticsNo) {
        Dialog ship = dialog();
        assertEquals("红山东路88号", ((EditText) ship.findViewById(R.id.et_address)).getText().toString());
        ((EditText) ship.findViewById(R.id.et_logistics_no)).setText(logisticsNo);
        ship.findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * The paid order 1 sits on tab 1 (待发货). Confirming an empty logistics number only shows a
     * toast and leaves status 1. A real number moves it to 4, stores the number, removes it from
     * the tab and puts it on tab 2.
     */
    @Test
    public void ordersToShipAreShippedFromTheList() throws Exception {
        SupplyTestSupport.startAndLogin(OWNER);
        SupplyChainOrderManagementActivity activity = Robolectric.buildActivity(SupplyChainOrderManagementActivity.class,
                intent(SupplyChainOrderManagementActivity.class, 1, 1)).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        // 待发货: the paid coffee order
        awaitRows(list, 1);
        View root = activity.getBinding().getRoot();
        assertTrue(texts(root).contains("订单号：SC202400000001"));

        row(root, list, 0, R.id.tv_shipments).performClick();
        Dialog empty = dialog();
        // The empty confirm is rejected on the screen, so status(1) still reads 1 afterwards.
        empty.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("请输入物流单号", ShadowToast.getTextOfLatestToast());
        assertEquals(1, status(1));

        // ship() picks up the dialog through dialog() again after the rejected confirm and finds
        // the address still prefilled.
        ship("SF1234567890");
        awaitServer(() -> status(1) == 4);
        assertEquals("SF1234567890", order(1).get("thirdPartyLogisticsOrderNo").getAsString());
        passTime(2500);
        awaitRows(list, 0);

        // 已发货 now holds it
        activity.getBinding().tabLayout.getTabAt(2).select();
        TestServer.idleUntil(() -> texts(root).contains("订单号：SC202400000001"));
    }

    /**
     * The tab starts with one order. Ten more are bought, making 11. A refresh shows 10 rows, so a
     * page holds 10 orders, and load-more then brings the 11th: 10 + 1 = 11 rows.
     */
    @Test
    public void refreshFindsNewOrdersAndLoadsTheirNextPage() throws Exception {
        SupplyTestSupport.startAndLogin(OWNER);
        buyCoffee();
        SupplyChainOrderManagementActivity activity = Robolectric.buildActivity(SupplyChainOrderManagementActivity.class,
                intent(SupplyChainOrderManagementActivity.class, 1, 0)).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        // 待交易: the one order, a single page
        awaitRows(list, 1);

        // ten more come in; a pull to refresh shows the first page of eleven
        for (int i = 0; i < 10; i++) {
            buyCoffee();
        }
        SmartRefreshLayout refresh = activity.getBinding().refreshLayout;
        // passTime gives the refresh time to start and for its reply to land before the rows are
        // counted.
        refresh.autoRefresh();
        passTime(1000);
        awaitRows(list, 10);
        passTime(1000);
        // autoLoadMore returns true only when a load actually starts, so this also checks that
        // paging is still enabled after the refresh.
        assertTrue(refresh.autoLoadMore());
        passTime(1000);
        awaitRows(list, 11);
    }

    /**
     * Eleven orders give a first page of 10. The buyer then cancels one, leaving 10 on the server,
     * so the second page comes back empty. The screen must settle back to RefreshState.None and
     * keep its 10 rows. It must also not show the status layout that would hide them.
     */
    @Test
    public void anEmptyNextPageKeepsTheOrdersShown() throws Exception {
        SupplyTestSupport.startAndLogin(OWNER);
        String first = buyCoffee();
        for (int i = 0; i < 10; i++) {
            buyCoffee();
        }
        SupplyChainOrderManagementActivity activity = Robolectric.buildActivity(SupplyChainOrderManagementActivity.class,
                intent(SupplyChainOrderManagementActivity.class, 1, 0)).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        awaitRows(list, 10);

        // the buyer cancels one, so the second page comes back empty
        TestServer.login("13800000004", "123456");
        TestServer.post("/yun-user-service/yunUserOrderDataList/shoppOrdercancelByOrderNo", "orderNo", first);
        TestServer.login(OWNER, "123456");
        SmartRefreshLayout refresh = activity.getBinding().refreshLayout;
        assertTrue(refresh.autoLoadMore());
        passTime(1000);
        // An always-true condition just runs whatever is pending once before the clock moves
        // again.
        TestServer.idleUntil(() -> true);
        passTime(1000);
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(10, list.getAdapter().getItemCount());
        assertFalse(activity.getBinding().statusLayout.isShow());
    }

    /**
     * Order 1 holds 2 items at ¥50.00 each, so the total reads 2 × 50.00 = ¥100.00. Cancelling
     * asks for a reason; the order becomes 6 with that reason stored, and the screen finishes with
     * RESULT_OK.
     */
    @Test
    public void detailsShowAnOrderAndCancelIt() throws Exception {
        SupplyTestSupport.startAndLogin(OWNER);
        SupplyChainOrderDetailsActivity activity = Robolectric.buildActivity(SupplyChainOrderDetailsActivity.class,
                intent(SupplyChainOrderDetailsActivity.class, 1, 0)).setup().get();
        TestServer.idleUntil(() -> activity.binding.getBean() != null);
        View root = activity.binding.getRoot();
        assertTrue(texts(root).contains("单价：￥50.00 元"));
        assertTrue(texts(root).contains("共 2 件商品，合计￥100.00 元"));
        assertEquals(View.VISIBLE, activity.binding.btnShip.getVisibility());

        activity.binding.btnCancelOrder.performClick();
        Dialog reason = dialog();
        ((EditText) reason.findViewById(R.id.et_input_dialog_content)).setText("缺货");
        reason.findViewById(R.id.tv_input_dialog_confirm).performClick();
        awaitServer(() -> status(1) == 6);
        assertEquals("缺货", order(1).get("cancelCause").getAsString());
        passTime(2500);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Order 3 has already been shipped, so both the ship and the cancel buttons are GONE. The tab
     * extra has no effect on a details screen.
     */
    @Test
    public void detailsOfAShippedOrderOfferNoAction() throws Exception {
        SupplyTestSupport.startAndLogin(OWNER);
        SupplyChainOrderDetailsActivity activity = Robolectric.buildActivity(SupplyChainOrderDetailsActivity.class,
                intent(SupplyChainOrderDetailsActivity.class, 3, 0)).setup().get();
        TestServer.idleUntil(() -> activity.binding.getBean() != null);
        // idle() lets the button visibility be set from the bean before it is read.
        idle();
        assertEquals(View.GONE, activity.binding.btnShip.getVisibility());
        assertEquals(View.GONE, activity.binding.btnCancelOrder.getVisibility());
    }

    /**
     * On tab 1 of official store 4, tapping the row opens the details of order 6. Shipping from
     * there sets status 4 and finishes the details screen with RESULT_OK.
     */
    @Test
    public void officialOrdersAreShippedFromTheirDetails() throws Exception {
        SupplyTestSupport.startAndLogin(OFFICIAL);
        OfficialSupplyChainOrderManagementActivity activity = Robolectric.buildActivity(OfficialSupplyChainOrderManagementActivity.class,
                intent(OfficialSupplyChainOrderManagementActivity.class, 4, 1)).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        awaitRows(list, 1);
        View root = activity.getBinding().getRoot();
        row(root, list, 0, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfficialSupplyChainOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6L, next.getLongExtra("ID", 0));

        // The details screen is built from the very intent the list started, so this also checks
        // the extras the list passes along.
        OfficialSupplyChainOrderDetailsActivity details = Robolectric.buildActivity(OfficialSupplyChainOrderDetailsActivity.class, next).setup().get();
        TestServer.idleUntil(() -> details.binding.getBean() != null);
        assertTrue(texts(details.binding.getRoot()).contains("SC202400000006"));
        details.binding.btnShip.performClick();
        ship("YT0000000006");
        awaitServer(() -> status(6) == 4);
        passTime(2500);
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    /**
     * The official list's tv_cancel_order asks for a reason and cancels order 6 to status 6; after
     * the tip, the row leaves the tab.
     */
    @Test
    public void officialOrdersAreCancelledFromTheList() throws Exception {
        SupplyTestSupport.startAndLogin(OFFICIAL);
        OfficialSupplyChainOrderManagementActivity activity = Robolectric.buildActivity(OfficialSupplyChainOrderManagementActivity.class,
                intent(OfficialSupplyChainOrderManagementActivity.class, 4, 1)).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        awaitRows(list, 1);
        row(activity.getBinding().getRoot(), list, 0, R.id.tv_cancel_order).performClick();
        Dialog reason = dialog();
        ((EditText) reason.findViewById(R.id.et_input_dialog_content)).setText("地址无法送达");
        reason.findViewById(R.id.tv_input_dialog_confirm).performClick();
        awaitServer(() -> status(6) == 6);
        passTime(2500);
        awaitRows(list, 0);
    }
}
