/*
 * Robolectric tests for promotion management, its data and earnings screens, and the my-promotion
 * screen, all against the logged-in test server. Screens that the "me" menu opens get the menu's
 * ID and TITLE extras through open, and the others are built with no extras. Data loads by month:
 * pickMonth works the date dialog to a month of 2026, and the tests then wait on shown text, row
 * counts or a view's text. tapText and collectInputs walk view trees, so filter dialogs are worked
 * through their labels and input order rather than by ids.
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
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.ui.activity.me.ExtensionDataActivity;
import com.calmeno.ssfc.app.ui.activity.me.ExtensionEarningsActivity;
import com.calmeno.ssfc.app.ui.activity.me.ExtensionManagementActivity;
import com.calmeno.ssfc.app.ui.activity.me.MePromotionActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** Promotion management (推广管理) and the screens it opens, and my promotion (我的推广), as the "me" menu opens them. */
@RunWith(RobolectricTestRunner.class)
public class PromotionExtensionScreensTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts logged in as the same user, whose promotion data the seed holds.
        PromotionTestSupport.startAndLogin("13800000001", "123456");
    }

    private static <T extends Activity> T open(Class<T> screen, long menuId, String title) {
        // menuId goes in as a long extra under "ID", next to the title under "TITLE".
        Intent intent = new Intent().putExtra("ID", menuId).putExtra("TITLE", title);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Picks the seed's month in the screen's month picker, and waits for the month's lists. */
    private static void pickMonth(Activity screen, int month) throws InterruptedException {
        // Opens the picker from the date view, sets the year to 2026 and the month through the two
        // NumberPickers, then confirms.
        screen.findViewById(R.id.tv_date).performClick();
        Dialog picker = PromotionTestSupport.dialog();
        ((NumberPicker) picker.findViewById(R.id.np_date_dialog_year)).setValue(2026);
        ((NumberPicker) picker.findViewById(R.id.np_date_dialog_month)).setValue(month);
        picker.findViewById(R.id.tv_date_dialog_confirm).performClick();
        // The always-true condition ends this wait at its first check, so each caller still waits
        // for the lists it expects.
        TestServer.idleUntil(() -> true);
    }

    /**
     * The shown texts after the whole window has been laid out, as the support helper returns
     * them.
     */
    private static List<String> shown(Activity screen) {
        return PromotionTestSupport.texts(screen.getWindow().getDecorView());
    }

    private static void waitFor(Activity screen, String text) throws InterruptedException {
        TestServer.idleUntil(() -> shown(screen).contains(text));
    }

    private static int rows(Activity screen) {
        // Gives 0 while no adapter is set yet, so a wait for a count before the first load reads 0
        // instead of throwing.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Unlike a first-match search, this clicks every TextView with exactly this text and keeps
     * walking after a match.
     */
    private static void tapText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void theManagementScreenShowsTheOverviewAndOpensItsScreens() throws Exception {
        ExtensionManagementActivity screen = open(ExtensionManagementActivity.class, 5, "推广管理");
        // The wait ends when the user count reads "2"; the same reply fills one individual and two
        // merchants.
        TestServer.idleUntil(() -> "2".contentEquals(((TextView) screen.findViewById(R.id.tv_promotion_user)).getText()));
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_promotion_individual)).getText().toString());
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_promotion_merchant)).getText().toString());
        // one personal and one merchant application wait for review
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_publish_verify)).getText().toString());
        // Tapping this block only records the started intent, whose class name must be the data
        // screen.
        screen.findViewById(R.id.linearLayout4).performClick();
        assertEquals(ExtensionDataActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDataScreenListsTheUsersBroughtInThatMonth() throws Exception {
        ExtensionDataActivity screen = Robolectric.buildActivity(ExtensionDataActivity.class).setup().get();
        // December 2026 holds the two users 王五 and 李四, so there are two rows and a total of "2".
        pickMonth(screen, 12);
        waitFor(screen, "王五");
        assertTrue(shown(screen).contains("李四"));
        assertEquals(2, rows(screen));
        TestServer.idleUntil(() -> "2".contentEquals(((TextView) screen.findViewById(R.id.tv_total)).getText()));
        // a month without users empties the list and shows the empty state
        pickMonth(screen, 10);
        TestServer.idleUntil(() -> rows(screen) == 0 && shown(screen).contains("空空如也"));
    }

    @Test
    public void theDataScreensStatusFilterKeepsTheChosenMerchants() throws Exception {
        ExtensionDataActivity screen = Robolectric.buildActivity(ExtensionDataActivity.class).setup().get();
        pickMonth(screen, 12);
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(2).select();
        TestServer.idleUntil(() -> shown(screen).contains("悠然茶馆") && shown(screen).contains("剩余邀请数：20"));
        assertEquals(3, rows(screen));
        screen.findViewById(R.id.tv_filtrate).performClick();
        Dialog filter = PromotionTestSupport.dialog();
        // Choosing "已入网" and confirming drops 悠然茶馆, leaving two rows, and closes the dialog.
        tapText(filter.getWindow().getDecorView(), "已入网");
        tapText(filter.getWindow().getDecorView(), "确定");
        TestServer.idleUntil(() -> rows(screen) == 2);
        assertFalse(shown(screen).contains("悠然茶馆"));
        assertFalse(filter.isShowing());
        // "全部类型" (id -1) is sent as no filter
        screen.findViewById(R.id.tv_filtrate).performClick();
        Dialog again = PromotionTestSupport.dialog();
        // Choosing "全部类型" brings the list back to all three rows.
        tapText(again.getWindow().getDecorView(), "全部类型");
        tapText(again.getWindow().getDecorView(), "确定");
        TestServer.idleUntil(() -> rows(screen) == 3);
    }

    @Test
    public void theEarningsScreenShowsTheIncomeInYuanAndTheShare() throws Exception {
        ExtensionEarningsActivity screen = Robolectric.buildActivity(ExtensionEarningsActivity.class).setup().get();
        pickMonth(screen, 12);
        // December shows incomes of +5.00 and +3.00, so the total reads 8.00 (5.00 + 3.00), and
        // the share appears with one decimal as "10.0%".
        waitFor(screen, "+5.00");
        assertTrue(shown(screen).contains("+3.00"));
        TestServer.idleUntil(() -> screen.proportionTextView.getText().length() > 0);
        assertEquals("8.00", screen.totalTextView.getText().toString());
        assertEquals("分成比例：10.0%", screen.proportionTextView.getText().toString());
    }

    @Test
    public void theEarningsAmountFilterTakesWholeYuan() throws Exception {
        ExtensionEarningsActivity screen = Robolectric.buildActivity(ExtensionEarningsActivity.class).setup().get();
        pickMonth(screen, 12);
        // Tab index 2 holds two merchant earnings, one of them +12.80.
        screen.tabLayout.getTabAt(2).select();
        TestServer.idleUntil(() -> shown(screen).contains("+12.80") && rows(screen) == 2);
        screen.filterTextView.performClick();
        Dialog filter = PromotionTestSupport.dialog();
        List<EditText> inputs = new java.util.ArrayList<>();
        // Inputs are collected in tree order, so the first EditText is taken as the minimum and
        // the second as the maximum.
        collectInputs(filter.getWindow().getDecorView(), inputs);
        // With bounds 10 and 20 only the +12.80 row stays, and merchantMinAmount holds the typed
        // 10 as a whole-yuan Integer.
        inputs.get(0).setText("10");
        inputs.get(1).setText("20");
        tapText(filter.getWindow().getDecorView(), "确定");
        TestServer.idleUntil(() -> rows(screen) == 1);
        assertTrue(shown(screen).contains("+12.80"));
        assertEquals(Integer.valueOf(10), screen.merchantMinAmount);
    }

    /**
     * Depth-first walk that adds each EditText in layout order and does not look inside one.
     */
    private static void collectInputs(View root, List<EditText> out) {
        if (root instanceof EditText) {
            out.add((EditText) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collectInputs(((ViewGroup) root).getChildAt(i), out);
            }
        }
    }

    @Test
    public void myPromotionShowsTheUsersAndTheCertificatesTheyPaidOut() throws Exception {
        // Menu id 103 with its title, as the "me" menu passes them.
        MePromotionActivity screen = open(MePromotionActivity.class, 103, "我的推广");
        pickMonth(screen, 12);
        waitFor(screen, "王五");
        assertEquals(2, rows(screen));
        // 50 fen paid out by the invited user 李四
        TestServer.idleUntil(() -> "0.50".contentEquals(((TextView) screen.findViewById(R.id.tv_number_certificates)).getText()));
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_promotional_users_number)).getText().toString());
        // the first page is the last one: no loading more
        java.lang.reflect.Field loadMore = SmartRefreshLayout.class.getDeclaredField("mEnableLoadMore");
        loadMore.setAccessible(true);
        assertFalse(loadMore.getBoolean(screen.findViewById(R.id.srl_refresh)));
    }

    @Test
    public void myPromotionLoadsMoreOfAMonthPickedAfterAOnePageMonth() throws Exception {
        // eleven users brought in during November: two pages of ten
        for (int i = 10; i < 21; i++) {
            JsonObject user = new JsonObject();
            user.addProperty("userName", "新用户" + i);
            user.addProperty("userMobile", "139000000" + i);
            user.addProperty("invitationUserId", 1);
            user.addProperty("authStatus", 0);
            user.addProperty("createTime", "2026-11-" + i + " 09:00:00");
            PromotionTestSupport.add("users", user);
        }
        MePromotionActivity screen = open(MePromotionActivity.class, 103, "我的推广");
        // December is loaded first, so load-more is off when November is picked.
        pickMonth(screen, 12);
        waitFor(screen, "王五");
        pickMonth(screen, 11);
        // November's first page fills ten rows.
        TestServer.idleUntil(() -> rows(screen) == 10);
        SmartRefreshLayout refresh = screen.findViewById(R.id.srl_refresh);
        // autoLoadMore returns false when loading more is not enabled, so this fails if picking a
        // new month left it switched off.
        assertTrue("no loading more after a one-page month", refresh.autoLoadMore());
        // Each pass advances the main looper 100 ms until the second page adds the eleventh row.
        TestServer.idleUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rows(screen) == 11;
        });
    }
}
