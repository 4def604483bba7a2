/*
 * Drives the site's conversion screen end to end against a fresh seeded server, logged in as the
 * collector. A record needs an uploaded picture and at least one amount; picking the picture
 * grants the permissions, answers the image picker with a temporary file and waits for the upload
 * URL. Submitting creates the record and opens the QR scanner for a result, and the scanned code
 * names the paying customer. The customer's certificate balances are then read back from the
 * server, and the details screen is built from the intent the conversion screen started. Other
 * tests cover the validation toasts, a balance too low and a permission refused for good.
 */
package com.calmeno.ssfc.app.site;

import static com.calmeno.ssfc.app.site.SiteTestSupport.get;
import static com.calmeno.ssfc.app.site.SiteTestSupport.idle;
import static com.calmeno.ssfc.app.site.SiteTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.ui.activity.common.FullScreenQRCodeScanActivity;
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity;
import com.calmeno.ssfc.app.ui.activity.me.WebsiteConversionActivity;
import com.calmeno.ssfc.app.ui.activity.me.WebsiteConversionDetailsActivity;
import com.king.camera.scan.CameraScan;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The site's conversion: a picture and the amounts make an offline record, the customer's payment
 * code is scanned, the customer pays it in certificates and the details show the paid record.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteConversionScreensTest {

    /** 李四 runs the site 红山社区网点; the customer 张三 shows the code SSFC-USER-1. */
    private static final String COLLECTOR = "13800000002";

    /**
     * Granted together before the picture tap when the picker is wanted, and reported back all
     * denied, in this same order, when the request is answered by hand.
     */
    private static final String[] PICTURE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server, so the customer's balances start from the seed values
        // every time.
        SiteTestSupport.startAndLogin(COLLECTOR);
    }

    private static WebsiteConversionActivity open() {
        return Robolectric.buildActivity(WebsiteConversionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebsiteConversionActivity.class)).setup().get();
    }

    /**
     * Reads the customer anew on each call, so balances after a payment show what the server
     * stored.
     */
    private static JsonObject customer() throws Exception {
        // the customer's profile, as their payment code resolves it
        return get("/yun-user-service/qrCodeActtion/byQrCodeContenGetData", "qrCodeStr", "SSFC-USER-1").getAsJsonObject();
    }

    /** Taps the picture (the permissions allowed) and picks a file in the picker: it is uploaded. */
    private static void pickPicture(WebsiteConversionActivity activity) throws Exception {
        // Granting before the tap lets the screen go straight to the picker; the refusal test
        // shows the request fragment that appears otherwise.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PICTURE_PERMISSIONS);
        activity.findViewById(R.id.iv_goods_image).performClick();
        idle();
        // The picker is started for a result, so its answer must be fed back with receiveResult on
        // the same intent.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        File file = File.createTempFile("goods", ".png");
        // A small temporary file is written so the upload has content to send.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        ArrayList<String> paths = new ArrayList<>(List.of(file.getAbsolutePath()));
        // The picker returns its choice as a string list under "paths".
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        // The file URL is set once the upload answers, and after that the upload tip must be
        // invisible.
        TestServer.idleUntil(() -> !activity.getFileUrl().isEmpty());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.upload_tip).getVisibility());
    }

    private static void submit(WebsiteConversionActivity activity) {
        // a second tap within 500 ms of the last is ignored
        SiteTestSupport.passTime(600);
        // The toast shadow is reset so the latest toast read afterwards belongs to this tap.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_submit).performClick();
        idle();
    }

    @Test
    public void aCollectionIsPaidByTheScannedCustomerAndShown() throws Exception {
        WebsiteConversionActivity activity = open();
        pickPicture(activity);
        ((EditText) activity.findViewById(R.id.et_goods_content)).setText("土鸡蛋两箱");
        ((EditText) activity.findViewById(R.id.et_ind_dig_num)).setText("1.5");
        ((EditText) activity.findViewById(R.id.et_agl_dig_num)).setText("2");
        // The total is the sum of the two amounts, 1.5 + 2 = 3.50, shown with two decimals.
        assertEquals("3.50", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        submit(activity);
        // the record is made, then the scanner opens for the customer's payment code
        TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FullScreenQRCodeScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanned code comes back under CameraScan.SCAN_RESULT.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(CameraScan.SCAN_RESULT, "SSFC-USER-1"));
        // After paying, the conversion screen finishes and starts the details.
        TestServer.idleUntil(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebsiteConversionDetailsActivity.class.getName(), next.getComponent().getClassName());
        // the customer paid 2.00 and 1.50 (in hundredths) to the site's user
        JsonObject payer = customer();
        // The seed gives the customer 500 in aglDigCertNum, as the refusal test shows, so paying
        // 2.00 (200) leaves 500 − 200 = 300.
        assertEquals(300, payer.get("aglDigCertNum").getAsInt());
        assertEquals(150, payer.get("indDigCertNum").getAsInt());

        WebsiteConversionDetailsActivity details = Robolectric.buildActivity(WebsiteConversionDetailsActivity.class, next).setup().get();
        idle();
        List<String> shown = texts(details.findViewById(android.R.id.content));
        // The record shows the customer's name, the total shown negative as -3.50, the site, the
        // content and each amount with two decimals.
        assertTrue(shown.toString(), shown.containsAll(List.of("张三", "-3.50", "红山社区网点", "土鸡蛋两箱", "2.00", "1.50")));
    }

    @Test
    public void aCollectionNeedsAPictureAndAnAmount() throws Exception {
        WebsiteConversionActivity activity = open();
        // With no picture the first check refuses. With a picture but both amounts empty the
        // second check refuses, and no scanner is started.
        submit(activity);
        assertEquals("请上传商品图片", ShadowToast.getTextOfLatestToast());
        pickPicture(activity);
        submit(activity);
        assertEquals("请输入数字券或数字积分数量", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult());
    }

    @Test
    public void aCustomerWithoutEnoughCertificatesIsRefused() throws Exception {
        WebsiteConversionActivity activity = open();
        pickPicture(activity);
        ((EditText) activity.findViewById(R.id.et_agl_dig_num)).setText("50");
        submit(activity);
        TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        // Reset so the toast awaited below comes from the payment, not from the submit.
        ShadowToast.reset();
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(CameraScan.SCAN_RESULT, "SSFC-USER-1"));
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("数字凭证余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The balance is untouched and the screen stays open.
        assertEquals(500, customer().get("aglDigCertNum").getAsInt());
    }

    @Test
    public void aPermanentlyRefusedPermissionSendsTheUserToTheSettings() throws Exception {
        WebsiteConversionActivity activity = open();
        activity.findViewById(R.id.iv_goods_image).performClick();
        idle();
        Fragment asking = null;
        // The XXPermissions request fragment is found by type; if several matched, the last one is
        // kept.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.hjq.permissions.XXPermissions.PermissionFragment) {
                asking = f;
            }
        }
        assertNotNull("no permission request", asking);
        int[] denied = new int[PICTURE_PERMISSIONS.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The request is answered by hand with every permission denied and none granted. The
        // screen treats this as a permanent refusal: it shows the toast and starts the application
        // details settings.
        asking.onRequestPermissionsResult(0x5A1, PICTURE_PERMISSIONS, denied);
        idle();
        assertEquals("被永久拒绝授权，请手动授予位置信息权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
