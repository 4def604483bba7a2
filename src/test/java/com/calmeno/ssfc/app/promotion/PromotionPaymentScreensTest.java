/*
 * Robolectric tests for the official service request form, the phone and fuel-card recharges with
 * their payment dialogs and records, and the collection QR codes, run against the logged-in test
 * server. Screens are chained as the app chains them: a row is tapped, the intent Robolectric
 * records is taken with shadowOf, and the next activity is built from it. Some tests open a later
 * screen straight from an intent that holds a product id. Results are checked in the records the
 * server stored, read through PromotionTestSupport.stored, and counts are usually taken before
 * acting. The last test logs in again as another user to reach the no-permission path.
 */
package com.calmeno.ssfc.app.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestScreens;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.ui.activity.me.OfficialServiceActivity;
import com.calmeno.ssfc.app.ui.activity.me.OfficialServiceDetailsActivity;
import com.calmeno.ssfc.app.ui.activity.me.PaymentServiceActivity;
import com.calmeno.ssfc.app.ui.activity.me.PrepaidRechargeDetailsActivity;
import com.calmeno.ssfc.app.ui.activity.me.PrepaidRechargeListActivity;
import com.calmeno.ssfc.app.ui.activity.me.PrepaidRechargeRecordListActivity;
import com.calmeno.ssfc.app.ui.activity.me.ReceivingQRCodeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Official services, the phone and fuel-card recharges with their records, and the collection QR codes. */
@RunWith(RobolectricTestRunner.class)
public class PromotionPaymentScreensTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts logged in as user 13800000001 with password 123456; the balance payment
        // below reuses that password.
        PromotionTestSupport.startAndLogin("13800000001", "123456");
    }

    /**
     * Waits for the two service rows, taps the first, "法律咨询", checks that the recorded intent
     * targets the details screen and builds that screen from it.
     */
    private static OfficialServiceDetailsActivity openServiceForm() throws Exception {
        OfficialServiceActivity list = Robolectric.buildActivity(OfficialServiceActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_service_life);
        PromotionTestSupport.waitForRows(rows, 2);
        assertTrue(PromotionTestSupport.texts(rows).contains("法律咨询"));
        PromotionTestSupport.tapRow(rows, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OfficialServiceDetailsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(OfficialServiceDetailsActivity.class, next).setup().get();
    }

    @Test
    public void anOfficialServiceRequestIsStored() throws Exception {
        // Baseline count, so the new request is read at this index after the submit.
        int before = PromotionTestSupport.stored("officialServices").size();
        OfficialServiceDetailsActivity form = openServiceForm();
        assertTrue(PromotionTestSupport.texts(form.getWindow().getDecorView()).contains("法律咨询内容"));
        form.nameEdit.setText("张三");
        form.phoneEdit.setText("13800000001");
        form.contentEdit.setText("合同审查");
        // "合同审查" has four characters, so the counter reads "4/200".
        assertEquals("4/200", form.countView.getText().toString());
        form.submitButton.performClick();
        TestServer.idleUntil(() -> {
            try {
                return PromotionTestSupport.stored("officialServices").size() > before;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        JsonObject stored = PromotionTestSupport.stored("officialServices").get(before);
        assertEquals("合同审查", stored.get("content").getAsString());
        // The stored request carries the tapped service's id and name and userId 1, the logged-in
        // user.
        assertEquals(2061, stored.get("serviceTypeId").getAsLong());
        assertEquals("法律咨询", stored.get("serviceTypeName").getAsString());
        assertEquals(1, stored.get("userId").getAsLong());
    }

    @Test
    public void theServiceFormStopsAtTheFirstEmptyField() throws Exception {
        int before = PromotionTestSupport.stored("officialServices").size();
        OfficialServiceDetailsActivity form = openServiceForm();
        form.nameEdit.setText("张三");
        // Each submit stops at the first empty field with a toast, checked straight after the
        // click with no idling: the phone first, then the content, whose prompt repeats the form's
        // "法律咨询内容" label.
        form.submitButton.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        form.phoneEdit.setText("13800000001");
        form.submitButton.performClick();
        assertEquals("请输入法律咨询内容", ShadowToast.getTextOfLatestToast());
        // Idling after the failed submits shows that nothing was stored late, because the count
        // still equals the baseline.
        PromotionTestSupport.idle();
        assertEquals(before, PromotionTestSupport.stored("officialServices").size());
    }

    @Test
    public void aPhoneRechargeIsOrderedAndPaidFromTheBalance() throws Exception {
        // 缴费服务 -> 话费充值 -> 中国移动, as the screens hand the ids on
        PaymentServiceActivity services = Robolectric.buildActivity(PaymentServiceActivity.class).setup().get();
        // The first service row leads to the product list, and its first product, "中国移动", leads to
        // the details screen.
        RecyclerView serviceRows = services.findViewById(R.id.rv_service_life);
        PromotionTestSupport.waitForRows(serviceRows, 2);
        PromotionTestSupport.tapRow(serviceRows, 0);
        PrepaidRechargeListActivity list = Robolectric.buildActivity(PrepaidRechargeListActivity.class,
                shadowOf(services).getNextStartedActivity()).setup().get();
        RecyclerView products = list.findViewById(R.id.rv_recharge);
        PromotionTestSupport.waitForRows(products, 3);
        assertTrue(PromotionTestSupport.texts(products).contains("中国移动"));
        PromotionTestSupport.tapRow(products, 0);
        PrepaidRechargeDetailsActivity details = Robolectric.buildActivity(PrepaidRechargeDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        PromotionTestSupport.waitForRows(details.rechargeList, 2);
        // The phone field is filled in with the logged-in user's mobile.
        assertEquals("13800000001", details.phoneNumberText.getText().toString());

        PromotionTestSupport.tapRow(details.rechargeList, 0);
        details.findViewById(R.id.btn_recharge).performClick();
        // orderBean is set once the server has created the order; the confirm dialog is only
        // looked for after that.
        TestServer.idleUntil(() -> details.orderBean != null);
        // the confirm dialog opens on alipay: change to the balance and give the payment password
        PromotionTestSupport.dialog().findViewById(R.id.tv_pay_confirm_change).performClick();
        PromotionTestSupport.dialog().findViewById(R.id.rb_channel_pay_balance).performClick();
        Dialog password = PromotionTestSupport.dialog();
        ((EditText) password.findViewById(R.id.et_balance_pay_password)).setText("123456");
        password.findViewById(R.id.tv_balance_pay_confirm).performClick();
        // The wait reads the last recharge order and ends once its payStatus is 1, meaning the
        // balance payment went through.
        TestServer.idleUntil(() -> {
            try {
                List<JsonObject> orders = PromotionTestSupport.stored("rechargeOrders");
                return orders.get(orders.size() - 1).get("payStatus").getAsInt() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        List<JsonObject> orders = PromotionTestSupport.stored("rechargeOrders");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("13800000001", order.get("account").getAsString());
        assertEquals(2053, order.get("rechargeProductTypeId").getAsLong());
    }

    @Test
    public void aPhoneRechargeByAlipayWaitsForItsPayOrder() throws Exception {
        // Opened straight from an intent with product 581 and an empty image URL, skipping the
        // list screens.
        PrepaidRechargeDetailsActivity details = Robolectric.buildActivity(PrepaidRechargeDetailsActivity.class,
                new Intent().putExtra(PrepaidRechargeDetailsActivity.EXTRA_ID, 581L).putExtra(PrepaidRechargeDetailsActivity.EXTRA_IMG_URL, "")).setup().get();
        PromotionTestSupport.waitForRows(details.rechargeList, 2);
        PromotionTestSupport.tapRow(details.rechargeList, 0);
        details.findViewById(R.id.btn_recharge).performClick();
        TestServer.idleUntil(() -> details.orderBean != null);
        PromotionTestSupport.dialog().findViewById(R.id.tv_pay_confirm_pay).performClick();
        // The waiting screen's order number must be that of the last stored pay order.
        String orderNo = TestScreens.waitPayOrderNo(details);
        List<JsonObject> payOrders = PromotionTestSupport.stored("payOrders");
        assertEquals(payOrders.get(payOrders.size() - 1).get("serverOrderNo").getAsString(), orderNo);
    }

    @Test
    public void aRechargeWithoutAnAmountIsNotOrdered() throws Exception {
        Intent intent = new Intent().putExtra(PrepaidRechargeDetailsActivity.EXTRA_ID, 585L)
                .putExtra(PrepaidRechargeDetailsActivity.EXTRA_IMG_URL, "");
        PrepaidRechargeDetailsActivity details = Robolectric.buildActivity(PrepaidRechargeDetailsActivity.class, intent).setup().get();
        // Product 585 offers one amount; submitting empty first asks for the cardholder's name.
        PromotionTestSupport.waitForRows(details.rechargeList, 1);
        details.findViewById(R.id.btn_recharge).performClick();
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        details.nameEdit.setText("张三");
        details.cardNumberEdit.setText("1000113300001234");
        // With a name and card number but no amount tapped, the form asks for an amount instead.
        details.findViewById(R.id.btn_recharge).performClick();
        assertEquals("请选择需要充值的金额", ShadowToast.getTextOfLatestToast());
        PromotionTestSupport.idle();
        // The store still holds exactly one recharge order, so the check relies on the seed's
        // count as well as on nothing being added.
        assertEquals(1, PromotionTestSupport.stored("rechargeOrders").size());
    }

    @Test
    public void theRechargeRecordsOfAProductAreListed() throws Exception {
        PrepaidRechargeListActivity list = Robolectric.buildActivity(PrepaidRechargeListActivity.class,
                new Intent().putExtra(PrepaidRechargeListActivity.EXTRA_ID, 580L)
                        .putExtra(PrepaidRechargeListActivity.EXTRA_NAME, "话费充值")).setup().get();
        RecyclerView products = list.findViewById(R.id.rv_recharge);
        PromotionTestSupport.waitForRows(products, 3);
        // Clicking the name inside the row, rather than the row itself, opens the records screen
        // with EXTRA_TYPE_ID 581.
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(581L, next.getLongExtra(PrepaidRechargeRecordListActivity.EXTRA_TYPE_ID, 0));
        PrepaidRechargeRecordListActivity records = Robolectric.buildActivity(PrepaidRechargeRecordListActivity.class, next).setup().get();
        PromotionTestSupport.waitForRows(records.recordList, 1);
        List<String> texts = PromotionTestSupport.texts(records.recordList);
        // A record shows its name, the amount as "¥50.00" and the status "已支付".
        assertTrue(texts.toString(), texts.contains("话费50元") && texts.contains("¥50.00") && texts.contains("已支付"));
    }

    @Test
    public void theCollectionCodesAreDrawnFromTheServersContent() throws Exception {
        ReceivingQRCodeActivity activity = Robolectric.buildActivity(ReceivingQRCodeActivity.class).setup().get();
        PromotionTestSupport.waitForRows(activity.recyclerView, 1);
        assertTrue(PromotionTestSupport.texts(activity.recyclerView).contains("个人收款码"));
        ImageView code = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_qr_code);
        // A drawable on the first row's image shows that a QR code was drawn from the server's
        // content.
        assertNotNull(code.getDrawable());
    }

    @Test
    public void aUserWithoutCollectionCodesIsToldAndLeaves() throws Exception {
        // Logs in again as 13800000003, after setUp's login, to reach the no-permission path;
        // confirming the "您暂无此操作权限" dialog finishes the screen.
        PromotionTestSupport.startAndLogin("13800000003", "123456");
        ReceivingQRCodeActivity activity = Robolectric.buildActivity(ReceivingQRCodeActivity.class).setup().get();
        TestServer.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        Dialog dialog = PromotionTestSupport.dialog();
        assertTrue(PromotionTestSupport.texts(dialog.getWindow().getDecorView()).contains("您暂无此操作权限"));
        ((TextView) dialog.findViewById(R.id.tv_message_dialog_confirm)).performClick();
        assertTrue(activity.isFinishing());
    }
}
