/*
 * Robolectric tests that drive the registration screen against the test server. Each test logs a
 * seeded user in through PromotionTestSupport and opens CulpropRegisterActivity with open().
 * open() waits until the submit button's label shows the screen's mode: "修改" when a stored
 * registration was loaded, "注册会员" for a blank form. The tests then type into fields and tap
 * buttons through set() and tap(). Outcomes are read from the server's "culpropRegs" collection
 * through regs(), from the latest toast, and from the server's "payOrders".
 */
package com.calmeno.ssfc.app.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestScreens;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.ui.activity.me.CulpropRegisterActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The registration (用户注册 of the "me" menu): load, register, update, clear. */
@RunWith(RobolectricTestRunner.class)
public class PromotionRegisterScreenTest {

    /** Opened as the "me" menu opens /culpropRegister; waits until the submit button has its mode. */
    private static CulpropRegisterActivity open(String mode) throws Exception {
        // Sets the component explicitly so the intent targets the activity under test. setup()
        // then takes it through create, start and resume before the label wait begins.
        Intent intent = new Intent().putExtra("ID", 110L).putExtra("TITLE", "用户注册");
        CulpropRegisterActivity screen = Robolectric.buildActivity(CulpropRegisterActivity.class,
                intent.setClassName("com.calmeno.ssfc.app", CulpropRegisterActivity.class.getName())).setup().get();
        TextView submit = screen.findViewById(R.id.submit_button);
        // Polls until the label equals the mode. A screen stuck in the other mode makes this wait
        // run out instead of returning.
        TestServer.idleUntil(() -> mode.equals(submit.getText().toString()));
        return screen;
    }

    private static void set(CulpropRegisterActivity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps after the single-click guard's half second. */
    private static void tap(CulpropRegisterActivity screen, int id) {
        // Advances the main looper's clock by 600 ms and runs every message falling due in that
        // time, so a second tap right after the first is not swallowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        screen.findViewById(id).performClick();
    }

    /**
     * Rethrows unchecked so it can be called inside the idleUntil conditions. Each call reads a
     * fresh copy of the collection.
     */
    private static List<JsonObject> regs() {
        try {
            return PromotionTestSupport.stored("culpropRegs");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void theRegistrationIsShownUpdatedAndCleared() throws Exception {
        // User 13800000003 starts with one stored registration, so the screen opens in edit mode
        // with that record's values. The age shown is 34 and the payment state is pending.
        PromotionTestSupport.startAndLogin("13800000003", "123456");
        CulpropRegisterActivity screen = open("修改");
        View root = screen.getWindow().getDecorView();
        assertTrue(PromotionTestSupport.texts(root).containsAll(
                Arrays.asList("王五", "13800000003", "530102199001010003", "1990-01-01", "34", "待支付", "去支付")));

        set(screen, R.id.user_name_edit, "王小五");
        // Position 2 is the third row of the gender list. The stored sex of 2 checked below ties
        // that row to that value.
        PromotionTestSupport.tapRow((RecyclerView) screen.findViewById(R.id.gender_recycler), 2);
        tap(screen, R.id.submit_button);
        // The store holds a single registration at this point, so index 0 is this user's. The wait
        // ends once the update has reached it.
        TestServer.idleUntil(() -> "王小五".equals(regs().get(0).get("userName").getAsString()));
        assertEquals(2, regs().get(0).get("sex").getAsInt());

        // Cancelling only asks for confirmation. The record is deleted after the dialog's confirm
        // click, which empties the collection.
        tap(screen, R.id.cancel_button);
        PromotionTestSupport.dialog().findViewById(R.id.tv_message_dialog_confirm).performClick();
        TestServer.idleUntil(() -> regs().isEmpty());
    }

    @Test
    public void payingTheRegistrationByAlipayWaitsForItsPayOrder() throws Exception {
        PromotionTestSupport.startAndLogin("13800000003", "123456");
        CulpropRegisterActivity screen = open("修改");
        // The pay button opens a payment dialog, and its confirm button starts the payment.
        tap(screen, R.id.pay_button);
        PromotionTestSupport.dialog().findViewById(R.id.tv_pay_confirm_pay).performClick();
        String orderNo = TestScreens.waitPayOrderNo(screen);
        List<JsonObject> payOrders = PromotionTestSupport.stored("payOrders");
        // The order number the screen received must be the serverOrderNo of the newest stored pay
        // order, which is the one this payment created.
        assertEquals(payOrders.get(payOrders.size() - 1).get("serverOrderNo").getAsString(), orderNo);
    }

    @Test
    public void anUpdateStopsAtAWrongOrEmptyField() throws Exception {
        PromotionTestSupport.startAndLogin("13800000003", "123456");
        CulpropRegisterActivity screen = open("修改");
        set(screen, R.id.phone_edit, "1380000000");
        tap(screen, R.id.submit_button);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        set(screen, R.id.phone_edit, "13800000009");
        set(screen, R.id.id_card_edit, "53010219900101000");
        tap(screen, R.id.submit_button);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        set(screen, R.id.id_card_edit, "530102199001010003");
        set(screen, R.id.age_edit, "");
        tap(screen, R.id.submit_button);
        assertEquals("请输入年龄", ShadowToast.getTextOfLatestToast());
        // Runs pending work and then finds the stored mobile unchanged. None of the three refused
        // submits sent an update, even the last one, which had a valid new phone.
        PromotionTestSupport.idle();
        assertEquals("13800000003", regs().get(0).get("userMobile").getAsString());
    }

    @Test
    public void aSecondRegistrationOfTheUserIsRejected() throws Exception {
        // User 13800000001 has no registration yet, so both screens open in register mode.
        PromotionTestSupport.startAndLogin("13800000001", "123456");
        CulpropRegisterActivity first = open("注册会员");
        CulpropRegisterActivity second = open("注册会员");
        // Both screens are filled before either submits, so the second still holds a blank-form
        // state when the first has registered.
        for (CulpropRegisterActivity screen : Arrays.asList(first, second)) {
            set(screen, R.id.user_name_edit, "张三");
            set(screen, R.id.phone_edit, "13800000001");
            set(screen, R.id.id_card_edit, "530102199505050011");
            set(screen, R.id.birth_date_view, "1995-5-5");
            set(screen, R.id.age_edit, "31");
        }
        tap(first, R.id.submit_button);
        // The count reaches 2 as the seeded record plus the new one. The new record is at index 1
        // and carries this user's id, 1.
        TestServer.idleUntil(() -> regs().size() == 2);
        assertEquals(1, regs().get(1).get("userId").getAsLong());
        tap(second, R.id.submit_button);
        // The server refuses the duplicate with the toast "已登记", and the count stays at 2.
        TestServer.idleUntil(() -> "已登记".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, regs().size());
        // the first screen reloads once its tip has gone, and now edits the stored registration
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestServer.idleUntil(() -> "修改".equals(((TextView) first.findViewById(R.id.submit_button)).getText().toString()));
    }
}
