/*
 * Robolectric tests of the goods screens: search and its history, a shop's page, a goods' detail
 * with its spec dialog, the cart, and order confirmation. Before each test a fresh server is
 * started and user 13800000001 is logged in; one test logs in again as a user who has no address.
 * Each screen is built with setup, and the test waits for its asynchronous loads by polling the
 * laid-out texts. Cart lines and orders are then checked by querying the server directly. Extras
 * handed from one screen to the next are read from the intents the shadows record.
 */
package com.calmeno.ssfc.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.ui.activity.product.CashRegisterActivity;
import com.calmeno.ssfc.app.ui.activity.product.OrderConfirmActivity;
import com.calmeno.ssfc.app.ui.activity.product.ProductDetailActivity;
import com.calmeno.ssfc.app.ui.activity.product.ProductSearchActivity;
import com.calmeno.ssfc.app.ui.activity.product.ShopActivity;
import com.calmeno.ssfc.app.ui.activity.product.ShoppingCartActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Goods: search, a shop's home, a goods' detail (cart and buy), the cart and confirming an order. */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsScreensTest {

    /**
     * The statistics endpoint whose "shoppingCart" field cartCount reads as the number of cart
     * lines.
     */
    private static final String CART_COUNT = "/yun-user-service/yunUserOrderDataList/getUserMyInterfaceOrdersStatistics";

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts with server data that has not been changed by
        // another test.
        ShopTestSupport.startAndLogin("13800000001", "123456");
    }

    @Test
    public void searchListsTheMatchingGoodsAndRemembersTheKeyword() throws Exception {
        ProductSearchActivity activity = Robolectric.buildActivity(ProductSearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_data);
        ((EditText) activity.findViewById(R.id.et_keyword)).setText("咖啡");
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() > 0);

        List<String> shown = ShopTestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("云南小粒咖啡"));
        assertFalse(shown.toString(), shown.contains("竹编收纳篮"));
        // The history is stored as one string under "goodsSearchHistory", so contains checks a
        // substring of it.
        assertTrue(BaseActivity.mmkv.decodeString("goodsSearchHistory").contains("咖啡"));
    }

    @Test
    public void theSearchHistoryKeepsNewestFirstAcrossVisits() throws Exception {
        ProductSearchActivity first = Robolectric.buildActivity(ProductSearchActivity.class).setup().get();
        EditText keyword = first.findViewById(R.id.et_keyword);
        // Clearing the field between keywords makes "咖啡" and "蓝莓" two separate searches, each of
        // which is recorded.
        keyword.setText("咖啡");
        keyword.setText("");
        keyword.setText("蓝莓");
        // With a condition that holds at once, this call is relied on only to let queued work and
        // replies run.
        TestServer.idleUntil(() -> true);

        // the screen opened again, a new keyword searched, then the field cleared to show the history
        ProductSearchActivity again = Robolectric.buildActivity(ProductSearchActivity.class).setup().get();
        keyword = again.findViewById(R.id.et_keyword);
        keyword.setText("竹编");
        TestServer.idleUntil(() -> true);
        keyword.setText("");
        // The history survives into a new screen instance and lists the newest keyword first: "竹编"
        // from this visit, then "蓝莓", then "咖啡".
        assertEquals(List.of("竹编", "蓝莓", "咖啡"), ShopTestSupport.texts(again.findViewById(R.id.rv_history)));
    }

    @Test
    public void aShopShowsItsNameTypeAndGoodsOnSale() throws Exception {
        // The shop id is passed as a long under SUPPLY_ID_EXTRA; shop 1 is "李四生态农场".
        Intent intent = new Intent().putExtra(ShopActivity.SUPPLY_ID_EXTRA, 1L);
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> ShopTestSupport.texts(activity.getWindow().getDecorView()).contains("云南小粒咖啡"));

        List<String> shown = ShopTestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("李四生态农场"));
        assertTrue(shown.toString(), shown.contains("农业 -种植"));
        // goods of another shop, and goods off shelf, are not listed
        assertFalse(shown.toString(), shown.contains("竹编收纳篮"));
        assertFalse(shown.toString(), shown.contains("高原蓝莓"));
    }

    @Test
    public void aGoodsDetailShowsTheGoodsAndAddsTheChosenSpecToTheCart() throws Exception {
        ProductDetailActivity activity = openDetail(1);
        List<String> shown = ShopTestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("李四生态农场"));
        assertTrue(shown.toString(), shown.contains("0.50"));
        // Before the user makes any choice, the first spec, 500g, is preselected with a quantity
        // of 1.
        assertTrue(shown.toString(), shown.contains("已选：500g × 1"));

        long before = cartCount();
        activity.findViewById(R.id.tv_add_to_cart).performClick();
        Dialog dialog = ShopTestSupport.dialog();
        // a second spec, one more of it, then confirm
        ((android.view.ViewGroup) dialog.findViewById(R.id.ll_spec_list)).getChildAt(1).performClick();
        dialog.findViewById(R.id.iv_spec_add).performClick();
        dialog.findViewById(R.id.tv_spec_confirm).performClick();
        // cartCount throws checked exceptions, which the condition lambda cannot pass on, so they
        // are rethrown as AssertionError.
        TestServer.idleUntil(() -> {
            try {
                return cartCount() == before + 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JsonObject cart = ShopTestSupport.get("/yun-user-service/yunUserOrderDataList/getUserShoppingCartSettleAccountsData", "ids", "3")
                .getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("goodsList").get(0).getAsJsonObject();
        assertEquals(2, cart.get("specId").getAsLong());
        assertEquals(2, cart.get("num").getAsInt());
    }

    @Test
    public void buyingFromTheDetailOpensTheOrderWithTheSpecAndNumber() throws Exception {
        ProductDetailActivity activity = openDetail(1);
        activity.findViewById(R.id.tv_trading).performClick();
        Dialog dialog = ShopTestSupport.dialog();
        dialog.findViewById(R.id.iv_spec_add).performClick();
        dialog.findViewById(R.id.tv_spec_confirm).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The default value here is true, so the assertion passes only if the detail screen set
        // KEY_FROM_CART to false itself.
        assertFalse(next.getBooleanExtra(OrderConfirmActivity.KEY_FROM_CART, true));
        assertEquals("1", next.getStringExtra(OrderConfirmActivity.KEY_IDS));
        assertEquals(1, next.getLongExtra(OrderConfirmActivity.KEY_SPEC_UNIT_DIG_ID, 0));
        // One tap on add in the dialog raises the default quantity of 1 to 2, with spec 1 still
        // chosen.
        assertEquals(2, next.getIntExtra(OrderConfirmActivity.KEY_GOODS_NUM, 0));
    }

    @Test
    public void theCartListsItsGoodsAndSettlesThemAll() throws Exception {
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        TestServer.idleUntil(() -> ShopTestSupport.texts(activity.getWindow().getDecorView()).contains("竹编收纳篮"));
        List<String> shown = ShopTestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("云南小粒咖啡"));
        // 1 × 0.50 + 2 × 0.20
        assertTrue(shown.toString(), shown.contains("0.90"));

        activity.findViewById(R.id.tv_settle).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(OrderConfirmActivity.KEY_FROM_CART, false));
        // Settling from the cart passes every cart line id, joined by commas.
        assertEquals("1,2", next.getStringExtra(OrderConfirmActivity.KEY_IDS));
    }

    @Test
    public void aCartLineDeletedOnceConfirmedIsGoneAfterTheReload() throws Exception {
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        TestServer.idleUntil(() -> ShopTestSupport.texts(screen).contains("竹编收纳篮"));
        ArrayList<View> names = new ArrayList<>();
        // Finds the name's TextView by its text; its grandparent is the whole cart line, which
        // holds that line's delete button.
        screen.findViewsWithText(names, "竹编收纳篮", View.FIND_VIEWS_WITH_TEXT);
        // the line: its name's column, then the line itself
        ((View) names.get(0).getParent().getParent()).findViewById(R.id.tv_delete).performClick();
        ShopTestSupport.dialog().findViewById(R.id.tv_message_dialog_confirm).performClick();

        TestServer.idleUntil(() -> !ShopTestSupport.texts(screen).contains("竹编收纳篮"));
        assertTrue(ShopTestSupport.texts(screen).contains("云南小粒咖啡"));
        // The cart had two lines; after one is deleted the server counts 1.
        assertEquals(1, cartCount());
    }

    @Test
    public void confirmingABoughtSpecPlacesTheOrderAndOpensTheCashier() throws Exception {
        // Buys spec 1 of goods 1 at quantity 2, so the total is 2 × 0.50 = 1.00; "张三" is the
        // default address shown for this user.
        OrderConfirmActivity activity = openConfirm(false, "1", 1, 2);
        TestServer.idleUntil(() -> ShopTestSupport.texts(activity.getWindow().getDecorView()).containsAll(List.of("1.00", "张三")));
        List<String> shown = ShopTestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("500g"));

        activity.findViewById(R.id.tv_submit_order).performClick();
        TestServer.idleUntil(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CashRegisterActivity.class.getName(), next.getComponent().getClassName());
        long orderId = next.getLongExtra(CashRegisterActivity.EXTRA_ORDER_ID, 0);
        JsonObject order = ShopTestSupport.get("/yun-user-service/yunUserOrderDataList/getUserOrderSpecifics",
                "porderId", String.valueOf(orderId)).getAsJsonObject();
        assertEquals(0, order.get("payStatus").getAsInt());
        assertEquals(100, order.get("sumDigNum").getAsInt());
    }

    @Test
    public void addingOneBeforeTheGoodsHaveLoadedCountsInTheTotal() throws Exception {
        Intent intent = new Intent()
                .putExtra(OrderConfirmActivity.KEY_FROM_CART, false)
                .putExtra(OrderConfirmActivity.KEY_IDS, "1")
                .putExtra(OrderConfirmActivity.KEY_SPEC_UNIT_DIG_ID, 1L)
                .putExtra(OrderConfirmActivity.KEY_GOODS_NUM, 1);
        // Only create is run, so the tap below lands before start and resume and before the goods'
        // price has loaded.
        ActivityController<OrderConfirmActivity> screen = Robolectric.buildActivity(OrderConfirmActivity.class, intent).create();
        OrderConfirmActivity activity = screen.get();
        // a quick tap, before the goods' price has come
        activity.findViewById(R.id.iv_number_add).performClick();
        screen.start().resume().visible();
        TestServer.idleUntil(() -> ShopTestSupport.texts(activity.getWindow().getDecorView()).contains("500g"));
        List<String> shown = ShopTestSupport.texts(activity.getWindow().getDecorView());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_deal_number)).getText().toString());
        // 2 × 0.50
        assertTrue(shown.toString(), shown.contains("1.00"));
    }

    @Test
    public void confirmingTheCartOrdersAllItsGoodsAndEmptiesIt() throws Exception {
        // Seeds CART_IDS_KEY so the test can check that placing the order removes it.
        BaseActivity.mmkv.encode(ShoppingCartActivity.CART_IDS_KEY, "1,2");
        // An order from the cart passes spec id 0 and the cart line ids "1,2".
        OrderConfirmActivity activity = openConfirm(true, "1,2", 0, 1);
        TestServer.idleUntil(() -> ShopTestSupport.texts(activity.getWindow().getDecorView()).contains("竹编收纳篮"));
        assertTrue(ShopTestSupport.texts(activity.getWindow().getDecorView()).contains("0.90"));

        activity.findViewById(R.id.tv_submit_order).performClick();
        TestServer.idleUntil(() -> activity.isFinishing());
        assertEquals(CashRegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, cartCount());
        assertEquals(null, BaseActivity.mmkv.decodeString(ShoppingCartActivity.CART_IDS_KEY));
    }

    @Test
    public void anOrderNeedsAShippingAddress() throws Exception {
        // 王五 has no address yet
        ShopTestSupport.startAndLogin("13800000003", "123456");
        // The no-address panel shows only after the address load replies, so the test waits for it
        // before pressing submit.
        OrderConfirmActivity activity = openConfirm(false, "1", 1, 1);
        TestServer.idleUntil(() -> activity.findViewById(R.id.rl_no_address).getVisibility() == android.view.View.VISIBLE);
        activity.findViewById(R.id.tv_submit_order).performClick();
        assertEquals("请选择收货地址", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * Builds the confirm screen from the same four extras the detail and cart screens set.
     */
    private static OrderConfirmActivity openConfirm(boolean fromCart, String ids, long specId, int number) {
        Intent intent = new Intent()
                .putExtra(OrderConfirmActivity.KEY_FROM_CART, fromCart)
                .putExtra(OrderConfirmActivity.KEY_IDS, ids)
                .putExtra(OrderConfirmActivity.KEY_SPEC_UNIT_DIG_ID, specId)
                .putExtra(OrderConfirmActivity.KEY_GOODS_NUM, number);
        return Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
    }

    /**
     * The goods id is passed as a long under the key "goodsId". The detail screen is returned only
     * once both the goods' name and its shop's name are on screen.
     */
    private ProductDetailActivity openDetail(long goodsId) throws Exception {
        Intent intent = new Intent().putExtra("goodsId", goodsId);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> {
            List<String> shown = ShopTestSupport.texts(activity.getWindow().getDecorView());
            return shown.contains("云南小粒咖啡") && shown.contains("李四生态农场");
        });
        return activity;
    }

    private static long cartCount() throws Exception {
        return ShopTestSupport.get(CART_COUNT).getAsJsonObject().get("shoppingCart").getAsLong();
    }
}
