/*
 * Drives the review screens for merchants and for what they sell against the seeded backend,
 * reading each record back after the click. Ratio rules are tested first: a refused value must
 * leave a toast and an unchanged status. After that a valid value or an empty field is submitted,
 * and the stored ratio is compared. The product test goes through the spec dialog first, then
 * approves the product as a whole. Every test ends by waiting for the screen to finish.
 */
package com.calmeno.ssfc.app.audit;

import static com.calmeno.ssfc.app.audit.AuditTestSupport.awaitFinished;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.click;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.confirm;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.dialog;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.enterReason;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.id;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.latestToast;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.num;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.open;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.record;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.resultCode;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.row;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.texts;
import static com.calmeno.ssfc.app.audit.AuditTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.ui.activity.me.AuditBrandMerchantActivity;
import com.calmeno.ssfc.app.ui.activity.me.AuditLogisticsMerchantActivity;
import com.calmeno.ssfc.app.ui.activity.me.AuditMerchantActivity;
import com.calmeno.ssfc.app.ui.activity.me.AuditPackageActivity;
import com.calmeno.ssfc.app.ui.activity.me.AuditProductActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reviews of merchants and what they sell: service, brand and logistics merchants, packages, products. */
@RunWith(RobolectricTestRunner.class)
public class AuditMerchantsTest {

    /**
     * Prefix of every query path in this file; it must keep its trailing slash.
     */
    private static final String U = "/yun-user-service/";

    @Before
    public void setUp() throws Exception {
        AuditTestSupport.startAndLogin();
    }

    /**
     * The merchant query takes its id as "applyIfoId", the key name the server expects. The brand
     * and logistics queries below use the same key.
     */
    private static JsonObject merchant(long id) throws Exception {
        return record(U + "weixinVerify/queryMerchantInfoById", "applyIfoId", id);
    }

    /** A merchant passes with the typed cash ratio; a ratio of 1 or more is refused. */
    @Test
    public void merchantPassesWithRatioBelowOne() throws Exception {
        AuditMerchantActivity screen = open(AuditMerchantActivity.class, id(2), R.id.tv_merchant_name);
        assertTrue(texts(screen).contains("悠然茶馆"));
        EditText ratio = screen.findViewById(R.id.et_proportion);

        // The merchant rule is stricter than the supply chain's: 1 itself is refused (the toast
        // says "greater than or equal to 1"). Status 0 read straight after shows nothing was sent.
        ratio.setText("1");
        click(screen, R.id.btn_approve);
        assertEquals("获得现金比例不能大于等于1", latestToast());
        assertEquals(0, num(merchant(2), "inNetworkStatus"));

        ratio.setText("0.9");
        click(screen, R.id.btn_approve);
        confirm();
        waitFor(() -> num(merchant(2), "inNetworkStatus") == 1);
        assertEquals(0.9, merchant(2).get("proportional").getAsDouble(), 1e-9);
        awaitFinished(screen);
        assertEquals(Activity.RESULT_OK, resultCode(screen));
    }

    /** A merchant's pending update (apply status 3) is rejected through the update request. */
    @Test
    public void merchantUpdateIsRejected() throws Exception {
        // Record 3 is a merchant already in network with a pending update.
        AuditMerchantActivity screen = open(AuditMerchantActivity.class, id(3), R.id.tv_merchant_name);
        assertTrue(texts(screen).contains("阳光洗衣"));

        click(screen, R.id.btn_reject);
        enterReason("营业时间有误");
        // Rejecting the update moves applyStatus to 2 while inNetworkStatus stays 1, so the
        // merchant stays in network.
        waitFor(() -> num(merchant(3), "applyStatus") == 2);
        assertEquals(1, num(merchant(3), "inNetworkStatus"));
        awaitFinished(screen);
    }

    /** A brand merchant is rejected with its brand and the reason. */
    @Test
    public void brandMerchantIsRejected() throws Exception {
        AuditBrandMerchantActivity screen = open(AuditBrandMerchantActivity.class, id(1), R.id.tv_merchant_name);
        assertTrue(texts(screen).contains("王五茶饮"));

        click(screen, R.id.btn_reject);
        enterReason("品牌授权过期");
        waitFor(() -> num(record(U + "weixinVerify/queryBrandMerchantInfoById", "applyIfoId", 1), "inNetworkStatus") == 2);
        awaitFinished(screen);
    }

    /** A brand merchant in review passes with the stored ratio its locked field shows. */
    @Test
    public void brandMerchantPassesWithStoredRatio() throws Exception {
        AuditBrandMerchantActivity screen = open(AuditBrandMerchantActivity.class, id(1), R.id.tv_merchant_name);
        assertTrue(texts(screen).contains("王五茶饮"));

        // No ratio is entered; the pass must keep the seed's 0.08 from the locked field.
        click(screen, R.id.btn_pass);
        confirm();
        waitFor(() -> num(record(U + "weixinVerify/queryBrandMerchantInfoById", "applyIfoId", 1), "inNetworkStatus") == 1);
        assertEquals(0.08, record(U + "weixinVerify/queryBrandMerchantInfoById", "applyIfoId", 1).get("proportional").getAsDouble(), 1e-9);
        awaitFinished(screen);
    }

    /** A logistics merchant passes with the default ratio when none is typed. */
    @Test
    public void logisticsMerchantPassesWithDefaultRatio() throws Exception {
        AuditLogisticsMerchantActivity screen = open(AuditLogisticsMerchantActivity.class, id(1), R.id.tv_merchant_name);
        assertTrue(texts(screen).contains("王五配送站"));

        // With the field left empty, the logistics merchant gets the same 0.85 default as the
        // special line.
        click(screen, R.id.btn_pass);
        confirm();
        waitFor(() -> num(record(U + "weixinVerify/queryLogisticsMerchantInfoById", "applyIfoId", 1), "inNetworkStatus") == 1);
        assertEquals(0.85, record(U + "weixinVerify/queryLogisticsMerchantInfoById", "applyIfoId", 1).get("proportional").getAsDouble(), 1e-9);
        awaitFinished(screen);
    }

    /** A package in review passes with its two ratios; a cash ratio of 1 or more is refused. */
    @Test
    public void packagePassesWithItsRatios() throws Exception {
        AuditPackageActivity screen = open(AuditPackageActivity.class, id(2), R.id.tv_package_name);
        assertTrue(texts(screen).contains("家庭套餐"));
        // The price is shown with two decimals, "268.00".
        assertTrue(texts(screen).contains("268.00"));
        EditText cash = screen.findViewById(R.id.et_cash_proportion);
        EditText cert = screen.findViewById(R.id.et_cert_proportion);

        // The cash ratio 1 is refused before anything is sent. The later values are checked as 0.8
        // in digProportional and 0.2 in moneyProportional.
        cash.setText("1");
        click(screen, R.id.btn_approve);
        assertEquals("获得现金比例不能大于等于1", latestToast());

        cash.setText("0.8");
        cert.setText("0.2");
        click(screen, R.id.btn_approve);
        confirm();
        // A lambda can't assign a local variable, so a one-slot array holds the last record the
        // wait read, and the assertions reuse it without another request.
        JsonObject[] pkg = new JsonObject[1];
        waitFor(() -> num(pkg[0] = record(U + "weixinVerify/getYunMerchantPackageDataVoByPackageId", "merchantPackageId", 2), "packageStatus") == 1);
        assertEquals(0.8, pkg[0].get("digProportional").getAsDouble(), 1e-9);
        assertEquals(0.2, pkg[0].get("moneyProportional").getAsDouble(), 1e-9);
        awaitFinished(screen);
    }

    /** A product's spec ratios are set through the ratio dialog; the product then passes and goes on sale. */
    @Test
    public void productSpecRatiosAreSetAndProductPasses() throws Exception {
        AuditProductActivity screen = open(AuditProductActivity.class, id(2), R.id.tv_goods_name);
        assertTrue(texts(screen).contains("高原蓝莓"));
        RecyclerView specs = screen.findViewById(R.id.rv_specifications);
        // The specs load by their own request, so the test waits for rows before it clicks one.
        TestServer.idleUntil(() -> specs.getAdapter().getItemCount() > 0);
        // The first spec's id is kept so the wait below can confirm that the same spec, still
        // first in the list, was the one updated.
        long specId = record(U + "weixinVerify/queryGoodsSpecifics", "id", 2).getAsJsonArray("goodsSpecs").get(0).getAsJsonObject().get("id").getAsLong();

        row(screen.getWindow().getDecorView(), specs, 0, 0).performClick();
        // The ratio dialog opened by the row click is fetched after the main looper runs.
        Dialog ratios = dialog();
        ((EditText) ratios.findViewById(R.id.et_proportion_area)).setText("3");
        ((EditText) ratios.findViewById(R.id.et_proportion_carbon)).setText("25");
        ((EditText) ratios.findViewById(R.id.et_proportion_dig)).setText("7");
        // The typed values are expected in stored form: area 3 becomes spceUnitDigNum 300, carbon
        // 25 becomes proportional 0.25, and dig 7 becomes digProportional 0.07.
        ratios.findViewById(R.id.tv_proportion_confirm).performClick();
        waitFor(() -> {
            JsonObject spec = record(U + "weixinVerify/queryGoodsSpecifics", "id", 2).getAsJsonArray("goodsSpecs").get(0).getAsJsonObject();
            return spec.get("id").getAsLong() == specId && spec.get("spceUnitDigNum").getAsInt() == 300;
        });
        JsonObject spec = record(U + "weixinVerify/queryGoodsSpecifics", "id", 2).getAsJsonArray("goodsSpecs").get(0).getAsJsonObject();
        assertEquals(0.25, spec.get("proportional").getAsDouble(), 1e-9);
        assertEquals(0.07, spec.get("digProportional").getAsDouble(), 1e-9);

        click(screen, R.id.btn_approve);
        confirm();
        // After approval the product's goodsStatus is expected to be 3.
        waitFor(() -> num(record(U + "weixinVerify/queryGoodsSpecifics", "id", 2), "goodsStatus") == 3);
        awaitFinished(screen);
    }
}
